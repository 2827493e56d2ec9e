// Stand-in for the outside class oracle.ecc.client.model.LoadStatus: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

public class LoadStatus {
    /**
     * Both statuses are null in this stub, so they equal each other and any null status, where the
     * real class gives each status its own value.
     */
    public static final Object PENDING = null;
    public static final Object RUNNING = null;

    public LoadStatus() {
    }
}
