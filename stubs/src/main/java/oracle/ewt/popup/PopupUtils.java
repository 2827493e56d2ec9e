// Stand-in for the outside class oracle.ewt.popup.PopupUtils: only the members this project uses; plain bodies.
package oracle.ewt.popup;

import java.awt.Rectangle;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.TooltipAddon;

public class PopupUtils {
    public PopupUtils() {
    }

    public static PopupOwner displayPopupRelativeTo(TimeBrowser browser, TooltipAddon.OurToolTip ourToolTip, Rectangle cursor, Object object, int[] ints) {
        return null;
    }
}
