// Stand-in for the outside class oracle.forms.diagnostics.Xlate: only the members this project uses; plain bodies.
package oracle.forms.diagnostics;

public class Xlate {
    public Xlate() {
    }

    public static void main(String[] args) {
    }
}
