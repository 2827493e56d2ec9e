package oracle.apps.fnd.oam.bobj.gsc;

import java.util.Comparator;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Class <i>SvcCompComparator</i> implements the logic to compares and sort
 * the components list in the GSM module. This nodes are the fields that
 * <br> are displayed in the GSM page, i.e. Name, Status, Type
 * .
 * <i>Key Methods:</i>
 *
 * <ul>
 *   <li>1) compare() - Compare to objects of components to know if they have
 *                      to be or sorted, based on the attribute.
 *</ul>
 */

public class SvcCompComparator implements Comparator

{
    public static final String RCS_ID =
           "$Header: SvcCompComparator.java 120.1 2005/06/21 01:26:35 devuser2 noship $";

    private int m_compAttrib;

    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.gsc.SvcCompComparator";

    private static final boolean DEBUG = false;


    /**
     * Attributes follow SvcCompList's D_COMP_ constants 0 to 5. Any other value sorts by component
     * name instead of failing.
     */
    public SvcCompComparator(int attrib)
    {
        if (attrib < 0 || attrib >5) // Valid range 0-5
        {
            m_compAttrib = 0;
        }
        else
            m_compAttrib = attrib;
    }

    public int compare(Object obj1, Object obj2)
    {
        int iRetval = 0;
        SvcComponentEO c1 = (SvcComponentEO)obj1;
        SvcComponentEO c2 = (SvcComponentEO)obj2;
        String value1, value2;
        switch (m_compAttrib)
        {
            case 0:
                iRetval = JavaUtil.compare(c1.getComponentName(),
                                                 c2.getComponentName());
                break;
            case 1:
                iRetval = JavaUtil.compare(c1.getComponentStatusDisplayName(),
                                                 c2.getComponentStatusDisplayName());
                break;
            case 2:
                iRetval = JavaUtil.compare(c1.getComponentTypeDisplayName(),
                                                 c2.getComponentTypeDisplayName());
                break;
            case 3:
                iRetval = JavaUtil.compare(c1.getStartupModeDisplayName(),
                                                 c2.getStartupModeDisplayName());
                break;
            case 4:
                iRetval = JavaUtil.compare(c1.getContainerTypeDisplayName(),
                                                 c2.getContainerTypeDisplayName());
                break;
            // Both sides are reduced to one container name before comparing, so GSM and standalone
            // components sort in a single sequence. A null container type counts as non-GSM.
            case 5:
                String ct1 = c1.getContainerType();
                String ct2 = c2.getContainerType();
                
                // GSM containers are identified by their concurrent queue, others by standalone name
                if ("GSM".equals(ct1)) {
                    value1 = c1.getConcurrentQueueDisplayName();
                } else {
                    value1 = c1.getStandaloneContainerName();
                }

                if ("GSM".equals(ct2)) {
                    value2 = c2.getConcurrentQueueDisplayName();
                } else {
                    value2 = c2.getStandaloneContainerName();
                }

                iRetval = JavaUtil.compare(value1,
                                                 value2);
                break;
        }
        return iRetval;
    }
}
