// Stand-in for the outside class oracle.jbo.domain.Timestamp: only the members this project uses; hands on to java.sql.Timestamp.
package oracle.jbo.domain;

/**
 * This stub extends Date, while ADF's Timestamp extends oracle.sql.TIMESTAMP, so instanceof Date
 * checks pass here that would fail there.
 */
public class Timestamp extends Date {
    public Timestamp() {
    }

    public Timestamp(long value) {
        super(new java.sql.Timestamp(value));
    }

    public Timestamp(java.sql.Timestamp value) {
        super(value);
    }

    public Timestamp(java.sql.Date value) {
        super(value);
    }

    public Timestamp(String value) {
        super(value);
    }

    public Timestamp(Object value) throws java.sql.SQLException {
        super(value);
    }

    public long getTime() {
        return timestampValue().getTime();
    }

    public static Timestamp toTimestamp(String value) {
        return new Timestamp(value);
    }
}
