/*
 * Hosts two color panels in one layout, picking the layout and panel type by SDK level: on API 29
 * and above two ColorPanel instances tied to the view lifecycle, below that two LegacyColorPanel
 * instances. onCreateView builds one pair and onDestroyView releases the same pair, so both must
 * test the same SDK threshold. The context kept between onAttach and onDetach is handed to each
 * panel.
 */
package app.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.github.zennozo.glycox.R;

import panels.ColorPanel;
import panels.LegacyColorPanel;

public class FirstFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; onCreateView reads it, so panels are built only
     * while attached.
     */
    public Context context;
    
    public ColorPanel topHolder;
    
    public ColorPanel bottomHolder;
    
    public LegacyColorPanel topHolderLegacy;
    
    public LegacyColorPanel bottomHolderLegacy;
    
    @Override
    final public void onDestroyView() {
        super.onDestroyView();
        // Must match the branch in onCreateView, since on API 29+ the legacy fields were never
        // assigned, and vice versa.
        if (Build.VERSION.SDK_INT >= 29) {
            topHolder.release();
            topHolder = null;
            bottomHolder.release();
            bottomHolder = null;
        } else {
            topHolderLegacy.release();
            topHolderLegacy = null;
            bottomHolderLegacy.release();
            bottomHolderLegacy = null;
        }
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }
    
    @Override
    final public void onAttach(Context c) {
        super.onAttach(c);
        context = c;
    }
    
    @Override
    final public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    
    @Override
    final public View onCreateView(LayoutInflater li, ViewGroup vt, Bundle savedInstanceState) {
        final View v;
        if (Build.VERSION.SDK_INT >= 29) {
            v = li.inflate(R.layout.fragment_dp_first, vt, false);
            // The view lifecycle owner ties each panel to this view's lifetime rather than the
            // fragment's; these panels get indices 0 and 1, the legacy ones below 0 and 2.
            topHolder = new ColorPanel(getViewLifecycleOwner(), context, v, 0);
            bottomHolder = new ColorPanel(getViewLifecycleOwner(), context, v, 1);
        } else {
            v = li.inflate(R.layout.fragment_first, vt, false);
            topHolderLegacy = new LegacyColorPanel(context, v, 0);
            bottomHolderLegacy = new LegacyColorPanel(context, v, 2);
        }
        return v;
    }

    @Override
    final public void onDetach() {
        super.onDetach();
        context = null;
    }
}
