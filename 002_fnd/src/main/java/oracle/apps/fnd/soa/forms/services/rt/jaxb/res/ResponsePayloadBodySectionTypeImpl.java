/*
 * Binds the body section of a response. A repeating Block child is kept as a list in slot 0, and
 * single OutputExceptionSection and NotificationSection children are kept in slots 1 and 2. When
 * an existing element is read, populateNodeArray sorts its children into those slots, and
 * createJaxbNode wraps Block elements as BlockTypeImpl objects. The section getters hand the base
 * class a new typed instance on the document that owns this node. The schema array marks the list
 * slot with an empty array, while the other slots hold element names.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ResponsePayloadBodySectionTypeImpl extends JaxbNode implements ResponsePayloadBodySectionType  {
    public static final String RCS_ID = "$Header: ResponsePayloadBodySectionTypeImpl.java 120.0 2009/08/14 18:44:06 devuser noship $";

    public ResponsePayloadBodySectionTypeImpl() { }

    public ResponsePayloadBodySectionTypeImpl(XMLDocument doc) {
        super("ResponsePayloadBodySectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt", doc); 
    }

    public ResponsePayloadBodySectionTypeImpl(String name, String namespace, XMLDocument doc) {
        super(name, namespace, doc); 
    }
    
    public ResponsePayloadBodySectionTypeImpl(XMLElement elem) {
        super(elem);
    
    }                               

    public java.util.List getBlock() {
         // Passes this node with slot 0, the slot that populateNodeArray fills with Block children
         // through setNodeVectorValue.
         return super.getList("Block", "http://www.oracle.apps.fnd.soa.forms.services.rt", this , 0);
    }

   
    public void setOutputExceptionSection(OutputExceptionSectionType value) {
        // The value is cast to JaxbNode, so an OutputExceptionSectionType implementation that does
        // not extend JaxbNode fails here with ClassCastException.
        super.setElement("OutputExceptionSection", "http://www.oracle.apps.fnd.soa.forms.services.rt", (oracle.xml.jaxb.JaxbNode) value , 1);
    }
                                         
    public OutputExceptionSectionType getOutputExceptionSection() {
        // A new OutputExceptionSectionTypeImpl on the owner document is created on every call and
        // passed with slot 1, whether or not the element already exists.
        return (OutputExceptionSectionType) super.getElement("OutputExceptionSection", "http://www.oracle.apps.fnd.soa.forms.services.rt", new OutputExceptionSectionTypeImpl(this.getOwnerDocument()), 1);  
    }              

   
    public void setNotificationSection(NotificationSectionType value) {
        super.setElement("NotificationSection", "http://www.oracle.apps.fnd.soa.forms.services.rt", (oracle.xml.jaxb.JaxbNode) value , 2);
    }
                                         
    public NotificationSectionType getNotificationSection() {
        return (NotificationSectionType) super.getElement("NotificationSection", "http://www.oracle.apps.fnd.soa.forms.services.rt", new NotificationSectionTypeImpl(this.getOwnerDocument()), 2);  
    }              

          
    public Object createJaxbNode(XMLNode node) {
        String localName = node.getLocalName();
        String namespaceURI = node.getNamespaceURI();
        if (namespaceURI == null)
            namespaceURI = "";
        // Only Block in the service namespace is recognised, and every other element gives null. A
        // node whose local name is null throws NullPointerException at this equals call.
        if (localName.equals("Block") && namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")) 
            return (new BlockTypeImpl((XMLElement) node));

        return null;
    }
    
    public void populateNodeArray(XMLNode node) {
        XMLNode child = (XMLNode) node.getFirstChild();
        int i = 0;
        while (child != null) {
            String localName = child.getLocalName();
            String namespaceURI = child.getNamespaceURI();
            if (localName == null) {
                child  =  (XMLNode) child.getNextSibling();
                i++;
            } else {
                if (namespaceURI == null)
                    namespaceURI = "";
                // Unlike the two sections, Block children go to setNodeVectorValue with this node
                // and slot 0, which matches the list that getBlock returns.
                if (localName != null && (localName.equals("Block") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeVectorValue("Block","http://www.oracle.apps.fnd.soa.forms.services.rt" ,  this, 0 , child); 

                if (localName != null && (localName.equals("OutputExceptionSection") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(1 , child); 

                if (localName != null && (localName.equals("NotificationSection") && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt")))) 
                    super.setNodeArrayValue(2 , child); 

                child  =  (XMLNode) child.getNextSibling();
                i++;
            }
        }
        super.populateNodeArray(node);
    }
   
       /**
        * The empty array takes the place of a name at slot 0, matching the Block list at index 0;
        * the two section names follow at 1 and 2.
        */
       static final Object[] _Block = new Object[] {};
   static final Object[] _ResponsePayloadBodySectionType = new Object[] {_Block, "OutputExceptionSection", "NotificationSection"};
    protected Object[] getSchemaObject() { return this._ResponsePayloadBodySectionType; }                       
}
