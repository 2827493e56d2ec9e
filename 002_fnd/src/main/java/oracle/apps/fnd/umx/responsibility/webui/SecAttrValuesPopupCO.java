package oracle.apps.fnd.umx.responsibility.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableFooterBean;

/**
 * Controller for the popup listing a responsibility's values for one security attribute. It shows
 * one value column chosen by datatype, and hides the editing controls when the session UpdateMode
 * is "No".
 */
public class SecAttrValuesPopupCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: SecAttrValuesPopupCO.java 120.0.12020000.1 2014/12/24 11:16:08 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   *
   *    Performs region initialization. This method is invoked during page initialization and is intended for
   *    developers to override to perform region specific initialization at the controller level.
   *    Override this method to do any initialization specific to an individual page controller.
   *
   *
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);        

    // get the responsibility id and application id from the session

    String RespId = (String)pageContext.getSessionValue("RespID");
    String ApplId = (String)pageContext.getSessionValue("ApplID");

    // get the security attribute code from the query string

    String SecAttrCode = pageContext.getParameter("AttrCode");

    // get the security attribute application id from the query string

    String SecAttrAppId = pageContext.getParameter("AttrAppId");

    // get the datatype of the security attribute

    String Datatype = pageContext.getParameter("Datatype");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // query the results table of security attribute values

    am.invokeMethod("getAkRespSecAttrValues",
        new Serializable[]{RespId,ApplId,SecAttrCode,SecAttrAppId});

    // get instance of the table bean and the columns bean from the page layout

    OAAdvancedTableBean oaatb = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("SecAttrValueResult");
    OAColumnBean cb = null;

    // display the appropriate column depending on datatype

    if ("VARCHAR2".equals(Datatype))
    {
      cb = (OAColumnBean)oaatb.findIndexedChildRecursive("VarcharValuesCol");
    }
    else if ("DATE".equals(Datatype) || "DATETIME".equals(Datatype))
    {
       cb = (OAColumnBean)oaatb.findIndexedChildRecursive("DateValuesCol");
    }
    else
    {
      cb = (OAColumnBean)oaatb.findIndexedChildRecursive("NumberValuesCol");
    }

    // Only the chosen column is switched on here. The other value columns keep whatever rendered
    // state the page gives them.
    cb.setRendered(true);

    // if the user does not have responsibility update mode privilege,
    // hide the "Add Another Row" link, the "Remove" column, and the
    // "Save" button

    if ("No".equals((String)pageContext.getSessionValue("UpdateMode")))
    {
      DisableUpdateMode(webBean);
    }
  }

  /**
   *
   * 
   *    Performs page initialization specific to a form submission. This method is invoked when any Apply,
   *    Submit, or Go button is invoked on the page. Override this method to do any initialization
   *    specific to an individual page controller.
   *
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // changes are only processed when the user has responsibility
    // update mode privilege

    if ("No".equals((String)pageContext.getSessionValue("UpdateMode")))
    {
      // Returning here skips every event below, so no add, remove or save happens without update
      // privilege.
      return;
    }

    // get the responsibility id and application id from the session

    String RespId = (String)pageContext.getSessionValue("RespID");
    String ApplId = (String)pageContext.getSessionValue("ApplID");

    // get the security attribute code from the query string

    String SecAttrCode = pageContext.getParameter("AttrCode");

    // get the security attribute application id from the query string

    String SecAttrAppId = pageContext.getParameter("AttrAppId");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // get the results table

    OAAdvancedTableBean oaatb = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("SecAttrValueResult");

    String eventSourceName = oaatb.getName();

    // if the "Add Another Row" link was pressed, create a new record

    if (eventSourceName.equals(pageContext.getParameter("source")) &&
        "addRows".equals(pageContext.getParameter("event")))
    {
      am.invokeMethod("CreateSecAttrValue", new Serializable[]{RespId, ApplId, SecAttrCode, SecAttrAppId});
    }

    // if a Remove button was pressed, remove the selected row from the VO

    if ("SecAttrValueRemoveEvent".equals(pageContext.getParameter("event")))
    {
      // All three value lists are passed on, possibly null; the module method decides which one
      // applies.
      String varcharParams = pageContext.getParameter("VarParams");

      String numParams = pageContext.getParameter("NumParams");

      String dateParams = pageContext.getParameter("DateParams");

      am.invokeMethod("RemoveSecAttrValue", new Serializable[]{varcharParams, numParams, dateParams});
    }

    // if the user clicks the "Save" button, apply changes to the database

    if ("SaveAndCommit".equals(pageContext.getParameter("event")))
    {
      // Only the Save event invokes apply; add and remove just call the module's own methods.
      am.invokeMethod("apply");
    }

  }

  // hide the "Add Another Row" link, the "Delete" column, and the "Save" button,
  // thereby disabling update mode;
  // this method is called if the user does not have responsibility update privilege

  public void DisableUpdateMode(OAWebBean webBean)
  {
    // hide the "Add Another Row" link, the "Delete" column

    OAAdvancedTableBean oaatb = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("SecAttrValueResult");

    OAColumnBean cb = (OAColumnBean)oaatb.findIndexedChildRecursive("RemoveCol");

    cb.setRendered(false);

    OATableFooterBean footer = (OATableFooterBean)oaatb.getFooter();

    // The whole footer is hidden, not just the link, so anything else placed in the footer
    // disappears too.
    footer.setRendered(false);

    // hide the "Save" button

    OARowLayoutBean oarlb = (OARowLayoutBean)webBean.findIndexedChildRecursive("SaveButtonRow");

    oarlb.setRendered(false);
  }

}
