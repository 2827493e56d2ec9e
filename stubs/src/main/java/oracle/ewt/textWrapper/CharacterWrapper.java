// Stand-in for the outside class oracle.ewt.textWrapper.CharacterWrapper: a text wrapper that breaks text at any character.
package oracle.ewt.textWrapper;

public class CharacterWrapper {
    private static final CharacterWrapper INSTANCE = new CharacterWrapper();

    public CharacterWrapper() {
    }

    public static CharacterWrapper getTextWrapper() {
        return INSTANCE;
    }
}
