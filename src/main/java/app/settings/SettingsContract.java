package app.settings;

/**
 * Marks a settings model that loads from and saves to its own preferences file.
 */
public interface SettingsContract {
}
