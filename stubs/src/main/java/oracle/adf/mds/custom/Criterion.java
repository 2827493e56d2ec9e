// Stand-in for the outside class oracle.adf.mds.custom.Criterion: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

public class Criterion {
    public Criterion() {
    }

    public Criterion(String attrName, String string, String seperatedValue, Object object) {
    }

    public String getComponentRef() {
        return null;
    }

    public String getJoinCondition() {
        return null;
    }

    public String getOperand() {
        return null;
    }

    public String getOperator() {
        return null;
    }

    public void setJoinCondition(String joinCondition) {
    }
}
