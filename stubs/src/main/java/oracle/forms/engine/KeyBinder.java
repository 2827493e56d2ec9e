// Stand-in for the outside class oracle.forms.engine.KeyBinder (forms client): maps keys to form actions; no key bindings are loaded here.
package oracle.forms.engine;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import oracle.forms.properties.FormAction;

public class KeyBinder {
    private static final Map bindings = new HashMap();

    private KeyBinder() {
    }

    /**
     * Always false here; in Forms it turns true once bindings arrive.
     */
    public static synchronized boolean isKeyBindingsAvailable() {
        return !bindings.isEmpty();
    }

    /** The action bound to the key of the event, or null. */
    public static synchronized FormAction getFormAction(KeyEvent e) {
        return (FormAction) bindings.get(e.getKeyCode() + "/" + e.getModifiers());
    }
}
