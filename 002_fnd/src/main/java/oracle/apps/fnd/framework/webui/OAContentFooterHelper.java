/*
 * Builds a content footer bean and fills it with the children described by its metadata, placing a
 * button spacer between consecutive children. createWebBean makes the bean and either applies the
 * metadata properties or, with no metadata, only sets its UI node name. addAkChildren then walks
 * the child metadata and creates each child through the page's web bean factory.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;

public class OAContentFooterHelper extends OAWebBeanContainerHelper {
    public static final String RCS_ID = "$Header: OAContentFooterHelper.java 120.1 2005/06/02 17:03:58 atgops1 noship $";
    /**
     * Evaluated once at class initialization, passing RCS_ID and the package name to
     * VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    protected OAWebBean createWebBean(OAPageContext context, OAWebBeanMetaData desc,
        String webBeanID) {

        OAWebBean webBean = new OAContentFooterBean();

        if (desc != null)
            setMetaDataProperties(context, webBean, desc, webBeanID);
        else
            // Without metadata the UI node name has to be set explicitly.
            OAWebBeanHelper.createAndSetUINodeName(context, webBean, webBeanID);

        return webBean;
    }

    protected void addAkChildren(OAPageContext context, OAWebBean parent, OAWebBeanMetaData desc) {

        // The parent must be an OAContentFooterBean, or this cast throws ClassCastException.
        OAContentFooterBean table = (OAContentFooterBean)parent;

        OAWebBeanMetaData[] children = desc.getWebBeanChildrenMetaData(context);
        // A null children array counts as zero, so nothing is added; for three children the order
        // is child, spacer, child, spacer, child.
        int botLen = (children == null) ? 0 : children.length;
        OAWebBeanFactory factory = context.getWebBeanFactory();

        // add each child, with a button spacer after every child but the last
        for (int i = 0; i < botLen; i++) {
            // Null entries are skipped but still count toward botLen, so [A, B, null] yields A,
            // spacer, B, spacer.
            if (children[i] != null) {
                OAWebBean webBean =
                    factory.createWebBean(context, table, children[i].getUINodeName(context));

                table.addIndexedChild(webBean);

                //add spacer if needed
                if (i < botLen - 1) {
                    OAWebBean sp = factory.createWebBean(context, "BUTTON_SPACER");
                    //spacer is rendered only when the preceding child is
                    sp.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR,
                                         new NodeAttributeBoundValue(webBean,
                                                                     OAWebBeanConstants.RENDERED_ATTR));
                    //add a spacer
                    table.addIndexedChild(sp);
                }
            }
        }

    }

}
