// Stand-in for the outside class oracle.ecc.client.Cookie: only the members this project uses; plain bodies.
package oracle.ecc.client;

public class Cookie {
    public Cookie() {
    }

    public Cookie(Object object, Object object2) {
    }
}
