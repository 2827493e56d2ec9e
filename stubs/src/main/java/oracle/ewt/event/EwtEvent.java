// Stand-in for the outside class oracle.ewt.event.EwtEvent: only the members this project uses; plain bodies.
package oracle.ewt.event;

public class EwtEvent {
    public EwtEvent() {
    }

    public EwtEvent(Object source, int id) {
    }
}
