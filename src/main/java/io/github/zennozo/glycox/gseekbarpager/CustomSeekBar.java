/*
 * A seek bar that keeps all of AppCompatSeekBar's behaviour; the touch override only forwards to
 * the parent, and because it is final, subclasses cannot change touch handling.
 */
package io.github.zennozo.glycox.gseekbarpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
