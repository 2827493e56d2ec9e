// Stand-in for the outside class oracle.cabo.ui.beans.nav.BreadCrumbsBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class BreadCrumbsBean extends BaseMutableUINode implements UINode {
    public BreadCrumbsBean() {
    }

    public void addIndexedChild(String id) {
    }

    public void addIndexedChild(UINode un) {
    }

    public void addIndexedChild(int index, UINode un) {
    }

    public void addLink(LinkBean lLinkBean) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String name) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public LinkBean getLink(int pPosition) {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void removeLink(int pPosition) {
    }

    public void replaceIndexedChild(int index, UINode un) {
    }

    public void setNamedChild(String s, UINode un) {
    }

    public void setOrientation(String string) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String inlineStyle) {
    }
}
