// Stand-in for the outside class oracle.forms.ui.CustomEvent (forms client): an event a bean sends to the form, named by a property.
package oracle.forms.ui;

import java.util.EventObject;
import oracle.forms.api.FException;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

public class CustomEvent extends EventObject {
    private final ID name;

    public CustomEvent(IHandler handler, ID name) throws FException {
        super(handler);
        if (handler == null)
            throw new FException("no handler");
        this.name = name;
    }

    public ID getCustomEventName() {
        return name;
    }

    public IHandler getHandler() {
        return (IHandler) getSource();
    }
}
