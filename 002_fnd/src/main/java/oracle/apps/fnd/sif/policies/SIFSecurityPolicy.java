/*
 * Abstract holder of the user name a policy authenticates with; subclasses supply only the type
 * string, and username stays null until setUsername is called.
 */
package oracle.apps.fnd.sif.policies;

/**
 * Base of the security policies a service invocation request can carry; each policy names its
 * type and the user it authenticates as.
 */
public abstract class SIFSecurityPolicy {

    /**
     * The user name the policy authenticates with.
     */
    protected String username;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The policy type, for example "UsernameToken".
     */
    public abstract String getType();
}
