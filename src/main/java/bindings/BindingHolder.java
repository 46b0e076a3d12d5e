package bindings;

import android.view.View;

/** The views of a screen found in its layout: its root, header and body. */
public final class BindingHolder {
    public final View root;
    public final View header;
    public final View body;
    public final int kind;

    public BindingHolder(View root, View header, View body, int kind) {
        this.root = root;
        this.header = header;
        this.body = body;
        this.kind = kind;
    }
}
