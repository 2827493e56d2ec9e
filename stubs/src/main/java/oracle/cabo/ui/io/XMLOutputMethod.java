// Stand-in for the outside class oracle.cabo.ui.io.XMLOutputMethod: only the members this project uses; plain bodies.
package oracle.cabo.ui.io;

import java.io.IOException;
import java.io.PrintWriter;

public class XMLOutputMethod {
    public XMLOutputMethod() {
    }

    /**
     * The writer is ignored and nothing is ever written in this stub, unlike the library, which
     * writes XML output to it.
     */
    public XMLOutputMethod(PrintWriter printWriter) {
    }

    public XMLOutputMethod(PrintWriter pwr, String s) {
    }

    public void endDocument() {
    }

    public void endElement(String elName) {
    }

    public void flush() {
    }

    public void startDocument() {
    }

    public void startElement(String elName) {
    }

    public void writeAttribute(String name, String value) {
    }

    public void writeComment(String comment) {
    }

    public void writeRawText(String s) throws IOException {
    }

    public void writeText(String s) throws IOException {
    }
}
