// Stand-in for the outside class oracle.ewt.popup.PopupOwner: only the members this project uses; plain bodies.
package oracle.ewt.popup;


public class PopupOwner {
    public PopupOwner() {
    }

    public void removePopup(java.awt.Component ourToolTip) {
    }
}
