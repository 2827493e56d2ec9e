// Stand-in for the outside class oracle.ewt.event.Cancelable: only the members this project uses; plain bodies.
package oracle.ewt.event;

import oracle.ewt.grid.GridEvent;

public class Cancelable extends GridEvent {
    public Cancelable() {
    }

    public void cancel() {
    }
}
