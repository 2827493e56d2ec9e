/*
 * Groups one page of organization rows with a total count string that JAXB writes as an XML
 * attribute; OrganizationsAMImpl fills both.
 */
package oracle.apps.fnd.mobile.sample;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;

public class OrgResultsVO {

    public static final String RCS_ID = "$Header: OrgResultsVO.java 120.0.12020000.1 2015/10/05 16:06:46 devuser noship $";

    public OrgResultsVO() {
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
     * Starts empty; setOrganization swaps in the given list instead of copying rows into this one.
     */
    private List<OrgResultsVORow> organization = new ArrayList<OrgResultsVORow>();

    public List<OrgResultsVORow> getOrganization() {
        return organization;
    }

    public void setOrganization(List<OrgResultsVORow> organization) {
        this.organization = organization;
    }
}
