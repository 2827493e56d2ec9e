// Stand-in for the outside interface oracle.jbo.ViewLink: only the members this project uses.
package oracle.jbo;

public interface ViewLink extends ComponentObject {
    ViewObject getDestination();

    ViewObject getSource();

    void remove();
}
