// Stand-in for the outside class oracle.forms.ui.FormMouseGrabProvider (forms client): the form's mouse grab provider, with an override cursor for the grabbing component.
package oracle.forms.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;
import oracle.ewt.event.tracking.MouseGrabProvider;

public class FormMouseGrabProvider implements MouseGrabProvider {
    private final Vector grabs = new Vector();
    private Cursor overrideCursor;

    public FormMouseGrabProvider() {
    }

    public void addMouseGrab(Component c) {
        if (!grabs.contains(c))
            grabs.addElement(c);
        if (overrideCursor != null)
            c.setCursor(overrideCursor);
    }

    public void removeMouseGrab(Component c) {
        grabs.removeElement(c);
    }

    /** The cursor shown over grabbing components; null for their own. */
    public void setOverrideCursor(Cursor cursor) {
        overrideCursor = cursor;
        for (int i = 0; i < grabs.size(); i++)
            ((Component) grabs.elementAt(i)).setCursor(cursor);
    }
}
