// Stand-in for the outside class oracle.AWXML.Level: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class Level {
    public Level() {
    }

    public Vector getAttributes() {
        return new java.util.Vector();
    }

    public String getName() {
        return null;
    }
}
