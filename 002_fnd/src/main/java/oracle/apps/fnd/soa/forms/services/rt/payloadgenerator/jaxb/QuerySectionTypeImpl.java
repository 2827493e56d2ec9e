/*
 * Holds a single QueryRecord child element, of type RecordQueryType, in the payload namespace,
 * using JaxbNode slot 0. The setter stores the given record object in that slot. The getter reads
 * the slot back and hands the base class a fresh RecordQueryTypeImpl from the same owner document.
 * populateNodeArray finds an existing QueryRecord child, records it in slot 0, and then defers to
 * the base class.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class QuerySectionTypeImpl extends JaxbNode implements QuerySectionType {
    public static final String RCS_ID =
        "$Header: QuerySectionTypeImpl.java 120.0 2009/08/14 18:26:49 jsample noship $";

    public QuerySectionTypeImpl() {
        super();
    }


    /**
     * The fixed element name here is Query_SectionType, with an underscore.
     */
    public QuerySectionTypeImpl(XMLDocument document) {
        super("Query_SectionType",
              "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
              document);
    }


    public QuerySectionTypeImpl(String name,
                                String namespace,
                                XMLDocument document) {
        super(name, namespace, document);
    }


    public QuerySectionTypeImpl(XMLElement element) {
        super(element);
    }


    /**
     * Casts to JaxbNode, so an argument that implements RecordQueryType without extending JaxbNode
     * throws ClassCastException.
     */
    @Override
    public void setQueryRecord(RecordQueryType queryRecord) {
        super.setElement("QueryRecord",
                         "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                         (JaxbNode)queryRecord,
                         0);
    }


    /**
     * Builds a new RecordQueryTypeImpl in this node's owner document on every call and passes it
     * with slot 0 to getElement.
     */
    @Override
    public RecordQueryType getQueryRecord() {
        return (RecordQueryType)super.getElement("QueryRecord",
                                                 "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                                 new RecordQueryTypeImpl(this.getOwnerDocument()),
                                                 0);
    }


    /**
     * Records the payload-namespace QueryRecord child in slot 0, then runs the base
     * implementation.
     */
    public void populateNodeArray(XMLNode node) {
        int i = 0;
        for (XMLNode curChild =
                (XMLNode)node.getFirstChild(); curChild != null;
             curChild = (XMLNode)curChild.getNextSibling(), i++) {
            String localName = curChild.getLocalName();
            String namespaceURI = curChild.getNamespaceURI();
            // Text, comments and any other node without a local name are skipped, and a null
            // namespace becomes the empty string, which never matches.
            if (localName == null)
                continue;
            if (namespaceURI == null)
                namespaceURI = "";
            if (localName != null && localName.equals("QueryRecord") &&
                namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
                super.setNodeArrayValue(0, curChild);
        }
        super.populateNodeArray(node);
    }

    /**
     * One property name, at slot 0.
     */
    static final Object[] _QuerySectionType = { "QueryRecord" };

    protected Object[] getSchemaObject() {
        return _QuerySectionType;
    }
}
