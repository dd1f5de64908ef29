/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

import android.content.Context;
import android.content.SharedPreferences;

import app.consent.PrivacyOptionsStatus;

/**
 * The consent information. The stored "consent_status" decides whether ads may start (1 not
 * required, 3 obtained); the stand-in never asks for a form, so the privacy options are not
 * required.
 */
public class ConsentInfo {
    public final Storage storage;
    /** Whether a consent information update was requested. */
    public boolean f;

    public ConsentInfo(Context context) {
        storage = new Storage(context.getSharedPreferences("consent_info", Context.MODE_PRIVATE));
    }

    public boolean hasStoredConsent() {
        return f;
    }

    public PrivacyOptionsStatus getPrivacyOptionsStatus() {
        return PrivacyOptionsStatus.NOT_REQUIRED;
    }

    public static final class Storage {
        public final SharedPreferences preferences;
        public final SharedPreferences b;

        Storage(SharedPreferences preferences) {
            this.preferences = preferences;
            this.b = preferences;
        }
    }
}
