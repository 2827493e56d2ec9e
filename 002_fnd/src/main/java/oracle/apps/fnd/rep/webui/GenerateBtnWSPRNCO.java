/*
 * Drives the Generate, Regenerate and Log buttons of a region for the interface whose id is stored
 * as a string in the InterfaceId session value. On render, a service status of G from IrepUtil
 * shows a disabled Regenerate with an informational message; otherwise only the button that
 * matches whether a WSDL exists is shown. On submit of either button, the ISGENERATED value for
 * the id is removed from the root module. IrepUtil.generateWSPWSDL then runs unless the status is
 * already G, after which a confirmation naming the interface is posted and the page reloads.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

public class GenerateBtnWSPRNCO extends OAControllerImpl
{
    public static final String RCS_ID =
    "$Header: GenerateBtnWSPRNCO.java 120.3 2010/05/18 10:55:46 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
     * Returns a row either for a SITE-category service detail of this class with function id -1
     * and a log level other than -1 or 0, or for a SITE category whose own log level is other than
     * -1 or 0. Because of the UNION, site-wide logging alone is enough to enable the Log button.
     */
    public static final String LOG_QUERY_STRING =
                    "SELECT 1 FROM FND_SOA_LOG_SERVICE_DETAILS "
                    +"WHERE CLASS_ID = TO_NUMBER(:1) "
                    +"AND LOG_LEVEL NOT IN (-1,0) "
                    +"AND FUNCTION_ID = -1 "
                    +"AND CATEGORY_ID IN (SELECT CATEGORY_ID FROM "
                    +"FND_SOA_LOG_CATEGORY WHERE CATEGORY = 'SITE') "
                    +"UNION "
                    +"SELECT 1 FROM FND_SOA_LOG_CATEGORY WHERE LOG_LEVEL "
                    +"NOT IN (-1,0) "
                    +"AND  CATEGORY = 'SITE'";
    public GenerateBtnWSPRNCO() {
    }
    
    
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
      super.processRequest(pageContext, webBean);
      final OASubmitButtonBean generate = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");
      final OASubmitButtonBean regenerate = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Regenerate");
      int intfcId;
      try
      {
          // parseInt throws for null as well as for non-numeric text, so a missing id fails with
          // the same message.
          intfcId = Integer.parseInt((String)pageContext.getSessionValue("InterfaceId"));
      }
      catch (Exception e)
      {
        throw new OAException("Interface id is not numeric.");
      }

      // Both lookups run before branching, but isWSGenerated is only consulted when the status is
      // not G.
      boolean isWSGenerated = IrepUtil.isWSDLGenerated(pageContext, intfcId, "WEBSERVICEDOC");
      String svcStatus = IrepUtil.getServiceStatus(pageContext, intfcId,"GENERATED","SOAPSERVICEDOC");
      // A G status takes precedence over the generated check: Generate is hidden, and Regenerate
      // is shown but disabled, with its label replaced by the status message text.
      if ("G".equalsIgnoreCase(svcStatus))
      {
        generate.setRendered(false);
        regenerate.setRendered(true);
        regenerate.setDisabled(true);
        regenerate.setText(pageContext.getMessage("FND","IREP_SOA_SERVICE_STATUS_GEN",null));
        pageContext.putDialogMessage(new OAException("FND","IREP_SOA_SERVICE_CANNOTBE_GEN",null,OAException.INFORMATION ,null));
      }
      else
      {
          // Exactly one button stays rendered on this path: Regenerate when the WEBSERVICEDOC WSDL
          // is reported as generated, Generate otherwise.
          if (isWSGenerated)
          {
            generate.setRendered(false);
          }
          else
          {
            regenerate.setRendered(false);
          }
      }
        // Log button

        OAButtonBean logBtn =  (OAButtonBean)webBean.findIndexedChildRecursive("Log");
        String instanceId = new Integer(intfcId).toString();
        // The Log button keeps its destination only when the query finds a row; otherwise it is
        // removed from the page.
        if (IrepUtil.isLogEnabled(pageContext,LOG_QUERY_STRING,"LogEnabledVO",new Integer(intfcId).toString()))
        {
            final String logDest = "OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG&retainAM=Y&instanceId="+instanceId;
            logBtn.setDestination(logDest);
        }
        else
        {
            logBtn.setRendered(false);
        }
    }
    
    
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
    {
        super.processFormRequest(pageContext, webBean);
        // Each parameter is non-null only when its own button submitted the form, so Generate and
        // Regenerate share this single path.
        String action = pageContext.getParameter("Generate");
        String reOP = pageContext.getParameter("Regenerate");
        if (action != null || reOP != null)
        {
          final String intfcIdStr = (String)pageContext.getSessionValue("InterfaceId");
          int intfcId;
          try
          {
              intfcId = Integer.parseInt(intfcIdStr);
          }
          catch (Exception e)
          {
            throw new OAException("Interface id is not numeric.");
          }
          // The diagnostic string is built only when statement-level logging is on.
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics(this, "Calling IrepUtil.generateWSDL for Class ID " + intfcIdStr, OAFwkConstants.STATEMENT);
          }
          IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
          // Removes the per-interface key from the root module, for example ISGENERATED42 for id
          // 42, before the status is checked.
          am.removeValue("ISGENERATED" + Integer.toString(intfcId));
          String svcStatus = IrepUtil.getServiceStatus(pageContext, intfcId,"GENERATED","WEBSERVICEDOC");
          // When the status is already G, no generation runs and the page reloads at once without
          // a confirmation message.
          if ("G".equalsIgnoreCase(svcStatus))
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
          else
          {
            IrepUtil.generateWSPWSDL(pageContext, intfcId);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics(this, "Successfully executed IrepUtil.generateWSDL for Class ID " + intfcIdStr, OAFwkConstants.STATEMENT);
          }
          final OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl) pageContext.getRootApplicationModule( );
          final InterfaceDetailsUIVOImpl interfaceDetailsVO = (InterfaceDetailsUIVOImpl) rootAM.findViewObject("InterfaceDetailsUIVO");

          // Generation has already run at this point, so returning here skips only the
          // confirmation and the reload.
          if (!interfaceDetailsVO.isExecuted())
          {
          // This should NEVER happen
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
          }

          // The first row's display name fills the INTERFACENAME token of the
          // IREP_CONFIRM_GENERATE message.
          final InterfaceDetailsUIVORowImpl currentRowDetails = (InterfaceDetailsUIVORowImpl) interfaceDetailsVO.first();
          final String interfaceName = currentRowDetails.getDisplayName();

          final MessageToken[] tokens = {new MessageToken("INTERFACENAME", interfaceName)};

          pageContext.putDialogMessage(new OAException("FND", "IREP_CONFIRM_GENERATE", tokens, OAException.CONFIRMATION, null));
            // Reloads the current page right away with the application module retained, so this is
            // the last step of the submit.
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
          }
        }
    }
}
