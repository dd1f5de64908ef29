package app.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.u_2;

import app.dialog.StorageFragment;

import f1.r0_2;
import f1.z_2;

import posteq.PostEqFragment;

public final class EqPagerAdapter extends g2.d_2 {
    @Override
    public final int a() {
        // Must match the positions handled in m: 0 to 3.
        return 4;
    }

    @Override
    public final z_2 m(int position) {
        if (position == 1) {
            PreEqFragment preEqFragment = new PreEqFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "MbcFragment, Instance 2");
            preEqFragment.Q(bundle);
            return preEqFragment;
        }
        // Position 0 and any other position outside 1 to 3 fall through to a new PostEqFragment.
        if (position != 2) {
            if (position != 3) {
                int token = PostEqFragment.initToken;
                Log.d("PostEqFragment", "PostEqFragment newInstance");
                return new PostEqFragment();
            }
            return new StorageFragment();
        }
        LimiterFragment limiterFragment = new LimiterFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("param1", "LimiterFragment, Instance 3");
        limiterFragment.Q(bundle2);
        return limiterFragment;
    }

    public EqPagerAdapter(r0_2 fragmentManager, u_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
