// Stand-in for the outside class oracle.webservices.ImplType: only the members this project uses; plain bodies.
package oracle.webservices;

public class ImplType {
    public static final Object JRF = null;

    public ImplType() {
    }
}
