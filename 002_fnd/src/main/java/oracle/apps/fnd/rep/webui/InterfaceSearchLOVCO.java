package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.lov.server.IntegrationRepositoryLOVAMImpl;
import oracle.apps.fnd.rep.util.PermissionsUtil;

/**
 * LOV controller that queries interfaces through invokeInterfacesLOVVO. The query is limited by
 * whether the user may see private and internal scopes.
 */
public class InterfaceSearchLOVCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: InterfaceSearchLOVCO.java 120.1 2012/01/30 11:56:55 asmith ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.lov.webui");


    /**
     * Layout and page setup logic
     * for a region.
     *
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        IntegrationRepositoryLOVAMImpl appModule =
            (IntegrationRepositoryLOVAMImpl)pageContext.getApplicationModule(webBean);

        // Determining whether to pass isServiceable parameter to view object
        String isServiceable =
            (String)pageContext.getLovCriteriaItems().get("IsServiceable");
        Serializable[] paramsArray;
        Class[] argsArray;
        // IsServiceable comes from the LOV criteria. A case-insensitive "Yes" adds a fourth
        // argument, Boolean.TRUE. Any other value, or null, calls the three-argument form.
        if ((isServiceable != null) & "Yes".equalsIgnoreCase(isServiceable)) {
            // The first argument is always null. The two Booleans say whether private and internal
            // scopes are allowed.
            paramsArray =
                    new Serializable[] { null, PermissionsUtil.getIsPrivateAllowed(pageContext,
                                                                                   appModule),
                                         PermissionsUtil.getIsInternalAllowed(pageContext,
                                                                              appModule),
                                         Boolean.TRUE };
            // This class array must match paramsArray in length and order so that the
            // four-argument method is found.
            argsArray =
                    new Class[] { String.class, Boolean.class, Boolean.class, Boolean.class };
        } else {
            paramsArray =
                    new Serializable[] { null, PermissionsUtil.getIsPrivateAllowed(pageContext,
                                                                                   appModule),
                                         PermissionsUtil.getIsInternalAllowed(pageContext,
                                                                              appModule) };
            // This matches the three-element paramsArray above. Keep both arrays in step when
            // adding arguments.
            argsArray =
                    new Class[] { String.class, Boolean.class, Boolean.class };
        }
        appModule.invokeMethod("invokeInterfacesLOVVO", paramsArray, argsArray);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     *
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
