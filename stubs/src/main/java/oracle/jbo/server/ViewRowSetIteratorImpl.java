// Stand-in for the outside class oracle.jbo.server.ViewRowSetIteratorImpl: only the members this project uses.
package oracle.jbo.server;

public class ViewRowSetIteratorImpl extends ViewRowSetImpl {
    public ViewRowSetIteratorImpl() {
    }
}
