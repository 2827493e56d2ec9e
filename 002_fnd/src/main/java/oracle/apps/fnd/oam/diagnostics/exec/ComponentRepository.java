package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.dao.ReportDAO;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Node;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;

/**
 * This class stores the test data. This class allows adapter to add nodes to 
 * the list until certain threshold is met. 
 *
 */
public class ComponentRepository 
{
  public static final String RCS_ID="$Header: ComponentRepository.java 120.3 2008/11/05 10:58:27 jsmith ship $";
 
 
  //Holds the db connection
  private Connection conn;
  //Holds the list of ComponentNodes
  private ArrayList componentList;
  //Holds the threshold value for the size of componentList
  private final static int COLLECTION_THRESHOLD = ProfileManager.getCollectionThreshold();
  
 /**
  * 
  * @param conn - db Connection 
  */
  public ComponentRepository(Connection conn) 
  {
    this.conn = conn;
    componentList = new ArrayList();
  }

 /**
  * Adds the node to the repository. Every time when a node is added, check to 
  * see if the componentList  has reached its threshold.  If yes, then persists 
  * the nodes in the componentList to the database
  * 
  * @param node Node
  * @throws ReportException
  */
  public void addNode(Node node) throws ReportException
  {
    // The check runs before the add, so the list can hold one node over the threshold. With a
    // threshold of 100, the 102nd add flushes 101 nodes and then starts a new batch of one.
    checkComponentListThreshold();
    componentList.add(node);    
  }



 /**
  * This method checks to see if the componentList size has reached the
  *  specified threshold.	
  * 
  * It will do this by checking the current size of the componentList and  
  * compare that with the configurable  value that is defined as the threshold  
  * for the collectionlist 
  * 
  * @throws ReportException
  */
  private void checkComponentListThreshold() throws ReportException
  { 
    if(componentList.size() > COLLECTION_THRESHOLD)
    {
      //Persist the CollectionList to the database
      persistToDB();         
    }  
  }
	
	
 /**
  * Persists the contents of CollectionList to the database
  * and then reinitializes the CollectionList.
  *
  * @throws ReportException 
  */	
  public void persistToDB() throws ReportException
  {
    // An empty list is skipped, so a final flush with nothing pending never creates a DAO or
    // touches the connection.
    if(componentList.size() > 0)
    {
      try
      {
        ReportDAO reportDAO = new ReportDAO();
        reportDAO.setDedicatedConnection(this.conn);

        // The list is cleared only after the persist returns. On failure the nodes stay in the
        // list and are sent again on the next flush.
        reportDAO.persistReport(componentList);
        
        //reinitialize componentList
        componentList.clear();

      }
      catch(Exception e)
      {
        // Every failure, including runtime exceptions, is rethrown as a ReportException whose
        // message is the full stack trace text.
        throw new ReportException("NO_KEY", HelperUtils.getStackTraceAsString(e));
      }
    }
  }
}
