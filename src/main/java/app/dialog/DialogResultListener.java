/*
 * Routes the results of the favorites screen's dialogs and observes its list and count data, with
 * one class serving every role and an int kind fixed at construction choosing the branch. Dialog
 * results arrive as bundles holding an action string and usually a list position. Depending on the
 * action, the matching handler writes to the favorites store through the view model's repository
 * or opens a follow-up dialog. syncItem decides what a tap on an entry does by comparing the
 * current settings with the view model's favorite. State is shared through static flags on
 * FavoritesFragment, such as entryBusy and the dialog-showing flags, and through the fragment and
 * view model locks.
 */
package app.dialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import androidx.lifecycle.Observer;

import app.core.ParamsRenameTask;
import app.favorite.FavoriteRepository;
import app.favorite.FavoriteViewModel;
import app.favorite.ParamsUpsertTask;
import i6.NoteEntry;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fragment.ResultListener;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.storage.db.ParamsDatabase;

import java.util.Calendar;
import java.util.List;

/**
 * In onResult, kinds 0 to 3 map to the save, bottom sheet, overwrite and delete dialogs, and any
 * other kind maps to the edit dialog. In onChanged, kind 6 is the entry list and any other kind is
 * the row count.
 */
public final class DialogResultListener implements ResultListener, Observer<Object> {

	public final FavoritesFragment fragment;
	public final int kind;

	public DialogResultListener(FavoritesFragment parentFragment, int resultSourceIndex) {
		kind = resultSourceIndex;
		fragment = parentFragment;
	}

	@Override
	public void onResult(Bundle bundle, String requestKey) {
		switch (kind) {
			case 0:
				handleSaveResult(bundle);
				break;
			case 1:
				handleBottomSheetResult(bundle);
				break;
			case 2:
				handleOverwriteResult(bundle);
				break;
			case 3:
				handleDeleteResult(bundle);
				break;
			default:
				// Any kind other than 0 to 3 lands here and is handled as the edit dialog result.
				String result = bundle.getString("io.github.sampledev.glycoxkey_bundle_edit_dialog_result");
				int position = bundle.getInt("arg_position");
				String title = bundle.getString("arg_title");
				// Each result string is dereferenced without a null check, so the dialog must
				// always put it. Any action other than on_click_save does nothing.
				if (result.equals("on_click_save")) {
					// Current local time in a fixed pattern with a 24-hour clock.
					String saveDate = String.valueOf(DateFormat.format(
							"yyyy/MM/dd HH:mm:ss",
							Calendar.getInstance()));

					NoteEntry editEntry = fragment.adapter.getItem(position);
					// A null entry at that position skips the write entirely.
					if (editEntry != null) {
						// entryBusy makes the list observer (kind 6) reload from
						// FavoritesFragment.getEntries on the next change instead of using the
						// emitted list.
						FavoritesFragment.entryBusy = true;
						FavoriteViewModel viewModel = fragment.viewModel;
						int id = editEntry.paramId;
						synchronized (viewModel.lock) {
							FavoriteRepository repository = viewModel.repository;
							// The bundle title, the new timestamp and the entry's paramId go to
							// ParamsRenameTask. Only the queuing happens under the lock; the task
							// runs later on the write executor.
							ParamsDatabase.writeExecutor.execute(new ParamsRenameTask(repository, title, saveDate, id, 1));
						}
					}
				}
				break;
		}
	}

	private void handleSaveResult(Bundle bundle) {
		String result = bundle.getString("io.github.sampledev.glycoxkey_bundle_save_dialog_result");
		boolean isSave = result.equals("on_click_save");
		if (isSave) {
			FavoritesFragment.entryBusy = true;
			// resetChecked runs before the new entry is inserted with checked set to true.
			fragment.viewModel.resetChecked();

			// Generate timestamp
			String formattedDate = String.valueOf(DateFormat.format(
					"yyyy/MM/dd HH:mm:ss",
					Calendar.getInstance()));

			// Get the title text from the bundle
			String title = bundle.getString("arg_title");

			// Get current settings
			String levels = ((GlycoMain) fragment.callbacks).settings.getBandLevels();
			String freqs = ((GlycoMain) fragment.callbacks).settings.getBandFrequencies();
			String qs = ((GlycoMain) fragment.callbacks).settings.getBandQualities();
			String effectName = ((GlycoMain) fragment.callbacks).settings.getEffectName();
			String presetName = ((GlycoMain) fragment.callbacks).settings.getPresetLabel();
			int volume = ((GlycoMain) fragment.callbacks).settings.getVolume();

			// 0 is only the starting id; the id actually used is the one insert returns.
			NoteEntry newEntry = new NoteEntry(0);
			newEntry.title = title;
			newEntry.dateTime = formattedDate;
			// Settings are stored in fields whose names differ from their content. Band levels go
			// in jsonMbcSetting, frequencies in jsonMbcSwitchFlags, qualities in
			// jsonLimiterSetting, the effect name in jsonLimiterSwitchFrag and the preset label in
			// jsonCustomBandLevels. syncItem compares them in this same pairing.
			newEntry.jsonMbcSetting = levels;
			newEntry.jsonMbcSwitchFlags = freqs;
			newEntry.jsonLimiterSetting = qs;
			newEntry.jsonLimiterSwitchFrag = effectName;
			newEntry.jsonCustomBandLevels = presetName;
			// The volume is stored in dpPresetNo, and syncItem compares those two fields when
			// deciding whether settings match.
			newEntry.dpPresetNo = volume;
			newEntry.checked = true;

			FavoritesFragment.entryBusy = true;
			FavoriteViewModel viewModel = fragment.viewModel;
			int insertedId;
			synchronized (viewModel.lock) {
				// Unlike rename and delete, this insert runs directly on the calling thread, so
				// its returned id can be stored right away.
				insertedId = viewModel.repository.insert(newEntry);
			}
			// The new row id is remembered in counter after the insert returns.
			fragment.viewModel.counter.set(insertedId);
		}
	}

	private void handleBottomSheetResult(Bundle bundle) {
		String result = bundle.getString("io.github.sampledev.glycoxkey_bundle_bottom_sheet_dialog_result");
		int position = bundle.getInt("arg_position");

		NoteEntry bottomSheetEntry = fragment.adapter.getItem(position);
		if (bottomSheetEntry != null) {
			// Each branch uses the title of the entry at the tapped position, not a title from the
			// bundle.
			if (result.equals("on_click_overwrite")) {
				String title = bottomSheetEntry.title;
				synchronized (fragment.lock) {
					// The static flag is checked and set under fragment.lock, so two results
					// arriving together open only one overwrite dialog.
					if (!FavoritesFragment.overwriteDialogShowing) {
						FavoritesFragment.overwriteDialogShowing = true;
						// Holds the current screen orientation while the overwrite dialog is up.
						fragment.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

						FavoritesFragment.OverwriteDialog overwriteDialog = new FavoritesFragment.OverwriteDialog();

						Bundle args = new Bundle();

						args.putString("arg_title", title);
						args.putInt("arg_position", position);

						overwriteDialog.setArguments(args);
						// Back presses and outside touches do not close it, so only its buttons
						// end it.
						overwriteDialog.setCancelable(false);

						overwriteDialog.show(fragment.getHostActivity().fragmentHost.getSupportFragmentManager(), "overwrite_dialog");
					}
				}
			} else if (result.equals("on_click_rename")) {
				FavoritesFragment.showEditDialog(fragment, bottomSheetEntry.title, position);
			} else if (result.equals("on_click_delete")) {
				FavoritesFragment.showDeleteDialog(fragment, bottomSheetEntry.title, position);
			}
		}
	}

	private void handleOverwriteResult(Bundle bundle) {
		String result = bundle.getString("io.github.sampledev.glycoxkey_bundle_overwrite_dialog_result");
		boolean isOverwrite = result.equals("on_click_overwrite");
		int position = bundle.getInt("arg_position");

		if (isOverwrite) {
			synchronized (fragment.lock) {
				// Get current settings
				String levels = ((GlycoMain) fragment.callbacks).settings.getBandLevels();
				String freqs = ((GlycoMain) fragment.callbacks).settings.getBandFrequencies();
				String qs = ((GlycoMain) fragment.callbacks).settings.getBandQualities();
				String effectName = ((GlycoMain) fragment.callbacks).settings.getEffectName();
				String presetName = ((GlycoMain) fragment.callbacks).settings.getPresetLabel();
				int volume = ((GlycoMain) fragment.callbacks).settings.getVolume();

				// The entry keeps its paramId and title. Every settings field and the date are
				// replaced with current values.
				NoteEntry overwriteEntry = fragment.adapter.getItem(position);
				String saveDate = String.valueOf(DateFormat.format(
						"yyyy/MM/dd HH:mm:ss",
						Calendar.getInstance()));
				NoteEntry newEntry = new NoteEntry(
						overwriteEntry.paramId,
						overwriteEntry.title,
						saveDate,
						levels,
						freqs,
						qs,
						effectName,
						presetName,
						volume
				);

				FavoritesFragment.entryBusy = true;
				fragment.viewModel.resetChecked();
				// counter takes the overwritten entry's id, just as the save path stores the newly
				// inserted id.
				fragment.viewModel.counter.set(newEntry.paramId);
				FavoritesFragment.entryBusy = true;
				fragment.viewModel.saveParam(newEntry);
			}
		}
	}

	private void handleDeleteResult(Bundle bundle) {
		String result = bundle.getString("io.github.sampledev.glycoxkey_bundle_delete_dialog_result");
		boolean isDelete = result.equals("on_click_delete");
		int position = bundle.getInt("arg_position");

		if (isDelete) {
			NoteEntry deleteEntry = fragment.adapter.getItem(position);
			if (deleteEntry != null) {
				FavoritesFragment.entryBusy = true;
				FavoriteViewModel viewModel = fragment.viewModel;
				synchronized (viewModel.lock) {
					FavoriteRepository repository = viewModel.repository;
					// The entry itself is handed to ParamsUpsertTask with 0 as the last argument
					// and is queued on the write executor like the rename.
					ParamsDatabase.writeExecutor.execute(new ParamsUpsertTask(repository, deleteEntry, 0));
				}
			}
		}
	}

	/**
	 * Nothing happens while a bottom sheet or the save or limit dialog is showing. If isEmpty() is
	 * true, the current settings are compared with the view model's favorite, and the result
	 * either opens the entry or asks to overwrite. Otherwise the unsaved changes dialog is shown.
	 */
	public void syncItem(int position) {
		// The fragment monitor is taken before fragment.lock, and other code taking both must keep
		// that order.
		synchronized (fragment) {
			synchronized (fragment.lock) {
				if (!FavoritesFragment.anyBottomSheetShown && !FavoritesFragment.saveOrLimitDialogShowing) {
					if (fragment.viewModel.isEmpty()) {
						// Get current settings
						String levels = ((GlycoMain) fragment.callbacks).settings.getBandLevels();
						String freqs = ((GlycoMain) fragment.callbacks).settings.getBandFrequencies();
						String qs = ((GlycoMain) fragment.callbacks).settings.getBandQualities();
						String effectHash = ((GlycoMain) fragment.callbacks).settings.getEffectName();
						String presetName = ((GlycoMain) fragment.callbacks).settings.getPresetLabel();
						int volume = ((GlycoMain) fragment.callbacks).settings.getVolume();

						NoteEntry targetEntry = fragment.viewModel.getFavorite();

						// Re-serialize the JSON lists so both sides compare in the same form
						Gson gson = new Gson();
						try {
							// Gson re-serialization removes formatting differences, such as a
							// space after a comma, so equal lists compare equal as text.
							List<?> parsedJson = gson.fromJson(levels, new FavoriteListToken().getType());
							String sortedJson = gson.toJson(parsedJson);
							levels = sortedJson;
						} catch (JsonSyntaxException e) {
							// On malformed JSON the raw string is kept and compared as is.
							e.printStackTrace();
						}

						try {
							List<?> parsedJson = gson.fromJson(qs, new ExportListToken().getType());
							String sortedJson = gson.toJson(parsedJson);
							qs = sortedJson;
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}

						// Only levels and qualities are normalized. Frequencies, effect name and
						// preset label are compared as raw strings.
						String entryLevels = targetEntry.jsonMbcSetting;
						String entryQs = targetEntry.jsonLimiterSetting;

						try {
							List<?> parsedJson = gson.fromJson(entryLevels, new ImportListToken().getType());
							String sortedJson = gson.toJson(parsedJson);
							entryLevels = sortedJson;
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}

						try {
							List<?> parsedJson = gson.fromJson(entryQs, new BackupListToken().getType());
							String sortedJson = gson.toJson(parsedJson);
							entryQs = sortedJson;
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}

						// All six values must match. Volume is compared as an int against
						// dpPresetNo, where the save path stored it.
						boolean hasExactSameEntry = entryLevels.equals(levels)
								&& targetEntry.jsonMbcSwitchFlags.equals(freqs)
								&& entryQs.equals(qs)
								&& targetEntry.jsonLimiterSwitchFrag.equals(effectHash)
								&& targetEntry.jsonCustomBandLevels.equals(presetName)
								&& targetEntry.dpPresetNo == volume;
						if (hasExactSameEntry) {
							fragment.openEntry(position);
						} else {
							fragment.showOverwriteDialog(targetEntry.title, position);
						}
					} else {
						fragment.showUnsavedChangesDialog(position);
					}
				}
			}
		}
	}

	@Override
	public void onChanged(Object value) {
		switch (kind) {
			case 6: {
				// For kind 6 the value must be a List<NoteEntry>, or the cast fails.
				List<NoteEntry> paramsList = (List<NoteEntry>) value;
				// After a write from this screen, the list is rebuilt from getEntries and
				// entryBusy is cleared at once. A ResetFlagRunnable(3) is also posted to the main
				// looper to run 200 ms later.
				if (FavoritesFragment.entryBusy) {
					fragment.adapter.setItems(FavoritesFragment.getEntries(fragment));
					fragment.recyclerView.getLayoutManager();
					fragment.refreshList();
					FavoritesFragment.entryBusy = false;
					synchronized (fragment) {
						Handler handler = new Handler(Looper.getMainLooper());
						handler.postDelayed(new ResetFlagRunnable(3), 200);
					}
				} else {
					fragment.adapter.setItems(paramsList);
					fragment.recyclerView.getLayoutManager();
					fragment.refreshList();
				}

				// refreshCount runs after both branches, so every list change triggers a count
				// refresh.
				fragment.viewModel.refreshCount();
				break;
			}
			default: {
				// A null Integer shows the text "null", because String.valueOf takes the Object
				// overload here.
				Integer integer = (Integer) value;
				fragment.rowCountText.setText(String.valueOf(integer));
				break;
			}
		}
	}
}
