package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds no query logic. Its static version field is set once, when the class is initialized.
 */
public class SIFTestAMImpl {
    /**
     *
     * This is the default constructor for the Application Module Implementation.
     * Do not remove.
     *
     */
    public SIFTestAMImpl() {
    }

    public static final String RCS_ID =
        "$Header: SIFTestAMImpl.java 120.0.12020000.3 2013/05/19 14:24:43 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.<PROD>.<PATH>");
}
