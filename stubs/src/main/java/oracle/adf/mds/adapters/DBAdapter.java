// Stand-in for the outside class oracle.adf.mds.adapters.DBAdapter: only the members this project uses; plain bodies.
package oracle.adf.mds.adapters;

import oracle.adf.mds.repos.DatabaseContext;

public class DBAdapter {
    public DBAdapter() {
    }

    public DBAdapter(DatabaseContext dbContext) {
    }
}
