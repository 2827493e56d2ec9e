/*
 * Checked exception that DBStatusList.retrieveList throws, carrying the formatted SQL error text
 * as its message.
 */
package oracle.apps.fnd.oam.bobj.activity;

public class DBStatusException extends Exception {

    public static final String RCS_ID =
        "$Header: DBStatusException.java 120.0 2005/05/07 10:14:24 devacct noship $";

    public DBStatusException() {
    }

    public DBStatusException(String strMessage) {
        super(strMessage);
    }

}
