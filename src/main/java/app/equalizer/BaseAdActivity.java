/*
 * Base activity that owns the banner ad view and its container, keeps the ad view's pause and
 * resume in step with the activity lifecycle, and computes the adaptive banner size. adContainer
 * must be set before adRunnable runs, because both the runnable and getAdSize read it. onDestroy
 * cancels any queued runnable, then tears down and nulls the container and the ad view, so later
 * lifecycle calls skip them.
 */
package app.equalizer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.nw0;
import com.google.android.gms.internal.ads.ws;

import app.ads.BannerSize;
import app.ads.BannerView;
import androidx.appcompat.app.AppCompatActivity;

import f1.c0_2;

import io.github.zennozo.glycox.glycohome.GlycoService;

public abstract class BaseAdActivity extends c0_2 implements ActivityHost {

    /**
     * Null until assigned, and null again after onDestroy.
     */
    public FrameLayout adContainer;
    public BannerView adView;
    public EqViewModel drawerState;
    /**
     * Created once per activity with this activity as its owner; onDestroy removes this same
     * instance from adContainer's callbacks.
     */
    public final BannerAdLoader adRunnable = new BannerAdLoader(this);

    public GlycoService service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView exists only after adRunnable has run and before onDestroy clears it.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad pauses before super.onPause, and in onResume it resumes after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (adContainer != null) {
            // Drops a pending adRunnable so it cannot build a new ad view after teardown.
            adContainer.removeCallbacks(adRunnable);
            adContainer.removeAllViews();

            adContainer = null;
        }

        if (adView != null) {
            adView.removeAllViews();
            adView.destroy();

            adView = null;
        }
        super.onDestroy();
    }

    /**
     * Width is the container width in dp, or the screen width while the container is unmeasured.
     * Height is picked by width band, capped at 90 and at 15% of the screen height in dp, and
     * never below 50.
     */
    public final BannerSize getAdSize() {
        int adWidthPixels;
        float density;
        if (Build.VERSION.SDK_INT >= 30) {
            Context context = this;
            Configuration configuration = context.getResources().getConfiguration();
            // densityDpi / 160 is the pixel-per-dp scale; for example, 420 dpi gives 2.625.
            density = configuration.densityDpi / 160f;
            getWindowManager().getCurrentWindowMetrics();
            adWidthPixels = adContainer.getWidth();
            // A width of 0 means the container has not been laid out yet, so the screen width
            // stands in.
            if (adWidthPixels == 0) {
                adWidthPixels = Math.round(configuration.screenWidthDp * density);
            }
        } else {
            Display display;
            display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            density = outMetrics.density;
            adWidthPixels = adContainer.getWidth();
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }
        }
        // Converts pixels to dp and truncates; for example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        var context = this.getApplicationContext();
        BannerSize defaultSize = BannerSize.DEFAULT;
        nw0 adsConfig = ws.b;
        int maxHeight;
        BannerSize adSize;
        int adWidth2 = 0;
        int maxHeight2 = -1;

        Resources resources;
        DisplayMetrics displayMetrics;
        if (context != null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            resources = context.getResources();
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
                // Screen height in dp. It stays -1 when the context, resources, metrics or
                // configuration are missing, and that yields BannerSize.INVALID.
                maxHeight2 = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            }
        }

        if (maxHeight2 == -1) {
            adSize = BannerSize.INVALID;
        } else {
            // Maximum ad height is 15% of available screen height
            int maxHeight3 = Math.min(90, Math.round(maxHeight2 * 0.15f));
            // Example: adWidth 411 falls to the last branch, giving round(411 / 320 * 50) = 64. On
            // an 800 dp tall screen the cap is min(90, 120) = 90, so the height stays 64.
            if (adWidth > 655) {
                adWidth2 = Math.round((adWidth / 728f) * 90f);
            } else if (adWidth > 632) {
                adWidth2 = 81;
            } else if (adWidth > 526) {
                adWidth2 = Math.round((adWidth / 468f) * 60f);
            } else if (adWidth > 432) {
                adWidth2 = 68;
            } else {
                adWidth2 = Math.round((adWidth / 320f) * 50f);
            }
            maxHeight = Math.min(adWidth2, maxHeight3);
            // Small widths are raised; for example, 280 dp gives round(43.75) = 44, which becomes
            // 50.
            if (maxHeight < 50) {
                maxHeight = 50;
            }
            adSize = new BannerSize(adWidth, maxHeight);
        }

        // Both the computed size and INVALID are flagged adaptive before return.
        adSize.adaptive = true;
        return adSize;
    }
}
