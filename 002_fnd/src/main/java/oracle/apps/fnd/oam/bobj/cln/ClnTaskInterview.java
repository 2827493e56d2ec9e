package oracle.apps.fnd.oam.bobj.cln;

import java.sql.Connection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.clninfra.ClnException;
import oracle.apps.fnd.oam.sdk.clninfra.ClnTask;
import oracle.apps.fnd.oam.sdk.clninfra.ClnValidationException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchException;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Encapsulates task specific metadata of a cloning through D/R task
 **/
public class ClnTaskInterview
  extends ClnTask
  implements ClnTaskInterviewConstants
{
  public static final String RCS_ID = "$Header: ClnTaskInterview.java 120.0 2005/05/07 10:24:45 devuser noship $";

  /**
   * Clone type and components stay null until populateForCreate or populateGeneralInfo assigns
   * them.
   */
  protected String mCloneType = null;
  protected String mCloneComponents = null;

  /**
   * The node, port and program lists below are non-null after either constructor, because _init
   * builds empty ones; the setters store whatever they are given, null included.
   */
  protected SysNodeList mSrcDbNodes;
  protected SysNodeList mTargetDbNodes;
  protected SysNodeList mSrcAppNodes;
  protected SysNodeList mTargetAppNodes;
  protected PortList    mPorts;
  protected ClnProgList mProdSetupProgs;
  protected ClnProgList mPurgeProgs;

  protected ClnProgList mDiagApps;

  public ClnTaskInterview()
  {
    super();

    _init();
  }

  public ClnTaskInterview(String pId,
                          String pName,
                          String pStatus,
                          String pComments,
                          Date   pInfrastructureCloningDate)
  {
    super(pId,
          pName,
          pStatus,
          pComments,
          pInfrastructureCloningDate);

    _init();
  }

  /**
   * Both constructors call this after super(), so the list fields are ready before any populate or
   * update method runs.
   */
  private void _init()
  {
    mSrcDbNodes       = new SysNodeList();
    mTargetDbNodes    = new SysNodeList();
    mSrcAppNodes      = new SysNodeList();
    mTargetAppNodes   = new SysNodeList();
    mPorts            = new PortList();

    mProdSetupProgs   = new ClnProgList();
    mPurgeProgs       = new ClnProgList();

    mDiagApps         = new ClnProgList();
  }

    public String
    getCloneType()
    {
        return mCloneType;
    }

    public String
    getCloneComponents()
    {
        return mCloneComponents;
    }

  public SysNodeList
  getSrcDbNodes()
  {
    return mSrcDbNodes;
  }

    public SysNodeList
    getTargetDbNodes()
    {
        return mTargetDbNodes;
    }

    public SysNodeList
    getSrcAppNodes()
    {
        return mSrcAppNodes;
    }

    public SysNodeList
    getTargetAppNodes()
    {
        return mTargetAppNodes;
    }

    public PortList
    getPorts()
    {
        return mPorts;
    }

    public ClnProgList
    getProdSetupProgs()
    {
        return mProdSetupProgs;
    }

    public ClnProgList
    getPurgeProgs()
    {
        return mPurgeProgs;
    }

    public ClnProgList
    getDiagApps()
    {
        return mDiagApps;
    }

   public void setCloneType(String cloneType)
    {
        mCloneType = cloneType;
    }

   public void setCloneComponents(String cloneComponents)
   {
        mCloneComponents = cloneComponents;
   }

    public void setSrcDbNodes(SysNodeList srcDbNodes)
    {
        mSrcDbNodes = srcDbNodes;
    }

    public void setTargetDbNodes(SysNodeList targetDbNodes)
    {
        mTargetDbNodes = targetDbNodes;
    }

    public void setSrcAppNodes(SysNodeList srcAppsNodes)
    {
        mSrcAppNodes = srcAppsNodes;
    }

    public void setTargetAppNodes(SysNodeList targetAppsNodes)
    {
        mTargetAppNodes = targetAppsNodes;
    }

    public void setPorts(PortList ports)
    {
        mPorts = ports;
    }

    public void setProdSetupProgs(ClnProgList setProgList)
    {
        mProdSetupProgs = setProgList;
    }

    public void setPurgeProgs(ClnProgList purgeProgList)
    {
        mPurgeProgs = purgeProgList;
    }

    public void setDiagApps(ClnProgList diagApps)
    {
        mDiagApps = diagApps;
    }

    /**
     * Matching is by substring, not by comma-separated item. With components "RDBMS_HOME", a
     * lookup of "DB" also returns true. A null or empty component string always gives false.
     */
    public boolean containsComponent(String component)
    {
        boolean containsComponent = false;

        if (!JavaUtil.isNullOrEmpty(mCloneComponents) &&
                            (mCloneComponents.indexOf(component) >= 0))
        {
            containsComponent = true;
        }

        return containsComponent;
    }

    /**
     * Empties the current target list object, then replaces the field with a fresh clone of the
     * source nodes. A caller still holding the old list sees it empty.
     */
    public void reinitTargetAppNodes()
    {
        mTargetAppNodes.clear();

        _initTargetAppNodes();
    }

    /**
     * Targets start as a clone of the source apps nodes with every name blanked, so each target
     * must be named before it is valid. Run this only after mSrcAppNodes is populated.
     */
    private void _initTargetAppNodes()
    {
      mTargetAppNodes = (SysNodeList)mSrcAppNodes.clone();

      for (int nodeInd=0; nodeInd < mTargetAppNodes.size(); nodeInd++)
      {
        mTargetAppNodes.get(nodeInd).setName("");
      } // end of for (int nodeInd=0; nodeInd < mTargetAppNodes.size(); nodeInd++)
    } // end of _initTargetAppNodes()

    /**
     * Name, sid and the s_dbSid attribute are blanked; every other attribute carries over from the
     * matching source node. Needs mSrcDbNodes populated first.
     */
    private void _initTargetDbNodes()
    {
      mTargetDbNodes = (SysNodeList)mSrcDbNodes.clone();

      for (int nodeInd=0; nodeInd < mTargetDbNodes.size(); nodeInd++)
      {
        // blank out the name
        ((DbNode)mTargetDbNodes.get(nodeInd)).setName("");

        // blank out the sid
        ((DbNode)mTargetDbNodes.get(nodeInd)).setSid("");

        // blank out the val of the attribute s_dbSid
        ((DbNode)mTargetDbNodes.get(nodeInd)).setAttributeVal("s_dbSid", "");
      } // end of for (int nodeInd=0; nodeInd < mTargetDbNodes.size(); nodeInd++)
    } // end of _initTargetDbNodes()

    public void populateForCreate(
                                    Connection connection)
                                throws ClnException
    {
        debug("populating a ClnTaskInterview Object for create");

        try
        {
            CtxtSearchUtil ctxtSearchUtil = new CtxtSearchUtil();
            ctxtSearchUtil.initialize(connection);

            // Order matters: each source list is loaded before its target list is initialized,
            // because the targets are cloned from the sources.
            mSrcDbNodes.populateSrcDbNodes(connection,
                                           ctxtSearchUtil);

            // initialize the target db nodes
            _initTargetDbNodes();

            mSrcAppNodes.populateSrcAppNodes(connection,
                                             ctxtSearchUtil);

            // initialize the target apps nodes
            _initTargetAppNodes();

            mPorts.populate(ctxtSearchUtil);

            // "C" loads the product setup programs and "P" loads the purge programs.
            mProdSetupProgs.populateProgs(connection,
                                          "C");
            mPurgeProgs.populateProgs(connection,
                                      "P");
            mDiagApps.populateDiagApps();

            // Exactly one source apps node gives "SS" and more than one gives "MM". With zero
            // nodes mCloneType keeps its previous value, which is null on a new object.
            if (mSrcAppNodes.size() == 1)
            {
              mCloneType = "SS";
            }
            else if (mSrcAppNodes.size() > 1)
            {
              mCloneType = "MM";
            } // end of else if (mSrcAppNodes.size() > 1)

            // A new interview always starts with every component, i.e. both the apps tier and db
            // tier sets.
            mCloneComponents = CLN_COMP_ALL;
        }
        catch (CtxtSearchException e1)
        {
            // The search failure is logged at level 3 and rethrown wrapped in a ClnException, so
            // callers only handle ClnException.
            Logger.println(e1, 3);

            throw new ClnException("Error during populate for create", e1);
        } // end of try-catch
    } // end of populateForCreate()


    /**
     * The superclass populates first. All interview data is read only when pTags is true;
     * otherwise only the superclass state changes. pTabName must be non-null when pTags is true.
     */
    public void
    populateForEdit  (
                        Connection pConnection,
                        XMLDocument pXMLDocument,
                        boolean pTags,
                        String pTabName)
                      throws ClnException
    {
        debug("populating a ClnTaskInterview Object for edit");
        super.populateForEdit(pConnection, pXMLDocument, pTags, pTabName);

        try {
            if (pTags)
            {
            // Create the CtxtSearchUtil object
            CtxtSearchUtil ctxtSearchUtil = new CtxtSearchUtil();
            ctxtSearchUtil.initialize(pConnection);

            // populate general info from XML doc
            populateGeneralInfo(pXMLDocument);

            // On the TARGET tab the source db nodes come from the saved XML and the source apps
            // nodes from the live system; on any other tab it is the reverse. Target nodes always
            // come from the XML.
            if (pTabName.equals("TARGET"))
            {
              mSrcDbNodes.populateFromXMLDoc(pXMLDocument,
                                             ELT_SOURCE_DB_NODES);
            }
            else
            {
              mSrcDbNodes.populateSrcDbNodes(pConnection,
                                             ctxtSearchUtil);
            } // end of else

            mTargetDbNodes.populateFromXMLDoc(pXMLDocument,
                                              ELT_TARGET_DB_NODES);

            if (pTabName.equals("TARGET"))
            {
              mSrcAppNodes.populateSrcAppNodes(pConnection,
                                               ctxtSearchUtil);
            }
            else
            {
              mSrcAppNodes.populateFromXMLDoc(pXMLDocument,
                                              ELT_SOURCE_APPS_NODES);
            } // end of else

            mTargetAppNodes.populateFromXMLDoc(pXMLDocument,
                                               ELT_TARGET_APPS_NODES);

            mPorts.populate(pXMLDocument,
                            ctxtSearchUtil);

            mProdSetupProgs.populateProgs(pConnection,
                                          pXMLDocument,
                                          ELT_PROD_CONFIG);
            mPurgeProgs.populateProgs(pConnection,
                                      pXMLDocument,
                                      ELT_DATA_PURGE);
            mDiagApps.populateDiagApps(pConnection,
                                       pXMLDocument);
            }
        }
        catch (CtxtSearchException e1)
        {
            Logger.println(e1, 3);

            throw new ClnException("Error during populate for edit", e1);
        } // end of try-catch

        return;
    }


    /**
     * Reads only the first general element. When that element has attributes, both
     * clone_components and clone_type must be present on it. A null document leaves both fields
     * unchanged.
     */
    protected void populateGeneralInfo(XMLDocument pXMLDocument)
    {
        if (pXMLDocument == null)
        {
            return;
        }

        NodeList nodeList = pXMLDocument.getElementsByTagName(ELT_GENERAL);

        Node node;

        if ((nodeList != null) && (nodeList.getLength() > 0))
        {
            node = nodeList.item(0);

            if (node != null)
            {
                NamedNodeMap attributes = node.getAttributes();

                if (attributes != null)
                {
                  Attr attr = (Attr)attributes.getNamedItem(ATTR_CLONE_COMPONENTS);
                  setCloneComponents(attr.getValue());

                  attr = (Attr)attributes.getNamedItem(ATTR_CLONE_TYPE);
                  setCloneType(attr.getValue());
                }
            }
        }

        return;
    }


    /**
    * @param xmlDoc - caller must validate this value
    */
    protected void updateXMLDoc(XMLDocument xmlDoc)
    {

        // _updateXMLDoc runs before the lists below, so that on a document without a general
        // element the interview skeleton (tiers, ports, prod_config, data_purge) already exists
        // when the lists are written.
        super.updateXMLDoc(xmlDoc);

        _updateXMLDoc(xmlDoc);

        mSrcDbNodes.updateXMLDoc(xmlDoc,
                                 ELT_SOURCE_DB_NODES,
                                 ELT_DB_TIER);

        mTargetDbNodes.updateXMLDoc(xmlDoc,
                                    ELT_TARGET_DB_NODES,
                                    ELT_DB_TIER);

        mSrcAppNodes.updateXMLDoc(xmlDoc,
                                  ELT_SOURCE_APPS_NODES,
                                  ELT_APPS_TIER);

        mTargetAppNodes.updateXMLDoc(xmlDoc,
                                     ELT_TARGET_APPS_NODES,
                                     ELT_APPS_TIER);

        mPorts.updateXMLDoc(xmlDoc);

        mProdSetupProgs.updateXMLDoc(xmlDoc,
                                     ELT_PROD_CONFIG);

        mPurgeProgs.updateXMLDoc(xmlDoc,
                                 ELT_DATA_PURGE);

        mDiagApps.updateXMLDocDiagApps(xmlDoc);

    }

    // Assumption:
    // - all srcNodes and targetNodes are of the same tier (either all db
    //   or all apps)
    // - if srcNodes or targetNodes is null, no attr validation is done
    //
    // Validation
    // ----------
    // For target nodes which are cloning the same src node, the values of
    // attributes given by attrNames are validated for differences.
    // For example, for attr named 's_wfports', the following is an example
    // of invalid input:
    // srcNode   targetNode targetNode_s_wfports
    // node1     target1    100
    // node1     target2    100
    // In the above input, s_wfports value of both the target nodes (which are
    // cloning the same src node) are the same.
    //
    // AttrNames to validate should be provided in the input attrNames array.
    public static void
    validateAttrDiffForSameSrcTargetNodes
                      (
                        SysNodeList srcNodes,
                        SysNodeList targetNodes,
                        String[] attrNames
                      )
    throws ClnValidationException
    {
        // holds names of attr and target node which are invalid
        Hashtable invalidNodeAttrs = new Hashtable();

        if ((srcNodes != null) &&
            (targetNodes != null))
        {
          // make a local copy of the src nodes
          SysNodeList tempSrcNodes      = srcNodes.createShallowCopy();

          for (int targetNodeInd=0;
               targetNodeInd < targetNodes.size();
               targetNodeInd++)
          {
            SysNode targetNode = targetNodes.get(targetNodeInd);
            // this is the corresponding src node name
            String srcNodeName = targetNode.getName();

            // remove the target node from the locale copy of srcNodes so that
            // this corresponding srcNode is not cloned twice
            tempSrcNodes.removeFromList(targetNode);

            // get the corresponding src node
            String  srcDomainName = targetNode.getAttributeVal(
                                             "s_domainname");
            // The source is matched by the target's name plus its s_domainname value. With no
            // match srcNode is null, no attribute names come back, and that target is not flagged.
            SysNode srcNode       = tempSrcNodes.getNode(srcNodeName,
                                                         srcDomainName);

            // holds all comma separated attrNames with same values
            String attrNamesSameValue = _getAttrNamesWithSameValues(targetNode,
                                                                    srcNode,
                                                                    attrNames);

            // Errors are keyed by node name in a Hashtable. Two flagged targets with the same name
            // keep only the later attribute list.
            if (!JavaUtil.isNullOrEmpty(attrNamesSameValue))
            {
              // For target_node_X and target_node_Y cloning the same src_node,
              // their corresponding attr named s_wfports can't be the same
              // value
              if (!JavaUtil.isNullOrEmpty(srcNodeName))
              {
                // some name has been given to target node
                invalidNodeAttrs.put(srcNodeName, attrNamesSameValue);

                Logger.println(
                    "Added val error for target node: " + srcNodeName +
                    " and attributes: " + attrNamesSameValue,
                    0);
              }
              else
              {
                // source node names are not valid names for nodes
                // use $$NULLNODENAME$$ for not to confuse with src_node named
                // null and completely blank src node names
                invalidNodeAttrs.put("$$NULLNODENAME$$",
                                     attrNamesSameValue);

                Logger.println(
                    "Added val error for target node: " +
                    "$$NULLNODENAME$$" +
                    " and attributes: " + attrNamesSameValue,
                    0);
              } // end of else
            } // end of if there are some attr names with same values
          } // end of for each target node
        } // end of if srcNodes and targetNodes are not null

        // if there are invalid values then throw exception
        if (!invalidNodeAttrs.isEmpty())
        {
          // The exception is thrown only after every target has been checked, so it carries all
          // flagged nodes at once.
          throw new ClnValidationException(invalidNodeAttrs);
        } // end of if (!invalidNodeAttrs.isEmpty())
    } // end of validateAttrDiffForSameSrcTargetNodes


    /**
     * Flags a target db node when any of its s_dbhome* values equals any s_dbhome* value of its
     * matched source node. For example, target s_dbhome1="/u01/db" and source s_dbhome3="/u01/db"
     * is flagged. Null or empty values never match. Unmatched targets are never flagged.
     */
    public static void validateDbfMtPtsSameSrcTargetNodes(
                                                SysNodeList srcNodes,
                                                SysNodeList targetNodes)
    throws ClnValidationException
    {
        // holds names of attr and target node which are invalid
        Hashtable invalidNodeAttrs = new Hashtable();

        if ((srcNodes != null) &&
            (targetNodes != null))
        {
          // make a local copy of the src nodes
          SysNodeList tempSrcNodes      = srcNodes.createShallowCopy();

          for (int targetNodeInd=0;
                targetNodeInd < targetNodes.size();
                targetNodeInd++)
          {
            boolean dbfMtPtMatch = false;

            SysNode targetNode = targetNodes.get(targetNodeInd);
            // this is the corresponding src node name
            String srcNodeName = targetNode.getName();

            // remove the target node from the locale copy of srcNodes so that
            // this corresponding srcNode is not cloned twice
            tempSrcNodes.removeFromList(targetNode);

            // get the corresponding src node
            String  srcDomainName = targetNode.getAttributeVal("s_domainname");
            SysNode srcNode       = tempSrcNodes.getNode(srcNodeName,
                                                          srcDomainName);

            if (srcNode != null)
            {
              // check mount points of all dbhomes of target
              for (Enumeration e = targetNode.getAttributes().keys();
                    e.hasMoreElements();)
              {
                String attrName = (String)e.nextElement();
                if (attrName.startsWith("s_dbhome"))
                {
                  // compare with mount points of dbhomes of source node for
                  // match
                  String targetAttrVal = targetNode.getAttributeVal(attrName);

                  for (Enumeration enum1 = srcNode.getAttributes().keys();
                        enum1.hasMoreElements();)
                  {
                    String attrName1 = (String)enum1.nextElement();

                    if (attrName1.startsWith("s_dbhome"))
                    {
                      String attrVal1 = srcNode.getAttributeVal(attrName1);

                      if (!JavaUtil.isNullOrEmpty(targetAttrVal) &&
                          !JavaUtil.isNullOrEmpty(attrVal1)      &&
                          targetAttrVal.equals(attrVal1)
                         )
                      {
                        dbfMtPtMatch = true;
                        // Leaves only the source loop; the check at the next step leaves the
                        // target attribute loop too, since one match is enough.
                        break;
                      } // end of if attrvals match
                    } // end of if attrName1 starts with s_dbhome
                  } // end of for enum1

                  if (dbfMtPtMatch)
                  {
                    // break out of the outer loop
                    break;
                  }
                } // end of if was s_dbhome attrName
              } // end of for enum
            } // end of if (srcNode != null))

            if (dbfMtPtMatch)
            {
              // The error always names the "s_dbhome" prefix rather than the specific attribute
              // that matched.
              String attrNamesSameValue = "s_dbhome";

              // For target_node_X and target_node_Y cloning the same src_node,
              // their corresponding attr named s_wfports can't be the same
              // value
              if (!JavaUtil.isNullOrEmpty(srcNodeName))
              {
                // some name has been given to target node
                invalidNodeAttrs.put(srcNodeName, attrNamesSameValue);

                Logger.println(
                    "Added val error for target node: " + srcNodeName +
                    " and attributes: " + attrNamesSameValue,
                    0);
              }
              else
              {
                // source node names are not valid names for nodes
                // use $$NULLNODENAME$$ for not to confuse with src_node named
                // null and completely blank src node names
                invalidNodeAttrs.put("$$NULLNODENAME$$",
                                     attrNamesSameValue);

                Logger.println(
                    "Added val error for target node: " +
                    "$$NULLNODENAME$$" +
                    " and attributes: " + attrNamesSameValue,
                    0);
              } // end of else
            } // end of if there are some attr names with same values
          } // end of for each target node
        } // end of if srcNodes and targetNodes are not null

        // if there are invalid values then throw exception
        if (!invalidNodeAttrs.isEmpty())
        {
          throw new ClnValidationException(invalidNodeAttrs);
        } // end of if (!invalidNodeAttrs.isEmpty())
    } // end of validateDbfMtPtsSameSrcTargetNodes()


    /**
     * Returns the names whose values are equal on both nodes, comma-joined. For example, attrNames
     * {"s_wfports","s_webport"} with both equal gives "s_wfports,s_webport". If none match, or
     * either node or attrNames is null or empty, it returns "". Null entries in attrNames are
     * skipped.
     */
    private static String _getAttrNamesWithSameValues(
                                   SysNode srcNode,
                                   SysNode targetNode,
                                   String[] attrNames)
    {
      String attrNamesSameValue = "";

      // if valid parameters have been passed in and at least one attr
      // name has been supplied
      if ((srcNode != null) &&
          (targetNode != null) &&
          (attrNames != null) &&
          (attrNames.length > 0))
      {
            for (int attrNameInd=0;
                  attrNameInd < attrNames.length;
                  attrNameInd++)
            {
              String attrName = attrNames[attrNameInd];

              if ((attrName != null) &&
                  JavaUtil.areEqual(srcNode.getAttributeVal(attrName),
                                    targetNode.getAttributeVal(attrName)))
              {
                attrNamesSameValue += attrName + ",";
              } // end of if the attr val was same
            } // end of for each attrName
      } // end of if valid params and at least one attrName was supplied


      // trim off the last comma
      if (attrNamesSameValue.endsWith(","))
      {
        attrNamesSameValue = attrNamesSameValue.substring(0,
                                                          attrNamesSameValue.length()-1);
      } // end of if attrNames ends with a comma

      return attrNamesSameValue;
    } // end of _getAttrNamesWithSameValues()


    /**
     * If a general element exists, its clone_type and clone_components are overwritten in place.
     * Otherwise a new oamInterview element is appended under _getNode's result with a fixed child
     * order, and general is given both attributes. A null node from _getNode writes nothing.
     */
    private void _updateXMLDoc(XMLDocument xmlDoc)
    {
        if (xmlDoc == null)
        {
            return;
        }

        Node node = _getNode(xmlDoc);

        NamedNodeMap attributes;
        NodeList nodeList;

        if (node != null)
        {
            nodeList = xmlDoc.getElementsByTagName(ELT_GENERAL);

            if ((nodeList != null) && (nodeList.getLength() > 0))
            {
                Node general = nodeList.item(0);

                attributes = general.getAttributes();

                if (attributes != null)
                {
                  Attr attr = (Attr)attributes.getNamedItem(ATTR_CLONE_TYPE);
                  attr.setValue(getCloneType());

                  attr = (Attr)attributes.getNamedItem(ATTR_CLONE_COMPONENTS);
                  attr.setValue(getCloneComponents());
                }
            } // end of if general element found
            else
            {
                XMLElement elt = null;

                elt = new XMLElement(ELT_OAM_INTERVIEW);
                node.appendChild(elt);

                XMLElement genElt = null;

                genElt = new XMLElement(ELT_GENERAL);
                elt.appendChild(genElt);

                elt.appendChild(new XMLElement(ELT_DB_TIER));
                elt.appendChild(new XMLElement(ELT_APPS_TIER));
                elt.appendChild(new XMLElement(ELT_PORTS));
                elt.appendChild(new XMLElement(ELT_ADV_CONFIG));
                elt.appendChild(new XMLElement(ELT_PROD_CONFIG));
                elt.appendChild(new XMLElement(ELT_DATA_PURGE));
                elt.appendChild(new XMLElement(ELT_CHECKLIST));

                genElt.setAttribute(ATTR_CLONE_TYPE, getCloneType());
                genElt.setAttribute(ATTR_CLONE_COMPONENTS, getCloneComponents());
            } // end of else
        } // end of node
    } // end of _updateXMLDoc()
} // end of class ClnTaskInterview
