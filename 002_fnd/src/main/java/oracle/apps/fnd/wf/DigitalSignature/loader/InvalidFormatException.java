/*
 * Checked exception holding only a message, thrown by DataFileParser when a data file or an
 * allowed-value setting is malformed; callers must catch or declare it.
 */
package oracle.apps.fnd.wf.DigitalSignature.loader;

import oracle.apps.fnd.common.VersionInfo;

public class InvalidFormatException extends Exception
{
        public static final String RCS_ID = "$Header: InvalidFormatException.java 120.0 2005/05/07 11:59:34 builduser noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.DigitalSignature.loader.InvalidFormatException");

    public InvalidFormatException(String message)
    {
        super(message);
    }
}
