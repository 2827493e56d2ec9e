// Stand-in for the outside class oracle.AWXML.AttributeProjection: only the members this project uses; plain bodies.
package oracle.AWXML;

public class AttributeProjection {
    public AttributeProjection() {
    }

    public String getName() {
        return null;
    }
}
