// Stand-in for the outside interface oracle.jbo.server.util.PropertyChangeListener: only the members this project uses.
package oracle.jbo.server.util;

public interface PropertyChangeListener extends java.util.EventListener {
    void propertyChange(PropertyChangeEvent event);
}
