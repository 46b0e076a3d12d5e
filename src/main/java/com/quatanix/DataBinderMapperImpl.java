/*
 * Tells the data binding framework which generated binding class to build for an inflated view.
 * The static block gives each of ten layout resource ids a small index. b() looks that index up,
 * checks the view's tag against the one tag string expected for that layout, and builds the
 * matching binding. The index table and the tag strings must be kept in step when a layout is
 * added or renamed. collectDependencies returns the androidx base adapters mapper so that bindings
 * from that library are resolved as well.
 */
package com.quatanix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

import binding.ActivityLoggerBinding;
import binding.ActivityMainBinding;
import binding.DialogAppUpdateBinding;
import binding.DialogBinding;
import binding.DialogConfigBinding;
import binding.FragmentConfigBinding;
import binding.ItemCategoryBinding;
import binding.ItemConfigBinding;
import binding.ItemLoggerBinding;
import binding.LayoutWebviewBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource id to the internal index used in b()
    public static final SparseIntArray layoutIds;

    static {
        // Initial capacity 10 matches the ten entries put below. Indices start at 1 because a
        // SparseIntArray lookup returns 0 for an absent key, and b() treats 0 as unknown.
        SparseIntArray sparseIntArray = new SparseIntArray(10);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_logger, 1);
        sparseIntArray.put(R.layout.activity_main, 2);
        sparseIntArray.put(R.layout.dialog, 3);
        sparseIntArray.put(R.layout.dialog_app_update, 4);
        sparseIntArray.put(R.layout.dialog_config, 5);
        sparseIntArray.put(R.layout.fragment_config, 6);
        sparseIntArray.put(R.layout.item_category, 7);
        sparseIntArray.put(R.layout.item_config, 8);
        sparseIntArray.put(R.layout.item_logger, 9);
        sparseIntArray.put(R.layout.layout_webview, 10);
    }

    @Override
    public final List collectDependencies() {
        // The list holds a single mapper, the androidx base adapters one.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // A layout id that is not in layoutIds yields 0, so the index > 0 test sends it to the
        // null return at the end instead of throwing.
        int index = layoutIds.get(layoutId);
        if (index > 0) {
            Object tag = view.getTag();
            // A binding is chosen by checking the view's tag, so an untagged view fails here with
            // a RuntimeException before any case is tried.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (index) {
                case 1:
                    // Each case accepts exactly one tag: the layout path with the suffix _0. For
                    // index 2, a view tagged "layout/activity_main_0" gets an ActivityMainBinding.
                    // Any other tag throws an IllegalArgumentException that names the layout and
                    // the tag received.
                    if ("layout/activity_logger_0".equals(tag)) {
                        return new ActivityLoggerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_logger is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 3:
                    if ("layout/dialog_0".equals(tag)) {
                        return new DialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
                case 4:
                    if ("layout/dialog_app_update_0".equals(tag)) {
                        return new DialogAppUpdateBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
                case 5:
                    if ("layout/dialog_config_0".equals(tag)) {
                        return new DialogConfigBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_config is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_config_0".equals(tag)) {
                        return new FragmentConfigBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_config is invalid. Received: " + tag);
                case 7:
                    if ("layout/item_category_0".equals(tag)) {
                        return new ItemCategoryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
                case 8:
                    if ("layout/item_config_0".equals(tag)) {
                        return new ItemConfigBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_config is invalid. Received: " + tag);
                case 9:
                    if ("layout/item_logger_0".equals(tag)) {
                        return new ItemLoggerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_logger is invalid. Received: " + tag);
                case 10:
                    if ("layout/layout_webview_0".equals(tag)) {
                        return new LayoutWebviewBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
                // Reached only if layoutIds holds an index outside 1 to 10, which the static block
                // does not store.
                default:
                    return null;
            }
        }
        return null;
    }
}
