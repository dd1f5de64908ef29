package app.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.c1_2;

import f1.z_2;

import io.github.zennozo.glycox.R;

import app.equalizer.EqViewModel;
import app.equalizer.VolumeObserver;

import app.core.m_2;

import panels.ControllerPanel;
import panels.LegacyColorPanel;

/**
 * This page holds a colour panel and a controller panel, keeping EqViewModel's colorIndexLive in
 * step with the music stream volume.
 */
public class GlycoController extends z_2 {
    
    public final m_2 observer = new m_2(26, this);
    
    public VolumeObserver volumeObserver;
    
    public ControllerPanel holder;
    
    public LegacyColorPanel leftHolder;
    
    public LegacyColorPanel leftHolderLegacy;
    
    public EqViewModel viewModel;
    
    public Context context;
    
    @Override
    final public void A() {
        L = true;
        // This must match the SDK check in y, because only that field was created.
        if (Build.VERSION.SDK_INT >= 29) {
            leftHolder.release();
            leftHolder = null;
        } else {
            leftHolderLegacy.release();
            leftHolderLegacy = null;
        }
        holder.release();
        holder = null;
        View view = N;
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }
    
    @Override
    final public void G() {
        L = true;
        volumeObserver = new VolumeObserver(this, context, new Handler(Looper.getMainLooper()));
        // This is registered here and unregistered in H; changes under Settings.System reach the
        // observer on the main thread.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        AudioManager manager = (AudioManager) context.getSystemService("audio");
        if (manager != null) {
            // Stream 3 is AudioManager.STREAM_MUSIC; reseeding on resume picks up changes made
            // while paused.
            int volume = manager.getStreamVolume(3);
            EqViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.colorIndexLive.j(volume);
            }
        }
    }
    
    @Override
    final public void H() {
        L = true;
        // volumeObserver is only created in G, so this must follow a G.
        context.getContentResolver().unregisterContentObserver(volumeObserver);
    }
    
    @Override
    final public void w(Context c) {
        super.w(c);
        context = c;
        // This is fetched here because x and G read viewModel and skip their work when it is null.
        viewModel = (EqViewModel) new i.d_2((c1_2) L()).l(EqViewModel.class);
        AudioManager manager = (AudioManager) context.getSystemService("audio");
        if (manager != null) {
            manager.getStreamMaxVolume(3);
            int volume = manager.getStreamVolume(3);
            viewModel.colorIndexLive.j(volume);
        }
    }
    
    @Override
    final public void x(Bundle bundle) {
        super.x(bundle);
        if (o != null) {
            o.getString("param1");
        }
        EqViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // With this fragment as owner; z removes the same observer explicitly.
            viewModel.colorIndexLive.e(this, observer);
        }
    }
    
    @Override
    final public View y(LayoutInflater layoutInflater, ViewGroup parent) {
        final View v;
        if (Build.VERSION.SDK_INT >= 29) {
            v = layoutInflater.inflate(R.layout.fragment_dp_second, parent, false);
            leftHolder = new LegacyColorPanel(context, v, 2);
            holder = new ControllerPanel(context, v);
        } else {
            v = layoutInflater.inflate(R.layout.fragment_second, parent, false);
            leftHolderLegacy = new LegacyColorPanel(context, v, 1);
            holder = new ControllerPanel(context, v);
        }
        return v;
    }
    
    @Override
    final public void z() {
        L = true;
        EqViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.colorIndexLive.i(observer);
        }
        context = null;
        // Cleared only after the observer is removed, since that needs the view model.
        this.viewModel = null;
    }
}
