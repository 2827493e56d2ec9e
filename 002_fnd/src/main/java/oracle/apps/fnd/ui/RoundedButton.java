/*
 * Recomputes, for every visible RoundedButton on this button's row, whether it is the left or
 * right end of a run of close neighbours. Siblings sharing this button's y coordinate are
 * gathered, sorted by x, and split wherever the space between one button's right edge and the next
 * one's left edge exceeds sMaxGap.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.ui.VButton;

public class RoundedButton extends VButton  {

    public static final String RCS_ID="$Header: RoundedButton.java 120.0 2005/05/07 11:14:17 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
    private static int sMaxGap = 24;

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Runs after the change, so a button that is being hidden is already left out of the runs.
        roundButtons();
    }
    
    private void roundButtons() {
        Container parent = getParent();
        if (parent != null) {
            Component[] components = parent.getComponents();
            Point p = getLocation();
            int count = 0;
            for (int i = 0; i < components.length; i++) {
                // Matching buttons are packed into the front of the array, and only the first
                // count entries are used after this.
                if (components[i] instanceof RoundedButton &&
                    p.y == components[i].getLocation().y &&
                    components[i].isVisible())
                    components[count++] = components[i];
            }
            for (int a = 0; a < count; a++) {
                for (int b = a+1; b < count; b++) {
                    if (components[a].getLocation().x > 
                        components[b].getLocation().x) {
                        Component temp = components[a];
                        components[a] = components[b];
                        components[b] = temp;
                    }
                }
            }
            int start = 0, end;
            while (start < count) {
                end = start;
                while (end < count-1) {
                    Rectangle r = components[end].getBounds();
                    // Buttons at x=0 and x=90, each 80 wide, leave a gap of 10 and join one run; a
                    // third at x=200 leaves a gap of 30 and starts a new run.
                    if (components[end+1].getLocation().x - (r.x+r.width) 
                        > sMaxGap)
                        break;
                    end++;
                }
                // Clearing first leaves a lone button both leftmost and rightmost, and middle
                // buttons neither.
                for (int i = start; i <= end; i++) {
                    ((RoundedButton) components[i]).setLeftmost(false);
                    ((RoundedButton) components[i]).setRightmost(false);
                }
                ((RoundedButton) components[start]).setLeftmost(true);
                ((RoundedButton) components[end]).setRightmost(true);
                start = end+1;
            }
        }
    }

}
