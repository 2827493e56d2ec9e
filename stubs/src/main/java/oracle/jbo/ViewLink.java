// Stand-in for the outside class oracle.jbo.ViewLink: only the members this project uses; plain bodies.
package oracle.jbo;

public class ViewLink {
    public ViewLink() {
    }

    public ViewObject getDestination() {
        return null;
    }

    public ViewObject getSource() {
        return null;
    }

    public void remove() {
    }
}
