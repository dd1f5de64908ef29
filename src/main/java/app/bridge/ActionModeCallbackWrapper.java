/*
 * Decorates an action mode callback so the host delegate's window state follows the mode's
 * lifecycle. Create and item-click calls go straight to the wrapped callback. Prepare first asks
 * the sub-decor to reapply window insets, then forwards. On destroy, the wrapped callback runs
 * first. The delegate's pending popup, fade animation, listener and mode reference are then torn
 * down in turn, before insets are requested and the delegate updates its state.
 */
package app.bridge;

import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import actionmode.ActionModeCallback;
import actionmode.SupportActionMode;
import app.equalizer.FavoriteRepository;
import menu.MenuModel;
import view.traversal.InsetsSupport;
import view.traversal.ViewAnimation;
import view.traversal.ViewSupport;

/** Wraps an action mode callback, refreshing window insets and cleaning up when the mode ends. */
public final class ActionModeCallbackWrapper implements ActionModeCallback {
    /**
     * Delegate whose popup, fade animation, callback and action mode fields onDestroyActionMode
     * reads and resets.
     */
    public final AppCompatDelegateCore delegate;
    public final ActionModeCallback wrapped;

    public ActionModeCallbackWrapper(AppCompatDelegateCore delegate, FavoriteRepository wrapped) {
        this.delegate = delegate;
        this.wrapped = wrapped;
    }

    @Override
    public final void onDestroyActionMode(SupportActionMode mode) {
        // The wrapped callback is told first, so it still sees the mode before the delegate drops
        // its reference below.
        this.wrapped.onDestroyActionMode(mode);
        AppCompatDelegateCore delegate = this.delegate;
        // A queued show of the popup would reopen it after the mode ended, so the pending runnable
        // is removed from the decor view.
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            // Any running fade is cancelled before a new fade-out starts, so two animations never
            // drive the view's alpha at once. The new one is stored so a later call can cancel it.
            ViewAnimation previous = delegate.fadeAnimation;
            if (previous != null) {
                previous.cancel();
            }
            ViewAnimation fadeOut = ViewSupport.animate(delegate.actionModeView);
            fadeOut.alpha(0.0f);
            delegate.fadeAnimation = fadeOut;
            fadeOut.setListener(new ActionModeFadeListener(2, this));
        }
        DelegateCallback callback = delegate.callback;
        if (callback != null) {
            callback.onActionModeFinished();
        }
        // The mode is cleared before insets are requested and updateState runs, so both see that
        // no mode is active.
        delegate.actionMode = null;
        ViewGroup viewGroup = delegate.subDecor;
        WeakHashMap weakHashMap = ViewSupport.animatorMap;
        InsetsSupport.requestApplyInsets(viewGroup);
        delegate.updateState();
    }

    @Override
    public final boolean onPrepareActionMode(SupportActionMode mode, MenuModel menu) {
        ViewGroup viewGroup = this.delegate.subDecor;
        WeakHashMap weakHashMap = ViewSupport.animatorMap;
        InsetsSupport.requestApplyInsets(viewGroup);
        return this.wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public final boolean onCreateActionMode(SupportActionMode mode, MenuModel menu) {
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onActionItemClicked(SupportActionMode mode, MenuItem menuItem) {
        return this.wrapped.onActionItemClicked(mode, menuItem);
    }
}
