package viewmodel;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.ViewModel;

import keys.KeyRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import user.UserEntity;

/** The stored user's three values for the page: username (primary), password, uuid. */
public final class UserViewModel extends ViewModel {
    public final KeyRepository keys;
    public final a0_2 primary = new a0_2();
    public final a0_2 secondary = new a0_2();
    public final a0_2 tertiary = new a0_2();
    /** The stored user is written one job at a time, in the order asked, so the latest values land last. */
    private final CoroutineDispatcher storage = Dispatchers.getIO().limitedParallelism(1);

    public UserViewModel(KeyRepository keys) {
        this.keys = keys;
        viewmodels.MainViewModel.inBackground(this, () -> {
            UserEntity user = keys.getCredentials();
            primary.postValue(user.username);
            secondary.postValue(user.password);
            tertiary.postValue(user.uuid);
        });
    }

    /** Sets one of the three values and stores the user with it. */
    public final void set(a0_2 field, String value) {
        field.j(value);
        String username = (String) primary.d();
        String password = (String) secondary.d();
        String uuid = (String) tertiary.d();
        viewmodels.MainViewModel.inBackground(this, storage, () -> {
            UserEntity user = keys.getCredentials();
            keys.save(new UserEntity(user.uid, username, password, uuid));
        });
    }

    /** Logs the user out: the stored user is forgotten, and the values become those of no stored user. */
    public final void logout() {
        primary.j("");
        secondary.j("");
        tertiary.j("");
        viewmodels.MainViewModel.inBackground(this, storage, keys::clear);
    }
}
