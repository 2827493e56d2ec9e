package oracle.apps.fnd.sso;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.util.SSOMapper;

/**
 * Holds the shared language mapper used for SSO, created for the
 * base installed language.
 */
public class Authenticator {

    public static final String RCS_ID =
        "$Header: Authenticator.java 120.2 2008/01/11 15:21:04 rsantis ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    /**
     * Must stay above lmap. Static fields are initialised in textual order, so moving it below
     * would hand lmap a null Authenticator.
     */
    private static final Authenticator auth = new Authenticator();
    /**
     * Java Language mapper, shared by all callers.
     */
    public static final SSOMapper lmap =
        new SSOMapper(auth, Utils.getBaseInstalledLangCode());

    /* 
    * Private constructor to prevent direct instantiation in your code.
    */
    private Authenticator() {
    }

}
