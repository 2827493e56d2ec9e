/*
 * Wraps an ItemType element from the response payload namespace, holding one VariableName in slot
 * 0 and one VariableValue in slot 1 of the JaxbNode base. Setters print the string into the slot
 * and getters parse it back. populateNodeArray fills the same slots from a parsed element, so
 * those indexes and the order of _ItemType must agree.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
  * Generated implementation class for ResponsePayload.xsd
 **/
public class ItemTypeImpl extends JaxbNode implements ItemType
{
    public static final String RCS_ID = "$Header: ItemTypeImpl.java 120.0 2009/08/14 18:41:14 rroe noship $";
    public ItemTypeImpl()
    {
    }

    public ItemTypeImpl( XMLDocument document )
    {
        // Creates a new element named ItemType in the payload namespace, owned by the given
        // document.
        super( "ItemType", "http://www.oracle.apps.fnd.soa.forms.services.rt", document);
    }

    public ItemTypeImpl( String nodeName, String namespace, XMLDocument document )
    {
        super( nodeName, namespace, document);
    }

    /**
     * Wraps an existing element, as BlockTypeImpl.createJaxbNode does for each Item child.
     */
    public ItemTypeImpl( XMLElement node )
    {
        super( node );
    }

    public void setVariableName(String VariableNameValue)
    {
        super.setJaxbElement( 
              "VariableName", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(VariableNameValue), 0 );
    }

    public String getVariableName()
    {
        return JaxbDatatypeConverter.parseString( super.getJaxbElement( "VariableName", "http://www.oracle.apps.fnd.soa.forms.services.rt", 0 ));
    }

    public void setVariableValue(String VariableValueValue)
    {
        super.setJaxbElement( 
              "VariableValue", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(VariableValueValue), 1 );
    }

    public String getVariableValue()
    {
        return JaxbDatatypeConverter.parseString( super.getJaxbElement( "VariableValue", "http://www.oracle.apps.fnd.soa.forms.services.rt", 1 ));
    }

    /**
     * Skips children without a local name, such as whitespace text, and treats a null namespace as
     * empty, so only namespaced VariableName and VariableValue children are stored. If a name
     * appears twice, the later child is set into the same slot after the earlier one.
     */
    public void populateNodeArray( XMLNode node )
    {
        XMLNode childNode = (XMLNode)node.getFirstChild();
        int len = 0;
        while( childNode != null )
        {
            String localName = childNode.getLocalName();
            String namespace = childNode.getNamespaceURI();
            if( localName == null) {
            childNode = (XMLNode)childNode.getNextSibling();
            len++;
            continue;
            }
            if( namespace == null )
            {
                namespace = "";
            }
            
            if( localName != null && localName.equals("VariableName")  && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
            { 
                //getting data
                super.setNodeArrayValue( 0, childNode );
            }

            if( localName != null && localName.equals("VariableValue")  && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
            { 
                //getting data
                super.setNodeArrayValue( 1, childNode );
            }

            childNode = (XMLNode)childNode.getNextSibling();
            len++;
        }
        super.populateNodeArray( node );
    }

    /**
     * Position 0 is VariableName and position 1 is VariableValue, matching the slot indexes used
     * by the accessors.
     */
    final static Object[] _ItemType = new Object[] 
    {
        "VariableName",
        "VariableValue",
    };

    protected Object[] getSchemaObject()
    {
        return _ItemType;
    }

}
