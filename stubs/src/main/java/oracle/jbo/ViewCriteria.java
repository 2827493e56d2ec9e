// Stand-in for the outside class oracle.jbo.ViewCriteria: only the members this project uses.
package oracle.jbo;

import java.util.Enumeration;
import java.util.Vector;

public class ViewCriteria {
    private final Vector mRows = new Vector();

    public ViewCriteria() {
    }

    public void addElement(ViewCriteriaRow row) {
        mRows.addElement(row);
    }

    /**
     * The row made here has no attributes and is not added to the criteria, while in ADF the new
     * row carries the view object's attributes.
     */
    public ViewCriteriaRow createViewCriteriaRow() {
        return new ViewCriteriaRow();
    }

    public Enumeration elements() {
        return mRows.elements();
    }

    public int size() {
        return mRows.size();
    }
}
