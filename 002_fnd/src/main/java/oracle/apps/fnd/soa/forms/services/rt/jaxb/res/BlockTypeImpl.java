/*
 * Wraps a BlockType element from the response payload namespace and maps its children onto indexed
 * slots of the JaxbNode base: slot 0 for the single Name, slot 1 for repeating Block children,
 * slot 2 for repeating Item children. populateNodeArray sorts a parsed element's children into
 * these slots, and createJaxbNode wraps each nested Block or Item. The accessor indexes,
 * populateNodeArray and the order of _BlockType must therefore agree.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
  * Generated implementation class for ResponsePayload.xsd
 **/
public class BlockTypeImpl extends JaxbNode implements BlockType
{
    public static final String RCS_ID = "$Header: BlockTypeImpl.java 120.0 2009/08/14 18:40:35 rroe noship $";
    public BlockTypeImpl()
    {
    }

    public BlockTypeImpl( XMLDocument document )
    {
        // Creates a new element named BlockType in the payload namespace, owned by the given
        // document.
        super( "BlockType", "http://www.oracle.apps.fnd.soa.forms.services.rt", document);
    }

    public BlockTypeImpl( String nodeName, String namespace, XMLDocument document )
    {
        super( nodeName, namespace, document);
    }

    public BlockTypeImpl( XMLElement node )
    {
        super( node );
    }

    public void setName(String NameValue)
    {
        // Name lives in slot 0, the same slot populateNodeArray fills from a parsed Name child.
        super.setJaxbElement( 
              "Name", "http://www.oracle.apps.fnd.soa.forms.services.rt", JaxbDatatypeConverter.printString(NameValue), 0 );
    }

    public String getName()
    {
        return JaxbDatatypeConverter.parseString( super.getJaxbElement( "Name", "http://www.oracle.apps.fnd.soa.forms.services.rt", 0 ));
    }

    public List getBlock()
    {
        return super.getList(  "Block", "http://www.oracle.apps.fnd.soa.forms.services.rt",this, 1 );
    }

    public List getItem()
    {
        return super.getList(  "Item", "http://www.oracle.apps.fnd.soa.forms.services.rt",this, 2 );
    }

    /**
     * Only Block and Item children in the payload namespace get a wrapper. A null namespace counts
     * as empty, so an unqualified Block or Item, or any other child, yields null.
     */
    public Object createJaxbNode( XMLNode node )
    {
        String localName = node.getLocalName();
        String namespace = node.getNamespaceURI();
        if( namespace == null )
        {
            namespace = "";
        }
        if( localName.equals("Block") && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
        {
            return new BlockTypeImpl( (XMLElement)node );
        }
        if( localName.equals("Item") && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
        {
            return new ItemTypeImpl( (XMLElement)node );
        }
        return null;
    }

    /**
     * Children without a local name, such as text between elements, are skipped. A match needs
     * both the local name and the payload namespace; for example, an Item child with no namespace
     * compares against an empty string, matches nothing and never reaches slot 2. The base
     * populateNodeArray runs after all children are sorted.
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
            
            if( localName != null && localName.equals("Name")  && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
            { 
                //getting data
                super.setNodeArrayValue( 0, childNode );
            }

            if( localName != null && localName.equals("Block")  && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
            { 
                //getting data
                super.setNodeVectorValue( "Block",  "http://www.oracle.apps.fnd.soa.forms.services.rt", this, 1, childNode );
            }

            if( localName != null && localName.equals("Item")  && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
            { 
                //getting data
                super.setNodeVectorValue( "Item",  "http://www.oracle.apps.fnd.soa.forms.services.rt", this, 2, childNode );
            }

            childNode = (XMLNode)childNode.getNextSibling();
            len++;
        }
        super.populateNodeArray( node );
    }

    final static Object[] _Block = new Object[] 
    {
    };

    final static Object[] _Item = new Object[] 
    {
    };

    /**
     * Entry order mirrors the slot indexes: Name at 0, the Block list at 1, the Item list at 2.
     */
    final static Object[] _BlockType = new Object[] 
    {
        "Name",
        _Block,
        _Item,
    };

    protected Object[] getSchemaObject()
    {
        return _BlockType;
    }

}
