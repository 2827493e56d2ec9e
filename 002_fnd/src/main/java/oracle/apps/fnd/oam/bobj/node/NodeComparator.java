package oracle.apps.fnd.oam.bobj.node;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Orders Node objects by the attribute code given to the constructor or setComparator. The codes
 * match NodeListGen.getSortColumnForSQL, so sorting in memory and sorting in SQL agree for the
 * codes both handle.
 */
public class NodeComparator
    implements Comparator
{

    /**
     * Creates a new instance of NodeComparator
     */
    public NodeComparator(int attrib)
    {
      setComparator(attrib);
    }

    /**
     * Lets one instance be reused after the sort attribute changes, as NodeListGen.setComparator
     * does.
     */
    public void setComparator(int attrib) { m_compAttrib = attrib; }

    public int compare(Object object1, Object object2)
    {
        Node node1 = null;
        Node node2 = null;
        int comp = 0;
        // Both arguments must be Node; any other type throws ClassCastException here.
        node1 = (Node)object1;
        node2 = (Node)object2;
        // An unlisted code, such as 18 or the 25 that the SQL sort accepts, leaves comp at 0.
        // Every pair then compares equal, so a stable sort keeps the input order.
        switch (m_compAttrib)
        {
          case 1: // '\001'
            comp = JavaUtil.compare(node1.getName(), node2.getName(), true);
            break;

          case 2: // '\002'
            comp = JavaUtil.compare(node1.getStatus(), node2.getStatus(), true);
            break;

          case 3: // '\003'
            comp = JavaUtil.compare(node1.getPlatform(), node2.getPlatform(), true);
            break;

          case 4: // '\004'
            comp = JavaUtil.compare(node1.getDesc(), node2.getDesc(), true);
            break;

          case 5: // '\005'
            comp = JavaUtil.compare(node1.getBasePath(), node2.getBasePath(), true);
            break;

          case 6: // '\006'
            comp = JavaUtil.compare(node1.getState(), node2.getState(), true);
            break;

          case 7: // '\007'
            comp = JavaUtil.compare(node1.getSupportCP(), node2.getSupportCP(), true);
            break;

          case 8: // '\b'
            comp = JavaUtil.compare(node1.getSupportWeb(), node2.getSupportWeb(), true);
            break;

          case 9: // '\t'
            comp = JavaUtil.compare(node1.getSupportAdmin(), node2.getSupportAdmin(), true);
            break;

          case 10: // '\n'
            comp = JavaUtil.compare(node1.getSupportForms(), node2.getSupportForms(), true);
            break;

          case 11: // '\013'
            comp = JavaUtil.compare(node1.getPingResponse(), node2.getPingResponse(), true);
            break;

          case 12: // '\f'
            // The only case that calls the two-argument overload.
            comp = JavaUtil.compare(node1.getLastMonitored(), node2.getLastMonitored());
            break;

          case 13: // '\r'
            comp = JavaUtil.compare(node1.getServerID(), node2.getServerID(), true);
            break;

          case 14: // '\016'
            comp = JavaUtil.compare(node1.getServerAddress(), node2.getServerAddress(), true);
            break;

          case 15: // '\017'
            comp = JavaUtil.compare(node1.getHost(), node2.getHost(), true);
            break;

          case 16: // '\020'
            comp = JavaUtil.compare(node1.getDomain(), node2.getDomain(), true);
            break;

          case 17: // '\021'
            comp = JavaUtil.compare(node1.getWebHost(), node2.getWebHost(), true);
            break;

          case 19: // '\023'
            comp = JavaUtil.compare(node1.getIsAppsNodeString(), node2.getIsAppsNodeString(), true);
            break;
        }
        return comp;
    }

    private int m_compAttrib;
    public static final String RCS_ID = "$Header: NodeComparator.java 120.0 2005/05/07 10:24:17 builder noship $";
    private static final String clNm = "oracle.apps.ad.oam.bobj.history.FilesCopiedComparator";
    private static final boolean DEBUG = false;

}
