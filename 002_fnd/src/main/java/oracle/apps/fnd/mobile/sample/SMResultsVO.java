/*
 * Holds one page of rows in wfItem together with a count string that JAXB writes as an XML
 * attribute, defaulting to "0".
 */
package oracle.apps.fnd.mobile.sample;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;

public class SMResultsVO {

    public static final String RCS_ID = "$Header: SMResultsVO.java 120.0.12020000.1 2015/10/05 16:07:59 devuser noship $";

    public SMResultsVO() {
        super();
    }

    @XmlAttribute
    private String count = "0";

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
    /**
     * Starts empty, so getWfItem returns null only after setWfItem is given null.
     */
    private List<SMResultsVORow> wfItem = new ArrayList<SMResultsVORow>();


    public List<SMResultsVORow> getWfItem() {
        return wfItem;
    }

    public void setWfItem(List<SMResultsVORow> wfItem) {
        this.wfItem = wfItem;
    }
}
