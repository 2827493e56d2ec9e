// Stand-in for the outside interface oracle.jbo.ComponentObject: only the members this project uses.
package oracle.jbo;

public interface ComponentObject {
    String getName();
}
