/*
 * Picks a file name from the version that the database instance reports: it queries v$instance,
 * then matches the version's prefix, and returns an empty name when no prefix matches.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 *     Determine the StatPack file name corresponding to the version of
 *     the database instance.
 *
 */
public class DiagFilename
{
    public static final String RCS_ID =
    "$Header: DiagFilename.java 120.2 2005/10/19 11:17:54 devuser2 noship $";

    /**
     * Determine the file name corresponding to the version of
     * the database instance.
     *
     * @return StatPack File Name(String)
     */
    public static String getStatPackFileName(Connection conn) throws SQLException
    {
        String                     oracleVersion = "";
        String                     statspackFileName = "";
        PreparedStatement          statement=null;
        ResultSet                  resultSet = null;

        // Determine version of database
        statement = conn.prepareStatement("SELECT version FROM v$instance");
        resultSet = statement.executeQuery();

        try
        {
            // If several rows come back, the last row's version wins; with no rows the version
            // stays empty and so falls through to the empty file name.
            while (resultSet!=null && resultSet.next())
                oracleVersion = resultSet.getString(1);

            // Prefixes are tested in this order: a version beginning 9.2.0 gets one file and any
            // version beginning 8 gets the other; for example, a version starting 10 matches
            // neither and yields an empty string.
            if (oracleVersion.startsWith("9.2.0"))
            {
                statspackFileName = "afamsprep.amx";
            }
            else if (oracleVersion.startsWith("8"))
            {
                statspackFileName = "afamspcsnp.amx";
            }
            else
            {
                statspackFileName = "";
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            // Close failures are swallowed, so they never replace the returned name or an
            // exception already thrown.
            try
            {
                if (statement!=null)
                    statement.close();

                if (resultSet!=null)
                    resultSet.close();
            }
            catch(SQLException e)
            {}
        }

        return statspackFileName;
    }

}
