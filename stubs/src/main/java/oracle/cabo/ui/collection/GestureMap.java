// Stand-in for the outside class oracle.cabo.ui.collection.GestureMap: only the members this project uses.
package oracle.cabo.ui.collection;

import java.util.Hashtable;

/**
 * The touch gestures of a bean: for each gesture, the target (a bean or its id) and the action
 * fired on it.
 */
public class GestureMap {
    public enum Gestures {
        DRAG, DRAG_END, DRAG_START, SWIPE_LEFT, SWIPE_RIGHT
    }

    private final Hashtable mMap = new Hashtable();

    public GestureMap() {
    }

    public void addGesture(Gestures gesture, String targetAction) {
        mMap.put(gesture, new Object[] {null, targetAction});
    }

    public void addGesture(Gestures gesture, Object target, String targetAction) {
        mMap.put(gesture, new Object[] {target, targetAction});
    }

    public Hashtable getMap() {
        return mMap;
    }
}
