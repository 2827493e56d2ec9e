// Stand-in for the outside class oracle.forms.handler.IHandler: only the members this project uses; plain bodies.
package oracle.forms.handler;

import java.applet.Applet;
import java.io.Serializable;
import oracle.forms.api.FException;

public class IHandler {
    public IHandler() {
    }

    public Applet getApplet() {
        return null;
    }

    public void setProperty(Object object, Serializable keyEvent) throws FException {
    }
}
