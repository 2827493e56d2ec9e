/*
 * Holds the settings of a UsernameToken security policy: a username plus the vault module and key
 * under which its password is persisted. The password itself is never stored here, and getType
 * always reports the fixed type "UsernameToken".
 */
package oracle.apps.fnd.sif.policies;

public class WSSUsernameTokenPolicy extends SIFSecurityPolicy {
    public static final String RCS_ID = 
        "$Header: WSSUsernameTokenPolicy.java 120.0.12020000.1 2013/03/23 17:54:29 asmith noship $";

    /**
     * FND Vault key under which the password is persisted.
     */
    String           passworkKey;
    /**
     * FND Vault module under which the password is persisted.
     */
    String           passwordMod;

    /**
     * A private no-argument constructor keeps other classes from creating the policy without going
     * through the three-argument form.
     */
    private WSSUsernameTokenPolicy() {
    }

    /**
     * Arguments come in the order username, module, key. The username goes to a field this class
     * doesn't declare, so it is inherited from SIFSecurityPolicy.
     */
    public WSSUsernameTokenPolicy(String username, String passwordMod,
                                  String passworkKey) {
        this.passworkKey = passworkKey;
        this.passwordMod = passwordMod;
        this.username = username;
    }

    public void setPassworkKey(String passworkKey) {
        this.passworkKey = passworkKey;
    }

    public String getPassworkKey() {
        return passworkKey;
    }

    public void setPasswordMod(String passwordMod) {
        this.passwordMod = passwordMod;
    }

    public String getPasswordMod() {
        return passwordMod;
    }

    public String getType() {
        return "UsernameToken";
    }
}
