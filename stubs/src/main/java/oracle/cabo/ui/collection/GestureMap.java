// Stand-in for the outside class oracle.cabo.ui.collection.GestureMap: only the members this project uses; plain bodies.
package oracle.cabo.ui.collection;

import java.util.Hashtable;

public class GestureMap {
    public GestureMap() {
    }

    public void addGesture(Object object, String string) {
    }

    public void addGesture(Object object, Object navBarBean, String targetBeanAction) {
    }

    public Hashtable getMap() {
        return null;
    }

    public static class Gestures {
        public static final Object DRAG = null;
        public static final Object DRAG_END = null;
        public static final Object DRAG_START = null;
        public static final Object SWIPE_LEFT = null;
        public static final Object SWIPE_RIGHT = null;

        public Gestures() {
        }

        public static Object valueOf(String gestureType) {
            return null;
        }
    }
}
