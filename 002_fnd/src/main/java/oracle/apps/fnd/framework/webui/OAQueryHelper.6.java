package oracle.apps.fnd.framework.webui;
import java.util.Hashtable;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.style.CSSStyle;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Builds the Manage and Create Saved Search popups for a query bean, each wrapped in its own form
 * whose name carries the query bean's UINodeName so several query beans can share a page.
 */
public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
  /* ************************************************************************
  Private method to get  the Manage Saved Search Popup layout including
  popup bean and form. The form has popup and makes the popup a sub node of INSTANCE.
  ***************************************************************************/

  private OAFlowLayoutBean getManageSearchPopupLayout(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String queryUINodeName = queryBean.getUINodeName();
    //first create the form and add the popup and form.
    OAFlowLayoutBean formBean =
    (OAFlowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");
    // The form has popup and makes the popup a sub node of INSTANCE,
    //so form name has to be unique across all query beans
    //so the form name has the UINodeName of query bean to make it unique.
    //
    formBean.setUINodeName("managedSavedSearchFL_"+queryUINodeName);
    OAPopupBean managePopup = (OAPopupBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");
    //make the UINodeName of the popup unique by suffixing the query bean's UINodeName.
    managePopup.setUINodeName("manageSavedSearchPopup_"+queryUINodeName);
    // set the id also same as the name as popup is RT bean.
    managePopup.setID("manageSavedSearchPopup_"+queryUINodeName);
    //no auto position.
    managePopup.setAutoPosition(0);
    // set the Type to Parameterized popup
    managePopup.setType("ParameterizedPopup");
    //make the popup modal.
    managePopup.setModal(true);
    // popup region.
    managePopup.setRegion("/oracle/apps/fnd/framework/webui/ManageSavedSearchPopupRN");
    StringBuffer paramsBuf = new StringBuffer(10);
    paramsBuf.append("baseAppMod=");
    paramsBuf.append(pageContext.getRootApplicationModule().getDefFullName());
    paramsBuf.append("&baseRegionCode=");
    paramsBuf.append(pageContext.getRootRegionCode());
    paramsBuf.append("&baseRegionApplId=");
    // If the attribute is null, StringBuffer appends the literal text "null".
    paramsBuf.append(queryBean.getAttributeValue(REGION_APPLICATION_ID));
    paramsBuf.append("&amUsageMode=");
    paramsBuf.append("6");
    paramsBuf.append("&redirectUrl=");

    // The redirect URL is encoded because it contains its own & and = characters, which would
    // otherwise split into extra popup parameters.
    paramsBuf.append(OAUrl.encode(pageContext,getManageSearchURL(pageContext,queryBean)));
    //Set the parameter string to popup bean.
    managePopup.setParameters(paramsBuf.toString());
    // make the popup auto resizable.
    managePopup.setAutoResizeEnable(true);
    // add the popup to top level form.
    formBean.addIndexedChild(managePopup);
    managePopup.setTitle(pageContext.getMessage("FND",
                                               "FND_QBMANAGESRCH_POPUP_TITLE",
                                               null));
    //need to set the hideCloseButton as true.
    managePopup.setHideCloseButton(true);
    return formBean;
  }     

  /**
   * Same layout as the manage popup, plus a hidden text bean that opens the popup, and a dynamic
   * view usage that supplies the popup's parameters at render time.
   */
  private OAFlowLayoutBean getCreateSavedSearchPopupLayout(OAPageContext pageContext, OAQueryBean queryBean)
  {
    String queryUINodeName = queryBean.getUINodeName();
    //first create the form and add the popup and form.
    OAFlowLayoutBean formBean =
    (OAFlowLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORM");
    // The form has popup and makes the popup a sub node of INSTANCE,
    //so form name has to be unique across all query beans
    //so the form name has the UINodeName of query bean to make it unique.
    //
    formBean.setUINodeName("createSavedSearchFL_"+queryUINodeName);
    OAMessageStyledTextBean createSavedSearchLinkTextBean = 
                  (OAMessageStyledTextBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT");
    createSavedSearchLinkTextBean.setText("Create Saved Search");
    createSavedSearchLinkTextBean.setUINodeName("createSavedSearchStyledText");
    // make it a popup Enabled
    createSavedSearchLinkTextBean.setPopupEnabled(true);
    //set popup render event as onClick.
    createSavedSearchLinkTextBean.setPopupRenderEvent("onClick");
    //set the popupid if popupenabled is true.
    createSavedSearchLinkTextBean.setPopupID("createSavedSearchPopup_"+queryUINodeName);
    // The text bean stays in the form only as the popup's trigger, so it is hidden with display
    // None.
    Hashtable inlineStyle = new Hashtable();
    inlineStyle.put("display", "None");
    //set inline style of createSavedSearchLinkTextBean so that its not displayed
    createSavedSearchLinkTextBean.setInlineStyle(new CSSStyle(inlineStyle));
    OAPopupBean createSavedSearchPopup = (OAPopupBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");
    //make the UINodeName of the popup unique by suffixing the query bean's UINodeName.
    createSavedSearchPopup.setUINodeName("createSavedSearchPopup_"+queryUINodeName);
    // set the id also same as the name as popup is RT bean.
    createSavedSearchPopup.setID("createSavedSearchPopup_"+queryUINodeName);
    //no auto position.
    createSavedSearchPopup.setAutoPosition(0);
    // set the Type to Parameterized popup
    createSavedSearchPopup.setType("ParameterizedPopup");
    //make the popup modal.
    createSavedSearchPopup.setModal(true);
    // popup region.
    createSavedSearchPopup.setRegion("/oracle/apps/fnd/framework/webui/CreateSavedSearchPopupRN");
    // hide the popup's close button.
    createSavedSearchPopup.setHideCloseButton(true);
    // set the parameterstring.
    StringBuffer paramsBuf = new StringBuffer(10);
    paramsBuf.append("baseAppMod=");
    paramsBuf.append(pageContext.getRootApplicationModule().getDefFullName());
    paramsBuf.append("&baseRegionCode=");
    paramsBuf.append(pageContext.getRootRegionCode());
    paramsBuf.append("&baseRegionApplId=");
    paramsBuf.append(queryBean.getAttributeValue(REGION_APPLICATION_ID));
    paramsBuf.append("&amUsageMode=");
    paramsBuf.append("6");    
    // The region key is passed so the popup can tell which query region it was opened from.
    String qbParentViewRegionKey = getRegionKeyForQueryBean(pageContext, queryBean);
    paramsBuf.append("&qbRegionKey=");
    paramsBuf.append(qbParentViewRegionKey);
    String infoTileEnabled = "false";

    if(queryBean.isInfotileViewEnabled())
      infoTileEnabled = "true";
     

    paramsBuf.append("&tileEnabled=");
    paramsBuf.append(infoTileEnabled);

    
    // prepare the popup and create the dynamic view usage on the AM.
    prepareCreateSavedSearchPopup(pageContext,queryBean);
    OAApplicationModuleImpl rootAm = (OAApplicationModuleImpl)pageContext.getApplicationModule(queryBean);
    // The usage name carries the query bean's UINodeName, so each query bean gets its own dynamic
    // view usage on the shared AM.
    String dynamicViewUsName = "SearchDynamicVO" + queryUINodeName;
    
    OAViewDef vDef = rootAm.getOADBTransaction().createViewDef();
    ((OAViewDefImpl)vDef).setFullName(dynamicViewUsName);
    vDef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
    vDef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
    // PopupParameter is the only attribute, so it sits at index 0 and is used as the key below.
    vDef.addTransientAttrDef("PopupParameter", "java.lang.String", null,
              false, (byte) 2);
    ViewObject dynamicVO = null;
    //first check if the View Usage already exists.

    dynamicVO = rootAm.findViewObject(dynamicViewUsName);
    // An existing usage of this name is dropped so the usage is always rebuilt from vDef on each
    // render.
    if(dynamicVO != null)
    {
      //remove the existing view usage.
      dynamicVO.remove();
    }
    dynamicVO = rootAm.createViewObject(dynamicViewUsName, vDef);
    //Set key attributes so that all the default methods using keys will work for the VO.
    ((ViewObjectImpl)dynamicVO).setKeyAttributeDefs(new int[] {0});
    //don't allow the popup parameter to be passivated
    ((ViewObjectImpl)dynamicVO).setPassivationEnabled(false);
    //Execute the view object.
    if(dynamicVO.getFetchedRowCount() == 0)
    {
      dynamicVO.setMaxFetchSize(0);
      dynamicVO.executeQuery();
    } 
    // {@PopupParameter} binds to the PopupParameter attribute of the view usage set on the popup,
    // so both names must match the attribute defined above.
    String popupParamStr = "&popupParameters={@PopupParameter}";      
    
    // set the view usage on popup
    createSavedSearchPopup.setViewUsageName(dynamicViewUsName);

    createSavedSearchPopup.setParameters(paramsBuf.toString()+popupParamStr);    

    //No need to make the popup auto resizable.
    createSavedSearchPopup.setAutoResizeEnable(false);
    // Auto resize is off, so the popup needs a fixed height and width.
    createSavedSearchPopup.setHeight("200");
    createSavedSearchPopup.setWidth("250");
    //add the popup to top level form.
    formBean.addIndexedChild(createSavedSearchPopup);
    //set the popup Title.
    createSavedSearchPopup.setTitle("Create Saved Search");
    //add the message text to top level form.
    formBean.addIndexedChild(createSavedSearchLinkTextBean);
    return formBean;
  }     

}
