// Stand-in for the outside interface oracle.ewt.button.PulsingButtonListener: only the members this project uses; plain bodies.
package oracle.ewt.button;

public interface PulsingButtonListener {
}
