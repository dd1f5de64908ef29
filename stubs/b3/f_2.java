/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package b3;

public class f_2 {
    public final Logger q = new Logger();

    public static final class Logger {
        public void d(int eventType, long duration, Object first, Object second, String description) {
        }

        public void c(int eventType, long duration) {
        }
    }
}
