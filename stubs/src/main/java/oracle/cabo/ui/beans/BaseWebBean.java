// Stand-in for the outside class oracle.cabo.ui.beans.BaseWebBean: only the members this project uses.
package oracle.cabo.ui.beans;

import java.util.Enumeration;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

/**
 * Adds the context-free accessors that page code uses on beans: attributes by key or by name,
 * children without a rendering context, and the common rendered/style/id properties.
 */
public class BaseWebBean extends BaseMutableUINode implements UIConstants {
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

    public boolean isRendered() {
        return resolveBoolean(getAttributeValue(RENDERED_ATTR), true);
    }

    public void setRendered(boolean rendered) {
        setAttributeValue(RENDERED_ATTR, Boolean.valueOf(rendered));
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
