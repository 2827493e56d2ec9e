// Stand-in for the outside class oracle.ewt.textWrapper.WordWrapper: a text wrapper that breaks text between words.
package oracle.ewt.textWrapper;

public class WordWrapper {
    private static final WordWrapper INSTANCE = new WordWrapper();

    public WordWrapper() {
    }

    public static WordWrapper getTextWrapper() {
        return INSTANCE;
    }
}
