package oracle.apps.fnd.oam.bobj.cln;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.clninfra.ClnException;
import oracle.apps.fnd.oam.sdk.clninfra.ClnValidationException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtAttribute;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtFile;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtFileList;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds a List of SysNode objects. Also includes member methods
 * that operate on the list as a whole, such as updating an XMLDocument,
 * or populating objects in the list from an XMLDocument or a DBConnection
 *
 */
public class SysNodeList implements ClnTaskInterviewConstants
{
  public static final String RCS_ID="$Header: SysNodeList.java 120.1 2008/01/10 15:58:12 devuser ship $";

  private ArrayList mList = null;

  public static final String VE_MISSING_APP_TIERS = 
    "VE_MISSING_APP_TIERS";

  public static final String VE_NO_APPTIER_SERVICES_ON_NODES = 
    "VE_NO_APPTIER_SERVICES_ON_NODES";

  public static final String VE_MORE_THAN_ONE_ADMIN_NODE =
    "VE_MORE_THAN_ONE_ADMIN_NODE";

  public SysNodeList()
  {
    mList = new ArrayList();
  }

  public SysNodeList(int size)
  {
    mList = new ArrayList(size);
  }

  /** 
   * Clears out all the nodes in this list
   * Does not de-allocate anything on the heap or null
   * out any of the nodes in the list.
   */
  public void clear()
  {
    // Calling clear on an already empty list is harmless; the guard only skips the call.
    if (!mList.isEmpty())
      mList.clear();
  }

  /**
   * This returns the backing list itself, so changes through it change this SysNodeList.
   */
  public ArrayList getList()
  {
    return mList;
  }

  public SysNode get(int i)
  {
    return (SysNode) mList.get(i);
  }

  /**
   * Returns a new list that holds up to 'n' SysNode objects
   * (fewer if the end of the list is reached first)
   * starting at index-i, as long as 0 <= i < size
   */
  public ArrayList getList(int i, int n)
  {
    ArrayList list = new ArrayList();
    int s = mList.size();

    // An out-of-range start index gives an empty list rather than an exception.
    if (i < 0 || i >= s)
      return list;

    // Setting j past n ends the loop once the source runs out. Example: size 5, i=3, n=4 returns
    // the entries at 3 and 4. An n of zero or less returns an empty list.
    for (int j=0; j < n; j++)
    {
      if (j+i < s)
        list.add(mList.get(j+i));
      else
        j = n + 1; // break out of loop
    }

    return list;
  }

  public void addToList(SysNode n)
  {
    mList.add(n);
  }

  public void addToList(SysNodeList l)
  {
    int i;
    int s;

    if (l!=null)
    {
      s = l.size();
      for (i=0; i < s; i++)
      {
        addToList(l.get(i));
      }
    }
  }

  public void removeFromList(SysNode n)
  {
    mList.remove(n);
  }

  public int size()
  {
    return mList.size();
  }

  public boolean isEmpty()
  {
    return mList.isEmpty();
  }

  /**
   * Each node is cloned into the new list, so changes to the copy's nodes do not touch these ones.
   */
  public Object clone()
  {
    SysNodeList out = new SysNodeList(this.size());
    SysNode n = null;
    SysNode newN = null;
    int i = 0;
    int s = this.size();
    for (i=0; i < s; i++)
    {
      n = get(i);
      newN = (SysNode) n.clone();
      out.getList().add(i, newN);
    }
    
    return out;
  }

  /**
   * Adds child XMLElement objects to the element whose 
   * tag name is parentName, with tagname of elementName
   */
  public void updateXMLDoc(XMLDocument doc, 
    String elementName,
    String parentName)
  {
    if (doc == null ||
        elementName == null ||
        parentName == null)
      return;

    debug("Updating XML Doc with Node List for: " + 
      elementName +
      " for parent " + parentName);

    NodeList nl = doc.getElementsByTagName(parentName);
    Node tmpNode = null;
    if (nl != null)
    {
      if (nl.getLength() > 0)
      {
        tmpNode = nl.item(0);
      }
    }

    if (tmpNode != null)
    {
      debug("Found parent ");
      // found parent element to insert our children
      Node parentNode = tmpNode;
      // The first element named elementName anywhere in the document is taken as the old list.
      // removeChild requires it to be a direct child of the parent found above, or the DOM throws.
      nl = doc.getElementsByTagName(elementName);
      if (nl!=null)
      {
        if (nl.getLength() > 0)
        {
          tmpNode = nl.item(0);
          if (tmpNode != null)
          {
            debug("Found element");
            parentNode.removeChild(tmpNode);
          }
        }
      }
      // A fresh element replaces the old one and is appended last under the parent. An empty list
      // still appends an empty element.
      XMLElement el = new XMLElement(elementName);
      int s = size();
      for (int i=0; i < s; i++)
      {
        get(i).addXMLChild(el);
        debug("Added XML Child");
      }
      parentNode.appendChild(el);
    }
  }

  /**
   * Uses the db connection to get the instance info
   * for all instances in gv$instance, creates DbNode obj for each,
   * populates with info from ctxt file list 
   * (Context attributes and dbf mt point info).
   * This should be used for NON-CLONED instances only.
   * @param cUtil  search utility over the ctxt files (for all nodes) on this system
   */
  public void populateSrcDbNodes(Connection conn, 
    CtxtSearchUtil cUtil)
    throws ClnException
  {
    // Repopulating replaces the previous contents instead of appending to them.
    if (!isEmpty())
      clear();

    String sql = 
      " select host_name, instance_name " +
      " from gv$instance ";

    try
    {
      PreparedStatement ps = conn.prepareStatement(sql);
      ResultSet rs = ps.executeQuery();

      String hostName = null;
      String instNum =null;

      DbNode node = null;
      while (rs.next())
      {
        hostName = rs.getString(1);
        instNum = rs.getString(2);

        node = new DbNode(hostName,
          instNum,
          null,
          null);

        debug("Found Db Node: " + hostName +
          ":" + instNum);

        // Context values are loaded before the mount points are read, and each node is fully built
        // before it is added.
        node.populateFromCtxt(cUtil);

        debug("Populated From Context: " + hostName +
          ":" + instNum);

        node.retrieveDbfMtPoints(conn, cUtil);

        addToList(node);
      }
      
      rs.close();
      ps.close();

      // If we have multiple nodes,
      // it's a RAC install, so retrieve
      // the service name entries for each instance
      if (size() > 1)
      {
        Logger.println("Found > 1 DB instances -> RAC enabled -> Retrieving Service Names", 0);
        int s = size();
        for (int i=0; i < s; i++)
        {
          node = (DbNode) this.get(i);
          node.retrieveServiceName(conn);
        }
      }
    }
    catch (SQLException sqle)
    {
      Logger.println(sqle, 3);
      // Any SQLException from the query or the per-node lookups aborts the whole population,
      // wrapped in a ClnException.
      throw new ClnException("Error while retrieve src db nodes", sqle);
    }
  }

  /**
   * Uses the db connection to get the node info
   * for all nodes in fnd_nodes, creates AppNode obj for each,
   * populates with info from ctxt file list 
   * (Context attributes and appl top names).
   * This should be used for NON-CLONED instances only.
   * @param cUtil  search utility over the ctxt files (for all nodes) on this system
   */
  public void populateSrcAppNodes(Connection conn, 
    CtxtSearchUtil cUtil)
    throws ClnException
  {
    if (!isEmpty())
      clear();

    String sql = 
      " select fn.node_name " +
      " from fnd_nodes fn " +
      " where fn.node_mode != 'D' ";

    try
    {
      PreparedStatement ps = conn.prepareStatement(sql);
      ResultSet rs = ps.executeQuery();

      String nodeName = null;

      Hashtable hash = new Hashtable();
      String strippedName = null;

      while (rs.next())
      {
        nodeName = rs.getString(1);

        // Hosts are deduplicated on the short name only, so "node1.corp" and "node1" read context
        // files once. The first full name seen is the one passed on. Rows whose short name is null
        // or empty are skipped.
        strippedName = stripDomain(nodeName);
        if (!JavaUtil.isNullOrEmpty(strippedName))
        {
          // if hashtable does not already contain this node,
          // we have not yet read in its ctxt files
          if (hash.get(strippedName) == null)
          {
            // Context files are searched with the full name as it came from fnd_nodes, not the
            // stripped key.
            populateSrcAppNodesForHost(nodeName, cUtil);
            hash.put(strippedName, strippedName);
          }
        }
      }
      
      rs.close();
      ps.close();
    }
    catch (SQLException sqle)
    {
      Logger.println(sqle, 3);
      throw new ClnException("Error while retrieve src db nodes", sqle);
    }
  }

  private static String stripDomain(String name)
  {
    String out = name;

    if (JavaUtil.isNullOrEmpty(name))
    {
      return out;
    }
    
    int idx = name.indexOf(".");
    // A dot at index 0 is not treated as a domain separator. Example: "node1.corp" becomes
    // "node1", while ".corp" is returned unchanged.
    if (idx > 0)
    {
      out = name.substring(0, idx);
    }

    return out;
  }

  /**
   * Updates list with nodes from cUtil
   * This method does not check for duplicates
   */
  private void populateSrcAppNodesForHost(String hostName,
    CtxtSearchUtil cUtil)
  {
    // Find all ctxt files for this host
    CtxtFileList fileList = 
      CtxtSearchUtil.filterByCtxType(cUtil.getCtxtFileList(), "A");
    fileList = CtxtSearchUtil.filterByNodeName(fileList, hostName);

    CtxtFile file = null;
    AppNode node = null;

    // One AppNode is added per matching "A" context file, so a host with two such files yields two
    // entries with the same name.
    for (int i=0; i < fileList.size(); i++)
    {
      file = fileList.get(i);
      node = new AppNode();
      node.setName(hostName);
      node.populateFromCtxtFile(file);
      addToList(node);
    }
  }

  /**
   * Populate Node List from xml doc retrieving data
   * from element whose tag name is parentName
   */
  public void populateFromXMLDoc(XMLDocument doc, String parentName)
  {
    if (doc == null || parentName == null)
      return;

    if (!isEmpty())
      clear();

    // Only the first element named parentName is read. Any other parent name clears the list and
    // leaves it empty, because neither parser runs.
    NodeList parentNodeList = doc.getElementsByTagName(parentName);
    if (parentNodeList != null)
    {
      if (parentNodeList.getLength() > 0)
      {
        Node parentNode = parentNodeList.item(0);
        NodeList nl = parentNode.getChildNodes();

        SysNode sysNode = null;
        Node tmpNode = null;

        if (nl != null)
        {
          for (int i=0; i < nl.getLength(); i++)
          {
            tmpNode = nl.item(i);
            sysNode = null;

            // parent element name tells us whether
            // we are dealing with service tier node or
            // database node

            if (parentName.equals("source_db_nodes") || 
                parentName.equals("target_db_nodes"))
            {
              // Only an element literally named "db_node" is parsed; text and other children
              // return null and are skipped, so whitespace between nodes is harmless.
              sysNode = _parseDbNode(tmpNode, parentName);
            }
            else if (parentName.equals("source_apps_nodes") || 
                     parentName.equals("target_apps_nodes"))
            {
              sysNode = _parseAppNode(tmpNode, parentName);
            }  

            if (sysNode != null)
            {
              addToList(sysNode);
            }
          }
        }
      }
    }
  }

  /**
   * Returns node from node list if the names match,
   * if domains are provided they are compared as well.
   * @param name - node name
   * @param dName - domain name
   * @ returns node obj or null if not found
   */
  public SysNode getNode(String name, String dName)
  {
    SysNode out = null;
    SysNode node = null;
    if (JavaUtil.isNullOrEmpty(name))
      return out;

    int s = size();
    for (int i=0; i < s; i++)
    {
      node = get(i);
      if (doesNameDomainMatch(node, name, dName))
      {
        return node;
      }
    }
    
    return out;
  }

  /**
   * Returns a new SysNodeList containing the source nodes for the specified node
   */
  public static SysNodeList getSrcNodes(SysNode trgNode,
    SysNodeList srcNodes)
  {
    SysNodeList out= new SysNodeList();

    if (trgNode instanceof AppNode)
    {
      AppNode trgAppNode = (AppNode) trgNode;
      if (trgAppNode.isMerged())
      {
        // Source nodes are returned with the primary first, then the other merged-from nodes in
        // stored order. Each is looked up with the target's own s_domainname.
        ArrayList mergedFromNodes = trgAppNode.getMergedFromNodes();
        AppNode primary = trgAppNode.getMergedFromPrimary();
        AppNode srcNode = srcNodes.getAppNode(primary.getName(),
          trgAppNode.getAttributeVal("s_domainname"),
          primary.getApplTopName());

        if (srcNode != null)
          out.addToList(srcNode);

        AppNode mergedFromNode = null;
        for (int i=0; i < mergedFromNodes.size(); i++)
        {
          mergedFromNode = (AppNode) mergedFromNodes.get(i);
          // The primary is skipped by reference, so an equal but distinct entry would still be
          // looked up again.
          if (mergedFromNode != primary)
          {
            srcNode = srcNodes.getAppNode(mergedFromNode.getName(),
              trgAppNode.getAttributeVal("s_domainname"),
              mergedFromNode.getApplTopName());

            if (srcNode != null)
              out.addToList(srcNode);
          }
        }
      }
      else
      {
        AppNode srcNode = null;
        // An unmerged target maps to at most one source, found by its cloned-from name and source
        // appl top name.
        srcNode = srcNodes.getAppNode(trgAppNode.getClonedFrom(),
          trgAppNode.getAttributeVal("s_domainname"),
          trgAppNode.getSourceApplTopName());

        if (srcNode != null)
          out.addToList(srcNode);
      }
    }
    else if (trgNode instanceof DbNode)
    {
      DbNode trgDbNode = (DbNode) trgNode;
      // A DbNode source is matched on cloned-from host, target domain and cloned-from SID.
      DbNode srcNodeDb = 
        srcNodes.getDbNode(trgDbNode.getClonedFrom(),
          trgDbNode.getAttributeVal("s_domainname"),
          trgDbNode.getClonedFromSid());
      if (srcNodeDb != null)
        out.addToList(srcNodeDb);
    }

    return out;
  }

  /**
   * Returns DbNode as it exists in node and domain, 
   * if the names match, 
   * if domains are provided they are compared as well,
   * if the sid is provided it is compared as well
   * @param name - node name
   * @param dName - domain name
   * @param sid - sid name
   * @returns DbNode object or null if not found
   */
  public DbNode getDbNode(String name, String dName, String sid)
  {
    DbNode out = null;
    SysNode node = null;
    if (JavaUtil.isNullOrEmpty(name))
      return out;

    int s = size();
    for (int i=0; i < s; i++)
    {
      node = get(i);
      if (node instanceof DbNode)
      {
        if (doesNameDomainMatch(node, name, dName))
        {
          // compare sid now
          if (JavaUtil.isNullOrEmpty(sid))
            return (DbNode)node;

          String tmpSid = ((DbNode)node).getSid();
          if (!JavaUtil.isNullOrEmpty(tmpSid))
          {
            if (JavaUtil.areEqual(sid.toUpperCase(), tmpSid.toUpperCase()))
            {
              return (DbNode)node;
            }
          }
        }
      }
    }
    
    return out;
  }

  /**
   * Returns AppNode as it exists in node and domain, 
   * if the names match, 
   * if domains are provided they are compared as well,
   * if the ANAME is provided it is compared as well
   * @param name - node name
   * @param dName - domain name
   * @param aname - applTopName name
   * @returns AppNode object or null if not found
   */
  public AppNode getAppNode(String name, String dName, String aname)
  {
    AppNode out = null;
    SysNode node = null;
    if (JavaUtil.isNullOrEmpty(name))
      return out;

    int s = size();
    for (int i=0; i < s; i++)
    {
      node = get(i);
      if (node instanceof AppNode)
      {
        if (doesNameDomainMatch(node, name, dName))
        {
          // compare appl top name now
          if (JavaUtil.isNullOrEmpty(aname))
            return (AppNode)node;

          String tmpAname = ((AppNode)node).getApplTopName();
          if (!JavaUtil.isNullOrEmpty(tmpAname))
          {
            if (JavaUtil.areEqual(aname.toUpperCase(), tmpAname.toUpperCase()))
            {
              return (AppNode)node;
            }
          }
        }
      }
    }
    
    return out;
  }

  public boolean hasMergedNodes()
  {
    boolean out = false;
    int s = size();

    for (int i=0;i < s; i++)
    {
      // Every entry is cast to AppNode, so this may only be called on a list that holds AppNodes
      // alone.
      if (((AppNode)get(i)).isMerged())
      {
        out = true;
        break; // from for
      }
    }
    
    return out;
  }

  /**
   * @return true if at least two nodes in the list share the same platform
   */
  public boolean canMerge()
  {
    boolean out = false;
    // create a hashtable keyed by platform name
    // and compare incoming platform against platform list in hashtable
    Hashtable ht = new Hashtable();
    SysNode sNode = null;
    Integer numElem = null;
    String platName = null;
    for (int i=0; i < size(); i++)
    {
      sNode = get(i);
      platName = sNode.getAttributeVal("s_platform");
      if (!JavaUtil.isNullOrEmpty(platName))
      {
        // Check if we've got an entry in the ht for this platform
        numElem = (Integer)ht.get(platName);
        // Only the presence of a platform key matters; the stored count is never incremented.
        // Nodes without s_platform are ignored.
        if (numElem != null)
        {
          out = true;
          break ; // out of for loop, we've got more mergeable nodes here..
        }
        else
        {
          // put an entry in hashtable
          numElem = new Integer(1);
          ht.put(platName, numElem);
        }
      }
    }

    return out;
  }

  // ===========================================
  // private methods
  // ===========================================
  private static boolean doesNameDomainMatch( SysNode n,
    String name, String dName)
  {
    boolean out = false;

    if (n == null)
      return out;

    String tmpName = n.getName();
    if (!JavaUtil.isNullOrEmpty(tmpName))
    {
      // The caller must pass a non-null name. Every public caller rejects null or empty names
      // first.
      if (JavaUtil.areEqual(name.toUpperCase(), tmpName.toUpperCase()))
      {
        // compare domain now
        if (!JavaUtil.isNullOrEmpty(dName))
        {
          String tmpDName = n.getAttributeVal("s_domainname");
          if (!JavaUtil.isNullOrEmpty(tmpDName))
          {
            if (JavaUtil.areEqual(dName.toUpperCase(), tmpDName.toUpperCase()))
            {
              out = true;
            }
          }
        }
        else // domains not passed, so they are equal
        {
          out = true;
        }
      }
    }

    return out;
  }


  /**
   * Each of the four tiers must be supported by at least one AppNode. Other node types are
   * ignored, and an empty list reports all four.
   */
  public void validateAllAppTiersCovered() throws ClnValidationException
  {
    boolean missingAdmn = true;
    boolean missingCP   = true;
    boolean missingForms= true;
    boolean missingWeb  = true;

    for (int i=0; i< size(); i++)
    {
      SysNode sN = get(i);
      if (sN instanceof AppNode)
      {
        AppNode aN = (AppNode) sN;
        boolean tmpAdmin =
         AppNode.convertYNFlag(aN.getIsAdminSupported());
        if (tmpAdmin)
          missingAdmn = false;

        boolean tmpCP =
         AppNode.convertYNFlag(aN.getIsCpSupported());
        if (tmpCP)
          missingCP = false;

        boolean tmpForms =
         AppNode.convertYNFlag(aN.getIsFormsSupported());
        if (tmpForms)
          missingForms = false;

        boolean tmpWeb =
         AppNode.convertYNFlag(aN.getIsWebSupported());
        if (tmpWeb)
          missingWeb = false;
      }
    }

    if (missingAdmn||missingCP||missingForms||missingWeb)
    {
      // The message keeps a trailing comma. Example: "VE_MISSING_APP_TIERS:admin_tier,web_tier,".
      String errors = VE_MISSING_APP_TIERS+":";
      if (missingAdmn)
      {
        errors += ("admin_tier" + ",");//use these names externally
      }
      if (missingCP)
      {
        errors += ("cp_tier" + ",");//use these names externally
      }
      if (missingForms)
      {
        errors += ("forms_tier" + ",");//use these names externally
      }
      if (missingWeb)
      {
        errors += ("web_tier" + ",");//use these names externally
      }

      throw new ClnValidationException(errors);
    }
  }

  /**
   * Every AppNode must support at least one of the four tiers. Offending names are joined with ",
   * ", e.g. "VE_NO_APPTIER_SERVICES_ON_NODES:n1, n2".
   */
  public void validateAppTierSupportsAtLeasOnService() 
    throws ClnValidationException
  {
    String errors = "";
    String nodeName = null;
    int s = size();
    for (int i=0; i< s; i++)
    {
      SysNode sN = get(i);
      if (sN instanceof AppNode)
      {
        boolean hasOneService = false;

        AppNode aN = (AppNode) sN;
        boolean tmpAdmin =
         AppNode.convertYNFlag(aN.getIsAdminSupported());
        if (tmpAdmin)
          hasOneService = true;

        boolean tmpCP =
         AppNode.convertYNFlag(aN.getIsCpSupported());
        if (tmpCP)
          hasOneService = true;

        boolean tmpForms =
         AppNode.convertYNFlag(aN.getIsFormsSupported());
        if (tmpForms)
          hasOneService = true;

        boolean tmpWeb =
         AppNode.convertYNFlag(aN.getIsWebSupported());
        if (tmpWeb)
          hasOneService = true;

        if (!hasOneService)
        {
          nodeName = aN.getName();
          if (!JavaUtil.isNullOrEmpty(errors))
          {
            errors += ", ";
          }

          errors += nodeName;
        }
      }
    }

    if (!JavaUtil.isNullOrEmpty(errors))
    {
      errors = VE_NO_APPTIER_SERVICES_ON_NODES+":"+errors;
      ClnValidationException cve = new ClnValidationException(errors);
      throw cve;
    }
  }

  /**
   * Admin-capable node names are collected, but the exception is raised only when there are two or
   * more. Example: "VE_MORE_THAN_ONE_ADMIN_NODE:n1, n2".
   */
  public void validateAppTierNoMoreThanOneAdminNode() 
    throws ClnValidationException
  {
    String errors = "";
    String nodeName = null;
    int counter = 0;
    int s = size();
    for (int i=0; i< s; i++)
    {
      SysNode sN = get(i);
      if (sN instanceof AppNode)
      {
        boolean hasOneService = false;

        AppNode aN = (AppNode) sN;
        boolean tmpAdmin =
         AppNode.convertYNFlag(aN.getIsAdminSupported());

        if (tmpAdmin)
        {
          // set variables to pick up the error message
          hasOneService = true;
          counter++;
        }
        else
        {
          hasOneService = false;
        }

        if (hasOneService)
        {
          nodeName = aN.getName();
          if (!JavaUtil.isNullOrEmpty(errors))
          {
            errors += ", ";
          }

          errors += nodeName;
        }
      }
    }

    if (!JavaUtil.isNullOrEmpty(errors))
    {
      // Only if counter is more than one do we have an error
      if (counter > 1)
      {
        errors = VE_MORE_THAN_ONE_ADMIN_NODE+":"+errors;
        ClnValidationException cve = new ClnValidationException(errors);
        throw cve;
      }
    }
  }

  public SysNodeList createExactCopy()
  {
    SysNodeList out = new SysNodeList(this.size());

    int s = this.size();
    SysNode myNode = null;

    for (int i=0; i < s; i++)
    {
      myNode = (SysNode) (get(i).createExactCopy());
      out.getList().add(i, myNode);
    }

    return out;
  }

  /**
   * The new list shares the same SysNode objects; only the list itself is separate.
   */
  public SysNodeList createShallowCopy()
  {
    int s = this.size();
    SysNodeList out = new SysNodeList(s);
    for (int i=0; i < s; i++)
      out.addToList(this.get(i));

    return out;
  }

  protected SysNode _parseDbNode(Node tmpNode, String parentName)
  {
    debug("_parseDbNode: Parsing Db Node: " + parentName);

    if (!tmpNode.getNodeName().equals("db_node"))
      return null;

    debug("Parsing Db Node: " + parentName);
    String name = null;
    String domainName = null;
    String clonedFrom = null;
    String clonedFromSid = null;

    // target nodes have other attrs
    NamedNodeMap nnm = tmpNode.getAttributes();
    if (nnm != null)
    {
      debug("Node Atts not null");
      name = ((Attr)nnm.getNamedItem("name")).getValue();
      // Target DB nodes must carry cloned_from and cloned_from_sid attributes, and every db_node
      // needs a name attribute, or the cast value lookup fails.
      if (parentName.equals("target_db_nodes"))
      {
        clonedFrom = ((Attr)nnm.getNamedItem("cloned_from")).getValue();
        clonedFromSid = ((Attr)nnm.getNamedItem("cloned_from_sid")).getValue();
      }
      debug("Done Node Atts not null");
    }

    // The domain name is always null here; any domain value arrives later through the s_domainname
    // property.
    DbNode dbNode = new DbNode(name, domainName, clonedFrom, clonedFromSid);
    Hashtable ht = new Hashtable();
    dbNode.setAttributes(ht);

    NodeList nl = tmpNode.getChildNodes();
    // Now fill in the attributes
    if (nl != null)
    {
      for (int i=0; i < nl.getLength(); i++)
      {
        tmpNode = nl.item(i); 
        if (tmpNode.getNodeName().equals("property"))
        {
          nnm = tmpNode.getAttributes();
          if (nnm != null)
          {
            // populate context variable
            String varName = ((Attr)nnm.getNamedItem("name")).getValue();
            String varValue = ((Attr)nnm.getNamedItem("value")).getValue();
            String varType = null;
            Node tmpNotNode = nnm.getNamedItem("type");
            if (tmpNotNode != null)
            {
              varType = ((Attr) tmpNotNode).getValue();
            }

            // A property with a type becomes a DbfMtPtAttr, otherwise a plain CtxtAttribute. A
            // repeated property name overwrites the earlier one.
            if (varName != null && varValue != null && varType != null)
            {
              ht.put(varName, new DbfMtPtAttr(varName, varValue, varType));
            }
            else if (varName != null && varValue != null)
            {
              ht.put(varName, new CtxtAttribute(varName, varValue));
            }
          }
        }
      }
    }

    return dbNode;
  }

  protected SysNode _parseAppNode(Node tmpNode, String parentName)
  {
    if (!tmpNode.getNodeName().equals("apps_node"))
      return null;

    String name = null;
    String clonedFrom = null;
    String applTopName = null;
    String sourceApplTopName = null;

    // target nodes have other attrs
    NamedNodeMap nnm = tmpNode.getAttributes();
    if (nnm != null)
    {
      name = ((Attr)nnm.getNamedItem("name")).getValue();
      Node appTopNode = nnm.getNamedItem("appl_top_name");
      if (appTopNode != null)
      {
        applTopName = ((Attr)appTopNode).getValue();
      }
      // Target apps nodes must carry cloned_from; src_appl_top_name and appl_top_name are
      // optional.
      if (parentName.equals("target_apps_nodes"))
      {
        clonedFrom= ((Attr)nnm.getNamedItem("cloned_from")).getValue();
        Node tmp = nnm.getNamedItem("src_appl_top_name");
        if (tmp != null)
        {
          sourceApplTopName = ((Attr)tmp).getValue();
        }
      }
    }

    // All four tier flags start as "N" and are set to "Y" only by the matching child elements
    // under supported_tiers.
    AppNode appNode = new AppNode(name,
      clonedFrom, "N","N","N","N");

    appNode.setApplTopName(applTopName);
    appNode.setSourceApplTopName(sourceApplTopName);

    Hashtable ht = new Hashtable();
    appNode.setAttributes(ht);

    NodeList nl = tmpNode.getChildNodes();
    Node node1 = null;
    // Now fill in the attributes
    if (nl != null)
    {
      for (int i=0; i < nl.getLength(); i++)
      {
        tmpNode = nl.item(i); 
        if (tmpNode.getNodeName().equals("property"))
        {
          nnm = tmpNode.getAttributes();
          if (nnm != null)
          {
            // populate context variable
            String varName = ((Attr)nnm.getNamedItem("name")).getValue();
            String varValue = ((Attr)nnm.getNamedItem("value")).getValue();

            if (varName != null && varValue != null)
            {
              ht.put(varName, new CtxtAttribute(varName, varValue));
            }
          }
        }
        else if (tmpNode.getNodeName().equals("supported_tiers"))
        {
          NodeList nl1 = tmpNode.getChildNodes();
          if (nl1!=null)
          {
            for (int j=0; j < nl1.getLength(); j++)
            {
              node1 = nl1.item(j);
              if (node1.getNodeName().equals("admin_tier"))
              {
                appNode.setIsAdminSupported("Y");
              }
              else if (node1.getNodeName().equals("cp_tier"))
              {
                appNode.setIsCpSupported("Y");
              }
              else if (node1.getNodeName().equals("forms_tier"))
              {
                appNode.setIsFormsSupported("Y");
              }
              else if (node1.getNodeName().equals("web_tier"))
              {
                appNode.setIsWebSupported("Y");
              }
            }
          }
        }
        else if (tmpNode.getNodeName().equals("merged_from_nodes"))
        {
          NodeList nl1 = tmpNode.getChildNodes();
          if (nl1!=null)
          {
            ArrayList mergedFromNodes = new ArrayList(nl1.getLength());
            AppNode primary = null;
            AppNode mergedFromNode = null;
            for (int j=0; j < nl1.getLength(); j++)
            {
              node1 = nl1.item(j);
              if (node1.getNodeName().equals("merged_from_node"))
              {
                nnm = node1.getAttributes();
                if (nnm != null)
                {
                  String pName = null;
                  String applName = null;
                  Node tNode = nnm.getNamedItem("name");
                  if (tNode != null)
                  {
                    pName = ((Attr) tNode).getValue();
                  }

                  tNode = nnm.getNamedItem("appl_top_name");
                  if (tNode != null)
                  {
                    applName = ((Attr) tNode).getValue();
                  }

                  mergedFromNode = new AppNode();
                  mergedFromNode.setName(pName);
                  mergedFromNode.setApplTopName(applName);
                  mergedFromNodes.add(mergedFromNode);
                  // If several entries say is_primary="Y", the last one wins. If none does, the
                  // primary stays null.
                  tNode = nnm.getNamedItem("is_primary");
                  if (tNode != null)
                  {
                    String tmp = ((Attr) tNode).getValue();
                    if (tmp != null && tmp.equals("Y"))
                    {
                      primary = mergedFromNode;
                    }
                  }
                }
              }
            }
            // A merged_from_nodes element always sets the list, even when it holds no
            // merged_from_node children.
            appNode.setMergedFromNodes(mergedFromNodes);
            appNode.setMergedFromPrimary(primary);
          }
        }
      }
    }

    return appNode;
  }

  public void debugPrint()
  {
    int s = size();
    for (int i=0; i < s; i++)
    {
      Logger.systemOutPrintln(get(i).toString());
    }
  }

  /**
   * This does nothing, so every debug message in this class is dropped unless a subclass overrides
   * it.
   */
  protected void debug(String msg)
  {
  }

}
