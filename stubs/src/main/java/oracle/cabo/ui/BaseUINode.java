// Stand-in for the outside class oracle.cabo.ui.BaseUINode: only the members this project uses.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import oracle.cabo.ui.collection.ArrayAttributeMap;
import oracle.cabo.ui.collection.ArrayUINodeList;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.BoundValue;

/**
 * A node holding its attributes in an attribute map and its children in a node list and a
 * name-to-node table. Bound attribute values are resolved against the rendering context on read.
 */
public class BaseUINode implements UINode, Cloneable {
    private String mNamespace;
    private String mLocalName;
    private AttributeMap mAttributes;
    private UINodeList mIndexedChildren;
    private LinkedHashMap<String, UINode> mNamedChildren;

    public BaseUINode() {
    }

    public BaseUINode(String namespace, String localName) {
        mNamespace = namespace;
        mLocalName = localName;
    }

    public String getNamespaceURI() {
        return mNamespace;
    }

    public String getLocalName() {
        return mLocalName;
    }

    public String getID() {
        Object id = getAttributeValue(null, UIConstants.ID_ATTR);
        return (id == null) ? null : id.toString();
    }

    public int getIndexedChildCount(RenderingContext context) {
        UINodeList list = getIndexedNodeList();
        return (list == null) ? 0 : list.size(context);
    }

    public UINode getIndexedChild(RenderingContext context, int index) {
        UINodeList list = getIndexedNodeList();
        if (list == null) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return list.getUINode(context, index);
    }

    public UINode getNamedChild(RenderingContext context, String name) {
        return (mNamedChildren == null) ? null : mNamedChildren.get(name);
    }

    public Enumeration getChildNames(RenderingContext context) {
        if (mNamedChildren == null) {
            return Collections.enumeration(Collections.emptyList());
        }
        return Collections.enumeration(mNamedChildren.keySet());
    }

    public Enumeration getAttributeNames(RenderingContext context) {
        AttributeMap map = getAttributeMap(false);
        if (map == null) {
            return Collections.enumeration(Collections.emptyList());
        }
        final Iterator keys = map.attributeKeys(context);
        return new Enumeration() {
            public boolean hasMoreElements() {
                return keys.hasNext();
            }

            public Object nextElement() {
                return keys.next();
            }
        };
    }

    public Object getAttributeValue(RenderingContext context, AttributeKey attrKey) {
        return getAttributeValueImpl(context, attrKey, true);
    }

    public Object getRawAttributeValue(RenderingContext context, AttributeKey attrKey) {
        return getAttributeValueImpl(context, attrKey, false);
    }

    /**
     * Reads an attribute; when resolveBound is set, a BoundValue is asked for its value.
     */
    protected Object getAttributeValueImpl(RenderingContext context, AttributeKey attrKey,
            boolean resolveBound) {
        AttributeMap map = getAttributeMap(false);
        if (map == null || attrKey == null) {
            return null;
        }
        Object value = map.getAttribute(context, attrKey);
        if (resolveBound && value instanceof BoundValue) {
            value = ((BoundValue) value).getValue(context);
        }
        return value;
    }

    public void render(RenderingContext context, UINode dataNode) throws IOException {
        Renderer renderer = getRenderer(context, dataNode);
        if (renderer != null) {
            renderer.render(context, dataNode);
        }
    }

    protected Renderer getRenderer(RenderingContext context, UINode dataNode) {
        if (context == null || context.getRendererManager() == null) {
            return null;
        }
        return context.getRendererManager().getRenderer(this);
    }

    public AttributeMap getAttributeMap(boolean createIfNull) {
        if (mAttributes == null && createIfNull) {
            mAttributes = createAttributeMap();
        }
        return mAttributes;
    }

    protected AttributeMap createAttributeMap() {
        return new ArrayAttributeMap();
    }

    public void setAttributeMap(AttributeMap map) {
        mAttributes = map;
    }

    public UINodeList getIndexedNodeList() {
        return mIndexedChildren;
    }

    public UINodeList getIndexedNodeList(boolean createIfNull) {
        if (mIndexedChildren == null && createIfNull) {
            mIndexedChildren = createIndexedNodeList();
        }
        return mIndexedChildren;
    }

    protected UINodeList createIndexedNodeList() {
        return new ArrayUINodeList();
    }

    public void setIndexedNodeList(UINodeList list) {
        mIndexedChildren = list;
    }

    protected void putNamedChild(String name, UINode child) {
        if (child == null) {
            if (mNamedChildren != null) {
                mNamedChildren.remove(name);
            }
            return;
        }
        if (mNamedChildren == null) {
            mNamedChildren = new LinkedHashMap<String, UINode>();
        }
        mNamedChildren.put(name, child);
    }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            BaseUINode copy = (BaseUINode) super.clone();
            if (mAttributes instanceof ArrayAttributeMap) {
                copy.mAttributes = (AttributeMap) ((ArrayAttributeMap) mAttributes).clone();
            }
            if (mIndexedChildren != null) {
                copy.mIndexedChildren = (UINodeList) mIndexedChildren.clone();
            }
            if (mNamedChildren != null) {
                copy.mNamedChildren = (LinkedHashMap<String, UINode>) mNamedChildren.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        return getClass().getName() + "[" + mLocalName + ", id=" + getID() + "]";
    }
}
