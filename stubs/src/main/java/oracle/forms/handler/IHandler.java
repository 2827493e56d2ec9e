// Stand-in for the outside class oracle.forms.handler.IHandler (forms client): the handler a bean talks to; keeps the properties set on it.
package oracle.forms.handler;

import java.applet.Applet;
import java.util.Hashtable;
import oracle.forms.api.FException;

public class IHandler {
    private final Hashtable properties = new Hashtable();
    private Applet applet;

    public IHandler() {
    }

    public IHandler(Applet applet) {
        this.applet = applet;
    }

    public Applet getApplet() {
        return applet;
    }

    public void setProperty(Object id, Object value) throws FException {
        if (id == null)
            throw new FException("no property");
        if (value == null)
            properties.remove(id);
        else
            properties.put(id, value);
    }
}
