/*
 * Holds eight untyped fields whose roles depend on how the instance was built. The Context
 * constructor fills them with calendar styles and a Paint. create() fills them with a context, an
 * executor, config and two background tasks, and the parameter methods later read those tasks
 * through another instance. The static helpers treat the fields as weak references to the main
 * activity and its dialogs, guarded by the lock field and the shared Preconditions.busy flag. As
 * an ActionHandler, the class turns consent-form actions into listener callbacks, intents and
 * executor jobs.
 */
package android.support.v4.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import adclient.ConfigHolder;

import com.google.android.gms.internal.ads.aa;
import com.google.android.gms.internal.ads.fv0;
import com.google.android.gms.internal.ads.g8;
import com.google.android.gms.internal.ads.gv0;
import com.google.android.gms.internal.ads.io0;
import com.google.android.gms.internal.ads.kk0;
import com.google.android.gms.internal.ads.kv0;
import com.google.android.gms.internal.ads.l9;
import com.google.android.gms.internal.ads.lv0;
import com.google.android.gms.internal.ads.mv0;
import com.google.android.gms.internal.ads.nv0;
import com.google.android.gms.internal.ads.oo0;
import com.google.android.gms.internal.ads.r9;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.ws;
import com.google.android.material.datepicker.MaterialCalendar;

import dispatch.IndexedRunnable;

import consent.ActionHandler;
import consent.ActivityLauncher;
import consent.ConsentForm;
import consent.ContextHolder;
import consent.FormLoadListener;
import consent.HandlerExecutor;
import com.google.android.material.resources.MaterialAttributes;
import app.core.thread.Preconditions;
import consent.ResultSource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dialogs.PrivacyDialog;
import dialogs.ThemeDialog;
import dialogs.VersionDialog;

import ui.ControllerHolder;

import tasks.CompleteListener;
import tasks.LimiterModel;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;

import com.google.android.material.resources.MaterialResources;

import callbacks.ResultCallback;

import app.equalizer.ToastCallback;

import util.ItemStyle;
import util.TaskRunnable;

import androidx.appcompat.view.menu.MenuBuilder;

import actions.ActionTask;

import checks.Guards;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class b_2 implements ActionHandler {
    // Each constructor or factory stores different kinds of objects in these fields.
    public Object lock;
    /**
     * create() stores the ExecutorService here and runWithExecutor() casts it back to Executor,
     * while handleAction() treats the same field as an ActivityLauncher.
     */
    public Object executor;
    public Object activityRef;
    public Object backgroundExecutor;
    public Object themeDialogRef;
    public Object aboutDialogRef;
    /**
     * create() stores the kv0(vh, 1) task here; collectParams() reads it through another instance
     * and prefers its result over the mv0 value once it succeeds.
     */
    public Object paint;
    /**
     * For create()-built instances this holds a LimiterModel read by collectDeviceSignals();
     * handleAction() instead treats it as the ConsentForm, and collectParams() treats it as a u_2.
     */
    public Object policyDialogRef;

    public b_2(Context context) {
        // Resolves the calendar style attribute, which throws if the theme lacks it, and reads the
        // MaterialCalendar styleable from that style; each getResourceId below falls back to 0
        // when its entry is unset.
        TypedArray typedArray = context.obtainStyledAttributes(
                MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()),
                R.styleable.MaterialCalendar);
        this.lock = ItemStyle.create(context, typedArray.getResourceId(4, 0));
        this.policyDialogRef = ItemStyle.create(context, typedArray.getResourceId(2, 0));
        this.executor = ItemStyle.create(context, typedArray.getResourceId(3, 0));
        this.activityRef = ItemStyle.create(context, typedArray.getResourceId(5, 0));
        ColorStateList resolveColor = MaterialResources.getColorStateList(context, typedArray, 7);
        this.backgroundExecutor = ItemStyle.create(context, typedArray.getResourceId(9, 0));
        this.themeDialogRef = ItemStyle.create(context, typedArray.getResourceId(8, 0));
        this.aboutDialogRef = ItemStyle.create(context, typedArray.getResourceId(10, 0));
        Paint paint = new Paint();
        this.paint = paint;
        // Only the default colour of the index-7 state list is kept, so its pressed or disabled
        // colours are not used.
        paint.setColor(resolveColor.getDefaultColor());
        // Recycling must come after every index has been read, because the TypedArray can't be
        // used afterwards.
        typedArray.recycle();
    }

    /**
     * The lock serialises callers, and the busy flag stops a second dialog; this method sets the
     * flag and does not clear it, so later busy-checking helpers return without effect.
     */
    public static void showThemeDialog(b_2 vh) {
        synchronized (vh.lock) {
            if (!Preconditions.busy) {
                Preconditions.busy = true;
                // Precondition: the activity reference must still be live, because get() is
                // dereferenced without a check.
                FragmentManager provider = ((GlycoMain) ((WeakReference) vh.activityRef).get()).getSupportFragmentManager();
                // getClass() acts only as a null check, throwing before any transaction starts.
                provider.getClass();
                FragmentTransaction transaction = provider.beginTransaction();
                Fragment prev = provider.findFragmentByTag("theme_dialog");
                if (prev != null) {
                    transaction.remove(prev);
                }
                // Any earlier fragment with this tag is removed and committed first, so show()
                // never stacks a second copy under the same tag.
                transaction.commit();
                // The dialog is held only weakly, so this object never keeps it alive.
                vh.themeDialogRef = new WeakReference(new ThemeDialog());
                ((ThemeDialog) ((WeakReference) vh.themeDialogRef).get()).show(provider, "theme_dialog");
            }
        }
    }

    /**
     * Sends a plain-text share chooser whose message ends with the activity's package name; busy
     * is set before the launch and cleared after it, and a call made while busy does nothing.
     */
    public static void shareApp(b_2 vh) {
        vh.getClass();
        if (Preconditions.busy) {
            return;
        }
        Preconditions.busy = true;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", "Get the GlycoX Equalizer on\nhttp://play.google.com/store/apps/details?id="
                + ((GlycoMain) ((WeakReference) vh.activityRef).get()).getPackageName());
        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
        intent.addFlags(1);
        ((GlycoMain) ((WeakReference) vh.activityRef).get()).startActivity(Intent.createChooser(intent, "Share App URL using"));
        Preconditions.busy = false;
    }

    /**
     * Opens the market: details page for this app's own package; if no app handles that scheme,
     * the exception is printed and the busy flag is still reset.
     */
    public static void rateApp(b_2 vh) {
        vh.getClass();
        if (Preconditions.busy) {
            return;
        }
        Preconditions.busy = true;
        // The package name is read before the null check below, so a live activity is needed to
        // get this far.
        Uri uri = Uri.parse("market://details?id=" + ((GlycoMain) ((WeakReference) vh.activityRef).get()).getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            if (((WeakReference) vh.activityRef).get() != null) {
                ((GlycoMain) ((WeakReference) vh.activityRef).get()).startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        Preconditions.busy = false;
    }

    /**
     * Same pattern as showThemeDialog, using the "policy_dialog" tag and a PrivacyDialog, and
     * sharing the same lock and busy flag.
     */
    public static void showPolicyDialog(b_2 vh) {
        synchronized (vh.lock) {
            if (!Preconditions.busy) {
                Preconditions.busy = true;
                FragmentManager provider = ((GlycoMain) ((WeakReference) vh.activityRef).get()).getSupportFragmentManager();
                provider.getClass();
                FragmentTransaction transaction = provider.beginTransaction();
                Fragment prev = provider.findFragmentByTag("policy_dialog");
                if (prev != null) {
                    transaction.remove(prev);
                }
                transaction.commit();
                vh.policyDialogRef = new WeakReference(new PrivacyDialog());
                ((PrivacyDialog) ((WeakReference) vh.policyDialogRef).get()).show(provider, "policy_dialog");
            }
        }
    }

    /**
     * Same pattern again, using the "about_dialog" tag and a VersionDialog stored in
     * aboutDialogRef.
     */
    public static void showAboutDialog(b_2 vh) {
        synchronized (vh.lock) {
            if (!Preconditions.busy) {
                Preconditions.busy = true;
                FragmentManager provider = ((GlycoMain) ((WeakReference) vh.activityRef).get()).getSupportFragmentManager();
                provider.getClass();
                FragmentTransaction transaction = provider.beginTransaction();
                Fragment prev = provider.findFragmentByTag("about_dialog");
                if (prev != null) {
                    transaction.remove(prev);
                }
                transaction.commit();
                vh.aboutDialogRef = new WeakReference(new VersionDialog());
                ((VersionDialog) ((WeakReference) vh.aboutDialogRef).get()).show(provider, "about_dialog");
            }
        }
    }

    /**
     * Same flow as rateApp, but for a fixed package id rather than this app's own.
     */
    public static void openBoosterMarket(b_2 vh) {
        vh.getClass();
        if (Preconditions.busy) {
            return;
        }
        Preconditions.busy = true;
        Uri uri = Uri.parse("market://details?id=com.example.btbooster");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            if (((WeakReference) vh.activityRef).get() != null) {
                ((GlycoMain) ((WeakReference) vh.activityRef).get()).startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        Preconditions.busy = false;
    }

    /**
     * Calls shutdown() on the activity under the lock, only while the weak reference still
     * resolves; the busy flag is ignored here.
     */
    public static void refreshActivity(b_2 vh) {
        synchronized (vh.lock) {
            if (((WeakReference) vh.activityRef).get() != null) {
                ((GlycoMain) ((WeakReference) vh.activityRef).get()).shutdown();
            }
        }
    }

    /**
     * Assigns fields by role: context, executor, source and config, plus the lv0 and mv0 instances
     * whose a() results serve as fallbacks for the two tasks.
     */
    public static b_2 create(Context context, ExecutorService executorService, fv0 source, gv0 config) {
        Object signalSource = new lv0();
        Object fallbackSource = new mv0();
        b_2 vh = new b_2();
        vh.lock = context;
        vh.executor = executorService;
        vh.activityRef = source;
        vh.backgroundExecutor = config;
        vh.themeDialogRef = signalSource;
        vh.aboutDialogRef = fallbackSource;
        // When config.b is set, the first signals come from background job kv0 index 0; otherwise
        // lv0's result is computed now and placed in a LimiterModel via setResult, so both
        // branches leave a task in the field.
        if (config.b) {
            vh.policyDialogRef = vh.runWithExecutor(new kv0(vh, 0));
        } else {
            g8 signals = ((nv0) signalSource).a();
            LimiterModel constantTask = new LimiterModel();
            constantTask.setResult(signals);
            vh.policyDialogRef = constantTask;
        }
        // The second job is always queued in the background, whatever config.b says.
        vh.paint = vh.runWithExecutor(new kv0(vh, 1));
        return vh;
    }

    /**
     * Builds a bundle with action "no_ads_fallback" and the given flow string, then passes it to
     * ws.k with the shared ConfigHolder's version string.
     */
    public static void reportNoAdsFallback(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", str);
        ConfigHolder holder = ConfigHolder.instance;
        ws adUtil = holder.adUtil;
        String packageName = holder.versionInfo.version;
        // getClass() serves as a null check on the helper before the static ws.k call.
        adUtil.getClass();
        ws.k(context, packageName, bundle, new kk0(5, adUtil));
    }

    /**
     * Wraps activityRef, cast to Handler, in a HandlerExecutor, which fits only instances whose
     * third field holds a Handler.
     */
    @Override // ActionHandler
    public final Executor getExecutor() {
        return new HandlerExecutor(0, (Handler) this.activityRef);
    }

    /**
     * Maps the action name to a code from 0 to 3; an unknown name gives -1 and returns false, and
     * every recognised action returns true even when it finds nothing to notify.
     */
    @Override // ActionHandler
    public final boolean handleAction(String str, JSONObject jSONObject) {
        int action;
        switch (str) {
            case "load_complete":
                action = 0;
                break;
            case "dismiss":
                action = 1;
                break;
            case "browser":
                action = 2;
                break;
            case "configure_app_assets":
                action = 3;
                break;
            default:
                action = -1;
                break;
        }
        if (action == 0) {
            ConsentForm form = (ConsentForm) this.policyDialogRef;
            // getAndSet(null) hands the listener out once and clears it, so a repeated
            // load_complete reaches no one.
            FormLoadListener listener = (FormLoadListener) form.loadListener.getAndSet(null);
            if (listener != null) {
                listener.onFormLoaded(form);
            }
            return true;
        } else if (action == 1) {
            // A missing status yields an empty string, which falls through to the error branch.
            String optString = jSONObject.optString("status");
            int status = -1;
            switch (optString) {
                case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    status = 0;
                    break;
                case "personalized":
                    status = 1;
                    break;
                case "CONSENT_SIGNAL_SUFFICIENT":
                    status = 2;
                    break;
                case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    status = 3;
                    break;
                case "non_personalized":
                    status = 4;
                    break;
                default:
                    break;
            }
            ConsentForm form = (ConsentForm) this.policyDialogRef;
            // All five recognised statuses take one path: close the form, then, only if a dismiss
            // callback is still registered, store consent_status 3 and report success with a null
            // error.
            switch (status) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    form.close();
                    ResultCallback callback = (ResultCallback) form.dismissListener.getAndSet(null);
                    if (callback != null) {
                        form.store.preferences.edit().putInt("consent_status", 3).apply();
                        ((ToastCallback) callback).onComplete(null);
                    }
                    return true;
                default:
                    // Any other status closes the form and reports the fixed message as an error,
                    // again only to a callback that is still registered.
                    ResultSource source = new ResultSource("We are getting something wrong with the webview.", 1);
                    form.close();
                    ResultCallback errorCallback = (ResultCallback) form.dismissListener.getAndSet(null);
                    if (errorCallback != null) {
                        io0 error = source.toError();
                        ((ToastCallback) errorCallback).onComplete(error);
                    }
                    return true;
            }
        } else if (action != 2) {
            if (action != 3) {
                return false;
            }
            ((Executor) this.backgroundExecutor).execute(new IndexedRunnable(24, this));
            return true;
        } else {
            // An empty or scheme-less url is logged but still parsed and launched; for example, a
            // bare host name with no scheme is logged and then sent as a VIEW intent.
            String optString2 = jSONObject.optString("url");
            if (TextUtils.isEmpty(optString2)) {
                Log.d("UserMessagingPlatform", "Action[browser]: empty url.");
            }
            Uri parse = Uri.parse(optString2);
            if (parse.getScheme() == null) {
                Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: ".concat(String.valueOf(optString2)));
            }
            try {
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                ((ActivityLauncher) this.executor).startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A missing handler activity is only logged, and the action still counts as
                // handled.
                Log.d("UserMessagingPlatform", "Action[browser]: can not open url: ".concat(String.valueOf(optString2)), e);
            }
            return true;
        }
    }

    /**
     * Each weak reference is cleared before its field is dropped, so every other holder of the
     * same WeakReference also gets null from get(); the executor field is simply nulled.
     */
    public final void clearReferences() {
        if (((WeakReference) this.activityRef) != null) {
            ((WeakReference) this.activityRef).clear();
            this.activityRef = null;
        }
        if (((WeakReference) this.backgroundExecutor) != null) {
            ((WeakReference) this.backgroundExecutor).clear();
            this.backgroundExecutor = null;
        }
        if (((MenuBuilder) this.executor) != null) {
            this.executor = null;
        }
        if (((WeakReference) this.themeDialogRef) != null) {
            ((WeakReference) this.themeDialogRef).clear();
            this.themeDialogRef = null;
        }
        if (((WeakReference) this.aboutDialogRef) != null) {
            ((WeakReference) this.aboutDialogRef).clear();
            this.aboutDialogRef = null;
        }
        if (((WeakReference) this.policyDialogRef) != null) {
            ((WeakReference) this.policyDialogRef).clear();
            this.policyDialogRef = null;
        }
        if (((WeakReference) this.paint) != null) {
            ((WeakReference) this.paint).clear();
            this.paint = null;
        }
    }

    /**
     * Extends collectParams() with device signals; the g8 values come from the linked instance's
     * task when it succeeded, otherwise from its lv0 fallback.
     */
    public final HashMap collectDeviceSignals() {
        HashMap collectParams = (HashMap) collectParams();
        b_2 source = (b_2) this.executor;
        g8 signals = ((nv0) source.themeDialogRef).a();
        LimiterModel task = (LimiterModel) source.policyDialogRef;
        if (task.isSuccessful()) {
            signals = (g8) task.getResult();
        }
        collectParams.put("gai", ((gv0) this.lock).b);
        collectParams.put("did", signals.s0());
        // The h0() result is shifted down by one before storing; for example, 3 becomes 2.
        collectParams.put("dst", signals.h0() - 1);
        collectParams.put("doo", signals.e0());
        l9 network = (l9) this.themeDialogRef;
        if (network != null) {
            long networkType = -1;
            // The network type is read under the l9 class lock. VPN (transport 4) wins over Wi-Fi
            // (1), which wins over cellular (0), and missing capabilities or none of these give
            // -1.
            synchronized (l9.class) {
                NetworkCapabilities networkCapabilities = (NetworkCapabilities) network.k;
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(4)) {
                        networkType = 2;
                    } else if (((NetworkCapabilities) network.k).hasTransport(1)) {
                        networkType = 1;
                    } else if (((NetworkCapabilities) network.k).hasTransport(0)) {
                        networkType = 0;
                    }
                }
            }
            collectParams.put("nt", Long.valueOf(networkType));
        }
        aa timing = (aa) this.aboutDialogRef;
        if (timing != null) {
            // vs is b minus a only when d is set, otherwise -1; for example, a = 100 and b = 350
            // give 250.
            collectParams.put("vs", Long.valueOf(timing.d ? timing.b - timing.a : -1));
            aa timing2 = (aa) this.aboutDialogRef;
            // vf reports c and then resets it to -1, so each value is sent once and later calls
            // report -1 until c changes.
            long failures = timing2.c;
            timing2.c = -1;
            collectParams.put("vf", Long.valueOf(failures));
        }
        return collectParams;
    }

    /**
     * Reads the action and args query parameters, which are null when absent, and queues an
     * ActionTask on the ContextHolder's executor with this object and the ControllerHolder as its
     * handlers.
     */
    public final void onReceiveAction(String str) {
        Log.d("UserMessagingPlatform", "Receive consent action: ".concat(String.valueOf(str)));
        Uri parse = Uri.parse(str);
        String queryParameter = parse.getQueryParameter("action");
        String queryParameter2 = parse.getQueryParameter("args");
        ContextHolder holder = (ContextHolder) this.themeDialogRef;
        ActionHandler[] handlers = {this, (ControllerHolder) this.aboutDialogRef};
        holder.getClass();
        ActionTask task = new ActionTask(queryParameter, queryParameter2, handlers, 13, 0);
        holder.executor.execute(task);
    }

    /**
     * Builds the base map: v and gms from config, int from the linked instance's mv0 fallback or
     * its successful second task, and up from the r9 field.
     */
    public final Map collectParams() {
        HashMap hashMap = new HashMap();
        gv0 config = (gv0) this.lock;
        b_2 source = (b_2) this.executor;
        g8 signals = ((nv0) source.aboutDialogRef).a();
        LimiterModel task = (LimiterModel) source.paint;
        if (task.isSuccessful()) {
            signals = (g8) task.getResult();
        }
        hashMap.put("v", config.a);
        hashMap.put("gms", ((gv0) this.lock).c);
        hashMap.put("int", signals.t0());
        hashMap.put("up", ((r9) this.backgroundExecutor).a);
        // A fresh Throwable is stored under "t", so the map carries the current call stack.
        hashMap.put("t", new Throwable());
        u_2 viewModel = (u_2) this.policyDialogRef;
        // The eight t* entries are added only when a u_2 is present; otherwise the map lacks them
        // entirely.
        if (viewModel != null) {
            hashMap.put("tcq", viewModel.b);
            hashMap.put("tpq", ((u_2) this.policyDialogRef).c);
            hashMap.put("tcv", ((u_2) this.policyDialogRef).d);
            hashMap.put("tpv", ((u_2) this.policyDialogRef).e);
            hashMap.put("tchv", ((u_2) this.policyDialogRef).f);
            hashMap.put("tphv", ((u_2) this.policyDialogRef).g);
            hashMap.put("tcc", ((u_2) this.policyDialogRef).h);
            hashMap.put("tpc", ((u_2) this.policyDialogRef).i);
        }
        return hashMap;
    }

    /**
     * Runs the job through a TaskRunnable bound to a new LimiterModel, attaches a CompleteListener
     * running oo0 on the same executor, calls flush(), and returns the task so readers can check
     * isSuccessful() and getResult().
     */
    public final LimiterModel runWithExecutor(kv0 job) {
        Executor executor = (Executor) this.executor;
        // A null executor fails here, before any task is created.
        Guards.checkNotNull(executor, "Executor must not be null");
        LimiterModel task = new LimiterModel();
        executor.execute(new TaskRunnable(task, job, 27));
        oo0 failureHandler = new oo0(25, this);
        Executor executor2 = (Executor) this.executor;
        CompleteListener listenerAdapter = new CompleteListener(executor2, failureHandler);
        task.listeners.add(listenerAdapter);
        task.flush();
        return task;
    }

    /**
     * Positional constructor: arguments fill the fields in declaration order, except that the
     * seventh goes to policyDialogRef and the eighth to paint.
     */
    public b_2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        this.lock = obj;
        this.executor = obj2;
        this.activityRef = obj3;
        this.backgroundExecutor = obj4;
        this.themeDialogRef = obj5;
        this.aboutDialogRef = obj6;
        this.policyDialogRef = obj7;
        this.paint = obj8;
    }

    /**
     * Used by create(), which assigns every field itself.
     */
    public b_2() {
    }
}
