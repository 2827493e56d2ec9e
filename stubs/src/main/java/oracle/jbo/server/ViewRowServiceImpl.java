// Stand-in for the outside class oracle.jbo.server.ViewRowServiceImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class ViewRowServiceImpl {
    public ViewRowServiceImpl() {
    }

    public Object getDataObject(Object object, Object object2) {
        return null;
    }
}
