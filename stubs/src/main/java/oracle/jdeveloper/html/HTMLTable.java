// Stand-in for the outside class oracle.jdeveloper.html.HTMLTable: only the members this project uses; plain bodies.
package oracle.jdeveloper.html;

public class HTMLTable {
    public HTMLTable() {
    }

    public void addHeader(String string) {
    }

    public void addRow(HTMLTableRow tableRow) {
    }
}
