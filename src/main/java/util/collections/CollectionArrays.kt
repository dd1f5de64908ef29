/*
 * Copies a collection into an array even if its size changes during iteration. The reported size
 * sets the first allocation. The array grows if more elements arrive and is trimmed if fewer do.
 * toTypedArray fills the caller's array when it is large enough and marks the end with null.
 */
package util.collections

val EMPTY = arrayOf<Any?>()

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        return EMPTY
    }
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // The collection holds more elements than it reported: grow by about half
            var cap = (i * 3 + 1).ushr(1)
            if (cap <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                cap = Int.MAX_VALUE - 2
            }
            result = result.copyOf(cap)
        } else if (!it.hasNext()) {
            // Fewer elements than reported: trim to the i actually copied.
            return result.copyOf(i)
        }
    }
}

fun <T> toTypedArray(
    collection: Collection<T>,
    os: Array<T?>,
): Array<T?> {
    val size = collection.size
    if (size == 0) {
        // For an empty collection, null at os[0] marks that nothing was copied.
        if (os.isNotEmpty()) os[0] = null
        return os
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (os.isNotEmpty()) os[0] = null
        return os
    }

    @Suppress("UNCHECKED_CAST")
    var result = if (size <= os.size) {
        os
    } else {
        // Allocates a new array with the same element type as os.
        java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<T?>
    }

    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // The collection holds more elements than it reported: grow by about half
            var cap = (i * 3 + 1).ushr(1)
            if (cap <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                cap = Int.MAX_VALUE - 2
            }
            result = result.copyOf(cap)
        } else if (!it.hasNext()) {
            if (result !== os) {
                result = result.copyOf(i)
            } else {
                // os keeps its later slots, so a null right after the last element shows where the
                // copy ended.
                os[i] = null
            }
            return result
        }
    }
}
