package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAInternalFileUploadBean;

/*******************************************************************************
 *  This is OAInternalFileUploadHelper class
 ******************************************************************************
 */

public class OAInternalFileUploadHelper extends OAWebBeanFormElementHelper
{
    public static final String RCS_ID =
            "$Header: OAInternalFileUploadHelper.java 120.1 2005/06/03 04:35:35 relmgr noship $";

    /**
     * Evaluated once during class initialization, so loading the class records its header with
     * VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.framework.webui");

    /**
      * This is the Constructor of the class.
      */
    public OAInternalFileUploadHelper()
    {
    }

    /**
    * This creates the OAWebBean, from the metaData if given.
    */
    protected OAWebBean createWebBean(OAPageContext pageContext,
                                      OAWebBeanMetaData metaData,
                                      String nodeName)
    {

        OAInternalFileUploadBean newBean = new OAInternalFileUploadBean();

        // Metadata takes precedence. When both are given, nodeName is only passed along to
        // setMetaDataProperties.
        if (metaData != null)
        {
            // Sets the metaData properties for this bean.
            setMetaDataProperties(pageContext, newBean, metaData, nodeName);
        }
        else
        {
            // Without metadata only the node name is set, and the ID below is still derived from
            // it.
            createAndSetUINodeName(pageContext, newBean, nodeName);
        }

        /*
           The UINodeName is used as the ID of the bean, so the generated ID
           in the rendered HTML page follows the node name.
        */

        newBean.setID(newBean.getUINodeName());       

        return newBean;
    }

   
}
