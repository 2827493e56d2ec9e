package oracle.apps.fnd.oam.sdk.connection;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class CpConnectionPool  {
    public static final String RCS_ID = "$Header: CpConnectionPool.java 120.4 2008/01/10 16:14:59 buser ship $";
    
    /**
     * True only if a connection was obtained and closed again; the connection is used only as a
     * login check. Every exception is logged and turned into false.
     */
    public static boolean validateApplUser(CpConnectInfo connectinfo)
    {
        boolean flag = false;
        Connection c = null;

        try
        {
            c = internal_getConnection(connectinfo);
            if(c == null)
                return false;
            c.close();
            flag = true;
        }
        catch(Exception exception)
        {
        Logger.println(exception, 0); 
        flag = false;
        }

        return flag;
    }

    /**
     * Turns each login failure from ConnectionManager into a localized message; a null client
     * locale falls back to the JVM default.
     */
    private static Connection internal_getConnection(CpConnectInfo connectinfo)
        throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException
    {
        Connection connection = null;
        
        //get locale if provided
        Locale loe = connectinfo.clientLocale;
        if(loe == null)
            loe =  Locale.getDefault();

    // get the connection
        try{
            connection = ConnectionManager.validateLogin(connectinfo);
        }
        catch(SQLConnectionLostException ce){
            // Message is the DB_CONNECTION_ERR text, plus ":" and the cause message when that is
            // not null.
            ResourceBundle reso = (ResourceBundle)ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", loe);
            Logger.println(ce, 0);
            String s1 = ce.getMessage();
            String s3 = reso.getString("DB_CONNECTION_ERR");
            if (s1 != null){
                s3 = s3+":"+s1;
            }
            throw new CpInvalidLoginException(s3);
        }
        catch(SQLDriverException e2){
            ResourceBundle reso = (ResourceBundle)ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", loe);
            Logger.println(e2, 0);
            String s2 = reso.getString("DB_CONNECTION_ERR");
            String s7 = e2.getMessage();
            if (s7 != null)
                s2 = s2+":"+s7;
            throw new CpInvalidLoginException(s2);
        }
        catch(SQLDbException e3){
            ResourceBundle reso = (ResourceBundle)ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", loe);
            Logger.println(e3, 0);
            String s2 = reso.getString("DB_CONNECTION_ERR");
            String s7 = e3.getMessage();
            if (s7 != null)
                s2 = s2+":"+s7;
            throw new CpInvalidLoginException(s2);
        }

        catch(CpInvalidLoginException e4){
            ResourceBundle reso = (ResourceBundle)ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", loe);
            Logger.println(e4, 0);
            String s2 = reso.getString("DB_CONNECTION_ERR");
            String s7 = e4.getMessage();
            if (s7 != null)
                s2 = s2+":"+s7;
            throw new CpInvalidLoginException(s2);
        }
        catch(SQLInvalidCredentialsException e5){
            ResourceBundle reso = (ResourceBundle)ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", loe);
            Logger.println(e5, 0);
            String s13 = e5.getMessage();
            String s15 = null;
            try{
                // The exception message is tried as a resource key first. A missing key, or a null
                // message, falls back to the generic text with the message and lookup error
                // appended.
                s15 = reso.getString(s13);
            }
            catch(Exception e6)
            {
                s15 = reso.getString("DB_CONNECTION_ERR");
                String s6 = e6.getMessage();
                if(s13 != null)
                    s15 = s15+":"+s13;
                if(s6 != null)
                    s15 = s15+":"+s6;
            }
            // Thrown as SQLInvalidCredentialsException with code -1, not as
            // CpInvalidLoginException, so callers can tell bad credentials apart.
            throw new SQLInvalidCredentialsException(s15, -1);
        }

        return connection;
    }
}
