package events;

/**
 * Told of the preset spinner's own events; the spinner reads which screen it serves from it.
 */
public interface ServiceFactory {
}
