// Stand-in for the outside class oracle.svc.xml.XMLSerializationException: only the members this project uses; plain bodies.
package oracle.svc.xml;

public class XMLSerializationException extends Exception {
    public XMLSerializationException() {
    }
}
