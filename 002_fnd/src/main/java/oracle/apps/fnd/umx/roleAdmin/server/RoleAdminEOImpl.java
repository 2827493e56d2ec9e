/*
 * Entity object for a user's role rows: role name, registration request id, status code and four
 * who-columns. The typed getters and setters read and write by index through getAttributeInternal
 * and setAttributeInternal. getAttrInvokeAccessor and setAttrInvokeAccessor route index-based
 * access back to those typed methods. getDefinitionObject finds the shared entity definition once,
 * by its full name.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity behind the role rows of RoleAdminVO (entity usage 0 of RoleAdminVORowImpl): one role
 * of a user, with the registration request and status it came from. Attribute values are reached
 * by index through getAttributeInternal and setAttributeInternal.
 */
public class RoleAdminEOImpl extends OAEntityImpl
{
  /**
   * Each index constant is the attribute's position in the entity definition. RoleName,
   * RegRequestId and StatusCode keep the same order as in the view row.
   */
  public static final int ROLENAME = 0;
  /**
   * The constants after ROLENAME run from 1 to 7. Both switch statements below must list every
   * constant, or that index falls through to the superclass handling.
   */
  public static final int REGREQUESTID = 1;
  public static final int STATUSCODE = 2;
  public static final int CREATEDBY = 3;
  public static final int CREATIONDATE = 4;
  public static final int LASTUPDATEDBY = 5;
  public static final int LASTUPDATEDATE = 6;
  public static final int LASTUPDATELOGIN = 7;

  public static final String RCS_ID="$Header: RoleAdminEOImpl.java 120.0 2005/05/07 12:22:10 builder noship $";
  /**
   * Evaluated when the class loads, so VersionInfo records the version string once, before any
   * instance exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Shared by all instances and filled on first use by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public RoleAdminEOImpl()
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Because the method is synchronized, concurrent first calls perform a single lookup, and
    // later calls return the cached definition. If the lookup yields null, the next call tries
    // again.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.roleAdmin.server.RoleAdminEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for RoleName, using the alias name RoleName
   */
  public String getRoleName()
  {
    return (String)getAttributeInternal(ROLENAME);
  }

  /**Sets <code>value</code> as attribute value for RoleName, using the alias name RoleName
   */
  public void setRoleName(String value)
  {
    setAttributeInternal(ROLENAME, value);
  }

  /**Gets the attribute value for RegRequestId, using the alias name RegRequestId
   */
  public oracle.jbo.domain.Number getRegRequestId()
  {
    // Number is written in full as oracle.jbo.domain.Number because the class does not import it.
    return (oracle.jbo.domain.Number)getAttributeInternal(REGREQUESTID);
  }

  /**Sets <code>value</code> as attribute value for RegRequestId, using the alias name RegRequestId
   */
  public void setRegRequestId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REGREQUESTID, value);
  }

  /**Gets the attribute value for StatusCode, using the alias name StatusCode
   */
  public String getStatusCode()
  {
    return (String)getAttributeInternal(STATUSCODE);
  }

  /**Sets <code>value</code> as attribute value for StatusCode, using the alias name StatusCode
   */
  public void setStatusCode(String value)
  {
    setAttributeInternal(STATUSCODE, value);
  }

  /**
   * The who-columns follow the same index-based pattern as the three role attributes.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**getAttrInvokeAccessor: maps each attribute index to its typed getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Each case returns the value through its typed getter, so anything added to a getter also
    // applies to access by index. Indexes above LASTUPDATELOGIN go to the superclass.
    switch (index)
    {
      case ROLENAME:
        return getRoleName();
      case REGREQUESTID:
        return getRegRequestId();
      case STATUSCODE:
        return getStatusCode();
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
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: maps each attribute index to its typed setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // value is cast to the attribute's declared type, so a value of another type fails with
    // ClassCastException before anything is set. Every case returns, so the default branch is
    // reached only for unknown indexes.
    switch (index)
    {
      case ROLENAME:
        setRoleName((String)value);
        return;
      case REGREQUESTID:
        setRegRequestId((oracle.jbo.domain.Number)value);
        return;
      case STATUSCODE:
        setStatusCode((String)value);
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
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
}
