package oracle.apps.fnd.oam.bobj.manager.tm;

//==============================================================================
//
//    Uses:  Exception
//
//==============================================================================

public class TransactionManagerException extends Exception {

    public static final String RCS_ID="$Header: TransactionManagerException.java 120.0 2005/05/07 10:19:38 builduser noship $";
    /**
     * Neither constructor sets reason, so it stays null unless a caller assigns it.
     */
    public String reason;
    //
    //  TASK     : Creates a New TransactionManagerException with no
    //             error message.
    //  PARAMS   : None
    //
    public TransactionManagerException()
    {
        super();
    }


    //
    //  TASK     : Creates a new TransactionManagerException.
    //  PARAMS   : Error Message
    //
    public TransactionManagerException(String msg)
    {
        super(msg);
    }


}
