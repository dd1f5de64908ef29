/*
 * A fragment page that shows a vertical RecyclerView through an EqAdapter and applies selection,
 * enable, reset and value changes to the single item at its own itemPosition, through the
 * activity-scoped EqViewModel. onViewCreated reads the bound service from the view model under the
 * model's lock and observes that service's standard preset list with a DispatchAdapter. The page's
 * switch reports changes through MbcCheckListener. The public mutators serialize on this
 * fragment's own lock. The vertical scroll offset is kept in a static field between onPause and
 * onResume, so all instances share one offset.
 */
package io.github.zennozo.glycox.gseekbarpager.comp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.MbcItemSelectorBindingBase;

import bindings.BindingInflater;

import app.equalizer.ActivityHost;
import app.equalizer.ServiceBinder;
import app.equalizer.EqViewModel;

import androidx.fragment.app.Fragment;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;

import app.core.DispatchAdapter;
import app.equalizer.EqAdapter;
import app.equalizer.MbcCheckListener;
import app.equalizer.MbcOwner;


public class MbcItemFragment extends Fragment implements MbcOwner {

    public EqViewModel viewModel;
    public ActivityHost listener;
    public MbcItemSelectorBindingBase binding;

    /**
     * Static and volatile, so every instance of this fragment reads and writes the same offset
     * from any thread. The value is a pixel offset, not an item index.
     */
    public static volatile int scrollPosition = 0;

    public EqAdapter adapter;
    public int itemPosition;
    /**
     * Guards updateItemValue, enableItem and resetItem so their view-model and switch updates
     * never interleave on the same fragment.
     */
    public final Object lock = new Object();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the hosting activity does not implement ActivityHost.
        listener = (ActivityHost) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, itemPosition stays 0, so the page works on the first item.
        if (getArguments() != null) itemPosition = getArguments().getInt("item_position");

        // Scoped to the activity, so every page of the activity gets the same model instance and
        // the same lock.
        viewModel = new ViewModelProvider(requireActivity()).get(EqViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (MbcItemSelectorBindingBase) BindingInflater.inflate(inflater, R.layout.fragment_mbc_item_list, container);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.root.getContext();
        binding.recyclerView.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the item order is not
        // reversed.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.root.getContext(), 1, false));

        // The adapter keeps this fragment as its owner until onDestroyView clears it.
        adapter = new EqAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // The current state is read under the view model's lock
        EqViewModel model = viewModel;
        LiveData itemsData;
        synchronized (model.lock) {
            // The binder value is null while no service is bound; in that case itemsData stays
            // null.
            ServiceBinder state = (ServiceBinder) model.serviceBinder.getValue();
            itemsData = state != null ? state.service.getStdPresetList() : null;
        }
        // With no service bound the page stays empty.
        if (itemsData != null) itemsData.observe(getViewLifecycleOwner(), new DispatchAdapter(27, this));

        binding.selectorSwitch.setOnCheckedChangeListener(new MbcCheckListener(this));
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        viewModel = null;
        listener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clears the owner so the adapter holds no reference to this fragment once its view is
        // gone.
        adapter.owner = null;
        adapter = null;

        View curView = getView();
        if (curView instanceof ViewGroup) ((ViewGroup) curView).removeAllViews();

        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Saves a pixel offset. onResume replays it with scrollBy instead of scrollToPosition.
        scrollPosition = binding.recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Jumps to the top and then scrolls by the saved pixels. For example, a saved 320 ends 320
        // px down the list, whatever the item heights are.
        binding.recyclerView.scrollToPosition(0);
        binding.recyclerView.scrollBy(0, scrollPosition);
    }

    /**
     * Writes newValue into slot index of this page's item, under the fragment lock.
     */
    public final void updateItemValue(int index, float newValue) {
        synchronized (lock) {
            viewModel.setItemValue(itemPosition, newValue, index);
        }
    }

    /**
     * In both branches the switch ends up disabled, and only resetItem re-enables it. When the
     * switch is unchecked, the item is selected before the switch is checked and the item is
     * enabled.
     */
    public final void enableItem() {
        synchronized (lock) {
            if (binding.selectorSwitch.isChecked()) {
                binding.selectorSwitch.setEnabled(false);
            } else {
                viewModel.selectItem(itemPosition);
                binding.selectorSwitch.setEnabled(false);
                binding.selectorSwitch.setChecked(true);
                viewModel.enableItem(itemPosition);
            }
        }
    }

    /**
     * Selects the item and sets its mode, redraws the whole list, refreshes the model's items, and
     * only then re-enables the switch.
     */
    public final void resetItem() {
        synchronized (lock) {
            viewModel.selectItem(itemPosition);
            viewModel.setMode(itemPosition);
            adapter.notifyDataSetChanged();
            viewModel.refreshItems();

            binding.selectorSwitch.setEnabled(true);
        }
    }

    public final void postUpdate() {
        if (listener != null) {
            // The vibration lasts 10 ms on Android Q and later, and 40 ms below Q. The cast
            // requires the host to be GlycoMain.
            long delay = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? 10 : 40;
            ((GlycoMain) listener).vibrate(delay);
        }
    }
}
