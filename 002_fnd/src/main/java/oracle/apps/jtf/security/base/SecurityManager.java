/*
 * Signs a user on in two steps: the named authenticator service checks the password, then a new
 * applications context opens a session for that user. The resulting object carries only the user
 * name and that context; the public constructor yields one with both null.
 */
package oracle.apps.jtf.security.base;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWAppsContext;
import oracle.apps.jtf.servicemanager.ServiceManager;

/**
 * The security state of a signed-on user: the applications context of the session created for
 * that user.
 */
public class SecurityManager {

    private final String mUserName;
    private final WebAppsContext mAppsContext;

    public SecurityManager() {
        this(null, null);
    }

    private SecurityManager(String userName, WebAppsContext ctx) {
        mUserName = userName;
        mAppsContext = ctx;
    }

    /**
     * Checks the credentials with the named authenticator service and signs the user on.
     */
    public static SecurityManager authenticate(String userName, Password password,
                                               String authenticatorName) {
        Authenticator auth = (Authenticator) ServiceManager.getService(authenticatorName);
        // getService returns null when no class serves the descriptor's prefix, for example
        // "Foo.bar" when nothing is registered for Foo.
        if (auth == null)
            throw new FrameworkException("No authenticator service " + authenticatorName);
        // check throws CredentialIncorrectException on a wrong password, so in that case no
        // context or session is created.
        auth.check(userName, password);
        FWAppsContext ctx = FWAppsContext.create();
        if (!ctx.createSession(userName))
            throw new FrameworkException("Could not create a session for " + userName);
        return new SecurityManager(userName, ctx);
    }

    public String getUserName() {
        return mUserName;
    }

    public WebAppsContext getAppsContext() {
        return mAppsContext;
    }
}
