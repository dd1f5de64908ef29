/* Shim (AndroidX BackStackRecord): the name the first commit's merged classes give a fragment transaction; wraps the served one. */
package f1;

import fragment.TransactionRecord;

public final class BackStackRecord extends TransactionRecord {
    /** beginTransaction() on the manager. */
    public BackStackRecord(FragmentManager manager) {
        super(manager);
    }

    /** remove(fragment). */
    public void i(Fragment fragment) {
        removeFragment(fragment);
    }

    /** addToBackStack(null). */
    public void c() {
        pushToBackStack();
    }
}
