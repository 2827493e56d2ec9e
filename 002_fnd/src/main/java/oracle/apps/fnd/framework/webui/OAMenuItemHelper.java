package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;

/**
 * Builds OAMenuItemBean instances, copies the item properties from metadata and attaches the first
 * child menu, when one exists.
 */
public class OAMenuItemHelper extends OAWebBeanDataHelper
{
    public OAMenuItemHelper()
    {
        super();
    }

    /**
     * @param pageContext
     * @param metaData
     * @param uiNodeName
     * @return  OAWebBean
     */
    @Override
    protected OAWebBean createWebBean(OAPageContext pageContext,
                                      OAWebBeanMetaData metaData,
                                      final String uiNodeName) {
        // With metadata, properties come from setMetaDataProperties; otherwise only the uiNodeName
        // is set as the ID.
        OAMenuItemBean bean = new OAMenuItemBean();
        if (metaData != null) {
            setMetaDataProperties(pageContext,bean,metaData,uiNodeName);
        } else {
            // Create and set the ID for the object. Use the identifier
            // specified by the uiNodeName.
            OAWebBeanHelper.createAndSetUINodeName(pageContext,bean,uiNodeName);
        }
        return bean;
    }
    
    /**
     * Initalizes all of the attributes properties defined by OAMenuItemBean.
     * @param pageContext
     * @param bean
     * @param metaData
     * @param uiNodeName
     */
    @Override
    protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean bean,
                                         OAWebBeanMetaData metaData,
                                         String uiNodeName)
    {
         // Superclass data properties are applied before the item-specific ones.
         super.setMetaDataProperties(pageContext,bean,metaData,uiNodeName);
        // Get the selectedState meta data of type String.
        String selectedState = 
            (String)(metaData.getAttribute(pageContext,SELECTED_STATE_ATTR));
        OAMenuItemBean menuItemBean = (OAMenuItemBean)bean;
        menuItemBean.setSelectedState(selectedState);
        String itemPromptText = 
            (String)(metaData.getAttribute(pageContext,TEXT_ATTR));
        menuItemBean.setText(itemPromptText);
		String iconURI = (String)(metaData.getAttribute(pageContext,ICON_URI_ATTR));
        menuItemBean.setIconURI(iconURI);
        // Get the selection flag from OAMenuItemBean meta data.
        Boolean selectionEnabled = 
            (Boolean)(metaData.getAttribute(pageContext,SELECTION_ENABLED_ATTR));
        menuItemBean.setSelectionEnabled(selectionEnabled);
        String destinationURL =
        (String)(metaData.getAttribute(pageContext,DESTINATION_ATTR));
        menuItemBean.setDestination(destinationURL);
        String onSelectAction = (String)(metaData.getAttribute(pageContext,ON_SELECT_ATTR));
        menuItemBean.setOnSelect(onSelectAction);
        Boolean displayAsSeparator = 
            (Boolean)(metaData.getAttribute(pageContext,DISPLAY_AS_SEPARATOR_ATTR));
        menuItemBean.setDisplayAsSeparator(displayAsSeparator);
        Boolean popupEnabled = (Boolean)metaData.getAttribute(pageContext, POPUP_ENABLED);
        // POPUP_ENABLED is always stored, even as null. The popup ID and render event below are
        // stored only when present, so a missing one leaves the bean's current value in place.
        menuItemBean.setAttributeValue(POPUP_ENABLED,popupEnabled);
        String popupId = (String)metaData.getAttribute(pageContext, POPUP_ID);
        if(popupId != null)
        {
          menuItemBean.setAttributeValue(POPUP_ID,popupId);
        }
        String popupRenderEvent = (String)metaData.getAttribute(pageContext, POPUP_RENDER_EVENT);
        if(popupRenderEvent != null)
        {
          menuItemBean.setAttributeValue(POPUP_RENDER_EVENT, popupRenderEvent);
        }
		
		Boolean disabled = (Boolean)(metaData.getAttribute(pageContext, DISABLED_ATTR));
		menuItemBean.setDisabled(disabled);
		           
        // If the menu item has child menus,
        // create the corresponding OAMenuBean instances.
        // Checking for only JRADM based meta data.
        // For simple (non-JRADM) meta data the menus to be
        // created from custom implementation
        if (!(metaData instanceof JRADWebBeanMetaData))
            return;
        MDSContext mdsContext = pageContext.getMDSContext();
        // Get the JRAD MElement corresponding to the metaData
        MElement md = metaData.getJRADMElement(mdsContext);
        // Check for the MenuNode
        MElementList menunodes = 
            (((JRADWebBeanMetaData)metaData).getChildrenMetaData(pageContext, MENU_ATTR));
        // The cast above requires JRADWebBeanMetaData. An item without MENU children returns here
        // and gets no submenu.
        if (menunodes == null ||  menunodes.length() <1)
            return;
        int numMenuNodes = menunodes.length();
        for (int i = 0; i < numMenuNodes; i++)
        {
            // Get the metadata element.
            MElement menunode = menunodes.element(i);
        }
        // Get the collection of menu meta data from the parent menu node.
        MElementList menuList = md.getChildren(mdsContext, MENU_ATTR);

        //Get the OAWebBeanFactory
        OAWebBeanFactoryImpl factory =
          (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();

         // Only the first sub-menu in the list is used.
        if (menuList == null || menuList.length() < 1)
            return;
         
        // The submenu is created by the page's bean factory with this item as its parent. Its ID
        // is mapped from the element's local reference.
        MElement listMenuMDSElement = menuList.element(0);
        // Create the child menu and set it on the menu item being processed
       
           menuItemBean.setMenu(
            factory.createWebBean(pageContext,
                                   menuItemBean,
                                   JRAD2AKMapper.getInstance().getIDFromRefname(pageContext,
                                                                  listMenuMDSElement.getLocalRef(mdsContext))));
      
    }  // END setMetaDataProperties()

    /**
    * @param bean
    * @param uiNodeName
    */
    @Override
    public void initialize(OAWebBean bean, String uiNodeName) 
    {
       // After the superclass runs, DESTINATION_ATTR holds a data-bound URL value built from this
       // bean.
       super.initialize(bean,uiNodeName); 

        // Set the Destination Attribute
        OADataBoundValueURL dbv = new OADataBoundValueURL((OAWebBeanData)bean);

        bean.setAttributeValue(DESTINATION_ATTR, dbv);
    }

    // needed for RCS ID
    public static final String RCS_ID =
      "$Header: OAMenuItemHelper.java 120.0.12020000.10 2019/01/31 08:15:32 buildusr noship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.framework.webui");
}
