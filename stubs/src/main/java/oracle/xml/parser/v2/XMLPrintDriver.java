// Stand-in for the outside class oracle.xml.parser.v2.XMLPrintDriver: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;

public class XMLPrintDriver {
    public XMLPrintDriver() {
    }

    public XMLPrintDriver(PrintWriter xmlStream) throws IOException {
    }

    public void close() throws IOException {
    }

    public void flush() throws IOException {
    }

    public void printDocument(XMLDocument doc) throws IOException {
    }
}
