// Stand-in for the outside class oracle.forms.engine.Message: only the members this project uses; plain bodies.
package oracle.forms.engine;

import java.io.Serializable;

public class Message {
    public Message() {
    }

    public void add(int index, Serializable serializable) {
    }
}
