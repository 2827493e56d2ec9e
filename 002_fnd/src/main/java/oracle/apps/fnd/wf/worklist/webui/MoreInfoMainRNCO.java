/*
 * Builds the page where a user asks for more information on one workflow notification, or manages
 * that information, and switches between the two regions that do this. processRequest reads the
 * NtfId request parameter and titles the page with that notification's subject. It then runs the
 * answer-mode query and decides which of the request and manage regions to render, using the
 * moreInfoRegion or showAnswerRN parameters. processFormRequest turns a manageMoreInfo event into
 * a forward back to this same page that carries moreInfoRegion. The next processRequest then
 * applies the region chosen on the radio list, and the application module is kept across the
 * forward.
 */
package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

public class MoreInfoMainRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MoreInfoMainRNCO.java 120.1.12020000.2 2018/11/30 10:37:48 hhjain ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public MoreInfoMainRNCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Set block on Every Submit
    OAWebBean bodyBean = pageContext.getRootWebBean();
    // The block-on-submit setting is applied only when the root bean is a body bean; any other
    // root is left as it is.
    if ( bodyBean instanceof OABodyBean)
    {
      boolean blockOnSubmit = true;
      ((OABodyBean)bodyBean).setBlockOnEverySubmit(blockOnSubmit);
    }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    NtfUtil util = new NtfUtil(am, txn);

    // parseInt throws NumberFormatException when NtfId is absent or is not a whole number, so the
    // page cannot render without a valid id.
    int ntfId = Integer.parseInt(pageContext.getParameter("NtfId"));

    //Set the title
    OAPageLayoutBean pgLayout = pageContext.getPageLayoutBean();
    String ntfSubject = util.getSubject(ntfId);
    // The subject fills the SUBJECT token of the FND message WF_MORE_INFO_REQ_PG_TITLE.
    String pageTitle =
     pageContext.getMessage("FND","WF_MORE_INFO_REQ_PG_TITLE",
            new MessageToken[] { new MessageToken("SUBJECT",ntfSubject) });
    pgLayout.setTitle(pageTitle);

    OAViewObject ansModeVO2 =
       (OAViewObject)pageContext.getRootApplicationModule().findViewObject("AnswerModeVO2");
    String sQuery = "FNDWF_MANAGE_MORE_INFO";
    // initQuery receives the name FNDWF_MANAGE_MORE_INFO through the view object's invokeMethod
    // call.
    ansModeVO2.invokeMethod("initQuery",new Serializable[]{sQuery});

    OAMessageChoiceBean topBean = (OAMessageChoiceBean)webBean.findChildRecursive("manageMoreInfoChoice");
    OAMessageComponentLayoutBean requestRN = (OAMessageComponentLayoutBean)webBean.findChildRecursive("requestMoreInfoRN");
    OAMessageComponentLayoutBean manageRN = (OAMessageComponentLayoutBean)webBean.findChildRecursive("manageMoreInfoRN");
    // The Ok button is searched for only inside the manage region, while Cancel is later looked up
    // from the page layout.
    OASubmitButtonBean manage = (OASubmitButtonBean)manageRN.findChildRecursive("Ok");

    String showAnswerRegion = pageContext.getParameter("showAnswerRN");
    String selectedRegion = pageContext.getParameter("moreInfoRegion");
    // For a notification id of 42 this gives /OA_HTML/<application
    // JSP>?OAFunc=FND_WFNTF_DETAILS&addBreadCrumb=Y&NtfId=42, which is the details page that
    // Cancel returns to.
    String cancelUrl = "/OA_HTML/"+pageContext.getApplicationJSP()+"?OAFunc=FND_WFNTF_DETAILS"+"&addBreadCrumb=Y&NtfId="+ntfId+"" ;  
           
   
    // An explicit region parameter, such as the one processFormRequest sends, takes precedence
    // over showAnswerRN.
    if (selectedRegion != null && selectedRegion != null) {
      // MANAGE_INFO, in any letter case, shows the manage region without its Ok button and sets
      // the radio list to that value.
      if ("MANAGE_INFO".equalsIgnoreCase(selectedRegion)) {
        topBean.setRendered(true);
        topBean.setSelectedValue(selectedRegion);
        manageRN.setRendered(true);
        manage.setRendered(false);
        requestRN.setRendered(false);
        OAButtonBean cancel = (OAButtonBean)pgLayout.findChildRecursive("Cancel");
        cancel.setDestination(cancelUrl);
      } else {
        // Any other non-null value, for example REQUEST_INFO, shows the request region instead.
        topBean.setRendered(true);
        topBean.setSelectedValue(selectedRegion);
        manageRN.setRendered(false);
        requestRN.setRendered(true);
      }
    }
    else if (showAnswerRegion != null && "Y".equals(showAnswerRegion)) {
        topBean.setRendered(true);
        manageRN.setRendered(true);
        requestRN.setRendered(false);
        manage.setRendered(false);                                                                                                        
        OAButtonBean cancel = (OAButtonBean)pgLayout.findChildRecursive("Cancel");
        cancel.setDestination(cancelUrl);
    }
    
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String eventParameter = pageContext.getParameter("event");

    if ("manageMoreInfo".equalsIgnoreCase(eventParameter))
    {
      HashMap paramMap = new HashMap();

      String manageRadioChoice =
             pageContext.getParameter("manageMoreInfoChoice");

      // A missing or unrecognised choice falls back to REQUEST_INFO, so the forwarded request
      // always carries a region value.
      if ("MANAGE_INFO".equalsIgnoreCase(manageRadioChoice))
          paramMap.put("moreInfoRegion","MANAGE_INFO");
      else
          paramMap.put("moreInfoRegion","REQUEST_INFO");


      // Redirects to this page and keeps the application module; the IGNORE_MESSAGES level lets
      // the forward go ahead whatever messages are queued.
      pageContext.setForwardURLToCurrentPage(paramMap, true, /* retain AM */
              "S", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
