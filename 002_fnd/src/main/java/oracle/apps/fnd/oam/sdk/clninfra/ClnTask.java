package oracle.apps.fnd.oam.sdk.clninfra;

import java.sql.Connection;
import java.text.ParseException;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClnTask
  implements ClnConstants
{
  public static final String RCS_ID =
    "$Header: ClnTask.java 120.0 2005/05/07 10:36:56 buildacct noship $";

  protected String mId;
  protected String mName;
  protected String mStatus;
  protected String mRequiredFlag;
  protected java.util.Date mLastUpdated;
  /**
   * Both constructors create an empty ClnStatusDetails, so this is never null unless
   * setStatusDetails is given null.
   */
  protected ClnStatusDetails mStatusDetails;

  public ClnTask()
  {
    mStatusDetails = new ClnStatusDetails();
  }

  /**
   * Constructor for this class
   * @param id The Task Id
   * @param name The Task name
   * @param status The Task status
   * @param required The Task required flag
   * @param lastUpdated The Task last updated date
   */
  public ClnTask(String id, String name, String status, String required,
                     java.util.Date lastUpdated )
  {
    setId(id);
    setName(name);
    setStatus(status);
    setRequiredFlag(required);
    setLastUpdated(lastUpdated);
    mStatusDetails = new ClnStatusDetails();
  }

  public String getId()
  {
    return mId;
  }

  /**
   * Accessor method to retrieve the Task name
   * @return Returns String Task name
   */
  public String getName()
  {
    return mName;
  }

  /**
   * Accessor method to retrieve the Task status
   * @return Returns String Task status
   */
  public String getStatus()
  {
    return mStatus;
  }

  /**
   * Accessor method to retrieve the Task required flag
   * @return Returns String Task required flag
   */
  public String getRequiredFlag()
  {
    return mRequiredFlag;
  }

  /**
   * Accessor method to retrieve the Task last updated date
   * @return Returns Date last updated date
   */
  public java.util.Date getLastUpdated()
  {
    return mLastUpdated;
  }

  /**
   * Accessor method to retrieve the Task's StatusDetails
   * @return Returns the Task's ClnStatusDetails
   */
  public ClnStatusDetails getStatusDetails()
  {
    return mStatusDetails;
  }

  public void setId(String id)
  {
    mId = id;
  }
  /**
   * Accessor method to set the Task name
   * @param name The String Task name
   */
  public void setName(String name)
  {
    mName = name;
  }

  /**
   * Accessor method to set the Task status
   * @param status The String Task status
   */
  protected void setStatus(String status)
  {
    mStatus = status;
  }

  /**
   * Accessor method to set the Task required flag
   * @param required The String Task Required flag
   */
  public void setRequiredFlag(String required)
  {
    mRequiredFlag = required;
  }

  /**
   * Accessor method to set the Task last updated date
   * @param last The last updated date
   */
  public void setLastUpdated(java.util.Date last)
  {
    mLastUpdated = last;
  }

  /**
   * Accessor method to set the Task status details
   * @param statusDetails The Status Details
   */
  public void setStatusDetails(ClnStatusDetails statusDetails)
  {
    mStatusDetails = statusDetails;
  }

  public void populateForCreate(Connection cdsConn)
    throws ClnException
  {
  }

  public void populateForEdit(Connection cdsConn,
                                 XMLDocument xmlDoc,
                              boolean reCompute, String jobKey)
    throws ClnException
  {
    // Only the document is used here; the connection, reCompute and jobKey are not read.
    updateFromXMLDoc(xmlDoc);
  }

  protected void updateFromXMLDoc(XMLDocument xmlDoc)
    throws ClnException
  {
    if (xmlDoc == null)
    {
      return;
    }
    // If no cloneStep has an id matching getId(), the fields and status details are left
    // unchanged.
    Node targetNode = _getNode(xmlDoc);
    if (targetNode != null)
    {
      NamedNodeMap attributes = targetNode.getAttributes();
      if (attributes != null)
      {
        Attr attr = (Attr) attributes.getNamedItem(ATTR_TASK_ID);
        setId(attr.getValue());
        attr = (Attr) attributes.getNamedItem(ATTR_TASK_NAME);
        setName(attr.getValue());
        attr = (Attr) attributes.getNamedItem(ATTR_TASK_STATUS);
        setStatus(attr.getValue());
        attr = (Attr) attributes.getNamedItem(ATTR_TASK_REQUIRED);
        setRequiredFlag(attr.getValue());

        // last_updated must be in CLN_DATE_FORMAT. A value that does not parse raises ClnException
        // after the id, name, status and required flag have already been set.
        attr = (Attr) attributes.getNamedItem(ATTR_LAST_UPDATED);
        String val = attr.getValue();
        try
        {
          setLastUpdated(CLN_DATE_FORMAT.parse(val));
        }
        catch (ParseException e)
        {
          throw new ClnException(
            "Error while parsing last updated date", e);
        }
      }
      // This runs after setId, so status details are read for the id just loaded from the step.
      mStatusDetails.updateFromXMLDoc(xmlDoc, getId());
    }
  }

  protected void updateXMLDoc(XMLDocument xmlDoc)
  {
    if (xmlDoc == null)
    {
      return;
    }

    // The first oamClone element becomes the parent of a new cloneStep when the step is not found.
    NodeList targetNodeList =
      xmlDoc.getElementsByTagName(ELT_OAM_CLONE);
    Node targetNode = null;
    if (targetNodeList != null && targetNodeList.getLength() > 0)
    {
      targetNode = targetNodeList.item(0);
    }

    Node stepNode = _getNode(xmlDoc);
    if (stepNode != null)
    {
      NamedNodeMap attributes = stepNode.getAttributes();
      if (attributes != null)
      {
        // Only the status, required flag and last_updated are rewritten; the id and name already
        // in the document stay as they are.
        Attr attr = ((Attr) attributes.getNamedItem(ATTR_TASK_STATUS));
        
        attr.setValue(getStatus());
        attr = (Attr) attributes.getNamedItem(ATTR_TASK_REQUIRED);
        attr.setValue(getRequiredFlag());
        attr = (Attr) attributes.getNamedItem(ATTR_LAST_UPDATED);
        String val = CLN_DATE_FORMAT.format(getLastUpdated());
        attr.setValue(val);
      }
    }
    else
    {
      targetNode.appendChild(_createXMLElement());
    }
    // Status details are rewritten in both cases, after the step element exists.
    mStatusDetails.updateXMLDoc(xmlDoc, getId());
  }

  protected Node _getNode(XMLDocument xmlDoc)
  {
    return _getNode(xmlDoc, getId());
  }

  /**
   * Finds the first cloneStep whose id attribute equals stepId exactly, with case. A null or empty
   * stepId matches nothing, and a null document gives null.
   */
  protected static Node _getNode(XMLDocument xmlDoc, String stepId)
  {
    Node stepNode = null;
    if (xmlDoc == null)
    {
      return stepNode;
    }

    NodeList nodeList = xmlDoc.getElementsByTagName(ELT_CLONE_STEP);
    if (nodeList != null && nodeList.getLength() > 0)
    {
      for (int i = 0; i < nodeList.getLength(); i++)
      {
        Node n = nodeList.item(i);
        NamedNodeMap attrs = n.getAttributes();
        Attr attr = (Attr) attrs.getNamedItem(ATTR_TASK_ID);
        String idVal = attr.getValue();
        if (!JavaUtil.isNullOrEmpty(idVal))
        {
          if (!JavaUtil.isNullOrEmpty(stepId) &&
              stepId.equals(idVal))
          {
            stepNode = n;
            break;
          }
        }
      }
    }

    return stepNode;
  }

  // Private methods

  private XMLElement _createXMLElement()
  {
    XMLElement stepElement = null;

    stepElement = new XMLElement(ELT_CLONE_STEP);
    stepElement.setAttribute(ATTR_TASK_ID, getId());
    stepElement.setAttribute(ATTR_TASK_NAME, getName());
    stepElement.setAttribute(ATTR_TASK_STATUS, getStatus());
    stepElement.setAttribute(ATTR_TASK_REQUIRED, getRequiredFlag());
    stepElement.setAttribute(ATTR_TASK_ID, getId());

    // Written in CLN_DATE_FORMAT so that updateFromXMLDoc can parse it back.
    String val = CLN_DATE_FORMAT.format(getLastUpdated());
    stepElement.setAttribute(ATTR_LAST_UPDATED, val);

    return stepElement;
  }

  protected void debug(String s)
  {
  }
  
  public void setTaskStatusOnNode( String nodeName, String tier,
                                      String status )
  {
    // A status rejected by ClnUtil.isValidStatus changes no node, but the rollup is still
    // recomputed.
    if ( ClnUtil.isValidStatus( status ) )
      mStatusDetails.setStatus( nodeName, tier, status );
    
    /* Compute the task status and set it */
    computeTaskStatus();
  }
  
  public void setTaskStatusOnNode( Connection cdsConn, String nodeName,
                                      String tier, String status )
    throws ClnException
  {
    Date now = null;
    if ( ClnUtil.isValidStatus( status ) )
    {
      // The date is fetched before anything changes, so if this fails the node status and last
      // updated date stay as they were.
      try
      {
        // get sysdate from the target
        now =  CpDbQuery.getSysdate(cdsConn);
      }
      catch ( Exception e )
      {
        Logger.println(e,1);
        throw new ClnException(
          "Error while retrieving system date.", e );
      }
    
      mStatusDetails.setStatus( nodeName, tier, status );
      // Set whenever the status is valid, even when no node matches nodeName and tier.
      setLastUpdated( now );
    }
    
    /* Compute the task status and set it */
    computeTaskStatus();
  }
  
  public void computeTaskStatus()
  {
    // With no node entries, the task keeps its current status.
    if ( mStatusDetails.isEmpty() ) return;
    
    // Compute the rollup status of task
    String[] sArray = new String[mStatusDetails.size()];
    for ( int i = 0; i < mStatusDetails.size(); i++)
    {
      // Entries are taken in list order, and a node with no status contributes null.
      sArray[i] =
        mStatusDetails.get(i).getStatus();
    }
    
    String status = ClnUtil.computeRollupStatus( sArray );
    // A null or empty rollup leaves the previous task status in place.
    if ( !JavaUtil.isNullOrEmpty( status ) )
      setStatus( status );
  }
}
