/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit's merged class carries, no ad logic. */
package adclient;

import com.google.android.gms.internal.ads.ws;

public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();
    public final ws adUtil = new ws();
    public final VersionInfo versionInfo = new VersionInfo();

    public static final class VersionInfo {
        public String version = "";
    }
}
