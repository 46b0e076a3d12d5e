/*
 * Applies a saved scroll offset to the scroll view of a ScrollDialogFragment when the posted task
 * runs.
 */
package app.dialogs;

import androidx.core.widget.NestedScrollView;

import databinding.DialogConfigBindingBase;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollRestoreRunnable implements Runnable {

    public final ScrollDialogFragment fragment;
    public final int scrollX;
    public final int scrollY;

    public ScrollRestoreRunnable(ScrollDialogFragment fragment, int scrollX, int scrollY) {
        this.fragment = fragment;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        int n = ScrollDialogFragment.NO_FLAGS;
        ScrollDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // binding and scrollView are read when the task runs, not when it is built, and a null at
        // either step skips the scroll. For example, x 0 and y 120 move the view to offset (0,
        // 120).
        DialogConfigBindingBase binding = fragment.binding;
        if (binding != null) {
            NestedScrollView scrollView = binding.scrollView;
            if (scrollView != null) {
                scrollView.scrollTo(this.scrollX, this.scrollY);
            }
        }
    }
}
