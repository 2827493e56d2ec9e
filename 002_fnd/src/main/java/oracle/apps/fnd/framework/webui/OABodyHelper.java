package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;

/**
 * OABodyHelper is the helper class responsible for
 * managing the creation and unmarshalling
 * of the corresponding OAWebBean.
 */
public class OABodyHelper extends OAWebBeanContainerHelper
{

    /**
     * String constant identifying the version of this file.
     */
    public static final String RCS_ID =
            "$Header: OABodyHelper.java 120.1.12020000.11 2020/04/02 11:19:58 relmgr1 ship $";

    /**
     * Boolean flag that can be easily recorded in logs
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    public OABodyHelper()
    {
        super();
    }

    /**
     * A popup body is flagged both on the bean and on the rendering context under the UIX
     * namespace. Non-popup bodies get an explicit false.
     */
    protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData,
                                      String uiNodeName)
    {
        // Create a new instance
        OABodyBean webBean = new OABodyBean();

        // Now set the metadata properties into the bean
        if (metaData != null)
            setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
        else
            OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);

        if ("Y".equals(pageContext.getParameter("isPopupRegion")))
        {
            // lets set this flag as well ... to pick a different default global.popup_icon
            webBean.setAttributeValue(OAWebBeanConstants.IS_POPUP_BODY, Boolean.valueOf(true));
            pageContext.getRenderingContext().setProperty("http://xmlns.oracle.com/uix/ui",
                                                          OAWebBeanConstants.IS_POPUP_BODY,
                                                          Boolean.TRUE);
        }
        else
            webBean.setAttributeValue(OAWebBeanConstants.IS_POPUP_BODY, Boolean.valueOf(false));
        return webBean;
    }

    public void initialize(OAWebBean bean, String webUINodeName)
    {

        super.initialize(bean, webUINodeName);

        OABodyBean body = (OABodyBean) bean;

        // Create and set the "my.dirty" on bean's attribute
        OABoundValueTxnDirty boundValueTxnDirty =
            new OABoundValueTxnDirty(body);
        // The dirty flag is a bound value, so it is evaluated at render time rather than here.
        body.setAttributeValue(OAWebBeanConstants.DIRTY_ATTR, boundValueTxnDirty);

    }

    /**
     * Dialog pages get neither popup. The date picker popups are added unless the profile is
     * exactly "False"; a null profile still adds them. Both popups are added before
     * super.processRequest runs.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {     
         /* If it is not a Dialog page then have two popups added to the page.
           1. The MessageDialog popup for the markup.
           2. The popup which is re-used for DatePickers. Popups should be always in the top level page. 
         */
        if(!OADialogManager.isDialogPage(oapagecontext.getCurrentUrl())){
          addDialogPopup(oapagecontext, oawebbean);
        
          if (!"False".equals(oapagecontext.getProfile("FND_ENABLE_OPEN_DATEPICKER_IN_POPUP")))
          {
              addPopupBeanForDatePicker(oapagecontext, oawebbean);
          }
        }
        super.processRequest(oapagecontext, oawebbean);
    }
    
    
    private void addDialogPopup(OAPageContext oapagecontext, OAWebBean page) {
        // Adding the popup for Dialog Page support.
        OAPopupBean popUpBean = (OAPopupBean)page.findChildRecursive("defaultDialogPopup");
        // The lookup by ID keeps repeated processing of the same page from adding a second dialog
        // popup.
        if (popUpBean == null) {
            // Creating the popup for the dialog markup support.
            popUpBean = (OAPopupBean)oapagecontext.getWebBeanFactory().createWebBean(oapagecontext, "POPUP", null, "defaultDialogPopup");
            popUpBean.setID("defaultDialogPopup");
            popUpBean.setType("ParameterizedPopup");
            popUpBean.setParameters("");
            popUpBean.setModal(true);
            // 240 and 600 are for desktop 
            popUpBean.setHeight("240");
            popUpBean.setWidth("600");
            // Narrower popup for touch devices
            if ( AgentUtils.isTouchDevice(oapagecontext))
            {
              popUpBean.setWidth("400");
            }
            popUpBean.setAutoResizeEnable(true);
            popUpBean.setAutoPosition(0);
            popUpBean.setHideCloseButton(true);
            popUpBean.setRegion("/oracle/apps/fnd/framework/webui/OADialogPopupRN");
            page.addIndexedChild(popUpBean);
          }

        OAScriptBean scriptBean = (OAScriptBean)page.findChildRecursive("defaultDialogPopupScript");
        // The script is checked separately, so it is restored even when the popup already exists.
        if (scriptBean == null) {
            // Adding the script used by the dialog popup.
            scriptBean = (OAScriptBean)oapagecontext.getWebBeanFactory().createWebBean(oapagecontext, "SCRIPT_BEAN", null, "defaultDialogPopupScript");
            scriptBean.setID("defaultDialogPopupScript");
            scriptBean.setAttributeValue(TEXT_ATTR, new OABoundValueDialogPopupScriptText());
            page.addIndexedChild(scriptBean);
          }
        
    }
    
    // Method to support re-use DatePickers. Popups should be always in the top level page and not inside any regions. So wherever a datePicker is required re-use the same popup by changing the parameters on the fly.
    private void addPopupBeanForDatePicker(OAPageContext oapagecontext, OAWebBean page) {
       OAPopupBean oapopupbean = (OAPopupBean)page.findChildRecursive("DatePickerPopup");        
              // Only DatePickerPopup is looked up. Both popups are always created together, which
              // keeps them present or absent as a pair.
              if (oapopupbean == null)
              {
              OAPopupBean dataPickerPopupBean  = (OAPopupBean)oapagecontext.getWebBeanFactory().createWebBean(oapagecontext, "POPUP");
              OAPopupBean dataTimePickerPopupBean  = (OAPopupBean)oapagecontext.getWebBeanFactory().createWebBean(oapagecontext, "POPUP");
              dataPickerPopupBean.setID("DatePickerPopup");
              dataPickerPopupBean.setUINodeName("DatePickerPopup");
              dataPickerPopupBean.setType("ParameterizedPopup");
              dataPickerPopupBean.setAutoResizeEnable(true);
              dataTimePickerPopupBean.setID("DateTimePickerPopup");
              dataTimePickerPopupBean.setUINodeName("DateTimePickerPopup");
              dataTimePickerPopupBean.setType("ParameterizedPopup");
              dataTimePickerPopupBean.setAutoResizeEnable(true);
              // The date picker popup has no title or close button. The date-time picker is modal,
              // keeps its close button and uses the translated CALENDAR_DIALOG_TITLE when one
              // exists.
              dataPickerPopupBean.setTitle(null);
              dataPickerPopupBean.setHideCloseButton(true);
              dataTimePickerPopupBean.setModal(true);
              dataTimePickerPopupBean.setHideCloseButton(false);
              Object calendarDialogTitle = oapagecontext.getRenderingContext().getLookAndFeel().getTranslatedValue(oapagecontext.getRenderingContext().getLocaleContext(),"CALENDAR_DIALOG_TITLE");
              if(calendarDialogTitle !=null)
              {
                dataTimePickerPopupBean.setTitle(calendarDialogTitle.toString());
              }
              // Popups do not warn about unsaved changes.
              dataPickerPopupBean.setAttributeValue(WARN_ABOUT_CHANGES,Boolean.FALSE);
              dataTimePickerPopupBean.setAttributeValue(WARN_ABOUT_CHANGES,Boolean.FALSE);              
              page.addIndexedChild(dataPickerPopupBean);
              page.addIndexedChild(dataTimePickerPopupBean);
              }
    }
}
