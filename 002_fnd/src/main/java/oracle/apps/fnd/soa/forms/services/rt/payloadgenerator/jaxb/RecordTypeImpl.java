/*
 * Binds a RecordType element of the payload namespace to an XML node and exposes its four
 * repeating children as lists. When an existing node is read, populateNodeArray walks the
 * element's children and files each PreRecordTriggerSequenceSection, InputItem, OutputItem and
 * PostRecordTriggerSequenceSection element under slots 0 to 3. The getters read those same slots
 * back through getList, and createJaxbNode chooses the wrapper class for each child by its name.
 * The slot numbers tie together the getters, the populate loop and the order of entries in
 * _RecordType, so all three must change together.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.util.List;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Java wrapper class for type
 * 'RecordType' from schema 'http://www.oracle.apps.fnd.soa
 * .forms.services.rt.payload'
 */
public class RecordTypeImpl
    extends JaxbNode
    implements RecordType
{
  static final public String RCS_ID = "$Header: RecordTypeImpl.java 120.0 2009/08/14 18:28:08 devuser noship $";

  /**
   * Leaves all setup to the no-argument JaxbNode constructor; no element name or namespace is
   * given.
   */
  public RecordTypeImpl()
  {
  }

  /**
   * Constructor creates node with NodeType ELEMENT_NODE and
   * with no namespace prefix.
   * @param doc The Document which will be the parent of this
   *            JaxbNode.
   */
  public RecordTypeImpl( XMLDocument doc )
  {
    // Uses the schema type name RecordType as the element name, in the payload namespace.
    super( "RecordType",
           "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
           doc );
  }

  /**
   * Constructor creates node with NodeType ELEMENT_NODE and
   * the given name and namespace.
   * @param doc The Document which will be the parent of this
   *            JaxbNode.
   */
  public RecordTypeImpl( String qualifiedName , String namespaceURI , XMLDocument doc )
  {
    // Lets the same record content be emitted under any element name and namespace the caller
    // gives.
    super( qualifiedName , namespaceURI , doc );
  }

  /**
   * Constructor used by JAXB.
   */
  public RecordTypeImpl( XMLElement node )
  {
    // Wraps an element that already exists in a parsed document.
    super( node );
  }

  @Override
  public List getPreRecordTriggerSequenceSection()
  {
    // Reads slot 0, the same index populateNodeArray uses for PreRecordTriggerSequenceSection
    // children and the first entry of _RecordType.
    return super.getList( "PreRecordTriggerSequenceSection" ,
                            "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" ,
                            this, 0  );
  }

  @Override
  public List getInputItem()
  {
    // Slot 1 here, while RecordQueryTypeImpl files InputItem under slot 0; the index belongs to
    // each class and must match its own populate loop and schema table.
    return super.getList( "InputItem" ,
                            "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" ,
                            this, 1  );
  }

  @Override
  public List getOutputItem()
  {
    // Slot 2; when built through createJaxbNode, each OutputItem element is wrapped as
    // ItemOuputTypeImpl.
    return super.getList( "OutputItem" ,
                            "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" ,
                            this, 2  );
  }

  @Override
  public List getPostRecordTriggerSequenceSection()
  {
    // Slot 3, the last of the four entries in _RecordType.
    return super.getList( "PostRecordTriggerSequenceSection" ,
                            "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" ,
                            this, 3  );
  }

  /**
   * Maps a child element's local name and namespace to the matching wrapper class, and returns
   * null for any child that is not one of the four fields of this type.
   */
  public Object createJaxbNode( XMLNode node )
  {
    String localName = node.getLocalName();
    String namespaceUri = node.getNamespaceURI();
    // A child with no namespace gets the empty string, so the equals checks below compare rather
    // than throw; such a child then matches none of the names.
    if (namespaceUri == null)
    {
      namespaceUri = "";
    }

    if ((localName.equals("PreRecordTriggerSequenceSection")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) )
    {
      return (new PreRecordTriggerSequenceSectionTypeImpl((XMLElement)node));

    }
    if ((localName.equals("InputItem")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) )
    {
      return (new ItemInputTypeImpl((XMLElement)node));

    }
    if ((localName.equals("OutputItem")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) )
    {
      return (new ItemOuputTypeImpl((XMLElement)node));

    }
    if ((localName.equals("PostRecordTriggerSequenceSection")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) )
    {
      return (new PostRecordTriggerSequenceSectionTypeImpl((XMLElement)node));

    }

    return null;
  }

  @Override
  public void populateNodeArray( XMLNode node )
  {
    int n = 0;
    // Walks the direct children in document order. Only elements in the payload namespace that
    // carry one of the four names are filed; the loop passes over all others.
    for (XMLNode child = (XMLNode)node.getFirstChild(); child != null; child = (XMLNode)child.getNextSibling())
    {
      String localName = child.getLocalName();
      String namespaceUri = child.getNamespaceURI();

      // Nodes without a local name, such as text or comment nodes, are skipped before any name
      // check.
      if(localName == null)
      {
        n++;
        continue;
      }

      if(namespaceUri == null)
      {
        namespaceUri = "";
      }

      // The four checks are separate ifs, but a child can match at most one name, so it is filed
      // under exactly one slot. Example: an InputItem child fails this test and is filed as slot 1
      // by the next one.
      if ((localName != null) && (localName.equals("PreRecordTriggerSequenceSection")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        )
      {
    // Uses the vector form because each of the four fields is read back as a list by its getter.
    super.setNodeVectorValue("PreRecordTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , this, 0, child);
  }
      if ((localName != null) && (localName.equals("InputItem")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        )
      {
    super.setNodeVectorValue("InputItem", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , this, 1, child);
  }
      if ((localName != null) && (localName.equals("OutputItem")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        )
      {
    super.setNodeVectorValue("OutputItem", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , this, 2, child);
  }
      if ((localName != null) && (localName.equals("PostRecordTriggerSequenceSection")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        )
      {
    super.setNodeVectorValue("PostRecordTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , this, 3, child);
  }
      n++;
    }
    // Runs only after every child has been offered to the four checks, and hands the same node to
    // the JaxbNode base.
    super.populateNodeArray(node);
  }

  /**
   * Each repeating field has an empty entry array of its own.
   */
  static final Object[] _PreRecordTriggerSequenceSection = {
  };


  static final Object[] _InputItem = {
  };


  static final Object[] _OutputItem = {
  };


  static final Object[] _PostRecordTriggerSequenceSection = {
  };


  /**
   * Order here is the slot order: PreRecordTriggerSequenceSection 0, InputItem 1, OutputItem 2,
   * PostRecordTriggerSequenceSection 3.
   */
  static final Object[] _RecordType = {
    _PreRecordTriggerSequenceSection,
    _InputItem,
    _OutputItem,
    _PostRecordTriggerSequenceSection
  };


  /**
   * Gives the base class the field table for this type.
   */
  protected Object[] getSchemaObject()
  {
    return _RecordType;
  }

}
