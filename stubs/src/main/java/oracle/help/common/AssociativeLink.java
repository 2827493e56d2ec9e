// Stand-in for the outside class oracle.help.common.AssociativeLink: only the members this project uses; plain bodies.
package oracle.help.common;

public class AssociativeLink {
    public AssociativeLink() {
    }
}
