/*
 * Represents one registration request record as a framework entity that supplies its own
 * persistence in its row methods instead of generated SQL. create takes the key from a database
 * sequence before the base class initializes the row. Typed getters and setters read and write
 * attribute slots by fixed index, and the two invoke-accessor switches send the framework's
 * index-based access back through those typed methods. On post, insertRow copies the attributes
 * into a RegistrationBean for RegistrationAdmin.assignRole, and deleteRow calls
 * UmxRegRequestsPvt.deleteRegRequest only for ERROR or UNASSIGNED rows. updateRow and lockRow only
 * write diagnostics.
 */
package oracle.apps.fnd.umx.regRequests.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.apps.fnd.umx.regRequests.UmxRegRequestsPvt;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * The row methods insertRow, updateRow, deleteRow and lockRow from OAPlsqlEntityImpl are
 * overridden below. Attribute values live in framework-managed slots addressed by the index
 * constants, so the class keeps no per-row fields of its own.
 */
public class RegRequestsEOImpl extends OAPlsqlEntityImpl
{
  /**
   * Prefix for diagnostic module names. create, for example, logs under
   * "fnd.umx.RegRequestsEOImpl.create.begin" and "fnd.umx.RegRequestsEOImpl.create.end".
   */
  private final String gClassName = "fnd.umx.RegRequestsEOImpl";
  // Attribute indices of the entity attributes
  protected static final int REGREQUESTID = 0;
  protected static final int REGSERVICETYPE = 1;
  protected static final int STATUSCODE = 2;
  /**
   * Each index must equal the attribute's position in the RegRequestsEO definition, because
   * getAttributeInternal and setAttributeInternal find slots by number. REQUESTEDSTARTDATE sits at
   * 3 and REQUESTEDENDDATE at 14, even though their accessors are written near the end of the
   * class.
   */
  protected static final int REQUESTEDSTARTDATE = 3;
  protected static final int CREATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATELOGIN = 8;
  protected static final int SECURITYGROUPID = 9;
  protected static final int REQUESTEDBYUSERID = 10;
  protected static final int REQUESTEDFORUSERID = 11;
  protected static final int REQUESTEDFORPARTYID = 12;
  protected static final int REQUESTEDUSERNAME = 13;
  protected static final int REQUESTEDENDDATE = 14;
  protected static final int WFROLENAME = 15;
  protected static final int REGSERVICECODE = 16;
  protected static final int AMEAPPLICATIONID = 17;
  protected static final int AMETRANSACTIONTYPEID = 18;
  /**
   * The highest index with its own case in both switches below; any larger index is handed to the
   * superclass accessors.
   */
  protected static final int JUSTIFICATION = 19;
  public static final String RCS_ID = "$Header: RegRequestsEOImpl.java 120.0 2005/05/07 12:16:12 appldev noship $";

  /**
   * Evaluated once during class initialization, registering RCS_ID with VersionInfo; the package
   * placeholder text is passed through as written.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Definition shared by all instances of the class, filled on the first call to
   * getDefinitionObject and reused afterwards.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Looks up the definition by its full name on the first call and caches it. It is synchronized,
   * so concurrent first calls do the lookup under one lock and every caller gets the same cached
   * object. The cast requires the registered definition to be an OAEntityDefImpl.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.regRequests.server.RegRequestsEO");
    }
    return mDefinitionObject;
  }
  
  /**
   * Assigns the new row's key first, then lets the base class initialize the row with the supplied
   * attribute list.
   */
  public void create(AttributeList attributeList) 
  {
    // methodName stays null when PROCEDURE logging is off, so none of the diagnostic strings are
    // built in that case.
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".create";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      // Logs the whole attribute list as text, writing "null" instead of calling toString on a
      // null list.
      getOADBTransaction().writeDiagnostics(methodName, "attributeList="+(attributeList==null?"null":(attributeList.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Draws the next value from UMX_REG_REQUESTS_S and stores it as RegRequestId, marked as
	// changed. Each created row consumes one sequence value even if the row is later discarded, so
	// request ids can have gaps.
	populateAttributeAsChanged(REGREQUESTID, getOADBTransaction().getSequenceValue("UMX_REG_REQUESTS_S"));

	// Runs after the key is set, so the base class's creation logic already sees a row that has
	// its primary key.
	super.create(attributeList);
	
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }
  
  /**
   * @return the value of attribute RegRequestId
   */
  public oracle.jbo.domain.Number getRegRequestId()
  {
    // Same diagnostics pattern as create. The entry and exit messages are written back to back
    // because the actual read happens afterwards, in the return statement.
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRegRequestId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Returns whatever is in slot 0, which stays null until create or a setter fills it. The cast
    // expects an oracle.jbo.domain.Number in that slot.
    return (oracle.jbo.domain.Number)getAttributeInternal(REGREQUESTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegRequestId
   */
  public void setRegRequestId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRegRequestId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      // Logs the incoming value through toString, or the text "null" when the caller passes null.
      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Overwrites the sequence-assigned key with whatever the caller passes, null included, and
	// marks the attribute as changed.
	setAttributeInternal(REGREQUESTID, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute RegServiceType
   */
  public String getRegServiceType()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRegServiceType";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // insertRow forwards this string unchanged to the bean's setRegServiceType.
    return (String)getAttributeInternal(REGSERVICETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegServiceType
   */
  public void setRegServiceType(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRegServiceType";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Stored without any check against a list of allowed types.
	setAttributeInternal(REGSERVICETYPE, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute StatusCode
   */
  public String getStatusCode()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getStatusCode";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // deleteRow reads this value to decide whether any delete is issued, and insertRow passes it
    // unchanged to the bean.
    return (String)getAttributeInternal(STATUSCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for StatusCode
   */
  public void setStatusCode(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setStatusCode";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Moving the status into or out of ERROR or UNASSIGNED changes whether a later deleteRow
	// removes the request.
	setAttributeInternal(STATUSCODE, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getCreatedBy";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // None of the row methods in this class read this value, so insertRow does not pass it to the
    // bean.
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setCreatedBy";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Also reached when the framework sets index 4 through setAttrInvokeAccessor.
	setAttributeInternal(CREATEDBY, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute CreationDate
   */
  public Date getCreationDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getCreationDate";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // The cast targets oracle.jbo.domain.Date, imported above, not java.util.Date.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setCreationDate";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Like the other audit attributes, this one is kept only in the entity and is never copied to
	// the bean in insertRow.
	setAttributeInternal(CREATIONDATE, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getLastUpdatedBy";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Slot 6 holds a Number. A value of any other type stored there would make this cast fail.
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setLastUpdatedBy";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Stored only in the entity and not read by insertRow or deleteRow.
	setAttributeInternal(LASTUPDATEDBY, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getLastUpdateDate";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Returns null until this attribute is populated.
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setLastUpdateDate";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Not forwarded by insertRow, so setting it has no effect on the registration call.
	setAttributeInternal(LASTUPDATEDATE, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getLastUpdateLogin";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Read back from slot 8 and cast to Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setLastUpdateLogin";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Kept only in the entity; insertRow does not read it.
	setAttributeInternal(LASTUPDATELOGIN, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getSecurityGroupId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // insertRow does not read this attribute, so it is not sent to RegistrationAdmin.
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityGroupId
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setSecurityGroupId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Stored through the same framework path as every other setter here, which marks slot 9 as
	// changed.
	setAttributeInternal(SECURITYGROUPID, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute RequestedByUserId
   */
  public oracle.jbo.domain.Number getRequestedByUserId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRequestedByUserId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // May be null. insertRow then sends the transaction's user id to the bean instead, without
    // writing it back into this attribute.
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTEDBYUSERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestedByUserId
   */
  public void setRequestedByUserId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRequestedByUserId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Setting this before post stops insertRow from falling back to the transaction's user id.
	setAttributeInternal(REQUESTEDBYUSERID, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute RequestedForUserId
   */
  public oracle.jbo.domain.Number getRequestedForUserId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRequestedForUserId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // insertRow forwards this value only when it is non-null, converted to its string form.
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTEDFORUSERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestedForUserId
   */
  public void setRequestedForUserId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRequestedForUserId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	setAttributeInternal(REQUESTEDFORUSERID, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute RequestedForPartyId
   */
  public oracle.jbo.domain.Number getRequestedForPartyId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRequestedForPartyId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // insertRow forwards this value under the bean's person party id field.
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTEDFORPARTYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestedForPartyId
   */
  public void setRequestedForPartyId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRequestedForPartyId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// A null value leaves the bean's person party id unset.
	setAttributeInternal(REQUESTEDFORPARTYID, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute RequestedUsername
   */
  public String getRequestedUsername()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRequestedUsername";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Passed to the bean as is, null included.
    return (String)getAttributeInternal(REQUESTEDUSERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestedUsername
   */
  public void setRequestedUsername(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRequestedUsername";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Not trimmed or case-normalized here; the bean receives exactly this string.
	setAttributeInternal(REQUESTEDUSERNAME, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute WfRoleName
   */
  public String getWfRoleName()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getWfRoleName";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Forwarded unchanged to the bean's setWfRoleName.
    return (String)getAttributeInternal(WFROLENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for WfRoleName
   */
  public void setWfRoleName(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setWfRoleName";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	setAttributeInternal(WFROLENAME, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute RegServiceCode
   */
  public String getRegServiceCode()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRegServiceCode";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Passed to the bean alongside RegServiceType as two separate fields.
    return (String)getAttributeInternal(REGSERVICECODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RegServiceCode
   */
  public void setRegServiceCode(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRegServiceCode";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	setAttributeInternal(REGSERVICECODE, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute AmeApplicationId
   */
  public oracle.jbo.domain.Number getAmeApplicationId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getAmeApplicationId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Stored as a Number, but insertRow hands it to the bean as its toString form, and only when
    // non-null.
    return (oracle.jbo.domain.Number)getAttributeInternal(AMEAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for AmeApplicationId
   */
  public void setAmeApplicationId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setAmeApplicationId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	setAttributeInternal(AMEAPPLICATIONID, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute AmeTransactionTypeId
   */
  public String getAmeTransactionTypeId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getAmeTransactionTypeId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Unlike the application id, this attribute is a String, so insertRow forwards it without
    // conversion, null included.
    return (String)getAttributeInternal(AMETRANSACTIONTYPEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for AmeTransactionTypeId
   */
  public void setAmeTransactionTypeId(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setAmeTransactionTypeId";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	setAttributeInternal(AMETRANSACTIONTYPEID, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute Justification
   */
  public String getJustification()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getJustification";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Forwarded directly to the bean's setJustification.
    return (String)getAttributeInternal(JUSTIFICATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Justification
   */
  public void setJustification(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setJustification";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	setAttributeInternal(JUSTIFICATION, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @param index
   * @param attrDef
   * @return the attribute value for the given attribute index, passing through attribute def compatible with the entity
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Sends the framework's generic index reads to the typed getters, so reads by index produce
    // the same diagnostics as direct calls. Indices outside 0 to 19 are answered by the
    // superclass.
    switch (index)
    {
		case REGREQUESTID:
			return getRegRequestId();
		case REGSERVICETYPE:
			return getRegServiceType();
		case STATUSCODE:
			return getStatusCode();
		// Index 3 maps to a getter declared near the end of the class. The case order follows the
		// index order, not the order of the declarations.
		case REQUESTEDSTARTDATE:
			return getRequestedStartDate();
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
		case REQUESTEDBYUSERID:
			return getRequestedByUserId();
		case REQUESTEDFORUSERID:
			return getRequestedForUserId();
		case REQUESTEDFORPARTYID:
			return getRequestedForPartyId();
		case REQUESTEDUSERNAME:
			return getRequestedUsername();
		case REQUESTEDENDDATE:
			return getRequestedEndDate();
		case WFROLENAME:
			return getWfRoleName();
		case REGSERVICECODE:
			return getRegServiceCode();
		case AMEAPPLICATIONID:
			return getAmeApplicationId();
		case AMETRANSACTIONTYPEID:
			return getAmeTransactionTypeId();
		case JUSTIFICATION:
			return getJustification();
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index
   * @param value
   * @param attrDef
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Casts the incoming Object to the slot's type before calling the typed setter. A value of the
    // wrong type throws ClassCastException, which propagates out of this method. A null value
    // passes every cast.
    switch (index)
    {
		case REGREQUESTID:
			setRegRequestId((oracle.jbo.domain.Number)value);
			return;
		case REGSERVICETYPE:
			setRegServiceType((String)value);
			return;
		case STATUSCODE:
			setStatusCode((String)value);
			return;
		case REQUESTEDSTARTDATE:
			setRequestedStartDate((Date)value);
			return;
		case CREATEDBY:
			setCreatedBy((oracle.jbo.domain.Number)value);
			return;
		case CREATIONDATE:
			setCreationDate((Date)value);
			return;
		case LASTUPDATEDBY:
			setLastUpdatedBy((oracle.jbo.domain.Number)value);
			return;
		case LASTUPDATEDATE:
			setLastUpdateDate((Date)value);
			return;
		case LASTUPDATELOGIN:
			setLastUpdateLogin((oracle.jbo.domain.Number)value);
			return;
		case SECURITYGROUPID:
			setSecurityGroupId((oracle.jbo.domain.Number)value);
			return;
		case REQUESTEDBYUSERID:
			setRequestedByUserId((oracle.jbo.domain.Number)value);
			return;
		case REQUESTEDFORUSERID:
			setRequestedForUserId((oracle.jbo.domain.Number)value);
			return;
		case REQUESTEDFORPARTYID:
			setRequestedForPartyId((oracle.jbo.domain.Number)value);
			return;
		case REQUESTEDUSERNAME:
			setRequestedUsername((String)value);
			return;
		case REQUESTEDENDDATE:
			// Index 14 maps to the end-date setter, which is also declared near the end of the
			// class.
			setRequestedEndDate((Date)value);
			return;
		case WFROLENAME:
			setWfRoleName((String)value);
			return;
		case REGSERVICECODE:
			setRegServiceCode((String)value);
			return;
		case AMEAPPLICATIONID:
			setAmeApplicationId((oracle.jbo.domain.Number)value);
			return;
		case AMETRANSACTIONTYPEID:
			setAmeTransactionTypeId((String)value);
			return;
		case JUSTIFICATION:
			setJustification((String)value);
			return;
		default:
			 // Indices without a case here are stored by the superclass, without the typed
			 // setters' diagnostics.
			 super.setAttrInvokeAccessor(index, value, attrDef);
			return;
    }
  }

    /**
     * Passes the request attributes to RegistrationAdmin to assign the role.
     */
    public void insertRow()
    {
      String methodName = null;
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        methodName = gClassName+".insertRow";
        //start
        getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      }
      // super.insertRow is never called, so no generated INSERT runs. The only database work this
      // method starts is the assignRole call below, made with the bean filled in here.
      OADBTransaction oadbtransaction = getOADBTransaction();
      RegistrationBean registrationbean = new RegistrationBean();
      oracle.jbo.domain.Number amtId = getAmeApplicationId();
      // Number attributes are converted with toString only when present. A null leaves the bean's
      // field as it was, rather than setting it to the text "null".
      if(amtId != null){
        registrationbean.setAMEApplicationId(amtId.toString());
      }
      // String attributes are passed directly, so a null here reaches the bean as null.
      registrationbean.setAMETransactionTypeId(getAmeTransactionTypeId());
      registrationbean.setJustification(getJustification());
      // create fills RegRequestId from the sequence, so rows created through this class have it
      // here unless a setter cleared it.
      oracle.jbo.domain.Number rrId = getRegRequestId();
      if(rrId != null){
        registrationbean.setRequestRegid(rrId.toString());
      }
      registrationbean.setRegServiceCode(getRegServiceCode());
      registrationbean.setRegServiceType(getRegServiceType());
      oracle.jbo.domain.Number rbyid = getRequestedByUserId();
      // Falls back to the transaction's user, so the bean always gets a requester id. For example,
      // with the attribute unset and getUserId() returning 1234, the bean receives "1234".
      if(rbyid == null)
      {
        rbyid = new oracle.jbo.domain.Number(oadbtransaction.getUserId());
      }
      registrationbean.setRequestedByUserid(rbyid.toString());
      oracle.jbo.domain.Number ppartyid = getRequestedForPartyId();
      if(ppartyid != null){
        registrationbean.setPersonPartyId(ppartyid.toString());
      }
      oracle.jbo.domain.Number rfuid = getRequestedForUserId();
      if(rfuid != null){
        registrationbean.setRequestedForUserId(rfuid.toString());
      }
      // The bean takes dates as text, so they are converted to the NLS canonical string form. A
      // null end date leaves the account end date unset.
      oracle.jbo.domain.Date endDate = getRequestedEndDate();
      if(endDate != null){
        OANLSServices oanlsservices = oadbtransaction.getOANLSServices();
        String canonicalEndDate = oanlsservices.dateToCanonical(endDate);
        registrationbean.setAccountEndDate(canonicalEndDate);
      }
      // endDate is reused to hold the requested start date; from this line on it no longer refers
      // to the end date.
      endDate = getRequestedStartDate();
	  if(endDate != null){
        OANLSServices oanlsservices = oadbtransaction.getOANLSServices();
        String canonicalStartDate = oanlsservices.dateToCanonical(endDate);
        registrationbean.setAccountStartDate(canonicalStartDate);
      }
      // The last three string fields are copied unconditionally, including nulls.
      registrationbean.setRequestedUsername(getRequestedUsername());
      registrationbean.setStatusCode(getStatusCode());
      registrationbean.setWfRoleName(getWfRoleName());
      try
      {
        // assignRole receives this entity's transaction together with the filled bean.
        RegistrationAdmin.assignRole(getOADBTransaction(), registrationbean);
      }
      catch(Exception exception)
      {
        // Any failure, checked or unchecked, is rethrown as an OAException wrapping the original.
        // The exit diagnostic is then never written.
        throw OAException.wrapperException(exception);
      }
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        //end
        getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
      }
    }

    /**
     * Only writes diagnostics. Changes made to an existing request through the setters are not
     * sent to the database by this method.
     */
    public void updateRow()
    {
      String methodName = null;
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        methodName = gClassName+".updateRow";
        //start
        getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      }
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        //end
        getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
      }
    }

    /**
     * Deletes the request only when its status is ERROR or UNASSIGNED.
     */
    public void deleteRow()
    {
      String methodName = null;
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        methodName = gClassName+".deleteRow";
        //start
        getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      }
      // Comparing with the constant on the left means a null status simply fails both tests
      // instead of throwing.
      String status_code = getStatusCode();
      // Any other status, including null, skips the delete and raises no error. The method returns
      // normally, and nothing is removed from the database by this method.
      if("ERROR".equals(status_code) || "UNASSIGNED".equals(status_code))
      {
        try
        {
          // The key is passed as the Number held in the entity; a null id would also be passed
          // through as is.
          UmxRegRequestsPvt.deleteRegRequest(getOADBTransaction(), getRegRequestId());
        }
        catch(SQLException sqlexception)
        {
          // Only SQLException is wrapped; unchecked exceptions from the delete propagate
          // unchanged.
          throw OAException.wrapperException(sqlexception);
        }
      }
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        //end
        getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
      }
    }

    /**
     * No lock statement is issued, so concurrent changes to the same request are not detected by
     * this method.
     */
    public void lockRow()
    {
      String methodName = null;
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        methodName = gClassName+".lockRow";
        //start
        getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      }
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        //end
        getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
      }
    }

  /**
   * @return the value of attribute RequestedStartDate
   */
  public Date getRequestedStartDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRequestedStartDate";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // Returns null when no start date was given; insertRow then leaves the account start date
    // unset.
    return (Date)getAttributeInternal(REQUESTEDSTARTDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestedStartDate
   */
  public void setRequestedStartDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRequestedStartDate";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Stored without being compared to the end date, so a start date later than the end date is
	// not rejected here.
	setAttributeInternal(REQUESTEDSTARTDATE, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * @return the value of attribute RequestedEndDate
   */
  public Date getRequestedEndDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".getRequestedEndDate";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
    // insertRow converts a non-null value to canonical text for the account end date.
    return (Date)getAttributeInternal(REQUESTEDENDDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestedEndDate
   */
  public void setRequestedEndDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName+".setRequestedEndDate";
      //start
      getOADBTransaction().writeDiagnostics(methodName+".begin", "Entering Method "+methodName, OAFwkConstants.PROCEDURE);

      getOADBTransaction().writeDiagnostics(methodName, "value="+(value==null?"null":(value.toString())), OAFwkConstants.PROCEDURE);
    }
	
	// Stored as an oracle.jbo.domain.Date; the conversion to text happens only later, in
	// insertRow.
	setAttributeInternal(REQUESTEDENDDATE, value);

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      //end
      getOADBTransaction().writeDiagnostics(methodName+".end", "Exiting Method "+methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Creates the primary key for the given RegRequestId.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number regRequestId)
  {
    // Builds a one-element key that matches the single key attribute at REGREQUESTID. The id goes
    // into the key as given, with no conversion or null check.
    return new Key(new Object [] {regRequestId});
  }

}
