package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * Gets data associated with a given user from the DB.
 *     members : username, full name, location, phone, email, fax
 */
public class UserDetails {

	private String m_appsName;

    /**
     * Cached data.
     */
    private String mUsername  = "";
    private String mFullname  = "";
    private String mLocation  = "";
    private String mPhone     = "";
    private String mEmail     = "";
    private String mFax       = "";
    
    /**
     * Class name
     */
    private static final String clNm =
    "oracle.apps.fnd.oam.bobj.activity.UserDetails";

    public static final String RCS_ID =
    "$Header: UserDetails.java 120.3 2008/01/10 15:03:56 kmiller ship $";

    /**
     * Default Constructor
     */
    public UserDetails() {}

    /**
     * Returns the username.
     */
    public String getUsername() { return mUsername; }

    /**
     * Returns the full name
     */
    public String getFullname() { return mFullname; }

    /**
     * Returns a location 
     */
    public String getLocation() { return mLocation; }

    /**
     * Returns a phone number
     */
    public String getPhone() { return mPhone; }

    /**
     * Returns an email address
     */
    public String getEmail() { return mEmail; }

    /**
     * Returns a fax number
     */
    public String getFax() { return mFax; }

    /**
     * Loads the contact details of the given user through
     * fnd_oam_user_info.get_contact_info.
     *
     * @param   conn        database connection
     * @param   username    the username
     */
    public void retrieveInfo(Connection conn, String username)
        throws SQLException {

        OracleCallableStatement st = null;
	
        try {
	   // The cast needs a connection from the Oracle JDBC driver. Otherwise ClassCastException
	   // escapes, st stays null, and the catch block does not run.
	   st = (OracleCallableStatement)
       	   conn.prepareCall("{call fnd_oam_user_info.get_contact_info(:1,:2,:3,:4,:5,:6)}");

	   // set input parameter variables
	   st.setString (1, username);

	   // register output parameter variables
	   st.registerOutParameter(2,Types.VARCHAR, 0, 4000);
	   // The four-argument Oracle form takes a scale of 0 and a maximum length of 4000 for each
	   // VARCHAR out value.
	   st.registerOutParameter(3,Types.VARCHAR, 0, 4000);
	   st.registerOutParameter(4,Types.VARCHAR, 0, 4000);
	   st.registerOutParameter(5,Types.VARCHAR, 0, 4000);
	   st.registerOutParameter(6,Types.VARCHAR, 0, 4000);

	   // execute stored procedure
	   st.execute();

	   // retrieve stored procedure output parameters
	   this.mUsername = username;
	   // Out values are mapped by position: 2 is full name, 3 location, 4 phone, 5 email, 6 fax. A SQL NULL
	   // out value stores null in place of the "" default. If execute fails, none of the fields is
	   // changed.
	   this.mFullname = st.getString(2);
	   this.mLocation = st.getString(3);
	   this.mPhone    = st.getString(4);
	   this.mEmail    = st.getString(5);
	   this.mFax      = st.getString(6);

        }	catch (SQLException sqlex) {
	   // Logged at level 3, then rethrown unchanged so the caller sees the original SQLException.
	   Logger.println(sqlex, 3);
           throw sqlex;
        } finally {
       	   // A failure while closing is ignored so that it cannot hide the exception already
       	   // thrown or turn a completed call into a failure.
       	   try { if (st != null) st.close(); } catch (SQLException ex) {}
	}
    } // end retrieveInfo
}
