// Stand-in for the outside class oracle.jbo.ViewCriteriaRow: only the members this project uses.
package oracle.jbo;

public class ViewCriteriaRow extends NameValuePairs {
    public ViewCriteriaRow() {
    }
}
