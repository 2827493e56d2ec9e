package oracle.apps.fnd.sso.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class LocalLoginAMImpl extends OAApplicationModuleImpl
{

    public static final String RCS_ID =
            "$Header: LocalLoginAMImpl.java 120.0 2005/05/07 12:08:29 coder_a noship $";

    /**
     * The flag is set once, at class load, by recording RCS_ID under this package name; nothing in
     * this class reads it.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.server");

    /**
     * This is the default constructor (do not remove)
     */
    public LocalLoginAMImpl()
    {
    }

    /**
     * 
     * Main method used for running on the server locally
     */
    public static void main(String[] args)
    {
        // Starts the local tester with the "LocalLoginAMLocal" configuration of this package.
        launchTester("oracle.apps.fnd.sso.server", "LocalLoginAMLocal");
    }
}
