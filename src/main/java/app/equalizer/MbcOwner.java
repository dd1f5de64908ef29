package app.equalizer;

/**
 * The page that owns a list of compressor parameter rows.
 */
public interface MbcOwner {
}
