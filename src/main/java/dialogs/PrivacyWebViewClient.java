/*
 * Sends each link the privacy page's WebView tries to follow to another app through an ACTION_VIEW
 * intent, so the page itself never navigates away.
 */
package dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Kind 2: a link in the privacy policy opens in the browser rather than in the dialog.
 */
public final class PrivacyWebViewClient extends WebViewClient {
    public final int kind;
    public final Fragment owner;

    public PrivacyWebViewClient(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // If no app can handle the link, the exception is only logged and nothing opens.
        try {
            owner.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returning true tells the WebView the load is handled, so it stays on the current page.
        return true;
    }
}
