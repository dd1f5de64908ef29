/*
 * Checks whether a touch on the dialog's decor view lands outside the content and, if so, passes a
 * rewritten copy to the dialog's own touch handling.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog content to the dialog.
 */
public final class OutsideTouchListener implements View.OnTouchListener {

  public final Dialog dialog;
  public final int insetLeft;
  public final int insetTop;
  public final int touchSlop;

  public OutsideTouchListener(Dialog dialog, Rect backgroundInsets) {
    this.dialog = dialog;
    // Only the left and top insets are kept, because the right and bottom edges come from the
    // content's width and height.
    insetLeft = backgroundInsets.left;
    insetTop = backgroundInsets.top;
    touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    View dialogContent = view.findViewById(android.R.id.content);
    // The content position is shifted by the inset: an inset of 24, content left 0 and width 300
    // give an x span of 24 to 324.
    int contentLeft = insetLeft + dialogContent.getLeft();
    int contentRight = contentLeft + dialogContent.getWidth();
    int contentTop = insetTop + dialogContent.getTop();
    int contentBottom = contentTop + dialogContent.getHeight();
    RectF contentBounds = new RectF(contentLeft, contentTop, contentRight, contentBottom);
    if (contentBounds.contains(event.getX(), event.getY())) {
      return false;
    }
    MotionEvent forwardEvent = MotionEvent.obtain(event);
    // A release outside the content is reported as an outside touch.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      forwardEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    // Before API 28, send a down event placed just beyond the window touch slop.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      // This overwrites the action set above, so on these versions every outside event becomes a
      // down; a slop of 16 places it at (-17, -17).
      forwardEvent.setAction(MotionEvent.ACTION_DOWN);
      forwardEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }
    view.performClick();
    return dialog.onTouchEvent(forwardEvent);
  }
}
