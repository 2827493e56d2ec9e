// Stand-in for the outside class oracle.jdeveloper.html.HTMLDocument: only the members this project uses; plain bodies.
package oracle.jdeveloper.html;

import java.io.PrintWriter;

public class HTMLDocument {
    public HTMLDocument() {
    }

    public void addElement(Object mainTable) {
    }

    public void render(PrintWriter output) {
    }

    public void skipLine(int index) {
    }
}
