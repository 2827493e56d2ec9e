/*
 * Binds the header section of a response to XML: three string children, the service name, the
 * invocation id and the invocation success value, held by the JaxbNode base under element name,
 * service namespace and slot index. Accessors convert through JaxbDatatypeConverter.
 * populateNodeArray fills the same slots from a parsed element's children, and getSchemaObject
 * gives the names in slot order. The index in each accessor pair, its branch in populateNodeArray
 * and its place in the schema array must stay in step.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ResponsePayloadHeaderSectiontypeImpl extends JaxbNode implements ResponsePayloadHeaderSectiontype  {
    public static final String RCS_ID = "$Header: ResponsePayloadHeaderSectiontypeImpl.java 120.0 2009/08/14 18:44:45 devuser noship $";

    public ResponsePayloadHeaderSectiontypeImpl() { }

    public ResponsePayloadHeaderSectiontypeImpl(XMLDocument doc) {
        // Uses the type name as the element name; the three-argument constructor lets a caller
        // give another name.
        super("ResponsePayloadHeaderSectiontype", "http://www.oracle.apps.fnd.soa.forms.services.rt", doc); 
    }

    public ResponsePayloadHeaderSectiontypeImpl(String name, String namespace, XMLDocument doc) {
        super(name, namespace, doc); 
    }
    
    public ResponsePayloadHeaderSectiontypeImpl(XMLElement elem) {
        super(elem);
    
    }                               

    public void setServiceName(String value) {
        // Slot 0 ties this setter to getServiceName, the first populateNodeArray branch and the
        // first schema entry; ServiceInvocationId uses 1 and ServiceInvocationSuccess uses 2.
        super.setJaxbElement("ServiceName", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(value), 0);        
    }

    public String getServiceName() {
        String value = JaxbDatatypeConverter.parseString((super.getJaxbElement("ServiceName", "http://www.oracle.apps.fnd.soa.forms.services.rt", 0)));
        return value;  
    }
        

    public void setServiceInvocationId(String value) {
        super.setJaxbElement("ServiceInvocationId", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(value), 1);        
    }

    public String getServiceInvocationId() {
        String value = JaxbDatatypeConverter.parseString((super.getJaxbElement("ServiceInvocationId", "http://www.oracle.apps.fnd.soa.forms.services.rt", 1)));
        return value;  
    }
        

    public void setServiceInvocationSuccess(String value) {
        // The success value is typed as a string, so it is stored and read back as text through
        // printString and parseString at slot 2.
        super.setJaxbElement("ServiceInvocationSuccess", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(value), 2);        
    }

    public String getServiceInvocationSuccess() {
        String value = JaxbDatatypeConverter.parseString((super.getJaxbElement("ServiceInvocationSuccess", "http://www.oracle.apps.fnd.soa.forms.services.rt", 2)));
        return value;  
    }
        

    public void populateNodeArray(XMLNode node) {
        XMLNode child = (XMLNode) node.getFirstChild();
        int i = 0;
        while (child != null) {
            String localName = child.getLocalName();
            String namespaceURI = child.getNamespaceURI();
            // Nodes without a local name, such as text or comments between elements, are skipped.
            if (localName == null) {
                child  =  (XMLNode) child.getNextSibling();
                i++;
            } else {
                // A missing namespace becomes an empty string, so equals can run, and an
                // unqualified element never matches the service namespace.
                if (namespaceURI == null)
                    namespaceURI = "";
                // The ifs do not stop at the first match, so a header element that appears twice
                // reaches setNodeArrayValue twice for its slot, with the later one passed last.
                if (localName != null && (localName.equals("ServiceName") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(0 , child); 

                if (localName != null && (localName.equals("ServiceInvocationId") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(1 , child); 

                if (localName != null && (localName.equals("ServiceInvocationSuccess") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(2 , child); 

                child  =  (XMLNode) child.getNextSibling();
                i++;
            }
        }
        // The base class runs after this type's children have been placed in their slots.
        super.populateNodeArray(node);
    }
   
       /**
        * Slot order: ServiceName 0, ServiceInvocationId 1, ServiceInvocationSuccess 2.
        */
       static final Object[] _ResponsePayloadHeaderSectiontype = new Object[] {"ServiceName", "ServiceInvocationId", "ServiceInvocationSuccess"};
    protected Object[] getSchemaObject() { return this._ResponsePayloadHeaderSectiontype; }                       
}
