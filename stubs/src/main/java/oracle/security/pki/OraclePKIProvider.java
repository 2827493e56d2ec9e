// Stand-in for the outside class oracle.security.pki.OraclePKIProvider: a security provider; the JDK's own algorithms serve here, so it adds none.
package oracle.security.pki;

import java.security.Provider;

public class OraclePKIProvider extends Provider {
    public OraclePKIProvider() {
        super("OraclePKI", 1.0, "stand-in provider; algorithms come from the JDK's providers");
    }
}
