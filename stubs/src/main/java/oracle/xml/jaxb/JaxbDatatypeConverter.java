// Stand-in for the outside class oracle.xml.jaxb.JaxbDatatypeConverter: only the members this project uses; plain bodies.
package oracle.xml.jaxb;

public class JaxbDatatypeConverter {
    public JaxbDatatypeConverter() {
    }

    public static String parseString(Object object) {
        return null;
    }

    public static Object printString(String value) {
        return null;
    }
}
