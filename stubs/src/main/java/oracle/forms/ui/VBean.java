// Stand-in for the outside class oracle.forms.ui.VBean (forms client): a lightweight bean container on a form: properties to and from the form, events sent to it.
package oracle.forms.ui;

import java.awt.BorderLayout;
import oracle.ewt.lwAWT.LWContainer;
import oracle.forms.api.FException;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

public class VBean extends LWContainer {
    public static final ID FOCUS_EVENT = ID.registerProperty("FOCUS_EVENT");
    public static final ID KEY_EVENT = ID.registerProperty("KEY_EVENT");

    private IHandler handler;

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

    /** Takes a property from the form; true when the bean knows it. The base bean knows none. */
    public boolean setProperty(ID id, Object value) {
        return false;
    }

    /** A property for the form; null when the bean has none of that name, as the base bean. */
    public Object getProperty(ID id) {
        return null;
    }

    /** Sends the event to the form through the handler. */
    public void dispatchCustomEvent(CustomEvent e) throws FException {
        // Here the event only lands in the handler's property table; in Forms it goes to the
        // server and fires WHEN-CUSTOM-ITEM-EVENT.
        IHandler h = handler != null ? handler : e.getHandler();
        h.setProperty(e.getCustomEventName(), e);
    }

    public void repaintInterior() {
        repaint();
    }
}
