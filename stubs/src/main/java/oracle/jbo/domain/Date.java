// Stand-in for the outside class oracle.jbo.domain.Date: only the members this project uses; hands on to java.sql.Timestamp.
package oracle.jbo.domain;

import java.sql.Time;
import java.sql.Timestamp;

public class Date extends oracle.sql.DATE implements java.io.Serializable {
    private final Timestamp mValue;

    public Date() {
        this(new Timestamp(System.currentTimeMillis()));
    }

    public Date(java.sql.Date value) {
        this(new Timestamp(value.getTime()));
    }

    /**
     * The nanoseconds are kept here, while ADF's Date, built on oracle.sql.DATE, holds whole
     * seconds only, so equals and toString can differ for fractional times.
     */
    public Date(Timestamp value) {
        super(value);
        mValue = new Timestamp(value.getTime());
        mValue.setNanos(value.getNanos());
    }

    public Date(Time value) {
        this(new Timestamp(value.getTime()));
    }

    /** Takes "yyyy-mm-dd" or "yyyy-mm-dd hh:mm:ss[.f]". */
    public Date(String value) {
        this(parse(value));
    }

    public Date(Date value) {
        this(toTimestamp(value));
    }

    public Date(Object value) throws java.sql.SQLException {
        this(convert(value));
    }

    private static Timestamp convert(Object value) throws java.sql.SQLException {
        try {
            return toTimestamp(value);
        } catch (IllegalArgumentException e) {
            throw new java.sql.SQLException("Invalid date: " + value);
        }
    }

    private static Timestamp toTimestamp(Object value) {
        if (value instanceof oracle.sql.DATE) {
            return ((oracle.sql.DATE) value).timestampValue();
        } else if (value instanceof java.util.Date) {
            return new Timestamp(((java.util.Date) value).getTime());
        } else if (value == null) {
            return new Timestamp(System.currentTimeMillis());
        }
        return parse(value.toString());
    }

    private static Timestamp parse(String value) {
        String s = value.trim();
        if (s.indexOf(' ') < 0 && s.indexOf(':') < 0) {
            return new Timestamp(java.sql.Date.valueOf(s).getTime());
        }
        return Timestamp.valueOf(s);
    }

    public java.sql.Date dateValue() {
        return new java.sql.Date(mValue.getTime());
    }

    public Timestamp timestampValue() {
        Timestamp t = new Timestamp(mValue.getTime());
        t.setNanos(mValue.getNanos());
        return t;
    }

    public Time timeValue() {
        return new Time(mValue.getTime());
    }

    public Timestamp getValue() {
        return timestampValue();
    }

    public String stringValue() {
        return toString();
    }

    public int compareTo(oracle.sql.DATE other) {
        return mValue.compareTo(other.timestampValue());
    }

    public boolean equals(Object other) {
        return other instanceof Date && mValue.equals(((Date) other).mValue);
    }

    public int hashCode() {
        return mValue.hashCode();
    }

    /** Date only when the time of day is zero, else date and time. */
    public String toString() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(mValue);
        if (c.get(java.util.Calendar.HOUR_OF_DAY) == 0 && c.get(java.util.Calendar.MINUTE) == 0
                && c.get(java.util.Calendar.SECOND) == 0 && mValue.getNanos() == 0) {
            return dateValue().toString();
        }
        String s = mValue.toString();
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
