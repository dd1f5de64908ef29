package app.posteq;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.VerticalSeekBarBindingBase;
import app.equalizer.EqAdapter;

import io.github.zennozo.glycox.gseekbarlist.VerticalSeekBar2;

/**
 * The views of one post-EQ band: the frequency label the binding fills, the dB value and the
 * vertical slider.
 */
public final class PostEqViewHolder extends RecyclerView.ViewHolder {
    public final EqAdapter adapter;
    public final VerticalSeekBarBindingBase binding;
    public final TextView titleView;
    public final TextView valueView;
    public final VerticalSeekBar2 seekBar;
    public PostEqItem item;

    public PostEqViewHolder(EqAdapter adapter, VerticalSeekBarBindingBase binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // titleView comes from valueText and valueView from dbText; keep this pairing when the row
        // layout or its binding changes.
        this.titleView = binding.valueText;
        this.valueView = binding.dbText;
        this.seekBar = binding.seekBar;
    }
}
