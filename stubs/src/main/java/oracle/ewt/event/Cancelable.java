// Stand-in for the outside interface oracle.ewt.event.Cancelable: an event whose default action a listener can cancel.
package oracle.ewt.event;

public interface Cancelable {
    void cancel();

    boolean isCancelled();
}
