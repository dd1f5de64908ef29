/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package d3;

import java.util.HashMap;

public class l_2 {
    public String k;
    public Object l;
    public boolean j;

    public void c(String event, HashMap params) {
    }
}
