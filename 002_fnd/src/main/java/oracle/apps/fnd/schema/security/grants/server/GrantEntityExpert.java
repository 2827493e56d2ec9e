/*
 * Answers existence and lookup questions for grant data by running small validation view objects
 * held in one GrantVAM application module per database transaction. Most methods get their view
 * object by name through getValidationVO, bind the caller's value with that VO's initQuery, and
 * then test for any row, read a column of the first row, or throw an OAException. The view objects
 * are shared, so each call rebinds and requeries, replacing whatever rows an earlier call left.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAEntityExpert;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;

public class GrantEntityExpert extends OAEntityExpert
{
  public static final String RCS_ID = "$Header: GrantEntityExpert.java 120.1 2006/04/29 05:12:03 dwalker noship $";
  /**
   * Evaluated once when the class loads, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: GrantEntityExpert.java 120.1 2006/04/29 05:12:03 dwalker noship $", "oracle.apps.fnd.schema.security.grants.server");

  public GrantEntityExpert()
  {
  }


  /**
   * Reads column 0 of the first row of ValSysDateVO with no bind value set; unlike getGrantGuid,
   * the cache is left in place.
   */
  public Date getSysDate()
  {
      Date sysdate = null;
      OAViewObject vo = getValidationVO("ValSysDateVO");
      sysdate = (Date)vo.first().getAttribute(0);
      return sysdate;
  }
  
  public Raw getGrantGuid()
  {
      Raw grantGuid = null;
      OAViewObject vo = getValidationVO("ValGrantIdVO");
      grantGuid = (Raw)vo.first().getAttribute(0);
      // Drop the cached row so the next call queries a new guid
      vo.clearCache();
      return grantGuid;
  }

  /**
   * True when the query for the key yields at least one row; hasNext is tested right after
   * initQuery, so it sees only the fresh result.
   */
  public boolean isGranteeKeyValid(String grnteKey)
  {
      boolean isValid = false;
      ValGranteeKeyVOImpl vo = (ValGranteeKeyVOImpl) getValidationVO("ValGranteeKeyVO");
      vo.initQuery(grnteKey);
      if (vo.hasNext())
        isValid = true;
      return isValid;
  }

  public boolean isMenuIdValid(oracle.jbo.domain.Number menuId)
  {
      boolean isValid = false;
      ValMenuIdVOImpl vo = (ValMenuIdVOImpl) getValidationVO("ValMenuIdVO");
      vo.initQuery(menuId);
      if (vo.hasNext())
        isValid = true;
      return isValid;
  }

  /**
   * Expects an id that matches a row, as isMenuIdValid checks; the name comes from column 1 of the
   * first row of that same view object.
   */
  public String getMenuName(oracle.jbo.domain.Number menuId)
  {
      String menuName = null;
      ValMenuIdVOImpl vo = (ValMenuIdVOImpl) getValidationVO("ValMenuIdVO");
      vo.initQuery(menuId);
      menuName = (String)vo.first().getAttribute(1);
      return menuName;
  }

  public boolean isOrganizationIdValid(oracle.jbo.domain.Number orgId)
  {
      boolean isValid = false;
      ValOrganizationIdVOImpl vo = (ValOrganizationIdVOImpl) getValidationVO("ValOrganizationIdVO");
      vo.initQuery(orgId);
      if (vo.hasNext())
        isValid = true;
      return isValid;
  }
  
  /**
   * Same precondition as getMenuName; column 1 of ValOrganizationIdVO holds the name.
   */
  public String getOrganizationName(oracle.jbo.domain.Number orgId)
  {
      String orgName = null;
      ValOrganizationIdVOImpl vo = (ValOrganizationIdVOImpl) getValidationVO("ValOrganizationIdVO");
      vo.initQuery(orgId);
      orgName = (String)vo.first().getAttribute(1);
      return orgName;
  }

  public boolean isResponsibilityIdValid(oracle.jbo.domain.Number respId)
  {
      boolean isValid = false;
      ValResponsibilityIdVOImpl vo = (ValResponsibilityIdVOImpl) getValidationVO("ValResponsibilityIdVO");
      vo.initQuery(respId);
      if (vo.hasNext())
        isValid = true;
      return isValid;
  }
  
  public String getResponsibilityName(oracle.jbo.domain.Number respId)
  {
      String respName = null;
      ValResponsibilityIdVOImpl vo = (ValResponsibilityIdVOImpl) getValidationVO("ValResponsibilityIdVO");
      vo.initQuery(respId);
      respName = (String)vo.first().getAttribute(1);
      return respName;
  }

  /**
   * Runs the same responsibility query as getResponsibilityName but reads column 2, so asking for
   * both values queries twice for one id.
   */
  public String getApplicationShortName(oracle.jbo.domain.Number respId)
  {
      String appShortName = null;
      ValResponsibilityIdVOImpl vo = (ValResponsibilityIdVOImpl) getValidationVO("ValResponsibilityIdVO");
      vo.initQuery(respId);
      appShortName = (String)vo.first().getAttribute(2);
      return appShortName;
  }

  public boolean isObjectIdValid(oracle.jbo.domain.Number objId)
  {
      boolean isValid = false;
      ValObjectIdVOImpl vo = (ValObjectIdVOImpl) getValidationVO("ValObjectIdVO");
      vo.initQuery(objId);
      if (vo.hasNext())
        isValid = true;
      return isValid;
  }

  public boolean isInstanceSetIdValid(oracle.jbo.domain.Number instSetId)
  {
      boolean isValid = false;
      ValObjectInstanceSetIdVOImpl vo = (ValObjectInstanceSetIdVOImpl) getValidationVO("ValObjectInstanceSetIdVO");
      vo.initQuery(instSetId);
      if (vo.hasNext())
        isValid = true;
      return isValid;
  }
  
  /**
   * Reports failure by throwing: no matching row raises the FND message
   * FND_GRANTS_GNT_USER_INVALID, and a match returns normally.
   */
  public void validateUserName(String usr)
  {
    ValUserNameVOImpl vo = (ValUserNameVOImpl) getValidationVO("ValUserNameVO");
    vo.initQuery(usr);
    if (!vo.hasNext())
    {
      throw new OAException("FND", "FND_GRANTS_GNT_USER_INVALID");
    }
  }

  /**
   * Same pattern as validateUserName, with the group message.
   */
  public void validateGroupName(String grpName)
  {
    ValGroupNameVOImpl vo = (ValGroupNameVOImpl) getValidationVO("ValGroupNameVO");
    vo.initQuery(grpName);
    if (!vo.hasNext())
    {
      throw new OAException("FND", "FND_GRANTS_GNT_GRP_INVALID");
    }
  }

  /**
   * The casts here and in the callers hold only if the instance registered under viewObjName in
   * GrantVAM is of that class; otherwise a ClassCastException follows.
   */
  public OAViewObject getValidationVO(String viewObjName)
  {
    return (OAViewObject)getGrantVAM().findViewObject(viewObjName);
  }

  // Reuses the validation AM of the transaction, creating it on first use
  public OAApplicationModule getGrantVAM()
  {
     OAApplicationModule amRef =
           (OAApplicationModule)getOADBTransaction().findApplicationModule("GrantVAM");
     // The instance name passed to createApplicationModule must equal the one looked up above, so
     // later calls in the transaction find this module instead of creating another.
     if( amRef == null )
       amRef = (OAApplicationModule)getOADBTransaction().createApplicationModule("GrantVAM","oracle.apps.fnd.schema.security.grants.server.GrantVAM");
     return amRef;
  }

}
