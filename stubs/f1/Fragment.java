/* Shim (AndroidX Fragment): the name the first commit's merged classes give androidx's Fragment; a thin class over the served one that hands each member they call on to it. */
package f1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle callbacks call the merged class's hooks after the real super call: w onAttach,
 * x onCreate, y onCreateView, I onViewCreated, E onResume, D onPause, A onDestroyView, z onDetach.
 * o is the arguments, N the view; the hooks set L where the merged code inlined the super call.
 */
public class Fragment extends androidx.fragment.app.Fragment implements fragment.BaseFragment {
    public Bundle o;
    public View N;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AndroidX gives onCreateView the saved state too; y never sees it.
        return y(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        N = view;
        I(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        E();
    }

    @Override
    public void onPause() {
        super.onPause();
        D();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        A();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        z();
    }

    public void w(Context context) {
    }

    public void x(Bundle savedInstanceState) {
    }

    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void I(View view) {
    }

    public void E() {
    }

    public void D() {
    }

    public void A() {
    }

    public void z() {
    }

    /** requireActivity(). */
    public c0_2 L() {
        return (c0_2) requireActivity();
    }

    public c0_2 getHostActivity() {
        return L();
    }

    public c0_2 requireHostActivity() {
        return L();
    }

    /** getParentFragmentManager(). */
    public FragmentManager m() {
        return new FragmentManager(getParentFragmentManager());
    }

    /** getViewLifecycleOwner(). */
    public LifecycleOwner o() {
        return getViewLifecycleOwner();
    }

    public String n(int resId) {
        return getString(resId);
    }
}
