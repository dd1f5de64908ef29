/* Stand-in (AndroidX BackStackRecord): a fragment transaction under the names one merged class uses; wraps the served FragmentTransaction. */
package fragment;

import androidx.fragment.app.FragmentTransaction;

public class TransactionRecord {
    public final FragmentTransaction transaction;

    public TransactionRecord(FragmentRegistry registry) {
        transaction = registry.fragments.beginTransaction();
    }

    public void removeFragment(BaseFragment fragment) {
        transaction.remove((androidx.fragment.app.Fragment) fragment);
    }

    public void pushToBackStack() {
        transaction.addToBackStack(null);
    }
}
