/*
 * Wraps a NotificationSectionType element whose only content is a repeating Notification child,
 * kept in slot 0 of the JaxbNode base. populateNodeArray collects parsed Notification children
 * into that slot. createJaxbNode turns each one into a simple String-typed value built from its
 * text rather than into a node wrapper.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import java.util.List;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
  * Generated implementation class for ResponsePayload.xsd
 **/
public class NotificationSectionTypeImpl extends JaxbNode implements NotificationSectionType
{
    public static final String RCS_ID = "$Header: NotificationSectionTypeImpl.java 120.0 2009/08/14 18:42:03 rroe noship $";
    public NotificationSectionTypeImpl()
    {
    }

    public NotificationSectionTypeImpl( XMLDocument document )
    {
        // Creates a new element named NotificationSectionType in the payload namespace, owned by
        // the given document.
        super( "NotificationSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt", document);
    }

    public NotificationSectionTypeImpl( String nodeName, String namespace, XMLDocument document )
    {
        super( nodeName, namespace, document);
    }

    public NotificationSectionTypeImpl( XMLElement node )
    {
        super( node );
    }

    public List getNotification()
    {
        return super.getList(  "Notification", "http://www.oracle.apps.fnd.soa.forms.services.rt",this, 0 );
    }

    /**
     * A null namespace is compared as empty, so an unqualified Notification or any other child
     * returns null.
     */
    public Object createJaxbNode( XMLNode node )
    {
        String localName = node.getLocalName();
        String namespace = node.getNamespaceURI();
        if( namespace == null )
        {
            namespace = "";
        }
        if( localName.equals("Notification") && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
        {
            return super.createSimpleType( "java.lang.String", node.getText());
        }
        return null;
    }

    /**
     * Children without a local name, such as text between elements, are skipped. Each namespaced
     * Notification child is added to slot 0 in document order before the base populateNodeArray
     * runs.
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
            
            if( localName != null && localName.equals("Notification")  && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt"))
            { 
                //getting data
                super.setNodeVectorValue( "Notification",  "http://www.oracle.apps.fnd.soa.forms.services.rt", this, 0, childNode );
            }

            childNode = (XMLNode)childNode.getNextSibling();
            len++;
        }
        super.populateNodeArray( node );
    }

    final static Object[] _Notification = new Object[] 
    {
    };

    /**
     * Its single entry sits at position 0, the index used by getNotification and
     * populateNodeArray.
     */
    final static Object[] _NotificationSectionType = new Object[] 
    {
        _Notification,
    };

    protected Object[] getSchemaObject()
    {
        return _NotificationSectionType;
    }

}
