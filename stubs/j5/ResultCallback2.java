/* Stand-in (consent SDK internal): the callback a delivery task hands a result to; the SDK keeps it internal. */
package j5;

public interface ResultCallback2 {
    void onResult(Object result);
}
