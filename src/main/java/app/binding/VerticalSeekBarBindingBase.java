/*
 * Holds a vertical slider cell's views as final fields. Its SeekBarItem model is the one mutable
 * field, which the subclass's W0 reads.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.SeekBarItem;

import io.github.zennozo.glycox.gseekbarlist.VerticalSeekBar2;

public abstract class VerticalSeekBarBindingBase extends a1.f_2 {
    public static final int DEFAULT_INDEX = 0x0;
    public final VerticalSeekBar2 seekBar;
    public final ConstraintLayout container;
    public final AppCompatTextView dbText;
    public final AppCompatTextView valueText;
    public SeekBarItem model;

    /**
     * The slider goes to seekBar, the first AppCompatTextView to dbText and the second to
     * valueText, so argument order matters.
     */
    public VerticalSeekBarBindingBase(View view, ConstraintLayout constraintLayout, VerticalSeekBar2 verticalSeekBar2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(view);
        this.container = constraintLayout;
        this.seekBar = verticalSeekBar2;
        this.dbText = appCompatTextView;
        this.valueText = appCompatTextView2;
    }
}
