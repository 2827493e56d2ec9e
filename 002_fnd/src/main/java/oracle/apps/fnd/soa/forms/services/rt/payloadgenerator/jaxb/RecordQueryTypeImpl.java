package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Java wrapper class for type
 * 'RecordQueryType' from schema 'http://www.oracle.apps.fnd.soa
 * .forms.services.rt.payload'
 */
public class RecordQueryTypeImpl
    extends JaxbNode
    implements RecordQueryType
{
  static final public String RCS_ID = "$Header: RecordQueryTypeImpl.java 120.0 2009/08/14 18:27:28 devuser noship $";

  public RecordQueryTypeImpl()
  {
  }

  /**
   * Constructor creates node with NodeType ELEMENT_NODE and
   * with no namespace prefix.
   * @param doc The Document which will be the parent of this
   *            JaxbNode.
   */
  public RecordQueryTypeImpl( XMLDocument doc )
  {
    super( "RecordQueryType",
           "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
           doc );
  }

  /**
   * Constructor creates node with NodeType ELEMENT_NODE and
   * the given name and namespace.
   * @param doc The Document which will be the parent of this
   *            JaxbNode.
   */
  public RecordQueryTypeImpl( String qualifiedName , String namespaceURI , XMLDocument doc )
  {
    super( qualifiedName , namespaceURI , doc );
  }

  /**
   * Constructor used by JAXB.
   */
  public RecordQueryTypeImpl( XMLElement node )
  {
    super( node );
  }

  /**
   * Slot 0 is the only list slot here. It must match the index passed in populateNodeArray and the
   * position of _InputItem in _RecordQueryType, or the getter reads an empty or wrong slot.
   */
  @Override
  public List getInputItem()
  {
    return super.getList( "InputItem" ,
                            "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" ,
                            this, 0  );
  }

  /**
   * Maps a child element to its wrapper class. Any other name or namespace, including an InputItem
   * with no namespace, yields null.
   */
  public Object createJaxbNode( XMLNode node )
  {
    String localName = node.getLocalName();
    String namespaceUri = node.getNamespaceURI();
    // A missing namespace becomes "" so the equals test below can run. Such a node then never
    // matches.
    if (namespaceUri == null)
    {
      namespaceUri = "";
    }

    if ((localName.equals("InputItem")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) )
    {
      return (new ItemInputTypeImpl((XMLElement)node));

    }

    return null;
  }

  @Override
  public void populateNodeArray( XMLNode node )
  {
    int n = 0;
    for (XMLNode child = (XMLNode)node.getFirstChild(); child != null; child = (XMLNode)child.getNextSibling())
    {
      String localName = child.getLocalName();
      String namespaceUri = child.getNamespaceURI();

      // Text and comment nodes have no local name and fill no slot.
      if(localName == null)
      {
        n++;
        continue;
      }

      if(namespaceUri == null)
      {
        namespaceUri = "";
      }

      if ((localName != null) && (localName.equals("InputItem")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        )
      {
    super.setNodeVectorValue("InputItem", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , this, 0, child);
  }
      n++;
    }
    // Runs only after the InputItem children have been placed in slot 0.
    super.populateNodeArray(node);
  }

  static final Object[] _InputItem = {
  };


  /**
   * The position of each entry is the slot index used by the accessors, so _InputItem sits at 0.
   */
  static final Object[] _RecordQueryType = {
    _InputItem
  };


  protected Object[] getSchemaObject()
  {
    return _RecordQueryType;
  }

}
