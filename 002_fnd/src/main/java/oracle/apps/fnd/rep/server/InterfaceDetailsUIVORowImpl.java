package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * This row reads and writes all 47 attributes through getAttributeInternal and
 * setAttributeInternal. It keeps no fields of its own.
 */
public class InterfaceDetailsUIVORowImpl extends OAViewRowImpl
{
  /**
   * The attribute indexes run from 0 to 46 with no gaps. Each must match that attribute's position
   * in the view object definition. Inserting or reordering one means renumbering every later
   * constant and the cases in both switches.
   */
  public static final int CLASSID = 0;
  public static final String RCS_ID =
    "$Header: InterfaceDetailsUIVORowImpl.java 120.2 2008/03/13 02:43:38 jdoe ship $";
  /**
   * This is evaluated once, when the class is initialized. The version is recorded on first use of
   * the class, not for each row.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  public static final int CLASSNAME = 1;
  public static final int IREPNAME = 2;
  public static final int CLASSTYPE = 3;
  public static final int PRODUCTCODE = 4;
  public static final int IMPLEMENTATIONNAME = 5;
  public static final int DEPLOYEDFLAG = 6;
  public static final int GENERATEDFLAG = 7;
  public static final int COMPATIBILITYFLAG = 8;
  /**
   * AssocClassId is a Number attribute like ClassId. Both switches cast it to
   * oracle.jbo.domain.Number.
   */
  public static final int ASSOCCLASSID = 9;
  public static final int SCOPETYPE = 10;
  public static final int LIFECYCLEMODE = 11;
  public static final int SOURCEFILEPRODUCT = 12;
  public static final int SOURCEFILEPATH = 13;
  public static final int SOURCEFILENAME = 14;
  public static final int SOURCEFILEVERSION = 15;
  /**
   * Description and XmlDescription (17) hold ClobDomain values. Every other attribute except
   * ClassId and AssocClassId is a String.
   */
  public static final int DESCRIPTION = 16;
  public static final int XMLDESCRIPTION = 17;
  public static final int STANDARDTYPE = 18;
  public static final int STANDARDVERSION = 19;
  public static final int STANDARDSPEC = 20;
  public static final int DISPLAYNAME = 21;
  public static final int SHORTDESCRIPTION = 22;
  /**
   * LoadErr and LoadErrMsgs (25) are independent String attributes. Nothing in this row keeps them
   * consistent with each other.
   */
  public static final int LOADERR = 23;
  public static final int OPENINTERFACEFLAG = 24;
  public static final int LOADERRMSGS = 25;
  public static final int OWNERPRODUCTNAME = 26;
  /**
   * From here each display attribute is followed by its own lookup type and code pair.
   * LifecycleDisplay's pair has no suffix, and the next four pairs are suffixed 1 through 4. Keep
   * each pair next to its display attribute when renumbering.
   */
  public static final int LIFECYCLEDISPLAY = 27;
  public static final int LOOKUPTYPE = 28;
  public static final int LOOKUPCODE = 29;
  public static final int COMPATIBILITYDISPLAY = 30;
  public static final int LOOKUPTYPE1 = 31;
  public static final int LOOKUPCODE1 = 32;
  public static final int SCOPEDISPLAY = 33;
  public static final int LOOKUPTYPE2 = 34;
  public static final int LOOKUPCODE2 = 35;
  public static final int DEPLOYEDDISPLAY = 36;
  public static final int LOOKUPTYPE3 = 37;
  public static final int LOOKUPCODE3 = 38;
  public static final int INTERFACETYPEDISPLAY = 39;
  public static final int LOOKUPTYPE4 = 40;
  public static final int LOOKUPCODE4 = 41;
  public static final int FULLSOURCEFILE = 42;
  public static final int PARENTCLASSNAME = 43;
  public static final int INTERFACECLASS = 44;
  public static final int INTERFACESOURCE = 45;
  /**
   * This is the highest index. Both switches pass any larger index to the base class.
   */
  public static final int DTDFILENAME = 46;

  /**
   * This method is a switch yard to delegate to the correct accessor (get<attr_name>)
   * in the RowImpl.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
    {
      // Dispatch is by index value, so the order of the cases does not matter. Each case must call
      // the getter of the matching attribute, or a value is returned under another attribute's
      // index.
      switch (index)
      {
        case CLASSID:
          return getClassId();
        case CLASSNAME:
          return getClassName();
        case IREPNAME:
          return getIrepName();
        case CLASSTYPE:
          return getClassType();
        case PRODUCTCODE:
          return getProductCode();
        case IMPLEMENTATIONNAME:
          return getImplementationName();
        case DEPLOYEDFLAG:
          return getDeployedFlag();
        case GENERATEDFLAG:
          return getGeneratedFlag();
        case COMPATIBILITYFLAG:
          return getCompatibilityFlag();
        case ASSOCCLASSID:
          return getAssocClassId();
        case SCOPETYPE:
          return getScopeType();
        case LIFECYCLEMODE:
          return getLifecycleMode();
        case SOURCEFILEPRODUCT:
          return getSourceFileProduct();
        case SOURCEFILEPATH:
          return getSourceFilePath();
        case SOURCEFILENAME:
          return getSourceFileName();
        case SOURCEFILEVERSION:
          return getSourceFileVersion();
        case DESCRIPTION:
          return getDescription();
        case XMLDESCRIPTION:
          return getXmlDescription();
        case STANDARDTYPE:
          return getStandardType();
        case STANDARDVERSION:
          return getStandardVersion();
        case STANDARDSPEC:
          return getStandardSpec();
        case DISPLAYNAME:
          return getDisplayName();
        case SHORTDESCRIPTION:
          return getShortDescription();
        case LOADERR:
          return getLoadErr();
        case OPENINTERFACEFLAG:
          return getOpenInterfaceFlag();
        case LOADERRMSGS:
          return getLoadErrMsgs();
        case OWNERPRODUCTNAME:
          return getOwnerProductName();
        case LIFECYCLEDISPLAY:
          return getLifecycleDisplay();
        case LOOKUPTYPE:
          return getLookupType();
        case LOOKUPCODE:
          return getLookupCode();
        case COMPATIBILITYDISPLAY:
          return getCompatibilityDisplay();
        case LOOKUPTYPE1:
          return getLookupType1();
        case LOOKUPCODE1:
          return getLookupCode1();
        case SCOPEDISPLAY:
          return getScopeDisplay();
        case LOOKUPTYPE2:
          return getLookupType2();
        case LOOKUPCODE2:
          return getLookupCode2();
        case DEPLOYEDDISPLAY:
          return getDeployedDisplay();
        case LOOKUPTYPE3:
          return getLookupType3();
        case LOOKUPCODE3:
          return getLookupCode3();
        case INTERFACETYPEDISPLAY:
          return getInterfaceTypeDisplay();
        case LOOKUPTYPE4:
          return getLookupType4();
        case LOOKUPCODE4:
          return getLookupCode4();
        case FULLSOURCEFILE:
          return getFullSourceFile();
        case PARENTCLASSNAME:
          return getParentClassName();
        case INTERFACECLASS:
          return getInterfaceClass();
        case INTERFACESOURCE:
          return getInterfaceSource();
        case DTDFILENAME:
          return getDtdFileName();
        // Indexes not defined here, including anything above 46, are resolved by OAViewRowImpl.
        default:
          return super.getAttrInvokeAccessor(index, attrDef);
      }
    }

  /**
   * This method is a switch yard to delegate to the correct accessor (set<attr_name>)
   * in the RowImpl.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
    {
      // Each cast throws ClassCastException when the value has the wrong domain type, for example
      // a String passed for ClassId. A null passes every cast and is handed on unchanged.
      switch (index)
      {
        case CLASSID:
          // ClassId and AssocClassId need oracle.jbo.domain.Number. A java.lang.Integer or other
          // boxed number fails this cast, so convert it first.
          setClassId((oracle.jbo.domain.Number)value);
          return;
        case CLASSNAME:
          setClassName((String)value);
          return;
        case IREPNAME:
          setIrepName((String)value);
          return;
        case CLASSTYPE:
          setClassType((String)value);
          return;
        case PRODUCTCODE:
          setProductCode((String)value);
          return;
        case IMPLEMENTATIONNAME:
          setImplementationName((String)value);
          return;
        case DEPLOYEDFLAG:
          setDeployedFlag((String)value);
          return;
        case GENERATEDFLAG:
          setGeneratedFlag((String)value);
          return;
        case COMPATIBILITYFLAG:
          setCompatibilityFlag((String)value);
          return;
        case ASSOCCLASSID:
          setAssocClassId((oracle.jbo.domain.Number)value);
          return;
        case SCOPETYPE:
          setScopeType((String)value);
          return;
        case LIFECYCLEMODE:
          setLifecycleMode((String)value);
          return;
        case SOURCEFILEPRODUCT:
          setSourceFileProduct((String)value);
          return;
        case SOURCEFILEPATH:
          setSourceFilePath((String)value);
          return;
        case SOURCEFILENAME:
          setSourceFileName((String)value);
          return;
        case SOURCEFILEVERSION:
          setSourceFileVersion((String)value);
          return;
        case DESCRIPTION:
          // Description and XmlDescription are the only attributes taking ClobDomain. A plain
          // String for either of them throws ClassCastException here.
          setDescription((ClobDomain)value);
          return;
        case XMLDESCRIPTION:
          setXmlDescription((ClobDomain)value);
          return;
        case STANDARDTYPE:
          setStandardType((String)value);
          return;
        case STANDARDVERSION:
          setStandardVersion((String)value);
          return;
        case STANDARDSPEC:
          setStandardSpec((String)value);
          return;
        case DISPLAYNAME:
          setDisplayName((String)value);
          return;
        case SHORTDESCRIPTION:
          setShortDescription((String)value);
          return;
        case LOADERR:
          setLoadErr((String)value);
          return;
        case OPENINTERFACEFLAG:
          setOpenInterfaceFlag((String)value);
          return;
        case LOADERRMSGS:
          setLoadErrMsgs((String)value);
          return;
        case OWNERPRODUCTNAME:
          setOwnerProductName((String)value);
          return;
        case LOOKUPTYPE:
          setLookupType((String)value);
          return;
        case LOOKUPCODE:
          setLookupCode((String)value);
          return;
        case COMPATIBILITYDISPLAY:
          setCompatibilityDisplay((String)value);
          return;
        case LOOKUPTYPE1:
          setLookupType1((String)value);
          return;
        case LOOKUPCODE1:
          setLookupCode1((String)value);
          return;
        case SCOPEDISPLAY:
          setScopeDisplay((String)value);
          return;
        case LOOKUPTYPE2:
          setLookupType2((String)value);
          return;
        case LOOKUPCODE2:
          setLookupCode2((String)value);
          return;
        case DEPLOYEDDISPLAY:
          setDeployedDisplay((String)value);
          return;
        case LOOKUPTYPE3:
          setLookupType3((String)value);
          return;
        case LOOKUPCODE3:
          setLookupCode3((String)value);
          return;
        case INTERFACETYPEDISPLAY:
          setInterfaceTypeDisplay((String)value);
          return;
        case LOOKUPTYPE4:
          setLookupType4((String)value);
          return;
        case LOOKUPCODE4:
          setLookupCode4((String)value);
          return;
        case FULLSOURCEFILE:
          setFullSourceFile((String)value);
          return;
        case PARENTCLASSNAME:
          setParentClassName((String)value);
          return;
        case INTERFACECLASS:
          setInterfaceClass((String)value);
          return;
        case INTERFACESOURCE:
          setInterfaceSource((String)value);
          return;
        case DTDFILENAME:
          setDtdFileName((String)value);
          return;
        // Any index without a case in this switch goes to the base class setter dispatch,
        // including every index above 46.
        default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
    }

  /**
   * Gets the attribute value for the calculated attribute ClassId
   */
  public oracle.jbo.domain.Number getClassId()
  {
    // The cast assumes the stored value is already an oracle.jbo.domain.Number. A null stored
    // value is returned as null, not as zero.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value)
  {
    // Writes go through setAttributeInternal with the same index the switch uses, so setClassId
    // and setAttribute on index CLASSID store the same value.
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassName
   */
  public String getClassName()
  {
    // String getters cast without converting. A stored value of another type throws
    // ClassCastException here and is not turned into text.
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ClassName
   */
  public void setClassName(String value)
  {
    setAttributeInternal(CLASSNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepName
   */
  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute IrepName
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassType
   */
  public String getClassType()
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ClassType
   */
  public void setClassType(String value)
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ProductCode
   */
  public String getProductCode()
  {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ProductCode
   */
  public void setProductCode(String value)
  {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ImplementationName
   */
  public String getImplementationName()
  {
    return (String)getAttributeInternal(IMPLEMENTATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ImplementationName
   */
  public void setImplementationName(String value)
  {
    setAttributeInternal(IMPLEMENTATIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DeployedFlag
   */
  public String getDeployedFlag()
  {
    return (String)getAttributeInternal(DEPLOYEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute DeployedFlag
   */
  public void setDeployedFlag(String value)
  {
    setAttributeInternal(DEPLOYEDFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute GeneratedFlag
   */
  public String getGeneratedFlag()
  {
    return (String)getAttributeInternal(GENERATEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute GeneratedFlag
   */
  public void setGeneratedFlag(String value)
  {
    setAttributeInternal(GENERATEDFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CompatibilityFlag
   */
  public String getCompatibilityFlag()
  {
    return (String)getAttributeInternal(COMPATIBILITYFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute CompatibilityFlag
   */
  public void setCompatibilityFlag(String value)
  {
    setAttributeInternal(COMPATIBILITYFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AssocClassId
   */
  public oracle.jbo.domain.Number getAssocClassId()
  {
    // Same rule as getClassId: a null comes back as null, and a non-Number stored value fails the
    // cast.
    return (oracle.jbo.domain.Number)getAttributeInternal(ASSOCCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute AssocClassId
   */
  public void setAssocClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ScopeType
   */
  public String getScopeType()
  {
    return (String)getAttributeInternal(SCOPETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ScopeType
   */
  public void setScopeType(String value)
  {
    setAttributeInternal(SCOPETYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LifecycleMode
   */
  public String getLifecycleMode()
  {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LifecycleMode
   */
  public void setLifecycleMode(String value)
  {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SourceFileProduct
   */
  public String getSourceFileProduct()
  {
    return (String)getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SourceFileProduct
   */
  public void setSourceFileProduct(String value)
  {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SourceFilePath
   */
  public String getSourceFilePath()
  {
    return (String)getAttributeInternal(SOURCEFILEPATH);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SourceFilePath
   */
  public void setSourceFilePath(String value)
  {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SourceFileName
   */
  public String getSourceFileName()
  {
    return (String)getAttributeInternal(SOURCEFILENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SourceFileName
   */
  public void setSourceFileName(String value)
  {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SourceFileVersion
   */
  public String getSourceFileVersion()
  {
    return (String)getAttributeInternal(SOURCEFILEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SourceFileVersion
   */
  public void setSourceFileVersion(String value)
  {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description
   */
  public ClobDomain getDescription()
  {
    // Returns the ClobDomain itself, not its text. Callers that need a String must convert it
    // themselves.
    return (ClobDomain)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Description
   */
  public void setDescription(ClobDomain value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute XmlDescription
   */
  public ClobDomain getXmlDescription()
  {
    // Like getDescription, this yields the ClobDomain object and does no conversion to String.
    return (ClobDomain)getAttributeInternal(XMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute XmlDescription
   */
  public void setXmlDescription(ClobDomain value)
  {
    setAttributeInternal(XMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute StandardType
   */
  public String getStandardType()
  {
    return (String)getAttributeInternal(STANDARDTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute StandardType
   */
  public void setStandardType(String value)
  {
    setAttributeInternal(STANDARDTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute StandardVersion
   */
  public String getStandardVersion()
  {
    return (String)getAttributeInternal(STANDARDVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute StandardVersion
   */
  public void setStandardVersion(String value)
  {
    setAttributeInternal(STANDARDVERSION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute StandardSpec
   */
  public String getStandardSpec()
  {
    return (String)getAttributeInternal(STANDARDSPEC);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute StandardSpec
   */
  public void setStandardSpec(String value)
  {
    setAttributeInternal(STANDARDSPEC, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LoadErr
   */
  public String getLoadErr()
  {
    return (String)getAttributeInternal(LOADERR);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LoadErr
   */
  public void setLoadErr(String value)
  {
    setAttributeInternal(LOADERR, value);
  }

  /**
   * Gets the attribute value for the calculated attribute OpenInterfaceFlag
   */
  public String getOpenInterfaceFlag()
  {
    return (String)getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute OpenInterfaceFlag
   */
  public void setOpenInterfaceFlag(String value)
  {
    setAttributeInternal(OPENINTERFACEFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LoadErrMsgs
   */
  public String getLoadErrMsgs()
  {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LoadErrMsgs
   */
  public void setLoadErrMsgs(String value)
  {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DtdFileName
   */
  public String getDtdFileName()
  {
    // These accessors sit outside index order in the file. Their placement has no effect, because
    // both switches reach them through DTDFILENAME.
    return (String)getAttributeInternal(DTDFILENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute DtdFileName
   */
  public void setDtdFileName(String value)
  {
    setAttributeInternal(DTDFILENAME, value);
  }


  /**
   * Gets the attribute value for the calculated attribute ShortDescription
   */
  public String getShortDescription()
  {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ShortDescription
   */
  public void setShortDescription(String value)
  {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute OwnerProductName
   */
  public String getOwnerProductName()
  {
    return (String)getAttributeInternal(OWNERPRODUCTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute OwnerProductName
   */
  public void setOwnerProductName(String value)
  {
    setAttributeInternal(OWNERPRODUCTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LifecycleDisplay
   */
  public String getLifecycleDisplay()
  {
    return (String)getAttributeInternal(LIFECYCLEDISPLAY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LifecycleDisplay
   */
  public void setLifecycleDisplay(String value)
  {
    setAttributeInternal(LIFECYCLEDISPLAY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CompatibilityDisplay
   */
  public String getCompatibilityDisplay()
  {
    return (String)getAttributeInternal(COMPATIBILITYDISPLAY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute CompatibilityDisplay
   */
  public void setCompatibilityDisplay(String value)
  {
    setAttributeInternal(COMPATIBILITYDISPLAY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupType1
   */
  public String getLookupType1()
  {
    return (String)getAttributeInternal(LOOKUPTYPE1);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupType1
   */
  public void setLookupType1(String value)
  {
    setAttributeInternal(LOOKUPTYPE1, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupCode1
   */
  public String getLookupCode1()
  {
    return (String)getAttributeInternal(LOOKUPCODE1);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupCode1
   */
  public void setLookupCode1(String value)
  {
    setAttributeInternal(LOOKUPCODE1, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ScopeDisplay
   */
  public String getScopeDisplay()
  {
    return (String)getAttributeInternal(SCOPEDISPLAY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ScopeDisplay
   */
  public void setScopeDisplay(String value)
  {
    setAttributeInternal(SCOPEDISPLAY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupType2
   */
  public String getLookupType2()
  {
    return (String)getAttributeInternal(LOOKUPTYPE2);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupType2
   */
  public void setLookupType2(String value)
  {
    setAttributeInternal(LOOKUPTYPE2, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupCode2
   */
  public String getLookupCode2()
  {
    return (String)getAttributeInternal(LOOKUPCODE2);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupCode2
   */
  public void setLookupCode2(String value)
  {
    setAttributeInternal(LOOKUPCODE2, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DeployedDisplay
   */
  public String getDeployedDisplay()
  {
    return (String)getAttributeInternal(DEPLOYEDDISPLAY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute DeployedDisplay
   */
  public void setDeployedDisplay(String value)
  {
    setAttributeInternal(DEPLOYEDDISPLAY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupType3
   */
  public String getLookupType3()
  {
    return (String)getAttributeInternal(LOOKUPTYPE3);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupType3
   */
  public void setLookupType3(String value)
  {
    setAttributeInternal(LOOKUPTYPE3, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupCode3
   */
  public String getLookupCode3()
  {
    return (String)getAttributeInternal(LOOKUPCODE3);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupCode3
   */
  public void setLookupCode3(String value)
  {
    setAttributeInternal(LOOKUPCODE3, value);
  }
  
  /**
   * Gets the attribute value for the calculated attribute InterfaceTypeDisplay
   */
  public String getInterfaceTypeDisplay()
  {
    return (String)getAttributeInternal(INTERFACETYPEDISPLAY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute InterfaceTypeDisplay
   */
  public void setInterfaceTypeDisplay(String value)
  {
    setAttributeInternal(INTERFACETYPEDISPLAY, value);
  }
  
  /**
   * Gets the attribute value for the calculated attribute LookupType4
   */ 
  public String getLookupType4()
  {
    return (String)getAttributeInternal(LOOKUPTYPE4);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupType4
   */
  public void setLookupType4(String value)
  {
    setAttributeInternal(LOOKUPTYPE4, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookupCode4
   */
  public String getLookupCode4()
  {
    return (String)getAttributeInternal(LOOKUPCODE4);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LookupCode4
   */
  public void setLookupCode4(String value)
  {
    setAttributeInternal(LOOKUPCODE4, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FullSourceFile
   */
  public String getFullSourceFile()
  {
    return (String)getAttributeInternal(FULLSOURCEFILE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute FullSourceFile
   */
  public void setFullSourceFile(String value)
  {
    setAttributeInternal(FULLSOURCEFILE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ParentClassName
   */
  public String getParentClassName()
  {
    return (String)getAttributeInternal(PARENTCLASSNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute ParentClassName
   */
  public void setParentClassName(String value)
  {
    setAttributeInternal(PARENTCLASSNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InterfaceClass
   */
  public String getInterfaceClass()
  {
    return (String)getAttributeInternal(INTERFACECLASS);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute InterfaceClass
   */
  public void setInterfaceClass(String value)
  {
    setAttributeInternal(INTERFACECLASS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InterfaceSource
   */
  public String getInterfaceSource()
  {
    return (String)getAttributeInternal(INTERFACESOURCE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute InterfaceSource
   */
  public void setInterfaceSource(String value)
  {
    setAttributeInternal(INTERFACESOURCE, value);
  }


}
