/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package sqlite;

public interface OpenHelperFactory {
    OpenHelper create(OpenHelperConfig config);
}
