/* Stand-in (WorkManager internal): WorkManager is not in the build; a plain declaration of the name the first commit's merged class carries. */
package i2;

import java.util.Map;

public class f_2 {
    public final Map values;

    public f_2(Map values) {
        this.values = values;
    }

    public static void b(f_2 data) {
    }
}
