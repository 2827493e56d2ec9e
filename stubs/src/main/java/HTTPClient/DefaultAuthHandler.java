// Stand-in for the outside class HTTPClient.DefaultAuthHandler: answers credential requests through the installed prompter (java.net.Authenticator).
package HTTPClient;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class DefaultAuthHandler {
    private static AuthorizationPrompter prompter;

    private DefaultAuthHandler() {
    }

    /** Installs the prompter; gives back the one it replaces. */
    public static synchronized AuthorizationPrompter setAuthorizationPrompter(AuthorizationPrompter p) {
        AuthorizationPrompter old = prompter;
        prompter = p;
        // Installs a process-wide java.net Authenticator, so java.net connections outside
        // HTTPClient also ask this prompter, unlike the library's own handler.
        Authenticator.setDefault(p == null ? null : new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                AuthorizationPrompter ap = getPrompter();
                if (ap == null)
                    return null;
                NVPair up = ap.getUsernamePassword(new AuthorizationInfo(getRequestingHost(), getRequestingPort(),
                    getRequestingScheme(), getRequestingPrompt()), getRequestorType() == RequestorType.PROXY);
                return up == null ? null : new PasswordAuthentication(up.getName(), up.getValue() == null ? new char[0] : up.getValue().toCharArray());
            }
        });
        return old;
    }

    public static synchronized AuthorizationPrompter getPrompter() {
        return prompter;
    }
}
