package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.view.ContextThemeWrapper;

import app.core.thread.Preconditions;

import androidx.fragment.app.DialogFragment;

import io.github.zennozo.glycox.R;

public class VersionDialog extends DialogFragment {

    /**
     * Stays null if the package lookup fails, and the concatenation then shows "null".
     */
    public String versionName = null;
    public String versionText;
    public String copyrightText;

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
        dismissAllowingStateLoss();
        Preconditions.busy = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireActivity(), R.style.AboutDialog));
        builder.setTitle("GlycoX");

        builder.setCancelable(true);
        builder.setPositiveButton(R.string.close, new DialogButtonListener(3, this));

        String text = versionText + versionName + "\n" + copyrightText + "\n";
        builder.setMessage(text);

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
        try {
            // Uses the context set in onAttach, which runs before onCreate.
            PackageManager pm = this.context.getPackageManager();
            PackageInfo packageInfo;
            // API 33 added the PackageInfoFlags overload of getPackageInfo.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = pm.getPackageInfo(this.context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
            } else {
                packageInfo = pm.getPackageInfo(this.context.getPackageName(), 0);
            }
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText = this.context.getString(R.string.version);
        copyrightText = this.context.getString(R.string.copyright);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }
}
