/*
 * Gathers the text-bearing widgets of a window into the caller's Vector and orders them as they
 * appear on screen, top to bottom and then left to right. Labels with blank text are dropped,
 * while formatted text fields are kept whether empty or not.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWLabel;

public class ShowValues {

    public static final String RCS_ID="$Header: ShowValues.java 120.0 2005/05/07 11:14:21 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
    private static final int PROP_ARGUMENT = 2600;

    /**
     * Constructor
     * @param c is the window
     * @param v receives the labels and fields, sorted by screen position
     */
    public ShowValues(Container c, Vector v) {

        extractValueInfo(c, v);
        int i, count = v.size();

        // An exchange sort on screen positions moves an element ahead when it is higher, or on the
        // same row and further left. Every element of v is cast to LWLabel or FormattedTextField,
        // so v must hold nothing else, including anything it held before the call.
        for (i = 0 ; i < count - 1; i++) {
            for (int j = i+1; j < count; j++) {

                Point p1, p2;
 
                if (v.elementAt(i) instanceof LWLabel)
                    p1 = ((LWLabel)v.elementAt(i)).getLocationOnScreen();
                else
                    p1 = ((FormattedTextField)v.elementAt(i)).getLocationOnScreen();
                if (v.elementAt(j) instanceof LWLabel)
                    p2 = ((LWLabel)v.elementAt(j)).getLocationOnScreen();
                else
                    p2 = ((FormattedTextField)v.elementAt(j)).getLocationOnScreen();

                double d1x = (double)p1.x, d1y = (double)p1.y;
                double d2x = (double)p2.x, d2y = (double)p2.y;

                // For p1=(40,10) and p2=(5,10) the y values tie and 40 > 5, so the two elements
                // swap.
                if ((d1y > d2y) || (d1y == d2y && d1x > d2x)) {
                   Component temp = (Component) v.elementAt(j);
                   v.setElementAt(v.elementAt(i), j);
                   v.setElementAt(temp, i);
                }
            }
        }

    }


    /**
     * Recurses only into containers that are neither labels nor text fields.
     */
    private void extractValueInfo(Container c, Vector v) {

        Component components[] = c.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof LWLabel) {
                if ((((LWLabel)components[i]).getText()).trim().length() > 0)
                    v.addElement( (LWLabel)components[i] );
            }
            else if (components[i] instanceof FormattedTextField)
                v.addElement( (FormattedTextField)components[i] );
            else if (components[i] instanceof Container)
                extractValueInfo((Container)components[i], v);
        }

    }

}
