/*
 * Binds the top level of a response: a header section in slot 0 and a body section in slot 1, each
 * a JaxbNode subtype handled through setElement and getElement in the base class.
 * populateNodeArray places a parsed element's matching children into those two slots. The getters
 * pass the base class a new header or body instance on this node's owner document.
 * ResponsePayloadImpl extends this class to supply the root element name.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ResponsePayloadTypeImpl extends JaxbNode implements ResponsePayloadType  {
    public static final String RCS_ID = "$Header: ResponsePayloadTypeImpl.java 120.0 2009/08/14 18:45:46 devuser noship $";

    public ResponsePayloadTypeImpl() { }

    public ResponsePayloadTypeImpl(XMLDocument doc) {
        super("ResponsePayloadType", "http://www.oracle.apps.fnd.soa.forms.services.rt", doc); 
    }

    public ResponsePayloadTypeImpl(String name, String namespace, XMLDocument doc) {
        super(name, namespace, doc); 
    }
    
    public ResponsePayloadTypeImpl(XMLElement elem) {
        super(elem);
    
    }                               

    public void setResponsePayloadHeaderSection(ResponsePayloadHeaderSectiontype value) {
        // The value is cast to JaxbNode, so a ResponsePayloadHeaderSectiontype implementation that
        // does not extend JaxbNode throws ClassCastException.
        super.setElement("ResponsePayloadHeaderSection", "http://www.oracle.apps.fnd.soa.forms.services.rt", (oracle.xml.jaxb.JaxbNode) value , 0);
    }
                                         
    public ResponsePayloadHeaderSectiontype getResponsePayloadHeaderSection() {
        // A new ResponsePayloadHeaderSectiontypeImpl on the owner document is built on every call
        // and handed over with slot 0.
        return (ResponsePayloadHeaderSectiontype) super.getElement("ResponsePayloadHeaderSection", "http://www.oracle.apps.fnd.soa.forms.services.rt", new ResponsePayloadHeaderSectiontypeImpl(this.getOwnerDocument()), 0);  
    }              

   
    public void setResponsePayloadBodySection(ResponsePayloadBodySectionType value) {
        super.setElement("ResponsePayloadBodySection", "http://www.oracle.apps.fnd.soa.forms.services.rt", (oracle.xml.jaxb.JaxbNode) value , 1);
    }
                                         
    public ResponsePayloadBodySectionType getResponsePayloadBodySection() {
        return (ResponsePayloadBodySectionType) super.getElement("ResponsePayloadBodySection", "http://www.oracle.apps.fnd.soa.forms.services.rt", new ResponsePayloadBodySectionTypeImpl(this.getOwnerDocument()), 1);  
    }              

    public void populateNodeArray(XMLNode node) {
        XMLNode child = (XMLNode) node.getFirstChild();
        int i = 0;
        while (child != null) {
            String localName = child.getLocalName();
            String namespaceURI = child.getNamespaceURI();
            // Children without a local name, such as text nodes, are skipped.
            if (localName == null) {
                child  =  (XMLNode) child.getNextSibling();
                i++;
            } else {
                // A null namespace is compared as an empty string, so only children in the service
                // namespace are placed.
                if (namespaceURI == null)
                    namespaceURI = "";
                // Any other child name matches neither branch and is passed over; a repeated
                // section reaches the same slot again, with the later one last.
                if (localName != null && (localName.equals("ResponsePayloadHeaderSection") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(0 , child); 

                if (localName != null && (localName.equals("ResponsePayloadBodySection") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(1 , child); 

                child  =  (XMLNode) child.getNextSibling();
                i++;
            }
        }
        // Slot assignment happens first, then the base class processes the node.
        super.populateNodeArray(node);
    }
   
       /**
        * Slot order: ResponsePayloadHeaderSection 0, ResponsePayloadBodySection 1, matching the
        * accessor indexes above.
        */
       static final Object[] _ResponsePayloadType = new Object[] {"ResponsePayloadHeaderSection", "ResponsePayloadBodySection"};
    protected Object[] getSchemaObject() { return this._ResponsePayloadType; }                       
}
