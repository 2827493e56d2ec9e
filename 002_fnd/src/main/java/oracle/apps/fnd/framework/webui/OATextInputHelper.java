package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OATextInputBean;

/**
 * @see oracle.apps.fnd.framework.webui.beans.form.OATextInputBean
 */
public class OATextInputHelper extends OAWebBeanTextInputHelper {
    /**
     * Version header string; it is passed to recordClassVersion below.
     */
    public static final String RCS_ID =
            "$Header: OATextInputHelper.java 120.1 2005/06/03 08:44:36 buildbot noship $";
    /**
     * Runs once, when the class is initialized, because it is a static final field initializer.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Constructor
     */
    public OATextInputHelper() {
        super();
    }

    /**
     * Creates a text input bean, from meta data if there is any
     */
    protected OAWebBean createWebBean(OAPageContext pageContext,
                                      OAWebBeanMetaData metadata,
                                      String nodeName) {
        OAWebBean webBean = null;
        // Both branches below must leave a UI node name set, because the ID is copied from it
        // afterwards.
        webBean = new OATextInputBean();

        //First: set meta data properties (if the meta data is there)
        if (metadata != null) {
            setMetaDataProperties(pageContext, webBean, metadata, nodeName);
        }
        else // ensure the UI Node Name is set
        {
            OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nodeName);
        }

        //Make ID the same as the UI node name by default
        webBean.setID(webBean.getUINodeName());

        return webBean;
    }
}
