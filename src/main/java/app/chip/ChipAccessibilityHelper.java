/*
 * Lists and describes virtual accessibility nodes for a chip. Id 0 is always listed. Id 1 is added
 * only when chip.c() is true, chip.n is non-null with T set, and chip.q is non-null. o fills node
 * 1 with the close-icon description, bounds from Chip.a and the chip's enabled state. Every other
 * id gets an empty description and Chip.F bounds.
 */
package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import io.github.zennozo.glycox.R;

import java.util.ArrayList;

import s0.g_2;
import s0.m_2;

public final class ChipAccessibilityHelper extends z0.b_2 {
    public final Chip chip;

    /**
     * The second chip goes to the base class, while the first is the one queried for nodes.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList arrayList) {
        arrayList.add(0);
        Rect rect = Chip.F;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipDrawable cd = chip.n;
            if (cd != null && cd.T) {
                if (chip.q != null) {
                    arrayList.add(1);
                }
            }
        }
    }

    @Override
    public final void o(int virtualViewId, m_2 node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.a;
        CharSequence str = "";
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            // A custom close-icon description wins; otherwise the chip's text, or an empty string
            // when that text is empty, is formatted into the resource string and trimmed.
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int descriptionRes = R.string.mtrl_chip_close_icon_content_description;
                if (!TextUtils.isEmpty(text)) {
                    str = text;
                }
                accessibilityNodeInfo.setContentDescription(context.getString(descriptionRes, str).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            node.b(g_2.e);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.F);
    }
}
