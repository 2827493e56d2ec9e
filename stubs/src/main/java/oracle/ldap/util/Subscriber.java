// Stand-in for the outside class oracle.ldap.util.Subscriber: only the members this project uses; plain bodies.
package oracle.ldap.util;

import javax.naming.directory.DirContext;

public class Subscriber {
    public Subscriber() {
    }

    public String getDN(DirContext ctx) {
        return null;
    }
}
