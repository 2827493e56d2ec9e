// Stand-in for the outside class oracle.ecc.client.model.DataLoadResponse: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

public class DataLoadResponse {
    public DataLoadResponse() {
    }

    /**
     * Always 0 in this stub, where the real response carries the id of the job that the load
     * started.
     */
    public long getJobId() {
        return 0L;
    }
}
