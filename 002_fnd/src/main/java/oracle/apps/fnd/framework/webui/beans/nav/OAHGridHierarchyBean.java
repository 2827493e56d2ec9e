package oracle.apps.fnd.framework.webui.beans.nav;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAHGridHierarchyHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;

/**
 * Model class for Hierarchical Grid.
 *
*/

public class OAHGridHierarchyBean extends OADefaultTreeBean
{
    public OAHGridHierarchyBean()
    {
        // Calls the tree bean's boolean constructor, then initializes through the instance helper
        // with the HGRID_HIERARCHY type name.
        super(true);
        getWebBeanInstanceHelper().initialize(this, "HGRID_HIERARCHY");
    }

    
    /**
     * Returns the OAHGridHierarchyHelper instead of the default
     * OAWebBeanIntanceHelper implementation.
     * 
     */
    public static OAWebBeanHelper getHelper()
    {
        // Static, so this hides rather than overrides any superclass getHelper. Callers get the
        // helper of the class they name.
        return mWebBeanHelper;
    }

    /**
     * Shared web bean helper for this bean.
     */
    private static OAHGridHierarchyHelper mWebBeanHelper = new OAHGridHierarchyHelper();


    public static final String RCS_ID="$Header: OAHGridHierarchyBean.java 120.5 2005/06/10 09:05:05 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");
}
