// Stand-in for the outside class oracle.sql.CHAR: only the members this project uses.
package oracle.sql;

/** A SQL character value; the character set argument is accepted and the text kept as a String. */
public class CHAR extends Datum {
    private final String value;

    public CHAR(Object value, Object charSet) {
        this.value = value == null ? null : value.toString();
    }

    public String stringValue() {
        return value;
    }

    public Object toJdbc() {
        return value;
    }
}
