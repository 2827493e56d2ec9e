/*
 * Checked exception that WorkshiftList.populateList throws carrying only the message of a caught
 * SQLException.
 */
package oracle.apps.fnd.oam.bobj.workshift;

public class WsListDataException extends Exception {

   public static final String RCS_ID =
         "$Header: WsListDataException.java 120.0 2005/05/07 10:23:40 appldev noship $";
   
    public WsListDataException() {
        super();
    }
    public WsListDataException(String msg) {
        super(msg);
    }    

}
