// Stand-in for the outside class oracle.ewt.popup.PopupUtils: only the members this project uses; plain bodies.
package oracle.ewt.popup;

import java.awt.Rectangle;

public class PopupUtils {
    public PopupUtils() {
    }

    public static PopupOwner displayPopupRelativeTo(java.awt.Component browser, java.awt.Component ourToolTip, Rectangle cursor, Object object, int[] ints) {
        return null;
    }
}
