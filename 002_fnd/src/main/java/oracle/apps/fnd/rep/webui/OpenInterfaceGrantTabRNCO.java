/*
 * Controls the grants tab of an open interface, where rows of OpenInterfaceGrantsVO can be
 * selected and sent to the create-grant or revoke-grants page. processRequest loads that view
 * object for the InterfaceId session value. It renders the selection column and the grant column
 * only when three checks pass: the service is enabled for the class type, PermissionsUtil allows
 * method grants, and the scope is PUBLIC. processFormRequest either opens the details of a used
 * table or calls handleGrants. handleGrants joins the FunctionIds of the selected rows into a
 * session string for the target page.
 */
package oracle.apps.fnd.rep.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.OpenInterfaceGrantsVOImpl;
import oracle.apps.fnd.rep.server.OpenInterfaceTablesVOImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * The Controller of OpenInterfaceGrantTabRN.xml - code for making the Selection row and deligate
 * page.
 * 
 */
public class OpenInterfaceGrantTabRNCO extends OAControllerImpl
{
  public static final String  RCS_ID                 = "$Header: OpenInterfaceGrantTabRNCO.java 120.0.12020000.3 2018/03/18 15:18:41 asmith noship $";
  public static final boolean RCS_ID_RECORDED;

  /**
   * @param pageContext Page Context being processed
   * @param webBean Bean for this Controller
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // InterfaceId is written to the session by the interface details page controller.
    final String sTempid = (String) pageContext.getSessionValue("InterfaceId");

    final OAApplicationModuleImpl appMod =
      (OAApplicationModuleImpl) pageContext.getApplicationModule(webBean);

    // The grants query is initialized before the details check, so it runs even when that check
    // returns early.
    appMod.invokeMethod("initOpenInterfaceGrantsVO", new Serializable[] { sTempid });

    final OAApplicationModuleImpl rootam =
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
    final InterfaceDetailsUIVOImpl idvo =
      (InterfaceDetailsUIVOImpl) rootam.findViewObject("InterfaceDetailsUIVO");

    // Guards both an unexecuted query and an empty result before the first row is cast.
    if (!idvo.isExecuted() || idvo.first() == null)
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    final InterfaceDetailsUIVORowImpl details = (InterfaceDetailsUIVORowImpl) idvo.first();
    final String ty = details.getClassType();
    final String scope = details.getScopeType();

    // All three conditions must hold; if any fails, both beans are explicitly set not to render.
    if (IrepUtil.isServiceEnabled(pageContext, ty) &&
        PermissionsUtil.performsMethodGrant(pageContext, rootam) &&
        "PUBLIC".equalsIgnoreCase(scope))
    {
      webBean.findChildRecursive("multipleSelection").setRendered(true);
      webBean.findChildRecursive("GrantCol").setRendered(true);
    }
    else
    {
      webBean.findChildRecursive("multipleSelection").setRendered(false);
      webBean.findChildRecursive("GrantCol").setRendered(false);
    }
  }

  /**
   * @param pageContext Page Context being processed
   * @param webBean Bean for this Controller
   */
  @Override
  @SuppressWarnings("ConstantConditions")
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    final OAApplicationModuleImpl rootam =
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
    final String event = pageContext.getParameter("event");

    // equalsIgnoreCase returns false for a null event, so a request without an event does nothing
    // here.
    if ("OpenInterfaceTableDetails".equalsIgnoreCase(event))
    {
      final OpenInterfaceTablesVOImpl vo =
        (OpenInterfaceTablesVOImpl) rootam.findViewObject("OpenInterfaceTablesVO");

      // check for SUBMIT_CP
      String tablesUsed = pageContext.getParameter("TableUsedParam"); 
      // Any TableUsedParam containing SUBMIT_CP reloads the interface details page at subtab index
      // 0 instead of opening an object page.
      if (tablesUsed != null && tablesUsed.contains("SUBMIT_CP"))
      {
        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/OpenInterfaceDetailsPG&OA_SubTabIdx=0", null,
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                       "Y");
      }
      else
      {
        pageContext.putParameter("TableViews", "tableviews");
        // Finds the first OpenInterfaceTablesVO row whose TableUsed equals the parameter and
        // forwards to that row's ObjectId.
        PageForwarderUtil.forwardToObjectDetailsPage((Number) vo
          .getFirstFilteredRow("TableUsed", pageContext.getParameter("TableUsedParam"))
          .getAttribute("ObjectId"), pageContext);
      }
    }
    else if ("CreateGrants".equalsIgnoreCase(event) || "RevokeGrants".equalsIgnoreCase(event))
    {
      handleGrants(pageContext, webBean, event);
    }
  }

  /**
   * ty is the event name, CreateGrants or RevokeGrants, and selects the list format.
   */
  private void handleGrants(OAPageContext pc, OAWebBean wb, String ty)
  {
    int rows = 0;
    String sWFMethodList = "";
    String sWFMethodNameList = "";

    final OAApplicationModuleImpl appmod =
      (OAApplicationModuleImpl) pc.getApplicationModule(wb);
    final OpenInterfaceGrantsVOImpl vo =
      (OpenInterfaceGrantsVOImpl) appmod.findViewObject("OpenInterfaceGrantsVO1");
    // An unlimited fetch size and a range size of -1 make getAllRowsInRange return every row, not
    // only the displayed page. The saved range size is restored after the loop.
    vo.setMaxFetchSize( -1);
    final int rangeSize = vo.getRangeSize();
    vo.setRangeSize( -1);

    for (Row row : vo.getAllRowsInRange())
    {
      if ("Y".equalsIgnoreCase((String) row.getAttribute("SelectFlag")))
      {
        // For example, selected rows with FunctionIds 101 and 205 and TableUsed A and B give a
        // create list of "101-1:205-1" and a name list of "'A', 'B'". For revoke the list is
        // "101,205".
        if ("CreateGrants".equalsIgnoreCase(ty))
        {
          // for API call with , sWF method list
          // with separator :
          if (rows != 0)
          {
            sWFMethodList += ":";
            sWFMethodNameList += ", ";
          }
          final Number m = (Number) row.getAttribute("FunctionId");
          // function id followed by -1
          final String iTableFlag = m + "-1";
          sWFMethodList += iTableFlag;
          sWFMethodNameList += "'" + row.getAttribute("TableUsed") + "'";
          rows++;
        }
        else
        {
          // for revoke call with , sWF method list
          // with separator ,
          if (rows != 0)
          {
            sWFMethodList += ",";
          }
          sWFMethodList += (Number) row.getAttribute("FunctionId");
          rows++;
        }
      }
    }//end row loop
    // Restored before the selection check, so the range size is back even when that check throws.
    vo.setRangeSize(rangeSize);

    // No row with SelectFlag Y raises IREP_NO_SELECTION and nothing is stored or forwarded.
    if (rows == 0)
    {
      throw new OAException("FND", "IREP_NO_SELECTION");
    }
    else if ("CreateGrants".equalsIgnoreCase(ty))
    {
      pc.putSessionValue("WFMethodList", sWFMethodList);
      pc.putSessionValue("WFMethodNameList", sWFMethodNameList);
      // The target page reads WFMethodList and WFMethodNameList from the session. The true
      // argument keeps the module.
      pc.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/CreateGrantPG", null,
                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                    "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else
    {
      // The revoke page gets only the ID list in the session, plus the fromOIT=Y URL parameter.
      final HashMap params = new HashMap();
      params.put("fromOIT", "Y");
      pc.putSessionValue("WFMethodList", sWFMethodList);
      pc.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/RevokeGrantsPG", null,
                                    OAWebBeanConstants.KEEP_MENU_CONTEXT, null, params, true,
                                    "Y", OAWebBeanConstants.IGNORE_MESSAGES);

    }

  }

  static
  {
    // Records the header string when the class loads.
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  }
}
