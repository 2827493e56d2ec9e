// Stand-in for the outside class com.objectspace.jgl.Pair: two values held together.
package com.objectspace.jgl;

public class Pair implements java.io.Serializable {
    public Object first;
    public Object second;

    public Pair() {
    }

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Pair))
            return false;
        Pair p = (Pair) o;
        return (first == null ? p.first == null : first.equals(p.first))
            && (second == null ? p.second == null : second.equals(p.second));
    }

    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    public String toString() {
        return "Pair( " + first + ", " + second + " )";
    }
}
