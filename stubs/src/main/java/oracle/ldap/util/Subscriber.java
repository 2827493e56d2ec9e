// Stand-in for the outside class oracle.ldap.util.Subscriber: a subscriber (realm) of the directory, by its DN.
package oracle.ldap.util;

import javax.naming.directory.DirContext;

public class Subscriber {
    private final String dn;

    public Subscriber(String dn) {
        this.dn = dn;
    }

    public String getDN(DirContext ctx) {
        return dn;
    }
}
