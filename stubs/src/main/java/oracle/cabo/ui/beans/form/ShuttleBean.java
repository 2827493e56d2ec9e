// Stand-in for the outside class oracle.cabo.ui.beans.form.ShuttleBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class ShuttleBean extends MarlinBean {
    public ShuttleBean() {
        super("shuttle");
    }

    public Object getFilter() {
        return getAttributeValue(AttributeKey.getAttributeKey("filter"));
    }

    public Object getLeading() {
        return getAttributeValue(AttributeKey.getAttributeKey("leading"));
    }

    public Object getTrailing() {
        return getAttributeValue(AttributeKey.getAttributeKey("trailing"));
    }

    public void setFilter(UINode filterFormBean) {
        setAttributeValue(AttributeKey.getAttributeKey("filter"), filterFormBean);
    }

    public void setLeading(Object leadingList) {
        setAttributeValue(AttributeKey.getAttributeKey("leading"), leadingList);
    }

    public void setLeadingFooter(UINode footerForLeadingList) {
        setAttributeValue(AttributeKey.getAttributeKey("leadingFooter"), footerForLeadingList);
    }

    public void setLeadingHeader(String colsAvailableHeaderTxt) {
        setAttributeValue(AttributeKey.getAttributeKey("leadingHeader"), colsAvailableHeaderTxt);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setReorderable(Boolean rOderable) {
        setAttributeValue(AttributeKey.getAttributeKey("reorderable"), rOderable);
    }

    public void setSize(Integer numberOfRows) {
        setAttributeValue(AttributeKey.getAttributeKey("size"), numberOfRows);
    }

    public void setTrailing(UINode trailingList) {
        setAttributeValue(AttributeKey.getAttributeKey("trailing"), trailingList);
    }

    public void setTrailingFooter(UINode footerForTrailingList) {
        setAttributeValue(AttributeKey.getAttributeKey("trailingFooter"), footerForTrailingList);
    }

    public void setTrailingHeader(String colsDisplayedHeaderTxt) {
        setAttributeValue(AttributeKey.getAttributeKey("trailingHeader"), colsDisplayedHeaderTxt);
    }
}
