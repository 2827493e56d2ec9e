// Stand-in for the outside class oracle.cabo.servlet.event.EventResult: only the members this project uses; plain bodies.
package oracle.cabo.servlet.event;

import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;

public class EventResult extends ArrayMap {
    public EventResult() {
    }

    public EventResult(Object page) {
    }

    public static EventResult getEventResult(BajaContext bajaContext) {
        return null;
    }

    public Object getProperty(String strKey) {
        return null;
    }

    public Object getResult() {
        return null;
    }

    public void setProperty(String source, Object hGridProxy) {
    }
}
