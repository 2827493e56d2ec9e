// Stand-in for the outside class oracle.forms.ui.VBean (forms client): a lightweight bean container on a form: properties to and from the form, events sent to it.
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.util.Hashtable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.forms.api.FException;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

public class VBean extends LWContainer {
    public static final ID FOCUS_EVENT = ID.registerProperty("FOCUS_EVENT");
    public static final ID KEY_EVENT = ID.registerProperty("KEY_EVENT");

    private IHandler handler;
    private final Hashtable properties = new Hashtable();

    public VBean() {
        super(new BorderLayout());
    }

    public void init(IHandler handler) {
        this.handler = handler;
    }

    public void destroy() {
        removeAll();
        handler = null;
    }

    /** Takes a property from the form; true when the bean knows it. */
    public boolean setProperty(ID id, Object value) {
        if (value == null)
            properties.remove(id);
        else
            properties.put(id, value);
        return true;
    }

    public Object getProperty(ID id) {
        return properties.get(id);
    }

    /** Sends the event to the form through the handler. */
    public void dispatchCustomEvent(CustomEvent e) throws FException {
        IHandler h = handler != null ? handler : e.getHandler();
        h.setProperty(e.getCustomEventName(), e);
    }

    public void repaintInterior() {
        repaint();
    }
}
