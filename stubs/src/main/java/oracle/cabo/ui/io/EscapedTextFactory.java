// Stand-in for the outside class oracle.cabo.ui.io.EscapedTextFactory: only the members this project uses; plain bodies.
package oracle.cabo.ui.io;

public class EscapedTextFactory {
    public EscapedTextFactory() {
    }

    public static Object createEscapedText(String string, String string2) {
        return null;
    }
}
