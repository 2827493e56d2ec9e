package oracle.apps.fnd.odf2;

import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/*
 *   This class is used to generate hashcode for the view.
 */
public class FndViewHash {
    // Class variabled used for checkin purpose 
    public static final String RCS_ID = "$Header: FndViewHash.java 120.0 2005/05/07 12:04:27 appldev noship $";

    public FndViewHash() {
    }

    // Java stored procedure; the view text is queried but not hashed, so 0 is always returned

    public static long genHashCodeView(String viewName,
                                       String viewOwner) { // uses the server-side default connection

        String sqlStringView =
            "Select text from DBA_VIEWS where view_name = p_viewname and owner = p_owner";
        Connection javaConn = null;
        Statement stmt = null;
        ResultSet rs = null;

        Reader rawHolder = null;
        try {
            // The default connection is the calling session's own server-side connection, so this
            // only works when run inside the database.
            javaConn = DriverManager.getConnection("jdbc:default:connection:");
            stmt = (Statement)javaConn.createStatement();
            rs = stmt.executeQuery(sqlStringView);
            if (rs != null) {
                if (rawHolder != null) {
                    char[] ctuffer = new char[32000];
                    while (rawHolder.read() != -1) { // do nothing with it
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception i) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception i_1) {
                }
            }
        }

        return 0;


    }
}
