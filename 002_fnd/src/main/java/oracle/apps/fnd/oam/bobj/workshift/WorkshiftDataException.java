/*
 * Checked exception that holds nothing beyond the optional message, which both constructors pass
 * straight to Exception.
 */
package oracle.apps.fnd.oam.bobj.workshift;

public class WorkshiftDataException extends Exception {

   public static final String RCS_ID =
         "$Header: WorkshiftDataException.java 120.0 2005/05/07 10:23:37 appldev noship $";
   
    public WorkshiftDataException() {
        super();
    }
    public WorkshiftDataException(String msg) {
        super(msg);
    }    
}
