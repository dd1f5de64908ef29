/*
 * Supplies one MbcItemFragment per pager page, each told its own index through arguments. The page
 * count is fixed when the adapter is built.
 */
package app.ui;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.github.zennozo.glycox.gseekbarpager.comp.MbcItemFragment;

public final class MbcPagerAdapter extends FragmentStateAdapter {
    public final int pageCount;

    public MbcPagerAdapter(FragmentManager activity, Lifecycle lifecycle, int i) {
        super(activity, lifecycle);
        pageCount = i;
    }

    @Override
    public final int getItemCount() {
        return pageCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Each page reads its index from the "item_position" argument.
        MbcItemFragment fragment = new MbcItemFragment();
        Bundle args = new Bundle();
        args.putInt("item_position", position);
        fragment.setArguments(args);
        return fragment;
    }
}
