// Stand-in for the outside class oracle.forms.ui.CustomEvent: only the members this project uses; plain bodies.
package oracle.forms.ui;

import oracle.forms.api.FException;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

public class CustomEvent {
    public CustomEvent() {
    }

    public CustomEvent(IHandler m_handler, ID id) throws FException {
    }
}
