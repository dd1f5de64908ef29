/*
 * Lets the user pick an app theme from a grid of color swatches and applies it by recreating the
 * activity. A tap stores the position as the view model's pendingThemeNumber and dismisses the
 * dialog. onDismiss then compares it with themeNumber and, when they differ, saves the new number
 * to preferences and recreates GlycoMain. Cancelling resets the pending number to the current
 * theme, so that comparison finds no change. The fragment is both the grid's click listener and
 * the adapter's callback, which reads selectedTheme to place the check mark.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import app.core.thread.Preconditions;

import androidx.fragment.app.DialogFragment;

import io.github.zennozo.glycox.glycohome.GlycoMain;

import app.equalizer.EqViewModel;

public class ThemeDialog extends DialogFragment implements AdapterView.OnItemClickListener, ServiceProvider {
    public EqViewModel viewModel;
    public Context context;
    public GridView gridView;
    public ThemeAdapter adapter;
    /**
     * Copied from themeNumber on attach and not changed by taps, so the check mark stays on the
     * theme in use.
     */
    public int selectedTheme;

    @Override
    public final void onDestroyView() {
        ThemeViewHolder holder;

        // Discards any unapplied choice whenever the view is torn down.
        viewModel.pendingThemeNumber = viewModel.themeNumber;

        if (gridView != null) {
            gridView.setOnItemClickListener(null);
            gridView.setAdapter(null);
            gridView = null;
        }

        // Drops the adapter's references to views, items, context and this fragment before
        // releasing it.
        if (adapter != null) {
            if ((holder = adapter.holder) != null) {
                ImageView imageView;

                if ((imageView = holder.themeImage) != null &&
                        holder.checkImage != null) {

                    imageView.setImageDrawable(null);
                    adapter.holder.themeImage.setColorFilter(null);
                    adapter.holder.checkImage.setImageDrawable(null);
                    adapter.holder.checkImage.setColorFilter(null);
                    adapter.holder = null;
                }
            }

            adapter.items = null;
            adapter.inflater = null;
            adapter.callback = null;
            adapter.context = null;
            adapter = null;
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setDismissMessage(null);
        }
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        super.onDestroyView();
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
    public final void onCancel(DialogInterface dialog) {
        viewModel.pendingThemeNumber = viewModel.themeNumber;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        GlycoMain main = (GlycoMain)requireActivity();
        EqViewModel eqViewModel = main.drawerState;
        int current, pending;
        // Example: themeNumber 0 and pending 3 saves 3 under "themeNumber" and recreates the
        // activity; equal values leave everything as is.
        if ((current = eqViewModel.themeNumber) != (pending = eqViewModel.pendingThemeNumber)) {
            eqViewModel.themeNumber = pending;
            eqViewModel.prefs.edit().putInt("themeNumber", eqViewModel.themeNumber).apply();
            main.recreate();
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The grid position is used directly as the theme number, so the order of themeColors
        // defines the numbering.
        viewModel.pendingThemeNumber = position;
        dismiss();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Scoped to the activity, so the same instance is shared with it and outlives this dialog.
        viewModel = (EqViewModel) new ViewModelProvider(requireActivity()).get(EqViewModel.class);
        selectedTheme = viewModel.themeNumber;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(io.github.zennozo.glycox.R.layout.theme_dialog, container, false);
        gridView = (GridView) view.findViewById(io.github.zennozo.glycox.R.id.gridview);
        // The adapter gets the application context and this fragment as its callback.
        adapter = new ThemeAdapter(context.getApplicationContext(), this, viewModel.themeColors);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        viewModel = null;
        context = null;
    }
}
