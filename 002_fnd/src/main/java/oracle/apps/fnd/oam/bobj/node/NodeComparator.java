/*
 * Orders Node objects for in-memory sorting by one column, chosen by an integer attribute code
 * that matches the Node.COL_* constants. The code is fixed at construction and can be changed
 * later through setComparator, so one instance can be reused as the sort column changes, which
 * NodeListGen.setComparator does. Each case fetches the same property from both nodes and hands
 * the pair to JavaUtil.compare, whose result is returned unchanged.
 */
package oracle.apps.fnd.oam.bobj.node;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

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
     * Takes effect on the next compare call, since compare reads the field afresh each time and
     * keeps no other state.
     */
    public void setComparator(int attrib) { m_compAttrib = attrib; }

    /**
     * Both arguments are cast to Node, so any other object type throws ClassCastException. An
     * attribute code with no case below leaves comp at 0, so every pair compares equal and the
     * sort leaves the order undecided by this comparator.
     */
    public int compare(Object object1, Object object2)
    {
        Node node1 = null;
        Node node2 = null;
        int comp = 0;
        node1 = (Node)object1;
        node2 = (Node)object2;
        switch (m_compAttrib)
        {
          case Node.COL_NAME:
            comp = JavaUtil.compare(node1.getName(), node2.getName(), true);
            break;

          case Node.COL_STATUS:
            comp = JavaUtil.compare(node1.getStatus(), node2.getStatus(), true);
            break;

          case Node.COL_PLATFORM:
            comp = JavaUtil.compare(node1.getPlatform(), node2.getPlatform(), true);
            break;

          case Node.COL_DESC:
            comp = JavaUtil.compare(node1.getDesc(), node2.getDesc(), true);
            break;

          case Node.COL_BASE_PATH:
            comp = JavaUtil.compare(node1.getBasePath(), node2.getBasePath(), true);
            break;

          case Node.COL_STATE:
            comp = JavaUtil.compare(node1.getState(), node2.getState(), true);
            break;

          case Node.COL_SUPPORT_CP:
            comp = JavaUtil.compare(node1.getSupportCP(), node2.getSupportCP(), true);
            break;

          case Node.COL_SUPPORT_WEB:
            comp = JavaUtil.compare(node1.getSupportWeb(), node2.getSupportWeb(), true);
            break;

          case Node.COL_SUPPORT_ADMIN:
            comp = JavaUtil.compare(node1.getSupportAdmin(), node2.getSupportAdmin(), true);
            break;

          case Node.COL_SUPPORT_FORMS:
            comp = JavaUtil.compare(node1.getSupportForms(), node2.getSupportForms(), true);
            break;

          case Node.COL_PING_RESPONSE:
            comp = JavaUtil.compare(node1.getPingResponse(), node2.getPingResponse(), true);
            break;

          // Last-monitored time is the one case that uses the two-argument JavaUtil.compare; every
          // other case passes true as a third argument.
          case Node.COL_LAST_MONITORED_TIME:
            comp = JavaUtil.compare(node1.getLastMonitored(), node2.getLastMonitored());
            break;

          case Node.COL_SERVER_ID:
            comp = JavaUtil.compare(node1.getServerID(), node2.getServerID(), true);
            break;

          case Node.COL_SERVER_ADDRESS:
            comp = JavaUtil.compare(node1.getServerAddress(), node2.getServerAddress(), true);
            break;

          case Node.COL_HOST:
            comp = JavaUtil.compare(node1.getHost(), node2.getHost(), true);
            break;

          case Node.COL_DOMAIN:
            comp = JavaUtil.compare(node1.getDomain(), node2.getDomain(), true);
            break;

          case Node.COL_WEBHOST:
            comp = JavaUtil.compare(node1.getWebHost(), node2.getWebHost(), true);
            break;

          case Node.COL_IS_APPS_NODE:
            comp = JavaUtil.compare(node1.getIsAppsNodeString(), node2.getIsAppsNodeString(), true);
            break;
        }
        return comp;
    }

    /**
     * Attribute code consulted by compare; set only through setComparator, including from the
     * constructor.
     */
    private int m_compAttrib;
    public static final String RCS_ID = "$Header: NodeComparator.java 120.0 2005/05/07 10:24:17 builder noship $";
    private static final String clNm = "oracle.apps.ad.oam.bobj.history.FilesCopiedComparator";
    private static final boolean DEBUG = false;

}
