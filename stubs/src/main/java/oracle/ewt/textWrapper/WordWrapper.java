// Stand-in for the outside class oracle.ewt.textWrapper.WordWrapper: only the members this project uses; plain bodies.
package oracle.ewt.textWrapper;

public class WordWrapper {
    public WordWrapper() {
    }

    public static Object getTextWrapper() {
        return null;
    }
}
