// Stand-in for the outside class oracle.xml.jaxb.JaxbDatatypeConverter: turns element text into Java values and back.
package oracle.xml.jaxb;

public class JaxbDatatypeConverter {
    /** The text of a string-typed element (null when the element is absent). */
    public static String parseString(Object text) {
        return text == null ? null : text.toString();
    }

    /** The text a string value is written as. */
    public static Object printString(String value) {
        return value;
    }
}
