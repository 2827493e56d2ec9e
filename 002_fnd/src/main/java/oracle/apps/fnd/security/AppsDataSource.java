/*
 * Turns a pooled Oracle data source into one that authenticates an application user and then
 * connects as the schema user named in a properties file. setDbcFile, setUser and setPassword each
 * set a flag, and whichever call completes the three runs setOds, which checks the given user
 * through a gateway connection and a PL/SQL call. setOds then overwrites the user, password,
 * network protocol and URL with the FNDNAM user, the decrypted password and values from the file.
 * Connection properties set earlier are reapplied so that their user, password and URL keys pick
 * up the new values.
 */
package oracle.apps.fnd.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.naming.NamingException;
import javax.naming.Reference;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.pool.OracleConnectionPoolDataSource;
import oracle.jdbc.pool.OracleDataSource;

/**
 * Connection Pooling DataSource for Oracle Applications. Once the DBC file, user and password
 * are set, the application user is authenticated and the DataSource is switched to the
 * FNDNAM user and the APPS_JDBC_URL from the DBC file.
 */ 
public class AppsDataSource extends OracleConnectionPoolDataSource {


    private static final String APPL_SERVER_ID = "APPL_SERVER_ID";
    private static final String GWYUID = "GWYUID";
    private static final String FNDNAM = "FNDNAM";
    private static final String NETWORK_PROTOCOL = "NETWORK_PROTOCOL";

    private static final String DRIVER_TYPE = "DRIVER_TYPE";

    private static final String FNDPWD = "FNDPWD";
    private static final String APPS_JDBC_URL = "APPS_JDBC_URL";

    private static final String USER = "user";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String URL = "url";

    public static final String RCS_ID =
      "$Header: AppsDataSource.java 120.7 2009/04/20 11:12:17 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

    /**
     * Path given to setDbcFile; dbProps holds its contents and stays null until that setter runs.
     */
    private String dbcFile;
    private java.util.Properties dbProps;
    /**
     * Each flag turns true when its setter runs and is never reset; isOdsSet turns true before the
     * switch is tried, so a switch that throws is not retried by later setter calls.
     */
    private boolean isDbcFileSet=false;
    private boolean isUserNameSet=false;
    private boolean isPasswordSet=false;
    private boolean isOdsSet=false;    
    private boolean isConnPropertiesSet=false;    

    private void setOds() {

        if(isOdsSet)
            return;

        // Just to avoid recursion
        isOdsSet=true;

        try {


            // The setUser and setPassword calls below see isOdsSet already true, so they store the
            // new values without re-entering setOds.
            UserPwd pWvPwd=authenticateFndUserPwd(this.getUser(),this.getPassword());
            this.setUser(pWvPwd.getUsername());     // FNDNAM
            this.setPassword(pWvPwd.getPassword());
            this.setNetworkProtocol(dbProps.getProperty(NETWORK_PROTOCOL,"tcp"));

            // If the file has no APPS_JDBC_URL entry, getProperty returns null and that null is
            // passed as the URL.
            this.setURL(dbProps.getProperty(APPS_JDBC_URL));

            // Reapply any connection properties already set, so that they pick up the new user,
            // password and URL.
            if ( this.isConnPropertiesSet ){
                Properties connProperties = this.getConnectionProperties();
                if ( connProperties != null )
                    this.setConnectionProperties(connProperties);
            }

        } catch(Exception e) {
            // Any failure is rethrown unchecked, keeping only its message.
            throw new RuntimeException(e.getMessage());
        }
    }

    public synchronized void setDbcFile(String pFileName) {
        try {
            dbcFile = pFileName;
            // A new file replaces all earlier values; the user switch itself is not redone if it
            // already ran.
            if(dbProps !=null) {
                dbProps.clear();
                dbProps=null;
            }
            dbProps=loadProperties();
            this.isDbcFileSet = true;
            if (this.isPasswordSet && this.isUserNameSet && !this.isOdsSet)
                this.setOds();
        } catch(Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public synchronized String getDbcFile() {
        return this.dbcFile;
    }

    public AppsDataSource() throws SQLException {
        super();
    }

    /**
     * The reference names the parent class and OracleDataSourceFactory, so a JNDI lookup rebuilds
     * a plain OracleConnectionPoolDataSource from the properties added by addRefProperties.
     */
    public synchronized Reference getReference() throws NamingException {
        Reference ref = null;
        ref = 
                new Reference(OracleConnectionPoolDataSource.class.getName(), 
                              "oracle.jdbc.pool.OracleDataSourceFactory", null);
        addRefProperties(ref);
        return ref;
    }


    @Override
    public void setConnectionProperties(Properties connProps) throws SQLException {

	// connProps becomes the defaults of a new Properties, so setProperty below writes only to the
	// new object while getProperty still reads the caller's keys.
	Properties clonedConnProps = new Properties ( connProps );


        // Scrub the username and password of the connection properties object
        if(this.isOdsSet) {
            // Only keys already present are replaced with the switched values; absent keys stay
            // absent.
            if ( clonedConnProps.getProperty(USER) != null )
                clonedConnProps.setProperty(USER,this.getUser());
            if ( clonedConnProps.getProperty(PASSWORD) != null )
                clonedConnProps.setProperty(PASSWORD,this.getPassword());
            if ( clonedConnProps.getProperty(USERNAME) != null )
                clonedConnProps.setProperty(USERNAME,this.getUser());
            if ( clonedConnProps.getProperty(URL) != null )
                clonedConnProps.setProperty(URL,this.getURL());
        }

        super.setConnectionProperties(clonedConnProps);

        // Lets setOds know there are properties to reapply after the switch.
        this.isConnPropertiesSet = true;

    }


    @Override
    public void setPassword(String pwd) {

            // The stored password is set first, so setOds reads it through getPassword.
            super.setPassword(pwd);

            this.isPasswordSet = true;
            if (this.isDbcFileSet && this.isUserNameSet && !this.isOdsSet)
                this.setOds();

    }

    @Override
    public void setUser(String user) {

            super.setUser(user);

            this.isUserNameSet = true;
            if (this.isDbcFileSet && this.isPasswordSet && !this.isOdsSet)
                this.setOds();

    }



    private java.util.Properties loadProperties() throws IOException{
        java.util.Properties pro = new java.util.Properties();
        try (FileInputStream in = new FileInputStream(dbcFile)) {
            pro.load(in);
        }
        return pro;
    }

    /**
     * Opens a connection as the gateway user, sends two hashes of the upper-cased user with the
     * password (once as given, once fully upper-cased) to fnd_security_pkg.fnd_encrypted_pwd_x,
     * and decrypts the fourth parameter using that same user and password string.
     */
    private UserPwd authenticateFndUserPwd(String puser,String ppwd) throws SQLException {

        UserPwd iuser=new UserPwd(puser.toUpperCase(),ppwd);

        OracleDataSource dConn=new OracleDataSource();
        dConn.setNetworkProtocol(dbProps.getProperty(NETWORK_PROTOCOL,"tcp"));
        dConn.setURL(dbProps.getProperty(APPS_JDBC_URL));


        // Authenticate GWYUID/GWYPWD@TNS by getting a connection
        UserPwd gUserPwd =new UserPwd(dbProps.getProperty(GWYUID)); 
        Connection conn=dConn.getConnection(gUserPwd.getUsername(),gUserPwd.getPassword());

        String sql="BEGIN fnd_security_pkg.fnd_encrypted_pwd_x(:1,:2,:3,:4,:5,:6,:7,:8); END;";
        String ieu=(new UserPwd(iuser.getUsername().toUpperCase(),iuser.getPassword())).toString();
        String mU=null;
        String eUP=null;
        try {
            mU=(new Security()).userPwdHash(ieu);
            eUP=(new Security()).userPwdHash(ieu.toUpperCase());


        } catch(IllegalArgumentException e) {
            throw new RuntimeException(e.getMessage());
        }

        OracleCallableStatement stmt = null;

        try {


        stmt  =
            (OracleCallableStatement)conn.prepareCall(sql);

        stmt.setString(1,iuser.getUsername().toUpperCase());

        // APPL_SERVER_ID is optional; without it parameter 2 is bound as a VARCHAR null.
        String svrid=dbProps.getProperty(APPL_SERVER_ID);
        if (svrid != null)
            stmt.setString(2,svrid);        
        else
            stmt.setNull(2, java.sql.Types.VARCHAR);
        stmt.setString(3,null);
        stmt.setString(4,null);

            stmt.setString(5,"FNDPUB");

        stmt.setString(6,null);
        stmt.setString(7,mU);
        stmt.setString(8,eUP);
        // Parameters 3 and 4 are outputs of at most 15 and 100 characters; only parameter 4 is
        // read afterwards.
        stmt.registerOutParameter(3,java.sql.Types.VARCHAR,0,15);
        stmt.registerOutParameter(4,java.sql.Types.VARCHAR,0,100);
        stmt.execute();


            String dPwd=(new Security()).decryptAolUser(ieu,stmt.getString(4));
            // A null result from decryption is treated as a failed login and reported as a
            // SQLException.
            if(dPwd == null)
                throw new SQLException("ORA-01017: Invalid Oracle Applications username/password; logon denied");


            // The returned user comes from FNDNAM in the file, not from the procedure.
            return new UserPwd(dbProps.getProperty(FNDNAM),dPwd);

        } catch(SQLException e) {
            throw e;
        } finally {
            // Runs whether or not the call succeeded, so the gateway connection and statement are
            // released on every path.
            if(conn !=null)
                conn.close();
            if(stmt !=null)
                stmt.close();
        }
    }
};
