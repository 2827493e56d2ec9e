/*
 * Builds OAHideShowHeaderBean instances and prepares them for requests. createWebBean makes the
 * bean and applies metadata through setMetaDataProperties, or, when metadata is null, only a UI
 * node name. setMetaDataProperties adds the icon file and autoflip from metadata on top of the
 * base properties. initialize marks every bean as form-submitted. processRequest skips the base
 * processing when the ID is a data-bound value, but it always registers the unvalidated attributes
 * as form values. processFormRequest only delegates to the superclass.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;

/**
 * Helper Class for the Hide Show Header Bean.
 */
public class OAHideShowHeaderHelper extends OAWebBeanHideShowHelper
{
    // --------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------
    public static final String RCS_ID = 
         "$Header: OAHideShowHeaderHelper.java 120.1 2005/06/03 03:53:51 builder1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                  "oracle.apps.fnd.framework.webui");

    // ---------------------------------------------------------------------
    // Public Methods are overridden. See base class for documentation
    // ---------------------------------------------------------------------
    protected OAWebBean createWebBean(OAPageContext     pageContext,
                                      OAWebBeanMetaData     metaData,
                                      String            nameSpace)
    {
        OAHideShowHeaderBean webBean = new OAHideShowHeaderBean();
        if(metaData != null)
          setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
        else
          OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);

        return webBean;
    }
    
    public void initialize(
                OAWebBean bean,
                String nameSpace
    )
    {
        super.initialize(bean, nameSpace);
        OAHideShowHeaderBean ourBean = (OAHideShowHeaderBean)bean;
        // Called after super.initialize, so this form-submitted flag is the value left on the
        // bean.
        ourBean.setFormSubmitted(true);
    }

    /**
     * This method is overridden only for setting Attributes defined 
     * locally in this helper.
     */
    protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean  webBean,
                                         OAWebBeanMetaData metaData,
                                         String nameSpace)
    {
        super.setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
        OAHideShowHeaderBean headerBean = (OAHideShowHeaderBean)webBean;

        // Each value is applied only when non-null, so metadata without an image or autoflip
        // leaves the bean's current values in place.
        String fileName = metaData.getImageFileName(pageContext);
        if(fileName != null)
          headerBean.setIcon(fileName);
      
        Boolean autoflip = (Boolean)metaData.getAttribute(pageContext, AUTOFLIP_ATTR);
        if(autoflip != null)
          headerBean.setAutoflip(autoflip);
    }

    /**
     * This method is overridden to skip the base processing when the ID
     * attribute is a data bound value.
     */
    public void processRequest(
                OAPageContext pageContext,
                OAWebBean     webBean
    )
    {
        OAHideShowHeaderBean headerBean = (OAHideShowHeaderBean)webBean;
        // The entry is read from the bean's attribute map, so a data-bound ID is seen as its
        // OADataBoundValue object and can be detected below.
        Object idAttr = headerBean.getAttributeMap().getAttribute(null, ID_ATTR);

        if(!(idAttr instanceof OADataBoundValue))
            super.processRequest(pageContext, webBean);

        // make sure to add the unvalidated attributes as form values
        // if required
        OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, UNVALIDATED_ATTR);
        // Both registrations run whether or not the base processing was skipped above.
        OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, SERVER_UNVALIDATED_ATTR);
    }

    public void processFormRequest(
                OAPageContext  pageContext,
                OAWebBean      webBean
    )
    {
        // Adds nothing to the base form handling; it only delegates.
        super.processFormRequest(pageContext, webBean);
    }
}
