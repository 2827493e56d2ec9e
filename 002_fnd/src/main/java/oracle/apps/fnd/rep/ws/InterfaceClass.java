/*
 * Holds one record of about thirty named attributes as a data object built on DataObjectImpl,
 * storing every value through the base class's index-based getSVCProperty and setSVCProperty. A
 * static initializer builds one name table that extends the parent's names, plus a parallel table
 * that marks which attribute holds nested objects. Each constructor call points the new instance
 * at those shared tables. Typed getters and setters cast to and from the stored Object for each
 * index. The two generic accessors at the end map an index back to those typed methods and pass
 * any other index straight to the base storage.
 */
package oracle.apps.fnd.rep.ws;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.ClobDomain;
import oracle.svc.DataObjectImpl;

public class InterfaceClass extends DataObjectImpl
{
  public static final String RCS_ID = "$Header: InterfaceClass.java 120.3 2008/05/23 06:15:17 devuser ship $";
  /**
   * Evaluated once during class initialization, before the static block below, by passing the same
   * header literal and the package name to VersionInfo.recordClassVersion; nothing in this class
   * reads the boolean result afterwards.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: InterfaceClass.java 120.3 2008/05/23 06:15:17 devuser ship $", "oracle.apps.fnd.rep.ws");
  /**
   * Slash-separated form of the package and class name; this class does not read it itself.
   */
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/rep/ws/InterfaceClass";

  private static final long serialVersionUID = 1L;

  /**
   * Own attributes start right after the parent's: if DataObjectImpl.ATTRIBUTE_NAMES had 4
   * entries, ClassId would be index 4 and InterfaceFunction index 33. Static fields initialize in
   * textual order, so this value is ready before the two arrays below are sized with it.
   */
  private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
  /**
   * Sized as the parent count plus 30, one slot for each SVC_ATTR_ offset from 0 through 29;
   * adding an attribute means raising this 30 and the one on the next line together, or the static
   * block throws ArrayIndexOutOfBoundsException on the new index.
   */
  private static final String[] ATTRIBUTE_NAMES = new String[ BASE_ATTRIBUTE_POSITION + 30 ];
  /**
   * Parallel to ATTRIBUTE_NAMES by index; a slot holds a fully qualified class name for an
   * attribute that carries nested objects and stays null otherwise, including every parent slot,
   * since nothing is copied into this array.
   */
  private static final String[] ATTRIBUTE_INNER_CLASS = new String[ BASE_ATTRIBUTE_POSITION + 30 ];

  /**
   * The getters, setters and both dispatch methods compare against these constants, so the offsets
   * must stay unique and within 0 to 29 to fit the arrays above.
   */
  private static final int SVC_ATTR_CLASS_ID                           = BASE_ATTRIBUTE_POSITION + 0;
  private static final int SVC_ATTR_CLASS_NAME                         = BASE_ATTRIBUTE_POSITION + 1;
  private static final int SVC_ATTR_IREP_NAME                          = BASE_ATTRIBUTE_POSITION + 2;
  private static final int SVC_ATTR_SECURITY_GROUP_ID                  = BASE_ATTRIBUTE_POSITION + 3;
  private static final int SVC_ATTR_CLASS_TYPE                         = BASE_ATTRIBUTE_POSITION + 4;
  private static final int SVC_ATTR_PRODUCT_CODE                       = BASE_ATTRIBUTE_POSITION + 5;
  private static final int SVC_ATTR_IMPLEMENTATION_NAME                = BASE_ATTRIBUTE_POSITION + 6;
  private static final int SVC_ATTR_DEPLOYED_FLAG                      = BASE_ATTRIBUTE_POSITION + 7;
  private static final int SVC_ATTR_GENERATED_FLAG                     = BASE_ATTRIBUTE_POSITION + 8;
  private static final int SVC_ATTR_COMPATIBILITY_FLAG                 = BASE_ATTRIBUTE_POSITION + 9;
  private static final int SVC_ATTR_ASSOC_CLASS_ID                     = BASE_ATTRIBUTE_POSITION + 10;
  private static final int SVC_ATTR_SCOPE_TYPE                         = BASE_ATTRIBUTE_POSITION + 11;
  private static final int SVC_ATTR_LIFECYCLE_MODE                     = BASE_ATTRIBUTE_POSITION + 12;
  private static final int SVC_ATTR_SOURCE_FILE_PRODUCT                = BASE_ATTRIBUTE_POSITION + 13;
  private static final int SVC_ATTR_SOURCE_FILE_PATH                   = BASE_ATTRIBUTE_POSITION + 14;
  private static final int SVC_ATTR_SOURCE_FILE_NAME                   = BASE_ATTRIBUTE_POSITION + 15;
  private static final int SVC_ATTR_SOURCE_FILE_VERSION                = BASE_ATTRIBUTE_POSITION + 16;
  /**
   * Description and XmlDescription are the only two attributes typed as ClobDomain rather than
   * String, Number or List.
   */
  private static final int SVC_ATTR_DESCRIPTION                     = BASE_ATTRIBUTE_POSITION + 17;
  private static final int SVC_ATTR_XML_DESCRIPTION                   = BASE_ATTRIBUTE_POSITION + 18;
  private static final int SVC_ATTR_STANDARD_TYPE                      = BASE_ATTRIBUTE_POSITION + 19;
  private static final int SVC_ATTR_STANDARD_VERSION                   = BASE_ATTRIBUTE_POSITION + 20;
  private static final int SVC_ATTR_STANDARD_SPEC                      = BASE_ATTRIBUTE_POSITION + 21;
  private static final int SVC_ATTR_LOAD_ERR                           = BASE_ATTRIBUTE_POSITION + 22;
  private static final int SVC_ATTR_LOAD_ERR_MSGS                      = BASE_ATTRIBUTE_POSITION + 23;
  private static final int SVC_ATTR_OPEN_INTERFACE_FLAG                = BASE_ATTRIBUTE_POSITION + 24;
  private static final int SVC_ATTR_MAP_CODE                           = BASE_ATTRIBUTE_POSITION + 25;
  private static final int SVC_ATTR_DISPLAY_NAME                       = BASE_ATTRIBUTE_POSITION + 26;
  private static final int SVC_ATTR_SHORT_DESCRIPTION                  = BASE_ATTRIBUTE_POSITION + 27;
  private static final int SVC_ATTR_WSDLURL                            = BASE_ATTRIBUTE_POSITION + 28;
  /**
   * The only attribute whose value is a List, and the only one given an ATTRIBUTE_INNER_CLASS
   * entry below.
   */
  private static final int SVC_ATTR_INTERFACE_FUNCTION                 = BASE_ATTRIBUTE_POSITION + 29;

  static
  {
    // Copies the parent's names into the low slots, so an index below BASE_ATTRIBUTE_POSITION
    // resolves to the same name here as in DataObjectImpl; without this those slots would stay
    // null.
    System.arraycopy( DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION );
    // Each name must sit at the index of its own SVC_ATTR_ constant; swapping two strings would
    // pair a name with the other attribute's typed accessor and value.
    ATTRIBUTE_NAMES[SVC_ATTR_CLASS_ID]                           = "ClassId";
    ATTRIBUTE_NAMES[SVC_ATTR_CLASS_NAME]                         = "ClassName";
    ATTRIBUTE_NAMES[SVC_ATTR_IREP_NAME]                          = "IrepName";
    ATTRIBUTE_NAMES[SVC_ATTR_SECURITY_GROUP_ID]                  = "SecurityGroupId";
    ATTRIBUTE_NAMES[SVC_ATTR_CLASS_TYPE]                         = "ClassType";
    ATTRIBUTE_NAMES[SVC_ATTR_PRODUCT_CODE]                       = "ProductCode";
    ATTRIBUTE_NAMES[SVC_ATTR_IMPLEMENTATION_NAME]                = "ImplementationName";
    ATTRIBUTE_NAMES[SVC_ATTR_DEPLOYED_FLAG]                      = "DeployedFlag";
    ATTRIBUTE_NAMES[SVC_ATTR_GENERATED_FLAG]                     = "GeneratedFlag";
    ATTRIBUTE_NAMES[SVC_ATTR_COMPATIBILITY_FLAG]                 = "CompatibilityFlag";
    ATTRIBUTE_NAMES[SVC_ATTR_ASSOC_CLASS_ID]                     = "AssocClassId";
    ATTRIBUTE_NAMES[SVC_ATTR_SCOPE_TYPE]                         = "ScopeType";
    ATTRIBUTE_NAMES[SVC_ATTR_LIFECYCLE_MODE]                     = "LifecycleMode";
    ATTRIBUTE_NAMES[SVC_ATTR_SOURCE_FILE_PRODUCT]                = "SourceFileProduct";
    ATTRIBUTE_NAMES[SVC_ATTR_SOURCE_FILE_PATH]                   = "SourceFilePath";
    ATTRIBUTE_NAMES[SVC_ATTR_SOURCE_FILE_NAME]                   = "SourceFileName";
    ATTRIBUTE_NAMES[SVC_ATTR_SOURCE_FILE_VERSION]                = "SourceFileVersion";
    ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION]                     = "Description";
    ATTRIBUTE_NAMES[SVC_ATTR_XML_DESCRIPTION]                   = "XmlDescription";
    ATTRIBUTE_NAMES[SVC_ATTR_STANDARD_TYPE]                      = "StandardType";
    ATTRIBUTE_NAMES[SVC_ATTR_STANDARD_VERSION]                   = "StandardVersion";
    ATTRIBUTE_NAMES[SVC_ATTR_STANDARD_SPEC]                      = "StandardSpec";
    ATTRIBUTE_NAMES[SVC_ATTR_LOAD_ERR]                           = "LoadErr";
    ATTRIBUTE_NAMES[SVC_ATTR_LOAD_ERR_MSGS]                      = "LoadErrMsgs";
    ATTRIBUTE_NAMES[SVC_ATTR_OPEN_INTERFACE_FLAG]                = "OpenInterfaceFlag";
    ATTRIBUTE_NAMES[SVC_ATTR_MAP_CODE]                           = "MapCode";
    ATTRIBUTE_NAMES[SVC_ATTR_DISPLAY_NAME]                       = "DisplayName";
    ATTRIBUTE_NAMES[SVC_ATTR_SHORT_DESCRIPTION]                  = "ShortDescription";
    ATTRIBUTE_NAMES[SVC_ATTR_WSDLURL]                            = "WSDLUrl";
    ATTRIBUTE_NAMES[SVC_ATTR_INTERFACE_FUNCTION]                 = "InterfaceFunction";

    // Only this attribute gets an inner-class entry; every other slot of ATTRIBUTE_INNER_CLASS
    // remains null.
    ATTRIBUTE_INNER_CLASS[SVC_ATTR_INTERFACE_FUNCTION]                 = "oracle.apps.fnd.rep.ws.InterfaceFunction";
  }

  public InterfaceClass()
  {
    // Assigns the static arrays themselves, so every instance shares one table; writing into
    // mAttributeNames or mAttributeInnerClasses through any instance would change it for all
    // instances.
    mAttributeNames = ATTRIBUTE_NAMES;
    mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
  }

  /**
   * Gets the value of ClassId
   * @return ClassId 
   */
  public oracle.jbo.domain.Number getClassId()
  {
    // Values are held as Object, so this cast throws ClassCastException if something other than a
    // jbo Number sits at this index, while a null from getSVCProperty is returned as null.
    return (oracle.jbo.domain.Number) getSVCProperty( SVC_ATTR_CLASS_ID );
  }

  public void setClassId( oracle.jbo.domain.Number classId )
  {
    // No validation or conversion happens here; the value, null included, is handed directly to
    // setSVCProperty at this index.
    setSVCProperty( SVC_ATTR_CLASS_ID, classId );
  }

  /**
   * Gets the value of ClassName
   * @return ClassName 
   */
  public String getClassName()
  {
    // Same cast pattern as getClassId, but to String, so a non-String value stored under this
    // index fails here.
    return (String) getSVCProperty( SVC_ATTR_CLASS_NAME );
  }

  public void setClassName( String className )
  {
    setSVCProperty( SVC_ATTR_CLASS_NAME, className );
  }

  /**
   * Gets the value of IrepName
   * @return IrepName 
   */
  public String getIrepName()
  {
    return (String) getSVCProperty( SVC_ATTR_IREP_NAME );
  }

  public void setIrepName( String irepName )
  {
    setSVCProperty( SVC_ATTR_IREP_NAME, irepName );
  }

  /**
   * Gets the value of SecurityGroupId
   * @return SecurityGroupId 
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    // One of three attributes typed as jbo Number, along with ClassId and AssocClassId.
    return (oracle.jbo.domain.Number) getSVCProperty( SVC_ATTR_SECURITY_GROUP_ID );
  }

  public void setSecurityGroupId( oracle.jbo.domain.Number securityGroupId )
  {
    setSVCProperty( SVC_ATTR_SECURITY_GROUP_ID, securityGroupId );
  }

  /**
   * Gets the value of ClassType
   * @return ClassType 
   */
  public String getClassType()
  {
    return (String) getSVCProperty( SVC_ATTR_CLASS_TYPE );
  }

  public void setClassType( String classType )
  {
    setSVCProperty( SVC_ATTR_CLASS_TYPE, classType );
  }

  /**
   * Gets the value of ProductCode
   * @return ProductCode 
   */
  public String getProductCode()
  {
    return (String) getSVCProperty( SVC_ATTR_PRODUCT_CODE );
  }

  public void setProductCode( String productCode )
  {
    setSVCProperty( SVC_ATTR_PRODUCT_CODE, productCode );
  }

  /**
   * Gets the value of ImplementationName
   * @return ImplementationName 
   */
  public String getImplementationName()
  {
    return (String) getSVCProperty( SVC_ATTR_IMPLEMENTATION_NAME );
  }

  public void setImplementationName( String implementationName )
  {
    setSVCProperty( SVC_ATTR_IMPLEMENTATION_NAME, implementationName );
  }

  /**
   * Gets the value of DeployedFlag
   * @return DeployedFlag 
   */
  public String getDeployedFlag()
  {
    // The flag attributes are plain Strings; nothing in this class restricts which values they
    // hold.
    return (String) getSVCProperty( SVC_ATTR_DEPLOYED_FLAG );
  }

  public void setDeployedFlag( String deployedFlag )
  {
    setSVCProperty( SVC_ATTR_DEPLOYED_FLAG, deployedFlag );
  }

  /**
   * Gets the value of GeneratedFlag
   * @return GeneratedFlag 
   */
  public String getGeneratedFlag()
  {
    return (String) getSVCProperty( SVC_ATTR_GENERATED_FLAG );
  }

  public void setGeneratedFlag( String generatedFlag )
  {
    setSVCProperty( SVC_ATTR_GENERATED_FLAG, generatedFlag );
  }

  /**
   * Gets the value of CompatibilityFlag
   * @return CompatibilityFlag 
   */
  public String getCompatibilityFlag()
  {
    return (String) getSVCProperty( SVC_ATTR_COMPATIBILITY_FLAG );
  }

  public void setCompatibilityFlag( String compatibilityFlag )
  {
    setSVCProperty( SVC_ATTR_COMPATIBILITY_FLAG, compatibilityFlag );
  }

  /**
   * Gets the value of AssocClassId
   * @return AssocClassId 
   */
  public oracle.jbo.domain.Number getAssocClassId()
  {
    // Typed as jbo Number like ClassId; the two are separate slots and nothing here ties one value
    // to the other.
    return (oracle.jbo.domain.Number) getSVCProperty( SVC_ATTR_ASSOC_CLASS_ID );
  }

  public void setAssocClassId( oracle.jbo.domain.Number assocClassId )
  {
    setSVCProperty( SVC_ATTR_ASSOC_CLASS_ID, assocClassId );
  }

  /**
   * Gets the value of ScopeType
   * @return ScopeType 
   */
  public String getScopeType()
  {
    return (String) getSVCProperty( SVC_ATTR_SCOPE_TYPE );
  }

  public void setScopeType( String scopeType )
  {
    setSVCProperty( SVC_ATTR_SCOPE_TYPE, scopeType );
  }

  /**
   * Gets the value of LifecycleMode
   * @return LifecycleMode 
   */
  public String getLifecycleMode()
  {
    return (String) getSVCProperty( SVC_ATTR_LIFECYCLE_MODE );
  }

  public void setLifecycleMode( String lifecycleMode )
  {
    setSVCProperty( SVC_ATTR_LIFECYCLE_MODE, lifecycleMode );
  }

  /**
   * Gets the value of SourceFileProduct
   * @return SourceFileProduct 
   */
  public String getSourceFileProduct()
  {
    // SourceFileProduct, SourceFilePath, SourceFileName and SourceFileVersion are four independent
    // String slots; this class never combines them into one path.
    return (String) getSVCProperty( SVC_ATTR_SOURCE_FILE_PRODUCT );
  }

  public void setSourceFileProduct( String sourceFileProduct )
  {
    setSVCProperty( SVC_ATTR_SOURCE_FILE_PRODUCT, sourceFileProduct );
  }

  /**
   * Gets the value of SourceFilePath
   * @return SourceFilePath 
   */
  public String getSourceFilePath()
  {
    return (String) getSVCProperty( SVC_ATTR_SOURCE_FILE_PATH );
  }

  public void setSourceFilePath( String sourceFilePath )
  {
    setSVCProperty( SVC_ATTR_SOURCE_FILE_PATH, sourceFilePath );
  }

  /**
   * Gets the value of SourceFileName
   * @return SourceFileName 
   */
  public String getSourceFileName()
  {
    return (String) getSVCProperty( SVC_ATTR_SOURCE_FILE_NAME );
  }

  public void setSourceFileName( String sourceFileName )
  {
    setSVCProperty( SVC_ATTR_SOURCE_FILE_NAME, sourceFileName );
  }

  /**
   * Gets the value of SourceFileVersion
   * @return SourceFileVersion 
   */
  public String getSourceFileVersion()
  {
    return (String) getSVCProperty( SVC_ATTR_SOURCE_FILE_VERSION );
  }

  public void setSourceFileVersion( String sourceFileVersion )
  {
    setSVCProperty( SVC_ATTR_SOURCE_FILE_VERSION, sourceFileVersion );
  }

  /**
   * Gets the value of Description
   * @return Description 
   */
  public ClobDomain getDescription()
  {
    // Cast to ClobDomain, so a String stored under this index would throw ClassCastException here.
    return (ClobDomain) getSVCProperty( SVC_ATTR_DESCRIPTION );
  }

  public void setDescription( ClobDomain description )
  {
    setSVCProperty( SVC_ATTR_DESCRIPTION, description );
  }

  /**
   * Gets the value of XmlDescription
   * @return XmlDescription 
   */
  public ClobDomain getXmlDescription()
  {
    return (ClobDomain) getSVCProperty( SVC_ATTR_XML_DESCRIPTION );
  }

  public void setXmlDescription( ClobDomain xmlDescription )
  {
    setSVCProperty( SVC_ATTR_XML_DESCRIPTION, xmlDescription );
  }

  /**
   * Gets the value of StandardType
   * @return StandardType 
   */
  public String getStandardType()
  {
    // StandardType, StandardVersion and StandardSpec are stored separately as Strings with no
    // cross-checks between them.
    return (String) getSVCProperty( SVC_ATTR_STANDARD_TYPE );
  }

  public void setStandardType( String standardType )
  {
    setSVCProperty( SVC_ATTR_STANDARD_TYPE, standardType );
  }

  /**
   * Gets the value of StandardVersion
   * @return StandardVersion 
   */
  public String getStandardVersion()
  {
    return (String) getSVCProperty( SVC_ATTR_STANDARD_VERSION );
  }

  public void setStandardVersion( String standardVersion )
  {
    setSVCProperty( SVC_ATTR_STANDARD_VERSION, standardVersion );
  }

  /**
   * Gets the value of StandardSpec
   * @return StandardSpec 
   */
  public String getStandardSpec()
  {
    return (String) getSVCProperty( SVC_ATTR_STANDARD_SPEC );
  }

  public void setStandardSpec( String standardSpec )
  {
    setSVCProperty( SVC_ATTR_STANDARD_SPEC, standardSpec );
  }

  /**
   * Gets the value of LoadErr
   * @return LoadErr 
   */
  public String getLoadErr()
  {
    // LoadErr and LoadErrMsgs are separate slots; setting one leaves the other as it was.
    return (String) getSVCProperty( SVC_ATTR_LOAD_ERR );
  }

  public void setLoadErr( String loadErr )
  {
    setSVCProperty( SVC_ATTR_LOAD_ERR, loadErr );
  }

  /**
   * Gets the value of LoadErrMsgs
   * @return LoadErrMsgs 
   */
  public String getLoadErrMsgs()
  {
    return (String) getSVCProperty( SVC_ATTR_LOAD_ERR_MSGS );
  }

  public void setLoadErrMsgs( String loadErrMsgs )
  {
    setSVCProperty( SVC_ATTR_LOAD_ERR_MSGS, loadErrMsgs );
  }

  /**
   * Gets the value of OpenInterfaceFlag
   * @return OpenInterfaceFlag 
   */
  public String getOpenInterfaceFlag()
  {
    return (String) getSVCProperty( SVC_ATTR_OPEN_INTERFACE_FLAG );
  }

  public void setOpenInterfaceFlag( String openInterfaceFlag )
  {
    setSVCProperty( SVC_ATTR_OPEN_INTERFACE_FLAG, openInterfaceFlag );
  }

  /**
   * Gets the value of MapCode
   * @return MapCode 
   */
  public String getMapCode()
  {
    return (String) getSVCProperty( SVC_ATTR_MAP_CODE );
  }

  public void setMapCode( String mapCode )
  {
    setSVCProperty( SVC_ATTR_MAP_CODE, mapCode );
  }

  /**
   * Gets the value of DisplayName
   * @return DisplayName 
   */
  public String getDisplayName()
  {
    // DisplayName and ShortDescription are plain Strings, unlike Description, which is a
    // ClobDomain.
    return (String) getSVCProperty( SVC_ATTR_DISPLAY_NAME );
  }

  public void setDisplayName( String displayName )
  {
    setSVCProperty( SVC_ATTR_DISPLAY_NAME, displayName );
  }

  /**
   * Gets the value of ShortDescription
   * @return ShortDescription 
   */
  public String getShortDescription()
  {
    return (String) getSVCProperty( SVC_ATTR_SHORT_DESCRIPTION );
  }

  public void setShortDescription( String shortDescription )
  {
    setSVCProperty( SVC_ATTR_SHORT_DESCRIPTION, shortDescription );
  }

  /**
   * Gets the value of WSDLUrl
   * @return WSDLUrl 
   */
  public String getWSDLUrl()
  {
    // Returned as the String it was stored as; no URL parsing or checking takes place in this
    // class.
    return (String) getSVCProperty( SVC_ATTR_WSDLURL );
  }

  /**
   * The parameter name differs in case from the attribute name WSDLUrl, which has no effect
   * because storage is by index.
   */
  public void setWSDLUrl( String wsdlUrl )
  {
    setSVCProperty( SVC_ATTR_WSDLURL, wsdlUrl );
  }

  /**
   * Gets the value of InterfaceFunction
   * @return InterfaceFunction 
   */
  public List getInterfaceFunction()
  {
    // Raw List cast: the element types are not checked here, so a caller must cast elements
    // itself, and a non-List value makes this throw ClassCastException.
    return (List) getSVCProperty( SVC_ATTR_INTERFACE_FUNCTION );
  }

  public void setInterfaceFunction( List interfaceFunction )
  {
    // Accepts any List, including null or an empty one; nothing here inspects the elements.
    setSVCProperty( SVC_ATTR_INTERFACE_FUNCTION, interfaceFunction );
  }

  /**
   * Routes a generic write by index to the matching typed setter. Each branch casts the Object
   * first, so a value of the wrong type throws ClassCastException before anything is stored, while
   * null passes every cast. For example, index BASE_ATTRIBUTE_POSITION + 7 reaches
   * setDeployedFlag.
   */
  public void setPropertyInvokeAccessor(int attributeId, Object value)
  {
    // The checks are sequential ifs in declaration order, so a write to InterfaceFunction tests
    // all 30 constants before it matches; a new attribute needs a branch here and in
    // getPropertyInvokeAccessor, or it drops to the untyped fallback.
    if(attributeId == SVC_ATTR_CLASS_ID)
    {
      setClassId((oracle.jbo.domain.Number) value);
    }
    else if(attributeId == SVC_ATTR_CLASS_NAME)
    {
      setClassName((String) value);
    }
    else if(attributeId == SVC_ATTR_IREP_NAME)
    {
      setIrepName((String) value);
    }
    else if(attributeId == SVC_ATTR_SECURITY_GROUP_ID)
    {
      setSecurityGroupId((oracle.jbo.domain.Number) value);
    }
    else if(attributeId == SVC_ATTR_CLASS_TYPE)
    {
      setClassType((String) value);
    }
    else if(attributeId == SVC_ATTR_PRODUCT_CODE)
    {
      setProductCode((String) value);
    }
    else if(attributeId == SVC_ATTR_IMPLEMENTATION_NAME)
    {
      setImplementationName((String) value);
    }
    else if(attributeId == SVC_ATTR_DEPLOYED_FLAG)
    {
      setDeployedFlag((String) value);
    }
    else if(attributeId == SVC_ATTR_GENERATED_FLAG)
    {
      setGeneratedFlag((String) value);
    }
    else if(attributeId == SVC_ATTR_COMPATIBILITY_FLAG)
    {
      setCompatibilityFlag((String) value);
    }
    else if(attributeId == SVC_ATTR_ASSOC_CLASS_ID)
    {
      setAssocClassId((oracle.jbo.domain.Number) value);
    }
    else if(attributeId == SVC_ATTR_SCOPE_TYPE)
    {
      setScopeType((String) value);
    }
    else if(attributeId == SVC_ATTR_LIFECYCLE_MODE)
    {
      setLifecycleMode((String) value);
    }
    else if(attributeId == SVC_ATTR_SOURCE_FILE_PRODUCT)
    {
      setSourceFileProduct((String) value);
    }
    else if(attributeId == SVC_ATTR_SOURCE_FILE_PATH)
    {
      setSourceFilePath((String) value);
    }
    else if(attributeId == SVC_ATTR_SOURCE_FILE_NAME)
    {
      setSourceFileName((String) value);
    }
    else if(attributeId == SVC_ATTR_SOURCE_FILE_VERSION)
    {
      setSourceFileVersion((String) value);
    }
    else if(attributeId == SVC_ATTR_DESCRIPTION)
    {
      // Uses the fully qualified name of the same ClobDomain type imported at the top, matching
      // setDescription's parameter.
      setDescription((oracle.jbo.domain.ClobDomain) value);
    }
    else if(attributeId == SVC_ATTR_XML_DESCRIPTION)
    {
      setXmlDescription((oracle.jbo.domain.ClobDomain) value);
    }
    else if(attributeId == SVC_ATTR_STANDARD_TYPE)
    {
      setStandardType((String) value);
    }
    else if(attributeId == SVC_ATTR_STANDARD_VERSION)
    {
      setStandardVersion((String) value);
    }
    else if(attributeId == SVC_ATTR_STANDARD_SPEC)
    {
      setStandardSpec((String) value);
    }
    else if(attributeId == SVC_ATTR_LOAD_ERR)
    {
      setLoadErr((String) value);
    }
    else if(attributeId == SVC_ATTR_LOAD_ERR_MSGS)
    {
      setLoadErrMsgs((String) value);
    }
    else if(attributeId == SVC_ATTR_OPEN_INTERFACE_FLAG)
    {
      setOpenInterfaceFlag((String) value);
    }
    else if(attributeId == SVC_ATTR_MAP_CODE)
    {
      setMapCode((String) value);
    }
    else if(attributeId == SVC_ATTR_DISPLAY_NAME)
    {
      setDisplayName((String) value);
    }
    else if(attributeId == SVC_ATTR_SHORT_DESCRIPTION)
    {
      setShortDescription((String) value);
    }
    else if(attributeId == SVC_ATTR_WSDLURL)
    {
      setWSDLUrl((String) value);
    }
    else if(attributeId == SVC_ATTR_INTERFACE_FUNCTION)
    {
      // java.util.List is the List type imported above; the cast is raw, so the elements are not
      // checked.
      setInterfaceFunction((java.util.List) value);
    }
    else
    {
      // Any index not matched above, such as a parent attribute below BASE_ATTRIBUTE_POSITION, is
      // written directly with no cast and no range check in this class.
      setSVCProperty( attributeId, value);
    }
  }

  /**
   * Mirror of setPropertyInvokeAccessor for reads: a known index goes through its typed getter, so
   * a stored value of the wrong type throws ClassCastException here instead of coming back as a
   * plain Object.
   */
  public Object getPropertyInvokeAccessor(int attributeId)
  {
    // A missing branch would not fail outright; the index would still be read through
    // getSVCProperty, just without the typed getter's cast.
    if(attributeId == SVC_ATTR_CLASS_ID)
    {
      return getClassId();
    }
    else if(attributeId == SVC_ATTR_CLASS_NAME)
    {
      return getClassName();
    }
    else if(attributeId == SVC_ATTR_IREP_NAME)
    {
      return getIrepName();
    }
    else if(attributeId == SVC_ATTR_SECURITY_GROUP_ID)
    {
      return getSecurityGroupId();
    }
    else if(attributeId == SVC_ATTR_CLASS_TYPE)
    {
      return getClassType();
    }
    else if(attributeId == SVC_ATTR_PRODUCT_CODE)
    {
      return getProductCode();
    }
    else if(attributeId == SVC_ATTR_IMPLEMENTATION_NAME)
    {
      return getImplementationName();
    }
    else if(attributeId == SVC_ATTR_DEPLOYED_FLAG)
    {
      return getDeployedFlag();
    }
    else if(attributeId == SVC_ATTR_GENERATED_FLAG)
    {
      return getGeneratedFlag();
    }
    else if(attributeId == SVC_ATTR_COMPATIBILITY_FLAG)
    {
      return getCompatibilityFlag();
    }
    else if(attributeId == SVC_ATTR_ASSOC_CLASS_ID)
    {
      return getAssocClassId();
    }
    else if(attributeId == SVC_ATTR_SCOPE_TYPE)
    {
      return getScopeType();
    }
    else if(attributeId == SVC_ATTR_LIFECYCLE_MODE)
    {
      return getLifecycleMode();
    }
    else if(attributeId == SVC_ATTR_SOURCE_FILE_PRODUCT)
    {
      return getSourceFileProduct();
    }
    else if(attributeId == SVC_ATTR_SOURCE_FILE_PATH)
    {
      return getSourceFilePath();
    }
    else if(attributeId == SVC_ATTR_SOURCE_FILE_NAME)
    {
      return getSourceFileName();
    }
    else if(attributeId == SVC_ATTR_SOURCE_FILE_VERSION)
    {
      return getSourceFileVersion();
    }
    else if(attributeId == SVC_ATTR_DESCRIPTION)
    {
      return getDescription();
    }
    else if(attributeId == SVC_ATTR_XML_DESCRIPTION)
    {
      return getXmlDescription();
    }
    else if(attributeId == SVC_ATTR_STANDARD_TYPE)
    {
      return getStandardType();
    }
    else if(attributeId == SVC_ATTR_STANDARD_VERSION)
    {
      return getStandardVersion();
    }
    else if(attributeId == SVC_ATTR_STANDARD_SPEC)
    {
      return getStandardSpec();
    }
    else if(attributeId == SVC_ATTR_LOAD_ERR)
    {
      return getLoadErr();
    }
    else if(attributeId == SVC_ATTR_LOAD_ERR_MSGS)
    {
      return getLoadErrMsgs();
    }
    else if(attributeId == SVC_ATTR_OPEN_INTERFACE_FLAG)
    {
      return getOpenInterfaceFlag();
    }
    else if(attributeId == SVC_ATTR_MAP_CODE)
    {
      return getMapCode();
    }
    else if(attributeId == SVC_ATTR_DISPLAY_NAME)
    {
      return getDisplayName();
    }
    else if(attributeId == SVC_ATTR_SHORT_DESCRIPTION)
    {
      return getShortDescription();
    }
    else if(attributeId == SVC_ATTR_WSDLURL)
    {
      return getWSDLUrl();
    }
    else if(attributeId == SVC_ATTR_INTERFACE_FUNCTION)
    {
      // Returns the List held for this attribute as an Object, so a caller of this generic method
      // must cast it back to List.
      return getInterfaceFunction();
    }
    else
    {
      // Parent indexes and any other unmatched index are read straight from the base storage and
      // returned uncast.
      return getSVCProperty(attributeId);
    }
  }

}
