// Stand-in for the outside class oracle.ldap.util.provisioning.ProvisioningProfile (directory provisioning server, not here): checks a profile's "NAME=VALUE" arguments and keeps the profiles made in this run.
package oracle.ldap.util.provisioning;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.naming.ldap.InitialLdapContext;

public class ProvisioningProfile {
    private static final List profiles = new ArrayList();

    private ProvisioningProfile() {
    }

    /** Takes a profile given as "NAME=VALUE" arguments (a name may repeat). */
    public static void ProfileHandler(InitialLdapContext dirContext, String[] profileArgs) {
        Map profile = new LinkedHashMap();
        for (int i = 0; i < profileArgs.length; i++) {
            String a = profileArgs[i];
            int eq = a == null ? -1 : a.indexOf('=');
            if (eq <= 0)
                throw new IllegalArgumentException("profile argument is not NAME=VALUE: " + a);
            String name = a.substring(0, eq).trim();
            List values = (List) profile.get(name);
            if (values == null)
                profile.put(name, values = new ArrayList());
            values.add(a.substring(eq + 1));
        }
        // Nothing is written through dirContext, which is never read; the parsed profile only
        // joins this in-memory list, while the real handler acts on the directory.
        synchronized (profiles) {
            profiles.add(profile);
        }
    }
}
