/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package view.traversal;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    int getFlags2();

    int getSource2();

    ClipData getClip2();

    ContentInfo getContentInfo();
}
