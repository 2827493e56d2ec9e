/*
 * Checked exception with an optional message; both constructors pass straight to Exception and add
 * no state of their own.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

/**
 *  Class ViewLogException
 *
 *
 *  @version $Header: ViewLogException.java 120.0 2005/05/07 10:20:13 appldev noship $
 */
public class ViewLogException extends Exception {
    public static final String RCS_ID =
        "$Header: ViewLogException.java 120.0 2005/05/07 10:20:13 appldev noship $";

    // constructors
    public ViewLogException() {
        super();
    }

    public ViewLogException(String message) {
        super(message);
    }
}
