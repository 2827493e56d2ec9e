/*
 * Builds a "next work" region that lists one checkbox per work source held in the shared
 * UWQWorkSourceParameters request-work list. On a GetNextWork event it saves each checkbox state
 * back into that list and passes the checked sources to a database call that picks the next work
 * item. It then checks the user's access to the returned function and forwards to it.
 * processRequest and processFormRequest both walk the same shared list in the same order, and both
 * use the id "nCheckBox" + position, so the checkbox created for an entry is the one read back for
 * it. The destination function's type, JSP or FORM, comes from the first row of the
 * DrillDownToHtmlVO view object and decides whether the user goes to an HTML URL or a form launch
 * string. A "check" event reloads the page with a Checked parameter that makes the checkboxes
 * read-only or editable.
 */
package oracle.apps.ieu.oa.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.ArrayList;

import oracle.apps.cs.csz.common.CszIndustryTemplateUtil;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.ieu.oa.beans.UWQDisplayListBean;
import oracle.apps.ieu.oa.server.DrillDownToHtmlVOImpl;
import oracle.apps.ieu.oa.server.DrillDownToHtmlVORowImpl;
import oracle.apps.ieu.oa.webui.uicomponents.UWQWorkSourceParameters;

public class UWQNextWorkCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: UWQNextWorkCO.java 120.1.12020000.15 2013/10/03 06:30:43 spamujul noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Static, so its value applies to every request. Nothing in this class assigns it, so it stays
     * true and the region is never hidden by this test.
     */
    private static boolean nextWorkPromptEveryTime = true;

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        OARowLayoutBean rowLayout       = null;
        OAMessageLayoutBean theMessageLayout2 = null;
        OAMessageStyledTextBean theStyledText = null;
        OAMessageCheckBoxBean theCheckBox = null;
        // The "check" event sets this to "Yes" or "No" when it forwards back to this page. Any
        // other value, or no value, leaves the checkboxes' read-only state as it is.
        String readOnlyChecked          = pageContext.getParameter("Checked");
        // Untranslated text of message CS_IEU_SR_NAME. Work source names that contain it get that
        // part swapped for the industry-template version of the same message.
        String theEnvProperty           = pageContext.getMessage("CS", "CS_IEU_SR_NAME", null);
        String translatedProperty       = null;
        String wsName                   = null;

        // The region is only filled in when the shared request-work list has entries. A null or
        // empty list leaves the region with no checkbox rows.
        if (UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork() != null &&
                UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork().size() > 0)
        {
            //if NextWorkPromptEveryTime is false then hide this region
            if (!nextWorkPromptEveryTime)
                webBean.setRendered(false);
    
            // Every checkbox row is appended under this child. If it is not found, the loop is
            // skipped and nothing is added.
            theMessageLayout2 = (OAMessageLayoutBean)webBean.findChildRecursive("messageLayout2");
            
            if (theMessageLayout2 != null)
            {
                    
               /**
                * Let us iterate over whatever is stored in global Object Request Work List and then setup the check boxes 
                * along with the name
                */ 
            
                int checkBoxCounter  = 1;
                // The counter starts at 1 and goes up once per list entry, even when a bean could
                // not be created. The Nth entry therefore always owns id "nCheckBox" + N, which is
                // the id processFormRequest looks up.
                for (UWQDisplayListBean aUWQDisplayListBean : 
                        UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork())
                {
                   // Reset for each entry so that a translated label from the previous work source
                   // can't be reused for this one.
                   wsName = null;

                   // create the check box and set its ID and name
                   theCheckBox = 
                           (OAMessageCheckBoxBean)createWebBean(pageContext, "MESSAGE_CHECKBOX", null, "nCheckBox" +  checkBoxCounter);
    
                   if (theCheckBox != null)
                   {
                      theCheckBox.setID("nCheckBox" + checkBoxCounter);
                      theCheckBox.setRendered(true);
                      // The field name is the work source name followed by "1", e.g. a source
                      // named "Tasks" gets the name "Tasks1".
                      theCheckBox.setName(aUWQDisplayListBean.getWs_name() + "1");
                     
                      //set its state according to the user's last known check box status
                      if ("Y".equals(aUWQDisplayListBean.getCheckBoxChecked()))
                        theCheckBox.setChecked(true);
                      else
                        theCheckBox.setChecked(false);
   
                       //Make them readonly if Fetch Next Work is already checked
                       if (readOnlyChecked != null)
                       {
                         // The match ignores case, so "yes" and "YES" lock the boxes just as "Yes"
                         // does.
                         if ("Yes".equalsIgnoreCase(readOnlyChecked))
                            theCheckBox.setReadOnly(true);
                         else if ("No".equalsIgnoreCase(readOnlyChecked))
                            theCheckBox.setReadOnly(false);
                       }
                       // Each work source gets its own row, "RowLayoutBean" + counter, holding the
                       // checkbox followed by its label text.
                       rowLayout = 
                               (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, "RowLayoutBean" + checkBoxCounter);
    
                       if (rowLayout != null)
                       {
                          rowLayout.addIndexedChild(theCheckBox);
                              
                          //set the text as the work source name
                          if (aUWQDisplayListBean.getWs_name() != null && 
                                  aUWQDisplayListBean.getWs_name().contains(theEnvProperty))
                          {
                            // Only the first occurrence of the base text is replaced, and
                            // replaceFirst treats the base text as a regular expression. For
                            // example, if the base text is "A", the translated text is "B" and the
                            // name is "A Queue", the label becomes "B Queue".
                            translatedProperty =  
                                    CszIndustryTemplateUtil.cszGetMessage(pageContext, "CS", "CS_IEU_SR_NAME", null);
                            
                            if (translatedProperty != null)
                                wsName = aUWQDisplayListBean.getWs_name().replaceFirst(theEnvProperty, translatedProperty);
                          }
                          theStyledText = (OAMessageStyledTextBean)
                              createWebBean(pageContext, "MESSAGE_TEXT", null, "Text" + checkBoxCounter);
                            
                          // Uses the raw work source name when no translation was substituted.
                          if (wsName != null)
                              theStyledText.setLabel(wsName);
                          else
                            theStyledText.setLabel(aUWQDisplayListBean.getWs_name());
                          
                          rowLayout.addIndexedChild(theStyledText);
                          // Rows are appended in list order, so the on-screen order matches the
                          // shared list.
                          theMessageLayout2.addIndexedChild(rowLayout);
                        }
                   }
                   checkBoxCounter++;
                 }
            }
        }
    }

    /**
     * Branches on the "event" request parameter. GetNextWork fetches and opens the next work item,
     * close does nothing, and check reloads the page with the blend choice.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
        String[] args1                = new String[5];
        
        //GlobalObject to store display of WorkList data
        UWQWorkSourceParameters uwqWorkSourceParameters = null;
    
        //Work sources selected by the user
        ArrayList aUWQDisplayListBean   = null;
        String langCode               = pageContext.getCurrentLanguage();
        String cszDistAmount          = null;
        // This profile value is passed to the database call as the distribution amount. A missing
        // or empty value falls back to "3".
        cszDistAmount = pageContext.getProfile("IEU_WR_DIST_AMOUNT");
        if (cszDistAmount == null || "".equals(cszDistAmount))
            cszDistAmount = "3";                  //Default distribution amount
    
        if ("GetNextWork".equals(pageContext.getParameter("event")))
        {
            if (UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork() != null &&
                    UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork().size() > 0)
            {
                int checkBoxCounter                     = 1;
                OAMessageCheckBoxBean theCheckBox       = null;


                // Reads each checkbox by the same position-based id that processRequest assigned
                // and stores "Y" or "N" on the shared list entry. The choice therefore shows again
                // the next time the region is built.
                for (UWQDisplayListBean aUWQDisplayListBean1 : 
                        UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork())
                {
                    //store the user's choice for each work source
                    theCheckBox = (OAMessageCheckBoxBean)webBean.findChildRecursive("nCheckBox" + checkBoxCounter);
                    if ("Y".equals((String)theCheckBox.getValue(pageContext)))
                    {
                        aUWQDisplayListBean1.setCheckBoxChecked("Y");
                    }
                    else
                        aUWQDisplayListBean1.setCheckBoxChecked("N");
    
                    checkBoxCounter++;
                }
                
                String functionName         = null;
                String functionParams       = null;
                String functionParamKey     = null;
                String objectCodes          = null;
                String actionObjectCodes    = null;

                uwqWorkSourceParameters = UWQWorkSourceParameters.getUWQWorkSourceParameters();

                // Only checked entries are collected. If the user checked none, an empty list is
                // passed on.
                aUWQDisplayListBean = new ArrayList();

                for (UWQDisplayListBean aUWQDisplayListBean1 : 
                        UWQWorkSourceParameters.getUWQWorkSourceParameters().getGlobalListForRequestWork())
                {
                    if ("Y".equals(aUWQDisplayListBean1.getCheckBoxChecked()))
                    {
                        aUWQDisplayListBean.add(aUWQDisplayListBean1);
                    }
                }
                
                try
                {
                    // The selected sources are loaded into the shared parameters object first,
                    // then callDBProc is called with mode "NW". The five elements of the array it
                    // returns are read below as function name, parameters, parameter key, object
                    // code and action object code. If either call throws, the exception is only
                    // logged and args1 stays an array of five nulls.
                    uwqWorkSourceParameters.populeateGlobalList(aUWQDisplayListBean);
                    args1 = uwqWorkSourceParameters.callDBProc("NW", 
                            langCode, cszDistAmount, am);
                }
                catch (Exception excep)
                {
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
                    {
                    
                      pageContext.writeDiagnostics(this, 
                                                   "processFormRequest and Event is Request Work Exception " + excep.getMessage(), 
                                                   OAFwkConstants.STATEMENT);
                    }
                }

                functionName        = args1[0];
                functionParams      = args1[1];
                functionParamKey    = args1[2];
                objectCodes         = args1[3];
                actionObjectCodes   = args1[4];

                if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
                {
                 pageContext.writeDiagnostics(this, 
                                              "Object Function is " + functionName, 
                                              OAFwkConstants.STATEMENT);

                 pageContext.writeDiagnostics(this, 
                                              "Object Paramm is " + functionParams, 
                                              OAFwkConstants.STATEMENT);

                 pageContext.writeDiagnostics(this, 
                                              "Object Param Key is " + functionParamKey, 
                                              OAFwkConstants.STATEMENT);


                 pageContext.writeDiagnostics(this, 
                                              "Object Code is " + objectCodes, 
                                              OAFwkConstants.STATEMENT);

                 pageContext.writeDiagnostics(this, 
                                              "Action Obect Code is " + actionObjectCodes, 
                                              OAFwkConstants.STATEMENT);
                }

                //OVERIDE IF SR or TASK ASSOCIATED TO SR
                if (objectCodes != null && !"".equals(objectCodes))
                {
                    // Service request work and tasks whose action object is "SR" both open
                    // function CSZ_SR_UP_FN with parameters "cszIncidentId=&ID". Other tasks and
                    // other object codes keep the values the database returned. The "&ID"
                    // placeholder is later replaced by the parameter key, e.g. key 1234 gives
                    // "cszIncidentId=1234".
                    if ("SR".equals(objectCodes))
                    {
                        functionName   = "CSZ_SR_UP_FN";
                        functionParams = "cszIncidentId=&ID";
                    }
                    else if ("TASK".equals(objectCodes))
                    {
                        if (actionObjectCodes != null && !"".equals(actionObjectCodes) 
                            &&  "SR".equals(actionObjectCodes))
                        {
                            functionName   = "CSZ_SR_UP_FN";
                            functionParams = "cszIncidentId=&ID";
                        } 
                    }
                }
               
                StringBuffer errorToken    = new StringBuffer();
                // A null function name, which follows a failed database call, passes the key
                // lookup inside this method but then triggers no security check and no forward.
                validateandExecuteDestFunction(pageContext, am, functionName, 
                                               functionParams, functionParamKey);
                
            }
        }
        else if ("close".equals(pageContext.getParameter("event")))
        {
            //nothing to do on close
        }
        else if ("check".equals(pageContext.getParameter("event")))
        {
            // Forwards to the current page with Checked set to "Yes" if the BlendAllWorkSourcesNW
            // box is checked and "No" otherwise. processRequest then rebuilds the checkboxes as
            // read-only or editable.
            HashMap localRedirectParams = new HashMap(2);
            localRedirectParams.put("test", "test");
            OAMessageCheckBoxBean lBlendAllWorkSources = 
                (OAMessageCheckBoxBean)webBean.findChildRecursive("BlendAllWorkSourcesNW");
              
            if ("Y".equals(lBlendAllWorkSources.getValue(pageContext)))
                localRedirectParams.put("Checked", "Yes");
            else
                localRedirectParams.put("Checked", "No");
               
            //forward to self so the work source checkboxes are rebuilt as readonly OR editable
            pageContext.setForwardURLToCurrentPage(localRedirectParams, true, /* retain AM */
              "N", /* no breadcrumb */
              (byte) 99);
        }
    }

    /**
     * Resolves the function's substitution key and loads DrillDownToHtmlVO with it, then branches
     * on the type of the first row. For JSP, access is tested on the resolved key and the user is
     * sent to an HTML URL. For any other type, access is tested on the function name, and a
     * forward happens only for FORM. Failing the access test throws FND_FUNC_RESP_NOT_AUTH with
     * the function's display name and the current responsibility name.
     */
    private void validateandExecuteDestFunction(OAPageContext pageContext, OAApplicationModule am, String functionName,
    String functionParams, String functionParamKey)
    {      
    String functionIncidentId     =null;
      Serializable[] methodParams = new Serializable[1];
    
       //resolve the substitution key of the function
       functionIncidentId  = CszIndustryTemplateUtil.getSubstitutionKey(pageContext, "F", functionName); 
       
       if (functionName != null && !"".equals(functionName))
       {
         //Initialize the DrillDown VO to find out the type of the function
         methodParams[0] = functionIncidentId;
         // The parameter type array is built from functionName's class, which is String, matching
         // the String key in methodParams.
         am.invokeMethod("initDrillDownToHtmlVO", methodParams, new Class[]{functionName.getClass()});
    
         // Relies on the invokeMethod call above having loaded the view object for this key.
         // Returns "" rather than null when there is no row.
         String functionType = getDrillDownFunctionType(am);
         
    
       //The function can be JSP or FORM type and so we need to handle the case accordingly
        if ((functionType != null) && ("JSP".equals(functionType)))
        {
                                 
          //Verify whether the user has authorization to the target function
            if (!pageContext.testFunction(functionIncidentId))
            {
                // FUNCNAME is filled from the function security display name of the function, not
                // its internal code.
                MessageToken[] tokens = { new MessageToken("FUNCNAME", getPageFuncDispName(functionName, am), false),
                        new MessageToken("RESPNAME", pageContext.getResponsibilityName(), true) };

                throw new OAException("FND", "FND_FUNC_RESP_NOT_AUTH", tokens, (byte) 0, null);
            }
            else
            {
               //The user has valid responsibility on the destination function, forward to it
               drillDownToJSPTypeFunction(functionIncidentId, functionParams, functionParamKey,
               pageContext, am); 
            }
        }
        else
        {
            if (!pageContext.testFunction(functionName))
            {
                MessageToken[] tokens = { new MessageToken("FUNCNAME", getPageFuncDispName(functionName, am), false),
                        new MessageToken("RESPNAME", pageContext.getResponsibilityName(), true) };

                throw new OAException("FND", "FND_FUNC_RESP_NOT_AUTH", tokens, (byte) 0, null);
            }
            else
            {
                  //Forwarding immediately since it is FORM type function
                  if ((functionType != null) && ("FORM".equals(functionType)))
                  {
                     // A type other than JSP or FORM, including the "" returned when no row
                     // exists, passes the access test but leads to no forward.
                     drillDownToFormTypeFunction(functionName, functionParams, functionParamKey, pageContext);
                  }
            }
        }
    }
    }
  
  
    /**
     * Receives the resolved substitution key as functionName. Forwards only when a non-empty URL
     * can be built. The current page URL is sent under two return-URL parameters so the target
     * page can navigate back here.
     */
    private void drillDownToJSPTypeFunction(String functionName, String functionParams, String functionParamKey,
        OAPageContext pageContext, OAApplicationModule am)
    {
      //construct the complete URL
      String workerCompleteUrl                  = null;
      if (functionName != null && functionParams != null)
      {
        // Reads the DrillDownToHtmlVO row that validateandExecuteDestFunction already loaded; no
        // new query is run here.
        workerCompleteUrl = frameHTMLNavigationURL(functionParams, functionParamKey, am);

        if (workerCompleteUrl != null && !"".equals(workerCompleteUrl))
        {
          String returnUrbkey        = pageContext.getCurrentUrlForRedirect();
          HashMap otherParams        = new HashMap(1);
          otherParams.put("cszUWQDrillDownReturnURL", returnUrbkey);
    
          // also put the return URL for the SR update page
          otherParams.put("cszUpdateSRRetURL", returnUrbkey);
  
          pageContext.setForwardURL(workerCompleteUrl, functionName, (byte) 0, null, 
                                    otherParams, true, "Y", 
                                    (byte) 99);
        }
    }
    }


    /**
     * Builds the URL from the first view row's web HTML call, then "&", then the parameters with
     * the first "&ID" replaced by the key. For example, call "OA.jsp?page=P", parameters
     * "cszIncidentId=&ID" and key "55" give "OA.jsp?page=P&cszIncidentId=55". Returns "" when the
     * view object is missing, has no row, is not of type JSP or has no call. functionParams must
     * be non-null, which drillDownToJSPTypeFunction checks before calling.
     */
    private String frameHTMLNavigationURL(String functionParams, String functionKey, OAApplicationModule am)
        
    {
      DrillDownToHtmlVORowImpl theDrillDownToHtmlVORow = null;
      String functionType                             = null;
      DrillDownToHtmlVOImpl drillDownToHtmlVO           = (DrillDownToHtmlVOImpl)am.findViewObject("DrillDownToHtmlVO");

      StringBuffer returnFuncCall                      = new StringBuffer();

      if (drillDownToHtmlVO != null)
      {
          // Rewinds the iterator so that next() returns the first row even if the view object was
          // read before.
          drillDownToHtmlVO.reset();
          
          if (drillDownToHtmlVO.hasNext())
          {
            theDrillDownToHtmlVORow = (DrillDownToHtmlVORowImpl)drillDownToHtmlVO.next();
            
            functionType = theDrillDownToHtmlVORow.getType();
            
            if ((functionType != null) &&
                ("JSP".equals(functionType)))
            {
              String webHtmlCall = theDrillDownToHtmlVORow.getWebHtmlCall();
             
              if (webHtmlCall != null)
              {
                returnFuncCall.append(webHtmlCall + "&");
                
                returnFuncCall.append(functionParams.replaceFirst("&ID", functionKey));
                      
                if (returnFuncCall != null)
                {
                  return new String(returnFuncCall);
                }
              }
          }
        }
    }
        return "";
    } 


    /**
     * Returns the first row's type, or "" when the view object, its row or the type is missing, so
     * the result is never null.
     */
    private String getDrillDownFunctionType(OAApplicationModule am)
    {
        DrillDownToHtmlVOImpl    drillDownToHtmlVO    = (DrillDownToHtmlVOImpl)am.findViewObject("DrillDownToHtmlVO");
        String functionType                           = null;
        if (drillDownToHtmlVO != null)
         {
            drillDownToHtmlVO.reset();
            if (drillDownToHtmlVO.hasNext())
             {
               functionType = ((DrillDownToHtmlVORowImpl)drillDownToHtmlVO.next()).getType();
               if (functionType != null)
                   return functionType;
             }
         }

              return "";
    }

    //Get the display name of the page functionName
private String getPageFuncDispName(String funcName, OAApplicationModule am)
    {
        OADBTransactionImpl lTxn                = null;
        // Looks up the user-visible function name through the transaction's function security. It
        // is used only for the error message tokens.
        lTxn = ((OADBTransactionImpl) am.getTransaction());
        
        //Find the user function name for a function
        return lTxn.getFunctionSecurity().getFunction(funcName).getUserFunctionName();
    }
    
    
    /**
     * Builds a form launch string "form:" app ":" responsibility key ":" security group ":"
     * function ":" followed by the parameters with the first "&ID" replaced by the key, then
     * forwards at once. For example, app APP, key R, no security group, function F, parameters
     * "id=&ID" and key 7 give "form:APP:R:STANDARD:F:id=7". Nothing happens when the parameter key
     * is null.
     */
    private void drillDownToFormTypeFunction(String functionName, String functionParams, String functionParamKey,
        OAPageContext pageContext)
    {
        String  appName                     = null;
        String  resKey                      = null;
        String  groupKey                    = null;
        appName                             = pageContext.getApplicationShortName();
        resKey                              = pageContext.getFunctionSecurity().getResp().getRespKey();
            
        // A responsibility without a security group uses the group key "STANDARD".
        if (pageContext.getFunctionSecurity().getResp().getSecurityGroup() != null)
          groupKey = 
                  pageContext.getFunctionSecurity().getResp().getSecurityGroup().getSecurityGroupKey();
        else 
           groupKey = "STANDARD";

        //construct the complete URL
        StringBuffer workerCompleteUrl            = new StringBuffer();

       
        if (functionParamKey != null)
        {
          workerCompleteUrl.append("form:" + appName + ":" + resKey +  ":" + groupKey + ":" + functionName + ":");
          if (functionParams != null)
          {
            workerCompleteUrl.append(functionParams.replaceFirst("&ID", functionParamKey));
          }
            
          pageContext.forwardImmediatelyToForm(new String(workerCompleteUrl));

        }         
    }
}
