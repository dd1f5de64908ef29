/*
 * Tests of what the main screen asks for at start: the notification permission, the consent that
 * gates the banner, the banner size, the privacy options item and the player button. The
 * answerNotificationRequest helper replays the screen's last permission request with a chosen
 * result and returns how many notifications the manager then holds. Because it cancels all
 * notifications first, that count reflects only what the screen posts after the answer. The
 * consent tests set or read the consent_info preferences around host.start and then inspect the ad
 * container.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import app.ads.BannerSize;
import app.ads.BannerView;

import apphost.AppHost;

import io.github.zennozo.glycox.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the screen asks for at start: consent and the banner, and the notification permission. */
@RunWith(RobolectricTestRunner.class)
public class StartupPromptsTest {
    private final AppHost host = new AppHost();

    @After
    public void leave() {
        host.stop();
    }

    private int answerNotificationRequest(GlycoMain main, int grant) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        // The screen's latest request must ask for POST_NOTIFICATIONS first.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // On a grant the shadow app is also given the permission, so later permission checks
            // agree with the result handed to the screen.
            Shadows.shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        // The result is handed back with the request's own code and permissions, as the framework
        // would after the system prompt.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant});
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(manager).size();
    }

    @Test
    public void grantedNotificationPermissionShowsTheNotification() {
        GlycoMain main = host.start();
        assertEquals(1, answerNotificationRequest(main, PackageManager.PERMISSION_GRANTED));
        // A grant posts exactly one notification and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deniedNotificationPermissionExplainsItOnce() {
        GlycoMain main = host.start();
        // A denial posts nothing and shows a dialog whose message is the denied-permission
        // description.
        assertEquals(0, answerNotificationRequest(main, PackageManager.PERMISSION_DENIED));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.post_notification_permission_description_denied), message.getText().toString());
    }

    @Test
    public void consentLetsTheBannerLoadIntoItsContainer() {
        GlycoMain main = host.start();
        // After start the stored consent status is 1, ads are started, and the container's first
        // child is a loaded banner with the configured unit id and a size.
        assertEquals(1, host.app.getSharedPreferences("consent_info", Context.MODE_PRIVATE).getInt("consent_status", 0));
        assertTrue(main.adsStarted.get());
        ViewGroup container = main.findViewById(R.id.ad_view_container);
        BannerView banner = (BannerView) container.getChildAt(0);
        assertTrue(banner.loaded);
        assertEquals(main.getString(R.string.banner_ad_id), banner.adUnitId);
        assertNotNull(banner.adSize);
    }

    @Test
    public void aStoredConsentRequirementStartsNoAds() {
        // A stored status of 2 is written before start, and the screen must then start no ads and
        // leave the container empty.
        host.app.getSharedPreferences("consent_info", Context.MODE_PRIVATE).edit().putInt("consent_status", 2).commit();
        GlycoMain main = host.start();
        assertFalse(main.adsStarted.get());
        ViewGroup container = main.findViewById(R.id.ad_view_container);
        assertEquals(0, container.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theBannerTakesTheContainerWidthAndAHeightForIt() {
        BannerSize size = host.start().getAdSize();
        // At 360dp wide the banner takes the full 360 width and a height of 56.
        assertEquals(360, size.width);
        assertEquals(56, size.height);
    }

    @Test
    @Config(qualifiers = "w700dp-h300dp")
    public void theBannerHeightStaysWithinTheScreenAndAtLeast50() {
        BannerSize size = host.start().getAdSize();
        assertEquals(700, size.width);
        // At 700dp wide and 300dp high the banner is 700 wide but only 50 high, the floor the
        // height may not go below.
        assertEquals(50, size.height);
    }

    @Test
    public void privacyOptionsReachTheConsentFormStandIn() {
        GlycoMain main = host.start();
        main.settingButton.performClick();
        MenuBuilder menu = (MenuBuilder) main.optionsMenuHelper.executor;
        // The privacy options item is reached the same way as the other menu items, and its result
        // is read from the latest toast.
        menu.performItemAction(menu.findItem(R.id.gdpr_privacy_options), 0);
        ShadowLooper.idleMainLooper();
        assertEquals("The privacy options form is not required.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerButtonOpensAMusicApp() {
        GlycoMain main = host.start();
        main.playButton.performClick();
        android.content.Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        // The player button starts an intent whose selector carries the music app category, so any
        // music app can take it.
        assertTrue(intent.getSelector().hasCategory(android.content.Intent.CATEGORY_APP_MUSIC));
    }
}
