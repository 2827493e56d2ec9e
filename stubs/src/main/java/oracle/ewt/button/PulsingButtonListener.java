// Stand-in for the outside interface oracle.ewt.button.PulsingButtonListener: told when a held-down button starts and stops pulsing.
package oracle.ewt.button;

import java.util.EventListener;

public interface PulsingButtonListener extends EventListener {
    void pulseStartPulsing(PulsingButtonEvent e);

    void pulseEndPulsing(PulsingButtonEvent e);
}
