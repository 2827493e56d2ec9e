/*
 * Typed row class for the function-edit view object. Each attribute, from FunctionId through
 * RegionApplication, is read and written by index through the framework's getAttributeInternal and
 * setAttributeInternal. The index constants tie together the typed getters and setters and the two
 * switch methods. The framework calls those switch methods for index-based access, and they send
 * each index to its matching typed accessor. getFunctionEO exposes the first entity behind the
 * row.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.FunctionEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---    Description: View Row Implementation for FunctionEditVO

public class FunctionEditVORowImpl extends OAViewRowImpl
{
  /**
   * Each constant is the position passed to getAttributeInternal and setAttributeInternal and
   * matched in the switches below. The numbering from 0 to 25 must follow the attribute order of
   * the view object definition, or the accessors would read the wrong attributes.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int CODE = 1;
  protected static final int USERFUNCTIONNAME = 2;
  protected static final int TYPE = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDATE = 6;
  protected static final int WEBHOSTNAME = 7;
  protected static final int WEBAGENTNAME = 8;
  protected static final int WEBHTMLCALL = 9;
  protected static final int WEBENCRYPTPARAMETERS = 10;
  protected static final int WEBSECURED = 11;
  protected static final int WEBICON = 12;
  protected static final int APPLICATIONID = 13;
  protected static final int FORMID = 14;
  protected static final int PARAMETERS = 15;
  protected static final int OBJECTID = 16;
  protected static final int REGIONAPPLICATIONID = 17;
  protected static final int REGIONCODE = 18;
  protected static final int MAINTENANCEMODESUPPORT = 19;
  protected static final int CONTEXTDEPENDENCE = 20;
  protected static final int JRADREFPATH = 21;
  protected static final int APPLICATIONNAME = 22;
  protected static final int FORMNAME = 23;
  protected static final int OBJECTNAME = 24;
  protected static final int REGIONAPPLICATION = 25;
  public static final String RCS_ID = "$Header: FunctionEditVORowImpl.java 120.0 2005/05/07 10:56:51 appldev noship $";
  /**
   * Passes RCS_ID and the package name to VersionInfo.recordClassVersion when the class
   * initializes, and keeps the boolean result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

  /**Gets FunctionEO entity object.
   */
  public FunctionEOImpl getFunctionEO()
  {
    // Entity usage 0 is the first entity the row is based on. The cast throws ClassCastException
    // if that entity is not a FunctionEOImpl.
    return (FunctionEOImpl)getEntity(0);
  }  
   /**
 * Gets the attribute value for FunctionId, using the alias name FunctionId
 */
  public Number getFunctionId()
  {
    // Reads position 0 and casts it to oracle.jbo.domain.Number, not java.lang.Number. An unset
    // attribute comes back as null.
    return (Number) getAttributeInternal(FUNCTIONID);
  }


  /**
   * Sets <code>value</code> as attribute value for FunctionId
   */
  public void setFunctionId(Number value)
  {
    // The value goes through the framework's attribute setter, not a field, so it is stored the
    // same way as an index-based write made through setAttrInvokeAccessor.
    setAttributeInternal(FUNCTIONID, value);
  }


  /**
   * Gets the attribute value for Type, using the alias name Type
   */
  public String getType()
  {
    // Position 3; a stored value that is not a String makes this cast throw ClassCastException.
    return (String) getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }


  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    // Returns oracle.jbo.domain.Date, the framework's date type, not java.util.Date.
    return (Date) getAttributeInternal(CREATIONDATE);
  }


  /**
   * Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    // Callers must pass the framework Date type; setAttrInvokeAccessor casts to the same type
    // before calling here.
    setAttributeInternal(CREATIONDATE, value);
  }


  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    // Position 6, cast to the framework Date type in the same way as CreationDate.
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }


  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }


  /**
   * Gets the attribute value for WebAgentName, using the alias name WebAgentName
   */
  public String getWebAgentName()
  {
    return (String) getAttributeInternal(WEBAGENTNAME);
  }


  /**
   * Sets <code>value</code> as attribute value for WebAgentName
   */
  public void setWebAgentName(String value)
  {
    setAttributeInternal(WEBAGENTNAME, value);
  }


  /**
   * Gets the attribute value for WebHtmlCall, using the alias name WebHtmlCall
   */
  public String getWebHtmlCall()
  {
    return (String) getAttributeInternal(WEBHTMLCALL);
  }

  /**
   * Sets <code>value</code> as attribute value for WebHtmlCall
   */
  public void setWebHtmlCall(String value)
  {
    setAttributeInternal(WEBHTMLCALL, value);
  }


  /**
   * Gets the attribute value for WebSecured, using the alias name WebSecured
   */
  public String getWebSecured()
  {
    return (String) getAttributeInternal(WEBSECURED);
  }


  /**
   * Sets <code>value</code> as attribute value for WebSecured
   */
  public void setWebSecured(String value)
  {
    setAttributeInternal(WEBSECURED, value);
  }


  /**
   * Gets the attribute value for WebIcon, using the alias name WebIcon
   */
  public String getWebIcon()
  {
    return (String) getAttributeInternal(WEBICON);
  }


  /**
   * Sets <code>value</code> as attribute value for WebIcon
   */
  public void setWebIcon(String value)
  {
    setAttributeInternal(WEBICON, value);
  }


  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public Number getApplicationId()
  {
    // Position 13, cast to oracle.jbo.domain.Number.
    return (Number) getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }


  /**
   * Gets the attribute value for FormId, using the alias name FormId
   */
  public Number getFormId()
  {
    // Position 14; like the other ids it is stored as a framework Number.
    return (Number) getAttributeInternal(FORMID);
  }


  /**
   * Sets <code>value</code> as attribute value for FormId
   */
  public void setFormId(Number value)
  {
    setAttributeInternal(FORMID, value);
  }

  

  /**
   * Gets the attribute value for MaintenanceModeSupport, using the alias name MaintenanceModeSupport
   */
  public String getMaintenanceModeSupport()
  {
    return (String) getAttributeInternal(MAINTENANCEMODESUPPORT);
  }


  /**
   * Sets <code>value</code> as attribute value for MaintenanceModeSupport
   */
  public void setMaintenanceModeSupport(String value)
  {
    setAttributeInternal(MAINTENANCEMODESUPPORT, value);
  }


  /**
   * Gets the attribute value for ContextDependence, using the alias name ContextDependence
   */
  public String getContextDependence()
  {
    return (String) getAttributeInternal(CONTEXTDEPENDENCE);
  }


  /**
   * Sets <code>value</code> as attribute value for ContextDependence
   */
  public void setContextDependence(String value)
  {
    setAttributeInternal(CONTEXTDEPENDENCE, value);
  }


  /**
   * Gets the attribute value for JradRefPath, using the alias name JradRefPath
   */
  public String getJradRefPath()
  {
    return (String) getAttributeInternal(JRADREFPATH);
  }


  /**
   * Sets <code>value</code> as attribute value for JradRefPath
   */
  public void setJradRefPath(String value)
  {
    setAttributeInternal(JRADREFPATH, value);
  }

  /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Every index from 0 to 25 has its own case, so a read by index returns exactly what the typed
    // getter returns.
    switch (index)
    {
      case FUNCTIONID:
        return getFunctionId();
      case CODE:
        return getCode();
      case USERFUNCTIONNAME:
        return getUserFunctionName();
      case TYPE:
        return getType();
      case DESCRIPTION:
        return getDescription();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case WEBHOSTNAME:
        return getWebHostName();
      case WEBAGENTNAME:
        return getWebAgentName();
      case WEBHTMLCALL:
        return getWebHtmlCall();
      case WEBENCRYPTPARAMETERS:
        return getWebEncryptParameters();
      case WEBSECURED:
        return getWebSecured();
      case WEBICON:
        return getWebIcon();
      case APPLICATIONID:
        return getApplicationId();
      case FORMID:
        return getFormId();
      case PARAMETERS:
        return getParameters();
      case OBJECTID:
        return getObjectId();
      case REGIONAPPLICATIONID:
        return getRegionApplicationId();
      case REGIONCODE:
        return getRegionCode();
      case MAINTENANCEMODESUPPORT:
        return getMaintenanceModeSupport();
      case CONTEXTDEPENDENCE:
        return getContextDependence();
      case JRADREFPATH:
        return getJradRefPath();
      case APPLICATIONNAME:
        return getApplicationName();
      case FORMNAME:
        return getFormName();
      case OBJECTNAME:
        return getObjectName();
      case REGIONAPPLICATION:
        return getRegionApplication();
      default:
        // Positions beyond 25 have no case here and are left to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts the untyped value to the setter's parameter type before calling the setter.
    switch (index)
    {
      case FUNCTIONID:
        // For example, passing a String for FUNCTIONID throws ClassCastException here, before
        // anything is written.
        setFunctionId((Number)value);
        return;
      case CODE:
        setCode((String)value);
        return;
      case USERFUNCTIONNAME:
        setUserFunctionName((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case CREATIONDATE:
        // The value must already be the framework Date type; a java.util.Date fails this cast.
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case WEBHOSTNAME:
        setWebHostName((String)value);
        return;
      case WEBAGENTNAME:
        setWebAgentName((String)value);
        return;
      case WEBHTMLCALL:
        setWebHtmlCall((String)value);
        return;
      case WEBENCRYPTPARAMETERS:
        setWebEncryptParameters((String)value);
        return;
      case WEBSECURED:
        setWebSecured((String)value);
        return;
      case WEBICON:
        setWebIcon((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case FORMID:
        setFormId((Number)value);
        return;
      case PARAMETERS:
        setParameters((String)value);
        return;
      case OBJECTID:
        setObjectId((Number)value);
        return;
      case REGIONAPPLICATIONID:
        setRegionApplicationId((Number)value);
        return;
      case REGIONCODE:
        setRegionCode((String)value);
        return;
      case MAINTENANCEMODESUPPORT:
        setMaintenanceModeSupport((String)value);
        return;
      case CONTEXTDEPENDENCE:
        setContextDependence((String)value);
        return;
      case JRADREFPATH:
        setJradRefPath((String)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case FORMNAME:
        setFormName((String)value);
        return;
      case OBJECTNAME:
        setObjectName((String)value);
        return;
      case REGIONAPPLICATION:
        setRegionApplication((String)value);
        return;
      default:
        // Only indices outside 0 to 25 reach this branch.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for WebHostName, using the alias name WebHostName
   */
  public String getWebHostName()
  {
    // Position 7, read as a String.
    return (String) getAttributeInternal(WEBHOSTNAME);
  }


  /**
   * Sets <code>value</code> as attribute value for WebHostName
   */
  public void setWebHostName(String value)
  {
    setAttributeInternal(WEBHOSTNAME, value);
  }



  /**
   * Gets the attribute value for WebEncryptParameters, using the alias name WebEncryptParameters
   */
  public String getWebEncryptParameters()
  {
    // Position 10, read as a String.
    return (String) getAttributeInternal(WEBENCRYPTPARAMETERS);
  }


  /**
   * Sets <code>value</code> as attribute value for WebEncryptParameters
   */
  public void setWebEncryptParameters(String value)
  {
    setAttributeInternal(WEBENCRYPTPARAMETERS, value);
  }


  /**
   * Gets the attribute value for Parameters, using the alias name Parameters
   */
  public String getParameters()
  {
    // Position 15, read as a String.
    return (String) getAttributeInternal(PARAMETERS);
  }


  /**
   * Sets <code>value</code> as attribute value for Parameters
   */
  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }
  
  /**
   * Gets the attribute value for ObjectId, using the alias name ObjectId
   */
  public Number getObjectId()
  {
    // Position 16, cast to the framework Number type.
    return (Number) getAttributeInternal(OBJECTID);
  }


  /**
   * Sets <code>value</code> as attribute value for ObjectId
   */
  public void setObjectId(Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }



  /**
   * Gets the attribute value for RegionApplicationId, using the alias name RegionApplicationId
   */
  public Number getRegionApplicationId()
  {
    // Position 17, cast to the framework Number type.
    return (Number) getAttributeInternal(REGIONAPPLICATIONID);
  }


  /**
   * Sets <code>value</code> as attribute value for RegionApplicationId
   */
  public void setRegionApplicationId(Number value)
  {
    setAttributeInternal(REGIONAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for RegionCode, using the alias name RegionCode
   */
  public String getRegionCode()
  {
    // Position 18, read as a String.
    return (String) getAttributeInternal(REGIONCODE);
  }


  /**
   * Sets <code>value</code> as attribute value for RegionCode
   */
  public void setRegionCode(String value)
  {
    setAttributeInternal(REGIONCODE, value);
  }


  /**
   * Gets the attribute value for Code, using the alias name Code
   */
  public String getCode()
  {
    // Position 1; getAttrInvokeAccessor returns this same value for CODE.
    return (String) getAttributeInternal(CODE);
  }


  /**
   * Sets <code>value</code> as attribute value for Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }


  /**
   * Gets the attribute value for UserFunctionName, using the alias name UserFunctionName
   */
  public String getUserFunctionName()
  {
    // Position 2, read as a String.
    return (String) getAttributeInternal(USERFUNCTIONNAME);
  }


  /**
   * Sets <code>value</code> as attribute value for UserFunctionName
   */
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

	
  /**
   * Gets the attribute value for ApplicationName, using the alias name ApplicationName
   */
  public String getApplicationName()
  {
    // Position 22, read as a String.
    return (String) getAttributeInternal(APPLICATIONNAME);
  }


  /**
   * Sets <code>value</code> as attribute value for ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

	
  /**
   * Gets the attribute value for FormName, using the alias name FormName
   */
  public String getFormName()
  {
    // Position 23, read as a String.
    return (String) getAttributeInternal(FORMNAME);
  }


  /**
   * Sets <code>value</code> as attribute value for FormName
   */
  public void setFormName(String value)
  {
    setAttributeInternal(FORMNAME, value);
  }

  /**
   * Gets the attribute value for RegionApplication, using the alias name RegionApplication
   */
  public String getRegionApplication()
  {
    // Position 25, the highest index handled by this class's switches.
    return (String) getAttributeInternal(REGIONAPPLICATION);
  }


  /**
   * Sets <code>value</code> as attribute value for RegionApplication
   */
  public void setRegionApplication(String value)
  {
    setAttributeInternal(REGIONAPPLICATION, value);
  }
	
  /**
   * Gets the attribute value for ObjectName, using the alias name ObjectName
   */
  public String getObjectName()
  {
    // Position 24, read as a String.
    return (String) getAttributeInternal(OBJECTNAME);
  }


  /**
   * Sets <code>value</code> as attribute value for ObjectName
   */
  public void setObjectName(String value)
  {
    // Written through the framework by index, like every other setter in this class.
    setAttributeInternal(OBJECTNAME, value);
  }


}
