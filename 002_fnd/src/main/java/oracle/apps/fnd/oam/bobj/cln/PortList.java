package oracle.apps.fnd.oam.bobj.cln;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtFile;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtNode;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtNodeList;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Ordered list of Port and PortRange entries plus the port pool offset applied to their defaults.
 * getList sorts lazily by the attribute and order set through setSort.
 */
public class PortList implements ClnTaskInterviewConstants
{
  public static final String RCS_ID = "$Header: PortList.java 120.0 2005/05/07 10:24:59 appldev noship $";

  private ArrayList mList = null;
  /**
   * Stays -1 until populate or setPortPool sets it. Only updatePortPool enforces the 0..99 range.
   */
  private int mPortPool = -1;

  public static final int
    // sort attributes
    D_PORT_SHORT_NAME   = 0
    , D_PORT_DISPLAY_NAME   = 1
    , D_PORT_VALUE      = 2
    , D_PORT_DEFAULT    = 3
    , D_MIN           = 0
    , D_MAX           = 3
    ;

  private int
    m_sortAttrib = D_PORT_DISPLAY_NAME
    ;

  private boolean
    m_sortOrder = true
    ;

  /**
   * Cleared only by setSort and set by sortList, so getList re-sorts only after the sort settings
   * change.
   */
  private boolean
    m_isSorted = false;
  ;

  private static final String PROP_PORT_POOL = "s_port_pool";

  /**
   * A single port moves by pool * 1 and a range by pool * 10. With pool 3, default 8000 becomes
   * 8003 and default 9000-9009 becomes 9030-9039.
   */
  private static final int
    STEP_VAL_PORT = 1
    , STEP_VAL_PORT_RANGE = 10
    ;

  public static final String
    S_ACTIVE_WEBPORT  = "s_active_webport"
    , S_WEBPORT         = "s_webport"
    ;

  public PortList()
  {
    mList = new ArrayList();
  }

  public void clear()
  {
    if (! mList.isEmpty())
    {
      mList.clear();
    }
  }

  public int getPortPool()
  {
    return mPortPool;
  }

  public void setPortPool(int val)
  {
    mPortPool = val;
  }

  /**
   * <pre>
   * Changes the port pool to the passed value.
   * All non-deprecated port values are recomputed
   * from their defaults using the new port pool.
   * </pre>
   * @param val - the new port pool value to be used.
   * @exception PortValidationException - if the passed value is invalid.
   */
  public void updatePortPool(int val) throws PortValidationException
  {
    // The check runs before mPortPool is assigned, so a rejected value leaves the pool and every
    // port value unchanged.
    if ((val < 0) || (val > 99))
    {
      throw new PortValidationException("Invalid Port Pool Value");
    }

    mPortPool = val;

    // iterate over list of ports and recompute their values.
    for (int i = 0; i < this.size(); i++)
    {
      Port port = this.get(i);
      // Deprecated ports keep their current value.
      if (port.getIsDeprecated())
      {
        continue;
      }

      if (port instanceof PortRange)
      {
        PortRange portRange = (PortRange) port;
        String maxDefaultVal = portRange.getMaxDefaultValue();
        String minDefaultVal = portRange.getMinDefaultValue();

        // Both bounds of the default are needed. Otherwise the range keeps its current value.
        if ((! JavaUtil.isNullOrEmpty(maxDefaultVal)) && (! JavaUtil.isNullOrEmpty(minDefaultVal)))
        {
          int portNum = -1;
          int minPortNum = -1;

          // A parse failure is logged and leaves -1 in at least one bound, so the check below
          // skips this range.
          try
          {
            portNum = Port.getNumValue(maxDefaultVal);
            minPortNum = Port.getNumValue(minDefaultVal);
          }
          catch (NumberFormatException nfe)
          {
            Logger.println(nfe, 0);
          }

          // validate the port
          if ((portNum >= 0) && (minPortNum >= 0))
          {
            // Example: pool 2, defaults 9000-9009 give the value "9020-9029".
            portNum = portNum + (mPortPool * STEP_VAL_PORT_RANGE);
            minPortNum = minPortNum + (mPortPool * STEP_VAL_PORT_RANGE);
            portRange.setValue(String.valueOf(minPortNum)+"-"+String.valueOf(portNum));
          }
        }
      }
      else
      {
        String defaultVal = port.getDefault();

        // A missing or unparsable default leaves the port's value as it was.
        if (! JavaUtil.isNullOrEmpty(defaultVal))
        {
          int portNum = -1;

          try
          {
            portNum = Port.getNumValue(defaultVal);
          }
          catch (NumberFormatException nfe)
          {
            Logger.println(nfe, 0);
          }

          // validate the port
          if (portNum >= 0)
          {
            portNum = portNum + (mPortPool * STEP_VAL_PORT);
            port.setValue(String.valueOf(portNum));
          }
        }
      }

    }
  }

  /**
   * Gets the arraylist for ports
   * @return - the arraylist of ports
   */
  public ArrayList getList()
  {
    // sortList replaces mList with a new ArrayList. A list returned earlier is not reordered by
    // later sorts.
    if (! m_isSorted)
    {
      sortList();
    }

    return mList;
  }

  /**
   * Gets a port with the specified index
   * @param index - the index of the port to be fetched.
   */
  public Port get(int index)
  {
    // Does not sort. Indexes follow mList's current order, which changes after getList sorts.
    return (Port) mList.get(index);
  }

  /**
   * Gets a port with the specified name
   * @param name - the name of the port to be got.
   * @return - the port with name specified by @name if found.
   */
  public Port get(String name)
  {
    // Linear search. Returns the first port with this name, or null when there is none.
    Port returnVal = null;

    if ((mList == null) || (mList.size() == 0))
    {
      return returnVal;
    }

    int listLen = mList.size();

    for (int i = 0; i < listLen; i++)
    {
      Object tempObj = mList.get(i);
      Port tempPort = (Port) tempObj;

      if (JavaUtil.areEqual(name, tempPort.getName()))
      {
        returnVal = tempPort;
        i = listLen + 1;
      }
      // else continue
    }

    return returnVal;
  }

  /**
   * Gets a sublist from the port list
   * @param start - the starting index of the list
   * @param total - the count of ports to fetch
   * @return - the arraylist containing the sublist.
   */
  public ArrayList getList(int start, int total)
  {
    // Returns at most total ports starting at start. Returns an empty list when start is out of
    // range or total <= 0.
    ArrayList list = new ArrayList();
    int count = mList.size();

    if (! m_isSorted)
    {
      sortList();
    }

    // check start and total
    if ((start >= 0) && (start < count))
    {
      for (int i = 0; i < total; i++)
      {
        if ((i+start) < count)
        {
          list.add(mList.get(i+start));
        }
        else
        {
          i = total + 1;
        }
      }
    }

    return list;
  }

  /**
   * Adds a port in port list
   * @param port - the port to be added.
   */
  public void addToList(Port port)
  {
    // No duplicate check. With duplicate names, get(String) returns the first match and
    // updatePortValue changes all of them.
    mList.add(port);
  }

  /**
   * Adds a portlist's ports in the port list
   * @param list - the port list to be added.
   */
  public void addToList(PortList list)
  {
    // A null list is ignored. Ports are added by reference, so both lists hold the same Port
    // objects.
    if (null != list)
    {
      for (int i = 0; i < list.size(); i++)
      {
        addToList(list.get(i));
      }
    }
  }


  /**
   * Removes the passed port from the port list
   * @param port - the port to be removed from the list
   */
  public void removeFromList(Port port)
  {
    // Removes only the first entry equal to port.
    mList.remove(port);
  }

  /**
   * Gets the size of the port list
   * @return - the size of the port list
   */
  public int size()
  {
    return mList.size();
  }

  /**
   * Checks whether the port list is empty
   * @return - the truth value of the expression "(port list is empty)"
   */
  public boolean isEmpty()
  {
    return mList.isEmpty();
  }

  /**
   * Populates list from CtxtSearchUtil obj
   * @param ctxtSearchUtil - the object from which data is to be fetched.
   */
  public void populate(CtxtSearchUtil ctxtSearchUtil)
  {
    debug("PORTS: populate");

    // Returns without clearing, so a null util or one with no context files leaves the current
    // list as it is.
    if ((null == ctxtSearchUtil) ||
      (ctxtSearchUtil.getCtxtFileList().size() <= 0))
    {
      return;
    }

    // if list not empty, clear the list.
    if (! isEmpty())
    {
      clear();
    }

    // get port pool
    CtxtFile ctxtFile = ctxtSearchUtil.pickCtxtFile(
      "A", null);
    // clear() does not reset mPortPool. A missing or non-numeric s_port_pool leaves the previous
    // pool value.
    CtxtNode node = ctxtFile.getCtxtNodeForOaVar(PortList.PROP_PORT_POOL);

    if (null != node)
    {
      try
      {
        mPortPool = Integer.parseInt(node.getValue());
        debug("PORTS: found port pool value: " + mPortPool);
      }
      catch (NumberFormatException nfe)
      {
        Logger.println(nfe, 1);
      }
    }

    // select ports
    CtxtNodeList ctxtNodeList = ctxtFile.getCtxtNodesForAttr(
      "oa_type"
      , "PORT"
    );

    if (null != ctxtNodeList)
    {
      debug("PORTS: found ports");
      String tempName = null;
      String tempDispName = null;
      String tempValue = null;
      String tempDefault = null;
      boolean isRange = false;

      // add ports to list
      for (int i = 0; i < ctxtNodeList.size(); i++)
      {
        CtxtNode tempNode = ctxtNodeList.get(i);
        tempName = tempNode.getAttributeVal("oa_var");
        tempDispName = tempNode.getAttributeVal("title");
        tempValue = tempNode.getValue();
        tempDefault = tempNode.getAttributeVal("default");
        isRange = false;

        // determine if port or range
        if ((null != tempValue) && (tempValue.indexOf("-") > 0))
        {
          isRange = true;
        }

        if ((null != tempDefault) && (tempDefault.indexOf("-") > 0))
        {
          isRange = true;
        }

        if (isRange)
        {
          // create PortRange
          PortRange portRange = new PortRange(
            tempName
            , tempDispName
            , tempValue
            , tempDefault
          );
          // A range is deprecated only when both bounds parse as negative integers.
          boolean isDepr = isDeprecated(portRange.getMinValue()) &&
            isDeprecated(portRange.getMaxValue());
          portRange.setIsDeprecated(isDepr);
          addToList(portRange);
          debug("Added Range: " + portRange.toString());
        }
        else
        {
          // create Port
          Port newPort = new Port(
            tempName
            , tempDispName
            , tempValue
            , tempDefault
          );
          boolean isDepr = isDeprecated(tempValue);
          newPort.setIsDeprecated(isDepr);
          addToList(newPort);
          debug("Added Port: " + newPort.toString());
        }
      }
    }

    return;
  }

  /**
   * True only for a parsable negative integer. Null, empty or non-numeric input is logged and
   * gives false.
   */
  private static boolean isDeprecated(String val)
  {
    boolean isDepr = false;

    int numVal = -1;

    try
    {
      numVal = Integer.parseInt(val);

      if (numVal < 0)
      {
        isDepr = true;
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
    }

    return isDepr;
  }

  /**
   * Populates list from XMLDocument and CtxtSearchUtil
   * Note: XML doc content is given priority over the
   * data from the CtxtNode list.
   * @param ctxtXMLDoc - the XMLDocument object from which data is to be fetched.
   * @param ctxtSearchUtil - the object from which data is to be fetched.
   */
  public void populate(XMLDocument ctxtXMLDoc, CtxtSearchUtil ctxtSearchUtil)
  {
    // Context values are loaded first so that the XML pool and port values below override them.
    populate(ctxtSearchUtil);

    NodeList nodes = ctxtXMLDoc.getElementsByTagName("ports");

    // if any ports element found
    if ((nodes != null) && (nodes.getLength() > 0))
    {
      // Only the first ports element is read.
      Node item = nodes.item(0);
      NamedNodeMap attrs = item.getAttributes();

      if (attrs != null)
      {
        Attr attr = (Attr) attrs.getNamedItem("port_pool");

        if (attr != null)
        {
          String attrVal = attr.getValue();
          if (! JavaUtil.isNullOrEmpty(attrVal))
          {
            // Set without the 0..99 check, and port values are not recomputed. A non-numeric
            // port_pool throws NumberFormatException to the caller.
            setPortPool(Integer.parseInt(attrVal));
          }
        }
      }

      // get the port elements for setting values
      nodes = item.getChildNodes();

      if (nodes != null)
      {
        for (int i = 0; i < nodes.getLength(); i++)
        {
          Node portNode = nodes.item(i);

          // Only children named "port" are read. Text and other nodes are skipped.
          if (portNode.getNodeName().equals("port"))
          {
            attrs = portNode.getAttributes();

            if (attrs != null)
            {
              String name = ((Attr)attrs.getNamedItem("name")).getValue();
              String value = ((Attr)attrs.getNamedItem("value")).getValue();
              // Deprecation is recomputed from the XML value. Names not in the list are ignored.
              updatePortValue(name, value, true);
            }
          }
        }
      }
    }
  }

  /**
   * <pre>
   * Sets the value for port with the passed name.
   * </pre>
   * @param name - the name of the port to be considered.
   * @param value - the value to be set.
   * @param checkDeprecated - whether to check for deprecation of ports.
   */
  public void updatePortValue(String name, String value, boolean checkDeprecated)
  {
    // check param
    if (name == null)
    {
      return;
    }

    // update the variables for Port from XML file
    for (int i = 0; i < this.size(); i++)
    {
      Port tempPort = this.get(i);

      // Every port with this name is updated, not just the first.
      if (name.equals(tempPort.getName()))
      {
        tempPort.setValue(value);
        // When checkDeprecated is false the existing flag is kept.
        if (checkDeprecated)
        {
          tempPort.setIsDeprecated(isDeprecated(value));
        }
      }
    }
  }

  /**
   * updates XML doc from list
   * @param ctxtXMLDoc - the XMLDocument object in which data is to be updated.
   */
  public void updateXMLDoc(XMLDocument ctxtXMLDoc)
  {
    // check param
    if (ctxtXMLDoc == null)
    {
      return;
    }

    NodeList nodes = ctxtXMLDoc.getElementsByTagName("ports");

    if ((nodes != null) && (nodes.getLength() > 0))
    {
      // ensure data for webports is not lost
      Port activeWebPort = this.get(S_ACTIVE_WEBPORT);
      Port webPort = this.get(S_WEBPORT);
      // s_active_webport is written with the value of s_webport, so the value written for it
      // always matches s_webport.
      if ((activeWebPort != null) && (webPort != null))
      {
        activeWebPort.setValue(webPort.getValue());
      }

      // clear all old entries in XML
      Node ports = nodes.item(0);
      NodeList portsContent = ports.getChildNodes();

      if (portsContent != null)
      {
        int count = portsContent.getLength();
        // Matching children are collected first and removed afterwards, because removing nodes
        // while walking the live NodeList would shift its indexes and skip entries.
        Vector portNodes = new Vector(count);

        for (int i = 0; i < count; i++)
        {
          Node tempNode = portsContent.item(i);

          if (tempNode.getNodeName().equals("port"))
          {
            portNodes.add(tempNode);
          }
        }
        for (int i = 0; i < portNodes.size(); i++)
        {
          ports.removeChild((Node)portNodes.get(i));
        }
      }

      // update current values in XML
      for (int i = 0; i < this.size(); i++)
      {
        Port ctxtPort = this.get(i);

        XMLElement element = new XMLElement("port");
        element.setAttribute("name",  ctxtPort.getName());
        element.setAttribute("value", ctxtPort.getValue());

        ports.appendChild(element);
      }

      // port_pool is written as mPortPool, which is -1 if nothing ever set it.
      NamedNodeMap attrs = ports.getAttributes();
      if (attrs != null)
      {
        Node node = attrs.getNamedItem("port_pool");

        if (node != null)
        {
          ((Attr)attrs.getNamedItem("port_pool")).setValue(
            String.valueOf(getPortPool())
          );
        }
        else
        {
          debug("About to add attribute");
          attrs.setNamedItem(new XMLAttr(
            "port_pool"
            , String.valueOf(getPortPool())
          ));
        }
      }
    }
  }

  /**
   * Validates the port contents.
   * @param validateAvailability - whether to validate port occupancy.
   * @param targetHostNames - hostnames for which port availability is to be checked.
   * @exception PortValidationException if any of the port values has any problem.
   */
  public void validate(boolean validateAvailability, String[] targetHostNames)
    throws PortValidationException
  {
    // Keyed by port name. A later error for the same name replaces the earlier one.
    Hashtable errors = new Hashtable();
    Port tempPort = null;
    for (int i = 0; i < this.size(); i++)
    {
      tempPort = this.get(i);

      try
      {
        if (tempPort instanceof PortRange)
        {
          PortRange portRange = (PortRange) tempPort;
          portRange.validate();
        }
        else
        {
          tempPort.validate();
        }
      }
      catch (PortValidationException pve)
      {
        Logger.println(pve, 0);
        errors.put(tempPort.getName(), pve.getMessage());
      }
    }

    // Availability is checked only when requested and hosts are given. Deprecated ports and ports
    // that already failed format checks are skipped.
    if (validateAvailability &&
      (targetHostNames != null) &&
      (targetHostNames.length > 0))
    {
      // validate port availability on each target host
      for (int i = 0; i < this.size(); i++)
      {
        tempPort = this.get(i);

        if (tempPort.getIsDeprecated())
        {
          continue;
        }

        if (errors.get(tempPort.getName()) != null)
        {
          continue;
        }

        boolean isFree = true;
        String problemHosts = "";

        // Every host is checked even after a failure so that all occupied hosts are reported.
        for (int j = 0; j < targetHostNames.length; j++)
        {
          if (tempPort instanceof PortRange)
          {
            PortRange portRange = (PortRange) tempPort;
            if (! portRange.isFree(targetHostNames[j]))
            {
              isFree = false;
              problemHosts += targetHostNames[j] + ",";
            }
          }
          else
          {
            if (! tempPort.isFree(targetHostNames[j]))
            {
              isFree = false;
              problemHosts += targetHostNames[j] + ",";
            }
          }
        }

        if (! isFree)
        {
          // Example message: "VE_OCCUPIED_PORT;hostA,hostB," with a trailing comma.
          errors.put(
            tempPort.getName()
            , "VE_OCCUPIED_PORT;" + problemHosts
          );
        }
      }
    }

    if (! errors.isEmpty())
    {
      // One exception carries all errors. Callers read them with getErrors().
      throw new PortValidationException(errors);
    }
  }

  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  public void setSort(int attrib, boolean order)
  {
    // An attribute outside D_MIN..D_MAX is ignored silently, and the order is not applied either.
    if (attrib < D_MIN || attrib > D_MAX)
    {
      return;
    }

    m_sortAttrib = attrib;
    m_sortOrder = order;
    // The sort itself is deferred to the next getList.
    m_isSorted = false;
  }

  private void sortList()
  {
    PortComparator sorter = new PortComparator(m_sortAttrib);
    mList = new ArrayList(
      JavaUtil.sortList(mList, sorter, m_sortOrder)
    );
    m_isSorted = true;
  }

  /**
   * Applies the settings and sorts at once, unlike setSort.
   */
  public void sortList(int attrib, boolean order)
  {
    setSort(attrib, order);
    sortList();
  }

  public void debugPrint()
  {
    for (int i = 0; i < this.size(); i++)
    {
      Logger.systemOutPrintln(this.get(i).toString());
    }
  }

  /**
   * Intentionally empty, so debug messages are never printed.
   */
  public void debug(String s) {}

  public static void main(String args[]) {}
}
