/*
 * Wraps an XML element of schema type anyType as a JaxbNode whose only schema entry, at index 0,
 * is the list Content. Every constructor except the no-argument one calls setAnyType once the node
 * is built. When an element is read, populateNodeArray first passes the node to populateAnyType
 * with this package name and then to the base walk. createJaxbNode turns each Content or text
 * child into a string value.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

import oracle.xml.jaxb.JaxbNode;

// Class AnyTypeImpl implements anyType

public class AnyTypeImpl extends JaxbNode implements AnyType {
    public static final String RCS_ID = 
        "$Header: AnyTypeImpl.java 120.0 2009/08/14 18:07:53 devuser1 noship $";

    public AnyTypeImpl() {
    }

    public AnyTypeImpl(oracle.xml.parser.v2.XMLDocument doc) {
        super("anyType", "http://www.w3.org/2001/XMLSchema-instance", doc);
        super.setAnyType();
    }

    public AnyTypeImpl(String tagName,
                       String uri, oracle.xml.parser.v2.XMLDocument doc) {
        super(tagName, uri, doc);
        super.setAnyType();
    }

    public AnyTypeImpl(oracle.xml.parser.v2.XMLElement ele) {
        super(ele);
        super.setAnyType();
    }

    @Override
    public List getContent() {
        return super.getList("Content", "", this, 0);
    }


    public Object createJaxbNode(oracle.xml.parser.v2.XMLNode childData) {
        String tagName = childData.getLocalName();
        String uri = childData.getNamespaceURI();
        if (uri == null)
            uri = "";
        // Content with no namespace becomes a java.lang.String value; a null namespace is turned
        // into "" first, so it matches here too.
        if (tagName.equals("Content") && uri.equals("")) {
            return super.createSimpleType("java.lang.String",
                                          childData.getText());
        } else if (tagName.equals("#text")) { // special case, text node

            // Text nodes are given the short type name String rather than the full class name used
            // for Content.
            return this.createSimpleType("String", childData.getText());
        }
        // Any other child yields null.
        return null;
    }

    @Override
    public void populateNodeArray(oracle.xml.parser.v2.XMLNode node) {
        super.populateAnyType("oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb",
                              node);
        super.populateNodeArray(node);
    }

    final static Object[] _Content = new Object[]{};
    final static Object[] _AnyType = new Object[]{ _Content };

    protected Object[] getSchemaObject() {
        return _AnyType;
    }

}
