package oracle.apps.fnd.soa.util;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLParserException extends Exception {

    public static final String RCS_ID =
        "$Header: WSDLParserException.java 120.3 2011/01/19 16:31:03 mjones ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    public WSDLParserException(String msg) {
        super (msg);
    }

   /**
    * Construct a WSDL parser exception from an existing exception
    * @param msg. A description of the exception
    * @param cause. The original exception
    */
    public WSDLParserException(String msg, Throwable cause) {
      // Keeps cause for getCause(); the message is msg, not the cause text.
      super (msg, cause);
    }

    /**
     * With no message given, Throwable uses cause.toString() as the message, or null when cause is
     * null.
     */
    public WSDLParserException (Throwable cause) {
      super (cause);
    }
}
