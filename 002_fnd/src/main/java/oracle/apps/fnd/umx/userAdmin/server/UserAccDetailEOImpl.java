/*
 * Holds one user account row as eleven indexed attributes, behind typed getters and setters that
 * store values through the framework's internal attribute storage and write procedure-level
 * diagnostics when that logging is on. The framework's index-based accessor dispatch calls these
 * getters and setters, so the email check in setEmailAddress applies however that attribute is
 * set. Saving a changed row does not use framework-generated SQL: updateRow builds an anonymous
 * PL/SQL block calling FND_USER_PKG.UpdateUserParty with the user name, a null owner, the email,
 * the start date and, only when the end date attribute changed, an end date. lockRow does nothing,
 * and createPrimaryKey builds the key from the user ID alone.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.apps.fnd.umx.util.UiUtil;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;

/**
 * Extends OAPlsqlEntityImpl so database writes go through overridden DML methods instead of
 * generated SQL; of those, only updateRow and lockRow are overridden here.
 */
public class UserAccDetailEOImpl extends OAPlsqlEntityImpl
{

  /**
   * Attribute indexes 0 to 10, used by getAttributeInternal, setAttributeInternal and both
   * accessor switches; each must match the position of the same attribute in the entity
   * definition, so reordering attributes there means renumbering here.
   */
  protected static final int USERID = 0;
  protected static final int USERNAME = 1;
  protected static final int EMAILADDRESS = 2;
  protected static final int STARTDATE = 3;
  protected static final int ENDDATE = 4;
  protected static final int PERSONPARTYID = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int CREATEDBY = 9;
  protected static final int CREATIONDATE = 10;
  /**
   * Prefix for diagnostic module names; each accessor appends its own name, giving for example
   * fnd.umx.UserAccDetailEOImpl.getUserID.begin.
   */
  private final String gClassName = "fnd.umx.UserAccDetailEOImpl";
  public static final String RCS_ID="$Header: UserAccDetailEOImpl.java 120.2 2008/01/11 16:16:48 devuser ship $";
  /**
   * Evaluated once when the class is initialised, so the header string above is registered with
   * VersionInfo as a side effect of loading this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public UserAccDetailEOImpl()
  {
  }

  /** @return the definition object for this UserAccDetailEOImpl instance.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Looks the definition up by its full name on the first call and caches it in the static field,
   * so all instances share one definition; synchronized so that concurrent first calls cannot
   * interleave the null check and the assignment.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if(mDefinitionObject==null)
    {
      mDefinitionObject =
        (OAEntityDefImpl)EntityDefImpl.findDefObject(
          "oracle.apps.fnd.umx.userAdmin.server.UserAccDetailEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for USERID using the alias name UserID
   */

  public Number getUserID()
  {
    // Stays null when procedure logging is off, so the module name string is only built when
    // diagnostics will actually be written.
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getUserID";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    // Reads the stored value at the USERID index; the cast assumes the definition declares this
    // attribute as a Number.
    return (Number)getAttributeInternal(USERID);
  }

  /**Sets <code>value</code> as the attribute value for USERID
   */
  public void setUserID(Number value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setUserID";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      // The null check keeps the diagnostic line from calling toString on null, so a null value
      // can be logged and then stored.
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Stored through the framework rather than in a field, which also marks the attribute as
    // changed; updateRow relies on that change flag for the end date.
    setAttributeInternal(USERID, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for USER_NAME using the alias name UserName
   */

  public String getUserName()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getUserName";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    // This value is bound as parameter 1 of the PL/SQL call in updateRow.
    return (String)getAttributeInternal(USERNAME);
  }

  /**Sets <code>value</code> as the attribute value for USER_NAME
   */
  public void setUserName(String value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setUserName";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // A new user name is stored without any check, unlike the email setter.
    setAttributeInternal(USERNAME, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for START_DATE using the alias name StartDate
   */

  public Date getStartDate()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getStartDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    // The start date is bound as parameter 4 on every updateRow call, whether or not it changed.
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for START_DATE
   */
  public void setStartDate(Date value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setStartDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    setAttributeInternal(STARTDATE, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for END_DATE using the alias name EndDate
   */

  public Date getEndDate()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getEndDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    // updateRow reads this value but decides from the change flag of this attribute, not from the
    // value alone, whether to pass an end date at all.
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**Sets <code>value</code> as the attribute value for END_DATE
   */
  public void setEndDate(Date value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setEndDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Saving after setting null here sends the package constant fnd_user_pkg.null_date as the end
    // date; saving after setting a date sends that date as bind 5.
    setAttributeInternal(ENDDATE, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */

  public Number getLastUpdateLogin()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getLastUpdateLogin";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(Number value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setLastUpdateLogin";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // This and the other who attributes (updated by, update date, created by, creation date) are
    // held on the entity only; updateRow binds none of them, so values set here are not sent by
    // that call.
    setAttributeInternal(LASTUPDATELOGIN, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */

  public Number getLastUpdatedBy()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getLastUpdatedBy";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    // Returned as stored; nothing in this class fills it in.
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(Number value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setLastUpdatedBy";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    setAttributeInternal(LASTUPDATEDBY, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */

  public Date getLastUpdateDate()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getLastUpdateDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(Date value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setLastUpdateDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    setAttributeInternal(LASTUPDATEDATE, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for CREATED_BY using the alias name CreatedBy
   */

  public Number getCreatedBy()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getCreatedBy";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    // Returned as stored; updateRow does not read it.
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CREATED_BY
   */
  public void setCreatedBy(Number value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setCreatedBy";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    setAttributeInternal(CREATEDBY, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for CREATION_DATE using the alias name CreationDate
   */

  public Date getCreationDate()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getCreationDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CREATION_DATE
   */
  public void setCreationDate(Date value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setCreationDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    setAttributeInternal(CREATIONDATE, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /** @param index - index of the attribute
   *   @param attrDef - the attribute definition
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Index-based get path used by the framework; indexes 0 to 10 go to the typed getters so their
    // diagnostics run, and any other index falls through to the superclass.
    switch (index)
    {
    case USERID:
      return getUserID();
    case USERNAME:
      return getUserName();
    case EMAILADDRESS:
      return getEmailAddress();
    case STARTDATE:
      return getStartDate();
    case ENDDATE:
      return getEndDate();
    case PERSONPARTYID:
      return getPersonPartyID();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /** @param index - index of the attribute
   *   @param value - value of the attribute to be set
   *   @param attrDef - the attribute definition
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Index-based set path; because it routes to the typed setters, setEmailAddress validation
    // also applies when the email is set through the generic attribute API. A value of the wrong
    // type fails its cast with ClassCastException before any setter runs.
    switch (index)
    {
    case USERID:
      setUserID((Number)value);
      return;
    case USERNAME:
      setUserName((String)value);
      return;
    case EMAILADDRESS:
      setEmailAddress((String)value);
      return;
    case STARTDATE:
      setStartDate((Date)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case PERSONPARTYID:
      setPersonPartyID((Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }




  /**updates row changes in the database
   */

  protected void updateRow()
  {
      // Replaces the framework's generated UPDATE: the row is saved by executing the anonymous
      // PL/SQL block built below.
      OADBTransaction transaction = (OADBTransaction)getDBTransaction();


       // Parameters 1 to 4 are always present; the end-date argument and the closing of the block
       // are appended next.
       String updateUserParty = "BEGIN FND_USER_PKG.UpdateUserParty (" +
          "x_user_name     => :1, " +
          "x_owner         => :2, " +
          "x_email_address => :3, " +
          "x_start_date    => :4";
          Date endDate = getEndDate();
          boolean bEndDate = false;
          // Index 4 is ENDDATE. Example: end date changed to a date gives '... x_start_date => :4,
          // x_end_date => :5); END;' with five binds; changed to null gives the null_date constant
          // and four binds; unchanged leaves x_end_date out of the call and ends with '); END;'.
          if(isAttributeChanged(4)){
            if(endDate == null){
               // A package constant is written into the SQL instead of a placeholder, so bEndDate
               // stays false and parameter 5 is never bound.
               updateUserParty = updateUserParty + ", x_end_date => fnd_user_pkg.null_date); END;";
            }else{
               updateUserParty = updateUserParty + ", x_end_date => :5); END;";
               // Tells the binding step below to set parameter 5; this flag must stay in step with
               // whether the :5 placeholder was appended.
               bEndDate = true;
            }
         }else{
            updateUserParty = updateUserParty + "); END;";
         }



     // create a CallableStatement for the PL/SQL procedure
      OracleCallableStatement stmt =
                    (OracleCallableStatement)transaction.createCallableStatement
                    (updateUserParty, -1);

      // The statement is created before the try, so a failure in createCallableStatement
      // propagates as thrown and there is nothing to close.
      try
      {
        // Bind order follows the placeholders :1 to :4 in the string built above.
        stmt.setString(1,getUserName());
        // The owner argument is always passed as a SQL NULL of type VARCHAR.
        stmt.setNull(2, java.sql.Types.VARCHAR);
        stmt.setString(3,this.getEmailAddress());
        // setDATE accepts the oracle.jbo.domain.Date directly because that domain type is an
        // Oracle DATE value.
        stmt.setDATE(4,this.getStartDate());
        if(bEndDate)
           stmt.setDATE(5,this.getEndDate());
        // Errors raised inside the PL/SQL procedure surface here as a SQLException.
        stmt.execute();
      }
      catch(Exception e)
      {
          // Any failure, including errors from the procedure, is rethrown as an OAException
          // wrapper, so callers see the framework's exception type.
          throw OAException.wrapperException(e);
      }
      finally
      {
          try
          {
            // Closed in finally so the statement is released whether execution succeeded or not;
            // if close itself throws, that wrapped exception replaces any exception already
            // leaving the try block.
            stmt.close();
          }
          catch( Exception e)
          {
            throw OAException.wrapperException(e);
          }
       }

  }

  /**Row locking is not performed for this entity
   */
  protected void lockRow()
  {
  }

  /**Gets the attribute value for PERSON_PARTY_ID using the alias name PersonPartyID
   */

  public Number getPersonPartyID()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getPersonPartyID";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    // updateRow does not pass the party id; it is read here and through the accessor dispatch.
    return (Number)getAttributeInternal(PERSONPARTYID);
  }

  /**Sets <code>value</code> as the attribute value for PERSON_PARTY_ID
   */
  public void setPersonPartyID(Number value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setPersonPartyID";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Stored without checks, like the other non-email attributes.
    setAttributeInternal(PERSONPARTYID, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Gets the attribute value for EMAIL_ADDRESS using the alias name EmailAddress
   */

  public String getEmailAddress()
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getEmailAddress";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

    // This value is bound as parameter 3 of the PL/SQL call in updateRow.
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**Sets <code>value</code> as the attribute value for EMAIL_ADDRESS
   */
  public void setEmailAddress(String value)
  {
    String methodName = null;

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setEmailAddress";
      getOADBTransaction().writeDiagnostics(methodName + ".begin", "Entering Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null"
                                                      : value.toString()), OAFwkConstants.PROCEDURE);
    }
    // Validation runs before storing, so a value UiUtil.validateEmail rejects is never written and
    // the previous value stays; how null or empty input is treated is decided inside UiUtil.
    if(!UiUtil.validateEmail(value)){
      // The exception names the entity, this row's primary key, the attribute and the rejected
      // value, and carries message UMX_EMAIL_INVALID_MSG from the FND application so it can be
      // shown against the EmailAddress field.
      OAAttrValException exception =
        new OAAttrValException(121,
                               getEntityDef().getFullName(),
                               getPrimaryKey(),
                               "EmailAddress",
                                value,
                                "FND",
                                "UMX_EMAIL_INVALID_MSG");
              exception.setMessageType(OAException.ERROR);
              // Throwing here also skips the exit diagnostic below.
              throw exception;

    }
    setAttributeInternal(EMAILADDRESS, value);

    if( getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end", "Exiting Method " + methodName,
                                                      OAFwkConstants.PROCEDURE);
    }

  }

  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(Number userID)
  {
    // Builds a key holding only the user ID, in the form the framework's find-by-key lookups take.
    return new Key(new Object[]{ userID });
  }


}
