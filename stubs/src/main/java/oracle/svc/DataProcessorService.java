// Stand-in for the outside interface oracle.svc.DataProcessorService: only the members this project uses; plain bodies.
package oracle.svc;

public interface DataProcessorService {
}
