// Stand-in for the outside class oracle.bali.share.datatransfer.ObjectTransferable: only the members this project uses.
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** Transfers objects within this program, as a Java object flavor. */
public class ObjectTransferable implements Transferable {
    private static final DataFlavor FLAVOR = new DataFlavor(Object[].class, "Objects");

    private final Object[] mData;

    private ObjectTransferable(Object[] data) {
        mData = data;
    }

    public static Transferable createTransferable(Object[] data) {
        return new ObjectTransferable(data);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {FLAVOR};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return mData;
    }
}
