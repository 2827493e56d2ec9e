package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import oracle.apps.fnd.common.VersionInfo;

////////////////////////////////////////////////////////////////////////////
/**
 * An instance of this exception is thrown if a value being set as a search
 * criterion is not of a valid format.
 */
public class InvalidSearchValueException extends Exception {

    public static final String RCS_ID =
           "$Header: InvalidSearchValueException.java 120.0 2005/05/07 10:31:51 bldacct noship $";

    /**
     * Initialising this constant registers the header string with VersionInfo as soon as the class
     * is loaded.
     */
    public static final boolean RCS_ID_RECORDED = 
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.sdk.srvc.knowledgesearch");
                                                                                  
    ////////////////////////////////////////////////////////////////////////////
    public InvalidSearchValueException (String message) {
        // The message is passed unchanged to Exception and is what getMessage() returns.
        super(message);
    }

} // End class InvalidSearchValueException
