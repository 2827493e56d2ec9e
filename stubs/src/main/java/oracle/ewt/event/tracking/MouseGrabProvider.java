// Stand-in for the outside interface oracle.ewt.event.tracking.MouseGrabProvider: something (a frame) that can hand all mouse events to one component for a while.
package oracle.ewt.event.tracking;

import java.awt.Component;

public interface MouseGrabProvider {
    void addMouseGrab(Component c);

    void removeMouseGrab(Component c);
}
