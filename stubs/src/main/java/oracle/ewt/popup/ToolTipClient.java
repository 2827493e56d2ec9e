// Stand-in for the outside interface oracle.ewt.popup.ToolTipClient: only the members this project uses; plain bodies.
package oracle.ewt.popup;

public interface ToolTipClient {
}
