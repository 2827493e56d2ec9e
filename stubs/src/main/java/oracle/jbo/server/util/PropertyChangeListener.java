// Stand-in for the outside interface oracle.jbo.server.util.PropertyChangeListener: only the members this project uses; plain bodies.
package oracle.jbo.server.util;

public interface PropertyChangeListener {
}
