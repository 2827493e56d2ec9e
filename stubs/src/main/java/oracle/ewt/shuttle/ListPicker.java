// Stand-in for the outside class oracle.ewt.shuttle.ListPicker: only the members this project uses; plain bodies.
package oracle.ewt.shuttle;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWList;

public class ListPicker extends LWContainer {
    public ListPicker() {
    }

    public ListPicker(LWList m_fromList) {
    }
}
