// Stand-in for the outside class oracle.bali.share.datatransfer.ObjectTransferable: only the members this project uses; plain bodies.
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.Transferable;

public class ObjectTransferable {
    public ObjectTransferable() {
    }

    public static Transferable createTransferable(Object[] clipData) {
        return null;
    }
}
