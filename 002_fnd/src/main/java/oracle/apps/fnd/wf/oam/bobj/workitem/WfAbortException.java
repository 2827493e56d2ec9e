/*
 * Checked exception with no state of its own beyond an optional message. Both constructors pass
 * straight to Exception, so callers must catch or declare it wherever it is thrown.
 */
package oracle.apps.fnd.wf.oam.bobj.workitem;

/**
 * Exception signalling that an operation was aborted.
 */
public class WfAbortException extends Exception
{
    public static final String RCS_ID = "$Header: WfAbortException.java 120.0 2005/05/07 11:26:14 bjones noship $";

    //---------------------------------------------------------------------------
    //-------------------------CONSTRUCTOR---------------------------------------
    //---------------------------------------------------------------------------
    public WfAbortException()
    {
        super();
    }

    //---------------------------------------------------------------------------
    //-------------------------CONSTRUCTOR---------------------------------------
    //---------------------------------------------------------------------------
    public WfAbortException(String pStr)
    {
        // The message is kept by Exception and comes back from getMessage().
        super(pStr);
    }
}
