/*
 * Lazily yields view first, then every descendant depth-first in child order.
 */
package view.traversal

import android.view.View
import android.view.ViewGroup

fun SingleViewWalker(view: View): Sequence<View> =
    sequence {
        yield(view)

        if (view is ViewGroup) {
            yieldAll(ViewTreeWalker(view))
        }
    }
