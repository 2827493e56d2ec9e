// Stand-in for the outside class oracle.jbo.server.OAJboViewRowImpl: only the members this project uses.
package oracle.jbo.server;

public class OAJboViewRowImpl extends ViewRowImpl {
    public OAJboViewRowImpl() {
    }

    /** The row as a service data object; this stand-in has no data object factory and gives none. */
    public oracle.svc.DataObject getDataObject(oracle.svc.DataCriteria criteria, oracle.svc.QueryControl control) {
        return null;
    }

    /** The post state of the row's first entity, else the row's new-row state. */
    public byte getPostState() {
        EntityImpl e = getEntity(0);
        return e != null ? e.getPostState() : getNewRowState();
    }
}
