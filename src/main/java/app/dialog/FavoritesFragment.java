/*
 * Shows the saved favorites in a RecyclerView and opens the dialogs that save, rename, delete and
 * overwrite them. x() registers one DialogResultListener per dialog request key, I() builds the
 * list, buttons and observers, and A() and z() release them. Static flags stop a second copy of a
 * dialog from opening while one is up: each is set by a show method and cleared in the matching
 * dialog's A(), and the check and set happen under lock. The nested DialogFragment classes build
 * the dialogs and read title and position back from the argument Bundle that the show methods
 * fill.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i6.NoteEntry;
import app.equalizer.ActivityHost;
import app.favorite.FavoriteViewModel;
import app.list.ListEventListener;
import app.util.StringBuilderUtil;

import com.google.android.gms.internal.ads.io0;

import f1.BackStackRecord;
import f1.DialogFragment;
import f1.Fragment;
import f1.FragmentManager;

import androidx.core.content.ContextCompat;

import i.AlertDialog;
import i.AlertParams;
import androidx.lifecycle.ViewModelProvider;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FavoritesFragment extends Fragment {

    /**
     * These flags are static, so every instance shares them, and volatile makes a write visible to
     * the next check on any thread. In this file anyDialogShowing and anyBottomSheetShown are only
     * read, in showSaveOrLimitDialog.
     */
    public static volatile boolean anyDialogShowing;
    public static volatile boolean saveOrLimitDialogShowing;
    public static volatile boolean editDialogShowing;
    public static volatile boolean deleteDialogShowing;
    public static volatile boolean anyBottomSheetShown;
    public static volatile boolean overwriteDialogShowing;
    /**
     * Set to true by openEntry and not reset in this file; unlike the flags above, it is not
     * volatile.
     */
    public static boolean entryBusy;

    /**
     * Guards reads from the view model and the check-then-set of each dialog flag, so the check
     * and the set act as one step.
     */
    public final Object lock = new Object();
    /**
     * Each listener is created once, with index 0, 1 or 2. I() attaches them to the save,
     * sort-by-alpha and sort-by-date buttons, and A() detaches them.
     */
    public final ActionClickListener saveClickListener = new ActionClickListener(this, 0);
    public final ActionClickListener sortAlphaClickListener = new ActionClickListener(this, 1);
    public final ActionClickListener sortDateClickListener = new ActionClickListener(this, 2);
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    public final AtomicInteger saveCounter = new AtomicInteger(0);
    public final AtomicBoolean refreshPending = new AtomicBoolean(false);
    public final AtomicBoolean sortPending = new AtomicBoolean(false);
    public AppCompatImageButton sortAlphaButton, sortDateButton;
    public AppCompatImageButton saveButton;
    public RecyclerView recyclerView;
    public FavoriteViewModel viewModel;
    public FavoriteAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Resolved from color resources in w(); both stay 0 until then, and updateSortIcons reads
     * them.
     */
    public int inactiveTint;
    public int activeTint;
    public ImageView alphaAscIcon, alphaDescIcon, dateAscIcon, dateDescIcon;
    public AppCompatTextView rowCountText;
    /**
     * The host is set in w(). openEntry casts it further to GlycoMain, so a host of another type
     * throws ClassCastException there. z() sets it to null.
     */
    public ActivityHost callbacks;
    /**
     * Kept so that D() can dismiss them; each show call overwrites the field, so only the latest
     * alert of each kind can be reached.
     */
    public AlertDialog overwriteAlert, unsavedAlert;

    /**
     * Reads the view model's sorted list under lock and returns it as is.
     */
    public static ArrayList getEntries(FavoritesFragment fragment) {
        synchronized (fragment.lock) {
            return fragment.viewModel.getSortedFavorites();
        }
    }

    /**
     * Registers the five dialog request keys, each with a DialogResultListener, indices 0 to 4 in
     * order: save, bottom sheet, overwrite, delete, edit. A() clears the same five keys, and
     * EditSaveClickListener sends its result under the edit key string used here.
     */
    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        m().Y("io.github.sampledev.glycoxkey_request_from_save_dialog", this, new DialogResultListener(this, 0));
        m().Y("io.github.sampledev.glycoxkey_request_from_bottom_sheet_dialog", this, new DialogResultListener(this, 1));
        m().Y("io.github.sampledev.glycoxkey_request_from_overwrite_dialog", this, new DialogResultListener(this, 2));
        m().Y("io.github.sampledev.glycoxkey_request_from_delete_dialog", this, new DialogResultListener(this, 3));
        m().Y("io.github.sampledev.glycoxkey_request_from_edit_dialog", this, new DialogResultListener(this, 4));
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_storage, container, false);
    }

    /**
     * Order matters here: the four sort icons must be found before updateSortIcons runs on them.
     */
    @Override
    public final void I(View view) {
        recyclerView = view.findViewById(R.id.storage_recyclerView);

        layoutManager = new LinearLayoutManager(view.getContext());

        recyclerView.computeVerticalScrollOffset();
        recyclerView.addOnScrollListener(
                new ListEventListener(1, this)
        );

        // Any previous adapter is dropped and a new one is built on each call, with a
        // DialogResultListener of index 5 as its callback.
        if (adapter != null) {
            adapter = null;
        }
        adapter = new FavoriteAdapter(
                new DialogResultListener(this, 5)
        );

        // Set adapter and layout manager
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The view model is scoped to this fragment as owner, while SaveDialog and EditDialog pass
        // L() to ViewModelProvider instead. Observers for favorites and count, with listener
        // indices 6 and 7, are attached after this line.
        viewModel = new ViewModelProvider(this).get(FavoriteViewModel.class);
        // Observe
        viewModel.favorites.e(
                o(),
                new DialogResultListener(this, 6)
        );

        rowCountText = view.findViewById(R.id.txt_room_row_count);
        viewModel.count.observe(
                o(),
                new DialogResultListener(this, 7)
        );

        alphaAscIcon = view.findViewById(R.id.img_sort_by_alpha_asc);
        alphaDescIcon = view.findViewById(R.id.img_sort_by_alpha_desc);
        dateAscIcon = view.findViewById(R.id.img_sort_by_date_asc);
        dateDescIcon = view.findViewById(R.id.img_sort_by_date_desc);
        // Tints the icons for the current static sort type; this needs the four icons found just
        // above and the tints set in w().
        updateSortIcons(FavoriteViewModel.sortType);

        saveButton = view.findViewById(R.id.img_save);
        saveButton.setOnClickListener(saveClickListener);
        sortAlphaButton = view.findViewById(R.id.img_sort_by_alpha);
        sortAlphaButton.setOnClickListener(sortAlphaClickListener);
        sortDateButton = view.findViewById(R.id.img_sort_by_date);
        sortDateButton.setOnClickListener(sortDateClickListener);
    }

    /**
     * Opens at most one save-or-limit dialog. It returns at once if that dialog, a bottom sheet or
     * another dialog is flagged as showing. Otherwise it sets saveOrLimitDialogShowing, which only
     * the chosen dialog's A() clears.
     */
    public static void showSaveOrLimitDialog(FavoritesFragment fragment) {
        synchronized (fragment.lock) {
            if (saveOrLimitDialogShowing || anyBottomSheetShown || anyDialogShowing) return;
            saveOrLimitDialogShowing = true;
            BackStackRecord ft;
            DialogFragment d;
            String t;
            // Example: with 19 stored entries, SaveDialog opens under the tag save_dialog; at 20
            // or more entries, LimitReachedDialog opens under alert_dialog instead.
            if (fragment.viewModel.getCount() >= 20) {
                FragmentManager manager = fragment.L().C.A();
                ft = new BackStackRecord(manager);
                // A fragment already held under the same tag is looked up and, if one is found,
                // passed to the transaction before ft.c() runs.
                Fragment prev = fragment.L().C.A().C("alert_dialog");
                if (prev != null) ft.i(prev);
                ft.c();
                fragment.L().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                d = new LimitReachedDialog();
                d.T(false);
                t = "alert_dialog";
            }
            else {
                FragmentManager manager = fragment.L().C.A();
                ft = new BackStackRecord(manager);
                Fragment prev = fragment.L().C.A().C("save_dialog");
                if (prev != null) ft.i(prev);
                ft.c();
                fragment.L().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                d = new SaveDialog();
                d.T(false);
                t = "save_dialog";
            }
            d.V(ft, t);
        }
    }

    /**
     * Not guarded by a showing flag, so each call builds and shows a new alert. The message joins
     * overwrite_message1, the title in quotes followed by a question mark, a newline and two
     * spaces, and then unsaved_changes_message1.
     */
    public void showOverwriteDialog(String title, int position) {
        synchronized (lock) {
            // The same flag instance goes to all three button listeners, so they share one state
            // for this alert.
            final AtomicBoolean handled = new AtomicBoolean(false);
            io0 builder = new io0(L(), R.style.CustomAlertDialog);
            builder.q(R.string.unsaved_changes_title);
            // Format the description with the title
            String message = n(R.string.overwrite_message1) +
                    "\"" + title + "\"?\n  " +
                    n(R.string.unsaved_changes_message1);
            ((AlertParams) builder.l).g = message;
            builder.l(R.drawable.ic_warning);
            builder.k(false);
            builder.p(R.string.overwrite, new MultiActionDialogListener(this, handled, 1));
            builder.o(new ConfirmDialogListener(this, handled, position, 0));
            builder.n(R.string.cancel, new MultiActionDialogListener(this, handled, 0));
            overwriteAlert = builder.j();
            overwriteAlert.show();
        }
    }

    /**
     * Built like showOverwriteDialog but with a fixed message. The save listener has index 3, the
     * cancel listener index 2, and a ConfirmDialogListener of index 1 carries position; all share
     * one handled flag, and the alert is kept in unsavedAlert for D().
     */
    public void showUnsavedChangesDialog(int position) {
        synchronized (lock) {
            final AtomicBoolean handled = new AtomicBoolean(false);
            io0 builder = new io0(L(), R.style.CustomAlertDialog);
            builder.q(R.string.unsaved_changes_title);
            builder.m(R.string.unsaved_changes_message2);
            builder.l(R.drawable.ic_warning);
            builder.k(false);
            builder.p(R.string.save, new MultiActionDialogListener(this, handled, 3));
            builder.o(new ConfirmDialogListener(this, handled, position, 1));
            builder.n(R.string.cancel, new MultiActionDialogListener(this, handled, 2));
            unsavedAlert = builder.j();
            unsavedAlert.show();
        }
    }

    /**
     * Returns if a rename dialog is already flagged. Otherwise it sets editDialogShowing, which
     * EditDialog.A() clears, and passes title and position under arg_title and arg_position, the
     * keys that EditDialog.x reads back.
     */
    public static void showEditDialog(FavoritesFragment fragment, String title, int position) {
        synchronized (fragment.lock) {
            if (editDialogShowing) return;
            editDialogShowing = true;
            fragment.L().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            EditDialog d = new EditDialog();
            Bundle args = new Bundle();
            args.putString("arg_title", title);
            args.putInt("arg_position", position);
            d.Q(args);
            d.T(false);
            d.W(fragment.L().C.A(), "edit_dialog");
        }
    }

    /**
     * Follows the same pattern for deletion: deleteDialogShowing is cleared in DeleteDialog.A(),
     * and DeleteDialog shows the title as its message.
     */
    public static void showDeleteDialog(FavoritesFragment fragment, String title, int position) {
        synchronized (fragment.lock) {
            if (deleteDialogShowing) return;
            deleteDialogShowing = true;
            fragment.L().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            DeleteDialog d = new DeleteDialog();
            Bundle args = new Bundle();
            args.putString("arg_title", title);
            args.putInt("arg_position", position);
            d.Q(args);
            d.W(fragment.L().C.A(), "delete_dialog");
        }
    }

    /**
     * Resets the checked state first, then marks the entry at position by its paramId and hands it
     * to the host's entryHandler. If the adapter has no item there, only the reset happens;
     * entryBusy is set to true either way.
     */
    public void openEntry(int position) {
        // Handle entry click
            synchronized (lock) {
                entryBusy = true;
                viewModel.resetChecked();
            // Get the item from the adapter safely
            NoteEntry noteEntry = adapter.getItem(position);
            if (noteEntry != null) {
                entryBusy = true;
                viewModel.updateCheckedState(noteEntry.paramId);
                ((GlycoMain) callbacks).entryHandler.onEntrySelected(noteEntry); // Call Host Callback
            }
        }
    }

    /**
     * Takes this object's monitor and then lock, the same order as updateSortIcons, so the two
     * methods cannot deadlock on each other. refreshPending is set before adapter.c() runs.
     */
    public synchronized void refreshList() {
        synchronized (lock) {
            refreshPending.set(true);
            adapter.c();
        }
    }

    /**
     * Exactly one of the four icons gets activeTint: 0 is alpha ascending, 1 alpha descending, 2
     * date ascending and 3 date descending. Example: 2 tints dateAscIcon active and the other
     * three inactive; any value outside 0 to 3 leaves all four icons as they were.
     */
    public synchronized void updateSortIcons(int sortType) {
        synchronized (lock) {
            switch (sortType) {
                case 0:
                    alphaAscIcon.setColorFilter(activeTint);
                    alphaDescIcon.setColorFilter(inactiveTint);
                    dateAscIcon.setColorFilter(inactiveTint);
                    dateDescIcon.setColorFilter(inactiveTint);
                    break;
                case 1:
                    alphaAscIcon.setColorFilter(inactiveTint);
                    alphaDescIcon.setColorFilter(activeTint);
                    dateAscIcon.setColorFilter(inactiveTint);
                    dateDescIcon.setColorFilter(inactiveTint);
                    break;
                case 2:
                    alphaAscIcon.setColorFilter(inactiveTint);
                    alphaDescIcon.setColorFilter(inactiveTint);
                    dateAscIcon.setColorFilter(activeTint);
                    dateDescIcon.setColorFilter(inactiveTint);
                    break;
                case 3:
                    alphaAscIcon.setColorFilter(inactiveTint);
                    alphaDescIcon.setColorFilter(inactiveTint);
                    dateAscIcon.setColorFilter(inactiveTint);
                    dateDescIcon.setColorFilter(activeTint);
                    break;
            }
        }
    }

    /**
     * Posts a ResetFlagRunnable of index 1 to the main thread's queue, to run 200 ms later; E()
     * calls this method.
     */
    public synchronized void scheduleDelayedAction() {
        new Handler(Looper.getMainLooper()).postDelayed(
                new ResetFlagRunnable(1), 200
        );
    }

    /**
     * Casts the context to ActivityHost, so a context that does not implement it throws
     * ClassCastException here; the two tints are also read here.
     */
    @Override
    public final void w(Context context) {
        super.w(context);
        callbacks = (ActivityHost) context;
        activeTint = ContextCompat.getColor(context, R.color.colorWhite4);
        inactiveTint = ContextCompat.getColor(context, R.color.colorGRAY4);
    }

    /**
     * Dismisses the overwrite and unsaved-changes alerts if they were ever built. The fields are
     * not cleared, so a later call dismisses them again.
     */
    @Override
    public final void D() {
        L = true;
        if (overwriteAlert != null)
            overwriteAlert.dismiss();
        if (unsavedAlert != null)
            unsavedAlert.dismiss();

    }

    @Override
    public final void E() {
        L = true;
        scheduleDelayedAction();
    }

    /**
     * Releases the list and the buttons. Afterwards adapter and recyclerView are null, so
     * refreshList and openEntry must not run until I() builds them again. The five request keys
     * from x() are also cleared here.
     */
    @Override
    public final void A() {
        L = true;
        // Clear ArrayList and remove adapter
        recyclerView.clearOnScrollListeners();
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        adapter = null;
        layoutManager = null;
        recyclerView = null;

        saveButton.setOnClickListener(null);
        sortAlphaButton.setOnClickListener(null);
        sortDateButton.setOnClickListener(null);

        saveButton = null;
        sortAlphaButton = null;
        sortDateButton = null;

        m().e("io.github.sampledev.glycoxkey_request_from_save_dialog");
        m().e("io.github.sampledev.glycoxkey_request_from_bottom_sheet_dialog");
        m().e("io.github.sampledev.glycoxkey_request_from_delete_dialog");
        m().e("io.github.sampledev.glycoxkey_request_from_edit_dialog");
        m().e("io.github.sampledev.glycoxkey_request_from_overwrite_dialog");

        // If N holds a ViewGroup, its child views are removed as well.
        View view = N;
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            parent.removeAllViews();
        }
    }

    /**
     * Drops the host and the sort icon drawables; updateSortIcons would fail on the null icons
     * until I() finds them again.
     */
    @Override
    public final void z() {
        L = true;
        callbacks = null;
        alphaAscIcon.setImageDrawable(null);
        alphaDescIcon.setImageDrawable(null);
        dateAscIcon.setImageDrawable(null);
        dateDescIcon.setImageDrawable(null);

        alphaAscIcon = null;
        alphaDescIcon = null;
        dateAscIcon = null;
        dateDescIcon = null;
    }

    /**
     * Name-entry dialog for a new save. Its view model comes from ViewModelProvider with L() as
     * owner. D() calls R(false, false), and A() clears saveOrLimitDialogShowing, which lets
     * showSaveOrLimitDialog open a dialog again.
     */
    public static class SaveDialog extends DialogFragment {
        public FavoriteViewModel viewModel;
        public int textColor, hintColor;
        public long lastClickTime = 0;

        @Override
        public final void I(View v) {

        }

        /**
         * S() reads these colors when it builds the input field; they stay 0 if S() runs before
         * this method.
         */
        @Override
        public final void w(Context context) {
            super.w(context);
            textColor = ContextCompat.getColor(context, R.color.colorWhite4);
            hintColor = ContextCompat.getColor(context, R.color.colorGRAY4);
        }

        @Override
        public final void x(Bundle savedInstanceState) {
            super.x(savedInstanceState);
            viewModel = new ViewModelProvider(L()).get(
                    FavoriteViewModel.class
            );
        }

        @Override
        public final void D() {
            L = true;
            R(false, false);
        }

        @Override
        public final void A() {
            super.A();
            saveOrLimitDialogShowing = false;
        }

        @Override
        public final Dialog S() {
            // The field accepts at most 125 characters, so a 130-character paste keeps only the
            // first 125; it takes single-line plain text.
            EditText input = new EditText(L());
            input.setFilters(
                    new InputFilter[]{
                            new InputFilter.LengthFilter(125) // Input Name limit
                    }
            );
            // autofill err thingy
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                input.setAutofillHints("");
            input.setHint(R.string.enter_save_name);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setSingleLine(true);
            input.setTextColor(textColor);
            input.setHintTextColor(hintColor);

            io0 builder
                    = new io0(L(), R.style.SaveDialog);
            builder.q(R.string.new_save);
            builder.l(R.drawable.ic_save);
            builder.k(false);
            builder.r(input);
            builder.p(R.string.save, null);
            builder.n(R.string.cancel, null);
            AlertDialog d = builder.j();
            d.setOnShowListener(new SaveDialogShowListener(this, input));
            return d;
        }
    }

    /**
     * Shown instead of SaveDialog once 20 entries are stored. Its close button goes through
     * LimitDialogClickListener, which uses lastClickTime, and A() clears saveOrLimitDialogShowing.
     */
    public static class LimitReachedDialog extends DialogFragment {
        public long lastClickTime = 0;

        @Override
        public final void I(View v) {

        }

        @Override
        public final void x(Bundle savedInstanceState) {
            super.x(savedInstanceState);
        }

        @Override
        public final void D() {
            L = true;
            R(false, false);
        }

        @Override
        public final void A() {
            super.A();
            saveOrLimitDialogShowing = false;
        }

        @Override
        public final Dialog S() {
            io0 builder
                    = new io0(L(), R.style.CustomAlertDialog);
            builder.q(R.string.limit_reached_title);
            builder.m(R.string.limit_reached_message);
            builder.l(R.drawable.ic_error);
            builder.k(false);
            builder.p(R.string.close, new LimitDialogClickListener(this));
            return builder.j();
        }
    }

    /**
     * Confirms the deletion of one entry. x() reads title and position from the arguments Bundle;
     * if the Bundle is missing, they keep their defaults, null and 0, and the message field gets
     * null.
     */
    public static class DeleteDialog extends DialogFragment {
        public String title;
        public int position;
        public long lastClickTime = 0;

        @Override
        public final void I(View v) {

        }

        @Override
        public final void x(Bundle savedInstanceState) {
            super.x(savedInstanceState);
            final BaseBundle args = o;
            if (args != null) {
                title = args.getString("arg_title");
                position = args.getInt("arg_position");
            }
        }

        @Override
        public final void D() {
            L = true;
            R(false, false);
        }

        @Override
        public final void A() {
            super.A();
            deleteDialogShowing = false;
        }

        @Override
        public final void H() {
            super.H();
        }

        @Override
        public final Dialog S() {
            io0 builder
                    = new io0(L(), R.style.DeleteDialog);
            builder.q(R.string.delete);
            ((AlertParams) builder.l).g = title;
            builder.l(R.drawable.ic_delete);
            builder.p(R.string.delete, new DeleteClickListener(this));
            builder.n(R.string.cancel, new CancelClickListener(this));
            return builder.j();
        }
    }

    /**
     * Rename dialog. x() loads title and position from arg_title and arg_position, S() prefills
     * the field with title, and EditDialogShowListener wires the buttons once the dialog shows.
     * EditSaveClickListener reads and writes lastClickTime for its debounce and checks names on
     * this viewModel; A() clears editDialogShowing.
     */
    public static class EditDialog extends DialogFragment {
        public FavoriteViewModel viewModel;
        public int position;
        public String title;
        public int textColor, hintColor;
        public long lastClickTime = 0;

        @Override
        public final void I(View v) {

        }

        @Override
        public final void w(Context context) {
            super.w(context);
            textColor = ContextCompat.getColor(context, R.color.colorWhite4);
            hintColor = ContextCompat.getColor(context, R.color.colorGRAY4);
        }

        @Override
        public final void x(Bundle savedInstanceState) {
            super.x(savedInstanceState);
            viewModel = new ViewModelProvider(L()).get(
                    FavoriteViewModel.class
            );
            final BaseBundle args = o;
            if (args != null) {
                title = args.getString("arg_title");
                position = args.getInt("arg_position");
            }
        }

        @Override
        public final void D() {
            L = true;
            R(false, false);
        }

        @Override
        public final void A() {
            super.A();
            editDialogShowing = false;
        }

        @Override
        public final Dialog S() {
            EditText input = new EditText(L());
            input.setFilters(
                    new InputFilter[]{
                            new InputFilter.LengthFilter(125)
                    }
            );
            // autofill err thingy
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                input.setAutofillHints("");
            input.setHint(R.string.enter_save_name);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setSingleLine(true);
            input.setTextColor(textColor);
            input.setHintTextColor(hintColor);
            // Prefilled with the current title, so an unedited save compares the sanitized text
            // with this same title.
            input.setText(title);

            io0 builder
                    = new io0(L(), R.style.EditDialog);
            builder.q(R.string.rename);
            builder.l(R.drawable.ic_edit);
            builder.k(false);
            builder.r(input);
            // Null listeners here; EditDialogShowListener replaces them so that Save can keep the
            // dialog open on bad input.
            builder.p(R.string.save, null);
            builder.n(R.string.cancel, null);
            AlertDialog d = builder.j();
            d.setOnShowListener(new EditDialogShowListener(this, input));
            return d;
        }
    }

    /**
     * Confirms overwriting an existing entry named title. Its message passes overwrite_message1
     * and the quoted title to StringBuilderUtil.concat. Overwrite goes to OverwriteClickListener
     * and Cancel to OverwriteCancelListener, and A() clears overwriteDialogShowing.
     */
    public static class OverwriteDialog extends DialogFragment {
        public int position;
        public String title;
        public long lastClickTime = 0;

        @Override
        public final void I(View v) {

        }

        @Override
        public final void x(Bundle savedInstanceState) {
            super.x(savedInstanceState);
            final BaseBundle args = o;
            if (args != null) {
                title = args.getString("arg_title");
                position = args.getInt("arg_position");
            }
        }

        @Override
        public final void D() {
            L = true;
            R(false, false);
        }

        @Override
        public final void A() {
            super.A();
            overwriteDialogShowing = false;
        }

        @Override
        public final Dialog S() {
            io0 builder
                    = new io0(L(), R.style.OverwriteDialog);
            builder.q(R.string.overwrite);
            ((AlertParams) builder.l).g = StringBuilderUtil
                    .concat(new StringBuilder()
                            .append(n(R.string.overwrite_message1))
                            .append("\""), title, "\"?");
            builder.l(R.drawable.ic_save);
            builder.p(R.string.overwrite, new OverwriteClickListener(this));
            builder.n(R.string.cancel, new OverwriteCancelListener(this));
            return builder.j();
        }
    }
}
