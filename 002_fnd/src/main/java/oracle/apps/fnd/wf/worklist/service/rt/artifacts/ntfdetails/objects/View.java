/*
 * Maps one view element of the notification details, either through JAXB or by walking a DOM node
 * by hand. The DOM constructor reads the id, count and reference attributes as integers and wraps
 * each row child in a Row. Each Row is appended to the list that getRow creates on first use.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Java class for view complex type: the rows of one view of a region,
 * with the view's id, name, row count and the id of the region it refers to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "view", propOrder = {
    "row"
})
public class View
{
    // Stays null until getRow is first called, whether by the DOM constructor or by a caller.
    protected List<Row> row;
    @XmlAttribute
    protected Integer id;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected Integer count;
    @XmlAttribute
    protected Integer reference;

    // JAXB needs this no-argument constructor.
    public View() {
    }

    /**
     * Builds the view from a DOM "view" element: its id, name, count and
     * reference attributes and its "row" children.
     */
    public View(Node node) {
        // A null or non-view node leaves every field null and the row list unset.
        if (node == null || !"view".equalsIgnoreCase(node.getNodeName()))
            return;
        NamedNodeMap attrs = node.getAttributes();
        if (attrs != null) {
            id = intAttr(attrs, "id");
            count = intAttr(attrs, "count");
            reference = intAttr(attrs, "reference");
            Node n = attrs.getNamedItem("name");
            if (n != null)
                name = n.getNodeValue();
        }
        NodeList rows = node.getChildNodes();
        for (int i = 0; i < rows.getLength(); i++) {
            Node rowNode = rows.item(i);
            // The local name covers namespace-aware DOMs and the node name covers the rest; text
            // and comment nodes match neither and are skipped.
            if ("row".equalsIgnoreCase(rowNode.getLocalName())
                || "row".equalsIgnoreCase(rowNode.getNodeName()))
                getRow().add(new Row(rowNode));
        }
    }

    // Returns null for a missing or non-numeric attribute instead of failing; " 12 " is trimmed to
    // 12, while "1.5" gives null.
    private static Integer intAttr(NamedNodeMap attrs, String attrName) {
        Node n = attrs.getNamedItem(attrName);
        if (n == null)
            return null;
        try {
            return Integer.valueOf(n.getNodeValue().trim());
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Gets the value of the row property: a reference to the live list.
     */
    public List<Row> getRow() {
        if (row == null) {
            row = new ArrayList<Row>();
        }
        return this.row;
    }

    public Integer getId() {
        return id;
    }

    // The int setters cannot restore null; only the DOM path leaves these unset.
    public void setId(int value) {
        this.id = Integer.valueOf(value);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = Integer.valueOf(value);
    }

    public Integer getReference() {
        return reference;
    }

    public void setReference(int value) {
        this.reference = Integer.valueOf(value);
    }
}
