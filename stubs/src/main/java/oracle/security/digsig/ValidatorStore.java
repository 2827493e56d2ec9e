// Stand-in for the outside interface oracle.security.digsig.ValidatorStore: only the members this project uses; plain bodies.
package oracle.security.digsig;

public interface ValidatorStore {
}
