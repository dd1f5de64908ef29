/*
 * Shows a controller panel and a color panel and keeps an activity-scoped EqViewModel's
 * colorIndexLive in step with the volume of audio stream 3. onAttach fetches the view model and
 * seeds it with the current volume, onCreate subscribes the DispatchAdapter to it, and onDetach
 * unsubscribes and drops both the context and the view model. Between onStart and onStop a
 * VolumeObserver watches system settings on the main thread, and onStart re-reads the volume,
 * which may have changed while the fragment was stopped.
 */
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

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import io.github.zennozo.glycox.R;

import app.equalizer.EqViewModel;
import app.equalizer.VolumeObserver;

import app.core.DispatchAdapter;

import panels.ControllerPanel;
import panels.LegacyColorPanel;

public class GlycoController extends Fragment {
    
    /**
     * A single instance per fragment, so onDetach removes exactly the observer that onCreate
     * added.
     */
    public final DispatchAdapter observer = new DispatchAdapter(26, this);
    
    public VolumeObserver volumeObserver;
    
    public ControllerPanel holder;
    
    public LegacyColorPanel leftHolder;
    
    public LegacyColorPanel leftHolderLegacy;
    
    public EqViewModel viewModel;
    
    public Context context;
    
    @Override
    final public void onDestroyView() {
        super.onDestroyView();
        if (Build.VERSION.SDK_INT >= 29) {
            leftHolder.release();
            leftHolder = null;
        } else {
            leftHolderLegacy.release();
            leftHolderLegacy = null;
        }
        holder.release();
        holder = null;
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }
    
    @Override
    final public void onStart() {
        super.onStart();
        // A new observer is created on each start and its callbacks run on the main looper; onStop
        // must unregister this same instance.
        volumeObserver = new VolumeObserver(this, context, new Handler(Looper.getMainLooper()));
        // The true flag also reports changes to descendant URIs under Settings.System, not only
        // the root URI.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        AudioManager manager = (AudioManager) context.getSystemService("audio");
        if (manager != null) {
            int volume = manager.getStreamVolume(3);
            EqViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.colorIndexLive.setValue(volume);
            }
        }
    }
    
    @Override
    final public void onStop() {
        super.onStop();
        context.getContentResolver().unregisterContentObserver(volumeObserver);
    }
    
    @Override
    final public void onAttach(Context c) {
        super.onAttach(c);
        context = c;
        // Scoped to the activity, so other fragments of that activity share this EqViewModel;
        // onAttach runs before onCreate, so the observe call there finds it set.
        viewModel = (EqViewModel) new ViewModelProvider(requireActivity()).get(EqViewModel.class);
        AudioManager manager = (AudioManager) context.getSystemService("audio");
        if (manager != null) {
            manager.getStreamMaxVolume(3);
            int volume = manager.getStreamVolume(3);
            viewModel.colorIndexLive.setValue(volume);
        }
    }
    
    @Override
    final public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
        }
        EqViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Observing with the fragment rather than the view lifecycle owner keeps the
            // subscription across view recreation until onDetach removes it.
            viewModel.colorIndexLive.observe(this, observer);
        }
    }
    
    @Override
    final public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        final View v;
        if (Build.VERSION.SDK_INT >= 29) {
            v = layoutInflater.inflate(R.layout.fragment_dp_second, parent, false);
            // API 29+ puts index 2 into leftHolder, the older layout index 1 into
            // leftHolderLegacy; onDestroyView checks the same threshold to release the right one.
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
    final public void onDetach() {
        super.onDetach();
        EqViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.colorIndexLive.removeObserver(observer);
        }
        context = null;
        this.viewModel = null;
    }
}
