/* Stand-in (Google Mobile Ads SDK): the ads SDK is not served; part of a plain stand-in that lets the app's ads code run: no network, and the banner is a placeholder view. */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The banner: a placeholder that shows a plain labelled box of the banner's size once loaded. */
public class BannerView extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public boolean loaded;
    public boolean paused;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Unlike the Mobile Ads AdView, no ad is fetched and the request is ignored; only a labelled
     * grey box appears.
     */
    public void load(BannerRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new FrameLayout.LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density), Gravity.CENTER));
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loaded = true;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        loaded = false;
    }
}
