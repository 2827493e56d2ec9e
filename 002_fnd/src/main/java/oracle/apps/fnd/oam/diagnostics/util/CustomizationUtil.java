/*
 * Expands a list of product application names into their custom applications by calling a database
 * function that returns a collection, once per product, and appending every returned string to one
 * list. A null input is treated as empty and gives an empty result. Any failure is logged rather
 * than thrown, so the caller gets whatever had been collected before it, possibly an empty list.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleResultSet;
import oracle.sql.ARRAY;
import oracle.sql.Datum;

public class CustomizationUtil {
    public static final String RCS_ID =
            "$Header: CustomizationUtil.java 120.1 2009/01/27 12:10:38 devfour noship $";

    public static List getValidCustomApps(List productApps) {

        Connection con = ConnectionFactory.getConnection();
        PreparedStatement pstmt = null;
        OracleResultSet ors = null;
        String arraysql = "select JTF_DIAGNOSTIC.GET_CUSTOM_APPS_ARRAY(:1) from dual";
        ARRAY oa = null;
        Datum d[] = null;

        List customApps = new ArrayList();
        if (null == productApps)
            productApps = new ArrayList();

        // Collect the custom apps for each of the given product apps
        try {

            for (int i = 0; i < productApps.size(); i++) {

                // The statement is prepared on the first product and rebound for each later one;
                // with no products nothing is prepared and the finally block has nothing to close.
                if (pstmt == null)
                    pstmt = con.prepareStatement(arraysql);
                pstmt.setString(1, (String)productApps.get(i));
                // Execute the SQL and collect the data
                ors = (OracleResultSet)pstmt.executeQuery();
                //Collect the data from the query
                while (ors.next()) {
                    // The function is selected from dual, so one row is expected; if more come
                    // back, only the last row's array is kept.
                    oa = ors.getARRAY(1);
                }

                d = oa.getOracleArray();
                // Products are processed in input order, so [A, B] yields A's custom apps followed
                // by B's, and duplicates across products are kept.
                for (int j = 0; j < d.length; j++) {
                    customApps.add(d[j].stringValue());
                }
            }

        } catch (Exception ex) {
            // At log level 0 the full stack trace is logged at level 0; at any other level only
            // the message is logged, at level 3.
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                Logger.println(HelperUtils.getStackTraceAsString(ex), 0);
            } else {
                Logger.println(ex.getMessage(), 3);
            }
        } finally {

            try {
                // Close OracleResultSet
                if (ors != null)
                    ors.close();
            } catch (Exception ex) {
                if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                    Logger.println(HelperUtils.getStackTraceAsString(ex), 0);
                } else {
                    Logger.println(ex.getMessage(), 3);
                }

            }
            try {
                // Close Statement
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception ex) {
                if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                    Logger.println(HelperUtils.getStackTraceAsString(ex), 0);
                } else {
                    Logger.println(ex.getMessage(), 3);
                }

            }

        }
        return customApps;
    }
}
