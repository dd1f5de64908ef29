/*
 * Builds a fresh banner view for the owning activity, makes it the only child of the activity's ad
 * container, sizes it from the container width and starts a load. BaseAdActivity removes this
 * runnable from the container's queued callbacks on destroy.
 */
package app.equalizer;

import android.view.View;

import app.ads.BannerRequest;
import app.ads.BannerView;
import app.request.RequestBuilder;

import io.github.zennozo.glycox.R;

public final class BannerAdLoader implements Runnable {
    public final BaseAdActivity owner;

    /// Banner ad loading runnable
    public BannerAdLoader(BaseAdActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        var owner = this.owner;
        owner.adView = new BannerView(owner.getApplicationContext());
        owner.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        owner.adView.setAdUnitId(owner.getString(R.string.banner_ad_id));

        owner.adView.removeAllViews();
        owner.adContainer.removeView(owner.adView);
        owner.adContainer.removeAllViews();
        owner.adContainer.addView(owner.adView);

        // getAdSize reads adContainer's width, so the container must still be set when this runs.
        var adSize = owner.getAdSize();
        owner.adView.setAdSize(adSize);

        var builder = new RequestBuilder(18);
        var adRequest = new BannerRequest(builder);
        owner.adView.load(adRequest);
    }
}
