/* Stand-in (Kotlin stdlib internal): a layer of the stdlib's string-function facade classes, which the library keeps internal; it holds nothing. */
package app.textbase;

public abstract class AbstractStringBase {
}
