/*
 * Checked exception for failures while serializing or deserializing objects. Its constructors are
 * package-private, so only code in this package can create one.
 */
package oracle.apps.fnd.wf.common;

import oracle.apps.fnd.common.VersionInfo;

public class SerializeObjectException extends Exception {

    public static final String RCS_ID =
        "$Header: SerializeObjectException.java 120.0 2005/05/07 12:00:13 appldev noship $";


    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

    SerializeObjectException()
    {
        super();
    }

    SerializeObjectException(String s)
    {
        super(s);
    }

}
