// Stand-in for the outside class oracle.jdeveloper.html.HTMLTableRow: only the members this project uses; plain bodies.
package oracle.jdeveloper.html;

public class HTMLTableRow {
    public HTMLTableRow() {
    }

    public void addHeader(int index, String string) {
    }

    public void addTextCell(Object propValue) {
    }
}
