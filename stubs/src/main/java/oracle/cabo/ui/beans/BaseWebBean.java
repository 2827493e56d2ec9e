// Stand-in for the outside class oracle.cabo.ui.beans.BaseWebBean: only the members this project uses.
package oracle.cabo.ui.beans;

import java.util.Enumeration;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.GestureMap;

/**
 * Adds the context-free accessors that page code uses on beans: attributes by key or by name,
 * children without a rendering context, and the common rendered/style/id properties.
 */
public class BaseWebBean extends BaseMutableUINode implements UIConstants {
    private static final AttributeKey REVERSE_GESTURES_KEY = AttributeKey.getAttributeKey("reverseGestures");
    private static final AttributeKey GESTURE_MAP_KEY = AttributeKey.getAttributeKey("gestureMap");

    public BaseWebBean() {
    }

    public BaseWebBean(String namespace, String localName, String id) {
        super(namespace, localName, id);
    }

    public Object getAttributeValue(AttributeKey attrKey) {
        return getAttributeValue(null, attrKey);
    }

    public Object getAttributeValue(String name) {
        return getAttributeValue(null, AttributeKey.getAttributeKey(name));
    }

    public Object getAttributeValue(RenderingContext context, String name) {
        return getAttributeValue(context, AttributeKey.getAttributeKey(name));
    }

    public void setAttributeValue(String name, Object value) {
        setAttributeValue(AttributeKey.getAttributeKey(name), value);
    }

    public int getIndexedChildCount() {
        return getIndexedChildCount(null);
    }

    public UINode getIndexedChild(int index) {
        return getIndexedChild(null, index);
    }

    public UINode getNamedChild(String name) {
        return getNamedChild(null, name);
    }

    public Enumeration getChildNames() {
        return getChildNames(null);
    }

    public String getStyleClass() {
        return resolveString(getAttributeValue(STYLE_CLASS_ATTR));
    }

    public void setStyleClass(String styleClass) {
        setAttributeValue(STYLE_CLASS_ATTR, styleClass);
    }

    public String getShortDesc() {
        return resolveString(getAttributeValue(SHORT_DESC_ATTR));
    }

    public void setShortDesc(String shortDesc) {
        setAttributeValue(SHORT_DESC_ATTR, shortDesc);
    }

    public String getOnClick() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onClick")));
    }

    public void setOnClick(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), handler);
    }

    public String getOnDoubleClick() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onDoubleClick")));
    }

    public void setOnDoubleClick(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onDoubleClick"), handler);
    }

    public String getOnMouseDown() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onMouseDown")));
    }

    public void setOnMouseDown(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseDown"), handler);
    }

    public String getOnMouseUp() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onMouseUp")));
    }

    public void setOnMouseUp(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseUp"), handler);
    }

    public String getOnMouseOver() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onMouseOver")));
    }

    public void setOnMouseOver(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseOver"), handler);
    }

    public String getOnMouseMove() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onMouseMove")));
    }

    public void setOnMouseMove(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseMove"), handler);
    }

    public String getOnMouseOut() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onMouseOut")));
    }

    public void setOnMouseOut(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseOut"), handler);
    }

    public String getOnKeyPress() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onKeyPress")));
    }

    public void setOnKeyPress(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onKeyPress"), handler);
    }

    public String getOnKeyDown() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onKeyDown")));
    }

    public void setOnKeyDown(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onKeyDown"), handler);
    }

    public String getOnKeyUp() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("onKeyUp")));
    }

    public void setOnKeyUp(String handler) {
        setAttributeValue(AttributeKey.getAttributeKey("onKeyUp"), handler);
    }

    /**
     * Adds, as the next indexed child, the named child stored under the given name.
     */
    public void addIndexedChild(String childName) {
        UINode child = getNamedChild(childName);
        if (child != null) {
            addIndexedChild(child);
        }
    }

    public GestureMap getGestureMap() {
        GestureMap map = (GestureMap) getAttributeValue(GESTURE_MAP_KEY);
        if (map == null) {
            map = new GestureMap();
            setAttributeValue(GESTURE_MAP_KEY, map);
        }
        return map;
    }

    /**
     * Records that the given event of another bean targets this bean.
     */
    public void addToReverseGestureMap(Object event) {
        java.util.List events = (java.util.List) getAttributeValue(REVERSE_GESTURES_KEY);
        if (events == null) {
            events = new java.util.ArrayList();
            setAttributeValue(REVERSE_GESTURES_KEY, events);
        }
        events.add(event);
    }

    public static void setID(MutableUINode node, String id) {
        node.setAttributeValue(ID_ATTR, id);
    }

    public static void setShortDesc(MutableUINode node, Object shortDesc) {
        node.setAttributeValue(SHORT_DESC_ATTR, shortDesc);
    }

    public static void setStyleClass(MutableUINode node, Object styleClass) {
        node.setAttributeValue(STYLE_CLASS_ATTR, styleClass);
    }

    public static boolean resolveBoolean(Object value) {
        return resolveBoolean(value, false);
    }

    public static boolean resolveBoolean(Object value, boolean defaultValue) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value != null) {
            return Boolean.valueOf(value.toString()).booleanValue();
        }
        return defaultValue;
    }

    public static int resolveInteger(Object value) {
        return resolveInteger(value, 0);
    }

    public static int resolveInteger(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static String resolveString(Object value) {
        return (value == null) ? null : value.toString();
    }

    public static String resolveString(Object value, String defaultValue) {
        return (value == null) ? defaultValue : value.toString();
    }
}
