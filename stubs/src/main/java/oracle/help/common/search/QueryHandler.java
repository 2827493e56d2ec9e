// Stand-in for the outside class oracle.help.common.search.QueryHandler: only the members this project uses; plain bodies.
package oracle.help.common.search;

public class QueryHandler {
    public QueryHandler() {
    }
}
