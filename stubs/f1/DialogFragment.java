/* Shim (AndroidX DialogFragment): the name the first commit's merged classes give androidx's DialogFragment; a thin class over the served one that hands each member they call on to it. */
package f1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * As f1.Fragment: w onAttach, x onCreate, I onViewCreated, D onPause, H onStop, A onDestroyView run
 * after the real super call; S builds the dialog, R dismisses it, T sets it cancelable, V and W
 * show it.
 */
public class DialogFragment extends androidx.fragment.app.DialogFragment {
    public Bundle o;
    public boolean L;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        w(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o = getArguments();
        x(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        I(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        D();
    }

    @Override
    public void onStop() {
        super.onStop();
        H();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        A();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return S();
    }

    public void w(Context context) {
    }

    public void x(Bundle savedInstanceState) {
    }

    public void I(View view) {
    }

    public void D() {
    }

    public void H() {
    }

    public void A() {
    }

    public Dialog S() {
        return super.onCreateDialog(null);
    }

    /** dismissInternal: dismissAllowingStateLoss() when state loss is allowed, else dismiss(). */
    public void R(boolean allowStateLoss, boolean fromOnDismiss) {
        // fromOnDismiss is ignored here; AndroidX's dismissInternal uses it not to call onDismiss
        // a second time.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        R(allowStateLoss, fromOnDismiss);
    }

    public void T(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void Q(Bundle args) {
        setArguments(args);
    }

    public int V(BackStackRecord transaction, String tag) {
        return show(transaction.transaction, tag);
    }

    public void W(FragmentManager manager, String tag) {
        show(manager.fragments, tag);
    }

    public c0_2 L() {
        return (c0_2) requireActivity();
    }

    public FragmentManager m() {
        return new FragmentManager(getParentFragmentManager());
    }

    public FragmentManager getResultOwner() {
        return m();
    }

    public String n(int resId) {
        return getString(resId);
    }
}
