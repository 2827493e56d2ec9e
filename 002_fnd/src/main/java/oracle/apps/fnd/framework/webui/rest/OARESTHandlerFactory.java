/*
 * Maps a functionality type string to a new REST handler instance. One factory object is created
 * lazily through the synchronized getInstance. getRESTHandler compares the requested type against
 * a fixed set of string constants and returns a fresh handler on each call, or null when nothing
 * matches. The servlet in this package calls getInstance and then getRESTHandler once per request,
 * and treats a null result as an invalid function type.
 */
package oracle.apps.fnd.framework.webui.rest;

import oracle.apps.fnd.common.VersionInfo;

/**
 * OARESTHandlerFactory returns a valid OARESTHandler object for a given type
 * of REST functionality.
 */
public class OARESTHandlerFactory {
    public static final String RCS_ID = 
        "$Header: OARESTHandlerFactory.java 120.2.12020000.8 2018/12/25 09:12:23 atgops1 ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

    /**
     * Created on the first getInstance call and reused afterwards; the factory holds no
     * per-request state, so one instance serves all callers.
     */
    private static OARESTHandlerFactory mFactory;

    // Name of the functionality types
    // PLEASE NOTE THAT THE VALUES HAVE TO MATCH DATA THAT IS IN THE DATABASE.
    private static String MODEL_FUNCTIONALITY_TYPE = "model";
    private static String LOV_FUNCTIONALITY_TYPE = "lov";
    private static String ATTACH_FUNCTIONALITY_TYPE = "attach";
    private static String QUERY_FUNCTIONALITY_TYPE = "query";
    private static String FLEXIBLE_LAYOUT_FUNCTIONALITY_TYPE = "flexibleLayout";
    private static String MENU_FUNCTIONALITY_TYPE = "menu";
    private static String PERS_FUNCTIONALITY_TYPE = "pers";
    private static String SPRINGBOARD_FUNCTIONALITY_TYPE = "springboard";
    private static String ADMIN_PERS_FUNCTIONALITY_TYPE = "adminPers";
    private static String PANELSPLITTER_FUNCTIONALITY_TYPE = "panelsplitter";
    private static String MULTI_TAB_FUNCTIONALITY_TYPE = "multiTab";
    private static String THEME_FUNCTIONALITY_TYPE    = "theme";
    private static String VISUALIZATION_FUNCTIONALITY_TYPE    = "visualization";

    /**
     * Factory constructor
     */
    private OARESTHandlerFactory() {
    }

    /**
     * Gets an instance of OARESTHandlerFactory.
     * @return
     */
    public static synchronized OARESTHandlerFactory getInstance() {
        // Because the method is synchronized, two threads reaching this check together cannot both
        // construct a factory.
        if (mFactory == null) {
            mFactory = new OARESTHandlerFactory();
        }
        return mFactory;
    }

    /**
     * Gets an instance of the REST handler for the given functionality type
     * @param pFunctionalityType Type of the functionality
     * @return  OARESTHandler that can handle the request.
     */
    OARESTHandler getRESTHandler(String pFunctionalityType) {
        // Matching is exact and case-sensitive: "model" selects OAModelRESTHandler, but "Model"
        // matches nothing. Each comparison calls equals on the constant, so a null type falls
        // through every branch without a NullPointerException.
        if (MODEL_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            // A new handler is built on every call, so no handler object is shared between
            // requests.
            return new OAModelRESTHandler();
        } else if (LOV_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OALovRESTHandler();
        } else if (ATTACH_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAAttachRESTHandler();
        } else if (QUERY_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAQueryRESTHandler();
        } else if (PERS_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAPersRESTHandler();
        } else if (FLEXIBLE_LAYOUT_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAFlexibleLayoutRESTHandler();
        } else if (MENU_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAMainMenuRESTHandler();
        } else if (SPRINGBOARD_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OASpringboardRESTHandler();
        } else if (ADMIN_PERS_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAAdminPersRESTHandler();
        } else if (PANELSPLITTER_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAPanelSplitterRESTHandler();
        } else if (MULTI_TAB_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAMultiTabRESTHandler();
        } else if (THEME_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAThemeRESTHandler();
        } else if (VISUALIZATION_FUNCTIONALITY_TYPE.equals(pFunctionalityType)) {
            return new OAVisualizationRESTHandler();
        }

        // Reached for an unknown or null type; the servlet turns this null into an OARESTException
        // carrying FND_REST_INVALID_FUNC_TYPE and the rejected type.
        return null;
    }

}
