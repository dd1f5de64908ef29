/* Stand-in (AndroidX FragmentResultListener): the merged classes' form of it, result first. */
package fragment;

import android.os.Bundle;

public interface ResultListener {
    void onResult(Bundle result, String requestKey);
}
