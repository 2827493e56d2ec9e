// Stand-in for the outside class oracle.ldap.util.provisioning.ProvisioningProfile: only the members this project uses; plain bodies.
package oracle.ldap.util.provisioning;

import javax.naming.ldap.InitialLdapContext;

public class ProvisioningProfile {
    public ProvisioningProfile() {
    }

    public static void ProfileHandler(InitialLdapContext dirContext, String[] profileArgs) {
    }
}
