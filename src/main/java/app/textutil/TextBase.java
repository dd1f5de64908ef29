/*
 * Empty abstract layer over AbstractStringBase that StringBase extends.
 */
package app.textutil;

import app.textbase.AbstractStringBase;

public abstract class TextBase extends AbstractStringBase {
}
