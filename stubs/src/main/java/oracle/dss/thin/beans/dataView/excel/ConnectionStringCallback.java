// Stand-in for the outside interface oracle.dss.thin.beans.dataView.excel.ConnectionStringCallback: only the members this project uses; plain bodies.
package oracle.dss.thin.beans.dataView.excel;

public interface ConnectionStringCallback {
}
