/*
 * Keeps the notification recipients of one concurrent request in a Vector of ReqNotifyOption and
 * moves them between that list and the post-processing action tables. retrieveDetails replaces the
 * list with the rows of action type 2, locking them with FOR UPDATE NOWAIT. modifyDatabase inserts
 * one row per list entry, numbered by list position. Request type "B" selects
 * fnd_run_req_pp_actions, which also carries a language column; any other type selects
 * fnd_conc_pp_actions. SQL errors are logged and rethrown as ReqNotifyOptionException with the
 * formatted message.
 */
package oracle.apps.fnd.oam.bobj.requests.details;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 *   This is a wrapper for the request notification properties.  These properties
 *   determine who receives information about the request.
 *<BR>
 *   Notification list is implemented as a Vector.  New notification properties can 
 *   be inserted.  Existing properties can be removed or located using enumeration.
 *
 */

public class ReqNotifyOptionsList
    {
      public static final String RCS_ID="$Header: ReqNotifyOptionsList.java 120.3 2005/08/19 21:30:53 acct3 noship $";

      /**
       * Entries must be ReqNotifyOption objects, since modifyDatabase and debugPrint cast each
       * element to that type.
       */
      Vector mList;

      /**
       * Request id written into every inserted row; 0 when built with the no-argument constructor.
       */
      int mRequestID;

      public ReqNotifyOptionsList(int reqID)
        {
          this.mRequestID = reqID;
          mList = new Vector();
        }

      /**
       * Loads the list while constructing; a failure is logged at level 3 and the same exception
       * is rethrown, so no object is returned.
       */
      public ReqNotifyOptionsList(int reqID, String requestType,
                                  Connection conn ) throws ReqNotifyOptionException
      {
          this.mRequestID = reqID;
          mList = new Vector();
          try
            {
             this.retrieveDetails(reqID, requestType, conn);
            }
          catch( ReqNotifyOptionException ex )
            {
              Logger.println(ex, 3);
              throw ex;
            }
      }

      public ReqNotifyOptionsList()
        {
           mList = new Vector();
        }

      public void addToList( ReqNotifyOption notify )
        {
           mList.addElement( notify );
        }

      public void removeFromList( ReqNotifyOption notify )
        {
           mList.removeElement( notify );
        }

      /**
       * Returns the live Vector, not a copy; changes made through it alter this list.
       */
      public Vector getList()
        {
           return mList;
        }
      
      public Enumeration elements()
           {
             return mList.elements();
           }
        
      public boolean isEmpty()
           {
             return mList.isEmpty();
           }

      /*
      ** Method to retrieve request notify options information
      */
      public void retrieveDetails( int requestID, String requestType,
                                   Connection conn ) throws ReqNotifyOptionException
        {
          // requestType must not be null, since equalsIgnoreCase is called on it; "B" matches in
          // either case.
          String qry = "";

          if (requestType.equalsIgnoreCase("B"))
          {
            // Both queries take the first 100 characters of arguments as the name and ask
            // fnd_conc_request_pkg.role_info for the display name. FOR UPDATE NOWAIT locks the
            // matched rows in this connection's transaction and fails at once, surfacing as
            // ReqNotifyOptionException, if another session holds them.
            qry = "SELECT substr(arguments, 1, 100) name, "  +
                  " fnd_conc_request_pkg.role_info(arguments, orig_system, orig_system_id) display_name, "
                   + "orig_system, orig_system_id, "      
                   + " nls_language "
                   + "FROM fnd_run_req_pp_actions "
                   + "WHERE concurrent_request_id = :1 "
                   + "AND action_type = :2 FOR UPDATE NOWAIT";
          }
          else
          {
            qry = "SELECT substr(arguments, 1, 100) name, "  +
                   " fnd_conc_request_pkg.role_info(arguments, orig_system, orig_system_id) display_name, "
                   + "orig_system, orig_system_id  "
                   + "FROM fnd_conc_pp_actions "
                   + "WHERE concurrent_request_id = :1 "
                   + "AND action_type = :2 FOR UPDATE NOWAIT";
          }

          PreparedStatement pstmt = null;

          try
          {
               pstmt = conn.prepareStatement( qry );
               pstmt.setInt(1, requestID);

               /*
               **  Notification options are action type = 2.
               */
               pstmt.setInt(2, 2);

               ResultSet rs = pstmt.executeQuery();

               // The list is replaced only after the query succeeds, so a failed query leaves the
               // previous entries; a successful query with no rows leaves an empty list.
               mList = new Vector();

               while (rs.next())
               {
                  String notifyName         = rs.getString(1);
                  String notifyDisplayName  = rs.getString(2);
                  String notifyOrigSystem   = rs.getString(3);
                  // getInt yields 0 when orig_system_id is null.
                  int notifyOrigSystemID    = rs.getInt(4);
                  // Other request types get "" because their query selects no language; type "B"
                  // reads the fifth column.
                  String notifyLanguage     = "";

                  if (requestType.equalsIgnoreCase("B"))
                  {
                      notifyLanguage = rs.getString(5);
                  }
                  ReqNotifyOption notifyOpt =
                   new ReqNotifyOption( notifyName, notifyDisplayName, notifyOrigSystem, notifyOrigSystemID, notifyLanguage, requestID );

                  mList.addElement(notifyOpt);
               }

               pstmt.close();
           }
           catch (SQLException e)
           {
               Logger.println(e, 3);
               String msgString = SQLExceptionFormat.formatMessage( e );
               throw new ReqNotifyOptionException( msgString );
            }
           finally
            {
                // Closes the statement on the error path as well as after success.
                SQLUtil.closeStatement( pstmt );
            }
       }

        /*
        **  Database functions
        */
        public void modifyDatabase( String requestType, Connection conn )
                                   throws ReqNotifyOptionException
          {
             // Only inserts: existing rows are not removed, and no commit is issued, so
             // persistence follows the connection's transaction settings.
             String qry = "";

             if(requestType.equalsIgnoreCase("B"))
             {
                  qry = "INSERT INTO fnd_run_req_pp_actions "
                 + "(concurrent_request_id, action_type, "
                 + "status_s_flag, status_w_flag, status_f_flag, "
                 + "creation_date, created_by, last_update_date, "
                 + "last_updated_by, last_update_login, "
                 + "arguments, number_of_copies, sequence, "
                 + "orig_system, orig_system_id, nls_language) "
                 + "VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, "
                 + ":13, :14, :15, :16)";
              }
              else
              {
                 qry = "INSERT INTO fnd_conc_pp_actions "
                 + "(concurrent_request_id, action_type, "
                 + "status_s_flag, status_w_flag, status_f_flag, "
                 + "creation_date, created_by, last_update_date, "
                 +  "last_updated_by, last_update_login, "
                 + "arguments, number_of_copies, sequence, "
                 + "orig_system, orig_system_id) "
                 + "VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, "
                 +  ":13, :14, :15)";
               }

               // The stamps are taken once, so every row inserted in this call shares the same
               // dates and user values from CreateLog and UpdateLog.
               Date now = new Date();
               CreateLog log = new CreateLog( now, 0);
               UpdateLog updLog = new UpdateLog( now, 0);

               long cl_d = log.getCreatedOn().getTime();
               // Each java.sql.Date is built from the millisecond value of its stamp for use with
               // setDate.
               java.sql.Date createdOn = new java.sql.Date(cl_d);

               int createdBy = log.getCreatedBy();

               long ld_d = updLog.getUpdatedOn().getTime();
               java.sql.Date lastUpdateDate = new java.sql.Date(ld_d);

               int lastUpdateBy = updLog.getUpdatedBy();

               int lastUpdateLogin = updLog.getUpdateLogin();

               ReqNotifyOption notifyOpt;
               Enumeration tmpList = mList.elements();
               PreparedStatement pstmt = null;

               // An empty list logs a message and returns before any statement is prepared, so
               // nothing is written.
               if (this.isEmpty())
               {
                    Logger.println("OAM:", "Empty Notify Option List", 0);
                    return;
               }
               // Sequence numbers follow list order from 0: three entries are written with
               // sequence 0, 1 and 2.
               int sequence =  0;
               try
               {
                  // One prepared statement is reused for every entry; each row's binds are set
                  // again before execute.
                  pstmt = conn.prepareStatement( qry );

                  while (tmpList.hasMoreElements())
                  {
                    notifyOpt = (ReqNotifyOption)tmpList.nextElement();
                    String notifyName = notifyOpt.getNotifyName();
                    String notifyOrigSystem = notifyOpt.getNotifyOrigSystem();
                    int notifyOrigSystemID = notifyOpt.getNotifyOrigSystemID();
                    String notifyLanguage = notifyOpt.getNotifyLanguage();

                    pstmt.setInt        ( 1, this.mRequestID);
                    pstmt.setInt        ( 2, 2); 	/**** action_type = 2 for notify ****/
                    pstmt.setString     ( 3, "Y");        /**** status_s_flag ****/
                    // status_w_flag; all three status flags are set to "Y".
                    pstmt.setString     ( 4, "Y");
                    pstmt.setString     ( 5, "Y");	  /**** status_f_flag ****/
                    pstmt.setDate       ( 6, createdOn);
                    pstmt.setInt        ( 7, createdBy);
                    pstmt.setDate       ( 8, lastUpdateDate);
                    pstmt.setInt        ( 9, lastUpdateBy);
                    pstmt.setInt        ( 10, lastUpdateLogin );
                    pstmt.setString     ( 11, notifyName);
                    // number_of_copies is stored as NULL for notification rows.
                    pstmt.setNull       ( 12, java.sql.Types.INTEGER );
                    pstmt.setInt        ( 13, sequence);
                    pstmt.setString     ( 14, notifyOrigSystem);
                    pstmt.setInt        ( 15, notifyOrigSystemID);
                    // Only the "B" insert has a sixteenth placeholder for nls_language; binding
                    // index 16 on the fifteen-placeholder statement would raise an SQLException.
                    if(requestType.equalsIgnoreCase("B"))
                    {
                        pstmt.setString     ( 16, notifyLanguage);
                    }
                    // Rows are executed one by one; if a later insert fails, the rows already
                    // executed remain in the transaction and the error is rethrown as
                    // ReqNotifyOptionException.
                    pstmt.execute();
                    sequence++;
                  }
                pstmt.close();
              }
              catch (SQLException e)
              {
                  Logger.println(e, 3);
                  String msgString = SQLExceptionFormat.formatMessage( e );
                  throw new ReqNotifyOptionException( msgString );
              }
              finally
              {
                  SQLUtil.closeStatement( pstmt );
              }
          }

      public void debugPrint()
       {
         // Prints a header, then delegates each entry to ReqNotifyOption.debugPrint, which writes
         // through Logger.println rather than standard output.
         Logger.systemOutPrintln("Notify options List");
         Enumeration tmpList = mList.elements();
         ReqNotifyOption notifyOpt;

         if (this.isEmpty())
          {
           Logger.systemOutPrintln("Empty Notify Option List");
           return;
          }

        while (tmpList.hasMoreElements())
         {
           notifyOpt = (ReqNotifyOption)tmpList.nextElement();
            notifyOpt.debugPrint();
         }
       }
   }
