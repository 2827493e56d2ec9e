/*
 * Deletes a custom interface in two posts. The delete button checks the interface source and its
 * REST and SOAP service status, then either refuses with a message or redirects to a yes/no
 * warning dialog. The dialog's yes button posts back to this page, deletes the interface and
 * forwards to the repository home page. The interface id and name come from the session values
 * InterfaceId and irepName, which must be set before either post.
 */
package oracle.apps.fnd.rep.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.jbo.domain.Number;

public class DeleteInterfaceBtnRNCO extends OAControllerImpl {
  public static final String RCS_ID =
    "$Header: DeleteInterfaceBtnRNCO.java 120.0.12020000.3 2020/09/01 05:28:13 dev2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

   OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
   OADBTransaction txn = am.getOADBTransaction();
   int classId;

    // The id is parsed on every form request, before any button is checked, so a missing or
    // non-numeric InterfaceId fails every submit from this region.
    String classIdStr = (String)pageContext.getSessionValue("InterfaceId");
    try {
    classId = (new Number(classIdStr)).intValue();
    } catch(Exception e) {
    throw new OAException ("Interface id is not numeric.");
    }

   String irepName = (String)pageContext.getSessionValue("irepName");
   // This token is used both by the warning dialog and by the confirmation message.
   MessageToken[] t = { new MessageToken("INTERFACE_NAME",irepName)};

   if (pageContext.getParameter("delete") != null)
    {
     String interfaceSource = (String)pageContext.getSessionValue("interfaceSource");
     String resDeploy = IrepUtil.getServiceStatus(pageContext,classId,"REST_DEPLOYED", "RESTSERVICEDOC");
     String soapDeploy = IrepUtil.getServiceStatus(pageContext,classId,"REST_DEPLOYED","SOAPSERVICEDOC");
     String soapGeneration = IrepUtil.getServiceStatus(pageContext,classId,"SOAP_GENERATED","SOAPSERVICEDOC");
     
     // Only interfaces whose source is CUSTOM, in any letter case, can be deleted.
     if(!"CUSTOM".equalsIgnoreCase(interfaceSource))
     {
      throw new OAException("Interface Source is not Custom");
     }

     MessageToken[] messageToken = new MessageToken[2];

     // The checks run from both services deployed, to SOAP only, to REST only, to a generated SOAP
     // service. The first match ends the request with a message naming the service and the action
     // needed first, e.g. REST alone gives "REST Service" and "Un-deploy".
     if("Y".equalsIgnoreCase(soapDeploy) && "Y".equalsIgnoreCase(resDeploy))
     {
      messageToken[0] = new MessageToken("SERVICE_TYPE", "REST Service and SOAP Service");
      messageToken[1] = new MessageToken("PRE_ACTION", "Un-deploy / Reset");
      throw new OAException(pageContext.getMessage("FND","FND_INTERFACE_DEPLOYED", messageToken));
     }
     else if("Y".equalsIgnoreCase(soapDeploy))
     {
       messageToken[0] = new MessageToken("SERVICE_TYPE", "SOAP Service");
       messageToken[1] = new MessageToken("PRE_ACTION", "Reset");
       throw new OAException(pageContext.getMessage("FND","FND_INTERFACE_DEPLOYED", messageToken));
     }
     else if("Y".equalsIgnoreCase(resDeploy))
     {
      messageToken[0] = new MessageToken("SERVICE_TYPE", "REST Service");
      messageToken[1] = new MessageToken("PRE_ACTION", "Un-deploy");
      throw new OAException(pageContext.getMessage("FND","FND_INTERFACE_DEPLOYED", messageToken));
     }
    else if("Y".equalsIgnoreCase(soapGeneration))
     {
          throw new OAException("FND", "FND_INTERFACE_SOAP_GENERATED"); 
    }

    // This point is reached only when none of the service checks above matched.
    OAException warnMsg = new OAException("FND","FND_INTERFACE_DELETE_WARN", t);
    OADialogPage dialog = new OADialogPage(OAException.WARNING, warnMsg,
     null, "", "");
    String yesButtonLabel = pageContext.getMessage("FND","FND_INTERFACE_DELETE_YES", null);
    String noButtonLabel = pageContext.getMessage("FND","FND_INTERFACE_DELETE_NO", null);
    // The OK button posts back to this page as DeleteYesButton, which the branch below tests for;
    // the No button also posts but matches neither branch.
    dialog.setOkButtonItemName("DeleteYesButton");
    dialog.setOkButtonToPost(true);
    dialog.setNoButtonToPost(true);
    dialog.setPostToCallingPage(true);
    dialog.setOkButtonLabel(yesButtonLabel);
    dialog.setNoButtonLabel(noButtonLabel);
    Hashtable dialogParams = new Hashtable(1);

     // classId is boxed to an Integer and sent with the dialog as the classID form parameter.
     dialogParams.put("classID",classId);

    dialog.setFormParameters(dialogParams);

    pageContext.redirectToDialogPage(dialog);
    }

   // The id used for deletion is parsed again from the session, not read from classID.
   if (pageContext.getParameter("DeleteYesButton") != null)  {
    IrepUtil.deleteInterfaceAPI(txn, classId);

    OAException theException =
        new OAException("FND", "FND_INTERFACE_DELETE_CONFIRM", t, OAException.CONFIRMATION, null);
     // The confirmation is queued on the transaction before the forward to IrepHomePG, which keeps
     // the menu context.
     txn.putDialogMessage(theException);
    pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/IrepHomePG",
                                 null,
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 null,
                                 true,
                                 "Y");
   }

  }

}
