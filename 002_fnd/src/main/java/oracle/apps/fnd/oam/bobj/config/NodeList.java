/*
 * Loads two node lists from the database. The first holds the nodes that serve at least one tier,
 * each marked with whether it also hosts a database instance. The second holds the concurrent
 * processing nodes with their platform. Each retrieve method clears its list and fills it through
 * a private query method, and the getters return the internal lists, so callers share the same
 * objects. Database support comes from matching short upper-case host names from gv$instance
 * against the node names.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class NodeList
{

    public static final String RCS_ID =
      "$Header: NodeList.java 120.2 2006/02/16 04:05:01 devtwo noship $";

    // List of Nodes belonging to APPS
    private ArrayList mNodeList = new ArrayList();

    // List of concurrent processing nodes
    private ArrayList mCPNodeList = new ArrayList();

    /**
     * Set only by the one-argument constructor.
     */
    private String mAppsName;

    public NodeList ()
    {
    }

    public NodeList (String appsName)
    {
        mAppsName = appsName;
    }


    /**
     * Returns the field itself rather than a copy; it stays empty until retrieveNodeList runs.
     */
    public ArrayList getNodeList ()
    {
      return mNodeList;
    }

    public ArrayList getCPNodeList ()
    {
      return mCPNodeList;
    }


    public String getAppsName ()
    {
        return mAppsName;
    }

    public int nodeListSize ()
    {
        return mNodeList.size ();
    }

    public int CPNodeListSize()
    {
      return mCPNodeList.size ();

    }

    public boolean isNodeListEmpty ()
    {
        return mNodeList.isEmpty ();
    }

    public boolean isCPNodeListEmpty ()
    {
        return mCPNodeList.isEmpty ();
    }


    public void retrieveNodeList ( Connection conn )
      throws SQLException
    {
      retrieveNodeList (conn, null);
    }

    /**
     * A null or empty nodeName loads every online node; otherwise nodeName is matched with LIKE,
     * so it may contain SQL wildcards.
     */
    public void retrieveNodeList ( Connection conn, String nodeName )
        throws SQLException
    {

        // Clear the list before we try to fill it up
        if (!mNodeList.isEmpty ())
        {
            mNodeList.clear ();
        }

        // Should we check if the connection has access to the
        // needed view otherwise don't run it?
        getNodeList(conn, nodeName);

    }

    /**
     * Nodes in this list carry only a name and a platform; their support fields stay null.
     */
    public void retrieveCPNodeList ( Connection conn)
        throws SQLException
    {

        // Clear the list before we try to fill it up
        if (!mCPNodeList.isEmpty ())
        {
            mCPNodeList.clear ();
        }

        // Should we check if the connection has access to the
        // needed view otherwise don't run it?
        getCPNodeList(conn);

    }

    private void getNodeList (Connection conn, String nodeName)
        throws SQLException
    {

      PreparedStatement stmt = null;
      ResultSet rset = null;
      Vector vec = new Vector();
      String selectStmt = null;

      // This choice must match the bind below, because only the filtered query has a placeholder.
      if (JavaUtil.isNullOrEmpty(nodeName))
        selectStmt = getNodeTableSql();
      else
        selectStmt = getNodeTableSql(nodeName);

      // The hosts are collected first so that each node row can be checked against them in one
      // pass.
      String selectStmt2 = "SELECT DISTINCT(host_name) FROM gv$instance";

      try
      {
        stmt = conn.prepareStatement (selectStmt2);

        rset = stmt.executeQuery ();

        // Collect database hosts (upper case, without domain)
        while (rset != null && rset.next ())
        {
          String host = rset.getString(1).toUpperCase();
          // The domain is cut only when the dot is not the first character, so "db01.corp" becomes
          // "DB01" while ".db01" is kept whole.
          if (host.indexOf(".")>0)
          {
            host = host.substring(0,host.indexOf("."));
          }
          vec.add(host);
        }
        rset.close ();
        stmt.close ();
        stmt = null;

        stmt = conn.prepareStatement (selectStmt);

        // Binds nodeName to the filtered query's only placeholder.
        if (!JavaUtil.isNullOrEmpty(nodeName))
        {
          stmt.setString(1, nodeName);
        }

        rset = stmt.executeQuery ();
        Node newNode = null;
        while (rset != null && rset.next())
        {
          newNode = new Node();
          String nname = rset.getString(1);
          newNode.setNodeName(nname);
          String val = nname;
          // The node name gets the same trimming as the hosts and is upper-cased before the
          // lookup, so "db01.corp" matches a host stored as "DB01". The full name is still what is
          // stored on the node.
          if (val.indexOf(".")>0)
          {
            val = val.substring(0,val.indexOf("."));
          }
          if (vec.contains(val.toUpperCase()))
          {
            newNode.setSupportDatabase("Y");
          }
          else
          {
            newNode.setSupportDatabase("N");
          }
          // Columns 2 to 6 follow the select order: the platform meaning, then the admin,
          // concurrent processing, forms and web support flags.
          newNode.setPlatform(rset.getString(2));
          newNode.setSupportAdmin(rset.getString(3));
          newNode.setSupportCp(rset.getString(4));
          newNode.setSupportForms(rset.getString(5));
          newNode.setSupportWeb(rset.getString(6));
          mNodeList.add(newNode);
        }
        rset.close ();
        stmt.close ();
        // Clearing stmt after a successful close keeps the finally block from closing it again.
        stmt = null;
      }
      catch (SQLException e)
      {
        // The exception is passed on unchanged; nodes read before it stay in the list.
        throw e;
      }
      finally
      {
        // Releases the result set and the statement when a query fails part way.
        if (rset != null)
        {
          try
          {
            rset.close();
          }
          catch (SQLException e)
          {
            throw e;
          }
        }

        if (stmt != null)
        {
          try
          {
            stmt.close();
            stmt = null;
          }
          catch (SQLException e)
          {
            throw e;
          }
        }
      }
    }


    /**
     * Selects only nodes whose mode is O or o and that support at least one of the four tiers,
     * compared case-insensitively. The platform code is turned into its PLATFORM lookup meaning.
     */
    private String getNodeTableSql()
    {
      return "SELECT node_name, fl.meaning, support_admin, "+
             "support_cp, support_forms, support_web "+
             "FROM fnd_nodes fn, fnd_lookups fl "+
             "WHERE fn.node_mode in ('O','o') "+
             "  and (upper(fn.support_cp) = 'Y' or upper(fn.support_forms) = 'Y' "+
             " or upper(fn.support_web) = 'Y' or upper(fn.support_admin) = 'Y' ) "+
             " and fl.lookup_code = fn.platform_code "+
             " AND fl.lookup_type ='PLATFORM'";
    }

    /**
     * Unlike the unfiltered query, this one does not restrict the node mode, so it can return
     * nodes that are not online.
     */
    private String getNodeTableSql(String nodeName)
    {
      return "SELECT node_name, fl.meaning, support_admin, "+
             "support_cp, support_forms, support_web "+
             "FROM fnd_nodes fn, fnd_lookups fl "+
             "WHERE node_name like :1 "+
             " and (upper(fn.support_cp) = 'Y' or upper(fn.support_forms) = 'Y' "+
             " or upper(fn.support_web) = 'Y' or upper(fn.support_admin) = 'Y' ) "+
             " and fl.lookup_code = fn.platform_code "+
             " AND fl.lookup_type ='PLATFORM'";
    }

     private void getCPNodeList (Connection conn)
        throws SQLException
    {

      PreparedStatement stmt = null;
      ResultSet rset = null;
      Vector vec = new Vector();
      // Here support_cp must equal 'Y' exactly, without the upper-case comparison that the node
      // list queries use.
      String selectStmt = "SELECT node_name, fl.meaning "+
                          "FROM fnd_nodes fn, fnd_lookups fl "+
                          "WHERE support_cp='Y' AND "+
                          "fl.lookup_code = fn.platform_code"+
                          " AND fl.lookup_type ='PLATFORM'";


      try
      {
        stmt = conn.prepareStatement (selectStmt);

        rset = stmt.executeQuery ();

        Node newNode = null; //Will have node_name and platform
        while (rset != null && rset.next())
        {
          newNode = new Node();
          newNode.setNodeName(rset.getString(1));
          newNode.setPlatform(rset.getString(2));
          mCPNodeList.add(newNode);
        }
        rset.close ();
        stmt.close ();
        stmt = null;
      }
      catch (SQLException e)
      {
        throw e;
      }
      finally
      {
        if (rset != null)
        {
          try
          {
            rset.close();
          }
          catch (SQLException e)
          {
            throw e;
          }
        }

        if (stmt != null)
        {
          try
          {
            stmt.close();
            stmt = null;
          }
          catch (SQLException e)
          {
            throw e;
          }
        }
      }
    }
}
