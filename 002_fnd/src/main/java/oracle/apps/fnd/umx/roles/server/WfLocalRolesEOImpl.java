package oracle.apps.fnd.umx.roles.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;

/**
 * Entity Object for WF_LOCAL_ROLES ..
 */

public class WfLocalRolesEOImpl extends OAPlsqlEntityImpl
{

  //Attribute Index Constants
  public static final int NAME = 0;
  /**
   * These indexes are what getAttrInvokeAccessor and setAttrInvokeAccessor switch on, so they must
   * stay in step with the attribute order of the definition object.
   */
  public static final int DISPLAYNAME = 1;
  public static final int DESCRIPTION = 2;
  public static final int NOTIFICATIONPREFERENCE = 3;
  public static final int LANGUAGE = 4;
  public static final int TERRITORY = 5;
  public static final int EMAILADDRESS = 6;
  public static final int FAX = 7;
  public static final int ORIGSYSTEM = 8;
  public static final int ORIGSYSTEMID = 9;
  public static final int STARTDATE = 10;
  public static final int EXPIRATIONDATE = 11;
  public static final int CREATEDBY = 12;
  public static final int LASTUPDATEDBY = 13;
  public static final int LASTUPDATEDATE = 14;
  public static final int CREATIONDATE = 15;
  public static final int LASTUPDATELOGIN = 16;
  public static final int OWNERTAG = 17;


  private final String gClassName = "fnd.umx.WfLocalRolesEOImpl";

  public static final String RCS_ID = "$Header: WfLocalRolesEOImpl.java 120.0.12020000.2 2013/09/02 08:46:52 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor
   */
  public WfLocalRolesEOImpl()
  {
  }

  /**Retrieves the static definition object for this WfLocalRoles.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so the definition is looked up once and then reused for the life
    // of the class.
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
      (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.roles.server.WfLocalRolesEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for Name, using the alias name Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value)
  {

    // The name is upper-cased before the prefix test, so a lower-case "umx|" prefix is recognized
    // and not doubled. For example, "admin" becomes "UMX|ADMIN" and "umx|admin" becomes
    // "UMX|ADMIN".
    String upperCaseRoleName = value.toUpperCase();

    if (!upperCaseRoleName.startsWith("UMX|"))
    {
      upperCaseRoleName = "UMX|"+upperCaseRoleName;
    }

    // The duplicate check runs on the final stored form. Two inputs that differ only in case or in
    // the prefix therefore collide.
    if (checkRoleName(upperCaseRoleName))
    {
      setAttributeInternal(NAME, upperCaseRoleName);

    }  else
    {

      // The attribute is left unchanged when the name already exists.
      throw new OAAttrValException(121,
                                    getEntityDef().getFullName(),
                                    getPrimaryKey(),
                                    "Name",
                                    upperCaseRoleName,
                                    "FND",
                                    "UMX_ROLE_DUPLICATE"
                                    );

    }
  }

  /* Returns true if no role with this name exists yet. */
  private boolean checkRoleName(String value){

    OracleCallableStatement ps = null;
    ResultSet rs = null;
    boolean validName = false;


    // A count above zero means the name is already used by some role. Only a zero count makes the
    // name valid.
    String query = "Select count(name) from WF_ALL_ROLES_VL " +
                    " WHERE NAME = :1";

    try
    {
        ps = (OracleCallableStatement) getDBTransaction().createCallableStatement(query,1);
        ps.setString(1,value);
        rs = ps.executeQuery();

        // A missing result set is treated the same as a duplicate, so setName rejects the name.
        if (rs == null) return  false;

        rs.next();

        if (rs.getInt(1) > 0){
            validName = false;
        } else{
            validName = true;
        }


    }catch (Exception ex)
    {
        // Any failure in the lookup reaches the caller as an OAException. It is not reported as a
        // free name.
        throw OAException.wrapperException(ex);

    } finally
    {

        // Errors on close are ignored so they cannot replace the result or the exception already
        // in flight.
        try
        {
            if (rs != null) rs.close();
            if (ps != null) ps.close();

        } catch (Exception innerEx)
        {
            //ignore
        }
    }

        return validName;

   }



  /**Gets the attribute value for DisplayName, using the alias name DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for NotificationPreference, using the alias name NotificationPreference
   */
  public String getNotificationPreference()
  {
    return (String)getAttributeInternal(NOTIFICATIONPREFERENCE);
  }

  /**Sets <code>value</code> as the attribute value for NotificationPreference
   */
  public void setNotificationPreference(String value)
  {
    setAttributeInternal(NOTIFICATIONPREFERENCE, value);
  }

  /**Gets the attribute value for Language, using the alias name Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**Sets <code>value</code> as the attribute value for Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Gets the attribute value for Territory, using the alias name Territory
   */
  public String getTerritory()
  {
    return (String)getAttributeInternal(TERRITORY);
  }

  /**Sets <code>value</code> as the attribute value for Territory
   */
  public void setTerritory(String value)
  {
    setAttributeInternal(TERRITORY, value);
  }

  /**Gets the attribute value for EmailAddress, using the alias name EmailAddress
   */
  public String getEmailAddress()
  {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**Sets <code>value</code> as the attribute value for EmailAddress
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal(EMAILADDRESS, value);
  }

  /**Gets the attribute value for Fax, using the alias name Fax
   */
  public String getFax()
  {
    return (String)getAttributeInternal(FAX);
  }

  /**Sets <code>value</code> as the attribute value for Fax
   */
  public void setFax(String value)
  {
    setAttributeInternal(FAX, value);
  }

  /**Gets the attribute value for OrigSystem, using the alias name OrigSystem
   */
  public String getOrigSystem()
  {
    return (String)getAttributeInternal(ORIGSYSTEM);
  }

  /**Sets <code>value</code> as the attribute value for OrigSystem
   */
  public void setOrigSystem(String value)
  {
    setAttributeInternal(ORIGSYSTEM, value);
  }

  /**Gets the attribute value for OrigSystemId, using the alias name OrigSystemId
   */
  public oracle.jbo.domain.Number getOrigSystemId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORIGSYSTEMID);
  }

  /**Sets <code>value</code> as the attribute value for OrigSystemId
   */
  public void setOrigSystemId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ORIGSYSTEMID, value);
  }

  /**Gets the attribute value for StartDate, using the alias name StartDate
   */
  public Date getStartDate()
  {
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for StartDate
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**Gets the attribute value for ExpirationDate, using the alias name ExpirationDate
   */
  public Date getExpirationDate()
  {
    return (Date)getAttributeInternal(EXPIRATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for ExpirationDate
   */
  public void setExpirationDate(Date value)
  {
    setAttributeInternal(EXPIRATIONDATE, value);
  }

  /**Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }


  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for LastUpdatedBy, using the alias name
   * LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }


  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate, using the alias name
   * LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }


  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for CreationDate, using the alias name
   * CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }


  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdateLogin, using the alias name
   * LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }


  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for OwnerTag, using the alias name
   * OwnerTag
   */
  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**Sets <code>value</code> as the attribute value for OwnerTag
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }


  /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws
    Exception
  {
    // The framework reads attributes by index through this switch. Unknown indexes go to the
    // superclass.
    switch (index)
    {
    case NAME:
      return getName();
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTION:
      return getDescription();
    case NOTIFICATIONPREFERENCE:
      return getNotificationPreference();
    case LANGUAGE:
      return getLanguage();
    case TERRITORY:
      return getTerritory();
    case EMAILADDRESS:
      return getEmailAddress();
    case FAX:
      return getFax();
    case ORIGSYSTEM:
      return getOrigSystem();
    case ORIGSYSTEMID:
      return getOrigSystemId();
    case STARTDATE:
      return getStartDate();
    case EXPIRATIONDATE:
      return getExpirationDate();
    case CREATEDBY:
      return getCreatedBy();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case CREATIONDATE:
      return getCreationDate();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case OWNERTAG:
      return getOwnerTag();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws
    Exception
  {
    switch (index)
    {
    // Routing NAME through setName means values set by index also get the prefix, upper-casing and
    // duplicate check.
    case NAME:
      setName((String)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case NOTIFICATIONPREFERENCE:
      setNotificationPreference((String)value);
      return;
    case LANGUAGE:
      setLanguage((String)value);
      return;
    case TERRITORY:
      setTerritory((String)value);
      return;
    case EMAILADDRESS:
      setEmailAddress((String)value);
      return;
    case FAX:
      setFax((String)value);
      return;
    case ORIGSYSTEM:
      setOrigSystem((String)value);
      return;
    case ORIGSYSTEMID:
      setOrigSystemId((oracle.jbo.domain.Number)value);
      return;
    case STARTDATE:
      setStartDate((Date)value);
      return;
    case EXPIRATIONDATE:
      setExpirationDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case OWNERTAG:
      setOwnerTag((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  //Inserts the role through UMX_ACCESS_ROLES_PVT.insert_role
  protected void insertRow()
  {

    String methodName = null;
    // methodName is set only when level 2 logging is on. Otherwise it stays null for the
    // diagnostics below.
    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName +".insertRow";
      getOADBTransaction().writeDiagnostics( methodName + ".begin",
      "Entering Method " + methodName, OAFwkConstants.PROCEDURE );
    }

    CallableStatement ps = null;
    Connection connection = getOADBTransaction().getJdbcConnection();

    try
    {

      // The call uses named parameters, so only the :n placeholders must match the Java bind
      // indexes. The order of the procedure's own arguments does not matter.
      StringBuffer query = new StringBuffer(" begin  ");
      query.append("UMX_ACCESS_ROLES_PVT.insert_role(");

      // Only these eight attributes are passed. NotificationPreference, Language, Territory,
      // EmailAddress and Fax are not sent by this call.
      query.append("p_role_name        => :1, ");
      query.append("p_orig_system     => :2, ");
      query.append("p_orig_system_id  => :3, ");
      query.append("p_start_date      => :4, ");
      query.append("p_expiration_date => :5, ");
      query.append("p_display_name    => :6, ");
      query.append("p_owner_tag       => :7, ");
      query.append("p_description     => :8); ");

      query.append("end;");

      ps =  connection.prepareCall(query.toString());

      // The name is bound in its stored form, upper-cased and prefixed by setName.
      ps.setString(1,getName());
      ps.setString(2,getOrigSystem());

      if (getOrigSystemId() != null){
        ps.setBigDecimal(3,getOrigSystemId().bigDecimalValue());
      }
       else {
        ps.setNull(3,java.sql.Types.NUMERIC);
      }
      if (getStartDate() != null){
        ps.setDate(4,getStartDate().dateValue());
      }
       else {
        // A missing date is sent as a typed SQL NULL.
        ps.setNull(4,java.sql.Types.DATE);
      }
      if (getExpirationDate() != null){
        ps.setDate(5,getExpirationDate().dateValue());
    }
     else {
        ps.setNull(5,java.sql.Types.DATE);
    }
      ps.setString(6,getDisplayName());
      ps.setString(7,getOwnerTag());
      ps.setString(8,getDescription());

      ps.execute();


    } catch (SQLException ex)
    {
      if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.ERROR) )
        getOADBTransaction().writeDiagnostics( methodName, "SQLException: " + ex,
        OAFwkConstants.ERROR );

      // Checked exceptions are wrapped so the framework receives an OAException.
      throw OAException.wrapperException(ex);

    } catch (Exception ex)
    {
      if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.ERROR) )
        getOADBTransaction().writeDiagnostics( methodName, "Exception: " + ex,
        OAFwkConstants.ERROR );

      throw OAException.wrapperException(ex);

    } finally
    {

      // The exit diagnostic is written on both success and failure.
      if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE) )
        getOADBTransaction().writeDiagnostics( methodName + ".end",
        "Exiting Method " + methodName, OAFwkConstants.PROCEDURE );
      try
      {
        // A failure to close is ignored so it does not hide an error already thrown from the call.
        if (ps != null) ps.close();

      } catch (SQLException innerEx)
      {
       //ignore
      }
    }
  }

 //Updates the role through UMX_ACCESS_ROLES_PVT.update_role
  protected void updateRow()
  {

    String methodName = null;
    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName +".updateRow";
      getOADBTransaction().writeDiagnostics( methodName + ".begin",
      "Entering Method " + methodName, OAFwkConstants.PROCEDURE );
    }

    CallableStatement ps = null;
    Connection connection = getOADBTransaction().getJdbcConnection();

    try
    {

      // This uses the same eight named parameters as insertRow. The role is identified to
      // update_role by p_role_name, the stored name.
      StringBuffer query = new StringBuffer(" begin  ");
      query.append("UMX_ACCESS_ROLES_PVT.update_role(");

      query.append("p_role_name        => :1, ");
      query.append("p_orig_system     => :2, ");
      query.append("p_orig_system_id  => :3, ");
      query.append("p_start_date      => :4, ");
      query.append("p_expiration_date => :5, ");
      query.append("p_display_name    => :6, ");
      query.append("p_owner_tag       => :7, ");
      query.append("p_description     => :8); ");

      query.append("end;");

      ps =  connection.prepareCall(query.toString());

      ps.setString(1,getName());
      ps.setString(2,getOrigSystem());

      if (getOrigSystemId() != null){
        ps.setBigDecimal(3,getOrigSystemId().bigDecimalValue());
      }
       else {
        ps.setNull(3,java.sql.Types.NUMERIC);
      }
      if (getStartDate() != null){
        ps.setDate(4,getStartDate().dateValue());
      }
       else {
        // A missing date is bound as a typed SQL NULL.
        ps.setNull(4,java.sql.Types.DATE);
      }
      if (getExpirationDate() != null){
        ps.setDate(5,getExpirationDate().dateValue());
    }
     else {
        ps.setNull(5,java.sql.Types.DATE);
    }
      ps.setString(6,getDisplayName());
      ps.setString(7,getOwnerTag());
      ps.setString(8,getDescription());

      ps.execute();


    } catch (SQLException ex)
    {
      if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.ERROR) )
        getOADBTransaction().writeDiagnostics( methodName, "SQLException: " + ex,
        OAFwkConstants.ERROR );

      // The error is rethrown wrapped, so the update is not treated as done.
      throw OAException.wrapperException(ex);

    } catch (Exception ex)
    {
      if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.ERROR) )
        getOADBTransaction().writeDiagnostics( methodName, "Exception: " + ex,
        OAFwkConstants.ERROR );

      throw OAException.wrapperException(ex);

    } finally
    {

      if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE) )
        getOADBTransaction().writeDiagnostics( methodName + ".end",
        "Exiting Method " + methodName, OAFwkConstants.PROCEDURE );
      // Close errors are ignored so they cannot mask an earlier exception.
      try
      {
        if (ps != null) ps.close();

      } catch (SQLException innerEx)
      {
        //ignore
      }
    }
  }

  //Intentionally left empty
  protected void lockRow()
  {
  }

  //Intentionally left empty
  protected void createObjectVersionNumber()
  {
  }

  //Intentionally left empty
  protected void updateObjectVersionNumber()
  {
  }

  //Intentionally left empty
    protected void deleteRow(){


  }


  /**
   * This runs the framework checks first and then the date-range check.
   */
  public void validateEntity()
  {

    String methodName = null;
    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      methodName = gClassName +".validateEntity";
      getOADBTransaction().writeDiagnostics( methodName + ".begin",
      "Entering Method " + methodName, OAFwkConstants.PROCEDURE );
    }

    // The superclass validation runs before the date check, so its errors come first.
    super.validateEntity();

    Date startDate = getStartDate();
    Date expirationDate = getExpirationDate();

    // Validate Expiration Date
    if ((expirationDate != null) && (startDate != null) &&
      (expirationDate.dateValue().getTime() <
       startDate.dateValue().getTime()))
    {

            throw new OARowValException(getEntityDef().getFullName(),
                    getPrimaryKey(),
                    "FND",
                    "UMX_REGSVC_START_END_BAD");

    }


    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE) )
      getOADBTransaction().writeDiagnostics( methodName + ".end",
      "Exiting Method " + methodName, OAFwkConstants.PROCEDURE );

    return;

  }


  /**
   * Static method to create PrimaryKey for this entity.
   */
  public static Key createPrimaryKey(String name)
  {
    // The key is the name alone. Pass the stored form, for example "UMX|ADMIN", because setName
    // stores names that way.
    return new Key(new Object[]
                   { name });
  }

}
