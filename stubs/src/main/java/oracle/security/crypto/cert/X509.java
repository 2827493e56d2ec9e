// Stand-in for the outside class oracle.security.crypto.cert.X509: only the members this project uses; plain bodies.
package oracle.security.crypto.cert;


public class X509 {
    public X509() {
    }

    public X509(byte[] bytes) {
    }

    public Object getIssuer() {
        return null;
    }
}
