// Stand-in for the outside class oracle.jbo.domain.Char: only the members this project uses.
package oracle.jbo.domain;

public class Char implements java.io.Serializable {
    private final String mValue;

    public Char() {
        mValue = "";
    }

    public Char(String value) {
        mValue = value;
    }

    public boolean equals(Object other) {
        return other instanceof Char && String.valueOf(mValue).equals(String.valueOf(((Char) other).mValue));
    }

    public int hashCode() {
        return String.valueOf(mValue).hashCode();
    }

    public String toString() {
        return mValue;
    }
}
