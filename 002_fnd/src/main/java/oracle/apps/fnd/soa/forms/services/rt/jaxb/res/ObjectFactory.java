/*
 * Builds response payload objects that all share one owner document. Each create method returns a
 * new, empty Impl wrapper bound to ownerDocument, while newInstance and unmarshal recognise only
 * the ResponsePayload type, by class name or by element local name. Calling setOwnerDocument
 * changes the document used by every later call.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

import java.io.File;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

/**
  * Generated ObjectFactory class for ResponsePayload.xsd
 **/
public class ObjectFactory
{
    public static final String RCS_ID = "$Header: ObjectFactory.java 120.0 2009/08/14 18:42:23 rroe noship $";

    public ObjectFactory()
    {
    }

    public OutputExceptionSectionType createOutputExceptionSectionType()
    {
        return new OutputExceptionSectionTypeImpl( ownerDocument );
    }

    public ItemType createItemType()
    {
        return new ItemTypeImpl( ownerDocument );
    }

    public ResponsePayload createResponsePayload()
    {
        return new ResponsePayloadImpl( ownerDocument );
    }

    public ResponsePayloadBodySectionType createResponsePayloadBodySectionType()
    {
        return new ResponsePayloadBodySectionTypeImpl( ownerDocument );
    }

    public BlockType createBlockType()
    {
        return new BlockTypeImpl( ownerDocument );
    }

    public ResponsePayloadType createResponsePayloadType()
    {
        return new ResponsePayloadTypeImpl( ownerDocument );
    }

    public ResponsePayloadHeaderSectiontype createResponsePayloadHeaderSectiontype()
    {
        return new ResponsePayloadHeaderSectiontypeImpl( ownerDocument );
    }

    public NotificationSectionType createNotificationSectionType()
    {
        return new NotificationSectionTypeImpl( ownerDocument );
    }


    /**
     * Only the ResponsePayload interface name is recognised, and any other class returns null. A
     * failure while building is rethrown as a JAXBException carrying its text.
     */
    public Object newInstance( Class javaClass ) throws JAXBException
    {
        Object returnObj = null;
        String className = javaClass.getName();
        try
        {
        if( className.equals("oracle.apps.fnd.soa.forms.services.rt.jaxb.res.ResponsePayload") )
        {
            return new ResponsePayloadImpl( ownerDocument );
        }
        }
        catch( Exception ex )
        {
            throw new JAXBException(ex.toString());
        }
        return returnObj;
    }

    public java.lang.Object getProperty( java.lang.String str )
    {
        return null;
    }

    public void setProperty( java.lang.String str, java.lang.Object obj )
    {
    }
    /**
     * Matches on local name only, without checking the namespace. A matching node must be an
     * XMLElement, since a failed cast is caught and rethrown as an UnmarshalException, and a node
     * with no local name fails the same way. Any other name returns null.
     */
    public Object unmarshal( Node node ) throws UnmarshalException
    {
        Object returnObj = null;
        String nodeName = node.getLocalName();

        try
        {
        if( nodeName.equals("ResponsePayload") )
        {
            return new ResponsePayloadImpl( (XMLElement)node );
        }
        }
        catch( Exception ex )
        {
            throw new UnmarshalException(ex.toString());
        }
        return returnObj;
    }

    public void setOwnerDocument( XMLDocument doc )
    {
        ownerDocument = doc;
    }

    public XMLDocument getOwnerDocument( )
    {
        return ownerDocument;
    }

    public Object getSchemaLocation( ) throws java.lang.Exception
    {
        return new File("null").toURL();
    }

    /**
     * Starts as a fresh empty document, so the create methods work even if setOwnerDocument is
     * never called.
     */
    private XMLDocument ownerDocument = new XMLDocument();
}
