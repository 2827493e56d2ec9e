package oracle.apps.fnd.framework.webui.rest;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;

/**
 * Exception to be thrown during REST related processing. If recording an
 * exception and an inner exception is available, you should wrap that exception
 * in this exception and throw it.
 */
public class OARESTException extends OAException {
    public static final String RCS_ID = "$Header: OARESTException.java 120.2 2009/06/28 07:08:40 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");
    
    /**
     * Generic error. Details will be part of the message and possibly inner
     * exceptions.
     */
    public static final byte INTERNAL_ERROR = 0;
    
    /**
     * HTTP error condition to be returned for cases where the client has sent
     * an incorrect request.
     */
    public static final byte BAD_REQUEST    = 1;
    /**
     * Default for constructors without a status argument. OARESTContext tells apart only
     * BAD_REQUEST, which maps to HTTP 400; every other value, INTERNAL_ERROR included, maps to
     * 500.
     */
    private byte mStatus                       = INTERNAL_ERROR;

    /**
     * Creates an OARESTException with the passed message. CAUTION: Do not use
     * this method to pass an exception message. All exceptions need to be
     * properly in resourced in the mlr and message created using the
     * respective keys.
     * @see #OARESTException(String, byte)
     * @see #OARESTException(String, String) - Base class constructor.
     */
    public OARESTException(String pExceptionMsg) {
        // Delegates so the default status is stated in one place.
        this(pExceptionMsg, INTERNAL_ERROR);
    }

    /**
     * Creates an OARESTException with a message and stores the status as the
     * given one. CAUTION: Do not use this method to pass an exception message.
     * All exceptions need to be properly resourced in the mlr and message
     * created using the respective keys.
     * @see #OARESTException(String) This method will store the status as
     *      INTERNAL_ERROR which is the default.
     * @see #OARESTException(String, String, byte)
     */
    public OARESTException(String pExceptionMsg, byte pStatus) {
        super(pExceptionMsg);
        mStatus = pStatus;
    }

    /**
     * Creates an OARESTException with the passed message and association to an
     * inner exception. CAUTION: Do not use this method to pass an exception
     * message. All exceptions need to be properly in resourced in the mlr and
     * message created using the respective keys.
     * @see #OARESTException(String, Throwable, byte)
     * @see #OARESTException(String, String, MessageToken[], Exception)
     */
    public OARESTException(String pExceptionMsg, Throwable pInnerThrowable) {
        this(pExceptionMsg, pInnerThrowable, INTERNAL_ERROR);
    }

    /**
     * Creates an OARESTException with the passed message, internal exception
     * and association to an inner exception. CAUTION: Do not use this method to
     * pass an exception message. All exceptions need to be properly resourced
     * in the mlr and message created using the respective keys.
     * @see #OARESTException(String)
     * @see #OARESTException(String, String, MessageToken[], Exception)
     * @see #OARESTException(String, String, byte)
     */
    public OARESTException(String pExceptionMsg, Throwable pInnerThrowable, byte pStatus) {
        super(pExceptionMsg);
        // A null inner throwable is not recorded. Otherwise it becomes the single nested
        // exception, which OARESTContext writes as a further error element when diagnostics are
        // on.
        if (pInnerThrowable != null) {
            setExceptions(new Throwable[] { pInnerThrowable });
        }
        mStatus = pStatus;
    }

    /**
     * @see OAException#OAException(String, String)
     */
    public OARESTException(String pAppName, String pMessageName) {
        // No status argument, so the field initializer leaves INTERNAL_ERROR.
        super(pAppName, pMessageName);
    }

    /**
     * @see OAException#OAException(String, String)
     */
    public OARESTException(String pAppName, String pMessageName, byte pStatus) {
        super(pAppName, pMessageName);
        mStatus = pStatus;
    }

    /**
     * @see OAException#OAException(String, String, MessageToken[])
     */
    public OARESTException(String pAppName, String pMessageName, MessageToken[] pTokens) {
        // No status argument, so the field initializer leaves INTERNAL_ERROR.
        super(pAppName, pMessageName, pTokens);
    }

    /**
     * @see OAException#OAException(String, String, MessageToken[])
     */
    public OARESTException(String pAppName, String pMessageName, MessageToken[] pTokens,
                       byte pStatus) {
        super(pAppName, pMessageName, pTokens);
        mStatus = pStatus;
    }

    /**
     * @see OAException#OAException(String, String, MessageToken[], Exception)
     */
    public OARESTException(String pAppName, String pMessageName, MessageToken[] pTokens,
                       Exception pInnerException) {
        // Delegates with INTERNAL_ERROR so the inner exception handling stays in one constructor.
        this(pAppName, pMessageName, pTokens, pInnerException, INTERNAL_ERROR);
    }

    /**
     * @see OAException#OAException(String, String, MessageToken[], Exception)
     */
    public OARESTException(String pAppName, String pMessageName, MessageToken[] pTokens,
                       Exception pInnerException, byte pStatus) {
        super(pAppName, pMessageName, pTokens, pInnerException);
        mStatus = pStatus;
    }

    /**
     * Returns the status code associated with this exception. This status can
     * then be used by the servlet to set the appropriate status code.
     * @return
     */
    public byte getStatus() {
        return mStatus;
    }

    /**
     * Sets the status for this exception. Note that the final status returned
     * to the client would depend on all the exceptions logged so far for the
     * same request. It may so happen that the highest status that was
     * associated with any of the exception will be the final one.
     * @param pStatus
     */
    public void setStatus(byte pStatus) {
        // Takes effect only if set before the response XML is built, and only when this exception
        // was passed to addException directly rather than nested.
        mStatus = pStatus;
    }
}
