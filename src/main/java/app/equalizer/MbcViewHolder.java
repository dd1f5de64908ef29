/*
 * Caches the views of one inflated mbc_item binding, together with the adapter that owns the row.
 */
package app.equalizer;

import android.widget.TextView;

import app.binding.MbcItemBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.github.zennozo.glycox.gseekbarpager.CustomSeekBar;

public final class MbcViewHolder extends RecyclerView.ViewHolder {
    public final EqAdapter adapter;
    public final MbcItemBinding binding;
    public final TextView titleView;
    public final TextView valueView;
    public final CustomSeekBar seekBar;
    /**
     * The adapter sets this on each bind and the seek bar listener writes to it; it is null until
     * the first bind.
     */
    public EqValue value;

    public MbcViewHolder(EqAdapter adapter, MbcItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        this.titleView = binding.title;
        this.valueView = binding.valueText;
        this.seekBar = binding.seekBar;
    }
}
