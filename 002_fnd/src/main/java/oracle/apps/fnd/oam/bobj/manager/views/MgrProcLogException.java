/*
 * Checked exception carrying a message; ManagerProcessLog throws it when a process log URL cannot
 * be fetched.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

public class MgrProcLogException extends Exception {
    
    static public final String RCS_ID = "$Header: MgrProcLogException.java 120.0 2005/05/07 10:19:55 appldev noship $";
    
    public MgrProcLogException() {}

    public MgrProcLogException(String message) {
        super(message);
    }
    
}
