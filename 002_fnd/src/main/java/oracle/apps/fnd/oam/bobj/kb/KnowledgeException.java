/*
 * Error raised when category type retrieval or item population fails, wrapping the SQLException or
 * IOException caught there.
 */
package oracle.apps.fnd.oam.bobj.kb;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class KnowledgeException extends OAMException
{
    public static final String RCS_ID = "$Header: KnowledgeException.java 120.0 2005/05/07 10:25:25 appldev noship $";


    public KnowledgeException()
    {
        super();
    }

    public KnowledgeException(String msg)
    {
        super(msg);
    }

    /**
     * Both wrapping sites use this constructor, keeping the database error as cause.
     */
    public KnowledgeException(String msg, Throwable cause)
    {
        super(msg, cause);
    }


}//KnowledgeException
