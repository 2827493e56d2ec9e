package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;

/**
 * Builds OAMenuBean instances and applies the selection and reorder flags from their metadata.
 */
public class OAMenuHelper extends OAWebBeanContainerHelper
{
    public OAMenuHelper()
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
        OAMenuBean bean = new OAMenuBean();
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
     * Initalizes all of the attributes of the OAWebBean given it's metadata and its
     * uinodename
     */
    @Override
    protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean bean,
                                         OAWebBeanMetaData metaData,
                                         String uiNodeName) {
        super.setMetaDataProperties(pageContext,bean,metaData,uiNodeName);

        // Get the Menu bean.
        OAMenuBean menuBean = (OAMenuBean)bean;
        // Get the selection flag from OAMenuBean meta data.
        Boolean selectionEnabled = 
            (Boolean)(metaData.getAttribute(pageContext,SELECTION_ENABLED_ATTR));
        // The flags are passed on as read, so a missing attribute reaches the bean as null.
        menuBean.setSelectionEnabled(selectionEnabled);
        Boolean reorderEnabled = 
              (Boolean)(metaData.getAttribute(pageContext,REORDER_ENABLED_ATTR));
        // This property when set enables the reorder mechanism of the menuTree.
        menuBean.setReorderEnabled(reorderEnabled);

    } // END setMetaDataProperties()      



    /**
     * @param bean
     * @param uiNodeName
     */
    @Override
    public void initialize(OAWebBean bean, String uiNodeName) {
        // Adds nothing beyond the superclass initialization.
        super.initialize(bean,uiNodeName);
    }

    // needed for RCS ID
    public static final String RCS_ID =
      "$Header: OAMenuHelper.java 120.0.12020000.4 2014/03/03 09:45:42 devusr noship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.framework.webui");
}
