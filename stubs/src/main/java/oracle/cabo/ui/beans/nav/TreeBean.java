// Stand-in for the outside class oracle.cabo.ui.beans.nav.TreeBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DataObjectList;

public class TreeBean extends MarlinBean {
    public TreeBean() {
        super("tree");
    }

    /**
     * The string argument is ignored in this stub, so the bean is built just as by the no-argument
     * constructor, while the library constructor puts its argument to use.
     */
    public TreeBean(String string) {
        super("tree");
    }

    public UINode getNodeStamp() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("nodeStamp"));
    }

    public void setNodeStamp(UINode nodeStamp) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeStamp"), nodeStamp);
    }

    public void setFormName(String formName) {
        setAttributeValue(AttributeKey.getAttributeKey("formName"), formName);
    }

    public void setFormSubmitted(boolean formSubmitted) {
        setAttributeValue(AttributeKey.getAttributeKey("formSubmitted"), formSubmitted);
    }

    public void setNodes(DataObjectList doList) {
        setAttributeValue(AttributeKey.getAttributeKey("nodes"), doList);
    }

    public void setPartialRenderMode(String partialRenderMode) {
        setAttributeValue(AttributeKey.getAttributeKey("partialRenderMode"), partialRenderMode);
    }

    public void setProxy(Object treeProxy) {
        setAttributeValue(AttributeKey.getAttributeKey("proxy"), treeProxy);
    }
}
