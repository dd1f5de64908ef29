package effects;

/**
 * Marks the multiband-compressor model that a controller drives.
 */
public interface CompressorController {
}
