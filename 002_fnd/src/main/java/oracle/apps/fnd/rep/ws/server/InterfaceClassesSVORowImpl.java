package oracle.apps.fnd.rep.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.ws.schema.server.FndIrepClassesEOImpl;
import oracle.apps.fnd.soa.provider.wsdl.WSDLGenerator;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for interface class data. Each attribute is read and written by its integer index.
 * Each index constant must therefore equal that attribute's position in the view object's
 * attribute list. If the two disagree, every getter and setter silently reads or writes the wrong
 * slot.
 */
public class InterfaceClassesSVORowImpl extends OAViewRowImpl 
{

  /**
   * Attribute indexes run from 0 to 29 without gaps. The two version constants declared among them
   * take no slot. A new attribute needs a constant, a getter, a setter and a case in both switch
   * methods below.
   */
  public static final int CLASSID = 0;
  public static final String RCS_ID = "$Header: InterfaceClassesSVORowImpl.java 120.3 2008/05/23 06:12:46 devuser1 ship $";
  /**
   * This runs once, when the class is initialised, so the version string is recorded before any
   * row is created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");
  public static final int CLASSNAME = 1;
  public static final int IREPNAME = 2;
  public static final int SECURITYGROUPID = 3;
  public static final int CLASSTYPE = 4;
  public static final int PRODUCTCODE = 5;
  public static final int IMPLEMENTATIONNAME = 6;
  public static final int DEPLOYEDFLAG = 7;
  public static final int GENERATEDFLAG = 8;
  public static final int COMPATIBILITYFLAG = 9;
  public static final int ASSOCCLASSID = 10;
  public static final int SCOPETYPE = 11;
  public static final int LIFECYCLEMODE = 12;
  public static final int SOURCEFILEPRODUCT = 13;
  public static final int SOURCEFILEPATH = 14;
  public static final int SOURCEFILENAME = 15;
  public static final int SOURCEFILEVERSION = 16;
  public static final int DESCRIPTION = 17;
  public static final int XMLDESCRIPTION = 18;
  public static final int STANDARDTYPE = 19;
  public static final int STANDARDVERSION = 20;
  public static final int STANDARDSPEC = 21;
  public static final int LOADERR = 22;
  public static final int LOADERRMSGS = 23;
  public static final int OPENINTERFACEFLAG = 24;
  public static final int MAPCODE = 25;
  public static final int DISPLAYNAME = 26;
  public static final int SHORTDESCRIPTION = 27;
  public static final int WSDLURL = 28;
  public static final int INTERFACEFUNCTION = 29;
  
 
  /**
   * This is the default constructor.
   */
  public InterfaceClassesSVORowImpl() 
  {
  }

  /**
   * Gets FndIrepClassesEO entity object.
   * @return the FndIrepClassesEO
   */
  public FndIrepClassesEOImpl getFndIrepClassesEO() 
  {
    // Index 0 is the first entity usage behind this row. The cast throws ClassCastException if
    // that entity is of another class.
    return (FndIrepClassesEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassId.
   * @return the ClassId
   */
  public oracle.jbo.domain.Number getClassId() 
  {
    // The cast throws ClassCastException if the slot holds another type. An empty slot returns
    // null.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassId.
   * @param value value to set the ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassName.
   * @return the ClassName
   */
  public String getClassName() 
  {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassName.
   * @param value value to set the ClassName
   */
  public void setClassName(String value) 
  {
    setAttributeInternal(CLASSNAME, value);
  }

 /**
   * Gets the attribute value for the calculated attribute IrepName.
   * @return the IrepName
   */
  public String getIrepName() 
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepName.
   * @param value value to set the IrepName
   */
  public void setIrepName(String value) 
  {
    setAttributeInternal(IREPNAME, value);
  }  
  
  /**
   * Gets the attribute value for the calculated attribute SecurityGroupId.
   * @return the SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SecurityGroupId.
   * @param value value to set the SecurityGroupId
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassType.
   * @return the ClassType
   */
  public String getClassType() 
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassType.
   * @param value value to set the ClassType
   */
  public void setClassType(String value) 
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ProductCode.
   * @return the ProductCode
   */
  public String getProductCode() 
  {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProductCode.
   * @param value value to set the ProductCode
   */
  public void setProductCode(String value) 
  {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ImplementationName.
   * @return the ImplementationName
   */
  public String getImplementationName() 
  {
    return (String)getAttributeInternal(IMPLEMENTATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ImplementationName.
   * @param value value to set the ImplementationName
   */
  public void setImplementationName(String value) 
  {
    setAttributeInternal(IMPLEMENTATIONNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DeployedFlag.
   * @return the DeployedFlag
   */
  public String getDeployedFlag() 
  {
    return (String)getAttributeInternal(DEPLOYEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DeployedFlag.
   * @param value value to set the DeployedFlag
   */
  public void setDeployedFlag(String value) 
  {
    setAttributeInternal(DEPLOYEDFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute GeneratedFlag.
   * @return the GeneratedFlag
   */
  public String getGeneratedFlag() 
  {
    return (String)getAttributeInternal(GENERATEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute GeneratedFlag.
   * @param value value to set the GeneratedFlag
   */
  public void setGeneratedFlag(String value) 
  {
    setAttributeInternal(GENERATEDFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CompatibilityFlag.
   * @return the CompatibilityFlag
   */
  public String getCompatibilityFlag() 
  {
    return (String)getAttributeInternal(COMPATIBILITYFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CompatibilityFlag.
   * @param value value to set the CompatibilityFlag
   */
  public void setCompatibilityFlag(String value) 
  {
    setAttributeInternal(COMPATIBILITYFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AssocClassId.
   * @return the AssocClassId
   */
  public oracle.jbo.domain.Number getAssocClassId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ASSOCCLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AssocClassId.
   * @param value value to set the AssocClassId
   */
  public void setAssocClassId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ScopeType.
   * @return the ScopeType
   */
  public String getScopeType() 
  {
    return (String)getAttributeInternal(SCOPETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ScopeType.
   * @param value value to set the ScopeType
   */
  public void setScopeType(String value) 
  {
    setAttributeInternal(SCOPETYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LifecycleMode.
   * @return the LifecycleMode
   */
  public String getLifecycleMode() 
  {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LifecycleMode.
   * @param value value to set the LifecycleMode
   */
  public void setLifecycleMode(String value) 
  {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SourceFileProduct.
   * @return the SourceFileProduct
   */
  public String getSourceFileProduct() 
  {
    return (String)getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SourceFileProduct.
   * @param value value to set the SourceFileProduct
   */
  public void setSourceFileProduct(String value) 
  {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SourceFilePath.
   * @return the SourceFilePath
   */
  public String getSourceFilePath() 
  {
    return (String)getAttributeInternal(SOURCEFILEPATH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SourceFilePath.
   * @param value value to set the SourceFilePath
   */
  public void setSourceFilePath(String value) 
  {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SourceFileName.
   * @return the SourceFileName
   */
  public String getSourceFileName() 
  {
    return (String)getAttributeInternal(SOURCEFILENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SourceFileName.
   * @param value value to set the SourceFileName
   */
  public void setSourceFileName(String value) 
  {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SourceFileVersion.
   * @return the SourceFileVersion
   */
  public String getSourceFileVersion() 
  {
    return (String)getAttributeInternal(SOURCEFILEVERSION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SourceFileVersion.
   * @param value value to set the SourceFileVersion
   */
  public void setSourceFileVersion(String value) 
  {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description.
   * @return the Description
   */
  public ClobDomain getDescription() 
  {
    // Description is a ClobDomain in these rows but a String in the function rows. Code shared
    // between the two must not cast it to String.
    return (ClobDomain)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Description.
   * @param value value to set the Description
   */
  public void setDescription(ClobDomain value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }


  /**
   * Gets the attribute value for the calculated attribute XmlDescription.
   * @return the XmlDescription
   */
  public ClobDomain getXmlDescription() 
  {
    // Like Description, this is a ClobDomain. The cast fails if a String is stored in this slot.
    return (ClobDomain)getAttributeInternal(XMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute XmlDescription.
   * @param value value to set the XmlDescription
   */
  public void setXmlDescription(ClobDomain value) 
  {
    setAttributeInternal(XMLDESCRIPTION, value);
  }
  
  
  /**
   * Gets the attribute value for the calculated attribute StandardType.
   * @return the StandardType
   */
  public String getStandardType() 
  {
    return (String)getAttributeInternal(STANDARDTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute StandardType.
   * @param value value to set the StandardType
   */
  public void setStandardType(String value) 
  {
    setAttributeInternal(STANDARDTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute StandardVersion.
   * @return the StandardVersion
   */
  public String getStandardVersion() 
  {
    return (String)getAttributeInternal(STANDARDVERSION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute StandardVersion.
   * @param value value to set the StandardVersion
   */
  public void setStandardVersion(String value) 
  {
    setAttributeInternal(STANDARDVERSION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute StandardSpec.
   * @return the StandardSpec
   */
  public String getStandardSpec() 
  {
    return (String)getAttributeInternal(STANDARDSPEC);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute StandardSpec.
   * @param value value to set the StandardSpec
   */
  public void setStandardSpec(String value) 
  {
    setAttributeInternal(STANDARDSPEC, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LoadErr.
   * @return the LoadErr
   */
  public String getLoadErr() 
  {
    return (String)getAttributeInternal(LOADERR);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LoadErr.
   * @param value value to set the LoadErr
   */
  public void setLoadErr(String value) 
  {
    setAttributeInternal(LOADERR, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LoadErrMsgs.
   * @return the LoadErrMsgs
   */
  public String getLoadErrMsgs() 
  {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LoadErrMsgs.
   * @param value value to set the LoadErrMsgs
   */
  public void setLoadErrMsgs(String value) 
  {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute OpenInterfaceFlag.
   * @return the OpenInterfaceFlag
   */
  public String getOpenInterfaceFlag() 
  {
    return (String)getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute OpenInterfaceFlag.
   * @param value value to set the OpenInterfaceFlag
   */
  public void setOpenInterfaceFlag(String value) 
  {
    setAttributeInternal(OPENINTERFACEFLAG, value);
  }
  
  
  /**
   * Gets the attribute value for the calculated attribute MapCode.
   * @return the mapcode
   */
  public String getMapCode() 
  {
    return (String)getAttributeInternal(MAPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MapCode.
   * @param value value to set the MapCode
   */
  public void setMapCode(String value) 
  {
    setAttributeInternal(MAPCODE, value);
  }
  
  /**
   * @return Gets the DisplayName attribute value for Interface class View Object
   */
  public String getDisplayName() 
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayName.
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value) 
  {
    setAttributeInternal(DISPLAYNAME, value);
  }
  
  
  /**
   * @return Gets the ShortDescription attribute value for Interface class View Object
   */
  public String getShortDescription() 
  {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ShortDescription.
   * @param value value to set the ShortDescription
   */
  public void setShortDescription(String value) 
  {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }
  
  
  /**
   * Returns the value of the attribute at <code>index</code> through its getter.
   */
   protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
      // Dispatch for generic, index-based reads. Each case must call the getter for the same
      // index. Indexes with no case here go to the base class.
      switch (index) 
      {
          case CLASSID:
              return getClassId();
          case CLASSNAME:
              return getClassName();
          case IREPNAME:
              return getIrepName();                
          case SECURITYGROUPID:
              return getSecurityGroupId();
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
          case LOADERR:
              return getLoadErr();
          case LOADERRMSGS:
              return getLoadErrMsgs();
          case OPENINTERFACEFLAG:
              return getOpenInterfaceFlag();
           case MAPCODE:
              return getMapCode();
          case DISPLAYNAME:
              return getDisplayName();
          case SHORTDESCRIPTION:
              return getShortDescription();
           // WSDLUrl is not read from its slot. The getter computes it, so a generic read returns
           // the computed address, not what setWSDLUrl stored.
           case WSDLURL:
              return getWSDLUrl();
          // The related function rows are returned through the same index-based read as plain
          // values.
          case INTERFACEFUNCTION:
              return getInterfaceFunction();
              default:
              return super.getAttrInvokeAccessor(index, attrDef);
      }
  }
  
  
  
  /**
   * Sets <code>value</code> on the attribute at <code>index</code> through its setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
      // Dispatch for index-based writes. A value of the wrong type throws ClassCastException
      // before anything is stored. Null passes every cast and is stored as null.
      switch (index) 
      {
          case CLASSID:
              setClassId((oracle.jbo.domain.Number)value);
              return;
          case CLASSNAME:
              setClassName((String)value);
              return;
          case IREPNAME:
              setIrepName((String)value);
              return;                
          case SECURITYGROUPID:
              setSecurityGroupId((oracle.jbo.domain.Number)value);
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
          case LOADERR:
              setLoadErr((String)value);
              return;
          case LOADERRMSGS:
              setLoadErrMsgs((String)value);
              return;
           case OPENINTERFACEFLAG:
              setOpenInterfaceFlag((String)value);
              return;
           case MAPCODE:
              setMapCode((String)value);
              return;
           case  DISPLAYNAME:
              setDisplayName((String)value);
              return;
          case SHORTDESCRIPTION:
              setShortDescription((String)value);
              return;
            // InterfaceFunction has no case here, so an index-based write to it goes to the base
            // class.
            case WSDLURL:
              setWSDLUrl((String)value);
              return;
              
              default:
              super.setAttrInvokeAccessor(index, value, attrDef);
      }
  }
  
  /**
   * Returns the related function rows as a RowIterator. This class has no setter for them.
   */
  public RowIterator getInterfaceFunction()
  {
    return  (RowIterator)getAttributeInternal(INTERFACEFUNCTION);
  }
  
  /**
   * Computes the WSDL address on every call and never reads the WSDLURL slot. The result is null
   * when DeployedFlag is anything but exactly "Y", so null or lower-case "y" also give null. The
   * result is also null when any exception is thrown, for example when ClassId is null or the
   * generator fails.
   */
  public String getWSDLUrl() 
    {
    
    String wsdlURL=null;
        try
        {         
          // A new generator is built on each call, even when the flag check below leaves it
          // unused.
          WSDLGenerator wsdlGen= new WSDLGenerator();
          // Calling equals on the constant keeps a null flag from throwing.
          if ("Y".equals(getDeployedFlag())){
            // intValue() drops any fractional part of the class id. A null id throws here, the
            // exception is caught below, and the result stays null.
            wsdlURL=wsdlGen.getSOAPWSDLURL(getClassId().intValue());}
          
        } 
        catch(Exception e)
        {
           //Do not interrupt the flow if any error occur while fetching WSDL URL
        }   
        // Null means both "not deployed" and "lookup failed", so callers cannot tell the two
        // apart.
        return wsdlURL;
        }
     
  /**
   * This writes the WSDLURL slot, but getWSDLUrl computes its result instead of reading that slot.
   */
  public void setWSDLUrl(String value) 
  {
    setAttributeInternal(WSDLURL, value);
  }
}
