/*
 * Controller for a page where the user picks a responsibility from a required poplist and submits
 * it with a Go button. processRequest builds a header holding the poplist, which is bound to the
 * view object from getSelectRespVO, and places the button at the poplist's end. Each option's
 * value is a "securityGroupId:respId:respApplId" string; processFormRequest splits it back,
 * validates the parts, switches the transaction's responsibility and redirects to the decrypted
 * goToUrl. The session value FND_USER_RESPS_SELECT_RESP, when present, supplies the rows instead
 * of a query, and it is removed after a successful switch.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.jbo.Row;

public class OASelectResponsibilityCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: OASelectResponsibilityCO.java 120.1 2005/06/03 07:31:21 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Controller implementation for the select responsibility page

  /**
   * Builds the responsibility selection page.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The root bean of this page must be an OAPageLayoutBean, or the cast throws.
    OAPageLayoutBean page = (OAPageLayoutBean)webBean;

    // Create the header.
    OAHeaderBean headerBean = (OAHeaderBean) createWebBean(pageContext, "HEADER", null, "SelectRespHeader");

    // Header text comes from the FND message SELECT_RESP.
    headerBean.setText(pageContext, pageContext.getMessage("FND", "SELECT_RESP", null));
    page.addIndexedChild(headerBean);

    // Get the Responsibility VO, already filled with all
    // responsibility for the current user account.

    OAViewObject selectRespVO = getSelectRespVO(pageContext);

    // Create the responsibility selection bean
    OAMessageChoiceBean listBean = (OAMessageChoiceBean) createWebBean( pageContext,
                                                                        "MESSAGE_POPLIST", 
                                                                        null,
                                                                        "SelectRespPicklist" );

    // Name is what the user sees; Code, the colon-joined id string, is what is submitted under
    // "SelectRespPicklist" and parsed on submit.
    listBean.setRequired("yes");
    listBean.setListDisplayAttribute("Name");
    listBean.setListValueAttribute("Code");
    listBean.setListViewObject(pageContext, selectRespVO);
    headerBean.addIndexedChild(listBean);

    // Create the go button in the same page
    OASubmitButtonBean button = (OASubmitButtonBean) createWebBean(pageContext, "BUTTON_SUBMIT", null, "GoButton");

    button.setText(pageContext.getMessage("FND", "CUSTOM_GO_BUTTON", null));

    // The button is named "GoButton", the parameter whose presence processFormRequest checks
    // before doing anything.
    listBean.setEnd(button);
  }

  
  /**
   * Called to process a form submit on this page.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Submits not caused by the Go button return without reading the selection.
    if ( pageContext.getParameter("GoButton") == null )
    {
      // We are not processing any data
      return;
    }

    String concateRespName = pageContext.getParameter("SelectRespPicklist");

    // A missing or empty selection falls to the else branch and raises PICK_VALID_RESPONSIBILITY.
    if ( (concateRespName != null) &&
         !("".equals(concateRespName)) )
    {
      // Trace for "0:50123:101": the security group is "0", the remainder is "50123:101", respId
      // is "50123" and respApplId is "101". With fewer than two colons, indexOf returns -1 and
      // substring(0, -1) throws StringIndexOutOfBoundsException.
      String respSecGrpId = concateRespName.substring(0,concateRespName.indexOf(':'));
      concateRespName = concateRespName.substring(concateRespName.indexOf(':')+1,concateRespName.length());
      String respId = concateRespName.substring(0,concateRespName.indexOf(':'));
      concateRespName = concateRespName.substring(concateRespName.indexOf(':')+1,concateRespName.length());
      String respApplId = concateRespName;

      // Rejects any empty part, a respId of -1 or 0, and a respApplId of -1; the security group is
      // checked only for emptiness. Non-numeric ids that pass here make Integer.parseInt below
      // throw NumberFormatException.
      if ( (respId == null) ||
           "".equals(respId)||
           (respSecGrpId == null) ||
           "".equals(respSecGrpId) ||
           (respApplId== null) ||
           "".equals(respApplId) ||
           ("-1".equals(respId) ||
            "0".equals(respId)||
            "-1".equals(respApplId)) )
      {
        throw new OAException("FND", "PICK_VALID_RESPONSIBILITY");
      }

      // set the new responsibility values...
      pageContext.getRootApplicationModule().getOADBTransaction().
                                     changeResponsibility(Integer.parseInt(respId),
                                                          Integer.parseInt(respApplId));

      // The responsibility has already been changed before goToUrl is checked, so a missing URL
      // raises UNEXPECTED_ILLEGAL_ACCESS after the switch.
      String goToUrl = pageContext.getParameter("goToUrl");

      if ( (goToUrl == null) ||
           "".equals(goToUrl) )
      {
        throw new OAException("FND","UNEXPECTED_ILLEGAL_ACCESS");
      }

      // Remove the session value.. Do not keep the previous one around.
      pageContext.removeSessionValue("FND_USER_RESPS_SELECT_RESP");
      // The session list is dropped before redirecting, so the next getSelectRespVO call runs the
      // query path. The redirect target is decrypted, so goToUrl must arrive in encrypted form.
      pageContext.redirectImmediately(pageContext.decrypt(goToUrl));
    }
    else
    {
      throw new OAException("FND", "PICK_VALID_RESPONSIBILITY");
    }
  }

  /**
   * Returns the VO filled with all responsibilities of the user.
   */
  private OAViewObject getSelectRespVO(OAPageContext pageContext)
  {
    // Both view objects are looked up and created on the root application module, so they persist
    // there between requests.
    OAApplicationModule am = pageContext.getRootApplicationModule();

    OAViewObject selectRespVO = null;

    // Lets try the session cached value, if a vector exist, create the
    // transient VO.

    Vector respData = (Vector)pageContext.getSessionValue("FND_USER_RESPS_SELECT_RESP");

    // The cached data is a Vector of Hashtables, each with ids stored as Long and a name under
    // RESP_NAME.
    if ( respData != null )
    {
      selectRespVO = (OAViewObject)am.findViewObject("OASelectRespDynamicVO");

      // The dynamic view object is built only once per application module and found by name
      // afterwards.
      if ( selectRespVO == null )
      {
        OAViewDef selectRespVODef = am.getOADBTransaction().createViewDef();

        ((OAViewDefImpl)selectRespVODef).setFullName("OASelectRespVoDef");

        // The definition gets two transient String attributes, Code and Name, matching the
        // poplist's value and display attributes.
        selectRespVODef.setViewObjectClass("oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl");
        selectRespVODef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");

        selectRespVODef.addTransientAttrDef("Code","java.lang.String",
                                           "",
                                           true,
                                            (byte) 2);

        selectRespVODef.addTransientAttrDef("Name","java.lang.String",
                                           "",
                                           true,
                                            (byte) 2);

        selectRespVO = 
          (OAViewObject)((OAApplicationModuleImpl)am).createViewObject( "OASelectRespDynamicVO", 
                                                                        selectRespVODef );
      }

      ((OAViewObjectImpl)selectRespVO).setMaxFetchSize(0);

      // Clearing the cache drops rows from an earlier build so the list is not duplicated on a
      // later request.
      selectRespVO.clearCache();

      int size = respData.size();

      Hashtable record;

      String secGrptId = null;
      String respId = null;
      String respApplId = null;

      // Null entries in the vector are skipped and get no row.
      for ( int i = 0; i < size; i++ )
      {
        record = (Hashtable)respData.elementAt(i);

        if ( record != null )
        {          
          // create a VO record
          Row voRecord = (Row)selectRespVO.createRow();

          String concatenatedValue;
          Long number;
          
          // A missing id becomes an empty string, giving a value such as ":50123:101";
          // processFormRequest rejects such a value because a part is empty.
          number = (Long)record.get(SECURITY_GROUP_ID.toString());
          secGrptId = number != null ? number.toString() : "";
          number = (Long)record.get(RESPONSIBILITY_ID.toString());
          respId = number != null ? number.toString() : "";
          number = (Long)record.get(RESPONSIBILITY_APP_ID.toString());
          respApplId = number != null ? number.toString() : "";
          
          concatenatedValue = secGrptId+":"+respId+":"+respApplId;

          voRecord.setAttribute("Code",concatenatedValue);
          voRecord.setAttribute("Name",
                                (String)record.get(RESP_NAME.toString()) );
          ((OAViewObjectImpl)selectRespVO).getDefaultRowSet().insertRowAt(i,voRecord);
        }
      }

      // reset the VO to display all the rows inserted above
      ((OAViewObjectImpl)selectRespVO).setQuery(null);
    }
    else
    {
      // There is no cached data, lets execute the query that
      // will get all the list based on the user account.

      selectRespVO = (OAViewObject)am.findViewObject("OASelectRespVO");

      // The query-based view object is also created once per application module and reused.
      if ( selectRespVO == null )
      {
        selectRespVO = 
          (OAViewObject)am.createViewObject("OASelectRespVO",
                                            "oracle.apps.fnd.framework.server.OASelectRespVO");
      }

      // This view object needs the user id as its parameter.

      // Reset the parameters
      selectRespVO.setWhereClauseParams(null);

      // Bind values were cleared just above; the only bind, index 0, is the current user id, and
      // executeQuery then reloads the rows for that user.
      selectRespVO.setWhereClauseParam(0, new oracle.jbo.domain.Number(pageContext.getUserId()));

      selectRespVO.executeQuery();
    }

    return selectRespVO;
  }

}
