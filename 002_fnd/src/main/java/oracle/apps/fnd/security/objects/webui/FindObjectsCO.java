package oracle.apps.fnd.security.objects.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.beans.form.FormElementBean;

/**
 * Controller for the objects search page. It makes two criteria fields read-only and hides
 * Description outside the advanced search panel.
 */
public class FindObjectsCO
    extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: FindObjectsCO.java 120.0 2005/05/07 11:06:09 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
            (RCS_ID, "oracle.apps.fnd.security.objects.webui");

    /**
     * Framework calls this method to process incoming request parameters before
     * the page is rendered or any action events are processed by
     * the root application module.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext,webBean);
        
        // The two fields are looked up by name and may be absent from the region, so each is
        // null-checked before it is made read-only.
        FormElementBean appName = (FormElementBean)webBean.findIndexedChildRecursive("ApplicationName");
        if (appName != null )
            appName.setReadOnly(true);
        FormElementBean dbObject = (FormElementBean)webBean.findIndexedChildRecursive("DatabaseObject");
        if (dbObject != null )
              dbObject.setReadOnly(true);
        OAQueryBean queryBean = (OAQueryBean)webBean.findIndexedChildRecursive("QueryRN");
        String panel = queryBean.getCurrentSearchPanel();
        
        // Description shows only while the advanced search panel is current. It is hidden for any
        // other panel, including a null panel name.
        if (!"advancedSearch".equals(panel))
           webBean.findIndexedChildRecursive("Description").setRendered(false);
    }

    /**
     * Framework calls this method to process request parameters (e.g. post
     * notifications from the client, action events originating on controls
     * that post the page to the server, internal framework events like
     * selection changed notifications, etc...) that are detected by
     * the root application module.
     * @param webBean
     * @param pageContext
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext,webBean);

    }
}
