/*
 * RecyclerView adapter that runs in one of two modes chosen by its constructor. Mode 0 binds
 * EqValue rows whose value scale depends on position; mode 1 binds PostEqItem rows whose integer
 * value is shown minus 15. Each bound row gets a fresh EqSeekBarListener in the matching mode,
 * which reads this adapter's lock, items and owner. quantizeValue, valueToProgress and formatValue
 * map between seek bar progress, stored values and displayed text for each position. items is
 * assigned from outside, and while it is unset no rows are shown.
 */
package app.equalizer;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MbcItemBinding;
import app.binding.VerticalSeekBarBindingBase;
import app.binding.VerticalSeekBarBinding;
import app.core.thread.Preconditions;
import app.databind.BindingHolder;
import app.databind.BindingUtil;
import observer.EqFrameObserver;
import app.posteq.PostEqItem;
import app.posteq.PostEqOwner;
import app.posteq.PostEqViewHolder;
import android.view.ViewGroup;

import io.github.zennozo.glycox.R;

import java.util.List;
import java.util.Locale;

public final class EqAdapter extends RecyclerView.Adapter {
    /**
     * EqSeekBarListener holds this lock while it calls quantizeValue and formatValue; Java
     * monitors are reentrant, so the nested locking does not block.
     */
    public final Object lock = new Object();
    /**
     * The value is 0 from the MbcOwner constructor and 1 from the PostEqOwner one, and it selects
     * the layout, the bind logic and the listener mode.
     */
    public final int type;
    public List items;
    /**
     * The owner is stored untyped; the listener casts it to MbcItemFragment in mode 0 and to
     * PostEqFragment in mode 1, so it has to be the matching type.
     */
    public Object owner;

    /**
     * Turns raw progress into the stored value for a position, rounded to one decimal place, or
     * two at position 2. Progress 3 gives 1.3 at positions 0 and 6, 25 gives 1.25 at position 2, 6
     * gives -6 at positions 3 and 5, and 23 gives 23 / 2 - 15 = -3.5 at positions 7 and 8.
     */
    public static float quantizeValue(EqAdapter adapter, int position, int progressValue) {
        synchronized (adapter.lock) {
            float value;

            switch (position) {
                case 0, 6:
                    value = 1f + 0.1f * progressValue;
                    // Rounding through double division trims float noise, so 1 + 0.1 * 3 is stored
                    // as 1.3.
                    return (float) (Math.round(value * 10.0) / 10.0);
                case 1, 4, 9:
                    value = (float) progressValue;
                    return (float) (Math.round(value * 10.0) / 10.0);
                case 2:
                    value = (float) (1f + 0.01f * progressValue);
                    return (float) (Math.round(value * 100.0) / 100.0);
                case 3, 5:
                    value = -progressValue;
                    return (float) (Math.round(value * 10.0) / 10.0);
                case 7, 8:
                    value = progressValue / 2f - 15f;
                    return (float) (Math.round(value * 10.0) / 10.0);
                default:
                    value = 1f;
                    return (float) (Math.round(value * 10.0) / 10.0);
            }
        }
    }

    /**
     * Binds one mode-0 row. Progress is set before the new listener is attached, so any callback
     * from setProgress reaches the previous listener with fromUser false, which updateValue
     * ignores.
     */
    private void bindSeekBarItem(RecyclerView.ViewHolder rawHolder, int position) {
        var holder = (MbcViewHolder) rawHolder;
        var val = (EqValue) this.items.get(position);
        holder.value = val;
        MbcItemBinding binding = holder.binding;
        binding.setEqValue(val);
        // Applies the binding now, so the row shows this item before its colors and progress are
        // set. Colors are then reset to normal because a recycled row may still show the active
        // color from a drag.
        binding.executePendingBindings();
        (holder.titleView).setTextColor(Preconditions.normalColor);
        (holder.valueView).setTextColor(Preconditions.normalColor);
        (holder.seekBar).setProgress(valueToProgress(position, ((EqValue) this.items.get(position)).value));
        holder.valueView.setText(formatValue(position, ((EqValue) this.items.get(position)).value));
        EqSeekBarListener listener = new EqSeekBarListener(holder, 0);
        holder.seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Formats a value for display in the English locale, so decimals always use a dot. Position 9
     * shows its value minus 15, so 15 shows as 0 dB; positions outside 0 to 9 give an empty
     * string.
     */
    public final String formatValue(int position, float value) {
        synchronized (this.lock) {
            switch (position) {
                case 0 -> { return String.format(Locale.ENGLISH, "%.1f %s", value, "ms"); }
                case 1 -> { return String.format(Locale.ENGLISH, "%.0f %s", value, "ms"); }
                case 2 -> { return String.format(Locale.ENGLISH, "%.2f", value); }
                case 3, 4, 5 -> { return String.format(Locale.ENGLISH, "%.0f %s", value, "dB"); }
                case 6 -> { return String.format(Locale.ENGLISH, "%.1f", value); }
                case 7, 8 -> { return String.format(Locale.ENGLISH, "%.1f %s", value, "dB"); }
                case 9 -> { return String.format(Locale.ENGLISH, "%.0f %s", value - 15.0F, "dB"); }
                default -> {
                    return "";
                }
            }
        }
    }

    /**
     * Maps a value back to progress by position. Positions 0, 2 and 6 round to the nearest step,
     * so 1.3 gives 3; the others truncate toward zero. For example, position 7 with -3.5 gives 23,
     * and position 3 with -6 gives 6.
     */
    private int valueToProgress(int position, float value) {
        synchronized (this.lock) {
            switch (position) {
                case 0, 6 -> { return Math.round((value - 1f) / 0.1f); }
                case 1, 4 -> { return (int) value; }
                case 2 -> { return Math.round((value - 1f) / 0.01f); }
                case 3, 5 -> { return (int) -value; }
                case 7, 8 -> { return (int) ((value + 15f) * 2f); }
                case 9 -> { return (int) value; }
                default -> {
                    return 1;
                }
            }
        }
    }

    /**
     * Creates the mode-0 adapter, which binds EqValue rows.
     */
    public EqAdapter(MbcOwner owner) {
        super();
        this.type = 0;
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 0 inflates mbc_item into an MbcViewHolder; any other type inflates dp_post_eq_item
        // into a PostEqViewHolder.
        switch (this.type) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                int sdkInt = MbcItemBinding.sdkInt;
                DataBinderMapperImpl mapper = BindingUtil.mapper;
                MbcItemBinding binding = (MbcItemBinding) BindingHolder.inflateBinding(inflater, R.layout.mbc_item, parent);
                return new MbcViewHolder(this, binding);
            default:
                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                int sdkInt2 = VerticalSeekBarBindingBase.sdkInt;
                DataBinderMapperImpl mapper2 = BindingUtil.mapper;
                VerticalSeekBarBindingBase binding2 = (VerticalSeekBarBindingBase) BindingHolder.inflateBinding(inflater2, R.layout.dp_post_eq_item, parent);
                return new PostEqViewHolder(this, binding2);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        switch (this.type) {
            case 0:
                bindSeekBarItem(rawHolder, position);
                break;
            default:
                var holder = (PostEqViewHolder) rawHolder;
                PostEqItem val = (PostEqItem)this.items.get(position);
                holder.item = val;
                VerticalSeekBarBinding binding = (VerticalSeekBarBinding) holder.binding;
                binding.model = val;
                synchronized (binding) {
                    // Marks the model as changed under the binding's own lock, then notifies and
                    // requests a rebind, so executePendingBindings below applies the new model at
                    // once.
                    binding.pendingFlags |= 1L;
                }
                binding.notifyChange();
                binding.requestRebind();
                holder.binding.executePendingBindings();
                (holder.titleView).setTextColor(Preconditions.normalColor);
                (holder.valueView).setTextColor(Preconditions.normalColor);
                (holder.seekBar).setProgress(val.value);
                // Progress is the raw stored value, while the label subtracts 15, so a value of 20
                // shows 5 and a value of 0 shows -15.
                holder.valueView.setText(String.format(Locale.ENGLISH, "%d", val.value - 15));
                EqSeekBarListener listener = new EqSeekBarListener(holder, 1);
                holder.seekBar.setOnSeekBarChangeListener(listener);
                holder.seekBar.setOnSeekBarTouchListener(new EqFrameObserver(3, holder));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return (this.items != null) ? this.items.size() : 0;
            default:
                return (this.items != null) ? this.items.size() : 0;
        }
    }

    /**
     * Creates the mode-1 adapter, which binds PostEqItem rows.
     */
    public EqAdapter(PostEqOwner owner) {
        super();
        this.type = 1;
        this.owner = owner;
    }
}
