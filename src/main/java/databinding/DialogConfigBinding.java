/*
 * Rebuilds the config dialog's list each time the config model's category list changes. Each
 * rebuild clears the container, then adds one header row per category, each followed by one row
 * per item in it. A tap on an item row passes that item to the model's select.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import binding.ItemCategoryBinding;
import binding.ItemConfigBinding;

import com.quatanix.ssh.R;

import java.util.List;

import model.Category;
import model.Item;

import viewmodels.ConfigViewModel;

/** The config dialog's binding: lists the configs by category; a tap selects one. */
public class DialogConfigBinding extends DialogConfigBindingBase {
    public ConfigViewModel configViewModel;
    public long dirtyFlags;

    public DialogConfigBinding(View root) {
        super(root);
    }

    @Override
    protected void executeBindings() {
        if (configViewModel != null) {
            // Observed only if a config model is set when bindings run; every emission rebuilds
            // the whole list.
            configViewModel.configs.observe(owner, categories -> showConfigs((List<Category>) categories));
        }
    }

    private void showConfigs(List<Category> categories) {
        // Cleared first, so a new emission replaces the old rows instead of appending after them.
        configList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(e.getContext());
        for (Category category : categories) {
            // Rows are added by hand below, so the addView order is the on-screen order, for
            // example header A, A1, A2, header B, B1.
            ItemCategoryBinding header = (ItemCategoryBinding) androidx.databinding.d_2.a(inflater, R.layout.item_category, configList);
            header.name.setText(category.name);
            configList.addView(header.e);
            for (Item item : category.items) {
                ItemConfigBinding row = (ItemConfigBinding) androidx.databinding.d_2.a(inflater, R.layout.item_config, configList);
                row.name.setText(item.name);
                row.description.setText(item.description);
                // Each lambda captures its own loop item, so a tap selects exactly that row's
                // item.
                row.e.setOnClickListener(view -> configViewModel.select(item));
                configList.addView(row.e);
            }
        }
    }
}
