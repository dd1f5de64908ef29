/* Stand-in (consent SDK internal): the source a delivery task reads its result from; the SDK keeps it internal. */
package app.core.thread;

public interface ResultSource {
    Object get();
}
