// Stand-in for the outside class oracle.jbo.server.ViewLinkImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

public class ViewLinkImpl extends ViewLink {
    public ViewLinkImpl() {
    }

    public Object getDef() {
        return null;
    }

    public String getDefFullName() {
        return null;
    }

    public String getDefName() {
        return null;
    }

    public ViewObject getDestination() {
        return null;
    }

    public ViewObject getSource() {
        return null;
    }
}
