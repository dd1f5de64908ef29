package view.traversal

import android.view.View
import android.view.ViewGroup

/**
 * Lazily yields every descendant of root, depth-first, with each parent before its own children.
 * The root itself is never yielded.
 */
internal fun ViewTreeWalker(root: ViewGroup): Sequence<View> =
    sequence {
        val childCount = root.childCount

        // Walk through all child views of this ViewGroup
        repeat(childCount) { viewIndex ->
            val child = root.getChildAt(viewIndex)
            yield(child)

            // If the child view itself is a ViewGroup, walk through its children recursively
            if (child is ViewGroup) {
                // Nested groups are walked fully before the next sibling is reached.
                yieldAll(ViewTreeWalker(child))
            }
        }
    }
