/*
 * Provides static helpers around RemoteGCS. Each helper builds a RemoteGCS on the caller's
 * connection, reads its active node list, and compares node names ignoring case. validateNode
 * sends a command to the matching node, and isGCSActiveNode reports whether a node is listed.
 * Neither helper closes the connection.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.oam.gcs.sdk.RemoteGCS;

/***
*Checks active GCS nodes and enqueues execution requests on them
*/

public class AdvCfgValidateClient {

  public static final String RCS_ID="$Header: AdvCfgValidateClient.java 120.0 2005/05/07 09:54:35 builduser1 noship $";

    /**
     * Sends the command only when node is in the active list. An absent node gets nothing and
     * raises no error.
     */
    public static void validateNode(Connection appsdb, String node, String path, String cmdOptions)
                                                                                    throws SQLException{
          RemoteGCS rgcs=new RemoteGCS(appsdb);
          Vector vActive=rgcs.GetActiveNodes();
          for(int i=0;i<vActive.size();i++)
          {
             String temp = (String)vActive.elementAt(i);
                             if(temp.equalsIgnoreCase(node))
                             {
                                 // The active list's spelling of the name is passed on, and a node
                                 // listed twice would receive two requests.
                                 rgcs.EnqueueJExecMsg(temp,path, cmdOptions);
                             }
          }
    }


  /**
   * Returns true at the first case-insensitive match in the active list, and false when there is
   * none.
   */
  public static boolean isGCSActiveNode(Connection appsdb, String sNode) throws SQLException{
    boolean ret_val=false;
    Vector vActive=null;
    RemoteGCS rgcs=new RemoteGCS(appsdb);

    vActive=rgcs.GetActiveNodes();

    String temp;

    for (int i=0;i < vActive.size();i++)
       {
           temp = (String)vActive.elementAt(i);
           if (temp.equalsIgnoreCase(sNode))
           {
               ret_val=true;
                  break;
           }
       }
    return (ret_val);
    }


}
