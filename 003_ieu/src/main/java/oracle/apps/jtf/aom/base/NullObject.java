/*
 * Holds the place of a SQL null where a Hashtable cannot hold null; all instances are equal to
 * each other and share hash code 0.
 */
package oracle.apps.jtf.aom.base;

import java.io.Serializable;

/**
 * Stands for a SQL null in the value tables of framework objects (a Hashtable cannot hold
 * null).
 */
public class NullObject implements Serializable {

    public NullObject() {
    }

    public boolean equals(Object o) {
        return o instanceof NullObject;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "null";
    }
}
