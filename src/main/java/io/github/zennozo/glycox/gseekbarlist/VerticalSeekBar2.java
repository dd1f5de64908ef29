/*
 * A SeekBar drawn vertically. It defaults to a 90-degree rotation, takes 90 or 270 from its first
 * styleable attribute, and always uses left-to-right layout. During a gesture it shifts every
 * touch by the offset between the first press and the thumb's center, so the thumb does not jump
 * to the finger. The offset is reset when the gesture ends, and a registered listener is told of
 * each press.
 */
package io.github.zennozo.glycox.gseekbarlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import bandlist.SeekBarTouchListener;

import java.util.WeakHashMap;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import io.github.zennozo.glycox.R;

import androidx.core.view.ViewCompat;

/**
 *  A SeekBar rotated by 90 or 270 degrees
 */
public class VerticalSeekBar2 extends VerticalSeekBar {

    public VerticalSeekBar2(Context context, AttributeSet attribute) {
        super(context, attribute);
        setRotationAngle(90);
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);
        if (attribute == null) {
            return;
        }
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attribute, R.styleable.VerticalSeekBar, 0, 0);
        // Reads index 0 of the VerticalSeekBar styleable. Values other than 90 or 270 keep the
        // default of 90.
        final int integer = obtainStyledAttributes.getInteger(0, 0);
        if (integer == 90 || integer == 270) {
            setRotationAngle(integer);
        }
        // A TypedArray must be recycled once read.
        obtainStyledAttributes.recycle();
    }

    /**
     * Null between gestures and set on the first ACTION_DOWN.
     */
    public Float offsetX;
    public Float offsetY;

    public SeekBarTouchListener touchListener;

    public void setOnSeekBarTouchListener(SeekBarTouchListener onSeekBarTouchListener) {
        this.touchListener = onSeekBarTouchListener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN && offsetX == null) {
            // For example, a thumb center at (40, 200) and a press at (42, 230) give an offset of
            // (-2, -30), which moves the event onto the thumb center; later moves keep the same
            // shift.
            offsetX = getThumb().getBounds().centerX() - event.getX();
            offsetY = getThumb().getBounds().centerY() - event.getY();
        }
        // The shift applies to every event of the gesture, including the up event, before the base
        // class reads it.
        event.offsetLocation(offsetX, offsetY);
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            SeekBarTouchListener touchListener = this.touchListener;
            if (touchListener != null) {
                touchListener.onTouchDown();
            }
        }
        // Clearing the offset when the gesture ends (up or cancel) lets the next press measure a new one.
        if (event.getAction() == android.view.MotionEvent.ACTION_UP || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
            offsetX = null;
            offsetY = null;
        }
        return super.onTouchEvent(event);
    }

}
