// Stand-in for the outside class oracle.ewt.shuttle.Shuttle: only the members this project uses; plain bodies.
package oracle.ewt.shuttle;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

public class Shuttle extends LWContainer {
    public Shuttle() {
    }

    public void setFromHeader(LWLabel m_fromLabel) {
    }

    public void setFromPicker(ListPicker m_fromPicker) {
    }

    public void setToHeader(LWLabel m_toLabel) {
    }

    public void setToPicker(ListPicker m_toPicker) {
    }
}
