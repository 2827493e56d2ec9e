/*
 * Binds one exception section of a response to XML: three string children, the exception name,
 * type and description, each read and written through the JaxbNode base by element name, service
 * namespace and a slot index. The setters and getters convert values with JaxbDatatypeConverter.
 * populateNodeArray files the children of a parsed element into the same slots, and
 * getSchemaObject lists the element names in slot order. The index used by an accessor pair, the
 * matching branch in populateNodeArray and the position in the schema array must agree, so
 * changing one means changing all three.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class OutputExceptionSectionTypeImpl extends JaxbNode implements OutputExceptionSectionType  {
    public static final String RCS_ID = "$Header: OutputExceptionSectionTypeImpl.java 120.0 2009/08/14 18:43:03 devuser noship $";

    public OutputExceptionSectionTypeImpl() { }

    public OutputExceptionSectionTypeImpl(XMLDocument doc) {
        // Uses the type name as the element name; the three-argument constructor is the one to use
        // when the element must carry another name.
        super("OutputExceptionSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt", doc); 
    }

    public OutputExceptionSectionTypeImpl(String name, String namespace, XMLDocument doc) {
        super(name, namespace, doc); 
    }
    
    public OutputExceptionSectionTypeImpl(XMLElement elem) {
        super(elem);
    
    }                               

    public void setExceptionName(String value) {
        // Slot 0 pairs with getExceptionName, the first branch of populateNodeArray and the first
        // schema entry; the type and description accessors use 1 and 2 the same way.
        super.setJaxbElement("ExceptionName", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(value), 0);        
    }

    public String getExceptionName() {
        String value = JaxbDatatypeConverter.parseString((super.getJaxbElement("ExceptionName", "http://www.oracle.apps.fnd.soa.forms.services.rt", 0)));
        return value;  
    }
        

    public void setExceptionType(String value) {
        super.setJaxbElement("ExceptionType", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(value), 1);        
    }

    public String getExceptionType() {
        String value = JaxbDatatypeConverter.parseString((super.getJaxbElement("ExceptionType", "http://www.oracle.apps.fnd.soa.forms.services.rt", 1)));
        return value;  
    }
        

    public void setExceptionDescription(String value) {
        super.setJaxbElement("ExceptionDescription", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(value), 2);        
    }

    public String getExceptionDescription() {
        String value = JaxbDatatypeConverter.parseString((super.getJaxbElement("ExceptionDescription", "http://www.oracle.apps.fnd.soa.forms.services.rt", 2)));
        return value;  
    }
        

    public void populateNodeArray(XMLNode node) {
        XMLNode child = (XMLNode) node.getFirstChild();
        int i = 0;
        while (child != null) {
            String localName = child.getLocalName();
            String namespaceURI = child.getNamespaceURI();
            // Children without a local name, such as text or comment nodes, are stepped over and
            // never matched.
            if (localName == null) {
                child  =  (XMLNode) child.getNextSibling();
                i++;
            } else {
                // A child with no namespace is compared as an empty string, so an unqualified
                // ExceptionName does not match and is left out of the slots.
                if (namespaceURI == null)
                    namespaceURI = "";
                // The branches are separate ifs with no break, so a repeated element calls
                // setNodeArrayValue again for the same slot, and the later sibling is passed last.
                if (localName != null && (localName.equals("ExceptionName") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(0 , child); 

                if (localName != null && (localName.equals("ExceptionType") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(1 , child); 

                if (localName != null && (localName.equals("ExceptionDescription") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(2 , child); 

                child  =  (XMLNode) child.getNextSibling();
                i++;
            }
        }
        // The base class is called only after this type's children have been handed to their
        // slots.
        super.populateNodeArray(node);
    }
   
       /**
        * Element names in slot order: ExceptionName 0, ExceptionType 1, ExceptionDescription 2.
        */
       static final Object[] _OutputExceptionSectionType = new Object[] {"ExceptionName", "ExceptionType", "ExceptionDescription"};
    protected Object[] getSchemaObject() { return this._OutputExceptionSectionType; }                       
}
