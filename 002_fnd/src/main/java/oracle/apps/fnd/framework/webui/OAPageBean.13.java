package oracle.apps.fnd.framework.webui;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.jbo.common.Diagnostic;
import oracle.jdbc.OracleCallableStatement;

@SuppressWarnings("deprecation")
public class OAPageBean
  implements OAWebBeanConstants, FileConstants
{
  private OAWebBean mRootWebBean;
  private OAPageContextImpl mPageContext;
  private HttpServletRequest mRequest;
  
  private String mFNDDiagnosticProfile = null;

  private String mTransactionId = null;

  private String getTransactionId()
  {
    // If the class field is already set then return it
    if (mTransactionId != null)
      return mTransactionId;

    mTransactionId = mRequest.getParameter("transactionid");
    if(mTransactionId == null)
      mTransactionId = mRequest.getParameter("_ti");
      
    try
    {
      if(mTransactionId != null && 
          (!("".equals(mTransactionId)) && 
            (!("null".equals(mTransactionId)))))
      {
        Integer.parseInt(mTransactionId);
      }
    } catch (NumberFormatException formatException)
    {
      String  lSql    = "BEGIN :1 := icx_call.decrypt3(:2); END; ";
      
      String  lResult = null;

      OracleCallableStatement lCallStmt    = null;
      Connection              lSqlConn     = null;
      WebAppsContext          lWebAppsCtx  = null;

      String lConfigDbcName = OAJSPHelper.getDbcName();
      lWebAppsCtx = OAServerDelegate.getWebAppsContext(mRequest,lConfigDbcName);
      lSqlConn    = lWebAppsCtx.getJDBCConnection();

      try
      {
        lCallStmt = (OracleCallableStatement)lSqlConn.prepareCall(lSql);
        lCallStmt.registerOutParameter(1, java.sql.Types.VARCHAR,0, 1000);  
    
        lCallStmt.setString(2, mTransactionId);
        lCallStmt.execute();
          
        lResult = lCallStmt.getString(1);
      } 
    
      catch (SQLException ex) 
      {
      }
  
      finally
      {
        try{ if(lCallStmt!=null) lCallStmt.close(); } catch(Exception e){}
        
        if(lWebAppsCtx != null)
            OAServerDelegate.releaseWebAppsContext(mRequest, lWebAppsCtx);
      }
      
      try
      {
        Integer.parseInt(lResult);
      } catch (NumberFormatException newFormatException)
      {
        throw new OAException("FND", "FND_PARAMVAL_SCAN_FAILED",
            new MessageToken[] {new MessageToken("VAL", lResult)});
      }
    }

    return mTransactionId;
  }
  
  /**
   * Obtain the function name securing the requested page.
   * Taken from the page or region metadata of the request;
   * if no page or region can be determined we return null.
   */
  @SuppressWarnings({"deprecation", "unused"})
  static String getFunctionName(HttpServletRequest request, OAApplicationModule dataModuleAm)
  {
    int applicationId = -1;
    String applicationShortName = null;
    String regCode = null;
    String function = null;
    JRAD2AKMapper jRAD2AKMapper = JRAD2AKMapper.getInstance();
    
    OAApplicationModule am = (OAApplicationModule) dataModuleAm;

    MDSContext context =
            (MDSContext)request.getAttribute("MDS_CONTEXT");
    if (context == null)
      return null;

     // OA.jsp?page=/abc/xyz/
    regCode = OAPageContextImpl.getUrlParameter(request, "page");
    if(regCode == null || "".equals(regCode))
    {
      // OA.jsp?region=/abc/xyz/
      regCode = OAPageContextImpl.getUrlParameter(request, "region");
    }
    if (regCode == null || "".equals(regCode))
    {
      String applIdStr = OAPageContextImpl.getUrlParameter(request,
                                                "akRegionApplicationId");
      try
      {
        applicationId = (applIdStr == null?-1:Integer.parseInt(applIdStr));
      }
      catch (NumberFormatException nbrException)
      {
        applicationId = -1;
      }

      String akRegionCode = OAPageContextImpl.getUrlParameter(request,
                                                  "akRegionCode");
      if (OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(am,applicationId))
      {
        applicationShortName = OAWebBeanFactoryImpl.getAppShortName(am,
                                                    applicationId);
        regCode = jRAD2AKMapper.getFullRegionCodeRegionMap(applicationShortName, akRegionCode);
      }
    }

    if (regCode == null || "".equals(regCode))
    {
      return null;
    }
    try
    {
      MElement pageRegion = MElement.findElement(context, regCode);

      // For Declarative list of values (LOVs) we do not want to do additional security checks.
      if ("listOfValues".equals(pageRegion.getLocalName(context)))
        return null;

      if ("page".equals(pageRegion.getLocalName(context)))
      {
        MElementList pageContents =
          pageRegion.getChildren(context, Constants.CONTENT);
        if (pageContents != null)
        {
          pageRegion = (MElement)pageContents.element(0);
        }
      }
      if (pageRegion != null)
      {
        Object functionObj =
                pageRegion.getAttributeValue(context, RENDERED_ATTR);
        if (functionObj != null && functionObj instanceof String)
        {
          try
          {
            String renderedString = functionObj.toString().trim();
            if (renderedString.startsWith("${oa.FunctionSecurity."))
            {
              if (Diagnostic.isOn())
              {
                Diagnostic.println("OAPB: Page Securing Expression = "+
                        renderedString);
              }
              function =
                      renderedString.substring(renderedString.lastIndexOf('.') +
                                           1, renderedString.length() - 1);
            }
          }
          catch (Exception e)
          {
            function =
                    (String)pageRegion.getAttributeValue(context, FUNCTION);
          }
        }
        else
        {
          function = (String)pageRegion.getAttributeValue(context, FUNCTION);
        }
      }
      return function;
    }
    catch (MetadataDefException mde)
    {
      throw new OAException("FND",
                            "FND_NO_REGION_DATA",
                            new MessageToken[]
                            { new MessageToken("REGIONCODE",
                                               regCode) },
                            mde);
    }
  }

  public static boolean isPortletRenderModeShow(OAPageContext pageCtx)
  {
    if (pageCtx == null)
      return false;
    return ((OAPageContextImpl)pageCtx).isPortletRenderModeShow();
  }

  public static boolean isPortletRenderModeEdit(OAPageContext pageCtx)
  {
    if (pageCtx == null)
      return false;
    return ((OAPageContextImpl)pageCtx).isPortletRenderModeEdit();
  }

  /*
   * Adds the javascript libraries and the onload/onunload calls needed by the features present on the page
   */
  @SuppressWarnings("deprecation")
  private void addJavascriptForNewFeatures(boolean searchRegion)
  {
    if(mPageContext.getJavaScriptLibrary(
        "multiTab") == null)
       mPageContext.putJavaScriptLibrary("multiTab", 
                                         "cabo/oajsLibs/" +
                                         "multiTab" +
                                         ".js");
    
    //For multitab support 
    if(OAJSPApplicationRegistry.getTabId(mPageContext)!= null && 
      (!OAPageContextImpl.isLOVRequest(mRequest)))
    {
      
      String existingOnUnload = 
              (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), 
                                                           ON_UNLOAD_ATTR);
            
      if (existingOnUnload == null)
        ((OABodyBean)mRootWebBean).setOnUnload("handleTabUnload(event);");
      else
      {
        if (!existingOnUnload.contains("handleTabUnload(event)"))
          ((OABodyBean)mRootWebBean).setOnUnload
            (existingOnUnload.concat("handleTabUnload(event);"));
      }
      
      //add javascript logic for on load
      String existingOnLoad = 
              (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), 
                                                           ON_LOAD_ATTR);
      
      int sessionTimeOut =30*60*1000;//default session timeout will be 30 mins
      
      if(mRequest.getSession(false)!= null && mRequest.getSession(false).getMaxInactiveInterval() > 0) 
      {
         //Note session time out value is returned in seconds, where as javascript function needs in milliseconds
         sessionTimeOut = (mRequest.getSession(false).getMaxInactiveInterval())*1000;
      }
            
      if (existingOnLoad == null)
        ((OABodyBean)mRootWebBean).setOnLoad("handleWindowLoad(event,"+ sessionTimeOut +");");
      else
      {
        if (!existingOnLoad.contains("handleWindowLoad(event)"))
          ((OABodyBean)mRootWebBean).setOnLoad(existingOnLoad.concat("handleWindowLoad(event,"+ sessionTimeOut +");"));
      }
    }
    //For expanding touch animation : enabled for touch enabled devices
    if(AgentUtils.isTouchDevice(mPageContext))
    {
      if(!"FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_TOUCH_GESTURES_ENABLED")))    
      {
        mPageContext.putJavaScriptLibrary("touchAnimationUtils", "cabo/oajsLibs/oaTouchAnimationUtils.js");   
      }
    }
    //Include RTI related libraries.
    if(!"FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_TOUCH_GESTURES_ENABLED")) || 
       !"FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS")))
    {
      mPageContext.putJavaScriptLibrary("gestureLib", "cabo/oajsLibs/oaGestureLib.js");
      mPageContext.putJavaScriptLibrary("gestureHandler", "cabo/oajsLibs/oaGestureHandler.js");
    }
    
    Object isRTIPresent = mRequest.getAttribute("IsRichTablePresent");
    
    mPageContext.getRenderingContext().getLookAndFeel().getFamily();
    if(isRTIPresent == null)
    {
      OAWebBean rootWebBean = mPageContext.getRootWebBean();
      
      String existingOnLoadForRT = null;
      if(rootWebBean instanceof OABodyBean)
        existingOnLoadForRT = ((OABodyBean)rootWebBean).getOnLoad();
       
      if(existingOnLoadForRT !=null)
      {
        String ainitScriptForRT = existingOnLoadForRT.replaceAll("Ainit\\(\\);*", "");
        String linitScriptForRT = ainitScriptForRT.replaceAll("Linit\\(\\);*", "");
        //For RTI, pass to the body tag only those script which is needed on load.
        mRequest.setAttribute("richTableScript", linitScriptForRT);
        mRequest.setAttribute("IsRichTablePresent", "Yes");               
      }
      else
      {
        mRequest.setAttribute("IsRichTablePresent", "No"); 
      }                         
    }  
    Object isLovPresent = mRequest.getAttribute("IsLovPresent");
    Object isRCCPresent = mRequest.getAttribute("IsRCCPresent");
    String accessibilityFeatures = mPageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
    //Include RCC related libraries.   
    
    if(isRCCPresent == null) 
    {     
            if(Boolean.valueOf(OAWebBeanUtils.existBeanofStyle(mPageContext.getRootWebBean(), "RICH_CONTAINER_BEAN")))
            {
                
                mPageContext.putJavaScriptLibrary("richContainer", "cabo/oajsLibs/richContainer.js");
                mRequest.setAttribute("IsRCCPresent", "Yes");
            }
            else
            {
                mRequest.setAttribute("IsRCCPresent", "No");
            }
    }
    
    
    if(isLovPresent == null)
    {

      if(Boolean.valueOf(OAWebBeanUtils.existBeanofStyle(mPageContext.getRootWebBean(), "LOV_TEXT")))
      {
        mPageContext.putJavaScriptLibrary("oafLov", "cabo/oajsLibs/lookAheadLOV.js");
        mRequest.setAttribute("IsLovPresent", "Yes");
        
        boolean isLALContainerPresent = false;
        
        OAWebBean TestContainer = mPageContext.getRootWebBean().findIndexedChild("_LALContainer_");
        if(TestContainer != null && TestContainer instanceof OARawTextBean)
        {
          isLALContainerPresent = true;
        }
        if(isLALContainerPresent == false)
        {
          String existingOnLoad = 
                  (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), 
                                                          ON_LOAD_ATTR);
          if (existingOnLoad == null)
              ((OABodyBean)mRootWebBean).setOnLoad("Linit();");
          else
          {
            if (!existingOnLoad.contains("Linit();"))
              ((OABodyBean)mRootWebBean).setOnLoad(existingOnLoad.concat("Linit();"));
          } 
          
          if(LafUtils.isTextLaf(mPageContext) == false) 
          {
            String     sLALOutputDivText = null;
            OAPageContext pageContext  = getOAPageContext();

            // agent application 2 is checked together with the skyros look and feel
            int posAgentVal = pageContext.getHttpAgent().getAgentApplication();
            boolean isSkyRosLnF = BaseLafUtils.isExtendFromLAF(pageContext.getRenderingContext().getLookAndFeel(),
                                                                           "skyros");
            String leftTopAlign = "";
            String leftTopStyle = "";
            String rightTopAlign = "";
            String rightBottomStyle = "";
            String lalAlignValue = "";
            if (posAgentVal == 2 && isSkyRosLnF)
            {
                lalAlignValue = "'left'";
                leftTopStyle = "'13px'";
                leftTopAlign = "align='top'";
                rightTopAlign = "align='left'";

                if (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() ==
                    2)
                {
                    leftTopAlign = "align='right'";
                }
            }
            else
            {
                lalAlignValue = "'right'";
                leftTopStyle = "'5'";
            }
            sLALOutputDivText = getLALOutput(pageContext);
            OARawTextBean lalContainer = new OARawTextBean();   
            lalContainer.setText(sLALOutputDivText);
            lalContainer.setUINodeName("_LALContainer_"); // dummy nodeName
            mRootWebBean.addIndexedChild(lalContainer);
          }                
        }
      }
      else
      {
        mRequest.setAttribute("IsLovPresent", "No");
      }
    } 
    
    Object isAttachmentPresent = mRequest.getAttribute("IsAttachmentPresent");
    
    if (isAttachmentPresent == null)
    {
        Boolean existBean = false;
        
            for (int i = 1; i < 5; i++)
            {
                String viewerType = null;
                
                switch (i)
                {
                case 1: viewerType = "ATTACHMENT_IMAGE"; break;
                case 2: viewerType = "ATTACHMENT_LINK"; break;
                case 3: viewerType = "MESSAGE_INLINE_ATTACHMENT";
                  break;
                case 4: viewerType = "ATTACHMENT_TABLE"; break;
                default: ;
                }
            
                existBean = OAWebBeanUtils.existBeanofStyle(mPageContext.getRootWebBean(), viewerType);
                
                if (existBean)
                {
                    String skinVal = "";
                    // add skin check LOGIC
                    if (Boolean.valueOf(BaseLafUtils.isExtendFromLAF(mPageContext.getRenderingContext().getLookAndFeel(),"skyros")))
                    {
                        skinVal  = new String("setLookAndFeel('skyros');");
                    }
                    else
                    {
                        skinVal  = new String("setLookAndFeel('swan');");
                    }//end skin check 
                    mPageContext.putJavaScriptLibrary("inlineAttachment", "cabo/oajsLibs/attachmentPopup.js");
                    mRequest.setAttribute("IsAttachmentPresent", "Yes");
                    
                    String existingOnLoad = 
                            (String)mRootWebBean.getAttributeValue(mPageContext.getRenderingContext(), 
                                                                          ON_LOAD_ATTR);
                    if (existingOnLoad == null)
                    {
                        ((OABodyBean)mRootWebBean).setOnLoad(skinVal + "Ainit();");
                    }
                    else
                    {
                        if (!existingOnLoad.contains("Ainit"))
                        {
                            ((OABodyBean)mRootWebBean).setOnLoad(existingOnLoad.concat(skinVal + "Ainit();"));
                        }
                        
                    }
                    
                    break;

                }
                else
                {
                        continue;
                }
            }
            
            if(!existBean){
                mRequest.setAttribute("IsAttachmentPresent", "No");
            }          
    } 
    
    boolean isMasonryLayoutPresent = 
        OAWebBeanUtils.existBeanofStyle(mPageContext.getRootWebBean(), "MASONRY_LAYOUT");
    if(!"Yes".equals(mRequest.getAttribute("isMasonryLayoutPresent")) && isMasonryLayoutPresent){
        mPageContext.putJavaScriptLibrary("masonry", "cabo/oajsLibs/oaMasonry.js");
        mRequest.setAttribute("isMasonryLayoutPresent", "Yes");
    }
    else {
        mRequest.setAttribute("isMasonryLayoutPresent", "No");
    }
    if(mRequest.getAttribute("diagnosticConsoleScript") == null)
    {
        if(mFNDDiagnosticProfile != null && ("Y".equals(mFNDDiagnosticProfile))){
            mPageContext.putJavaScriptLibrary("diagnosticConsole", "cabo/oajsLibs/diagnosticConsole.js");
            mRequest.setAttribute("diagnosticConsoleScript", "true");
        }
    }     
    if(searchRegion)
    {
        mRequest.removeAttribute("IsLovPresent");
        mRequest.removeAttribute("IsAttachmentPresent");
        mRequest.removeAttribute("IsMasonryLayoutPresent");
        mRequest.removeAttribute("richTableScript");
        mRequest.removeAttribute("IsRichTablePresent");
        mRequest.removeAttribute("IsRCCPresent");
        mRequest.removeAttribute("diagnosticConsoleScript");
    }
  }
  
  protected String getEditionName()
  {
    String editionName = (String)mPageContext.getSessionValue("editionName");
    if(editionName == null || "".equals(editionName))
    {
      OADBTransactionImpl dbTr = (OADBTransactionImpl)getOAPageContext().getRootApplicationModule().getOADBTransaction();
      StringBuffer stbf = new StringBuffer();
      PreparedStatement st = null;
      ResultSet rs = null;
      String sql = "select sys_context('userenv', 'current_edition_name') from dual";
      try
      {
        st = dbTr.createPreparedStatement(sql,1);
        rs = st.executeQuery();
        while(rs.next())
        {
          String val = rs.getString(1);
          if(val != null)
          {
             stbf.append(val);
          }
        }
      }
      catch(Exception ex)
      {
      }
      finally
      {
        try
        {
          if(st != null)
            st.close();
        }
        catch(Exception e)
        {
        }
        try
        {
          if(rs != null)
            rs.close();
        }
        catch(Exception ex)
        {
        }
      }
      editionName = stbf.toString();
      mPageContext.putSessionValue("editionName", editionName);
    }
    return editionName;
  }

  /**
   * Delegates the popup PPR click event handling to OAPopupHelper.
   * @param pageContext the OAPageContext
   */
  private void handlePopupPPRClickEvent(OAPageContext pageContext)
  {
    OAPopupHelper.handlePopupPPRClickEvent(pageContext);
  }

  /**
   * Delegates the popup open and focus parameter handling to OAPopupHelper.
   * @param pageContext the OAPageContext
   */
  private void handlePopupOpenAndFocusParams(OAPageContext pageContext, String onLoad)
  {
    OAPopupHelper.handlePopupOpenAndFocusParams(pageContext, onLoad);
  }

  /**
   * Checks the request, if a request is received to process a popup close which ends in submit
   * then set the Ok button to have a JavaScript to ensure the correct page is refreshed.
   */
  private void checkParamPopupSubmit()
  {
    String bypassPageCounterIncr =
      OAPageContextImpl.getUrlParameter(mPageContext, "bypassPageCounterIncr");
    String pageHadErrors = 
                 (String)mPageContext.getSessionValue("_pageHadErrors");
    boolean noErrors = (pageHadErrors == null ||
                        !(pageHadErrors.equals("Y")))?true:false;

    /* isPopupRegion is a parameter that a popup view is sending to indicate that it is popup view
       callingPageToFalse is a flag which is set when a region is being expanded in the popup view */

    Object regionAttr = 
                  mPageContext.getSessionValue("callingPageToFalse");
    
    if ("Y".equals(mPageContext.getParameter("isPopupRegion")) && "Y".equals(bypassPageCounterIncr) &&
        mPageContext.isFormSubmission() && noErrors && regionAttr == null && 
          OAPopupHelper.shouldSubmitAndClose(mPageContext))
    {
      OAScriptBean popupOkBtnScriptBean =
        OAPopupHelper.getPopupSubmitBtnScriptBean(mPageContext);
      String popupCallback = 
        mPageContext.getParameter("popupCloseCallback");
      if (popupCallback == null)
      {
        popupOkBtnScriptBean.setText("window.parent.submitFormPgRefresh()");
      }
      else
      {
        mPageContext.removeSessionValue("parameterizedPopupSubmit");
        popupOkBtnScriptBean.setText(popupCallback);
      }
    }
    else
    {
      mPageContext.removeSessionValue("parameterizedPopupSubmit");
      mPageContext.removeSessionValue("popupBtnClickEvent");
      mPageContext.removeSessionValue("parameterizedPopupId");
    }

  }
    /**
     * create Look Ahead Logic output string
     */
    protected static String getLALOutput(OAPageContext pageCtx)
    {
        
        // agent application 2 is checked together with the skyros look and feel
        int posAgentVal = pageCtx.getHttpAgent().getAgentApplication();
        boolean isSkyRosLnF =
           BaseLafUtils.isExtendFromLAF(pageCtx.getRenderingContext().getLookAndFeel(),
                                                                                    "skyros");
        String lalAlignValue = "";
        if(posAgentVal == 2 && isSkyRosLnF)
        {
            lalAlignValue = "'left'";
        }
        else
        {
            lalAlignValue = "'right'";
        }

      StringBuilder sb = new StringBuilder();

      sb.append("<div id='LLAOutput'  style='z-index: 50; visibility: hidden;" +  "border:1px solid rgb(203, 211, 218);"+
                                            "box-shadow:2px 2px 2px rgba(0, 0, 0, 0.2)'>");
      sb.append("<table cellspacing='0' cellpadding='0'>");
      sb.append("<tbody>");
      sb.append("<tr><td>");
      sb.append("<div id='suggestData'>");
      sb.append("<table id='lovSuggestTable' cellpadding='2' cellspacing='0' border='1' width='100%'>");
      sb.append("</table>"); //End of Table
      sb.append("</div>"); //End of div suggestData
      sb.append("</td></tr>"); //End of inner row 1
      sb.append("<tr><td valign='middle' align=");
      sb.append(lalAlignValue).append(">");
      sb.append("<table id='navigationTable' cellspacing='0' cellpadding='0' border='0' "); 
      sb.append("width='100%' class='OraTableControlBarBottom'>");
      sb.append("</table>"); //End of navigationTable
      sb.append("</td>");
      sb.append("</tr>");
      sb.append("</tbody>");
      sb.append("</table>"); //End of outer table
      sb.append("</div>"); //End of LLAOutput

      return sb.toString();
    }
  
}
