/*
 * Two classes that R8 merged under one name. As a consent form error (the User Messaging Platform
 * is not served) it is a plain stand-in: l is its message. As an AlertDialog builder it is a shim
 * over the served AppCompat AlertDialog: l holds the params, and j creates the dialog from them.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import i.AlertDialog;
import i.AlertParams;

import io.github.zennozo.glycox.R;

public class io0 {
    public final Object l;
    private final int themeResId;

    public io0(String message) {
        this.l = message;
        this.themeResId = 0;
    }

    public io0(Context context) {
        this(context, 0);
    }

    public io0(Context context, int themeResId) {
        this.l = new AlertParams(context);
        this.themeResId = themeResId;
    }

    private AlertParams params() {
        return (AlertParams) l;
    }

    /** setTitle. */
    public io0 q(int titleId) {
        params().e = params().context.getText(titleId);
        return this;
    }

    /** setMessage. */
    public io0 m(int messageId) {
        params().g = params().context.getText(messageId);
        return this;
    }

    /** setIcon. */
    public io0 l(int iconId) {
        params().iconId = iconId;
        return this;
    }

    /** setCancelable. */
    public io0 k(boolean cancelable) {
        params().cancelable = cancelable;
        return this;
    }

    /** setView. */
    public io0 r(View view) {
        params().view = view;
        return this;
    }

    /** setPositiveButton. */
    public io0 p(int textId, DialogInterface.OnClickListener listener) {
        return button(DialogInterface.BUTTON_POSITIVE, params().context.getText(textId), listener);
    }

    /** setNegativeButton. */
    public io0 n(int textId, DialogInterface.OnClickListener listener) {
        return button(DialogInterface.BUTTON_NEGATIVE, params().context.getText(textId), listener);
    }

    /** setNeutralButton, with the one text this builder gives it. */
    public io0 o(DialogInterface.OnClickListener listener) {
        return button(DialogInterface.BUTTON_NEUTRAL, params().context.getText(R.string.load), listener);
    }

    private io0 button(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        params().buttonTexts[-which - 1] = text;
        params().buttonListeners[-which - 1] = listener;
        return this;
    }

    /** create. */
    public AlertDialog j() {
        AlertParams p = params();
        AlertDialog dialog = new AlertDialog(p.context, themeResId);
        if (p.e != null) dialog.setTitle(p.e);
        if (p.g != null) dialog.setMessage(p.g);
        if (p.iconId != 0) dialog.setIcon(p.iconId);
        if (p.view != null) dialog.setView(p.view);
        for (int i = 0; i < 3; i++) {
            if (p.buttonTexts[i] != null) dialog.setButton(-i - 1, p.buttonTexts[i], p.buttonListeners[i]);
        }
        dialog.setCancelable(p.cancelable);
        dialog.setCanceledOnTouchOutside(p.cancelable);
        return dialog;
    }
}
