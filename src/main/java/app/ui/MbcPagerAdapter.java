package app.ui;

import android.os.Bundle;

import androidx.lifecycle.u_2;

import f1.r0_2;
import f1.z_2;

import g2.d_2;

import io.github.zennozo.glycox.gseekbarpager.comp.MbcItemFragment;

/**
 * Supplies one MbcItemFragment per MBC band; pageCount is fixed when the adapter is built.
 */
public final class MbcPagerAdapter extends d_2 {
    public final int pageCount;

    public MbcPagerAdapter(r0_2 activity, u_2 lifecycle, int i) {
        super(activity, lifecycle);
        pageCount = i;
    }

    @Override
    public final int a() {
        return pageCount;
    }

    @Override
    public final z_2 m(int position) {
        MbcItemFragment fragment = new MbcItemFragment();
        Bundle args = new Bundle();
        // Each page reads its band index from this argument.
        args.putInt("item_position", position);
        fragment.Q(args);
        return fragment;
    }
}
