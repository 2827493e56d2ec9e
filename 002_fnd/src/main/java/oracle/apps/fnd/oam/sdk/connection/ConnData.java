/*
 * Holds one CpConnectInfo together with its creation time and a user count that starts at 1.
 * idleSince is not set here, and toString gives the key of the info.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.util.Calendar;

public class ConnData {
    public static final String RCS_ID = "$Header: ConnData.java 120.0 2005/05/07 10:29:46 buildsys noship $";
    
    public ConnData(CpConnectInfo connectinfo) {
        this.info = connectinfo;
        timeCreated = Calendar.getInstance();
        userCount = 1;
    }

    public String toString() {
        return info.getKey();
    }

    public CpConnectInfo info;
    public Calendar timeCreated;
    public Calendar idleSince;
    public int userCount;
}
