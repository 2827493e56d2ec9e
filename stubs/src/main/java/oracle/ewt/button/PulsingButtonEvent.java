// Stand-in for the outside class oracle.ewt.button.PulsingButtonEvent: a held-down button started or stopped pulsing.
package oracle.ewt.button;

import oracle.ewt.event.EwtEvent;

public class PulsingButtonEvent extends EwtEvent {
    public static final int PULSE_START = 2100;
    public static final int PULSE_END = 2101;

    public PulsingButtonEvent(Object source, int id) {
        super(source, id);
    }
}
