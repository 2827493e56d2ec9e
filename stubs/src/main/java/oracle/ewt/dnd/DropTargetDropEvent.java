// Stand-in for the outside class oracle.ewt.dnd.DropTargetDropEvent: only the members this project uses; plain bodies.
package oracle.ewt.dnd;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class DropTargetDropEvent {
    public DropTargetDropEvent() {
    }

    public void acceptDrop(int index) throws UnsupportedFlavorException, IOException {
    }

    public void dropComplete(boolean flag) throws UnsupportedFlavorException, IOException {
    }

    /**
     * This always returns null, unlike the real event, which gives the dropped data.
     */
    public Transferable getTransferable() throws UnsupportedFlavorException, IOException {
        return null;
    }

    public void rejectDrop() throws UnsupportedFlavorException, IOException {
    }
}
