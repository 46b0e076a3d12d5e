/*
 * Persists each scroll event's new x and y offsets into the private "scroll_position" preferences,
 * overwriting the previous pair. The old offsets passed to the callback are not stored.
 */
package listeners;

import android.content.Context;
import android.view.View;

import app.dialogs.ScrollDialogFragment;

/** Saves the config dialog's scroll offset as it scrolls. */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int kind;
    public final ScrollDialogFragment fragment;

    public ScrollChangeListener(int kind, ScrollDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // apply writes in the background, so frequent scroll callbacks do not wait on disk.
        fragment.L().getSharedPreferences("scroll_position", Context.MODE_PRIVATE).edit()
                .putInt("scroll_position_x", scrollX)
                .putInt("scroll_position_y", scrollY)
                .apply();
    }
}
