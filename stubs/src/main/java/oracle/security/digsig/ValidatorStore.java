// Stand-in for the outside interface oracle.security.digsig.ValidatorStore: where a validator keeps what it fetched (revocation lists).
package oracle.security.digsig;

public interface ValidatorStore {
}
