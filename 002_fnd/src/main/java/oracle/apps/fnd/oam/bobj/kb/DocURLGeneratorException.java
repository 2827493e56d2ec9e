/*
 * Exception type that adds nothing to OAMException beyond three constructors, each passing its
 * arguments straight to the matching parent constructor.
 */
package oracle.apps.fnd.oam.bobj.kb;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class DocURLGeneratorException extends OAMException
{
    public static final String RCS_ID = "$Header: DocURLGeneratorException.java 120.0 2005/05/07 10:25:23 appldev noship $";


    public DocURLGeneratorException()
    {
        super();
    }

    public DocURLGeneratorException(String msg)
    {
        super(msg);
    }

    /**
     * Keeps the given throwable as the cause, so the underlying failure stays reachable.
     */
    public DocURLGeneratorException(String msg, Throwable cause)
    {
        super(msg, cause);
    }


}//DocURLGeneratorException
