// Stand-in for the outside class oracle.xml.jaxb.JaxbNode: base of generated binding classes, each bound to one DOM element.
package oracle.xml.jaxb;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The children of the bound element are kept in numbered slots, in the order the subclass's
 * getSchemaObject() gives: a single child element per plain slot, a live list per list slot
 * (an Object[] entry). Changes through the slots go into the DOM in slot order.
 */
public class JaxbNode {
    private XMLElement element;
    private Object[] slots;
    private boolean anyType;

    public JaxbNode() {
    }

    /** Binds to an element that exists, reading its children into the slots. */
    public JaxbNode(XMLElement element) {
        bind(element);
    }

    /** Binds to a new element {namespace}name of the document (not yet placed in it). */
    public JaxbNode(String name, String namespace, XMLDocument document) {
        this.element = (XMLElement) document.createElementNS(namespace == null || namespace.length() == 0 ? null : namespace, name);
        slots();
    }

    private void bind(XMLElement e) {
        this.element = e;
        this.slots = null;
        slots();
        populateNodeArray(e);
    }

    /** The slot layout; generated subclasses give theirs. */
    protected Object[] getSchemaObject() {
        return new Object[0];
    }

    /** Makes the binding object for a child of a list slot; generated subclasses give theirs. */
    public Object createJaxbNode(XMLNode child) {
        return null;
    }

    private Object[] slots() {
        if (slots == null) {
            Object[] schema = getSchemaObject();
            int n = Math.max(schema == null ? 0 : schema.length, anyType ? 1 : 0);
            slots = new Object[n];
        }
        return slots;
    }

    private Object slot(int index) {
        Object[] s = slots();
        if (index >= s.length) {
            Object[] grown = new Object[index + 1];
            System.arraycopy(s, 0, grown, 0, s.length);
            slots = grown;
        }
        return slots[index];
    }

    public XMLDocument getOwnerDocument() {
        return (XMLDocument) element.getOwnerDocument();
    }

    /** Marks this node as of the schema's anyType: its whole content sits in slot 0. */
    public void setAnyType() {
        anyType = true;
        slots = null;
        slots();
    }

    /** Called once the subclass has routed the children: nothing is left to do for an element-only node. */
    public void populateNodeArray(XMLNode node) {
        slots();
    }

    /** Reads every child node (text too) of an anyType node into slot 0 through createJaxbNode. */
    public void populateAnyType(String packageName, XMLNode node) {
        SlotList list = list(0);
        for (Node k = node.getFirstChild(); k != null; k = k.getNextSibling()) {
            Object v = createJaxbNode((XMLNode) k);
            if (v != null) {
                list.items.add(v);
            }
        }
    }

    public void setNodeArrayValue(int index, XMLNode child) {
        slot(index);
        slots[index] = child;
    }

    public void setNodeVectorValue(String name, String namespace, JaxbNode owner, int index, XMLNode child) {
        Object v = owner.createJaxbNode(child);
        if (v != null) {
            list(index).items.add(v);
        }
    }

    /** The value of a simple type: the text as the named Java type (only strings are bound here). */
    public Object createSimpleType(String javaType, Object text) {
        return text == null ? null : text.toString();
    }

    // ---- single text children

    public void setJaxbElement(String name, String namespace, Object text, int index) {
        Element old = (Element) slot(index);
        if (text == null) {
            if (old != null) {
                element.removeChild(old);
            }
            slots[index] = null;
            return;
        }
        if (old == null) {
            old = newChild(name, namespace);
            insert(old, index);
            slots[index] = old;
        }
        old.setTextContent(text.toString());
    }

    public Object getJaxbElement(String name, String namespace, int index) {
        Element e = (Element) slot(index);
        return e == null ? null : e.getTextContent();
    }

    // ---- single complex children

    public void setElement(String name, String namespace, JaxbNode value, int index) {
        Node old = firstNode(slot(index));
        if (old != null) {
            element.removeChild(old);
            slots[index] = null;
        }
        if (value == null) {
            return;
        }
        XMLElement e = value.element;
        if (!name.equals(e.getLocalName()) || !same(namespace, e.getNamespaceURI())) {
            e = (XMLElement) getOwnerDocument().renameNode(e, namespace == null || namespace.length() == 0 ? null : namespace, name);
            value.element = e;
        }
        insert(e, index);
        slots[index] = e;
    }

    /** The child in the slot, bound through template (a fresh object of the right class), or null. */
    public Object getElement(String name, String namespace, JaxbNode template, int index) {
        Object v = slot(index);
        if (v instanceof JaxbNode) {
            return v;
        }
        if (v == null) {
            return null;
        }
        template.bind((XMLElement) v);
        slots[index] = template;
        return template;
    }

    // ---- list children

    public List getList(String name, String namespace, JaxbNode owner, int index) {
        return list(index);
    }

    private SlotList list(int index) {
        Object v = slot(index);
        if (!(v instanceof SlotList)) {
            v = new SlotList(index);
            slots[index] = v;
        }
        return (SlotList) v;
    }

    /** A list slot: changes to it add or remove the children's elements. */
    private final class SlotList extends AbstractList<Object> {
        final List<Object> items = new ArrayList<Object>();
        final int index;

        SlotList(int index) {
            this.index = index;
        }

        public Object get(int i) {
            return items.get(i);
        }

        public int size() {
            return items.size();
        }

        public void add(int i, Object v) {
            Node n = nodeOf(v);
            if (n != null) {
                Node before = i < items.size() ? nodeOf(items.get(i)) : null;
                if (before != null) {
                    element.insertBefore(n, before);
                } else {
                    insert(n, index);
                }
            }
            items.add(i, v);
        }

        public Object remove(int i) {
            Object v = items.remove(i);
            Node n = nodeOf(v);
            if (n != null && n.getParentNode() != null) {
                n.getParentNode().removeChild(n);
            }
            return v;
        }

        public Object set(int i, Object v) {
            Object old = remove(i);
            add(i, v);
            return old;
        }

        private Node nodeOf(Object v) {
            if (v instanceof JaxbNode) {
                return ((JaxbNode) v).element;
            }
            if (v != null && anyType) {
                return getOwnerDocument().createTextNode(v.toString());
            }
            return null;
        }
    }

    // ---- placing children in slot order

    private Element newChild(String name, String namespace) {
        return getOwnerDocument().createElementNS(namespace == null || namespace.length() == 0 ? null : namespace, name);
    }

    /** Puts a child of slot index before the children of the later slots. */
    private void insert(Node child, int index) {
        Node before = null;
        Object[] s = slots();
        for (int j = index + 1; j < s.length && before == null; j++) {
            before = firstNode(s[j]);
        }
        if (before != null && before.getParentNode() != null) {
            element.insertBefore(child, before);
        } else {
            element.appendChild(child);
        }
    }

    private static Node firstNode(Object v) {
        if (v instanceof Node) {
            return (Node) v;
        }
        if (v instanceof JaxbNode) {
            return ((JaxbNode) v).element;
        }
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o instanceof JaxbNode) {
                    return ((JaxbNode) o).element;
                }
            }
        }
        return null;
    }

    private static boolean same(String a, String b) {
        return (a == null || a.length() == 0) ? (b == null || b.length() == 0) : a.equals(b);
    }
}
