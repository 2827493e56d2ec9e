// Stand-in for the outside interface oracle.svc.util.ServiceProvider: only the members this project uses; plain bodies.
package oracle.svc.util;

public interface ServiceProvider {
}
