/*
 * Handles the footer's step navigation for the three-step access-request flow. Only a "goto" event
 * from UmxNavBean is acted on. The current selections are added to the cart on the root
 * application module, and the cart is counted. Any step other than 1 is refused while the cart is
 * empty. Steps 1 to 3 map to UMX_ART_FLOW1, 2 and 3 with their UmxEvent values, and any other step
 * raises UMX_ART_FLOW_ERROR.
 */
package oracle.apps.fnd.umx.accessRequest.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
* SUMMARY:
* ART footer controller component.
*/
public class ArtFooterCO extends OAControllerImpl
{
  /**
   * Prefix for the diagnostic module names used in processFormRequest.
   */
  private final String gClassName = "fnd.umx.ArtFooterCO";
  public static final String  RCS_ID="$Header: ArtFooterCO.java 120.0 2005/05/07 12:13:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * handle the initial page display & postback
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Nothing page-specific happens at render time; all of the footer's work is in
    // processFormRequest.
    super.processRequest(pageContext,webBean);
  }

  /**
   * handle the page submit
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String procName = null;
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
    procName = gClassName+".processFormRequest";
    pageContext.writeDiagnostics(
    procName+".begin",
    "Entering Method "+procName,
    OAFwkConstants.PROCEDURE);
    pageContext.writeDiagnostics(
    procName,
    "pageContext="+((pageContext==null)?"null":pageContext.toString()),
    OAFwkConstants.PROCEDURE);
    pageContext.writeDiagnostics(
    procName,
    "webBean="+((webBean==null)?"null":webBean.toString()),
    OAFwkConstants.PROCEDURE);
    }
    super.processFormRequest(pageContext, webBean);
      // Both conditions must hold, so a "goto" event from any other source is ignored.
      if ( "goto".equals(pageContext.getParameter("event")) && "UmxNavBean".equals(pageContext.getParameter("source")) ) 
      {
          OAApplicationModule am = pageContext.getRootApplicationModule();
          // The cart is updated before it is counted, so selections made on the current page count
          // toward the check below.
          am.invokeMethod("addToCart");

          Integer numOfItemsInCart = (Integer)am.invokeMethod("getNumberOfItemsInCart");
          // The target step comes from the value parameter; a missing or non-numeric value throws
          // NumberFormatException here.
          int step = Integer.parseInt(pageContext.getParameter("value"));
          HashMap parameters = new HashMap(2);

          // validate that there is at least 1 item in cart if we are not on step 1
          if ( numOfItemsInCart.intValue() == 0 &&
               step != 1 )
          {
                throw new OAException("FND",
                                      "UMX_ART_EMPTY_CART_ERROR");
          }

          // The step travels on as an Integer parameter alongside any UmxEvent set below.
          parameters.put("umxStep", new Integer(step));

          String forwardUrl = null;
          // use the requested step to determine where the shopping cart sends us to
          switch ( step )
          {
              case 1:
              {
                  forwardUrl = "UMX_ART_FLOW1";
                  break;
              }

              case 2:
              {
                  forwardUrl = "UMX_ART_FLOW2";
                  // Step 2 gets an empty UmxEvent; step 3 gets REVIEW; step 1 gets none.
                  parameters.put("UmxEvent","");
                  break;
              }

              case 3:
              {
                  forwardUrl = "UMX_ART_FLOW3";
                  parameters.put("UmxEvent","REVIEW");
                  break;
              }

              // For example, step 0 or 4 ends here with UMX_ART_FLOW_ERROR, and no forward is set.
              default:
              {
                  throw new OAException("FND",
                                        "UMX_ART_FLOW_ERROR");
              }
          }
        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        pageContext.writeDiagnostics(
        procName+".end",
        "Exiting Method "+procName,
        OAFwkConstants.PROCEDURE);
      }
          // The forward retains the application module, so the cart built up in earlier steps
          // carries over to the chosen page.
          pageContext.setForwardURL(forwardUrl,
                                    OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                    null,
                                    parameters,
                                    true, // Retain AM
                                    "N",
                                    OAWebBeanConstants.IGNORE_MESSAGES);
      }
        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
          pageContext.writeDiagnostics(procName+".end",
                                                     "Exiting Method "+procName,
                                                     OAFwkConstants.PROCEDURE);
        }
  }
}
