package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABorderLayoutBean;

/**
 * OABorderLayoutHelper is the helper class responsible for
 * managing the creation and unmarshalling
 * of the corresponding OAWebBean.
 */
public class OABorderLayoutHelper extends OAWebBeanContainerHelper
{

    /**
     * String constant identifying the version of this file.
     */
    public static final String RCS_ID =
            "$Header: OABorderLayoutHelper.java 120.1 2005/06/02 15:33:35 relmgr1 noship $";

    /**
     * Boolean flag that can be easily recorded in logs
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * The bean type is fixed to OABorderLayoutBean.
     */
    public OABorderLayoutHelper()
    {
        super();
    }

    /**
     * Creates an OABorderLayoutBean.
     */
    protected OAWebBean createWebBean(OAPageContext pageContext,
                                       OAWebBeanMetaData metaData,
                                       String uiNodeName)
    {
        // Create a new instance
        OABorderLayoutBean webBean = new OABorderLayoutBean();

        // Now set the metadata properties into the bean
        if (metaData != null)
            setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
        else
            OAWebBeanHelper.createAndSetUINodeName(pageContext,webBean, uiNodeName);

        return webBean;
    }

}
