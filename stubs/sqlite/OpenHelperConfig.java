/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package sqlite;

public class OpenHelperConfig {
    public Object context;
    public Object name;
    public Object callback;
    public boolean useNoBackupDirectory;
}
