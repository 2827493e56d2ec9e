/*
 * Supplies a search context backed by one cached JDBC connection and a stream logger. Either
 * constructor fills the JDBC URL and a combined "user/password" string: one reads them from a
 * properties file, the other builds a thin-driver descriptor from sid, host and port.
 * getConnection splits that string on "/" and opens the connection lazily; releaseConnection
 * closes a connection and, when it is the cached one, clears the cache so the next getConnection
 * reopens. getLogger lazily wraps the constructor's stream in a DefaultLogImpl, and releaseLogger
 * drops it so the next call builds a fresh one.
 */
package oracle.apps.fnd.search.defimpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;

import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.impl.AbastractSearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;

public class DefaultContextImpl extends AbastractSearchContext {

    public static final String RCS_ID = "$Header: DefaultContextImpl.java 120.2 2011/03/02 05:51:11 devuser noship $";

    private String        _jdbcUrl  = null;
    private String        _userPwd  = null;
    private OutputStream  _ostream  = null;
    private Connection    _conn     = null;
    private Log           _log      = null;
    private Locale        _locale   = null;
    //Set dbc FileLocation to have the db information
    //Set log location in case of loger is required
    public DefaultContextImpl(String dbcFileLocation, OutputStream logger) {
        _ostream = logger;
        InputStream is = null;
        Properties props = null;
        try {
            is = new FileInputStream(dbcFileLocation);
            props = new Properties();
            props.load(is);
            is.close();
        }
        catch (IOException e) {
            // Opening or loading failures surface as an unchecked exception carrying only the
            // original message.
            throw new RuntimeException(e.getMessage());
        }
        
        if(props == null) {
            throw new RuntimeException("Could not load properties file !");
        }
        
        
        // An empty JDBC_URL counts as missing, so APPS_JDBC_URL is tried next.
        _jdbcUrl = props.getProperty("JDBC_URL");
        if(_jdbcUrl == null || "".equals(_jdbcUrl)) {
            _jdbcUrl = props.getProperty("APPS_JDBC_URL");
        }
        
        
        
        if(_jdbcUrl == null || "".equals(_jdbcUrl)) {
            throw new RuntimeException("Could not get JDBC URL !");
        }
        
        // GWYUID must hold the "user/password" form, but that shape is only checked later, when
        // getConnection splits it.
        _userPwd = props.getProperty("GWYUID");
        if(_userPwd != null && "".equals(_userPwd)) {
        }
        
        if(_userPwd == null || "".equals(_userPwd)) {
            throw new RuntimeException("Could not get User/Passwd !");
        }
    }

    public DefaultContextImpl(String sid, String hostname, String port, String username, String passwd) {
        // For example sid ORCL, host db1 and port 1521 give a descriptor containing
        // (HOST=db1)(PORT=1521) and (SID=ORCL). This constructor leaves the log stream null, so
        // the logger's write produces no output.
        _jdbcUrl = "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS_LIST=(LOAD_BALANCE=YES)(FAILOVER=YES)" +
                "(ADDRESS=(PROTOCOL=tcp)(HOST=" + hostname + ")(PORT=" + port + 
                ")))(CONNECT_DATA=(SID=" + sid + ")))"; 
   
        // Joined with "/" so getConnection can split it back into its two parts.
        _userPwd = username + "/" + passwd;
    }


    /**
     * Null until setCurrentLocale is called.
     */
    public Locale getCurrentLocale() {
           return _locale;
    }

    public void setCurrentLocale(Locale locale) {
               _locale = locale;
    }

    public SearchableObject getSearchableObject(String name) {
        return null;
    }
    
    /**
     * Returns the input unchanged.
     */
    public String encrypt(String text) {
        return text;
    }


    /**
     * Opens the connection on the first call, or after releaseConnection closed it, and returns
     * the cached one otherwise.
     */
    public Connection getConnection() {
        if(_conn == null) {
            String userName = null, passwd = null;
            // Only the first two parts are used; anything after a second "/" is ignored.
            String [] usp = SearchUtil.split(_userPwd, "/");
            if(usp == null || usp.length < 2) {
                throw new RuntimeException("Invalid user/pwd format");
            }
            userName = usp[0]; passwd = usp[1];
            try {
                // A new driver instance is registered every time a connection is opened.
                DriverManager.registerDriver(new oracle.jdbc.OracleDriver());
                _conn = DriverManager.getConnection(_jdbcUrl, userName, passwd);
            }
            catch (SQLException e) {
                // _conn stays null on failure, so a later call tries to connect again.
                throw new RuntimeException(e.getMessage());
            }
        }
        return _conn;
    }


    /**
     * Closes whatever connection is passed, even one not obtained here, and discards close errors.
     */
    public void releaseConnection(Connection conn) {
        if(conn != null) {
            try {
                conn.close();
            }
            catch (SQLException e) {
                //ignore
            }
            // Compared by identity, so only the cached connection resets the cache.
            if(conn == _conn) {
                _conn = null;
            }
        }
    }


    public Log getLogger() {
         if (_log == null)
            _log = new DefaultLogImpl(_ostream);
         return _log;
    }

    public void releaseLogger() {
        _log = null;

    }


    /**
     * Returns null, as does getTargetNameSpace below.
     */
    public ConfigManager getConfigManager() {
        return null;
    }


    public String getTargetNameSpace() {
        return null;
    }


}
