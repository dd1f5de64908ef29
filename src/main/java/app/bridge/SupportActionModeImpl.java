/*
 * Runs an action mode inside the owning decor action bar's context view. The constructor builds
 * its own menu and registers itself as that menu's callback, so item selections and mode changes
 * come back here and are passed on to the action mode callback. Title, subtitle, custom view and
 * title-optional state are read from and written to the owner's context view. The mode counts as
 * active only while the owner's actionMode field points at it. Finish and invalidate do nothing
 * otherwise, and finish clears the callback so later menu events are dropped.
 */
package app.bridge;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

import actionmode.ActionModeCallback;
import actionmode.ContextMenuInflater;
import actionmode.SupportActionMode;
import app.core.OverflowPresenter;
import menu.MenuCallback;
import menu.MenuModel;

/** Action mode shown in the decor action bar's context view. */
public final class SupportActionModeImpl extends SupportActionMode implements MenuCallback {
    public final DecorActionBar owner;
    public final Context context;
    public ActionModeCallback callback;
    public WeakReference customViewRef;
    public final MenuModel menu;

    public SupportActionModeImpl(DecorActionBar owner, Context context, ActionModeCallbackWrapper callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        // Each mode gets a fresh menu, and registering this object as its callback routes
        // selections to onMenuItemSelected.
        MenuModel menuModel = new MenuModel(context);
        menuModel.showAsAction = 1;
        this.menu = menuModel;
        this.menu.callback = this;
    }

    @Override
    public final void finish() {
        DecorActionBar actionBar = this.owner;
        // Only the owner's current mode may finish, so a second call after the field is cleared
        // returns at once.
        if (actionBar.actionMode != this) {
            return;
        }
        // When the owner defers destruction, the mode and its callback are parked on the owner
        // instead of being destroyed here. The callback reference is dropped below in either case.
        if (actionBar.deferActionModeDestroy) {
            actionBar.deferredActionMode = this;
            actionBar.deferredCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }
        // With the callback null, onMenuItemSelected returns false and onMenuModeChange returns
        // early for this finished mode.
        this.callback = null;
        actionBar.animateToMode(false);
        ActionBarContextView actionBarContextView = actionBar.contextView;
        if (actionBarContextView.t == null) {
            actionBarContextView.e();
        }
        // Restores the owner's hide-on-content-scroll setting on its overlay layout.
        actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
        actionBar.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        // The view is held weakly, so this returns null both before setCustomView is called and
        // after the view has been collected.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuModel getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ContextMenuInflater(this.context);
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        // Returns false once finish has cleared the callback.
        ActionModeCallback modeCallback = this.callback;
        if (modeCallback != null) {
            return modeCallback.onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuModel menuModel) {
        if (this.callback == null) {
            return;
        }
        // The menu is re-prepared before the overflow is shown, so the overflow shows the
        // callback's current items. Nothing is shown when the context view has no presenter.
        invalidate();
        OverflowPresenter presenter = this.owner.contextView.m;
        if (presenter != null) {
            presenter.showOverflow();
        }
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        if (this.owner.actionMode != this) {
            return;
        }
        MenuModel menuModel = this.menu;
        // Item updates are paused while the callback prepares the menu and resumed in finally, so
        // an exception from the callback cannot leave them paused.
        menuModel.stopItemUpdates();
        try {
            this.callback.onPrepareActionMode(this, menuModel);
        } finally {
            menuModel.startItemUpdates();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.owner.contextView.B;
    }

    @Override
    public final void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int i) {
        // Resource ids are resolved with the owner's themed context and the resulting text is
        // passed to the text overload.
        setSubtitle(this.owner.themedContext.getResources().getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.owner.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.owner.themedContext.getResources().getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.owner.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean z) {
        // Stores the hint on the base mode as well as pushing it to the context view.
        this.titleOptionalHint = z;
        this.owner.contextView.setTitleOptional(z);
    }
}
