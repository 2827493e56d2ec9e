/*
 * Runs the personalization main page. On render, processRequest reads the personalization
 * workspace through a PersonalizationHelper and sets the page title. It also puts a group of hgrid
 * request parameters that choose the grid's views and buttons, and it may hide the BC4J button or
 * add a return button. On submit, processFormRequest checks the buttons in a fixed order and
 * forwards to the page for the first one found. processRequest saves the root AM name and a
 * catalog flag as transaction values, and processFormRequest reads them back. The four ForPwb
 * session attributes on the apps context pass region and AM details to the rich personalization
 * page, and the return button clears them.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.laf.LafComponentManager;
import oracle.apps.fnd.framework.personalization.P13NEvent;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Both overrides call the PageLayoutCO version first and then add this page's own handling.
 */
public class MainPageCO extends PageLayoutCO 
{
  public static final String RCS_ID="$Header: MainPageCO.java 120.19.12020000.6 2019/04/08 07:53:16 devuser ship $";
  /**
   * Registers the header string with VersionInfo when the class is loaded and keeps the returned
   * flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  private static final String INCLUDE_PROMPT   = "Include";
  private static final String RETURN_TO_PROMPT = "Return to ";
  private static final String RETURN_PROMPT    = "Return";
  
  public MainPageCO()
  {
  }

  /**
   * Main PageCO. Returns a Page for displaying all possible element
   * within the PERZ_TYPE hierarchy.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The base layout processing runs before any hgrid parameter or title is set here.
    super.processRequest(pageContext, webBean);
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // The try/finally releases this helper at the end on every path, including when a call inside
    // throws.
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try
    {
      PersonalizationHelper.Workspace workspace = helper.getWorkspace();
      String docRef = workspace.getDocumentReference();
      
      // get the AMName
      String rootAmName = helper.getRootAMName(pageContext.getMDSContext(), docRef);
      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics(this, "AM Name from personalization Helper: "+rootAmName, OAFwkConstants.PROCEDURE);
      if(rootAmName == null)
      {
          if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics(this,"AM Name is null : Hiding BC4J perz button.",OAFwkConstants.PROCEDURE);
          // Expects the page to hold a child bean named bc4jPerz, because the result of
          // findChildRecursive is used without a check.
          webBean.findChildRecursive("bc4jPerz").setRendered(false);
      }
      // Stored even when null; processFormRequest appends it to the BC4JPerzPG URL when the
      // bc4jPerz button is pressed.
      pageContext.putTransactionValue("bc4jPerz_rootAmName", rootAmName);
      
      // check to ensure if we have any currently selected element
      // that is updatable
      boolean selectedDocInsertable = helper.isAnySelectedDocInsertable();
      
      String title = helper.getElementTitle(workspace.getReference());
      MessageToken[] tokens = { new MessageToken("TITLE", title, false) };
      pageContext.getPageLayoutBean().setTitle(
        pageContext.getMessage("FND", 
                               "PERZ_SITE_TITLE", 
                               tokens));
      
      // The five Rendered flags below are always TRUE, while create, update and delete further
      // down depend on selectedDocInsertable.
      pageContext.putParameter("hgridID", "hgridX");
      pageContext.putParameter("hgridEventID", "MainPageCO");
      pageContext.putParameter("hgridEventReturnPage", "/oracle/apps/fnd/framework/personalization/webui/MainPG");
      pageContext.putParameter("hgridFullRef", helper.getWorkspace().getReference());
      pageContext.putParameter("hgridShownRendered",  Boolean.TRUE);
      pageContext.putParameter("hgridUserPersonalizableRendered", Boolean.TRUE);
      pageContext.putParameter("hgridPersonalizeRendered", Boolean.TRUE);
      pageContext.putParameter("hgridReorderRendered", Boolean.TRUE);
      pageContext.putParameter("hgridEndUserViewRendered", Boolean.TRUE);

      
      // Only the mode value pbm adds the preview flag; for any other mode the parameter is not put
      // at all.
      if ( workspace.getMode().equals("pbm") )
        pageContext.putParameter("hgridIsFromPreview", Boolean.TRUE);

      // The next branch picks the preferred view from these two values. With event=apply and
      // pageName=ChooseContextPG the view is SPS. With pageName=ManageLevelsPG it is SPS whatever
      // the event. With event=cancel from ChooseContextPG, no view is set and the acknowledgement
      // key is given MainPageCO. In every other case the focused reference and the helper's
      // preferred view decide.
      String pageName = pageContext.getParameter("pageName");
      String event  = pageContext.getParameter("event");
      // these are actions taken either from MainPG or ChooseContextPG
      // both are ChooseContextPG with forwardURL to MainPG and if
      // they are param'd with target=MainPageCO, then they are 
      // coming from here.
      if (("apply".equals(event) && "ChooseContextPG".equals(pageName)) || 
           "ManageLevelsPG".equals(pageName))
        pageContext.putParameter("hgridPreferredView", 
                                 "SPS");
      // checking pageName=ChooseContextPG is necessary here else only concurrent clicks between
      // MainPG and ChooseContextPG will be processed and never this one. Not sure why...
      else if("cancel".equals(event) && "ChooseContextPG".equals(pageName))
        pageContext.putParameter(P13NEvent.getAcknowledgementIDKey(), "MainPageCO");
      else
      {
        // this is not send by PERZLinkCO, but will be preserved across requests
        // once set.
        String fRef = helper.getFocusedLocalReference();
        // A focused local reference both sets the grid focus and selects the CLS view.
        if (fRef != null)
        {
          pageContext.putParameter("hgridFocusedLocalRef", fRef);
          pageContext.putParameter("hgridPreferredView", 
                                   "CLS");
        }                         
        // A non-null preferred view from the helper runs after the focus check, so it replaces CLS
        // when both are present.
        String preferSiteView = helper.getPreferredView();
        if(preferSiteView != null) pageContext.putParameter("hgridPreferredView", preferSiteView);
      }
      
      // hgridLafEnabled always gets an explicit TRUE or FALSE that follows isLafCustomizable.
      if (LafComponentManager.isLafCustomizable(pageContext) )
        pageContext.putParameter("hgridLafEnabled", Boolean.TRUE);
      else
        pageContext.putParameter("hgridLafEnabled", Boolean.FALSE);

      pageContext.putParameter("hgridSearchRendered", Boolean.TRUE);
      // When no selected document is insertable, the three flags are simply not put, rather than
      // put as FALSE.
      if(selectedDocInsertable)
      {
        pageContext.putParameter("hgridCreateRendered", Boolean.TRUE);
        pageContext.putParameter("hgridUpdateRendered", Boolean.TRUE);
        pageContext.putParameter("hgridDeleteRendered", Boolean.TRUE);
      }

      /*
       * Adding Return button if returnLink found.
       * If it is not found, do not add button.
       */

      String base = helper.getConfiguration().toolExitURI;
      // The return button needs two things: a configured toolExitURI, and a session attribute
      // stored under that key.
      if(base != null)
      {
        WebAppsContext appsContextMain = (WebAppsContext) ((OADBTransactionImpl)
          getApplicationModule(pageContext, webBean).  
                                      getOADBTransaction()).getAppsContext();
      
        // The configured toolExitURI works as a session attribute name, and its value is the link
        // to return to.
        String returnLinkURI = appsContextMain.getSessionAttribute(base);
        OASubmitButtonBean returnButton = 
          (OASubmitButtonBean)factory.createWebBean(pageContext, "BUTTON_SUBMIT", 
                                                    null, "returnToApplication");
        // Both flags are set so that pressing the button skips client and server validation of the
        // page.
        returnButton.setUnvalidated(true);
        returnButton.setServerUnvalidated(true);
        // The button is created whenever base is non-null but is only added at index 0 of the page
        // button bar when a link was found.
        if(returnLinkURI != null)
        {
          // A link that contains the ApplnCatalogPG path gets the catalog return text and sets
          // FROM_APPLN_CATALOG to Y, which later stops processFormRequest from releasing the root
          // AM.
          if(returnLinkURI.indexOf("/oracle/apps/fnd/framework/personalization/webui/ApplnCatalogPG") != -1)
          {
            returnButton.setText(pageContext.getMessage("FND", 
                                                        "FND_PERZ_RETURN_CATALOG_PAGE", null));
            pageContext.putTransactionValue("FROM_APPLN_CATALOG","Y");
          }
          else
          returnButton.setText(pageContext.getMessage("FND", 
                                                      "PERZ_SITE_RETURN", null));
          ((OAPageButtonBarBean)pageContext.getPageLayoutBean().getPageButtons()).addIndexedChild(0,returnButton);
        }
      }
      helper.throwMessage((byte) 1);
    }
    finally
    {
      helper.release();
    }
  }
  
  
  
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Only the first matching branch runs, in this order: context, manage levels, bc4jPerz,
    // returnToApplication, pwbButton.
    String contextClicked = pageContext.getParameter("contextButton");
    String levelsClicked = pageContext.getParameter("manageLevelsButton");

    // Holds Y only when processRequest found a return link to the application catalog page.
    String al = (String)pageContext.getTransactionValue("FROM_APPLN_CATALOG");
    if(contextClicked != null)
    {
        // The root AM is released before going to ChooseContextPG unless the user came from the
        // catalog page.
        if(!"Y".equals(al))pageContext.releaseRootApplicationModule();
        // pzccrn carries the MainPG path to the target page.
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/" + "ChooseContextPG" +
                                  "&pzccrn=" + 
                                  "/oracle/apps/fnd/framework/personalization/webui/MainPG",
                                  null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null, null, true, "S",
                                  (byte) 0);
    }
    else if(levelsClicked != null)
    {
        // Same release rule as the context branch, here before going to ManageLevelsPG.
        if(!"Y".equals(al))pageContext.releaseRootApplicationModule();
        pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/" + "ManageLevelsPG" +
                                  "&pzccrn=" + 
                                  "/oracle/apps/fnd/framework/personalization/webui/MainPG",
                                  null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null, null, true, "S",
                                  (byte) 0);
    }
    else if(pageContext.getParameter("bc4jPerz") != null)
    {
        if(!"Y".equals(al))pageContext.releaseRootApplicationModule();
      // bprl carries the MainPG path, and the root AM name is taken from the transaction value
      // saved during render.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/framework/personalization/bc4jperz/webui/" + "BC4JPerzPG" + 
                                "&bprl=" + "/oracle/apps/fnd/framework/personalization/webui/MainPG" + 
                                "&bc4jPerz_rootAmName=" +  pageContext.getTransactionValue("bc4jPerz_rootAmName"),
                                null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true, "S",
                                (byte) 0);
    }
    else if(pageContext.getParameter("returnToApplication") != null)
    {
      // The four ForPwb attributes are cleared before leaving, so a later pwbButton press does not
      // reuse them.
      WebAppsContext appsContextMain = (WebAppsContext) ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
      appsContextMain.clearSessionAttribute("amUsageModeForPwb");
      appsContextMain.clearSessionAttribute("baseAppModForPwb");
      appsContextMain.clearSessionAttribute("baseRegionCodeForPwb");
      appsContextMain.clearSessionAttribute("baseRegionApplIdForPwb");
      // The link is read for this request the same way processRequest reads it.
      PersonalizationHelper helper = new PersonalizationHelper(pageContext);
      String base;
      try
      {
        // The helper is held only long enough to read toolExitURI, and the finally block releases
        // it even if the read throws.
        base = helper.getConfiguration().toolExitURI;
      }
      finally
      {
        helper.release();
      }
      // With no configured base, a null link is passed on to setForwardURL.
      String returnLinkURI = (base == null) ? null : appsContextMain.getSessionAttribute(base);
      pageContext.setForwardURL(returnLinkURI, null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null, true, "RS",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if(pageContext.getParameter("pwbButton") != null)
    {
        // Parameters are added to this URL only when their session values are non-null and
        // non-empty.
        String pwbUrl = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/RichPersonalizationPG";
        WebAppsContext appsContextMain = (WebAppsContext) ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
        String amUsgMode = (String) appsContextMain.getSessionAttribute("amUsageModeForPwb");
        String baseAmName = (String) appsContextMain.getSessionAttribute("baseAppModForPwb");
        // amUsageMode and baseAppMod are added together or not at all. For example, mode X with an
        // empty base AM name adds neither of them.
        if (  amUsgMode != null && !( amUsgMode.equals( "" ) ) 
            && baseAmName !=null && !(baseAmName.equals(""))) 
        {
            pwbUrl += "&amUsageMode=" + amUsgMode + "&baseAppMod=" + baseAmName;
        } 
        // baseRegionCode and baseRegionApplId are each added on their own, whatever happened to
        // the AM pair.
        String baseRegCode = (String) appsContextMain.getSessionAttribute("baseRegionCodeForPwb");
        if ( baseRegCode != null && !( baseRegCode.equals( "" ) ) ) { 
          pwbUrl += "&baseRegionCode="+baseRegCode;
        }
        String baseRegApplId = (String) appsContextMain.getSessionAttribute("baseRegionApplIdForPwb");
        if ( baseRegApplId != null && !( baseRegApplId.equals( "" ) ) ) {
          pwbUrl += "&baseRegionApplId="+baseRegApplId;
        }
    
        pageContext.setForwardURL(pwbUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null, null, true, "RS",
                                  OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
  
}
