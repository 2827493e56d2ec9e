/*
 * Checks a database login by asking ConnectionManager.validateLogin for a connection and closing
 * it straight away. internal_getConnection turns each kind of failure into a message from
 * OAMResourceBundle, in the client locale or the JVM default. Connection-lost, driver, database
 * and login failures all become CpInvalidLoginException carrying the DB_CONNECTION_ERR text plus
 * the cause. For invalid credentials, the exception message is used as a bundle key and the
 * credentials exception type is kept. validateApplUser reduces all of this to a boolean and logs
 * any exception.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class CpConnectionPool  {
    public static final String RCS_ID = "$Header: CpConnectionPool.java 120.4 2008/01/10 16:14:59 buser ship $";
    
    public static boolean validateApplUser(CpConnectInfo connectinfo)
    {
        boolean valid = false;
        Connection c = null;

        try
        {
            // A null connection counts as an invalid login and is returned without logging.
            c = internal_getConnection(connectinfo);
            if(c == null)
                return false;
            // The connection serves only as a probe, so it is closed at once. If close throws, the
            // catch below makes the result false.
            c.close();
            valid = true;
        }
        catch(Exception exception)
        {
        Logger.println(exception, 0); 
        valid = false;
        }

        return valid;
    }

    private static Connection internal_getConnection(CpConnectInfo connectinfo)
        throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException
    {
        Connection connection = null;
        
        //get locale if provided
        Locale locale = connectinfo.clientLocale;
        if(locale == null)
            locale =  Locale.getDefault();

    // get the connection
        try{
            connection = ConnectionManager.validateLogin(connectinfo);
        }
        catch(SQLConnectionLostException ce){
            ResourceBundle reso = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", locale);
            Logger.println(ce, 0);
            String causeMessage = ce.getMessage();
            String message = reso.getString("DB_CONNECTION_ERR");
            if (causeMessage != null){
                // For a cause of "timeout", the message becomes the DB_CONNECTION_ERR text
                // followed by ":timeout". A null cause leaves only the bundle text.
                message = message+":"+causeMessage;
            }
            throw new CpInvalidLoginException(message);
        }
        catch(SQLDriverException e){
            ResourceBundle reso = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", locale);
            Logger.println(e, 0);
            String message = reso.getString("DB_CONNECTION_ERR");
            String causeMessage = e.getMessage();
            if (causeMessage != null)
                message = message+":"+causeMessage;
            throw new CpInvalidLoginException(message);
        }
        catch(SQLDbException e){
            ResourceBundle reso = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", locale);
            Logger.println(e, 0);
            String message = reso.getString("DB_CONNECTION_ERR");
            String causeMessage = e.getMessage();
            if (causeMessage != null)
                message = message+":"+causeMessage;
            throw new CpInvalidLoginException(message);
        }

        catch(CpInvalidLoginException e){
            ResourceBundle reso = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", locale);
            Logger.println(e, 0);
            String message = reso.getString("DB_CONNECTION_ERR");
            String causeMessage = e.getMessage();
            if (causeMessage != null)
                message = message+":"+causeMessage;
            throw new CpInvalidLoginException(message);
        }
        catch(SQLInvalidCredentialsException e){
            ResourceBundle reso = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", locale);
            Logger.println(e, 0);
            // Here the exception message is used as a resource key, so a known key produces its
            // translated text directly.
            String messageKey = e.getMessage();
            String message = null;
            try{
                message = reso.getString(messageKey);
            }
            catch(Exception lookupException)
            {
                message = reso.getString("DB_CONNECTION_ERR");
                String lookupError = lookupException.getMessage();
                if(messageKey != null)
                    message = message+":"+messageKey;
                if(lookupError != null)
                    message = message+":"+lookupError;
            }
            throw new SQLInvalidCredentialsException(message, -1);
        }

        // This point is reached only when validateLogin returned normally, possibly with null.
        return connection;
    }
}
