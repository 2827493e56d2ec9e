// Stand-in for the outside class oracle.svc.DataCriteria: only the members this project uses; plain bodies.
package oracle.svc;

import java.util.List;
import oracle.jbo.domain.Number;

public class DataCriteria {
    public DataCriteria() {
    }

    public List getChildDataCriteria() {
        return new java.util.ArrayList();
    }

    public void getFilter() {
    }

    public List getPartialAttribute() {
        return new java.util.ArrayList();
    }

    public Object getPartialAttributeMode() {
        return null;
    }

    public void setFetchIndex(Number number) {
    }

    public void setFetchSize(Number number) {
    }

    public void setFilter(Object filter) {
    }

    public void setPartialAttribute(List list) {
    }
}
