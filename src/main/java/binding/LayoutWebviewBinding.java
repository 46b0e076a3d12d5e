/*
 * Holds the WebView of the web layout, found by id in the root view once when the binding is made.
 */
package binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

/** The binding data binding makes for layout_webview.xml. */
public final class LayoutWebviewBinding extends ViewDataBinding {
    public final WebView webView;

    public LayoutWebviewBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.webView);
    }
}
