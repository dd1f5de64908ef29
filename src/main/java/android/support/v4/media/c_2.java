/*
 * Thin static wrappers over platform calls for audio tracks, notifications, permissions, media
 * descriptions, network policy and text layout. Each one forwards its arguments unchanged, apart
 * from the fixed transfer mode and request code.
 */
package android.support.v4.media;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.net.Uri;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public abstract class c_2 {
    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder withStreamMode(AudioTrack.Builder builder) {
        // Mode 1 is AudioTrack.MODE_STREAM, so audio data is written in chunks during playback
        // rather than loaded once.
        return builder.setTransferMode(1);
    }

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static void doNothing() {
    }

    public static void requestPermissions(Activity activity, String[] strArr) {
        // 12345 is the request code handed back to the activity's permission result callback.
        activity.requestPermissions(strArr, 12345);
    }

    public static void setPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void isCleartextPermitted(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }
}
