package oracle.apps.fnd.oam.sdk.srvc.patch;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.common.OAMException;

//
// MetalinkCredException
// An exception to be thrown when an exception is encountered while
// managing the metalink username and password credentials.
// Note that this exception could be chained with a more specific
// exception.
//
public class MetalinkCredException extends OAMException {

    public static final String RCS_ID =
        "$Header: MetalinkCredException.java 120.0 2005/05/07 10:31:44 builder noship $";

    /**
     * The call runs once, at class initialization, so the version is recorded the first time the
     * exception class is loaded.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.oam.sdk.srvc.patch");

    // Constructor 1:
    public MetalinkCredException() {
        super();
    } // MetalinkCredException

    // Constructor 2:
    public MetalinkCredException(String pMsg) {
        super(pMsg);
    } // MetalinkCredException

    // Constructor 3:
    public MetalinkCredException(String pMsg, Throwable pThrowable) {
        // Keeps the underlying failure as the cause. Both validateCred methods wrap every
        // exception this way, so callers can still reach the original.
        super(pMsg, pThrowable);
    } // MetalinkCredException

} // MetalinkCredException
