/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries. */
package apiclient;

import apiresult.ConnectionResultData;

public interface ClientConnectionHandler {
    void onConnectionFailed(ConnectionResultData result);
}
