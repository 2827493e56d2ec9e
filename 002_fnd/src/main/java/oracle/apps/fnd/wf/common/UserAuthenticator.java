package oracle.apps.fnd.wf.common;

import java.sql.Connection;

/**
 * Interface defining method contract for a class that validates the authenticity of a user.
 *
 */
public interface UserAuthenticator {
    /**
     * Implementations return false for a wrong or unknown user and password combination.
     * WorkflowException is declared for failures while checking, and the caller supplies the
     * connection.
     */
    public static final String RCS_ID = "$Header: UserAuthenticator.java 120.0 2005/05/07 12:00:18 builduser noship $";

    /**
     * Name of the property specifying the class that implements this interface.
     */
    public final static String USER_AUTHENTICATOR_FACTORY_PROPERTY = "UserAuthenticatorFactoryClass";

    /**
     * Validate whether the user and password combination supplied is valid or not
     *
     * @param databaseConnection The database connection to use
     * @param userName User name for username
     * @param passwd password to validate
     * @return true if username/password combination is valid and corresponds to an
     * existing user; else false
     */
    public boolean isUserAuthenticated(Connection databaseConnection, String userName, String passwd) throws WorkflowException ;
}
