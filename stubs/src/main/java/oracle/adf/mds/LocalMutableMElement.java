// Stand-in for the outside class oracle.adf.mds.LocalMutableMElement: only the members this project uses; plain bodies.
package oracle.adf.mds;

public class LocalMutableMElement extends MElement {
    public LocalMutableMElement() {
    }

    public LocalMutableMElement(String namespace, String localName, String refPage) {
    }

}
