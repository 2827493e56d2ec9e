// Stand-in for the outside interface oracle.svc.Service: only the members this project uses; plain bodies.
package oracle.svc;

public interface Service {
}
