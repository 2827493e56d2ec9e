/*
 * Controls the main styles-and-icons page of the editor. When entered with FromPerz,
 * processRequest seeds LafId and currentComponent from the request. Except on passivation-test
 * submissions, it then builds a fresh look and feel in the create flow or attaches a style sheet
 * manager to the existing one, adds the preview iframe through updateUI, and loads the components
 * and property types. It always sets the header to the mode message. processFormRequest
 * regenerates the look and feel whenever regenerateLafEvent accepts the event, first deleting a
 * property when asked and converting the view objects from the old component to the new one.
 */
package oracle.apps.fnd.framework.laf.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.laf.LafIOUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

public class LafStylesIconsCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: LafStylesIconsCO.java 120.12 2007/08/16 10:21:41 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.webui");
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   * @see oracle.apps.fnd.framework.webui.OAControllerImpl#processRequest
   */
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // This single-entry array is what initComponentsVO receives; the entry stays null unless the
    // page was entered with FromPerz.
    String[] params = new String[1];
    // Handle the case where we were called in with the component parameter;
    if (pageContext.getParameter("FromPerz") != null){
      params[0] = pageContext.getParameter("currentComponent");

      // Seed the session from the request where the values are not yet set.
      if (pageContext.getSessionValue("LafId") == null){
        // Existing session values take precedence, so a later FromPerz entry with other parameters
        // does not replace the LafId or component already chosen in this session.
        pageContext.putSessionValue("LafId", pageContext.getParameter("LafId"));
      }
      
      if (pageContext.getSessionValue("currentComponent") == null){
        pageContext.putSessionValue("currentComponent", pageContext.getParameter("currentComponent"));
      }
    }

    // Initialize the properties VO if needed.

    // 1. Create the LAF object to use within the page.
    // 2. Fill the view object with base set of components for the LAF.

    // We will use the LafId/Family set prior.
    if (!pageContext.isPassivationTestMode() || !pageContext.isFormSubmission()){
      // Only the presence of CLAF_CREATE_FLOW is tested here, unlike the header logic below, which
      // requires the value Y; any non-null value selects the create path.
      if (pageContext.getSessionValue("CLAF_CREATE_FLOW") != null){
        // Create flow: dump out the contents of the look to the file right here right now.
        LafIOUtils.setLafModified(Boolean.TRUE);

        // createLookAndFeel writes the current definition to disk and registers the file it wrote,
        // so in the create flow the page works on the regenerated look and feel.
        LafWebUtils.createLookAndFeel(pageContext);
      }else{ // Update Flow only.
        // The update path needs LafId in the session; updateLookAndFeel returns without doing
        // anything when that id is not a registered extension.
        String laf = (String)pageContext.getSessionValue("LafId").toString();
        if (laf != null){ // Update Existing Laf
          LafWebUtils.updateLookAndFeel(pageContext, laf);
        }
      }
  
      // updateUI adds the hidden field and the iframe, so those beans appear only on passes that
      // run this initialization branch.
      updateUI(pageContext, webBean);
  
      // Plug in values for the current Components
      OAApplicationModule am = (OAApplicationModule)pageContext.getRootApplicationModule();
      // With FromPerz, initComponentsVO receives the requested component; otherwise it receives a
      // null entry.
      am.invokeMethod("initComponentsVO", params);
      
      OAMessageChoiceBean component = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Component");
      // The choice shows the session component, which may just have been seeded from the request,
      // and blank is disallowed so every submission sends a Component value for the switch in
      // processFormRequest.
      component.setValue(pageContext, ((String)pageContext.getSessionValue("currentComponent")));
      component.setAllowBlankValue(false); // Enforce a value.
      
      am.invokeMethod("initPropertyTypesVO");
    }

    // overide the header text based on the LAF MODE.
    OAHeaderBean header = (OAHeaderBean)webBean.findIndexedChildRecursive("LafModeRN");
    String lafModeStr = "";

    MessageToken[] tokens =
    {
       new MessageToken("LAF", pageContext.getSessionValue("LafId").toString())
    };   
    
    // Here too the create flow takes precedence when both flags are Y, and the header is set to
    // empty text when neither flag is Y.
    if (pageContext.getSessionValue("CLAF_CREATE_FLOW") != null &&
        pageContext.getSessionValue("CLAF_CREATE_FLOW").equals("Y")){
      lafModeStr = pageContext.getMessage("FND", "FND_LAF_CREATE_MODE", tokens);
    }else if (pageContext.getSessionValue("CLAF_UPDATE_FLOW") != null &&
              pageContext.getSessionValue("CLAF_UPDATE_FLOW").equals("Y")){
      lafModeStr = pageContext.getMessage("FND", "FND_LAF_UPDATE_MODE", tokens);
    }

    header.setText(pageContext, lafModeStr);
     
  }

  /**
   * Add an iframe child to the display component layout bean and plug 
   * the value to the LafPreviewPage
   * @param pageContext
   * @param webBean
   */
  private void updateUI(OAPageContext pageContext, OAWebBean webBean){

    // Add preview page to be overlaid in this case.
    OAFormValueBean bypassPageCounterIncr = (OAFormValueBean)createWebBean(
                                                            pageContext, 
                                                            "HIDDEN", // type 
                                                            null, // view def
                                                            "oaBypassPageCounterIncr"); // id
    bypassPageCounterIncr.setValue("Y");
    webBean.addIndexedChild(bypassPageCounterIncr);

    // Subtab navigation submits the form.
    OASubTabLayoutBean subTab = (OASubTabLayoutBean)webBean.findChildRecursive("SubTabRN");
    // In form-submission mode, switching subtabs posts the form, so tab changes go through
    // processFormRequest.
    subTab.setAttributeValue(MODE_ATTR, "subtabFormSubmissionMode");
    
    // Update the header based on what we are editing for the component thing.
    OAHeaderBean header = (OAHeaderBean)webBean.findChildRecursive("DisplayCompRN");

    // DispComp has to be true for us to actually render this header AND
    // hence the iFRAME.
    OADataBoundValueViewObject vo = new OADataBoundValueViewObject(header, 
                                                                   "DispComp",
                                                                   "LafPropertiesVO");
    // The header, and with it the iframe added to it below, renders only for rows whose DispComp
    // is true.
    header.setAttributeValue(RENDERED_ATTR, vo);

    // ConcatBoundValue joins its parts in order at render time, so the prompt reads 'Component: '
    // followed by the current CurWebBean value and follows changes in the view object.
    BoundValue[] boundValues =
    { // Resource Value and bound value
     new FixedBoundValue("Component: "),
     new OADataBoundValueViewObject(header, "CurWebBean", "LafPropertiesVO")
    };  

    header.setAttributeValue(PROMPT_ATTR, new ConcatBoundValue(boundValues));

    // Set up the IFRAME HTML Component
    OAHTMLWebBean iframe = (OAHTMLWebBean)createWebBean(pageContext, 
                                                        "HTML_WEB", // type
                                                        null, // view def.
                                                        "iframe");
    iframe.setID("lafFrame");
    iframe.setHTMLAttributeValue("name", "lafFrame");
    iframe.setHTMLAttributeValue("title", "lafFrame");
    iframe.setHTMLAttributeValue("frameborder", "0");
    iframe.setHTMLAttributeValue("width", "100%");
    iframe.setHTMLAttributeValue("height", "100%");

    // We want to plug the source parameter.
    String laf = (String)pageContext.getSessionValue("LafId");
    // Unlike the review page, the src is a fixed URL computed once here: the ComponentsPG page in
    // preview mode for the session LafId, for example OALAF=dark, with the page counter bypassed.
    OAUrl url = new OAUrl("OA.jsp?page=/oracle/apps/fnd/framework/laf/webui/ComponentsPG" +
                          "&retainAM=Y" + 
                          "&OALAF=" + laf + 
                          "&LAFPreview=Y" +
                          "&bypassPageCounterIncr=Y");
    iframe.setHTMLAttributeValue("src", url.createURL(pageContext.getRenderingContext()));
    
    // Attached to the header rather than the region, so the frame follows the header's DispComp
    // rendering.
    header.addIndexedChild(iframe);

  }


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   * @see oracle.apps.fnd.framework.webui.OAControllerImpl#processFormRequest
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule rootApplicationModule = (OAApplicationModule)pageContext.getRootApplicationModule();
    pageContext.getRenderingContext();
    
    // All further work happens only for events that regenerateLafEvent accepts; other submissions
    // get only the base processing.
    if (regenerateLafEvent(pageContext)){
      // Handle deletion if applicable
      String event = pageContext.getParameter("event");
      if ("DeleteProp".equals(event)){
        String valueRef = pageContext.getParameter("evtSrcRowRef");
        Serializable[] params = {valueRef};
        
        // The property is deleted before the component switch and regeneration, so the rebuilt
        // look and feel no longer contains it.
        rootApplicationModule.invokeMethod("deleteProperty", params);

        // Clear the cache as we would not want to maintain it through this.
        OAAdvancedTableBean table = (OAAdvancedTableBean)webBean.findChildRecursive("PropertiesTableRN");
        // Clearing the table cache after the delete keeps the table from redisplaying rows it held
        // before the deletion.
        table.clearCache(pageContext);
      }

      OAMessageChoiceBean component = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Component");
      
      String currentComponent = pageContext.getParameter("Component");
      String lastComponent = (String)pageContext.getSessionValue("currentComponent");
      
      // Perform conversion and switch across values from last to present.
      Serializable[] params2 = {lastComponent, currentComponent};
      // The previous component comes from the session and the new one from the request;
      // updateLafVOs converts values from the first to the second.
      rootApplicationModule.invokeMethod("updateLafVOs", params2);
    
      // The session is updated only after the conversion has read the old value.
      pageContext.putSessionValue("currentComponent", currentComponent);
      
      // We are a complete refresh switch scenario.
      LafWebUtils.createLookAndFeel(pageContext);

    }
  }

  /**
   * Should we regenerate the Laf.
   * @param pageContext 
   */
  private boolean regenerateLafEvent(OAPageContext pageContext){
    String source = pageContext.getParameter("source");
    String event = pageContext.getParameter("event");

    // A goto event counts only when it comes from NavBarRN or TrainRN, while change, refresh and
    // DeleteProp count from any source, and the Finish button counts regardless of the event. For
    // example, event=goto with source=NavBarRN returns true, and event=goto from any other source
    // returns false.
    return ("change".equals(event) ||
            "refresh".equals(event) ||
            ("goto".equals(event) && "NavBarRN".equals(source)) ||
            "DeleteProp".equals(event) ||
            pageContext.getParameter("Finish") != null ||
            ("goto".equals(event) && "TrainRN".equals(source))
           );

  }
}
