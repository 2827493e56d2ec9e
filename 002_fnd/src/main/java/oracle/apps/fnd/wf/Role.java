/*
 * Parses one tab-separated line into a role's internal name and display name. A line with fewer
 * than two fields is reported through WFUtil.error, and any field not reached stays null.
 */
package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class Role {
    public static final String RCS_ID = "$Header: Role.java 120.0 2005/05/07 11:31:50 buildacct ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    String name;
    String dispName;

    /**
     * Expects the role name first and the display name second; each token goes through
     * WFUtil.rtrimNext.
     */
    public Role(String line)
    {
        StringTokenizer st = new StringTokenizer(line, "\t");
        try
        {
            name    = WFUtil.rtrimNext(st);
            dispName    = WFUtil.rtrimNext(st);
        }
        catch(java.util.NoSuchElementException nsee)
        {
            WFUtil.error("Parsing error, not enough fields"
                         + " in the line: " + line);
        }
    }

}
