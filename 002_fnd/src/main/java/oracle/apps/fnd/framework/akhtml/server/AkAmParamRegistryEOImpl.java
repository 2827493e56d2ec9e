package oracle.apps.fnd.framework.akhtml.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------
// ---    File: AkAmParamRegistryEOImpl
// ---------------------------------------------------------------------
public class AkAmParamRegistryEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes are positions in the entity definition. getAttributeInternal,
   * setAttributeInternal and both accessor switches depend on them, so they must stay in step with
   * that definition.
   */
  protected static final int APPLICATIONMODULEDEFNNAME = 0;
  protected static final int PARAMNAME = 1;
  protected static final int PARAMSOURCE = 2;
  protected static final int APPLICATIONID = 3;

  /**
   * Shared by all instances and loaded on the first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  public static final String RCS_ID="$Header: AkAmParamRegistryEOImpl.java 120.1 2005/06/05 15:00:05 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.akhtml.server");



  /**
   * This is the default constructor (do not remove)
   */
  public AkAmParamRegistryEOImpl()
  {
  }

  /**
   * Synchronized so that concurrent first calls look up and cache the definition once. Later calls
   * return the cached object.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // The cast throws ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.akhtml.server.AkAmParamRegistryEO");
    }
    return mDefinitionObject;
  }





  /**
   * @param attributeList initial attribute values
   */
  public void create(AttributeList attributeList)
  {
    // This override and those below only delegate, so creation, removal, validation, locking and
    // DML keep the framework default behaviour.
    super.create(attributeList);
  }

  public void remove()
  {
    super.remove();
  }


  protected void validateEntity()
  {
    super.validateEntity();
  }

  public void lock()
  {
    super.lock();
  }
  /**
   * @param operation the DML operation to perform
   * @param e - transaction event
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    super.doDML(operation, e);
  }

  /**
   * @return the attribute value for ApplicationmoduleDefnName
   */
  public String getApplicationmoduleDefnName()
  {
    return (String)getAttributeInternal(APPLICATIONMODULEDEFNNAME);
  }

  /**
   * @param value value to set the  ApplicationmoduleDefnName
   */
  public void setApplicationmoduleDefnName(String value)
  {
    setAttributeInternal(APPLICATIONMODULEDEFNNAME, value);
  }

  /**
   * @return the attribute value for ParamName
   */
  public String getParamName()
  {
    return (String)getAttributeInternal(PARAMNAME);
  }

  /**
   * @param value value to set the  ParamName
   */
  public void setParamName(String value)
  {
    setAttributeInternal(PARAMNAME, value);
  }

  /**
   * @return the attribute value for ParamSource
   */
  public String getParamSource()
  {
    return (String)getAttributeInternal(PARAMSOURCE);
  }

  /**
   * @param value value to set the  ParamSource
   */
  public void setParamSource(String value)
  {
    setAttributeInternal(PARAMSOURCE, value);
  }

  /**
   * @return the attribute value for ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * @param value value to set the  ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * @param index - Index of the Attribute to be return.
   * @param attrDef - attribute definition object.
   * @return attribute coresponding to index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its typed getter. Indexes other than 0 to 3 are passed to the superclass.
    switch (index)
    {
      case APPLICATIONMODULEDEFNNAME: return getApplicationmoduleDefnName();
      case PARAMNAME: return getParamName();
      case PARAMSOURCE: return getParamSource();
      case APPLICATIONID: return getApplicationId();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Each cast throws ClassCastException if the value has the wrong type for its attribute.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case APPLICATIONMODULEDEFNNAME: setApplicationmoduleDefnName((String)value); return;
      case PARAMNAME: setParamName((String)value); return;
      case PARAMSOURCE: setParamSource((String)value); return;
      case APPLICATIONID: setApplicationId((Number)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  // The who-column setters below are intentionally no-ops for this entity
  /**
   * @param value value to set the  LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
  }

  /**
   * @param value value to set the  LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
  }

  /**
   * @param value value to set the  LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
  }

  /**
   * @param value value to set the  CreatedBy
   */
  public void setCreatedBy(Number value)
  {
  }

  /**
   * @param value value to set the  CreationDate
   */
  public void setCreationDate(Date value)
  {
  }

  /**
   * @param applicationmoduleDefnName key constituent

   * @param paramName key constituent

   * @param paramSource key constituent

   * @param applicationId key constituent

   */
  public static Key createPrimaryKey(String applicationmoduleDefnName, String paramName, String paramSource, Number applicationId)
  {
    // The key parts follow the parameter order, which is also the attribute index order 0 to 3.
    // The same values in another order make a different key.
    return new Key(new Object[]{applicationmoduleDefnName, paramName, paramSource, applicationId});
  }
}
