/*
 * Holds the completion source that AppSetCallbackStub resolves, and attaches itself under the
 * callback interface descriptor.
 */
package appset;

public final class AppSetIdCallback extends AppSetCallbackStub {
    public final i4.f_2 callback;

    public AppSetIdCallback(i4.f_2 completionSource) {
        this.callback = completionSource;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
