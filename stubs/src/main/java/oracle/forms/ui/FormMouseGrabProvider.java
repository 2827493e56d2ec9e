// Stand-in for the outside class oracle.forms.ui.FormMouseGrabProvider: only the members this project uses; plain bodies.
package oracle.forms.ui;

import java.awt.Cursor;
import oracle.ewt.event.tracking.MouseGrabProvider;

public class FormMouseGrabProvider extends MouseGrabProvider {
    public FormMouseGrabProvider() {
    }

    public void setOverrideCursor(Cursor cursor) {
    }
}
