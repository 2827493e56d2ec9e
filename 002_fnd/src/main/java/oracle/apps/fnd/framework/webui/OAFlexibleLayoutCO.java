package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.mds.MDSUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
* This controller is used to provide behavior for the flexibleLayout WebBean
***/

public class OAFlexibleLayoutCO  extends OAControllerImpl
{
  public static final String RCS_ID = 
         "$Header: OAFlexibleLayoutCO.java 120.2 2010/10/27 09:34:12 dev1 ship $";
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

 
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  /**
   * Runs the portal event first; if it stored a new value, the event parameter is dropped and the
   * page is forwarded to itself so it renders with the stored state. The superclass handler runs
   * in either case.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(
           this,
           "OAFlexibleLayoutCO.processFormRequest webBeanID=" + webBean.getID(),
           OAFwkConstants.PROCEDURE);
    }
    if (processEvent(pageContext, webBean))
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "OAFlexibleLayoutCO.processFormRequest processEvent successful",OAFwkConstants.STATEMENT);
      HashMap parms = new HashMap(1);
      parms.put("PersonalizationParam", "PersonalizationParamUser");
      // Removed before forwarding so the event is not carried into the forwarded request.
      pageContext.removeParameter("portalEvent");
      pageContext.setForwardURLToCurrentPage(parms, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    super.processFormRequest(pageContext, webBean);
  }

/**
 * Handles the portal event named in the request.
 * Returns true if the event changed a stored attribute.
 */
  private boolean processEvent(OAPageContext pageContext,OAWebBean webBean)
  {

    boolean eventProcessed = false;

    // A missing or blank event name means there is nothing to do, and false is returned.
    String eventName = pageContext.getParameter("portalEvent");
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
      pageContext.writeDiagnostics(this,
                                   "OAFlexibleLayoutCO.processEvent  eventName="+eventName,
                                   OAFwkConstants.STATEMENT);
 
    if (eventName == null || eventName.trim().equals(""))
      return eventProcessed;

    String webBeanId = webBean.getID();

    // We need the doc ref to store the disclosure status of a layout bean,
    // so return if the doc ref is not set (we can only handle disclosed events for now )
    String docRef = (String)webBean.getAttributeValue(FlexibleLayoutConstants.BASE_DOC_REF_ATTR);
    if (docRef == null)
    {
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
         pageContext.writeDiagnostics(this,
                                      "OAFlexibleContentCO.processEvent doc ref is null, so returning",
                                      OAFwkConstants.STATEMENT);
       return eventProcessed;
    }

    // E.g  flexibleLayoutDisclosedEvent - this means somebody disclosed/collapsed
    // the flexbible layout.
    if (eventName.equals("flexibleLayoutDisclosedEvent"))
    {
      String disclosedAttributeName   = "disclosed";
      // Request parameter names follow flexibleLayout.<bean ID>.disclosed; for a bean ID of
      // region1 this reads flexibleLayout.region1.disclosed.
      String disclosedAttributeRefStr = "flexibleLayout." + webBeanId + "." + disclosedAttributeName;

      String disclosedVal=pageContext.getParameter(disclosedAttributeRefStr);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
        pageContext.writeDiagnostics(this,
                                     "OAFlexibleLayoutCO.processEvent disclosedVal="+disclosedVal,
                                     OAFwkConstants.STATEMENT);
      // A missing or blank value stores nothing and leaves the result false; any other string is
      // stored unchanged.
      if (disclosedVal != null && !disclosedVal.trim().equals(""))
      {
        // Store the disclosed state as a string attribute of this bean
        MDSUtils.storeAttributeValue(pageContext,
                                     docRef,
                                     webBeanId,
                                     disclosedAttributeName,
                                     disclosedVal);

        eventProcessed =  true;
      }
    }

    return eventProcessed;
  }
}
