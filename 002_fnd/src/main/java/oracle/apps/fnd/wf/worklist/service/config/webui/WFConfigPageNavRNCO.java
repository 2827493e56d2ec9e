package oracle.apps.fnd.wf.worklist.service.config.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;

/**
 *  Controller for WFConfigNavRN region on all the WF Worklist Config steps.
 *  Upon clicking any links, user will navigate to the corresponding pages.
 *
 */
public class WFConfigPageNavRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: WFConfigPageNavRNCO.java 120.0.12020000.2 2013/04/06 14:38:49 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


/**
 * Region Controller implementation for processing a get request.
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OANavigationBarBean nav = (OANavigationBarBean)webBean.findChildRecursive(
                               "WFConfigNavRN");

    // A missing or non-numeric configStep parameter makes parseInt throw, so every step page must
    // be reached with a numeric configStep.
    int configStep = Integer.parseInt((pageContext.getParameter("configStep")));

    // The parsed step is set as the value of the navigation bar.
    nav.setValue(configStep);


    // Hide the submit button if not the last step.
    OASubmitButtonBean submit = (OASubmitButtonBean)webBean.findIndexedChildRecursive("submitButton");

    // A missing submitButton is reported with a named error here rather than failing later on
    // setRendered.
    if (submit == null)
    {
      MessageToken[] errTokens = { new MessageToken("OBJECT_NAME", "Submit")};
      throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", errTokens);
    }

    // Only step 3, the review page, keeps the submit button; steps 1 and 2 hide it.
    if (configStep != 3)
    {
      submit.setRendered(false);
    }
  }

/**
 * Region Controller implementation for processing a submit request.
 * @param pageContext
 * @param webBean
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Only a goto event raised by the WFConfigNavRN bar navigates; its value parameter carries the
    // step that was clicked.
    if ("goto".equals(pageContext.getParameter("event")) &&
        "WFConfigNavRN".equals(pageContext.getParameter("source")))
    {
      String targetPage = pageContext.getParameter("value");

      int configStep = (Integer.parseInt(targetPage));

      String destination = null;

      // Steps 1 to 3 map to the headers, regions and review pages; any other step number raises
      // the flow error.
      switch(configStep)
      {
        case 1 : destination = "/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigHeadersPG"; break;
        case 2 : destination = "/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigRegionsPG"; break;
        case 3 : destination = "/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigReviewPG"; break;
        default :
          throw new OAException("ICX", "FWK_TBX_T_EMP_FLOW_ERROR");
      }

      // The transientValues map stores the value of configStep, so that the
      // new page knows which step in the page navigation has been clicked.
      HashMap transientValues = new HashMap(2);
      transientValues.put("configStep", new Integer(configStep));

      // The application module is retained so the configuration in progress carries over from one
      // step page to the next.
      pageContext.setForwardURL("OA.jsp?page=" + destination,
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT, // menu saved
                                null,
                                transientValues,
                                Boolean.TRUE.booleanValue(), // retain am
                                "N", // do not add breadcrumb
                                (byte)99);

    }
    // Cancel is checked on every form request, whether or not a goto event was also handled above.
    if (pageContext.getParameter("cancelButton") != null)
    {
      // The dynamic objects are removed while the application module is still available, before
      // the forward that does not retain it.
      am.invokeMethod("removeDynamicBC4JObjects");
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigLandingPG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT, // menu saved
                                null,
                                null,
                                Boolean.FALSE.booleanValue(), // do not retain am
                                "N", // do not add breadcrumb
                                (byte)99);
    }

  }
}
