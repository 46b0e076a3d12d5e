/*
 * Checks that the app's Room databases keep what is written to them and enforce their conflict and
 * schema rules, running under Robolectric. Each database comes from an InstanceHolder built with a
 * fixed pair of numbers, and the tests rely on the same pair reaching the same stored data again.
 * Database calls go through background, which runs them on a pool thread and waits for the result,
 * so each assertion sees finished writes. One test writes through every database, closes them,
 * reopens them and reads back through both DAOs and repositories; the others check duplicate ids
 * and an altered table.
 */
package com.quatanix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import app.config.AppConfigEntity;
import app.db.dao.SchemaDelegate;

import com.google.gson.Gson;
import com.quatanix.data.db.appConfig.AppConfigDatabase;
import com.quatanix.data.db.appText.AppTextDatabase;
import com.quatanix.data.db.config.ConfigDatabase;
import com.quatanix.data.db.user.UserDatabase;

import config.ConfigRepository;

import holder.InstanceHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import keys.KeyRepository;

import model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import text.TextEntity;
import text.TextVersionEntity;

import user.UserEntity;

@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    /**
     * Robolectric's application context, used by every InstanceHolder lookup in the class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Room keeps database work off the main thread, as the app does. */
    private static <T> T background(java.util.function.Supplier<T> work) throws Exception {
        try {
            // supplyAsync runs the work on the common pool and get blocks until it finishes, so
            // each call is done before the next statement runs.
            return CompletableFuture.supplyAsync(work).get();
        } catch (ExecutionException e) {
            // Unwraps the failure so that a caller such as assertThrows sees the original
            // exception, for example SQLiteConstraintException, rather than ExecutionException.
            throw (Exception) e.getCause();
        }
    }

    /**
     * Builds a Category by parsing JSON text with Gson; category(2, 21) gives id 2, name c2 and
     * one item with id 21, name p21 and mode SSH_DIRECT.
     */
    private Category category(int id, int... itemIds) {
        StringBuilder items = new StringBuilder();
        // Items are joined with commas, the first one without; with no item ids the list stays
        // empty.
        for (int item : itemIds) {
            items.append(items.length() == 0 ? "" : ",").append("{\"id\":").append(item).append(",\"name\":\"p").append(item).append("\",\"mode\":\"SSH_DIRECT\"}");
        }
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"c" + id + "\",\"items\":[" + items + "]}", Category.class);
    }

    @Test
    public void storedDataIsReadBackAfterReopening() throws Exception {
        background(() -> {
            AppConfigDatabase appConfigs = (AppConfigDatabase) new InstanceHolder(7, 0).get(context);
            appConfigs.getAppConfigDao().insertAll(Arrays.asList(new AppConfigEntity(1, "APP_NAME", "\"Quatanix\""), new AppConfigEntity(2, "APP_THEME", "\"#000000\"")));
            AppTextDatabase texts = (AppTextDatabase) new InstanceHolder(9, 0).get(context);
            texts.getAppTextDao().insertAll(Arrays.asList(new TextEntity(0, "LBL_YES", "SIM"), new TextEntity(0, "LBL_NO", "NAO")));
            texts.getAppTextExtraDao().insert(new TextVersionEntity(1, 7));
            ConfigDatabase configs = (ConfigDatabase) new InstanceHolder(11, 0).get(context);
            // Two categories holding three items in all; the second block expects both categories
            // back.
            new ConfigRepository(configs, appConfigs).saveCategories(Arrays.asList(category(1, 11, 12), category(2, 21)));
            // 21 is an item id from category 2, so the active profile read back later is the item
            // named p21.
            new ConfigRepository(configs, appConfigs).setActiveProfile(21);
            UserDatabase users = (UserDatabase) new InstanceHolder(13, 0).get(context);
            new KeyRepository(users).save(new UserEntity(1, "ana", "secret", "u-1"));
            // Closing all four before the second block makes the reads below go through newly
            // opened instances.
            appConfigs.close();
            texts.close();
            configs.close();
            users.close();
            return null;
        });
        background(() -> {
            AppConfigDatabase appConfigs = (AppConfigDatabase) new InstanceHolder(7, 0).get(context);
            assertEquals("\"#000000\"", appConfigs.getAppConfigDao().findByName("APP_THEME").content);
            // The content was stored as JSON text with its quotes, and getSettings answers it
            // without them; the config database is passed as null because only settings are read
            // here.
            assertEquals("Quatanix", new ConfigRepository(null, appConfigs).getSettings().get("APP_NAME").value);
            AppTextDatabase texts = (AppTextDatabase) new InstanceHolder(9, 0).get(context);
            List<TextEntity> stored = texts.getAppTextDao().getAll();
            // Both texts were inserted with id 0, and both come back in insertion order.
            assertEquals(Arrays.asList("LBL_YES", "LBL_NO"), Arrays.asList(stored.get(0).label, stored.get(1).label));
            assertEquals(7, texts.getAppTextExtraDao().get().value);
            ConfigRepository configs = new ConfigRepository((ConfigDatabase) new InstanceHolder(11, 0).get(context), appConfigs);
            assertEquals(2, configs.getCategories().size());
            assertEquals("p21", configs.getActiveProfile().name);
            assertEquals("ana", new KeyRepository((UserDatabase) new InstanceHolder(13, 0).get(context)).getCredentials().username);
            return null;
        });
    }

    @Test
    public void aSecondInsertOfAnIdReplacesAppConfigsAndUsersButAbortsTexts() throws Exception {
        // The databases are opened on the test thread; only their DAO and repository calls run in
        // the background.
        AppConfigDatabase appConfigs = (AppConfigDatabase) new InstanceHolder(7, 0).get(context);
        UserDatabase users = (UserDatabase) new InstanceHolder(13, 0).get(context);
        AppTextDatabase texts = (AppTextDatabase) new InstanceHolder(9, 0).get(context);
        background(() -> {
            // Both rows carry id 1 in one insertAll; the later one replaces the first, so the
            // lookup by name yields content 2.
            appConfigs.getAppConfigDao().insertAll(Arrays.asList(new AppConfigEntity(1, "A", "1"), new AppConfigEntity(1, "A", "2")));
            new KeyRepository(users).save(new UserEntity(1, "ana", "old", null));
            new KeyRepository(users).save(new UserEntity(1, "ana", "new", null));
            // Stores id 5 once, so the insert of id 5 below conflicts with it.
            texts.getAppTextDao().insertAll(Arrays.asList(new TextEntity(5, "LBL_A", "a")));
            return null;
        });
        assertEquals("2", background(() -> appConfigs.getAppConfigDao().findByName("A").content));
        assertEquals("new", background(() -> new KeyRepository(users).getCredentials().password));
        // A repeated text id aborts the insert with a constraint exception instead of replacing
        // the row.
        assertThrows(SQLiteConstraintException.class, () -> background(() -> {
            texts.getAppTextDao().insertAll(Arrays.asList(new TextEntity(5, "LBL_B", "b")));
            return null;
        }));
        // The failed insert left the first row, with value a, in place.
        assertEquals("a", background(() -> texts.getAppTextDao().getAll().get(0).value));
    }

    @Test
    public void aTableThatLacksAColumnFailsTheSchemaCheck() throws Exception {
        UserDatabase users = (UserDatabase) new InstanceHolder(13, 0).get(context);
        background(() -> {
            // Replaces the user table with one that keeps only uid and username, so its columns no
            // longer match what the schema check expects.
            users.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE `user`");
            users.getOpenHelper().getWritableDatabase().execSQL("CREATE TABLE `user` (`uid` INTEGER NOT NULL, `username` TEXT, PRIMARY KEY(`uid`))");
            // The check runs against the open database and must report the table as invalid.
            assertFalse(new SchemaDelegate(users, 1, 3).onValidateSchema(users.getOpenHelper().getWritableDatabase()).isValid);
            return null;
        });
    }
}
