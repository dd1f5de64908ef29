/*
 * Receives binder callbacks for an app set id request and completes the waiting task. Transaction
 * 1 is read as an optional Status followed by an optional info parcel. A status code of zero or
 * less resolves the task with an n3.b_2 built from the info, and a positive code fails it with a
 * q3.d_2 wrapping the status. The stub expects its runtime class to be AppSetIdCallback, which
 * holds the completion source.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class AppSetCallbackStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 are offered to Binder's own handling first. Lower codes must carry
        // this interface's descriptor, or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Any code other than 1 is reported as not handled.
        if (code != 1) {
            return false;
        }
        // Transaction 1 carries the status and the app set id info for the pending task.
        Parcelable.Creator<Status> creator = Status.CREATOR;
        int token = ParcelHelper.initToken;
        // Each parcelable is preceded by an int presence flag, where 0 means null, so the two
        // reads must stay in this order.
        Status status = (Status) (data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data));
        n3.d_2 parcelInfo = (n3.d_2) ((data.readInt() == 0 ? null : (Parcelable) n3.d_2.CREATOR.createFromParcel(data)));
        // The cast throws ClassCastException for any subclass other than AppSetIdCallback.
        AppSetIdCallback callback = (AppSetIdCallback) this;
        n3.b_2 info = parcelInfo == null ? null : new n3.b_2(parcelInfo.j, parcelInfo.k);
        int statusCode = status.getStatusCode();
        i4.f_2 completion = callback.callback;
        // On a successful status with an absent info parcel, the task resolves to null.
        if (statusCode <= 0) {
            completion.a.f(info);
        } else {
            completion.a.e(new q3.d_2(status));
        }
        return true;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags);
    }
}
