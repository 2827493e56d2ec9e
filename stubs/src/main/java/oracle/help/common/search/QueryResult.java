// Stand-in for the outside interface oracle.help.common.search.QueryResult: only the members this project uses; plain bodies.
package oracle.help.common.search;

public interface QueryResult {

}
