// Stand-in for the outside class oracle.jbo.server.ViewLinkImpl: only the members this project uses.
package oracle.jbo.server;

import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

public class ViewLinkImpl implements ViewLink {
    private String mName;
    private ViewLinkDefImpl mDef;
    private ViewObject mSource;
    private ViewObject mDestination;

    public ViewLinkImpl() {
    }

    public ViewLinkImpl(String name, ViewLinkDefImpl def, ViewObject source, ViewObject destination) {
        mName = name;
        mDef = def;
        mSource = source;
        mDestination = destination;
    }

    public String getName() {
        return mName;
    }

    public ViewLinkDefImpl getDef() {
        return mDef;
    }

    public String getDefFullName() {
        return mDef == null ? null : mDef.getFullName();
    }

    public String getDefName() {
        return mDef == null ? null : mDef.getName();
    }

    public ViewObject getDestination() {
        return mDestination;
    }

    public ViewObject getSource() {
        return mSource;
    }

    public void remove() {
        mSource = null;
        mDestination = null;
    }
}
