/* Stand-in (library internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private or does not ship it. */
package i0;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

public final class g_2 {
    public static final Impl a = new Impl();
    public static final Cache b = new Cache();

    public static String b(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    public static final class Impl {
        public Typeface createFontFromResource(Context context, Resources resources, int id, String path, int style) {
            return null;
        }
    }

    public static final class Cache {
        public void b(String key, Typeface typeface) {
        }
    }
}
