package oracle.apps.fnd.oam.bobj.manager.tm;

//==============================================================================
//
//    Uses:  Exception
//
//    TMEventException is thrown whenever there is an error
//    in the execution of any method of the TMEventList class.
//
//==============================================================================

public class TMEventException extends Exception {

    public static final String RCS_ID="$Header: TMEventException.java 120.0 2005/05/07 10:19:32 builduser noship $";

    //
    //  TASK     : Creates a New TMEventException with no
    //             error message.
    //  PARAMS   : None
    //
    public TMEventException()
    {
        super();
    }


    //
    //  TASK     : Creates a new TMEventException.
    //  PARAMS   : Error Message
    //
    public TMEventException(String msg)
    {
        // TMEventList passes only the SQLException message text here. The original exception is
        // not attached as the cause.
        super(msg);
    }


}
