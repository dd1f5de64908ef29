/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries. */
package connection;

import apiresult.ConnectionResultData;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResultData result);
}
