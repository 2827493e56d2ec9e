// Stand-in for the outside class oracle.ewt.textWrapper.CharacterWrapper: only the members this project uses; plain bodies.
package oracle.ewt.textWrapper;

public class CharacterWrapper {
    public CharacterWrapper() {
    }

    public static Object getTextWrapper() {
        return null;
    }
}
