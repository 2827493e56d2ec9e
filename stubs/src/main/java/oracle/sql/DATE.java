// Stand-in for the outside class oracle.sql.DATE: only the members this project uses.
package oracle.sql;

import java.sql.SQLException;
import java.sql.Timestamp;

/** A SQL DATE (date and time to the second) held as a Timestamp. */
public class DATE extends Datum implements Comparable<DATE> {
    private final Timestamp value;

    public DATE() {
        this(new Timestamp(System.currentTimeMillis()));
    }

    public DATE(Timestamp ts) {
        this.value = ts == null ? null : truncate(ts.getTime());
    }

    public DATE(java.sql.Date date) {
        this.value = date == null ? null : truncate(date.getTime());
    }

    public DATE(java.sql.Time time) {
        this.value = time == null ? null : truncate(time.getTime());
    }

    /** Takes "yyyy-mm-dd hh:mm:ss[.f...]" or "yyyy-mm-dd". */
    public DATE(String text) {
        String s = text.trim();
        this.value = truncate((s.indexOf(' ') < 0 ? Timestamp.valueOf(s + " 00:00:00")
                                                  : Timestamp.valueOf(s)).getTime());
    }

    private static Timestamp truncate(long millis) {
        return new Timestamp(millis - Math.floorMod(millis, 1000L));
    }

    public Timestamp timestampValue() {
        return value == null ? null : new Timestamp(value.getTime());
    }

    public java.sql.Date dateValue() {
        return value == null ? null : new java.sql.Date(value.getTime());
    }

    public String stringValue() {
        return value == null ? null : value.toString();
    }

    public Object toJdbc() throws SQLException {
        return timestampValue();
    }

    public int compareTo(DATE other) {
        return value.compareTo(other.value);
    }

    public boolean equals(Object o) {
        return o instanceof DATE && (value == null ? ((DATE) o).value == null : value.equals(((DATE) o).value));
    }

    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
