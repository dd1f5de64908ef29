/*
 * Empty abstract layer between TextBase and StringSearch, adding no members.
 */
package app.textutil;

public abstract class StringBase extends TextBase {
}
