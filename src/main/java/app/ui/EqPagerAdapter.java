/*
 * Supplies the four pages of a ViewPager2 by position: 1 is an MbcPagerFragment, 2 a
 * LimiterFragment, 3 a FavoritesFragment, and 0 a PostEqFragment. The first two pages get a
 * "param1" argument string.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.FavoritesFragment;
import app.posteq.PostEqFragment;

public final class EqPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // The count is fixed at four, so createFragment is only asked for positions 0 to 3.
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 1) {
            MbcPagerFragment preEqFragment = new MbcPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "MbcFragment, Instance 2");
            preEqFragment.setArguments(bundle);
            return preEqFragment;
        }
        // Any position other than 1, 2 and 3 ends up at PostEqFragment, which with a count of four
        // means only position 0.
        if (position != 2) {
            if (position != 3) {
                int token = PostEqFragment.initToken;
                Log.d("PostEqFragment", "PostEqFragment newInstance");
                return new PostEqFragment();
            }
            return new FavoritesFragment();
        }
        // Position 2 is built like position 1, with its own "param1" text.
        LimiterFragment limiterFragment = new LimiterFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("param1", "LimiterFragment, Instance 3");
        limiterFragment.setArguments(bundle2);
        return limiterFragment;
    }

    public EqPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
