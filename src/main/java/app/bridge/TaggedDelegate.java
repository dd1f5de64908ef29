/*
 * Serves many unrelated callback roles from one class. Most methods cast the shared target field
 * to the type their role needs, so an instance works only for the methods that match the object it
 * was built with. The type tag changes behavior only in toString and f, and every other method
 * ignores it. Roles include a coordinator layout insets listener, a database open-helper factory,
 * webview init callbacks for signal collection and an app set ID task continuation. Others are
 * profile installer logging, a gain slider listener driving a dynamics processor, equalizer preset
 * access under two nested locks, a big-endian byte reader and fragment activity-result routing.
 */
package app.bridge;

import android.content.ClipData;
import android.content.Context;
import android.media.audiofx.DynamicsProcessing;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.q21;
import com.google.android.gms.internal.ads.zs;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import adsconfig.FlagRegistry;
import adsevents.PresetApplier;
import adsruntime.AppContext;
import api.ApiError;
import apiclient.ClientConnectionHandler;
import apiresult.ConnectionResultData;
import appset.AppSetManager;
import app.core.WidgetCallback;
import app.core.thread.ExecutorHolder;
import app.core.thread.ExecutorSupplier;
import app.core.thread.InlineExecutor;
import app.core.thread.Outcome;
import app.core.thread.Preconditions;
import app.core.thread.WrappingExecutor;
import app.equalizer.FavoriteRepository;
import app.limiter.Equalizer2;
import app.task.Task;
import app.task.TaskContinuation;
import connection.ConnectionFailedListener;
import controls.GainSliderController;
import coordinator.ChildLayoutParams;
import events.EventListener;
import fontstyle.StyleReader;
import androidx.core.provider.FontsContractCompat.FontInfo;
import fragment.FragmentHost;
import fragment.FragmentRegistry;
import fragment.HostedFragment;
import fragment.PendingResult;
import app.equalizer.ActivityHost;
import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;
import pager.PagerAccessibility;
import profile.DiagnosticsListener;
import room.OpenCallback;
import app.seekbar.SeekListener;
import signals.SignalGenerator;
import signals.WebViewHolder;
import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperFactory;
import sqlitehelper.FrameworkOpenHelper;
import androidx.core.util.ObjectsCompat;
import view.traversal.ContentInfoAccess;
import view.traversal.InsetsListener;
import view.traversal.SystemWindowSupport;
import view.traversal.ViewSupport;
import view.traversal.WindowInsetsData;
import view.traversal.WindowInsetsImpl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Multi-purpose delegate whose behavior is selected by its type tag. */
@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public class TaggedDelegate implements WidgetCallback, InsetsListener, StyleReader, ContentInfoAccess, ActivityResultCallback, AccessibilityViewCommand, DiagnosticsListener, OpenHelperFactory, q21, ConnectionFailedListener, TaskContinuation, EventListener, ExecutorSupplier, SeekListener {
    // Tag read by toString and f. With 5, toString prints the content-info form. With 16, f stores
    // its argument as the target, and with any other value f handles webview init success.
    public int type;
    // Object that each role casts to its own type; calling a method whose type does not match
    // fails with ClassCastException.
    public Object target;

    // Leaves target null until f is called, which for tag 16 stores its argument.
    public TaggedDelegate() {
        type = 16;
    }

    // These four accessors require target to be a ContentInfo, as the ContentInfo constructor
    // ensures.
    @Override public final int getFlags2() {return ((ContentInfo) target).getFlags();}

    @Override public final int getSource2() {return ((ContentInfo) target).getSource();}

    @Override public final ClipData getClip2() {return ((ContentInfo) target).getClip();}

    @Override public final ContentInfo getContentInfo() {return (ContentInfo) target;}

    // Only tag 5 prints the wrapped content info; every other tag uses Object's default text.
    @Override public final String toString() {
        switch (type) {
            case 5:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default:
                return super.toString();
        }
    }

    // Page scroll and page selection events are ignored.
    @Override public void onPageScrollStateChanged(int i) {
    }

    @Override public final WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Work is skipped when the insets equal the layout's last ones, so repeated dispatch of
        // the same insets triggers no relayout.
        if (!ObjectsCompat.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
            boolean hasTopInset = insets.getTop() > 0;
            // The layout draws only when there is a top inset or a background. For example, a top
            // inset of 24 clears willNotDraw even with no background, while 0 with no background
            // sets it.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            WindowInsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                // Walks the children that fit system windows, stopping at the first one with a
                // behavior once the insets report consumed.
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewSupport.animatorMap;
                    if (SystemWindowSupport.fitsSystemWindows(childAt)) {
                        if (((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            // Layout is requested only when the insets changed; the same insets object is returned
            // either way.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override public void onPageSelected(int i) {
    }

    @Override public final void onConnectionFailed(ConnectionResultData result) {
        ((ClientConnectionHandler) target).onConnectionFailed(result);
    }

    // Target is the Context. The callback is checked before the context, and a null or empty name
    // fails last. A valid config is copied into one with the no-backup directory flag set before
    // the helper is built.
    @Override public final OpenHelper create(OpenHelperConfig config) {
        Context context = (Context) target;
        String str = (String) config.name;
        OpenCallback callback = (OpenCallback) config.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        if (!TextUtils.isEmpty(str)) {
            OpenHelperConfig noBackupConfig = new OpenHelperConfig();
            noBackupConfig.context = context;
            noBackupConfig.name = str;
            noBackupConfig.callback = callback;
            noBackupConfig.useNoBackupDirectory = true;
            return new FrameworkOpenHelper((Context) noBackupConfig.context, (String) noBackupConfig.name, (OpenCallback) noBackupConfig.callback, noBackupConfig.useNoBackupDirectory);
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }

    // Failure path of webview init: it reports the error and logs an sgf event with the error
    // message and the current retry count.
    @Override public final void G0(Throwable th) {
        AppContext.instance.crashReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalGenerator generator = (SignalGenerator) target;
        PresetApplier.logEvent(generator.logContext, generator.logTarget, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("sgi_rn", Integer.toString(((SignalGenerator) target).initRetryCount.get())));
        zs.e("Failed to initialize webview for loading SDKCore. ", th);
        // Retries only while the flag read under y8 is on and init has not succeeded.
        // getAndIncrement counts attempts: with a limit of 3, retries run at counts 0, 1 and 2,
        // and the fourth failure stops.
        if (((Boolean) FlagRegistry.instance.flags.get(if_.y8)).booleanValue() && !((SignalGenerator) target).initialized.get()) {
            if (((SignalGenerator) target).initRetryCount.getAndIncrement() < ((Integer) FlagRegistry.instance.flags.get(if_.z8)).intValue()) {
                ((SignalGenerator) target).retryInitialize();
            }
        }
    }

    // Target is the AppSetManager. Successful or cancelled tasks pass through unchanged, as do
    // errors that are not ApiError or that carry any other status code.
    @Override public final Object then(Task task) {
        AppSetManager appSetManager = (AppSetManager) target;
        Task result = task;
        if (!task.isSuccessful() && !task.canceled) {
            Exception error = task.getException();
            if (error instanceof ApiError) {
                int statusCode = ((ApiError) error).status.statusCode;
                // These four codes fall back to the manager's cached value instead of failing.
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    result = appSetManager.cache.load();
                } else if (statusCode == 43000) {
                    // Replace the internal error with a more descriptive message
                    Exception internalError = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    Task failed = new Task();
                    failed.setException(internalError);
                    result = failed;
                } else if (statusCode == 15) {
                    // Returns directly rather than through result, which has the same effect as
                    // the other branches.
                    Exception timeoutError = new Exception("The operation to get app set ID timed out. Please try again later.");
                    Task failed = new Task();
                    failed.setException(timeoutError);
                    return failed;
                }
            }
        }
        return result;
    }

    // Target is an AtomicReference holding the latest outcome; each call overwrites the previous
    // one.
    @Override public final void deliver(Outcome outcome) {
        ((AtomicReference) target).set(outcome);
    }

    // Maps the installer result code to its name for logging; 9 and unknown codes give an empty
    // message.
    @Override public final void onResultReceived(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6 to 8 log at error level with obj as the cause, so obj must then be a Throwable
        // or null; all other codes log at debug level.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    @Override public final void onCompressedProfileDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    // Target is the pager's accessibility helper. It moves back one page from the view's current
    // item with smooth scroll, e.g. from 3 to 2, but only if user input is enabled on the helper's
    // pager. It returns true even when nothing moved.
    @Override public final boolean perform(View view, CommandArguments arguments) {
        ViewPager2 pager = (ViewPager2) view;
        PagerAccessibility pagerAccessibility = (PagerAccessibility) target;
        int currentItem = pager.getCurrentItem() - 1;
        ViewPager2 viewPager2 = pagerAccessibility.pager;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(currentItem, true);
        }
        return true;
    }

    // Re-enables host page swiping when the drag on the slider ends.
    @Override public final void onStopTouch() {
        GainSliderController controller = (GainSliderController) target;
        controller.tracking = false;
        ActivityHost host = controller.host;
        if (host != null) {
            ((GlycoMain) host).setSwipeEnabled(true);
        }
    }

    // Marks a drag in progress and disables host swiping, so the drag is not taken as a page
    // swipe.
    @Override public final void onStartTouch() {
        GainSliderController controller = (GainSliderController) target;
        controller.tracking = true;
        ActivityHost host = controller.host;
        if (host != null) {
            ((GlycoMain) host).setSwipeEnabled(false);
        }
    }

    @Override public final void onProgressChanged(int progress) {
        // Ignores repeated values and changes made while no drag is in progress, so only user
        // drags apply gain and vibrate.
        if (((GainSliderController) target).lastProgress != progress) {
            GainSliderController controller = (GainSliderController) target;
            if (controller.tracking) {
                controller.lastProgress = progress;
                // Progress maps to an input gain in half-dB steps starting at -20 dB
                float gain = progress / 2.0F - 20.0F;
                // Sets the gain under the service monitor and then its stateLock. This updates the
                // stored value and, if one exists, the live dynamics processor. Processor errors
                // are printed and the stored value is kept.
                GlycoService service = ((GainSliderController) target).service;
                if (service != null) {
                    synchronized (service) {
                        synchronized (service.stateLock) {
                            service.setInputGain(gain);
                            DynamicsProcessing processing = service.dynamicsProcessing;
                            if (processing != null) {
                                try {
                                    processing.setInputGainAllChannelsTo(gain);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                GainSliderController current = (GainSliderController) target;
                GlycoService currentService = current.service;
                // Each change gives a short haptic tick, but only while the service is running and
                // a host is attached. The duration depends on whether the SDK is at least 26.
                if (currentService != null && current.host != null && GlycoService.serviceRunning) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        ((GlycoMain) ((GainSliderController) target).host).vibrate(10L);
                    } else {
                        ((GlycoMain) ((GainSliderController) target).host).vibrate(20L);
                    }
                }
                // Progress 0, 40 and 80 map to -20, 0 and +20 dB, and each gets an extra pulse: 50
                // ms up to SDK 28 and 10 ms from 29.
                if (progress == 0 || progress == 80 || progress == 40) {
                    ActivityHost host = ((GainSliderController) target).host;
                    if (host != null) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk <= 28) {
                            ((GlycoMain) host).vibrate(50L);
                        }
                        if (sdk >= 29) {
                            ((GlycoMain) ((GainSliderController) target).host).vibrate(10L);
                        }
                    }
                }
            }
        }
    }

    // Returns a new wrapper around the shared inline executor on every call, after requireNonNull
    // checks the executor.
    @Override public final Object get() {
        InlineExecutor executor = ExecutorHolder.inline;
        Preconditions.requireNonNull(executor);
        return new WrappingExecutor(executor);
    }

    // Every equalizer method here takes the equalizer's monitor and then its lock, in that order,
    // which keeps them from deadlocking against each other. This one syncs, then returns a copy of
    // slot 28 as JSON. Slot 28 is the one setCustomLevels writes and isAvailable tests.
    public final String getLabel() {
        Equalizer2 equalizer2 = (Equalizer2) target;
        synchronized (equalizer2) {
            synchronized (equalizer2.lock) {
                Gson gson = new Gson();
                equalizer2.sync();
                return gson.toJson(Equalizer2.presetLevels[28].clone());
            }
        }
    }

    /** Waits until no other thread holds the equalizer locks. */
    public final void init() {
        Equalizer2 equalizer2 = (Equalizer2) target;
        synchronized (equalizer2) {
            synchronized (equalizer2.lock) {
            }
        }
    }

    // Returns the name at i when 0 <= i < getSdkLevel(), otherwise an empty string; e.g. with a
    // level of 10, i = 10 gives an empty string.
    public final String getPreName(int i) {
        Equalizer2 equalizer2 = (Equalizer2) target;
        synchronized (equalizer2) {
            synchronized (equalizer2.lock) {
                if (i >= 0) {
                    if (i < equalizer2.getSdkLevel()) {
                        return (String) equalizer2.allNames.get(i);
                    }
                }
                return "";
            }
        }
    }

    // Target is unused here; the weight and italic values come from the FontInfo passed in.
    @Override public final int getStartIndex(Object obj) {
        return ((FontInfo) obj).getWeight();
    }

    @Override public final boolean hasFlag(Object obj) {
        return ((FontInfo) obj).isItalic();
    }

    // Rebuilds the band items when their count differs from bandCount, then returns the shared
    // list itself, which callers read outside the locks.
    public final List getPresetList() {
        Equalizer2 equalizer2 = (Equalizer2) target;
        synchronized (equalizer2) {
            synchronized (equalizer2.lock) {
                if (equalizer2.bandItems.size() != Equalizer2.bandCount) {
                    equalizer2.rebuildBandItems();
                }
                return equalizer2.bandItems;
            }
        }
    }

    public final FragmentRegistry getManager() {
        return ((FragmentHost) target).manager;
    }

    public final void refreshManager() {
        ((FragmentHost) target).manager.refresh();
    }

    // Stores a copy, so later edits to the caller's array do not change slot 28. It then saves the
    // copy as JSON to private shared preferences, and apply writes it asynchronously.
    public final void setCustomLevels(Context context, int[] iArr) {
        Equalizer2 equalizer2 = (Equalizer2) target;
        synchronized (equalizer2) {
            synchronized (equalizer2.lock) {
                equalizer2.sync();
                Equalizer2.presetLevels[28] = (int[]) iArr.clone();
                context.getSharedPreferences("pref_dp10_postEq_setting", 0).edit().putString("dp10_custom_band_level", new Gson().toJson(Equalizer2.presetLevels[28])).apply();
            }
        }
    }

    public final void selectPreset(int level) {
        Equalizer2 equalizer2 = (Equalizer2) target;
        synchronized (equalizer2) {
            synchronized (equalizer2.lock) {
                // Writes the static preset number, so the choice is shared by every equalizer
                // instance.
                Equalizer2.presetNumber = level;
            }
        }
    }

    public final boolean isAvailable() {
        Equalizer2 equalizer2 = (Equalizer2) target;
        synchronized (equalizer2) {
            synchronized (equalizer2.lock) {
                // True only when the current preset is slot 28; the number is read before sync
                // runs.
                int presetNumber = equalizer2.getPresetNumber();
                equalizer2.sync();
                return presetNumber == 28;
            }
        }
    }

    // Tag 16 uses this as a setter for target. Other tags treat obj as the initialized webview and
    // log success. When the y8 flag is on, they also log an sgs event with the retry count and set
    // initialized, which stops G0 from retrying.
    @Override public final void f(Object obj) {
        switch (this.type) {
            case 16:
                this.target = obj;
                return;
            default:
                WebViewHolder webViewHolder = (WebViewHolder) obj;
                zs.b("Initialized webview successfully for SDKCore.");
                if (((Boolean) FlagRegistry.instance.flags.get(if_.y8)).booleanValue()) {
                    SignalGenerator generator = (SignalGenerator) target;
                    PresetApplier.logEvent(generator.logContext, generator.logTarget, "sgs", new Pair("sgi_rn", Integer.toString(generator.initRetryCount.get())));
                    ((SignalGenerator) target).initialized.set(true);
                }
                return;
        }
    }

    public TaggedDelegate(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    // getClass() throws NullPointerException for a null contentInfo, so a null is rejected before
    // it is stored.
    public TaggedDelegate(ContentInfo contentInfo) {
        this.type = 5;
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    // Tag 25, with the toggle group as target.
    public TaggedDelegate(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(25, materialButtonToggleGroup);
    }

    // order changes the buffer itself, so this switches the caller's buffer to big-endian and
    // multi-byte reads take the most significant byte first.
    public TaggedDelegate(ByteBuffer byteBuffer) {
        this.type = 8;
        this.target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public final long readUnsignedInt() {
        // Masking drops sign extension: bytes FF FF FF FF read as -1 and become 4294967295.
        return ((ByteBuffer) target).getInt() & 4294967295L;
    }

    public final void skip(int i) {
        // Moves the position by i bytes, backwards if i is negative. A resulting position past the
        // limit or below zero makes position throw IllegalArgumentException.
        Object targetBuffer = this.target;
        ((ByteBuffer) targetBuffer).position(((ByteBuffer) targetBuffer).position() + i);
    }

    @Override public final void onReset() {
    }

    // Target is the fragment registry. Takes the most recently added pending request and delivers
    // the result to the fragment with its stored id.
    @Override public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        FragmentRegistry registry = (FragmentRegistry) target;
        PendingResult pending = (PendingResult) registry.pendingResults.pollLast();
        // If there is no pending request, or no fragment for the stored id, the result is logged
        // and dropped.
        if (pending == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        FavoriteRepository favoriteRepository = registry.repository;
        String str = pending.fragmentId;
        HostedFragment fragment = favoriteRepository.findById(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
            return;
        }
        int resultCode = result.getResultCode();
        fragment.onActivityResult(pending.requestCode, resultCode, result.getData());
    }
}
