package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import b3.PrivacyWebViewClient;

import com.google.android.gms.internal.ads.io0;

import e3.DialogButtonListener;

import app.core.thread.Preconditions;

import f1.b0_2;
import f1.c0_2;
import f1.q_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Dialog that shows the bundled privacy-policy HTML asset in a WebView, with a single button.
 */
public class PrivacyDialog extends q_2 {

    public Context context;

    @Override
    public final void A() {
        Dialog dialog = this.o0;
        if (dialog != null) {
            dialog.setDismissMessage(null);
        }
        View view = this.N;
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        super.A();
        R(true, false);
        Preconditions.dialogShown = false;
    }

    @Override
    public final void D() {
        this.L = true;
        R(false, false);
    }

    @Override
    public final void E() {
        this.L = true;
    }

    @Override
    public final Dialog S() {
        b0_2 host = this.B;
        io0 builder = new io0(new m.e_2(host == null ? null : (c0_2) host.k, 2131886432));
        ((i.h_2) builder.l).e = "GlycoX";

        WebView webView = new WebView(this.context);

        // Reads the whole asset into a string; readLine drops line breaks, which HTML rendering
        // tolerates.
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
                    buf.append(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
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

        // A null base URL means relative links in the HTML do not resolve against any origin.
        webView.loadDataWithBaseURL(null, readString, "text/html", "UTF-8", null);
        // Link handling inside the policy is routed through PrivacyWebViewClient.
        webView.setWebViewClient(new PrivacyWebViewClient(2, this));

        builder.r(webView);
        builder.p(2131820608, new DialogButtonListener(4, this));
        return builder.j();
    }

    @Override
    public final void w(Context context) {
        super.w(context);
        this.context = context;
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);
    }

    @Override
    public final void z() {
        this.L = true;
        context = null;
    }
}
