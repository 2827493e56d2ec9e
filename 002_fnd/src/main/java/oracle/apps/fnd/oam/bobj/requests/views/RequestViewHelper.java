/*
 * Resolves the user-facing phase, status and description texts of a RequestView through one PL/SQL
 * block. The caller prepares a CallableStatement from phaseStatusDescGetQuery and passes it to
 * phaseStatusSchDescSetValues. That method first checks per-instance hashtables and runs the block
 * only when a meaning is missing. It then writes the three texts back onto the view.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.jdbc.OracleCallableStatement;

/**
 *  Helper for the RequestView to set the user Phase, Status and Description meanings
 */

public class RequestViewHelper
{

  public static final String RCS_ID="$Header: RequestViewHelper.java 120.1 2008/01/10 15:42:59 devuser1 ship $";

 /**
  * Nine placeholders: positions 1–6 are inputs and 7–9 are outputs, matching
  * phaseStatusDescSetBindVar and the reads at index 7.
  */
 public String phaseStatusDescGetQuery()
 {
   return
         " BEGIN     "+
         "           fnd_oam.GET_REQ_STATUS_PHASE_SCHDESC(:1,:2,:3,:4,:5,:6,:7,:8,:9); "+
         " END; ";
 }

 /**
  * Binds phase, status, hold flag, enabled flag, requested start date and request ID to positions
  * 1–6. It then registers 7–9 as VARCHAR outputs of at most 100 characters, so the order here must
  * follow the placeholder order of the call.
  */
 private void phaseStatusDescSetBindVar(CallableStatement statement,
                                        String phase,
                                        String status,
                                        String holdFlag,
                                        String enabledFlag,
                                        Date   requestedStartDate,
                                        int    requestID
                                        )
                throws SQLException
 {
    int index = 1;

    statement.setString(index++, phase);
    statement.setString(index++, status);
    statement.setString(index++, holdFlag);
    statement.setString(index++, enabledFlag);
    statement.setDate(index++, requestedStartDate);
    statement.setInt(index++,  requestID);

    ((OracleCallableStatement)statement).
        registerOutParameter(index++, Types.VARCHAR, 0, 100);

    ((OracleCallableStatement)statement).
        registerOutParameter(index++, Types.VARCHAR, 0, 100);

    ((OracleCallableStatement)statement).
        registerOutParameter(index++, Types.VARCHAR, 0, 100);
 }

 /**
  * Caches keyed by code, held per helper instance, so reuse only happens when one helper serves
  * many views.
  */
 private Hashtable _htPhaseMeaning  = new Hashtable(10);
 private Hashtable _htStatusMeaning  = new Hashtable(10);

 void phaseStatusSchDescSetValues(CallableStatement statement,
                                  RequestView requestView)
                      throws SQLException
 {
    String phaseMeaning = null;
    String statusMeaning = null;
    // When both meanings come from the cache, no call runs and the description stays empty.
    String descriptionMeaning = "";

    String phase  = requestView.getPhase();

    // Pending requests are always looked up in the database
    if(!"P".equals(phase))
    {
        phaseMeaning = (String) _htPhaseMeaning.get(phase);
        statusMeaning =  (String)_htStatusMeaning.get(requestView.getStatusCode());
    }

    // Either miss forces the call. A phase of "P" always does, because both values stay null.
    // Example: phase "R" with a cached phase meaning but no status meaning still executes the
    // block.
    if(phaseMeaning == null || statusMeaning == null)
    {
      // This is used when we are getting for the first time

      phaseStatusDescSetBindVar(
        statement,
        requestView.getPhase(),
        requestView.getStatusCode(),
        requestView.getHoldFlag(),
        requestView.getEnabledFlag(),
        requestView.getRequestedStartDate(),
        requestView.getRequestID());

      statement.executeQuery();
      // Outputs start at 7 because the six inputs take positions 1–6.
      int  index = 7;

      phaseMeaning      = statement.getString(index++);
      statusMeaning     = statement.getString(index++);
      descriptionMeaning = statement.getString(index++);
      // Caches the phase meaning under the phase code for later non-pending views.
      _htPhaseMeaning.put(phase, phaseMeaning);
      _htPhaseMeaning.put(requestView.getStatus(), statusMeaning);
    }

    requestView.setUserPhaseMeaning(phaseMeaning);
    requestView.setUserStatusMeaning(statusMeaning);
    requestView.setDescription(descriptionMeaning);
 }

	/**
	 * Opens a connection, prepares the call block and closes everything again; any exception is
	 * ignored.
	 */
	public static void main(String[] args)
	{
 String theJdbcURL =  "jdbc:oracle:thin:@dbhost.example:1525:oamdev";
 OracleCallableStatement statement = null;
	     try {
                 Class.forName("oracle.jdbc.OracleDriver");

                  /* creates a connection to the database */
                Connection con = DriverManager.getConnection(theJdbcURL, "apps", "<password>");

                statement = (OracleCallableStatement) con.
                             prepareCall(new RequestViewHelper().phaseStatusDescGetQuery());
                  /* closes the connection */
                con.close();
	        }
 	  catch (Exception ex) {}
	   finally {
		  try {
		      statement.close();
		     } catch(Exception e)
			    {} 
		         }

        }
}
