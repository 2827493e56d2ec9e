/*
 * Calls the database function WF_MONITOR.GetDiagramURL through an anonymous PL/SQL block and
 * returns the URL it produces for one workflow item. The web agent comes from
 * WF_CORE.Translate('WF_WEB_AGENT'), and the caller supplies the item type, the item key and the
 * full-tree flag. On SQLException the error is logged and a single-space string is returned in
 * place of a URL. main is a manual driver that opens a connection and logs the URL for one sample
 * item.
 */
package oracle.apps.fnd.wf.oam.bobj.monitor;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * This class is used to retrieve the URL of the workflow monitor
 *  
 *
 */
public class WfMonitorURL
{
    public static final String RCS_ID = "$Header: WfMonitorURL.java 120.4 2007/12/21 12:54:27 jdoe ship $";
    private String lurl;
    public WfMonitorURL(){}
    /**
     * This method is used to return the URL of the given
     * work flow item type and item key
     */

    public String getWfMonitorURL(Connection con
                                , String itemType
                                , String itemKey
                                , String fullTree) {
        // Placeholder :1 receives the function result; :2 to :4 are inputs, so the setString
        // indexes below start at 2.
        String sql = "begin :1 := WF_MONITOR.GetDiagramURL(" +
                "WF_CORE.Translate('WF_WEB_AGENT'), " +
                ":2, :3," + ":4); end;";
        // A single space, not null, is what callers get back when the call fails.
        String url = " ";
        try{
            CallableStatement cs = con.prepareCall(sql);
            cs.setString(2, itemType);
            cs.setString(3, itemKey);
            cs.setString(4, fullTree);
            // The output parameter has to be registered before execute so that getString(1) can
            // read the function result.
            cs.registerOutParameter(1, java.sql.Types.VARCHAR);
            cs.execute();
            url = cs.getString(1);
            cs.close();
        }
        catch(SQLException sqlException){
            // The exception is logged and not rethrown, so callers see failure only through the "
            // " return value.
            Logger.println(sqlException,1);
        }
        return url;
    }

    public static void main(String []args){
        WfMonitorURL tester = new WfMonitorURL();
        String url = " ";
        String connectionUrl = "jdbc:oracle:thin:@db1.example:1521:dev115";

        try{
            DriverManager.registerDriver(new OracleDriver());
            Connection conn = DriverManager.getConnection(connectionUrl, "apps", "<password>");
            // The full-tree argument is passed as the string "YES" and bound as VARCHAR like the
            // other two inputs.
            url = tester.getWfMonitorURL(conn,"WFDEMO","kin-9","YES");
            Logger.println("the result is:"+url,1);
        }catch(SQLException sqlException){
            Logger.println(sqlException.getMessage(),1);
        }
    }
}
