// Stand-in for the outside interface oracle.jbo.RowSetListener: only the members this project uses; plain bodies.
package oracle.jbo;

public interface RowSetListener {
}
