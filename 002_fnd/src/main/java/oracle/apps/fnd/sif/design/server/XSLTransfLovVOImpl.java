package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * XSL Transformation Lov VO Impl.
 */
public class XSLTransfLovVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: XSLTransfLovVOImpl.java 120.0.12020000.1 2013/04/09 20:25:07 bdeveloper noship $";
    /**
     * Set when the class is initialized, so the version is recorded before any instance is
     * created.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public XSLTransfLovVOImpl() {
    }

}
