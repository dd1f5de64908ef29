/*
 * Hands msg.obj to w_2.z for codes 0 and 1; other codes return false, leaving the message to the
 * Handler itself.
 */
package app.message;

import androidx.lifecycle.w_2;

public final class MessageCallback implements android.os.Handler.Callback {
	@Override
	public final boolean handleMessage(android.os.Message msg) {
		if (msg.what == 0) {
			w_2.z(msg.obj);
			throw null;
		}
        if (msg.what != 1) {
            return false;
        }
        w_2.z(msg.obj);
        throw null;
	}
}
