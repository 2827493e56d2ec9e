// Stand-in for the outside class oracle.ewt.event.EwtEvent: the base of the toolkit's AWT events.
package oracle.ewt.event;

import java.awt.AWTEvent;

public class EwtEvent extends AWTEvent {
    public EwtEvent(Object source, int id) {
        super(source, id);
    }
}
