package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import f1.f_2;
import f1.h1_2;
import f1.r0_2;
import f1.z_2;

import f5.h_2;
import f5.l_2;

import g2.b_2;

import app.binding.TabPagerBindingBase;

import app.equalizer.ActivityHost;

import app.limiter.Equalizer2;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

import java.util.List;

public class MbcPagerFragment extends z_2 {
    public static final int DEFAULT_PAGE = 0;
    public MbcPagerAdapter pagerAdapter;
    public TabPagerBindingBase binding;
    public ActivityHost host;

    public final b_2 pageChangeCallback = new b_2(2, this);
    public final h_2 tabSelectedListener = new h_2(this);
    public int pageCount;

    public l_2 tabMediator;

    @Override
    public final void A() {
        pagerAdapter = null;
        ((List<ViewPager2.OnPageChangeCallback>) binding.pager.l.b).remove(pageChangeCallback);
        binding.pager.setAdapter(null);

        binding.tabs.U.remove(tabSelectedListener);

        if (tabMediator != null) {
            // Detaches the tab mediator from the tabs and pager so it holds no reference to them
            // after the view is gone.
            tabMediator.b();
            tabMediator = null;
        }
        View view = this.N;
        if(view instanceof ViewGroup)
            ((ViewGroup) view).removeAllViews();
        this.L = true;
        binding = null;
    }

    @Override
    public final void D() {
        this.L = true;
    }

    @Override
    public final void E() {
        this.L = true;
    }

    @Override
    public final void H() {
        this.L = true;
    }

    @Override
    public final void I(View view) {
        // The page count is set by the number of bands the MBC effect reports. The array is cloned
        // so later changes to the effect do not alter the tab titles built from it.
        float[] startup = ((Equalizer2) ((GlycoMain) host).service.effectChain.mbcEffect).getBands().clone();
        pageCount = startup.length;

        r0_2 parent = j();
        h1_2 viewOwner = o();
        // makes sure the view lifecycle exists before it is read
        viewOwner.d();

        pagerAdapter = new MbcPagerAdapter(parent, viewOwner.n, pageCount);
        // Saving is disabled, so the pager does not restore a page on recreation; the page is set
        // explicitly below.
        binding.pager.setSaveEnabled(false);
        binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.pager.setAdapter(pagerAdapter);
        ((List) binding.pager.l.b).add(pageChangeCallback);
        binding.pager.setOffscreenPageLimit(1);
        binding.pager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        tabMediator = new l_2(
                binding.tabs, binding.pager, new f_2(this, 4, startup));
        tabMediator.a();

        // Guards against adding the listener twice when the view is recreated without A() having
        // removed it.
        if (!binding.tabs.U.contains(tabSelectedListener)) {
            binding.tabs.U.add(tabSelectedListener);
        }
        // Jumps to the page stored in the service with smooth scrolling.
        binding.pager.b(GlycoService.unusedCounterZ, true);
    }

    @Override
    public final void w(Context context) {
        super.w(context);
        host = (ActivityHost) context;
    }
    @Override
    public final void x(Bundle b) {
        super.x(b);
        if (o != null) {
            o.getString("param1");
        }
    }
    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        binding = (TabPagerBindingBase) a1.f_2.Z0(inflater, R.layout.fragment_mbc_pager, container);
        binding.d1(o());
        return binding.h;
    }
    @Override
    public final void z() {
        this.L = true;
        host = null;
    }
}
