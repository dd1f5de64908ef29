/* Shim (Material BottomSheetDialogFragment): the names one merged class uses for the served bottom sheet dialog fragment, handed on to it. */
package sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fragment.BaseFragment;
import fragment.FragmentRegistry;
import fragment.TransactionRecord;

public class ModalSheetFragment extends BottomSheetDialogFragment implements BaseFragment {
    /** The arguments, read in onCreate. */
    public Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is dropped here, so an override of the two-argument form never sees
        // it, unlike Fragment's own onCreateView.
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    public void dismissSheet() {
        dismiss();
    }

    public FragmentRegistry getOwnerRegistry() {
        return new FragmentRegistry(getParentFragmentManager());
    }

    public void putArguments(Bundle arguments) {
        setArguments(arguments);
    }

    public void setDismissible(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void showIn(TransactionRecord record, String tag) {
        show(record.transaction, tag);
    }
}
