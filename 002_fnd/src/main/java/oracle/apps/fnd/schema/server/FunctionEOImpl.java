/*
 * Represents one function record as a framework entity whose 26 attributes are read and written by
 * index through getAttributeInternal and setAttributeInternal. A new entity gets its FunctionId
 * from a database sequence in create. The function name is stored upper-cased whenever it goes
 * through setFunctionName. Typed getters and setters wrap each index, and the two dispatch
 * switches route the framework's index-based access onto those same methods, so the upper-casing
 * also applies to generic sets. The entity definition is looked up once and cached in a static
 * field shared by all instances, and createPrimaryKey builds the one-part key from a function id.
 */
package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FunctionEOImpl extends OATLEntityImpl
{
  /**
   * Attribute indexes 0 to 25: each value is the slot passed to getAttributeInternal and
   * setAttributeInternal and the case label in both dispatch switches, so renumbering one changes
   * which stored value every accessor for it reaches.
   */
  protected static final int ROWID = 0;
  protected static final int WEBHOSTNAME = 1;
  protected static final int WEBAGENTNAME = 2;
  protected static final int WEBHTMLCALL = 3;
  protected static final int WEBENCRYPTPARAMETERS = 4;
  protected static final int WEBSECURED = 5;
  protected static final int WEBICON = 6;
  protected static final int FUNCTIONID = 7;
  protected static final int FUNCTIONNAME = 8;
  protected static final int APPLICATIONID = 9;
  protected static final int FORMID = 10;
  protected static final int PARAMETERS = 11;
  protected static final int CREATIONDATE = 12;
  protected static final int CREATEDBY = 13;
  protected static final int LASTUPDATEDATE = 14;
  protected static final int LASTUPDATEDBY = 15;
  protected static final int LASTUPDATELOGIN = 16;
  protected static final int TYPE = 17;
  protected static final int USERFUNCTIONNAME = 18;
  protected static final int DESCRIPTION = 19;
  protected static final int OBJECTID = 20;
  protected static final int REGIONAPPLICATIONID = 21;
  protected static final int REGIONCODE = 22;
  protected static final int MAINTENANCEMODESUPPORT = 23;
  protected static final int CONTEXTDEPENDENCE = 24;
  protected static final int JRADREFPATH = 25;

  /**
   * Lets the base class set up the new row first, then assigns FunctionId from the named database
   * sequence. Because the assignment comes last, any FunctionId applied during super.create is
   * replaced, and every call draws a fresh sequence value.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
    setFunctionId((Number) getOADBTransaction().getSequenceValue(
        "FND_FORM_FUNCTIONS_S"));
  }

  /**
   * Returns a fixed database package name as this entity's table handler; it is a constant and
   * does not depend on any attribute.
   */
  public String getTableHandlerPackageName()
  {
    return "FND_FORM_FUNCTIONS_PKG";
  }

  /**
   * Public no-argument constructor with an empty body; attribute values are filled in by create or
   * the setters.
   */
  public FunctionEOImpl()
  {

  }

  public static final String RCS_ID = "$Header: FunctionEOImpl.java 120.0 2005/05/07 12:43:49 builder noship $";

  /**
   * Evaluated once when the class is initialized, so recordClassVersion runs as a side effect the
   * first time the class loads; the field only keeps the boolean it returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo
                                .recordClassVersion(RCS_ID,
                                                    "oracle.apps.fnd.schema.server");

  /**
   * Stores funcName converted to upper case, so "my_func" is kept as "MY_FUNC". A null funcName
   * throws NullPointerException from toUpperCase before anything is stored. setAttrInvokeAccessor
   * routes index 8 here, so the same conversion applies to generic attribute sets.
   */
  public void setFunctionName(String funcName)
  {
    setAttributeInternal(FUNCTIONNAME, funcName.toUpperCase());
  }

  /**
   * Cached entity definition object.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Looks the definition up by its full name on the first call and reuses the cached object
   * afterwards. The method is synchronized on the class, so concurrent first calls make one lookup
   * between them. If the lookup returns null, nothing is cached and the next call tries again; a
   * result that is not an OAEntityDefImpl fails the cast.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
          (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.schema.server.FunctionEO");
    }
    return mDefinitionObject;
  }

  public String getWebHostName()
  {
    return (String) getAttributeInternal(WEBHOSTNAME);
  }

  public void setWebHostName(String value)
  {
    setAttributeInternal(WEBHOSTNAME, value);
  }

  public String getWebAgentName()
  {
    return (String) getAttributeInternal(WEBAGENTNAME);
  }

  public void setWebAgentName(String value)
  {
    setAttributeInternal(WEBAGENTNAME, value);
  }

  public String getWebHtmlCall()
  {
    return (String) getAttributeInternal(WEBHTMLCALL);
  }

  public void setWebHtmlCall(String value)
  {
    setAttributeInternal(WEBHTMLCALL, value);
  }

  public String getWebEncryptParameters()
  {
    return (String) getAttributeInternal(WEBENCRYPTPARAMETERS);
  }

  public void setWebEncryptParameters(String value)
  {
    setAttributeInternal(WEBENCRYPTPARAMETERS, value);
  }

  public String getWebSecured()
  {
    return (String) getAttributeInternal(WEBSECURED);
  }

  public void setWebSecured(String value)
  {
    setAttributeInternal(WEBSECURED, value);
  }

  public String getWebIcon()
  {
    return (String) getAttributeInternal(WEBICON);
  }

  public void setWebIcon(String value)
  {
    setAttributeInternal(WEBICON, value);
  }

  /**
   * Holds the value create drew from the sequence unless setFunctionId later replaced it; this is
   * the single value createPrimaryKey wraps into a key.
   */
  public Number getFunctionId()
  {
    return (Number) getAttributeInternal(FUNCTIONID);
  }

  public void setFunctionId(Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Values written through setFunctionName or through index 8 of setAttrInvokeAccessor come back
   * upper-cased.
   */
  public String getFunctionName()
  {
    return (String) getAttributeInternal(FUNCTIONNAME);
  }

  public Number getApplicationId()
  {
    return (Number) getAttributeInternal(APPLICATIONID);
  }

  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  public Number getFormId()
  {
    return (Number) getAttributeInternal(FORMID);
  }

  public void setFormId(Number value)
  {
    setAttributeInternal(FORMID, value);
  }

  public String getParameters()
  {
    return (String) getAttributeInternal(PARAMETERS);
  }

  public void setParameters(String value)
  {
    setAttributeInternal(PARAMETERS, value);
  }

  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  public Number getCreatedBy()
  {
    return (Number) getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public Number getLastUpdatedBy()
  {
    return (Number) getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public Number getLastUpdateLogin()
  {
    return (Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public String getType()
  {
    return (String) getAttributeInternal(TYPE);
  }

  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  public String getUserFunctionName()
  {
    return (String) getAttributeInternal(USERFUNCTIONNAME);
  }

  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  public Number getObjectId()
  {
    return (Number) getAttributeInternal(OBJECTID);
  }

  public void setObjectId(Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  public Number getRegionApplicationId()
  {
    return (Number) getAttributeInternal(REGIONAPPLICATIONID);
  }

  public void setRegionApplicationId(Number value)
  {
    setAttributeInternal(REGIONAPPLICATIONID, value);
  }

  public String getRegionCode()
  {
    return (String) getAttributeInternal(REGIONCODE);
  }

  public void setRegionCode(String value)
  {
    setAttributeInternal(REGIONCODE, value);
  }

  public String getMaintenanceModeSupport()
  {
    return (String) getAttributeInternal(MAINTENANCEMODESUPPORT);
  }

  public void setMaintenanceModeSupport(String value)
  {
    setAttributeInternal(MAINTENANCEMODESUPPORT, value);
  }

  public String getContextDependence()
  {
    return (String) getAttributeInternal(CONTEXTDEPENDENCE);
  }

  public void setContextDependence(String value)
  {
    setAttributeInternal(CONTEXTDEPENDENCE, value);
  }

  public String getJradRefPath()
  {
    return (String) getAttributeInternal(JRADREFPATH);
  }

  public void setJradRefPath(String value)
  {
    setAttributeInternal(JRADREFPATH, value);
  }


  /**
   * Maps an attribute index to its typed getter, so index 8 returns getFunctionName(). Any index
   * outside 0 to 25 falls through to the superclass, which decides the result.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
      throws Exception
  {
    switch (index)
    {
    case ROWID:
      return getRowId();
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
    case FUNCTIONID:
      return getFunctionId();
    case FUNCTIONNAME:
      return getFunctionName();
    case APPLICATIONID:
      return getApplicationId();
    case FORMID:
      return getFormId();
    case PARAMETERS:
      return getParameters();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case TYPE:
      return getType();
    case USERFUNCTIONNAME:
      return getUserFunctionName();
    case DESCRIPTION:
      return getDescription();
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
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Casts value to the matching setter's parameter type before calling it, so a value of the wrong
   * type throws ClassCastException and nothing is stored. Index 8 goes through setFunctionName and
   * is upper-cased. Indexes outside 0 to 25 are passed to the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
      throws Exception
  {
    switch (index)
    {
    // ROWID is case 0 even though its accessors are declared near the end of the class.
    case ROWID:
      setRowId((RowID) value);
      return;
    case WEBHOSTNAME:
      setWebHostName((String) value);
      return;
    case WEBAGENTNAME:
      setWebAgentName((String) value);
      return;
    case WEBHTMLCALL:
      setWebHtmlCall((String) value);
      return;
    case WEBENCRYPTPARAMETERS:
      setWebEncryptParameters((String) value);
      return;
    case WEBSECURED:
      setWebSecured((String) value);
      return;
    case WEBICON:
      setWebIcon((String) value);
      return;
    case FUNCTIONID:
      setFunctionId((Number) value);
      return;
    case FUNCTIONNAME:
      setFunctionName((String) value);
      return;
    case APPLICATIONID:
      setApplicationId((Number) value);
      return;
    case FORMID:
      setFormId((Number) value);
      return;
    case PARAMETERS:
      setParameters((String) value);
      return;
    case CREATIONDATE:
      setCreationDate((oracle.jbo.domain.Date) value);
      return;
    case CREATEDBY:
      setCreatedBy((Number) value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((oracle.jbo.domain.Date) value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number) value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number) value);
      return;
    case TYPE:
      setType((String) value);
      return;
    case USERFUNCTIONNAME:
      setUserFunctionName((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    case OBJECTID:
      setObjectId((Number) value);
      return;
    case REGIONAPPLICATIONID:
      setRegionApplicationId((Number) value);
      return;
    case REGIONCODE:
      setRegionCode((String) value);
      return;
    case MAINTENANCEMODESUPPORT:
      setMaintenanceModeSupport((String) value);
      return;
    case CONTEXTDEPENDENCE:
      setContextDependence((String) value);
      return;
    case JRADREFPATH:
      setJradRefPath((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Calls the base implementation and adds no steps before or after it.
   */
  public void remove()
  {
    super.remove();
  }

  /**
   * Reads slot 0 and casts it to RowID, so a stored value of another type throws
   * ClassCastException.
   */
  public RowID getRowId()
  {
    return (RowID) getAttributeInternal(ROWID);
  }

  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number functionId)
  {
    // Builds a one-element key holding functionId, matching the single FunctionId attribute. For
    // example, a function id of 42 yields a key over {42}, and a null id is placed in the array
    // unchanged.
    return new Key(new Object[]
                   { functionId });
  }
}
