package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Validation application module holding the profile validation SQL view object.
 */
public class FndProfileValueVAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID = 
        "$Header: FndProfileValueVAMImpl.java 120.1 2009/08/13 10:54:49 devuser1 noship $";
    /**
     * Initializing this constant runs recordClassVersion once, when the class loads, so the header
     * string is registered under this package.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.schema.profile.server");

    public static void main(String[] args) {
        // Opens the tester on this package with the FndProfileValueVAMLocal configuration.
        launchTester("oracle.apps.fnd.schema.profile.server", 
                     "FndProfileValueVAMLocal");
    }

    /**
     * This is the default constructor (do not remove).
     */
    public FndProfileValueVAMImpl() {
    }

    /** Container's getter for <code>ProfileValidationSQLVVO1</code>. */
    public OAViewObjectImpl getProfileValidationSQLVVO1() {
        // ProfileValueEntityExpert looks this instance up by the same name, so renaming it breaks
        // profile value validation.
        return (OAViewObjectImpl)findViewObject("ProfileValidationSQLVVO1");
    }
}
