// Stand-in for the outside class oracle.AWXML.Attribute: only the members this project uses; plain bodies.
package oracle.AWXML;

public class Attribute {
    public Attribute() {
    }

    public String getDataType() {
        return null;
    }

    public Object getName() {
        return null;
    }

    public Object getOwner() {
        return null;
    }
}
