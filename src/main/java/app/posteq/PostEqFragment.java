package app.posteq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PostEqBinding;
import app.equalizer.EqViewModel;
import app.equalizer.EqAdapter;

import equalizerview.BandItem;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import io.github.zennozo.glycox.gseekbarlist.LinearLayoutPagerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The 10-band post-EQ page from API 29: a slider per band of the DynamicsProcessing post-EQ. A
 * drag sets the band live; letting go stores the bands as the custom preset and turns the preset
 * spinner to Custom. The sliders follow the selected preset.
 */
public final class PostEqFragment extends Fragment implements PostEqOwner {
    public static int initToken;
    public PostEqBinding binding;
    public EqAdapter adapter;
    public EqViewModel viewModel;
    public GlycoMain host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a GlycoMain; any other host throws
        // ClassCastException here.
        host = (GlycoMain) context;
        // Scoped to the activity, so this view model is shared with other fragments of the same
        // activity and outlives this view.
        viewModel = new ViewModelProvider(requireActivity()).get(EqViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PostEqBinding) a1.f_2.Z0(inflater, R.layout.dp_post_eq_fragment, container);
        binding.d1(getViewLifecycleOwner());
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new EqAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutPagerManager(view.getContext(), 10));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        GlycoService service = host.service;
        // Without a bound service at this point the list stays empty; nothing here observes a
        // service that connects later.
        if (service != null) {
            // Observed with the view lifecycle, so updates stop when the view is destroyed, before
            // binding is cleared.
            service.getHqPresetList().observe(getViewLifecycleOwner(), this::showBands);
        }
    }

    /** Shows the bands of the selected preset. */
    public void showBands(Object bands) {
        // A fresh list is built and swapped in whole under the adapter lock, rather than editing
        // the adapter's list in place.
        List items = new ArrayList();
        // bands must be a List of BandItem; any other element type throws ClassCastException.
        for (Object band : (List) bands) {
            items.add(new PostEqItem(((BandItem) band).level, ((BandItem) band).label));
        }
        synchronized (adapter.lock) {
            adapter.items = items;
        }
        adapter.notifyDataSetChanged();
    }

    /** Sets one band of the live post-EQ while its slider moves. */
    public void setValueAt(int band, int value) {
        viewModel.setColorAt(band, value);
    }

    /** Stores the bands as the custom preset, and selects it. */
    public void applyBands(int[] values) {
        viewModel.setColors(values);
        host.syncPresetSpinner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter drops its owner along with the view, and binding is cleared because it holds
        // the destroyed views.
        adapter.owner = null;
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
