// Stand-in for the outside class oracle.forms.engine.KeyBinder: only the members this project uses; plain bodies.
package oracle.forms.engine;

import java.awt.event.KeyEvent;
import oracle.forms.properties.FormAction;

public class KeyBinder {
    public KeyBinder() {
    }

    public static FormAction getFormAction(KeyEvent keyEvent) {
        return null;
    }

    public static boolean isKeyBindingsAvailable() {
        return false;
    }
}
