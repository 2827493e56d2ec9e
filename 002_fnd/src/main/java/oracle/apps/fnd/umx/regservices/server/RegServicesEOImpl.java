package oracle.apps.fnd.umx.regservices.server;

import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;

/***************************************************************************
 * Description: Entity Object used for manipulating Registration Services
 *
***************************************************************************/


public class RegServicesEOImpl extends OATLEntityImpl
{
  /**
   * Attribute indexes. They must keep the entity definition's attribute order and match the cases
   * in getAttrInvokeAccessor and setAttrInvokeAccessor.
   */
  protected static final int ROWID1 = 0;
  protected static final int REGSERVICECODE = 1;
  protected static final int REGSERVICETYPE = 2;
  protected static final int EMAILVERIFICATIONFLAG = 3;
  protected static final int APPLICATIONID = 4;
  protected static final int STARTDATE = 5;
  protected static final int CREATEDBY = 6;
  protected static final int CREATIONDATE = 7;
  protected static final int LASTUPDATEDBY = 8;
  protected static final int LASTUPDATEDATE = 9;
  protected static final int LASTUPDATELOGIN = 10;
  protected static final int SECURITYGROUPID = 11;
  protected static final int ENDDATE = 12;
  protected static final int WFROLENAME = 13;
  protected static final int REGFUNCTIONID = 14;
  protected static final int AMEAPPLICATIONID = 15;
  protected static final int AMETRANSACTIONTYPEID = 16;
  protected static final int DISPLAYNAME = 17;
  protected static final int DESCRIPTION = 18;
  protected static final int USAGE = 19;
  protected static final int WFNOTIFICATIONEVENTGUID = 20;
  protected static final int WFBUSLOGICEVENTGUID = 21;

  /**
   * Registration code that is exempt from the role/type uniqueness rule in validateEntity.
   */
  private static final String DEFAULTREGPROCESS = "UMX_DEFAULT_REG_PROCESS";

  public static final String RCS_ID="$Header: RegServicesEOImpl.java 120.2 2006/05/08 14:58:06 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public RegServicesEOImpl()
  {
  }

  /**
  ** Callback method to Validate the entity object.
  **/
  public void validateEntity()
  {
    super.validateEntity();

    String workflowRole = getWfRoleName();
    String newRegServiceType = getRegServiceType();

    String mode = (String)getOADBTransaction().getTransientValue("Mode");

    // The role/type clash check applies only when a role is set and the type is one of the two
    // additional-access types. UMX_DEFAULT_REG_PROCESS is exempt.
    if (null != workflowRole && !DEFAULTREGPROCESS.equals(getRegServiceCode()) &&
        ("ADDITIONAL_ACCESS".equals(newRegServiceType) ||  "ADMIN_ADDITIONAL_ACCESS".equals(newRegServiceType)))
    {
      // True means another active service already uses this role with this type. The message
      // depends on which of the two types is being saved.
      if (checkRegServiceType(workflowRole, newRegServiceType))
      {
        if ("ADDITIONAL_ACCESS".equals(newRegServiceType))
        {
          throw new OAAttrValException(121,
                            getEntityDef().getFullName(),      // Entity object name
                            getPrimaryKey(),                   // Primary key of the row
                            "RegServiceType",                  // Attribute name
                            getRegServiceType(),               // attribute value
                            "FND", "UMX_UNQ_ART_REGSVC");
        }
        else
        {
          throw new OAAttrValException(121,
                            getEntityDef().getFullName(),      // Entity object name
                            getPrimaryKey(),                   // Primary key of the row
                            "RegServiceType",                  // Attribute name
                            getRegServiceType(),               // attribute value
                            "FND", "UMX_UNQ_SMART_REGSVC");
        }
      }
    }

    //If Type is Additional Access, return an error message if no role has been selected
    if ("ADDITIONAL_ACCESS".equals(newRegServiceType) &&
        (workflowRole == null || workflowRole.trim().equals("")))
    {
      throw new OAAttrValException(121,
                        getEntityDef().getFullName(),      // Entity object name
                        getPrimaryKey(),                   // Primary key of the row
                        "RegServiceType",                  // Attribute name
                        getRegServiceType(),                // attribute value
                        "FND", "UMX_ART_ROLE_MISSING");
    }

    Date startDate = getStartDate();
    Date endDate = getEndDate();

    // A null end date means the service has no end and needs no range check.
    if (endDate != null)
    {
      // Compared in milliseconds. An end date equal to the start date passes and only a strictly
      // earlier end fails.
      if (endDate.dateValue().getTime() < startDate.dateValue().getTime())
      {
        throw new OARowValException(getEntityDef().getFullName(),  // Entity object name
                      getPrimaryKey(),                     // Primary key of the row
                      "FND", "UMX_REGSVC_START_END_BAD");
      }
    }

  }


  /**
   * The primary key is the registration service code alone.
   */
  public static Key createPrimaryKey(String regServiceCode)
  {
    return new Key(new Object[] {regServiceCode});
  }

    public RowID getRowId1() {

        return (RowID)getAttributeInternal(ROWID1);

    }



    /**

     * Gets the attribute value for RegServiceCode, using the alias name RegServiceCode

     */

    public String getRegServiceCode() {

        return (String)getAttributeInternal(REGSERVICECODE);

    }



    /**

     * Sets <code>value</code> as the attribute value for RegServiceCode

     */

    public void setRegServiceCode(String value) {
      // A null value is ignored and the stored code stays as it was. Otherwise the value is cut to
      // 30 characters and upper-cased, so "abc" is stored as "ABC". It is checked against the
      // table before being set, and a duplicate throws UMX_REGSVC_DUPLICATE with the attribute
      // unchanged.
      if (value != null) {
      //Truncating the value to 30 characters.
        if (value.length() > 30)
        value = value.substring(0, 30);

        // The Registration Code should be in Upper Case
        String newValue = value.toUpperCase();

        // Set the value only if the Registration Service Code is unique
        if (checkRegServiceCode(newValue))
        {
          setAttributeInternal(REGSERVICECODE, newValue);
        }
        else
        {
              throw new OAAttrValException(121,
                                   getEntityDef().getFullName(), // Entity object name
                                   getPrimaryKey(),              // Primary key of the row
                                   "RegServiceCode",             // Attribute Name
                                   newValue,                     // Attribute value
                                   "FND",
                                   "UMX_REGSVC_DUPLICATE");
        }
      }
    }



    /**

     * Gets the attribute value for RegServiceType, using the alias name RegServiceType

     */

    public String getRegServiceType() {

        return (String)getAttributeInternal(REGSERVICETYPE);

    }



    /**

     * Sets <code>value</code> as the attribute value for RegServiceType

     */

    public void setRegServiceType(String value) {

        setAttributeInternal(REGSERVICETYPE, value);

    }



    /**

     * Gets the attribute value for EmailVerificationFlag, using the alias name EmailVerificationFlag

     */

    public String getEmailVerificationFlag() {

        return (String)getAttributeInternal(EMAILVERIFICATIONFLAG);

    }



    /**

     * Sets <code>value</code> as the attribute value for EmailVerificationFlag

     */

    public void setEmailVerificationFlag(String value) {

        setAttributeInternal(EMAILVERIFICATIONFLAG, value);

    }



    /**

     * Gets the attribute value for ApplicationId, using the alias name ApplicationId

     */

    public Number getApplicationId() {

        return (Number)getAttributeInternal(APPLICATIONID);

    }



    /**

     * Sets <code>value</code> as the attribute value for ApplicationId

     */

    public void setApplicationId(Number value) {

        setAttributeInternal(APPLICATIONID, value);

    }



    /**

     * Gets the attribute value for StartDate, using the alias name StartDate

     */

    public Date getStartDate() {

        return (Date)getAttributeInternal(STARTDATE);

    }



    /**

     * Sets <code>value</code> as the attribute value for StartDate

     */

    public void setStartDate(Date value) {

        setAttributeInternal(STARTDATE, value);

    }



    /**

     * Gets the attribute value for CreatedBy, using the alias name CreatedBy

     */

    public Number getCreatedBy() {

        return (Number)getAttributeInternal(CREATEDBY);

    }



    /**

     * Sets <code>value</code> as the attribute value for CreatedBy

     */

    public void setCreatedBy(Number value) {

        setAttributeInternal(CREATEDBY, value);

    }



    /**

     * Gets the attribute value for CreationDate, using the alias name CreationDate

     */

    public Date getCreationDate() {

        return (Date)getAttributeInternal(CREATIONDATE);

    }



    /**

     * Sets <code>value</code> as the attribute value for CreationDate

     */

    public void setCreationDate(Date value) {

        setAttributeInternal(CREATIONDATE, value);

    }



    /**

     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy

     */

    public Number getLastUpdatedBy() {

        return (Number)getAttributeInternal(LASTUPDATEDBY);

    }



    /**

     * Sets <code>value</code> as the attribute value for LastUpdatedBy

     */

    public void setLastUpdatedBy(Number value) {

        setAttributeInternal(LASTUPDATEDBY, value);

    }



    /**

     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate

     */

    public Date getLastUpdateDate() {

        return (Date)getAttributeInternal(LASTUPDATEDATE);

    }



    /**

     * Sets <code>value</code> as the attribute value for LastUpdateDate

     */

    public void setLastUpdateDate(Date value) {

        setAttributeInternal(LASTUPDATEDATE, value);

    }



    /**

     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin

     */

    public Number getLastUpdateLogin() {

        return (Number)getAttributeInternal(LASTUPDATELOGIN);

    }



    /**

     * Sets <code>value</code> as the attribute value for LastUpdateLogin

     */

    public void setLastUpdateLogin(Number value) {

        setAttributeInternal(LASTUPDATELOGIN, value);

    }



    /**

     * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId

     */

    public Number getSecurityGroupId() {

        return (Number)getAttributeInternal(SECURITYGROUPID);

    }



    /**

     * Sets <code>value</code> as the attribute value for SecurityGroupId

     */

    public void setSecurityGroupId(Number value) {

        setAttributeInternal(SECURITYGROUPID, value);

    }



    /**

     * Gets the attribute value for EndDate, using the alias name EndDate

     */

    public Date getEndDate() {

        return (Date)getAttributeInternal(ENDDATE);

    }



    /**

     * Sets <code>value</code> as the attribute value for EndDate

     */

    public void setEndDate(Date value) {

        setAttributeInternal(ENDDATE, value);

    }



    /**

     * Gets the attribute value for WfRoleName, using the alias name WfRoleName

     */

    public String getWfRoleName() {

        return (String)getAttributeInternal(WFROLENAME);

    }



    /**

     * Sets <code>value</code> as the attribute value for WfRoleName

     */

    public void setWfRoleName(String value) {

        setAttributeInternal(WFROLENAME, value);

    }



    /**

     * Gets the attribute value for RegFunctionId, using the alias name RegFunctionId

     */

    public Number getRegFunctionId() {

        return (Number)getAttributeInternal(REGFUNCTIONID);

    }



    /**

     * Sets <code>value</code> as the attribute value for RegFunctionId

     */

    public void setRegFunctionId(Number value) {

        setAttributeInternal(REGFUNCTIONID, value);

    }



    /**

     * Gets the attribute value for AmeApplicationId, using the alias name AmeApplicationId

     */

    public Number getAmeApplicationId() {

        return (Number)getAttributeInternal(AMEAPPLICATIONID);

    }



    /**

     * Sets <code>value</code> as the attribute value for AmeApplicationId

     */

    public void setAmeApplicationId(Number value) {

        setAttributeInternal(AMEAPPLICATIONID, value);

    }



    /**

     * Gets the attribute value for AmeTransactionTypeId, using the alias name AmeTransactionTypeId

     */

    public String getAmeTransactionTypeId() {

        return (String)getAttributeInternal(AMETRANSACTIONTYPEID);

    }



    /**

     * Sets <code>value</code> as the attribute value for AmeTransactionTypeId

     */

    public void setAmeTransactionTypeId(String value) {

        setAttributeInternal(AMETRANSACTIONTYPEID, value);

    }



    /**

     * Gets the attribute value for DisplayName, using the alias name DisplayName

     */

    public String getDisplayName() {

        return (String)getAttributeInternal(DISPLAYNAME);

    }



    /**

     * Sets <code>value</code> as the attribute value for DisplayName

     */

    public void setDisplayName(String value) {

        setAttributeInternal(DISPLAYNAME, value);

    }



    /**

     * Gets the attribute value for Description, using the alias name Description

     */

    public String getDescription() {

        return (String)getAttributeInternal(DESCRIPTION);

    }



    /**

     * Sets <code>value</code> as the attribute value for Description

     */

    public void setDescription(String value) {

        setAttributeInternal(DESCRIPTION, value);

    }



    /**

     * Gets the attribute value for Usage, using the alias name Usage

     */

    public String getUsage() {

        return (String)getAttributeInternal(USAGE);

    }



    /**

     * Sets <code>value</code> as the attribute value for Usage

     */

    public void setUsage(String value) {

        setAttributeInternal(USAGE, value);

    }



    /**

     * getAttrInvokeAccessor: generated method. Do not modify.

     */

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception

    {

        // Reads by attribute index. Indexes not listed here are passed to the superclass.
        switch (index)

        {

        case ROWID1:

            return getRowId1();

        case REGSERVICECODE:

            return getRegServiceCode();

        case REGSERVICETYPE:

            return getRegServiceType();

        case EMAILVERIFICATIONFLAG:

            return getEmailVerificationFlag();

        case APPLICATIONID:

            return getApplicationId();

        case STARTDATE:

            return getStartDate();

        case CREATEDBY:

            return getCreatedBy();

        case CREATIONDATE:

            return getCreationDate();

        case LASTUPDATEDBY:

            return getLastUpdatedBy();

        case LASTUPDATEDATE:

            return getLastUpdateDate();

        case LASTUPDATELOGIN:

            return getLastUpdateLogin();

        case SECURITYGROUPID:

            return getSecurityGroupId();

        case ENDDATE:

            return getEndDate();

        case WFROLENAME:

            return getWfRoleName();

        case REGFUNCTIONID:

            return getRegFunctionId();

        case AMEAPPLICATIONID:

            return getAmeApplicationId();

        case AMETRANSACTIONTYPEID:

            return getAmeTransactionTypeId();

        case DISPLAYNAME:

            return getDisplayName();

        case DESCRIPTION:

            return getDescription();

        case USAGE:

            return getUsage();

        case WFNOTIFICATIONEVENTGUID:

            return getWfNotificationEventGuid();

        case WFBUSLOGICEVENTGUID:

            return getWfBusLogicEventGuid();

        default:

            return super.getAttrInvokeAccessor(index, attrDef);

        }

    }



    /**

     * setAttrInvokeAccessor: generated method. Do not modify.

     */

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception

    {

        // Framework writes go through the typed setters, so the code truncation, the uniqueness
        // check and the GUID flag gates apply here too. Unknown indexes go to the superclass.
        switch (index)

        {

        case ROWID1:

            setRowId1((RowID)value);

            return;

        case REGSERVICECODE:

            setRegServiceCode((String)value);

            return;

        case REGSERVICETYPE:

            setRegServiceType((String)value);

            return;

        case EMAILVERIFICATIONFLAG:

            setEmailVerificationFlag((String)value);

            return;

        case APPLICATIONID:

            setApplicationId((Number)value);

            return;

        case STARTDATE:

            setStartDate((Date)value);

            return;

        case CREATEDBY:

            setCreatedBy((Number)value);

            return;

        case CREATIONDATE:

            setCreationDate((Date)value);

            return;

        case LASTUPDATEDBY:

            setLastUpdatedBy((Number)value);

            return;

        case LASTUPDATEDATE:

            setLastUpdateDate((Date)value);

            return;

        case LASTUPDATELOGIN:

            setLastUpdateLogin((Number)value);

            return;

        case SECURITYGROUPID:

            setSecurityGroupId((Number)value);

            return;

        case ENDDATE:

            setEndDate((Date)value);

            return;

        case WFROLENAME:

            setWfRoleName((String)value);

            return;

        case REGFUNCTIONID:

            setRegFunctionId((Number)value);

            return;

        case AMEAPPLICATIONID:

            setAmeApplicationId((Number)value);

            return;

        case AMETRANSACTIONTYPEID:

            setAmeTransactionTypeId((String)value);

            return;

        case DISPLAYNAME:

            setDisplayName((String)value);

            return;

        case DESCRIPTION:

            setDescription((String)value);

            return;

        case USAGE:

            setUsage((String)value);

            return;

        case WFNOTIFICATIONEVENTGUID:

            setWfNotificationEventGuid((Raw)value);

            return;

        case WFBUSLOGICEVENTGUID:

            setWfBusLogicEventGuid((Raw)value);

            return;

        default:

            super.setAttrInvokeAccessor(index, value, attrDef);

            return;

        }

    }



    /**

     * getTableHandlerPackageName: generated method. Do not modify.

     */

    public String getTableHandlerPackageName()

    {

        // Package name handed to the OATLEntityImpl base as the table handler for this entity.
        return "UMX_REG_SERVICES_PKG";

    }



    /**

     * setRowId1: generated method. Do not modify.

     */

    public void setRowId1(RowID rowid1)

    {

        setAttributeInternal(ROWID1, rowid1);

    }


    /**
     * The definition is looked up once and cached. The method is synchronized so concurrent first
     * calls do not race on the static field.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.regservices.server.RegServicesEO");
        }
        return mDefinitionObject;
    }



    /**

     * Gets the attribute value for WfNotificationEventGuid, using the alias name WfNotificationEventGuid

     */

    public Raw getWfNotificationEventGuid() {

        return (Raw)getAttributeInternal(WFNOTIFICATIONEVENTGUID);

    }



    /**

     * Sets <code>value</code> as the attribute value for WfNotificationEventGuid

     */

    public void setWfNotificationEventGuid(Raw value) {

      // Get the Transient Value for Lock for the row
      OADBTransaction transaction = (OADBTransaction)this.getDBTransaction();
      // The GUID is written only when the transaction holds "_umxLockGuid" = "true". The flag is
      // then set back to "false", so each grant allows one write. Any other call, including one
      // through setAttrInvokeAccessor, is ignored without error.
      String lockflag = "_umxLockGuid";
      String lock = (String)transaction.getTransientValue(lockflag);

      // set the value to GUID if the transient value is set to true
      if ("true".equals(lock))
      {
        setAttributeInternal(WFNOTIFICATIONEVENTGUID, value);

        // Reset the lock value
        transaction.putTransientValue(lockflag, "false");
      }

    }

  /**
   * Private method to check if registration service code is unique.
   * Return true if the registration code is unique
   * Return false if the registration code already exists
   */
  private boolean checkRegServiceCode(String newRegServiceCode)
  {
    OracleCallableStatement stmt = null;
    ResultSet rs = null;
    // The code is bound to LIKE, so any '%' or '_' in it act as wildcards. Every stored row that
    // matches, whatever its dates, counts as a clash.
    String Query = "Select count(Reg_service_code) from UMX_REG_SERVICES_B " +
                   " WHERE REG_SERVICE_CODE like :1";

    try
    {
      stmt = (OracleCallableStatement)getDBTransaction()
                                  .createCallableStatement(Query, 1);

      stmt.setString(1, newRegServiceCode);
      rs = stmt.executeQuery();

      int count = 0;

      // A missing result set is reported as not unique, so the setter throws.
      if (rs == null) return false;
      // A count query always returns exactly one row, so next() is not checked.
      rs.next();
      count = rs.getInt(1);
      if (count > 0)
        return false;
      return true;
    }
    catch(Exception e)
    {
      // Any SQL or cast failure is rethrown wrapped as an OAException.
      throw OAException.wrapperException(e);
    }
    finally
    {
      // Close failures are swallowed so they cannot replace the result or the wrapped exception.
      try
      {
        if (rs != null)
        rs.close();
        if (stmt != null)
        stmt.close();
      }
      catch(Exception e)
      {}
    }
  }

  /**
   * Private method to check if another active registration service of the
   * given type is already assigned to the same role.
   * Return false if this service is end dated.
   * Return true if another active service with the same role and type exists
   * Return false if no such service exists
   */
  private boolean checkRegServiceType(String newWfRoleName, String newRegServiceType)
  {
    // A service whose end date is not after the current database date is never checked.
    // java.util.Date.compareTo gives 1 only when strictly later, so an end equal to now also skips
    // the check.
    if (getEndDate() != null)
    {
      if (getEndDate().dateValue().compareTo(getOADBTransaction().getCurrentDBDate().dateValue()) != 1)
      {
        return false;
      }
    }
    OracleCallableStatement stmt = null;
    ResultSet rs = null;

    StringBuffer Query = new StringBuffer();

    Query.append("SELECT count(Reg_service_code) ");
    Query.append("from UMX_REG_SERVICES_B ");
    // Counts other services with the same role and type that are active now. The current row is
    // excluded by its code, so re-saving a row does not clash with itself.
    Query.append(" WHERE WF_ROLE_NAME like :1 ");
    Query.append(" AND REG_SERVICE_TYPE = :2 ");
    // A null END_DATE is treated as open-ended by comparing sysdate+1 against sysdate.
    Query.append(" AND nvl(END_DATE,sysdate+1) > sysdate ");
    Query.append(" AND START_DATE <= SYSDATE ");
    Query.append(" AND REG_SERVICE_CODE <> :3");
    try
    {
      stmt = (OracleCallableStatement)getDBTransaction()
                                  .createCallableStatement(Query.toString(), 1);

      stmt.setString(1, newWfRoleName);
      stmt.setString(2, newRegServiceType);
      stmt.setString(3, getRegServiceCode());

      rs = stmt.executeQuery();

      int count = 0;

      if (rs == null) return false;
      rs.next();
      count = rs.getInt(1);
      if (count > 0)
        return true;
      return false;
    }
    catch(Exception e)
    {
      // Any failure in the clash query is rethrown wrapped as an OAException.
      throw OAException.wrapperException(e);
    }
    finally
    {
      // Close failures are swallowed so they cannot replace the result or the wrapped exception.
      try
      {
        if (rs != null)
        rs.close();
        if (stmt != null)
        stmt.close();
      }
      catch(Exception e)
      {}
    }
  }


    /**

     * Gets the attribute value for WfBusLogicEventGuid, using the alias name WfBusLogicEventGuid

     */

    public Raw getWfBusLogicEventGuid() {

        return (Raw)getAttributeInternal(WFBUSLOGICEVENTGUID);

    }



    /**
     * Sets <code>value</code> as the attribute value for WfBusLogicEventGuid
     */
    public void setWfBusLogicEventGuid(Raw value) {

      // Get the Transient Value for Lock for the row
      OADBTransaction transaction = (OADBTransaction)this.getDBTransaction();
      // Same one-shot gate as the notification GUID, keyed on "_umxLockCustomGuid". Without the
      // flag set to "true" the value is dropped without error.
      String lockflag = "_umxLockCustomGuid";
      String lock = (String)transaction.getTransientValue(lockflag);

      // set the value to GUID if the transient value is set to true
      if ("true".equals(lock))
      {
        setAttributeInternal(WFBUSLOGICEVENTGUID, value);

        // Reset the lock value
        transaction.putTransientValue(lockflag, "false");
      }


    }



}
