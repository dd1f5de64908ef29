package apphost;

/**
 * Turns System.exit into a SecurityException for the duration of one call, so that a test can
 * follow the app's exit path.
 */
public final class ExitTrap extends SecurityManager {
    @Override
    public void checkExit(int status) {
        // run reads the status back from this message after its five-character "exit " prefix, so
        // "exit 3" gives 3.
        throw new SecurityException("exit " + status);
    }

    @Override
    public void checkPermission(java.security.Permission permission) {
    }

    /** Runs the action and returns the exit status it asked for, or -1 when it did not exit. */
    public static int run(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            action.run();
            return -1;
        } catch (SecurityException exit) {
            return Integer.parseInt(exit.getMessage().substring(5));
        } finally {
            // The previous manager returns even when the action throws something else.
            System.setSecurityManager(previous);
        }
    }
}
