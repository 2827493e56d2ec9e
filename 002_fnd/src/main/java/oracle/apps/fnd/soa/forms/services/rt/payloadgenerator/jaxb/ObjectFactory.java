package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import java.io.File;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

// Factory class for generating factory style JAXBElements
public class ObjectFactory
{
  public static final String RCS_ID = "$Header: ObjectFactory.java 120.0 2009/08/14 18:15:56 devuser noship $";

  // Create new instance of AnyType
  public AnyType createAnyType()
  {
    // Every create method binds the new object to this factory's current owner document.
    return(AnyType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.AnyTypeImpl(ownerDocument));
  }

  // Create new instance of PostItemTriggerSequenceSectionType
  public PostItemTriggerSequenceSectionType createPostItemTriggerSequenceSectionType()
  {
    return(PostItemTriggerSequenceSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PostItemTriggerSequenceSectionTypeImpl(ownerDocument));
  }

  // Create new instance of BlockType
  public BlockType createBlockType()
  {
    return(BlockType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.BlockTypeImpl(ownerDocument));
  }

  // Create new instance of ItemInputType
  public ItemInputType createItemInputType()
  {
    return(ItemInputType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.ItemInputTypeImpl(ownerDocument));
  }

  // Create new instance of OutputSectionType
  public OutputSectionType createOutputSectionType()
  {
    return(OutputSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.OutputSectionTypeImpl(ownerDocument));
  }

  // Create new instance of DataSectionInputType
  public DataSectionInputType createDataSectionInputType()
  {
    return(DataSectionInputType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionInputTypeImpl(ownerDocument));
  }

  // Create new instance of RecordQueryType
  public RecordQueryType createRecordQueryType()
  {
    return(RecordQueryType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.RecordQueryTypeImpl(ownerDocument));
  }

  // Create new instance of CredentialsType
  public CredentialsType createCredentialsType()
  {
    return(CredentialsType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.CredentialsTypeImpl(ownerDocument));
  }

  // Create new instance of RecordType
  public RecordType createRecordType()
  {
    return(RecordType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.RecordTypeImpl(ownerDocument));
  }

  // Create new instance of InputSectionType
  public InputSectionType createInputSectionType()
  {
    return(InputSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputSectionTypeImpl(ownerDocument));
  }

  // Create new instance of PostBlockTriggerSequenceSectionType
  public PostBlockTriggerSequenceSectionType createPostBlockTriggerSequenceSectionType()
  {
    return(PostBlockTriggerSequenceSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PostBlockTriggerSequenceSectionTypeImpl(ownerDocument));
  }

  // Create new instance of DataSectionOutputType
  public DataSectionOutputType createDataSectionOutputType()
  {
    return(DataSectionOutputType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.DataSectionOutputTypeImpl(ownerDocument));
  }

  // Create new instance of FormType
  public FormType createFormType()
  {
    return(FormType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.FormTypeImpl(ownerDocument));
  }

  // Create new instance of PreBlockTriggerSequenceSectionType
  public PreBlockTriggerSequenceSectionType createPreBlockTriggerSequenceSectionType()
  {
    return(PreBlockTriggerSequenceSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PreBlockTriggerSequenceSectionTypeImpl(ownerDocument));
  }

  // Create new instance of PostFormTriggerSequenceSection
  public PostFormTriggerSequenceSection createPostFormTriggerSequenceSection()
  {
    return(PostFormTriggerSequenceSection)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PostFormTriggerSequenceSectionImpl(ownerDocument));
  }

  // Create new instance of PreRecordTriggerSequenceSectionType
  public PreRecordTriggerSequenceSectionType createPreRecordTriggerSequenceSectionType()
  {
    return(PreRecordTriggerSequenceSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PreRecordTriggerSequenceSectionTypeImpl(ownerDocument));
  }

  // Create new instance of QuerySectionType
  public QuerySectionType createQuerySectionType()
  {
    return(QuerySectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.QuerySectionTypeImpl(ownerDocument));
  }

  // Create new instance of ServiceIdentificationType
  public ServiceIdentificationType createServiceIdentificationType()
  {
    return(ServiceIdentificationType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.ServiceIdentificationTypeImpl(ownerDocument));
  }

  // Create new instance of ItemOuputType
  public ItemOuputType createItemOuputType()
  {
    return(ItemOuputType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.ItemOuputTypeImpl(ownerDocument));
  }

  // Create new instance of PostRecordTriggerSequenceSectionType
  public PostRecordTriggerSequenceSectionType createPostRecordTriggerSequenceSectionType()
  {
    return(PostRecordTriggerSequenceSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PostRecordTriggerSequenceSectionTypeImpl(ownerDocument));
  }

  // Create new instance of PayloadHeaderSectionType
  public PayloadHeaderSectionType createPayloadHeaderSectionType()
  {
    return(PayloadHeaderSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadHeaderSectionTypeImpl(ownerDocument));
  }

  // Create new instance of InputPayload
  public InputPayload createInputPayload()
  {
    return(InputPayload)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputPayloadImpl(ownerDocument));
  }

  // Create new instance of PayloadBodySectionType
  public PayloadBodySectionType createPayloadBodySectionType()
  {
    return(PayloadBodySectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadBodySectionTypeImpl(ownerDocument));
  }

  // Create new instance of InputPayloadType
  public InputPayloadType createInputPayloadType()
  {
    return(InputPayloadType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputPayloadTypeImpl(ownerDocument));
  }

  // Create new instance of PreItemTriggerSequenceSectionType
  public PreItemTriggerSequenceSectionType createPreItemTriggerSequenceSectionType()
  {
    return(PreItemTriggerSequenceSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PreItemTriggerSequenceSectionTypeImpl(ownerDocument));
  }

  // Create new instance of PreChildBlocksTriggerSequenceSectionType
  public PreChildBlocksTriggerSequenceSectionType createPreChildBlocksTriggerSequenceSectionType()
  {
    return(PreChildBlocksTriggerSequenceSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PreChildBlocksTriggerSequenceSectionTypeImpl(ownerDocument));
  }

  // Create new instance of PreFormTriggerSequenceSectionType
  public PreFormTriggerSequenceSectionType createPreFormTriggerSequenceSectionType()
  {
    return(PreFormTriggerSequenceSectionType)(new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PreFormTriggerSequenceSectionTypeImpl(ownerDocument));
  }

  // Create new instance of the implementation class that implements the interface
  // passed as parameter; only InputPayload is supported, any other interface
  // yields null
  public Object newInstance(Class interfaceClass) throws JAXBException
  {
    // A null interfaceClass fails here, outside the try, so it surfaces as NullPointerException
    // rather than JAXBException.
    String interfaceName = interfaceClass.getName();
    try
    {
      // Matching is by class name string, not by Class identity.
      if ( interfaceName.equals("oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputPayload"))
        return new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputPayloadImpl(ownerDocument);
    }

    catch (Exception e)
    {
      // Any exception from the constructor, runtime ones included, is rewrapped. Only its toString
      // text is kept, and the original is not attached as the cause.
      throw new JAXBException(e.toString());
    }
    return null;
  }

  // runtime properties are not supported; always returns null
  public Object getProperty(String name)
  {
    return null;
  }

  // runtime properties are not supported; the value is ignored
  public void setProperty(String name, Object value)
  {
  }

  // convert a JAXP rooted DOM tree to the Java element tree
  public Object unmarshal(Node rootNode) throws UnmarshalException
  {
    // A null rootNode fails here, before the try, and is not turned into UnmarshalException.
    String rootName = rootNode.getLocalName();
    try
    {
      // Only the local name is checked, and the root's namespace is ignored. A null local name
      // throws inside the try and is reported as UnmarshalException. A root that is not an
      // XMLElement fails the cast and is reported the same way.
      if ( rootName.equals("InputPayload"))
        return new oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputPayloadImpl((XMLElement)rootNode);
    }
    catch(Exception e)
    {
      throw new UnmarshalException(e.toString());
    }

    // Any other root name yields null rather than an exception.
    return null;
  }

  // get schema location of the schema from which classes were generated
  public Object getSchemaLocation() throws Exception 
  {
    return (new File("null").toURL());
  }

  // set XMLDocument of the ObjectFactory from which elements will be created
  public void setOwnerDocument(XMLDocument xmldoc)
  {
    // Only later create calls use the new document, because this method does not touch objects
    // already created. Each factory starts with its own new XMLDocument, so objects from two
    // factories are owned by different documents until this is called.
    ownerDocument = xmldoc;
  }

  // get XMLDocument of the ObjectFactory from which elements will be created
  public XMLDocument getOwnerDocument()
  {
    return ownerDocument;
  }

  // XMLDocument associated with the ObjectFactory
  private XMLDocument ownerDocument = new XMLDocument();

}
