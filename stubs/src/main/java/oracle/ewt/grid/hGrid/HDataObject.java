// Stand-in for the outside class oracle.ewt.grid.hGrid.HDataObject: only the members this project uses; plain bodies.
package oracle.ewt.grid.hGrid;

import java.awt.Component;
import java.awt.event.KeyEvent;

public class HDataObject extends KeyEvent {
    public HDataObject() {
        super((Component) null, (int) 0, (long) 0L, (int) 0, (int) 0);
    }

    public Object getData() {
        return null;
    }
}
