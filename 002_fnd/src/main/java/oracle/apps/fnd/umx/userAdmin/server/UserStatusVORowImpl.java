/*
 * Row class for the user status view object. Each attribute (user id, start date, end date, status
 * code) is read and written by a fixed index through getAttributeInternal and
 * setAttributeInternal. The two accessor hooks map an index to the typed getter or setter, and any
 * other index is passed to the parent class. getFNDUserEO exposes the row's first entity usage
 * cast to FNDUserEOImpl.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: UserStatusVORowImpl
// ---------------------------------------------------------------------

public class UserStatusVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute positions: getAttributeInternal, setAttributeInternal and both switch statements use
   * them as indexes, so they must follow the attribute order of the view definition.
   */
  protected final static int USERID        = 0;
  protected final static int STARTDATE     = 1;
  protected final static int ENDDATE       = 2;
  protected final static int STATUSCODE    = 3;
 public static final String RCS_ID="$Header: UserStatusVORowImpl.java 120.0 2005/05/07 12:22:13 builder noship $";
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove).
   */
  public UserStatusVORowImpl()
  {
  }

  /**
   * Gets entity object with key FndUserEO.
   */
  public FNDUserEOImpl getFNDUserEO()
  {
    // Entity usage 0 is the row's first entity; the cast throws ClassCastException if that entity
    // is of another class.
    return (FNDUserEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for UserId using the alias name UserId
   */
  public Number getUserId()
  {
    // Returns the value held at USERID cast to Number, or null when the attribute is unset.
    return (Number)getAttributeInternal(USERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for UserId using the
   * alias name UserId
   */
  public void setUserId(Number value)
  {
    setAttributeInternal(USERID, value);
  }

  /**
   * Gets the attribute value for StartDate using the alias name StartDate
   */
  public Date getStartDate()
  {
      return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for StartDate using the
   * alias name StartDate
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for EndDate using the alias name EndDate
   */
  public Date getEndDate()
  {
     return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for EndDate using the
   * alias name EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for StatusCode using the alias name StatusCode
   */
  public String getStatusCode()
  {
    return (String)getAttributeInternal(STATUSCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for StatusCode using the
   * alias name StatusCode
   */
  public void setStatusCode(String value)
  {
    setAttributeInternal(STATUSCODE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Index-based access is routed to the typed getters. The default case hands indexes this class
    // does not define to the parent class.
    switch (index)
    {
      case USERID:
        return getUserId();
      case STARTDATE:
        return getStartDate();
      case ENDDATE:
        return getEndDate();
      case STATUSCODE:
        return getStatusCode();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
      case USERID:
        // Each value is cast to its attribute's type. A value of the wrong class throws
        // ClassCastException, which the declared throws Exception lets propagate.
        setUserId((Number)value);
        return;
      case STARTDATE:
        setStartDate((Date)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case STATUSCODE:
        setStatusCode((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
