// Stand-in for the outside class oracle.forms.engine.Message (forms client): a message of the forms protocol: property/value pairs.
package oracle.forms.engine;

import java.util.ArrayList;
import java.util.List;

public class Message implements java.io.Serializable {
    private final List properties = new ArrayList();
    private final List values = new ArrayList();

    public Message() {
    }

    public void add(int property, Object value) {
        properties.add(new Integer(property));
        values.add(value);
    }

    public int size() {
        return values.size();
    }
}
