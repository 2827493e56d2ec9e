package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * *****************************************************************
*** Description: Controls the rendering of the FND search results ***
*** ****************************************************************
 */
public class FndSearchResultsRenderVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: FndSearchResultsRenderVOImpl.java 120.0.12020000.1 2022/01/10 04:39:44 devuser1 noship $";
    
    /**
     * Registration happens during static initialisation. showSearchResults keeps a single
     * transient row of this view holding a render flag.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public FndSearchResultsRenderVOImpl() {
    }
}
