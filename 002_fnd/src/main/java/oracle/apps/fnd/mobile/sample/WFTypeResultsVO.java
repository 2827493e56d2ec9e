/*
 * Wraps a list of WFTypeResultsVORow rows and a count string for XML output. The count is written
 * as an attribute and defaults to "0".
 */
package oracle.apps.fnd.mobile.sample;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;

public class WFTypeResultsVO {
    public static final String RCS_ID = "$Header: WFTypeResultsVO.java 120.0.12020000.1 2015/10/05 16:08:32 devuser noship $";
    
    public WFTypeResultsVO() 
    {
         super();
    }
    /**
     * Protected and starting empty; setWftype replaces the list reference rather than copying
     * entries.
     */
    protected List<WFTypeResultsVORow> wftype =
            new ArrayList<WFTypeResultsVORow>();
        
    public List<WFTypeResultsVORow> getWftype() {
        return wftype;
    }

    public void setWftype(List<WFTypeResultsVORow> wftype) {
        this.wftype = wftype;
    }
    
    @XmlAttribute
    private String count = "0";
    
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
