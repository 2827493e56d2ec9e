package oracle.apps.fnd.search;

/**
    A class which implements this interface is responsible for validating search users
    and providing user objects.

    This interface provides two methods. You should implement each one of them.
 */
public interface SearchSecurityManager {

    /**
     * Interface fields are implicitly public static final, so implementers inherit this header.
     * validateUser reports a failed login only by throwing SearchSecurityException, while getUser
     * declares no exception and returns an untyped object.
     */
    public static final String RCS_ID =
        "$Header: SearchSecurityManager.java 120.5 2011/03/02 07:20:07 searchdev ship $";

    /**
     * Validates a user.
     * This method is used for login validation purpose
     * @param sCtx search context should be initialized at the minimum with user's context
     * @param userName
     * @param appsPassword
     * @throws SearchSecurityException
     */
    public void validateUser(SearchContext sCtx, String userName, String appsPassword) throws SearchSecurityException;

    /**
     * This is a place holder to set/get/refresh any authentication/session objects for the user.
     * @param sCtx search context should be initialized at the minimum with user's context
     * @param userName user name which is an identifier for user
     * @return Place holder for user object information which typically should contain session/authentication information.
     */
    public Object getUser(SearchContext sCtx, String userName);
}
