package dialogs;

/**
 * The dialog a theme grid reports to.
 */
public interface ServiceProvider {
}
