package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.io0;

import d.ConfigHolder;

import e3.DialogButtonListener;

import app.core.thread.Preconditions;

import f1.b0_2;
import f1.c0_2;
import f1.q_2;

public class VersionDialog extends q_2 {

    public String versionName = null;
    public String versionText;
    public String copyrightText;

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
    public final Dialog S() {
        b0_2 host = this.B;
        io0 builder = new io0(new m.e_2(host == null ? null : (c0_2) host.k, 2131886080));
        ((i.h_2) builder.l).e = "GlycoX";

        builder.k(true);
        builder.p(2131820608, new DialogButtonListener(3, this));

        // If the package lookup failed, versionName stays null and string concatenation prints
        // "null" in its place.
        String text = versionText + versionName + "\n" + copyrightText + "\n";
        ((i.h_2) builder.l).g = text;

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
        // Reads the version from the package manager; on API 33 and above the flags-object
        // overload is used, older levels pass plain int flags of 0.
        try {
            PackageManager pm = this.context.getPackageManager();
            PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = pm.getPackageInfo(this.context.getPackageName(), ConfigHolder.packageInfoFlags());
            } else {
                packageInfo = pm.getPackageInfo(this.context.getPackageName(), 0);
            }
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both strings are resolved here, after attach has stored the context, so S can build the
        // text without touching resources.
        versionText = this.context.getString(io.github.zennozo.glycox.R.string.version);
        copyrightText = this.context.getString(io.github.zennozo.glycox.R.string.copyright);
    }

    @Override
    public final void z() {
        this.L = true;
        // Dropping the context on detach keeps the dialog from holding the host after it leaves.
        context = null;
    }
}
