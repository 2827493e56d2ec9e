/*
 * Runs a standalone service process. It reads the dbcfile, cpid and logfile system properties,
 * opens a database connection and uses GenCartComm to fetch ';'-separated service parameters. It
 * then polls a message queue until the status reads "Stopped". If the node's fnd_nodes row has
 * SUPPORT_FORMS set to 'Y', one FrmRTProc is shared by the forms loader, runaway and purge threads
 * and by lazily created consumers for upload, regeneration and delete messages. "JEXEC" messages
 * are mapped through a fixed key table to extension classes, which run on GCSExecMsgConsumer
 * threads capped at MAX_GCS_EXEC.
 */
package oracle.apps.fnd.oam;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsm.GenCartComm;
import oracle.apps.fnd.cp.gsm.GenCartCommException;
import oracle.apps.fnd.cp.gsm.GenCartGetMessageException;
import oracle.apps.fnd.cp.gsm.GenCartSetStatusException;
import oracle.apps.fnd.oam.formsrt.FrmRNProcThread;
import oracle.apps.fnd.oam.formsrt.FrmRTMsgConsumer;
import oracle.apps.fnd.oam.formsrt.FrmRTProc;
import oracle.apps.fnd.oam.formsrt.FrmRTProcException;
import oracle.apps.fnd.oam.formsrt.FrmRTProcThread;
import oracle.apps.fnd.oam.formsrt.FrmRTPurgeThread;
import oracle.apps.fnd.oam.formsrt.FrmSignalMsgConsumer;
import oracle.apps.fnd.oam.formsrt.GCSExecMsgConsumer;
import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.apps.fnd.oam.logger.Logger;

//---------------------------------------------------------------//
/**
* This class holds the main method for the jre process OAMGSLoaderMain
*
* Arguments:
*
* -Ddbcfile -  DBC file name with full path
* -Dcpid    -  Concurrent Process ID
* -Dlogfile -  log file name with full path
*
* Usage:
*
* jre -Ddbcfile=<dbc filename with full path> -Dcpid=<Concurrent Process ID> -Dlogfile=<fullpath of logfile>
* oracle.apps.fnd.oam.OAMGSLoaderMain
*
* Example:
* jre -Ddbcfile=/d2/fnd/secure/appsnode_appdb.dbc  -Dcpid=23453 -Dlogfile=./mylog.log  oracle.apps.fnd.oam.OAMGSLoaderMain
*/
//---------------------------------------------------------------//

public class OAMGSLoaderMain
{
  public static final String RCS_ID="$Header: OAMGSLoaderMain.java 120.1 2005/10/09 22:48:49 coder noship $";
  /**
   * Evaluated at class load, so the version is recorded before main runs.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam");

  /*****************************************************************/
  /***  Globals Variables    ***************************************/
  /*****************************************************************/

  static String DBCStr = ("\nYou have not specified dbcfile property");
  /**
   * Logged together with DBCStr when the dbcfile property is missing, just before the process
   * exits with status 1.
   */
  static String Usage = "\nUsage: jre "+
                        " -Ddbcfile=<dbc filename with full path> "+
                        " -Dcpid=<Concurrent Process ID>"+
                        " -Dlogfile=<fullpath of logfile>"+
                        " oracle.apps.fnd.oam.OAMGSLoaderMain" +
                        " Example: jre -Ddbcfile=/d2/fnd/secure/appsnode_appdb.dbc "+
                        " -Dcpid=23453" +
                        " -Dlogfile=./mylog.log "+
                        " oracle.apps.fnd.oam.OAMGSLoaderMain"+
                        "\n\n";

  /**
   * Checked against GCSExecMsgConsumer.getCount() before a new extension thread starts: at a count
   * of 6 or more, the request is logged and dropped.
   */
  static final int MAX_GCS_EXEC = 6;

   //---------------------------------------------------------//
   /**
   * Maps the supported JEXEC class keys to extension class names.
   * @return Hashtable
   */
   //---------------------------------------------------------//

  private static Hashtable JExecClassTable()
  {
    // Built afresh on every call, and only these six keys resolve. Some keys are short aliases,
    // while others repeat the full class name. Any other key yields null from the lookup.
    Hashtable ht = new Hashtable();
    ht.put("GCSJExecTest","oracle.apps.fnd.oam.formsrt.GCSJExecTest");
    ht.put("oracle.apps.ad.clone.oam.OAMCloneGCS", "oracle.apps.ad.clone.oam.OAMCloneGCS");
    ht.put("oracle.apps.ad.autoconfig.oam.RIACOAMHandler", "oracle.apps.ad.autoconfig.oam.RIACOAMHandler");
    ht.put("oracle.apps.fnd.txk.TXKGCSJExecImpl", "oracle.apps.fnd.txk.TXKGCSJExecImpl");
    ht.put("AdvCfgGCSTest", "oracle.apps.fnd.oam.bobj.adconfig.adv.AdvCfgGCSTest");
    ht.put("CPGCSJExecImpl", "oracle.apps.fnd.oam.cp.CPGCSJExecImpl");

    return ht;
  }

  // Parses the ';'-separated service parameters into a hashtable.
  private static Hashtable getParamList(String paramList)
                  throws FrmRTProcException
  {
    // Each token is trimmed and tested against all six prefixes. The prefix test upper-cases the
    // token, but each value is cut from the original token, so it keeps its case. A later token
    // with the same prefix overwrites an earlier one. Prefixes that never appear leave no entry,
    // so an empty string yields an empty table.
    StringTokenizer st = new StringTokenizer(paramList, ";");
    String tmp;
    int pos = -1;
    Hashtable ht = new Hashtable();

    while (st.hasMoreTokens())
    {
      tmp = st.nextToken().trim();

      // NODE name, prefix = NODE=
      pos = tmp.toUpperCase().indexOf("NODE=");
      if (pos > -1)
      {
        // The offset added to pos is the prefix length: "node=host1" is found at 0 and stores
        // "host1". The same pattern gives 13, 12, 16, 14 and 14 below.
        ht.put("node", tmp.substring(pos+5));
      }

      // Interval, prefix = LOADINTERVAL=3000
      pos = tmp.toUpperCase().indexOf("LOADINTERVAL=");
      if (pos > -1)
      {
        ht.put("load", tmp.substring(pos+13));
      }

      // Oracle_home, prefix = ORACLE_HOME=/d2/appl/appshome
      pos = tmp.toUpperCase().indexOf("ORACLE_HOME=");
      if (pos > -1)
      {
        ht.put("oracle_home", tmp.substring(pos+12));
      }

      // FORMS60_RTI_DIR, prefix = FORMS60_RTI_DIR=/d2/appl/iAhome/tools/forms60/admin/rti
      pos = tmp.toUpperCase().indexOf("FORMS60_RTI_DIR=");
      if (pos > -1)
      {
        ht.put("rti_dir", tmp.substring(pos+16));
      }

      // RTI_KEEP_DAYS, prefix=RTI_KEEP_DAYS=5
      pos = tmp.toUpperCase().indexOf("RTI_KEEP_DAYS=");
      if (pos > -1)
      {
        ht.put("rti_days", tmp.substring(pos+14));
      }

      // FRD_KEEP_DAYS, prefix=FRD_KEEP_DAYS=7
      pos = tmp.toUpperCase().indexOf("FRD_KEEP_DAYS=");
      if (pos > -1)
      {
        ht.put("frd_days", tmp.substring(pos+14));
      }

    }
    return ht;
  }

  /*****************************************************************/
  /***  setLogger()  *************************************************/
  /*****************************************************************/

  public static void setLogger(String logFile)
  {
    // Level 1 matches the level that every println in this class passes.
    Logger.getPolicy().setCurrentLogLevel(1);
    Logger.toFile(logFile, -1, -1);
  }

  /*****************************************************************/
  /***  DoesSupportForms()  *************************************************/
  /*****************************************************************/

  private static boolean DoesSupportForms(Connection conn, String nodeName) throws SQLException
  {
    boolean result = false;
    // Both sides are upper-cased, so the node name matches regardless of case.
    String strQuery = "SELECT SUPPORT_FORMS from fnd_nodes where upper(NODE_NAME) = :1";
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = conn.prepareStatement(strQuery);
      stmt.setString(1, nodeName.toUpperCase());
      rs = stmt.executeQuery();

      result = false;
      // If several rows match, any 'Y' sets true. No rows, or none with 'Y', leaves false.
      while (rs != null && rs.next())
      {
        if ("Y".equalsIgnoreCase(rs.getString(1)))
        {
          result = true;
        }
      }
    }
    catch (SQLException sqe)
    {
      // The error is logged and not rethrown, so the caller gets the value reached so far, which
      // is false unless a 'Y' row was already read.
      Logger.println("Error in Method DoesSupportForms() " + sqe, 1 );
    }
    finally
    {
        try
        {
          rs.close();
          stmt.close();
        }
        catch (Exception rse)
        {
          Logger.println("Error occured in closing Statement " + rse, 1);
        }
    }
    return result;
  }

  //---------------------------------------------------------//
  /**
   * Looks up the extension class name for the JClassname key in the message parameters.
   * @param paramList
   * @return the class name, or null if the key is missing or unsupported
   */
   //---------------------------------------------------------//

  private static String getJClassname(String paramList)
  {
    String classKey = null;
    String classname = null;
    int pos = -1;
    // Unlike getParamList, this search is case-sensitive. The key runs up to the next ';':
    // "JClassname=CPGCSJExecImpl;JArgs=-x" gives "CPGCSJExecImpl", which maps to
    // "oracle.apps.fnd.oam.cp.CPGCSJExecImpl".
    pos = paramList.indexOf("JClassname=");
    if (pos>=0)
      classKey = paramList.substring(pos+11,paramList.indexOf(";",pos+1));
    if (classKey != null)
      classname = (String)JExecClassTable().get(classKey);
    else
      Logger.println("The JEXEC message may be wrong. It should be: JClassname=<key for the extension class>;JArgs=<args for the extension class> ", 1);
    Logger.println("classname="+classname, 1 );
    return classname;
  }

  private static String getJArgs(String paramList)
  {
    String args = null;
    int pos = -1;
    // Everything after "JArgs=" is taken, including later ';' characters, so "JArgs=a;b" yields
    // "a;b". For that reason JArgs has to be the last entry.
    pos = paramList.indexOf("JArgs=");
    if (pos>=0)
      args = paramList.substring(pos+6);
    Logger.println("args="+args, 1 );
    return args;
  }


  /*****************************************************************/
  /***  init()  *************************************************/
  /*****************************************************************/

  private static void init(AppsContext ctx, String nodeName, int userId)
  {
    // Finds the OAMGCS queue for the node. Only the part of node_name before the first '.' is
    // compared, or the whole name if there is no dot, upper-cased. For example, "host1.dom"
    // compares as "HOST1". Rows are also limited to application 0.
    String qry = "SELECT concurrent_queue_id "+
                 "FROM fnd_concurrent_queues "+
                 "WHERE upper(substr(node_name, 0, "+
                  "decode(instr(node_name, '.'), 0, length(node_name), "+
                  "instr(node_name, '.')-1))) = :1 "+
                  "  AND application_id = 0 "+
                  " AND TO_NUMBER(manager_type) = "+
                 "   (SELECT service_id FROM fnd_cp_services "+
                 "   WHERE service_handle = 'OAMGCS' )";
    
    Connection conn = null;
    PreparedStatement stmt;
    String callInits  = "begin fnd_global.INITIALIZE(:1,null,null,null,null, -1, -1, -1,"+
                            "-1,-1,-1,null,null,null,:2, :3,:4, -1); end;";
    CallableStatement stmt2 = null;

    try
    {
       conn = ctx.getJDBCConnection(null, ctx.getSessionId());
       stmt = conn.prepareStatement(qry);
       stmt.setString(1, nodeName.toUpperCase());
       ResultSet rs = stmt.executeQuery();
       int queueId = -1;

       // queueId stays -1 when no row matches. If several match, the last row read wins.
       while (rs != null && rs.next())
       {
         queueId = rs.getInt(1);
       }
       
       rs.close();
       stmt.close();

       ctx.getSessionId();

       // Bind 1 is registered as an integer out parameter; binds 2 to 4 receive userId, the queue
       // id found above, and 0.
       stmt2 = conn.prepareCall(callInits);

       stmt2.registerOutParameter(1, Types.INTEGER);
       stmt2.setInt(2, userId);
       stmt2.setInt(3, queueId);
       stmt2.setInt(4, 0);
       stmt2.execute();
       
       Logger.println("OUT init(), finished the call to fnd_global.INITIALIZE.", 1);

       // Returns the connection to ctx once the call succeeds. The finally block below also
       // releases it and closes the statement and connection whenever conn was obtained.
       ctx.releaseJDBCConnection();
      
    }

    catch (SQLException sqe)
    {
      Logger.println(sqe, 1 );
    }

    finally 
    {
       try
       {
          if (conn != null)
          {
            ctx.releaseJDBCConnection();
            stmt2.close();
            conn.close();
            conn = null;
          }
       } 
       catch (SQLException sqe)
       {
         Logger.println(sqe, 1 );
       }
    } 
    
  }

  /*****************************************************************/
  /***  main()   *****************************************************/
  /*****************************************************************/
  public static void main (String[] args)
  {

    AppsContext ctx      = null;
    AppsContext ctx2     = null;
    Connection conn      = null;
    FrmRTProc thproc     = null;
    FrmRTPurgeThread thpurge  = null;
    String node          = "";
    String oracle_home   = "";
    String loader_interval_param = "";
    String rti_dir   = "";
    // Default loader interval, replaced only when LOADINTERVAL is present and non-empty. It is
    // passed to both forms loader threads.
    int interval         = 600000;
    String mode          = "";
    // -1 means the parameter was not given. The purge thread starts only when either keep-days
    // value is above 0.
    int rti_keep_days = -1;
    int frd_keep_days = -1;


    // Get the data base context file name.
    // if not specified will error out.
    String szDBCFile = System.getProperty("dbcfile");
    // Checked before the logger is configured, so this message goes to the logger's default
    // output.
    if(szDBCFile == null)
    {
        Logger.println(DBCStr+Usage, 1 );
        System.exit(1);
    }

    // Get the log file name.

    String logFile= System.getProperty("logfile");

    // A missing or non-numeric cpid throws here, outside the try block. In that case none of the
    // handlers or the final exit below run.
    int cpid = Integer.parseInt(System.getProperty("cpid"));
    setLogger(logFile);
    Logger.println("DBC File : "+szDBCFile, 1 );
    Logger.println("Log File : "+logFile, 1 );
    Logger.println("Concurrent Process Id : "+cpid, 1 );
    GenCartComm commobj  = null;

    FrmRTMsgConsumer rtmsgcons     = null;
    FrmSignalMsgConsumer signalmsgcons   = null;
    GCSExecMsgConsumer gcsExecThread = null;
    String msg           = "";
    Hashtable     ht = new Hashtable();
    boolean supportsForms = false;

    try
    {

       // Two contexts come from the same DBC file: ctx serves the main thread's connection and
       // GenCartComm, and ctx2 is handed to FrmRTProc for the forms threads.
       ctx = new AppsContext(szDBCFile);
       ctx2 = new AppsContext(szDBCFile);

       Logger.println("waiting for connection ", 1 );
       conn = ctx.getJDBCConnection(null, ctx.getSessionId());
       FrmRTProc.setOAMGCSModule(conn);
       Logger.println("got CONNECTION for GCS main thread", 1 );

       commobj =
                   new GenCartComm(cpid,conn);
       commobj.setBlockingFlag("N");
       // The service parameter string, for example "NODE=host1;LOADINTERVAL=...", is parsed into
       // keys such as node, load and oracle_home.
       ht = getParamList(commobj.getParams());
       node           = (String) ht.get("node");

       // NODE is the only required parameter; without it, the process logs the expected format and
       // exits with status 1.
       if ((node == null) || (node.equals("")))
       {
         Logger.println("Node is not set as the service parameter. Please set the service parameters as: "+
                        "NODE=<nodeName>;LOADINTERVAL=<load interval>;ORACLE_HOME=<oracle_home>;RTI_KEEP_DAYS=<days>;FRD_KEEP_DAYS=<days>", 1 );
         System.exit(1);
       }

       oracle_home    = (String) ht.get("oracle_home");
       loader_interval_param = (String) ht.get("load");
       // A non-numeric interval or keep-days value throws NumberFormatException. The handler below
       // catches and logs it, and the process then exits through the finally block.
       if ((loader_interval_param != null) && (!"".equals(loader_interval_param)))
         interval = Integer.parseInt(loader_interval_param);
       rti_dir    = (String) ht.get("rti_dir");
       Logger.println("FORMS60_RTI_DIR from params:"+rti_dir, 1 );
       // RTI directory falls back to ORACLE_HOME, which may itself be null if that parameter was
       // not given.
       if ((rti_dir == null) || ("".equals(rti_dir)))
         rti_dir = oracle_home;

       String rti_days = (String) ht.get("rti_days");

       if ((rti_days != null) && (!"".equals(rti_days)))
       {
         rti_keep_days = Integer.parseInt((String) ht.get("rti_days"));
       }
       String frd_days = (String) ht.get("frd_days");

       if ((frd_days != null) && (!"".equals(frd_days)))
       {
         frd_keep_days = Integer.parseInt((String) ht.get("frd_days"));
       }


       Logger.println("nodeName from params:"+node, 1 );
       Logger.println("loadInterval from params:"+interval, 1 );
       Logger.println("oracle_home from params:"+oracle_home, 1 );
       Logger.println("RTI_KEEP_DAYS from params:"+rti_keep_days, 1 );
       Logger.println("FRD_KEEP_DAYS from params:"+frd_keep_days, 1 );

       // check if the node supports forms

       supportsForms = DoesSupportForms(conn, node);

       // The loader and runaway threads share one FrmRTProc and the same interval. When the node
       // does not support forms, thproc stays null.
       if (supportsForms)
       {
       // create and start FrmRTProc thread
       thproc = new FrmRTProc(ctx2,
                        node,
                        oracle_home,
                        rti_dir,
                        rti_keep_days,
                        frd_keep_days,
                        cpid);
       Logger.println("after new FrmRTProc", 1 );
       (new FrmRTProcThread(thproc, interval)).start();
       Logger.println("Forms RT loader thread started...", 1 );
       (new FrmRNProcThread(thproc, interval)).start();
       Logger.println("Forms Runaway loader thread started...", 1 );
       }
       else
       {
          Logger.println(node+" does not support Forms, the Forms related threads are not started.", 1 );
       }

       // create and run the Purging thread only
       //  if rti_keep_days OR frd_keep_days is a positive number
       if (supportsForms && ((rti_keep_days > 0) || (frd_keep_days > 0)) )
       {
         thpurge = new FrmRTPurgeThread(thproc);
         // start these threads
         thpurge.start();
         Logger.println("Forms RT purging thread started...", 1 );
       }
       else
       {
         Logger.println("Forms RT purging thread is not started because RTI_KEEP_DAYS or FRD_KEEP_DAYS is not set to be larger than 0.", 1 );
       }
       
        // One GCSContext is shared by every extension thread started in the loop.
        GCSContext gcsContext = new GCSContext(szDBCFile,cpid);
        mode           = commobj.getStatus();
        // The status is read once before the loop, so a service already marked "Stopped" skips the
        // loop entirely.
        boolean stopCondition =(mode.equals("Stopped"));
        
        //  -- main processing loop
        while (!stopCondition)
        {
           // Obtain a new connection and GenCartComm if the connection has been lost.
           if (conn == null || conn.isClosed())
           {
             // A lost connection is replaced from ctx and a new GenCartComm is bound to it. If the
             // new connection is still unusable, this is only logged, and the next queue call may
             // throw to the outer handlers.
             Logger.println("THE CONNECTION IS CLOSED OR IS NULL, GET THE CONNECTION AGAIN, AND CREATE A NEW GenCartComm", 1);
             conn = ctx.getJDBCConnection(null, ctx.getSessionId());
             commobj = null;
             commobj = new GenCartComm(cpid,conn);
             
             if (conn == null || conn.isClosed())
               Logger.println("AFTER GET THE CONNECTION AGAIN, THE CONNECTION IS STILL CLOSED OR IS NULL. THEN THERE IS AN EXCEPTION", 1);
           }

           msg            = commobj.getQueueMessage();
           if (msg != null && msg.equals("Stop"))
           {
                Logger.println("Stopping...", 1 );
                // Sets the queue status only. The loop ends once the getStatus call at the bottom
                // of the iteration reports "Stopped".
                commobj.setQueueStatus("Stopped");
           }
           else if (msg != null && msg.startsWith("Custom"))
           {
                String exectype = "";
                Logger.println( "Message Received: " + msg, 1 );
                mode = commobj.getStatus();
                Logger.println( "Current Status: " + mode, 1 );
                // The message type is the text after the first ':'. For example, "Custom:JEXEC"
                // gives "JEXEC". Without a ':', exectype stays "" and none of the branches below
                // match.
                int pos = msg.indexOf(":");
                if (pos != -1)
                {
                  exectype = msg.substring(pos+1);
                }
                // The payload is read from the service params for each custom message; its format
                // depends on the message type.
                String retmsg = commobj.getParams();

                Logger.println( msg+" -> "+retmsg, 1 );

                if (exectype.startsWith("JEXEC"))
                {
                  String className = getJClassname(retmsg);
                  Logger.println( "JEXEC message, JClassname:" + className, 1 );

                  String jArgs    = getJArgs(retmsg);
                  Logger.println( "JEXEC message, JArgs:" + jArgs, 1 );

                  try
                  {
                    if (className == null)
                    {
                      Logger.println("The classname key in the JEXEC message is not supported in the current version of OAM GCS.", 1 );
                      Logger.println("JEXEC message, JClassname is null, the gcsExecThread will not be started.",1);
                    }
                    else
                    {
                      // The count is raised only after a thread starts, so at most MAX_GCS_EXEC
                      // extension threads are counted at once.
                      if (GCSExecMsgConsumer.getCount()>=MAX_GCS_EXEC)
                      {
                        Logger.println("JEXEC message, gcsExecThread for "+className+" is not started because the number of GCS extension threads has exceeded the maximum number "+MAX_GCS_EXEC ,1);
                      }
                      else
                      {
                        gcsExecThread = new GCSExecMsgConsumer(szDBCFile, gcsContext, className,jArgs);
                        gcsExecThread.start();
                        GCSExecMsgConsumer.increaseCount();
                        Logger.println( "JEXEC message, gcsExecThread for "+className+" is started.", 1 );
                      }
                    }
                  }
                  catch(Exception se)
                  {
                    Logger.println(se, 1 );
                  }
                }
                else if (exectype.startsWith("Forms RT"))
                {
                  // Only payloads starting with "UPLOAD" are handled, and others are ignored
                  // without a log line. One consumer thread is created once and started only if
                  // not alive. Each message is then handed to it through the message setter,
                  // then the flag.
                  if (supportsForms && retmsg.startsWith("UPLOAD"))
                  {
                    // deploy the upload thread
                    if (!thproc.getRTload_running())
                    {
                      if (rtmsgcons == null)
                         rtmsgcons = new FrmRTMsgConsumer(thproc);
                      if (!rtmsgcons.isAlive())
                        rtmsgcons.start();
                      rtmsgcons.setRTMsg(retmsg);
                      rtmsgcons.setMsgFlag(true);
                    }
                    else
                    {
                      Logger.println("Ignore this upload message because the uploading is running.", 1 );
                    }
                  }
                }
                else if (supportsForms && exectype.startsWith("Forms FR"))
                {
                  if (retmsg.startsWith("FRD"))
                  {
                    // deploy the Forms Regen thread
                    if (!thproc.getFRD_running())
                    {
                      // The same signal consumer serves regeneration and delete messages. Delete
                      // messages are not gated by the regeneration-running flag.
                      if (signalmsgcons == null)
                        signalmsgcons = new FrmSignalMsgConsumer(thproc);
                      if (!signalmsgcons.isAlive())
                        signalmsgcons.start();
                      signalmsgcons.setSignalMsg(retmsg);
                      signalmsgcons.setMsgFlag(true);
                    }
                    else
                    {
                      Logger.println("Ignore this FRD message because runFRD() is running.", 1 );
                    }
                  }
                }
                else if (supportsForms && exectype.startsWith("FRM DEL") && retmsg.startsWith("FRMDEL"))
                {
                  if (signalmsgcons == null)
                    signalmsgcons = new FrmSignalMsgConsumer(thproc);
                  if (!signalmsgcons.isAlive())
                    signalmsgcons.start();
                  signalmsgcons.setSignalMsg(retmsg);
                  signalmsgcons.setMsgFlag(true);
                }

            }

            // Status is re-read after every poll; this is the only place the loop's stop condition
            // is updated.
            mode           = commobj.getStatus();
            stopCondition =(mode.equals("Stopped"));
        }


      // release the connection of the main thread
      ctx.releaseJDBCConnection();
      // System.exit below halts the process, so the finally block does not run on this normal
      // path.
      conn = null;
      Logger.println("release CONNECTION for main thread", 1 );
      Logger.println("Done. Exit...", 1 );
      System.exit(0);
    }
    catch (SQLException se)
    {
      // Each handler only logs. Control then reaches the finally block, so a caught error also
      // ends with exit status 0.
      Logger.println(se, 1 );
    }
    catch (NumberFormatException e)
    {
      Logger.println(e, 1 );
    }
    catch (FrmRTProcException e)
    {
      Logger.println(e, 1 );
    }
    catch (LinkageError e)
    {
      Logger.println("Linkage Error in "+e, 1);
    }
    catch (GenCartCommException e)
    {
      Logger.println(e, 1 );
    }
    catch (GenCartGetMessageException e)
    {
      Logger.println(e, 1 );
    }
    catch (GenCartSetStatusException e)
    {
      Logger.println(e, 1 );
    }
    catch (Exception e)
    {
      Logger.println(e, 1 );
    }
    finally
    {
      try
      {
        // conn is still non-null only when an exception interrupted the try block, so the
        // connection is released and closed only on that path.
        if (conn != null)
        {
          ctx.releaseJDBCConnection();
          conn.close();
          conn = null;
          Logger.println("In the finally loop, release CONNECTION for main thread", 1 );
        }
      }
      catch (SQLException see)
      {
        Logger.println(see, 1 );
      }
      Logger.println("In the finally loop, done. Exit...", 1 );
      System.exit(0);
    }
  }
}
