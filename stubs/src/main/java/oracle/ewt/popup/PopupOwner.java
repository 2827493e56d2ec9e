// Stand-in for the outside class oracle.ewt.popup.PopupOwner: only the members this project uses; plain bodies.
package oracle.ewt.popup;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.TooltipAddon;

public class PopupOwner {
    public PopupOwner() {
    }

    public void removePopup(TooltipAddon.OurToolTip ourToolTip) {
    }
}
