package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageFileUploadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.soa.util.WSDLParser;

/**
 * <B>Requirements</B>:
 *  <pre>
 *  1) This is the first page of the BES web UI Flow.
 *  2) In this page, the user gives the URL of the WSDL.
 *  3) If the source is URL and is of the form
 *     "bpel://deployment_server/bpel_process_name?wsdl" or
 *     "esb://deployment_server/esb_project_name?wsdl", obtain the server
 *     connection details from the profile values, WF_BPEL_SERVER and
 *     WF_ESB_SERVER respectively. Append the the value of the profile to the
 *     specified user URL (after removing the bpel:// or esb://) to obtain the
 *     WSDL Url and then load the WSDL for parsing.
 *  4) Use the WSDLParser to parse the WSDL.
 * </pre>
 */
public class LoadWSDLPGCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: LoadWSDLPGCO.java 120.7.12020000.3 2016/08/05 21:31:33 devuser1 ship $";
  /**
   * Evaluated once at class initialization, so the header string above is registered with
   * VersionInfo as a side effect.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    //------------------------------------
    //Navigation Bar
    //------------------------------------
    OANavigationBarBean navBar =
      (OANavigationBarBean)webBean.findChildRecursive("NavBar");
    // Highlights step 1; each page in the flow sets its own index, and the later pages use 2, 3
    // and 4.
    navBar.setValue(1);

    String fromPage =
      (String)pageContext.getTransactionValue("WF_FROM_PAGE");
    // Page state is prepared afresh when WF_FROM_PAGE is null (first entry) or holds any value
    // other than "2". Only a return from step 2 keeps what is already there.
    if (fromPage == null)
    {
      SubscriptionHelper.prepareForWSDLTrain(pageContext, webBean);
    }
    else if (!"2".equals(fromPage))
    {
      SubscriptionHelper.prepareForWSDLTrain(pageContext, webBean);
    }
    // Expects WF_IS_UPDATABLE to be set to "Y" or "N" before this page renders. With "N" the URL
    // field is shown but cannot be edited.
    if(((String)pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("N")){
        OAMessageTextInputBean textBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("URLMsgInput");
        textBean.setReadOnly(true) ;
    }
    String wsdlSource =
      (String)pageContext.getTransactionValue("WF_WSDL_SOURCE");
    String wsdlURL =
      (String)pageContext.getTransactionValue("WF_USER_WSDL_URL");
    OAMessageRadioButtonBean urlBtnBean =
      (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("URLRadioBtn");
    OAMessageTextInputBean urlMsgInputBean =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("URLMsgInput");
    OAMessageRadioButtonBean fileBtnBean =
      (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("FileRadioBtn");
    OAMessageFileUploadBean fileMsgInputBean =
      (OAMessageFileUploadBean)webBean.findIndexedChildRecursive("FileMsgInput");
    // Both source radio buttons start unselected on every render, whatever WF_WSDL_SOURCE holds.
    urlBtnBean.setSelected(false);
    fileBtnBean.setSelected(false);
    if (wsdlURL != null)
    {
      urlMsgInputBean.setValue(pageContext, wsdlURL);
    }
  }
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String wsdlSource = null;
    String wsdlURL = null;
    String bpelServer = null;
    String endPoint = null;
    String fullyQualifiedURL = null;
    String wsdlReposURL = null;
    int bpelPrefixLen = "bpel://".length();
    int esbPrefixLen = "esb://".length();

    // Written before the event check, so every submit from this page marks step 1 as the origin.
    // SelectServicePGCO reloads its service list only when it sees "1".
    pageContext.putTransactionValue("WF_FROM_PAGE", "1");
    // Only a navigation-bar "goto" to step 2 resolves and parses the WSDL; other submits stop
    // here. Once event and source match, "value" must parse as an integer or a
    // NumberFormatException escapes.
    if("goto".equals(pageContext.getParameter("event")) &&
       "NavBar".equals(pageContext.getParameter("source")) &&
       Integer.parseInt(pageContext.getParameter("value")) == 2){
         wsdlSource = pageContext.getParameter("WSDLSourceGroup");
       // For an updatable record the URL comes from the submitted field. Otherwise the field was
       // read-only, so the stored user URL is reused.
       if(((String)pageContext.getTransactionValue("WF_IS_UPDATABLE")).equals("Y")){
                    wsdlURL = pageContext.getParameter("URLMsgInput");
       }else{
         wsdlURL = (String)pageContext.getTransactionValue("WF_USER_WSDL_URL");
       }
       boolean isBpel = wsdlURL.startsWith("bpel://");
       boolean isEsb = wsdlURL.startsWith("esb://");
       if (isEsb || isBpel)
       {
         if (isBpel)
         {
           bpelServer = pageContext.getProfile("WF_BPEL_SERVER");

           // A missing profile stops the submit with WF_BES_PROFILE_NOT_SET, naming the profile
           // that needs a value.
           if (bpelServer == null)
           {
             MessageToken[] tokens =
               { new MessageToken("PROFILENAME",
                                  "WF_BPEL_SERVER") };
             throw new OAException("FND",
                                   "WF_BES_PROFILE_NOT_SET", tokens);

           }
           endPoint = wsdlURL.substring(bpelPrefixLen);
         }
         else if (isEsb)
         {
           // The ESB profile is kept in the same variable, so the join below serves both schemes.
           bpelServer = pageContext.getProfile("WF_ESB_SERVER");
           if (bpelServer == null)
           {
             MessageToken[] tokens =
               { new MessageToken("PROFILENAME",
                                  "WF_ESB_SERVER") };
             throw new OAException("FND",
                                   "WF_BES_PROFILE_NOT_SET", tokens);

           }
           endPoint = wsdlURL.substring(esbPrefixLen);
         }

         if (bpelServer.endsWith("/"))
         {
           fullyQualifiedURL = bpelServer + endPoint;
         }
         else
         {
           fullyQualifiedURL = bpelServer + "/" + endPoint;
         }
         wsdlReposURL = wsdlURL + "(" + fullyQualifiedURL + ")";
       }
       else
       {
         //Set the fully qualified URL
         fullyQualifiedURL = wsdlURL;
         //Set the wsdl repos url, same as the user given URL
         wsdlReposURL = wsdlURL;
       }
       // Transaction values are written only after parsing succeeds, so a failed parse leaves the
       // earlier URLs and source untouched.
       try
       {
         parseWSDL(pageContext, webBean, fullyQualifiedURL);
         pageContext.putTransactionValue("WF_WSDL_SOURCE", "URL");
         pageContext.putTransactionValue("WF_WSDL_URL", wsdlReposURL);
         // WF_WSDL_URL holds the repository form that later pages display. WF_USER_WSDL_URL holds
         // the typed form used to refill the field on return.
         pageContext.putTransactionValue("WF_USER_WSDL_URL", wsdlURL);
       }
       catch (Exception e)
       {
         // Any failure, including an OAException already raised by parseWSDL, is rethrown through
         // wrapperException.
         throw OAException.wrapperException(e);
       }
    }
  }
  /**
   * Parses the WSDL and keeps the parser in the transaction.
   * @param pageContext the current OA page context
   * @param oAWebBean the web bean corresponding to the region
   * @param wsdlURL the URL of the WSDL to parse
   */
  private void parseWSDL(OAPageContext pageContext, OAWebBean oAWebBean, String wsdlURL)
  {
        OADBTransaction oadbTrnsctn =
                pageContext.getApplicationModule(oAWebBean).getOADBTransaction();
        WSDLParser parser = new WSDLParser();
        try
        {
            // Parsing takes the WSDL from the resolved URL and writes to the transaction's log.
            parser.init(wsdlURL, oadbTrnsctn.getLog());
        }
        catch (Exception e)
        {
            if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
            {
                pageContext.writeDiagnostics("LoadWSDLPGCO.parseWSDL", e.getMessage(), OAFwkConstants.ERROR);
            }
            throw OAException.wrapperException(e);
        }
        // The parser lives as a transient transaction value; each later page reads it and puts it
        // back at the end of its render.
        pageContext.putTransactionTransientValue("WF_WSDL_PARSER_OBJECT", parser);
  }
}
