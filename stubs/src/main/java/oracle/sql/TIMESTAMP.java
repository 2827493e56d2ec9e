// Stand-in for the outside class oracle.sql.TIMESTAMP: only the members this project uses.
package oracle.sql;

import java.sql.Timestamp;

/** A SQL TIMESTAMP held as a java.sql.Timestamp. */
public class TIMESTAMP extends Datum {
    private final Timestamp value;

    public TIMESTAMP() {
        this(new Timestamp(System.currentTimeMillis()));
    }

    public TIMESTAMP(Timestamp value) {
        this.value = value;
    }

    public Timestamp timestampValue() {
        return value == null ? null : new Timestamp(value.getTime());
    }

    public Object toJdbc() {
        return timestampValue();
    }
}
