/*
 * Defers its real configuration until three inputs are all set, in any order: a dbc properties
 * file, a user name and a password. Whichever setter supplies the last of the three calls setOds,
 * and it does so once. setOds opens a separate connection as the gateway account named in the dbc
 * file and runs a stored procedure with hashes of the supplied credentials. It then decrypts the
 * password that the procedure returns. On success, the data source's user and password are
 * replaced with the dbc file's FNDNAM account and the decrypted password, and its URL is taken
 * from the dbc file's APPS_JDBC_URL.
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
import oracle.jdbc.pool.OracleDataSource;
import oracle.jdbc.xa.client.OracleXADataSource;

/**
 * <p>Applications-enabled version of OracleXADataSource.
 *
 */
 
public class AppsXADataSource extends OracleXADataSource
{
    // VersionInfo recording
    public static final String RCS_ID = "$Header: AppsXADataSource.java 120.1 2009/04/20 11:26:56 appsdev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

    // dbc file property names
    private static final String APPL_SERVER_ID = "APPL_SERVER_ID";
    private static final String GWYUID = "GWYUID";
    private static final String FNDNAM = "FNDNAM";
    private static final String NETWORK_PROTOCOL = "NETWORK_PROTOCOL";
    private static final String DRIVER_TYPE = "DRIVER_TYPE";
    private static final String FNDPWD = "FNDPWD";
    private static final String APPS_JDBC_URL = "APPS_JDBC_URL";
    
    // connection property names
    private static final String USER = "user";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String URL = "url";

    /**
     * Path passed to FileInputStream, so it is read as a file path, relative to the working
     * directory unless absolute.
     */
    private String dbcFile;

    private Properties dbProps;
    /**
     * These flags record which setters have run, so the three setters can tell when configuration
     * may proceed; isOdsSet marks that setOds has started.
     */
    private boolean      isDbcFileSet = false;
    private boolean      isUserNameSet = false;
    private boolean      isPasswordSet = false;
    private boolean      isOdsSet = false;
    private boolean      isConnPropertiesSet = false; 
    
    public AppsXADataSource() throws SQLException{
	// do nothing
    }


    private void setOds()
    {
        if (this.isOdsSet == true)
        {
          return;
        }

        // The flag is set before any work, so the setUser and setPassword calls below see it as
        // true and do not re-enter setOds. It also stays true if authentication throws, so a later
        // setter does not attempt authentication again.
        this.isOdsSet = true;
        try
        {
            // -- Authenticate the connecting user against FND tables if needed
            UserPwd spDbUser  = null;

            // getUser and getPassword still hold the caller's values here; the next two lines
            // overwrite them with the database account returned by authentication.
            spDbUser = authenticateFndUserPwd(getUser(), getPassword());
            
            setUser(spDbUser.getUsername());
            setPassword(spDbUser.getPassword());
            setNetworkProtocol(this.dbProps.getProperty(NETWORK_PROTOCOL, "tcp"));
            setURL(this.dbProps.getProperty(APPS_JDBC_URL));

            if (isConnPropertiesSet == true)
            {
                // Connection properties set earlier may carry the caller's credentials and URL;
                // passing them through setConnectionProperties again, now that isOdsSet is true,
                // overwrites those keys with the authenticated values.
                Properties props = getConnectionProperties();
                if (props != null)
                    setConnectionProperties(props);
            }

        }
        catch (Exception e)
        {
            // Any failure, including checked SQL and IO errors, is rethrown unchecked with only
            // the message kept, so the original stack trace is not carried along.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    /**
     * Sets the location of the dbc file associated with this data source
     *
     * @param file	The dbc file name
     */
    synchronized public void setDbcFile(String file)
    {
        try
        {
            this.dbcFile = file;
            if (this.dbProps != null)
            {
                this.dbProps.clear();
                this.dbProps = null;
            }
            // The file is loaded on every call; replacing it after setOds has run does not rebuild
            // the credentials or URL.
            this.dbProps = loadProperties();
            isDbcFileSet = true;
            
            if((isPasswordSet == true && isUserNameSet == true) && isOdsSet != true)
            {
                setOds();
            }            

        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }   	
    }
    
    /**
     * Gets the location of the dbc file associated with this data source
     *
     * @return String	The dbc file name
     */
    synchronized public String getDbcFile()
    {
        return this.dbcFile;
    }
    
    
    /**
     * The reference names the parent class and its factory, so an object rebuilt from a JNDI
     * lookup is a plain OracleXADataSource that carries this instance's current properties, not
     * this subclass.
     */
    synchronized public Reference getReference() throws NamingException
    {
        // reference to the OracleXADataSource class
        Reference ref = new Reference(
          OracleXADataSource.class.getName(),
          "oracle.jdbc.pool.OracleDataSourceFactory",
          null);
    
        this.addRefProperties(ref);
        return ref;
    } 
    
    /**
     * Sets connection properties on this data source.
     *
     * @see #getConnectionProperties
     * @param properties A Properties object containing connection properties for this data source.
     * @exception java.sql.SQLException 
     */
    
    public void setConnectionProperties(Properties properties) throws SQLException
    {

        Properties tmpProps;

        // The argument becomes the defaults of a new Properties object, so getProperty still sees
        // the caller's entries while setProperty writes only to the copy, leaving the caller's
        // object unchanged.
        tmpProps = new Properties(properties);

        // Before authentication no keys are rewritten; once it has run, each of user, username,
        // password and url that is present is replaced with the authenticated user, password or
        // URL, and absent keys are not added.
        if (isOdsSet == true)
        {
            if (tmpProps.getProperty(USER) != null)
            {
                tmpProps.setProperty(USER, getUser());
            }

            if (tmpProps.getProperty(PASSWORD) != null)
            {
                tmpProps.setProperty(PASSWORD, getPassword());
            }

            if (tmpProps.getProperty(USERNAME) != null)
            {
                tmpProps.setProperty(USERNAME, getUser());
            }

            if (tmpProps.getProperty(URL) != null)
            {
                tmpProps.setProperty(URL, getURL());
            }
                
        }

        super.setConnectionProperties(tmpProps);
        this.isConnPropertiesSet = true;
    }
    

    public void setPassword(String password)
    {
        super.setPassword(password);
        this.isPasswordSet = true;
        // Example: with the dbc file and user already set, this call completes the set and
        // triggers authentication; when setOds itself calls this, isOdsSet is already true and
        // nothing further happens.
        if((isDbcFileSet == true && isUserNameSet == true) && isOdsSet != true)
        {
            setOds();
        }
    }
    

    public void setUser(String userName)
    {
        super.setUser(userName);
        this.isUserNameSet = true;
        if((isDbcFileSet == true && isPasswordSet == true) && isOdsSet != true)
        {
            setOds();
        }        
    }
    
    // private methods

    private Properties loadProperties() throws IOException
    {
        Properties props = new Properties();

        props.load(new FileInputStream(this.dbcFile));
        return props;
    }

    // Returns spDbUser
    private UserPwd authenticateFndUserPwd(String plainUser, String plainPwd) throws SQLException
    {
        UserPwd inputUser = new UserPwd(plainUser.toUpperCase(), plainPwd);
        UserPwd gwyUser = null;
        UserPwd spDbUser = null;
        // A separate data source is used for the gateway login, so this object's own user,
        // password and URL are not involved in the lookup.
        OracleDataSource ucp = new OracleDataSource();
        
        // GWYUID connection info 
        ucp.setNetworkProtocol(this.dbProps.getProperty(NETWORK_PROTOCOL, "tcp"));
        ucp.setURL(this.dbProps.getProperty(APPS_JDBC_URL));
        gwyUser = new UserPwd(this.dbProps.getProperty(GWYUID));
        
        Connection gwyConn = ucp.getConnection(gwyUser.getUsername(), gwyUser.getPassword());
        
        // Eight positional parameters: the upper-cased user name, the optional server id, two out
        // parameters at 3 and 4, a constant at 5, a null at 6, and the two password hashes at 7
        // and 8.
        String spBegin = "BEGIN fnd_security_pkg.fnd_encrypted_pwd_x(:1,:2,:3,:4,:5,:6,:7,:8); END;";
        
            
        // -- Hash plain password using both uppercase and lowercase strings
            String inputUserString = new UserPwd(
                inputUser.getUsername().toUpperCase(), inputUser.getPassword()).toString();
            OracleCallableStatement cstmt = null;
            String pwdHashD = null;
            String pwdHashU = null;
            
            try
            {

                // Two hashes are sent, one of the combined user and password string as typed and
                // one of it fully upper-cased; a hashing argument error is rethrown unchecked.
                pwdHashD = (new Security()).userPwdHash(inputUserString);
                pwdHashU = (new Security()).userPwdHash(inputUserString.toUpperCase());
            }
            catch (IllegalArgumentException ex)
            {
                throw new RuntimeException(ex.getMessage());
            }
                
            // -- Call SP on GWY account with lookup args
            try
            {
                cstmt =  (OracleCallableStatement)gwyConn.prepareCall(spBegin);

                // username
                cstmt.setString(1,  inputUser.getUsername().toUpperCase());

                // application server id
                String uidString = this.dbProps.getProperty(APPL_SERVER_ID);
                // APPL_SERVER_ID is optional in the dbc file; when it is absent, an explicit
                // VARCHAR null is bound.
                if (uidString != null)
                {
                    cstmt.setString(2, uidString );
                }
                else
                {
                    cstmt.setNull(2, java.sql.Types.VARCHAR);
                }

                cstmt.setString(3, null);

                cstmt.setString(4, null);

                cstmt.setString(5, "FNDPUB");

                cstmt.setString(6, null);

                // pwd hashD
                cstmt.setString(7, pwdHashD);

                // pwd hashU
                cstmt.setString(8, pwdHashU);

                // -- Register outputs
                cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 15);
            
                // encrypted password
                cstmt.registerOutParameter(4, java.sql.Types.VARCHAR, 0, 100);



                cstmt.execute();

                // FNDNAM/password
                String encryptedPwd = cstmt.getString(4);
                // decrypt encrypted password
    
                String decryptedPwd = null;
                
                // The returned password is decrypted with the caller's own combined user and
                // password string; a null result is treated as a failed logon and reported with
                // the ORA-01017 message.
                decryptedPwd = (new Security()).decryptAolUser(inputUserString, encryptedPwd);
    
                if (decryptedPwd == null)
                {
                    throw new SQLException("ORA-01017: Invalid Oracle Applications username/password; logon denied");
                }
            	// The account handed back is the dbc file's FNDNAM, not the user who logged in.
            	spDbUser = new UserPwd(this.dbProps.getProperty(FNDNAM), decryptedPwd);
		return spDbUser;
            }
            catch (SQLException e)
            {
                throw e;
            }

            finally
            {
                // Runs whether or not the call succeeded, closing the gateway connection and then
                // the statement.
                if (gwyConn != null)
                gwyConn.close();
                if (cstmt != null)
                cstmt.close();
            }

    }    
}
