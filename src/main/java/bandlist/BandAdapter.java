/*
 * Shows the static items list as band rows and forwards slider drags to a BandListener. Binding
 * fills each row's texts and slider. Each Holder is its own slider listener: user moves go to
 * setBandLevel, and letting go goes to applyChanges.
 */
package bandlist;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import equalizerview.BandItem;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.gseekbarlist.VerticalSeekBar2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The band rows of the band list: a vertical slider per band with its level and frequency. The
 * level runs 0 to 30 from API 29 and 0 to 100 below.
 */
public final class BandAdapter extends RecyclerView.Adapter<BandAdapter.Holder> {
    /**
     * It is static and synchronized, so every adapter instance shows the same rows. Binding and
     * getItemCount read it directly.
     */
    public static final List items = Collections.synchronizedList(new ArrayList());
    /** The last row built, if any. */
    public static Holder cached;
    public BandListener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.band_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BandItem item = (BandItem) items.get(position);
        holder.level.setText(item.levelText);
        holder.frequency.setText(item.label);
        // The listener is detached while max and progress are set and reattached afterwards, so
        // those two calls do not reach this holder's onProgressChanged.
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setMax(Build.VERSION.SDK_INT >= 29 ? 30 : 100);
        holder.seekBar.setProgress(item.level);
        holder.seekBar.setOnSeekBarChangeListener(holder);
        cached = holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class Holder extends RecyclerView.ViewHolder implements SeekBar.OnSeekBarChangeListener {
        public final TextView level;
        public final TextView frequency;
        public final VerticalSeekBar2 seekBar;

        Holder(View view) {
            super(view);
            level = view.findViewById(R.id.band_level);
            frequency = view.findViewById(R.id.band_frequency);
            seekBar = view.findViewById(R.id.band_seekbar);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Programmatic changes and rows at NO_POSITION, such as one being removed, are
            // skipped. The level text is reread from the item after setBandLevel, so it shows
            // whatever levelText holds by then.
            int position = getBindingAdapterPosition();
            if (fromUser && listener != null && position != RecyclerView.NO_POSITION) {
                listener.setBandLevel(position, progress);
                level.setText(((BandItem) items.get(position)).levelText);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Letting go applies the changes for any row, with no position check.
            if (listener != null) {
                listener.applyChanges();
            }
        }
    }
}
