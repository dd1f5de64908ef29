package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.io0;

import app.core.thread.Preconditions;

import f1.q_2;

import app.equalizer.ActivityHost;

/**
 * Single-choice dialog for the display mode; selectedItem is the preselected row and selectedMode
 * the row tapped since opening.
 */
public class DpModeDialog extends q_2 {

    public ActivityHost listener;
    public int selectedItem = -1;
    /**
     * Stays -1 until the user taps a row, which makes OK a no-op when nothing was chosen.
     */
    public int selectedMode = -1;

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
        Preconditions.dialogShown = false;
    }

    @Override
    public final void D() {
        this.L = true;
        R(false, false);
    }

    @Override
    public final void I(View view) { }

    @Override
    public final Dialog S() {
        // Row order here defines the positions that are later looked up in
        // GlycoService.operationModes.
        CharSequence[] dpItems = {n(2131820845), n(2131820633)};
        io0 builder = new io0(L(), 2131886416);
        builder.q(2131820799);
        builder.l(2131230897);
        builder.k(true);

        // single-choice list of modes
        int i = selectedItem;
        i.h_2 params = (i.h_2) builder.l;
        params.r = dpItems;
        params.t = new DpModeClickListener(this, 2);
        // The preselected row comes from the "arg_dpmode_item" argument, or -1 for no check mark.
        params.w = i;
        params.v = true;

        builder.p(2131820639, new DpModeClickListener(this, 1));
        builder.n(2131820636, new DpModeClickListener(this, 0));
        return builder.j();
    }

    @Override
    public final void w(Context context) {
        super.w(context);
        // The host context must implement ActivityHost; any other host fails with a
        // ClassCastException here.
        this.listener = (ActivityHost)context;
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);
        Bundle args = this.o;
        if (args != null) {
            this.selectedItem = args.getInt("arg_dpmode_item");
        }
    }

    @Override
    public final void z() {
        this.L = true;
        this.listener = null;
    }
}
