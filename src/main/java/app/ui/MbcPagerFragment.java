/*
 * Hosts a horizontal ViewPager2 of per-band pages with linked tabs. There is one page for each
 * center frequency reported by the service's equalizer target. onCreateView creates the binding,
 * onAttach stores the host, and onViewCreated uses both to build the adapter, tab mediator and
 * listeners. It then jumps to the page stored in GlycoService.mbcPage. onDestroyView undoes the
 * same wiring before clearing the binding.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.TabPagerBindingBase;

import app.equalizer.ActivityHost;

import app.limiter.Equalizer2;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

import java.util.List;

public class MbcPagerFragment extends Fragment {
    public static final int DEFAULT_PAGE = 0;
    public MbcPagerAdapter pagerAdapter;
    public TabPagerBindingBase binding;
    public ActivityHost host;

    public final BandPageCallback pageChangeCallback = new BandPageCallback(2, this);
    public final BandTabSelectedListener tabSelectedListener = new BandTabSelectedListener(this);
    public int pageCount;

    public TabLayoutMediator tabMediator;

    @Override
    public final void onDestroyView() {
        // The teardown order is: drop the adapter and page callback, remove the tab listener,
        // detach the mediator, then clear the binding. The binding is cleared last because every
        // earlier step goes through it.
        pagerAdapter = null;
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        binding.pager.setAdapter(null);

        binding.tabs.removeOnTabSelectedListener(tabSelectedListener);

        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }
        View view = getView();
        if(view instanceof ViewGroup)
            ((ViewGroup) view).removeAllViews();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The frequency array is cloned, so the tab strategy keeps a snapshot taken at view
        // creation. Its length fixes the page count, so five frequencies give five pages.
        float[] startup = ((Equalizer2) ((GlycoMain) host).service.dp10Controller.target).getCurrentCenterFreqs().clone();
        pageCount = startup.length;

        FragmentManager parent = getChildFragmentManager();
        LifecycleOwner viewOwner = getViewLifecycleOwner();

        // Child fragment manager and view lifecycle are used so that pages are destroyed together
        // with this view.
        pagerAdapter = new MbcPagerAdapter(parent, viewOwner.getLifecycle(), pageCount);
        // The pager does not restore its own position. The starting page comes from
        // GlycoService.mbcPage instead.
        binding.pager.setSaveEnabled(false);
        binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
        // Keeps one page on each side of the current page alive.
        binding.pager.setOffscreenPageLimit(1);
        binding.pager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        tabMediator = new TabLayoutMediator(
                binding.tabs, binding.pager, new BandTabStrategy(this, 4, startup));
        tabMediator.attach();

        // Removing the listener before adding it prevents a duplicate registration if the same
        // TabLayout is reused.
        binding.tabs.removeOnTabSelectedListener(tabSelectedListener);
        binding.tabs.addOnTabSelectedListener(tabSelectedListener);
        // smoothScroll is true, so the pager animates to the saved page rather than jumping.
        binding.pager.setCurrentItem(GlycoService.mbcPage, true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        host = (ActivityHost) context;
    }
    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        if (getArguments() != null) {
            getArguments().getString("param1");
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be assigned here, because onViewCreated and onDestroyView both use it
        // without a null check.
        binding = (TabPagerBindingBase) a1.f_2.Z0(inflater, R.layout.fragment_mbc_pager, container);
        binding.d1(getViewLifecycleOwner());
        return binding.h;
    }
    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach, so onViewCreated would fail if it ran without a new attach.
        host = null;
    }
}
