/*
 * Helpers for loading outside records into view objects. convertDataType turns record text into an
 * attribute's Java type. wrapperAttrException builds the error for an attribute that could not be
 * set, naming the view from getVOName and the record's key values from
 * getAttsRowKeyStringForExceptions.
 */
package oracle.apps.az.fwk;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.jbo.AttributeDef;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Helpers of the business entity framework.
 */
public class BEUtil {

    public BEUtil() {
    }

    /**
     * The value converted to the Java type of the attribute (numbers, dates from
     * yyyy-mm-dd[ hh:mm:ss] text); null or "" give null.
     */
    public static Object convertDataType(Object value, AttributeDef def) {
        // Empty text and null both become null, so a blank field clears the attribute instead of
        // failing to parse.
        if (value == null || "".equals(value))
            return null;
        Class type = def.getJavaType();
        // Without a declared type, or when the value already has that type, it is returned
        // untouched.
        if (type == null || type.isInstance(value))
            return value;
        // Only the converted branches use the trimmed text; an unhandled type at the end gets the
        // original value back.
        String s = value.toString().trim();
        try {
            // Bad numeric text for BigDecimal or Integer throws NumberFormatException, which the
            // catch below does not handle, so it reaches the caller unchanged.
            if (type == oracle.jbo.domain.Number.class)
                return new oracle.jbo.domain.Number(s);
            if (type == BigDecimal.class)
                return new BigDecimal(s);
            if (type == Integer.class)
                return Integer.valueOf(s);
            if (type == oracle.jbo.domain.Date.class || type == java.sql.Date.class || type == java.sql.Timestamp.class) {
                // Ten-character text is date-only and gets " 00:00:00" appended, because
                // Timestamp.valueOf needs the time part; any other layout Timestamp.valueOf
                // rejects throws IllegalArgumentException.
                java.sql.Timestamp ts = java.sql.Timestamp.valueOf(s.length() == 10 ? s + " 00:00:00" : s);
                if (type == java.sql.Timestamp.class)
                    return ts;
                if (type == java.sql.Date.class)
                    return new java.sql.Date(ts.getTime());
                return new oracle.jbo.domain.Date(ts);
            }
            if (type == String.class)
                return s;
        } catch (SQLException e) {
            // The SQLException the domain constructors can throw becomes an
            // IllegalArgumentException naming the value and the attribute.
            throw new IllegalArgumentException("Bad value " + s + " for " + def.getName() + ": " + e.getMessage());
        }
        return value;
    }

    /**
     * The view object's name for messages.
     */
    public static String getVOName(ViewObject voi) {
        return voi.getName();
    }

    /**
     * "ATTR=value, ..." of the key attributes of the view found in attrs.
     */
    public static String getAttsRowKeyStringForExceptions(ViewObject voi, Hashtable attrs) {
        StringBuffer sb = new StringBuffer();
        // Key attributes are only known for a ViewObjectImpl; for any other view every entry of
        // attrs is listed, in the Hashtable's own order.
        if (voi instanceof ViewObjectImpl) {
            AttributeDef[] keys = ((ViewObjectImpl) voi).getKeyAttributeDefs();
            for (int i = 0; keys != null && i < keys.length; i++) {
                if (sb.length() > 0)
                    sb.append(", ");
                // A key missing from the record shows as "ATTR=null" instead of being skipped.
                sb.append(keys[i].getName()).append('=').append(attrs.get(keys[i].getName()));
            }
        } else {
            for (Enumeration e = attrs.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(k).append('=').append(attrs.get(k));
            }
        }
        return sb.toString();
    }

    /**
     * The failure of setting an attribute from a record, naming the view, the attribute and
     * the record's key.
     */
    public static RuntimeException wrapperAttrException(Exception e, ViewObjectImpl voi, AttributeDef def, Hashtable attrs) {
        // The message reads like "Invalid value x for attribute QTY of ItemsVO (ID=5): cause".
        IllegalArgumentException ex = new IllegalArgumentException(
            "Invalid value " + attrs.get(def.getName()) + " for attribute " + def.getName() + " of "
            + getVOName(voi) + " (" + getAttsRowKeyStringForExceptions(voi, attrs) + "): " + e.getMessage());
        // The cause is kept for stack traces; the exception is returned, so the caller must throw
        // it.
        ex.initCause(e);
        return ex;
    }
}
