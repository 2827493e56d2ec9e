/*
 * Collects the running state of six workflow system components (background engine, notification
 * mailer, agent listener, queue propagation, purge and control queue cleanup) and turns it into a
 * localized table of label, status code, count and runtime kind. A caller runs retrieveStatus
 * (with an open JDBC connection) or retrieveStatusStdAlone, which refresh each component object in
 * place, and then reads the table from getStatusInfo. The component objects are created once per
 * model and shared by every accessor. The static runtime flag links the two retrieval paths to the
 * table's last column.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/*
 | DESCRIPTION
 |   Model for the system status page.
 */

public class WfSystemStatus implements WfSystemStatusConstants
{
    public final static String RCS_ID = "$Header: WfSystemStatus.java 120.3 2007/12/21 14:03:04 devuser ship $";

    // status of each system component
    WfBgEngineStatus    mBgEngine = new WfBgEngineStatus();
    WfMailerStatus      mMailer   = new WfMailerStatus();
    WfPurgeStatus       mPurge    = new WfPurgeStatus();
    WfAgentListenerStatus mListener = new WfAgentListenerStatus();
    WfQPropagationStatus  mQProp  = new WfQPropagationStatus();
    WfControlQueueStatus  mControlQ = new WfControlQueueStatus();
    String              mAppsName;
    /**
     * Chooses the resource bundle that getStatusInfo loads for every label and runtime-kind
     * string.
     */
    Locale              mLocale;

    /**
     * Static, so it is shared by every instance: once any model runs retrieveStatusStdAlone, all
     * models label their rows as database jobs. Only that method changes it, and only to false.
     */
    private static boolean mIsEmbedded = true;

    /**
     * Short name looked up in fnd_application to get the id passed to the embedded component
     * queries.
     */
    private static String APP_SHORT_NAME_AOL = "FND";


    public WfSystemStatus(String appsBase, Locale locale) {
	mLocale = locale;
	mAppsName = appsBase;
    }


    // Accessor methods
    public String getAppsName() {
	return mAppsName;
    }

    public WfBgEngineStatus getBgEngine() {
	return mBgEngine;
    }

    public WfMailerStatus   getMailer() {
	return mMailer;
    }

    public WfPurgeStatus getPurge() {
	return mPurge;
    }

    public WfAgentListenerStatus  getListener() {
	return mListener;
    }

    public WfQPropagationStatus getQPropagation() {
	return mQProp;
    }

    public WfControlQueueStatus getControlQ() {
	return mControlQ;
    }


    /*
     * Checks that the notification mailer exists; throws
     * WfSystemUnavailableException otherwise.
     */
    public void checkWF26Availability(Connection conn)
	throws WfSystemUnavailableException {
	mMailer.mailerExists(conn);
    }



    /**
     * The application id is resolved first because four of the six component calls need it. A
     * failure in any call stops the rest, so later components keep their earlier values.
     */
    public void retrieveStatus(Connection conn)
      throws WfSystemStatusException, WfSystemUnavailableException {

	int applID = retrieveAOLAppID(conn);

	// get status for each system component
	mBgEngine.retrieveStatus(conn, applID);
	// The mailer and queue propagation lookups take only the connection, not the application id.
	mMailer.retrieveStatus(conn);
	mPurge.retrieveStatus(conn, applID);
	mListener.retrieveStatus(conn, applID);
	mQProp.retrieveStatus(conn);
	mControlQ.retrieveStatus(conn, applID);
    } // end of retrieveStatus


    /**
     * Refreshes five components without an application id and never touches the mailer, so the
     * mailer row in getStatusInfo shows whatever mMailer held before.
     */
    public void retrieveStatusStdAlone(Connection conn)
      throws WfSystemStatusException, WfSystemUnavailableException {

	// get status for each system component

	mBgEngine.retrieveStatus(conn);
	mPurge.retrieveStatus(conn);
	mListener.retrieveStatus(conn);
	mQProp.retrieveStatus(conn);
	mControlQ.retrieveStatus(conn);
	// Set only after all five calls succeed; if one throws, the runtime label is left as it was.
	mIsEmbedded = false;
    } // end of retrieveStatusStdAlone



    public String[][] getStatusInfo() {
        // One row per component and four columns: localized name, status code, count, and
        // localized runtime kind.
        String [][] statusInfo = new String[6][4];

	ResourceBundle rb =
	  ResourceBundle.getBundle(
      		"oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
      		mLocale);

        // The row index equals the D_ constant for that component, so row 1 is always the mailer
        // and row 4 the purge.
        for (int i=0; i<6; i++) {
            switch (i) {
              case D_BG_ENGINE:
                statusInfo[i][0] = rb.getString("WF_SYS_BG_ENG");
                statusInfo[i][1] = String.valueOf(mBgEngine.getStatusCode());
                statusInfo[i][2] = String.valueOf(mBgEngine.getCount());
                // Components that can run either way show the concurrent-program label when
                // embedded and the database-job label after a standalone retrieval.
                if (mIsEmbedded)
		  statusInfo[i][3] = rb.getString("WF_SYS_CONC_PROG");
		else
		  statusInfo[i][3] = rb.getString("WF_SYS_DATABASE_JOB");
                break;
              case D_MAILER:
                statusInfo[i][0] = rb.getString("WF_SYS_NOT_MAILER");
                statusInfo[i][1] = String.valueOf(mMailer.getStatusCode());
                statusInfo[i][2] = String.valueOf(mMailer.getCount());
                statusInfo[i][3] = rb.getString("WF_SYS_GEN_SRVC");
                break;
              case D_LISTENER:
                statusInfo[i][0] = rb.getString("WF_SYS_AGNT_LISTENER");
                statusInfo[i][1] = String.valueOf(mListener.getStatusCode());
                statusInfo[i][2] = String.valueOf(mListener.getCount());
                if (mIsEmbedded)
		  statusInfo[i][3] = rb.getString("WF_SYS_CONC_PROG");
		else
		  statusInfo[i][3] = rb.getString("WF_SYS_DATABASE_JOB");
                break;
              case D_Q_PROP:
                statusInfo[i][0] = rb.getString("WF_SYS_Q_PROPAGATION");
                statusInfo[i][1] = String.valueOf(mQProp.getStatusCode());
                statusInfo[i][2] = String.valueOf(mQProp.getCount());
                statusInfo[i][3] = rb.getString("WF_SYS_ADV_Q");
                break;
              case D_PURGE:
                statusInfo[i][0] = rb.getString("WF_SYS_PURGE");
                statusInfo[i][1] = String.valueOf(mPurge.getStatusCode());
                statusInfo[i][2] = String.valueOf(mPurge.getCount());
                if (mIsEmbedded)
		  statusInfo[i][3] = rb.getString("WF_SYS_CONC_PROG");
		else
		  statusInfo[i][3] = rb.getString("WF_SYS_DATABASE_JOB");
                break;
              case D_CONTROLQ:
                statusInfo[i][0] = rb.getString("WF_SYS_CONTROL_Q");
                statusInfo[i][1] = String.valueOf(mControlQ.getStatusCode());
                statusInfo[i][2] = String.valueOf(mControlQ.getCount());
                if (mIsEmbedded)
		  statusInfo[i][3] = rb.getString("WF_SYS_CONC_PROG");
		else
		  statusInfo[i][3] = rb.getString("WF_SYS_DATABASE_JOB");
                break;
              default:
                             // Do nothing;
            }
        }
        return statusInfo;
    } // end of getStatusInfo()



    /**
     * Returns the application_id of the row whose short name is FND, or throws
     * WfSystemStatusException.
     */
    private static int retrieveAOLAppID(Connection conn)
                                            throws WfSystemStatusException {
	String sql;
        sql = "SELECT application_id " +
	      "FROM fnd_application " +
	      "WHERE application_short_name = :1 ";

	int appID = -1;
	PreparedStatement stmt = null;
	ResultSet rs = null;

	try {
	    // execute query
	    stmt = conn.prepareStatement(sql);
	    stmt.setString(1, APP_SHORT_NAME_AOL);
	    rs = stmt.executeQuery();

	    // Only the first row is read. With no row it throws, so the initial -1 is never returned.
	    if (rs.next()) {
		appID = rs.getInt(1);
	    }
	    else {
		Logger.println("APP ID for AOL not found", 1);
		throw new WfSystemStatusException("APP ID for AOL not found");
	    }
	}
	catch (SQLException sqle) {
	    Logger.println(sqle, 3);
	    throw new WfSystemStatusException(sqle.getMessage());
	}
	finally {
	    // A failure while closing is also rethrown, and because it comes from finally it replaces
	    // any exception already on its way out.
	    try {
		if (rs != null) rs.close();
		if (stmt != null) stmt.close();
	    }
	    catch (SQLException sqle) {
		Logger.println(sqle, 3);
		throw new WfSystemStatusException(sqle.getMessage());
	    }
	}
	return appID;
    }


    /**
     * Logs the status table cell by cell at level 0, with a tab after each cell and a newline
     * after each row.
     */
    public void debugPrint() {
        String [][] statusInfo =  getStatusInfo();
        for (int i=0; i<statusInfo.length; i++) {
            for (int j=0; j<statusInfo[i].length; j++) {
                Logger.println(statusInfo[i][j] + "\t",
				0);
            }
            Logger.println("\n",0);
        }
    }





    /**
     * Main program to test the model.
     **/

    public static 	void main(String[] args) {

	// Manual check: it connects with the thin driver, runs the embedded retrieval and prints the
	// table, logging any failure.
	String connectString = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";

	// Register the JDBC driver.
	try {
	    Class.forName("oracle.jdbc.OracleDriver");
	}
	catch (ClassNotFoundException sqlE) {
	    Logger.println(sqlE, 1);
	}

	// Try to connect to Oracle Applications.
	try {
	    Connection conn =
		DriverManager.getConnection(connectString, "apps", "<password>");

	    Locale locale = new Locale("English", "USA");
	    WfSystemStatus model = new WfSystemStatus("dev115", locale);

	    model.retrieveStatus(conn);
	    model.debugPrint();

	    conn.close();
	}
	catch (Exception e) {
	    Logger.println(e, 1);
	}

    }


}
