// Stand-in for the outside class oracle.AWXML.Allocation: only the members this project uses; plain bodies.
package oracle.AWXML;

public class Allocation {
    public Allocation() {
    }
}
