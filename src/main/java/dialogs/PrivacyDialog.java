/*
 * Shows a privacy policy page inside a WebView placed in an alert dialog with one close button.
 * The page is read from an HTML asset into a string. If reading fails, the error is only logged
 * and whatever text was read so far is shown. Link handling goes to PrivacyWebViewClient and the
 * button to DialogButtonListener, both given this fragment. The context captured in onAttach is
 * used for the WebView and the assets, and is dropped in onDetach.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.core.thread.Preconditions;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import io.github.zennozo.glycox.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PrivacyDialog extends DialogFragment {

    /**
     * Set between onAttach and onDetach; onCreateDialog needs it non-null.
     */
    public Context context;

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setDismissMessage(null);
        }
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        super.onDestroyView();
        // Dismisses without state checks as the view is torn down, then clears the shared busy
        // flag.
        dismissAllowingStateLoss();
        Preconditions.busy = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireActivity(), R.style.PrivacyDialog));
        builder.setTitle("GlycoX");

        // Built from the attached context rather than the themed wrapper used for the builder.
        WebView webView = new WebView(this.context);

        String readString;
        {
            StringBuilder buf = new StringBuilder();
            InputStream in = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader reader = null;
            try {
                in = this.context.getResources().getAssets().open("Privacy_Policy_GlycoX_20200311.html");
                inputStreamReader = new InputStreamReader(in);
                reader = new BufferedReader(inputStreamReader);
                String str;
                while ((str = reader.readLine()) != null) {
                    // readLine strips line endings and none are added back, so lines are joined
                    // with nothing between them.
                    buf.append(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failing close does not skip the
                // others.
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            readString = buf.toString();
        }

        // The HTML is passed as a string with a null base URL and declared UTF-8.
        webView.loadDataWithBaseURL(null, readString, "text/html", "UTF-8", null);
        webView.setWebViewClient(new PrivacyWebViewClient(2, this));

        builder.setView(webView);
        builder.setPositiveButton(R.string.close, new DialogButtonListener(4, this));
        return builder.create();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }
}
