/*
 * Seek bar callbacks for one adapter row, branching on mode: 0 treats the holder as an
 * MbcViewHolder and 1 as a PostEqViewHolder, matching the adapter mode that created the listener.
 * The callbacks that touch row state take the adapter's lock and skip rows whose binding position
 * is -1, meaning the holder is not bound. User drags update the row's item, its label and the
 * owning fragment as the bar moves. Mode 0 highlights the row while tracking and restores its
 * colors on release; mode 1 sends all band values to the fragment on release when there are ten.
 */
package app.equalizer;

import android.util.Log;
import android.widget.SeekBar;

import app.core.thread.Preconditions;
import app.posteq.PostEqFragment;
import app.posteq.PostEqItem;
import app.posteq.PostEqViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import io.github.zennozo.glycox.gseekbarpager.comp.MbcItemFragment;

import java.util.Locale;

public final class EqSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the row's view holder, not an adapter; each mode casts it to its own holder type.
     */
    public final RecyclerView.ViewHolder adapter;
    public final int mode;

    public EqSeekBarListener(RecyclerView.ViewHolder adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    /**
     * Handles mode-0 changes. Only user changes are applied, so setProgress during binding leaves
     * the item and the fragment untouched.
     */
    private void updateValue(int progress, boolean fromUser) {
        synchronized (((MbcViewHolder) this.adapter).adapter.lock) {
            int position = ((MbcViewHolder) this.adapter).getBindingAdapterPosition();
            if (fromUser && position != -1) {
                // The quantized value is stored, shown and sent to the fragment, so all three
                // agree; for example, progress 23 at position 7 becomes -3.5 and shows as -3.5 dB.
                float value = EqAdapter.quantizeValue(((MbcViewHolder) this.adapter).adapter, position, progress);
                ((MbcViewHolder) this.adapter).value.value = value;
                ((MbcViewHolder) this.adapter).valueView.setText(((MbcViewHolder) this.adapter).adapter.formatValue(position, value));
                if (((MbcViewHolder) this.adapter).adapter.owner != null) {
                    ((MbcItemFragment) ((MbcViewHolder) this.adapter).adapter.owner).updateItemValue(position, value);
                    var fragment = (MbcItemFragment) ((MbcViewHolder) this.adapter).adapter.owner;
                    var binder = (ServiceBinder) fragment.viewModel.serviceBinder.getValue();
                    // With vibration on, every change posts an update. Otherwise an update is
                    // posted only on a zero point: progress 30 at positions 7 and 8 is 30 / 2 - 15
                    // = 0 dB, and progress 15 at position 9 shows as 0 dB.
                    if (binder != null && binder.service.isVibrationEnabled()) {
                        fragment.postUpdate();
                    } else {
                        if ((position == 7 || position == 8) && progress == 30) {
                            fragment.postUpdate();
                        }
                        if (position == 9 && progress == 15) {
                            fragment.postUpdate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores normal colors on release and tells the fragment, undoing the highlight set in
     * onStartTrackingTouch.
     */
    private void resetColors() {
        synchronized (((MbcViewHolder) this.adapter).adapter.lock) {
            if (((MbcViewHolder) this.adapter).getBindingAdapterPosition() != -1) {
                ((MbcViewHolder) this.adapter).titleView.setTextColor(Preconditions.normalColor);
                ((MbcViewHolder) this.adapter).valueView.setTextColor(Preconditions.normalColor);
                if (((MbcViewHolder) this.adapter).adapter.owner != null) {
                    ((MbcItemFragment) ((MbcViewHolder) this.adapter).adapter.owner).resetItem();
                }
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                updateValue(progress, fromUser);
                break;
            default:
                synchronized (((PostEqViewHolder) this.adapter).adapter.lock) {
                    int position = ((PostEqViewHolder) this.adapter).getBindingAdapterPosition();
                    // Mode 1 stores the raw progress as the item value; only the label removes the
                    // offset of 15.
                    if (fromUser && position != -1) {
                        Log.d("PostEqRecyclerViewAdapt", "onProgressChanged():[pos, progress]=[" + position + ", " + progress + "]");
                        ((PostEqViewHolder) this.adapter).item.value = progress;
                        ((PostEqViewHolder) this.adapter).adapter.getClass();
                        ((PostEqViewHolder) this.adapter).valueView.setText(String.format(Locale.ENGLISH, "%d", progress - 15));
                        if (((PostEqViewHolder) this.adapter).adapter.owner != null) {
                            ((PostEqFragment) ((PostEqViewHolder) this.adapter).adapter.owner).setValueAt(position, progress);
                        }
                    }
                }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                synchronized (((MbcViewHolder) this.adapter).adapter.lock) {
                    // Highlights the dragged row and enables the fragment's item; resetColors
                    // undoes the colors on release.
                    if (((MbcViewHolder) this.adapter).getBindingAdapterPosition() != -1) {
                        ((MbcViewHolder) this.adapter).titleView.setTextColor(Preconditions.activeColor);
                        ((MbcViewHolder) this.adapter).valueView.setTextColor(Preconditions.activeColor);
                        if (((MbcViewHolder) this.adapter).adapter.owner != null) {
                            ((MbcItemFragment) ((MbcViewHolder) this.adapter).adapter.owner).enableItem();
                        }
                    }
                }
                break;
            default:
                Log.d("PostEqRecyclerViewAdapt", "onStartTrackingTouch():" + ((PostEqViewHolder) this.adapter).getBindingAdapterPosition());
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                resetColors();
                break;
            default:
                synchronized (((PostEqViewHolder) this.adapter).adapter.lock) {
                    int position = ((PostEqViewHolder) this.adapter).getBindingAdapterPosition();
                    Log.d("PostEqRecyclerViewAdapt", "onStopTrackingTouch():" + position);
                    if (position != -1) {
                        // The release restores the thumb and colors before the band values are
                        // collected.
                        seekBar.setThumb(Preconditions.activeThumb);
                        ((PostEqViewHolder) this.adapter).titleView.setTextColor(Preconditions.normalColor);
                        ((PostEqViewHolder) this.adapter).valueView.setTextColor(Preconditions.normalColor);
                        // Bands are sent only when exactly ten items exist. The array holds each
                        // item's raw value with the offset included, and the fragment receives a
                        // clone of it.
                        if (((PostEqViewHolder) this.adapter).adapter.items != null && ((PostEqViewHolder) this.adapter).adapter.items.size() == 10) {
                            int[] bands = new int[((PostEqViewHolder) this.adapter).adapter.items.size()];
                            for (int i = 0; i < ((PostEqViewHolder) this.adapter).adapter.items.size(); i++) {
                                bands[i] = ((PostEqItem) ((PostEqViewHolder) this.adapter).adapter.items.get(i)).value;
                            }
                            if (((PostEqViewHolder) this.adapter).adapter.owner != null) {
                                ((PostEqFragment) ((PostEqViewHolder) this.adapter).adapter.owner).applyBands((int[]) bands.clone());
                            }
                        }
                    }
                }
        }
    }
}
