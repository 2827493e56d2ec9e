package oracle.apps.fnd.oam.bobj.manager.views;

/**
 * This exception shows errors in ProcessList with the querying of the data
 * it returns short messages.
 */
public class ProcessListDataException extends Exception {
    public static final String RCS_ID = "$Header: ProcessListDataException.java 120.0 2005/05/07 10:19:59 appldev noship $";

    public ProcessListDataException(){
        super();
    }

    /**
     * Holds the formatted database error text, with no cause attached.
     */
    public ProcessListDataException(String message){
        super(message);
    }
}
