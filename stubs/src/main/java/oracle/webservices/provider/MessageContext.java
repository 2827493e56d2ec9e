// Stand-in for the outside class oracle.webservices.provider.MessageContext: only the members this project uses; plain bodies.
package oracle.webservices.provider;

import java.util.Iterator;

public class MessageContext {
    public MessageContext() {
    }

    /**
     * Null in this stub; the library returns the property's value.
     */
    public Object getProperty(String name) {
        return null;
    }

    public Iterator getPropertyNames() {
        return new java.util.ArrayList().iterator();
    }
}
