/*
 * Feeds a grid of theme swatches. Each item is a color resource ID that tints a swatch image. The
 * cell whose position equals the owning ThemeDialog's selectedTheme shows a check mark. Cells are
 * recycled through a ThemeViewHolder stored in the view's tag.
 */
package dialogs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import io.github.zennozo.glycox.R;

import java.util.ArrayList;
import java.util.List;

public final class ThemeAdapter extends BaseAdapter {
    public final int layoutId;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Color resource IDs as Integer values; getView unboxes each one, so entries must be non-null
     * Integers.
     */
    public List items;
    public ServiceProvider callback;
    /**
     * Holder of the most recently bound cell; ThemeDialog clears it on teardown.
     */
    public ThemeViewHolder holder;

    public ThemeAdapter(final Context context, final ServiceProvider callback, final ArrayList items) {
        this.context = context;
        this.callback = callback;
        layoutId = R.layout.grid_items;
        this.items = items;
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the ID, so IDs only match items while the list is unchanged.
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied.
            view = inflater.inflate(layoutId, null);
            holder = new ThemeViewHolder();
            holder.themeImage = (ImageView)view.findViewById(R.id.theme_image_view);
            holder.checkImage = (ImageView)view.findViewById(R.id.check_image_view);
            view.setTag(holder);
        } else {
            holder = (ThemeViewHolder)view.getTag();
        }
        // tint the swatch with the theme's color
        holder.themeImage.setColorFilter(androidx.core.content.ContextCompat.getColor(context.getApplicationContext(), ((Integer)items.get(position)).intValue()), PorterDuff.Mode.MULTIPLY);
        // The callback must be a ThemeDialog; a recycled cell's mark is cleared unless it is the
        // selected theme.
        if (((ThemeDialog)callback).selectedTheme == position) {
            holder.checkImage.setImageResource(R.drawable.ic_check);
        } else {
            holder.checkImage.setImageDrawable(null);
        }
        return view;
    }
}
