/* Shim (AndroidX FragmentController): what the merged classes reach through an activity's C field; hands on to the activity's served fragment manager. */
package f1;

public final class FragmentController {
    private final androidx.fragment.app.FragmentActivity activity;

    public FragmentController(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    /** getSupportFragmentManager(), as the merged classes' wrapper. */
    public FragmentManager A() {
        return new FragmentManager(activity.getSupportFragmentManager());
    }

    public FragmentManager getRegistry() {
        return A();
    }

    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
