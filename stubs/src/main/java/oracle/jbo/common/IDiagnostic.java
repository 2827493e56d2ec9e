// Stand-in for the outside interface oracle.jbo.common.IDiagnostic: only the members this project uses; plain bodies.
package oracle.jbo.common;

public interface IDiagnostic {
}
