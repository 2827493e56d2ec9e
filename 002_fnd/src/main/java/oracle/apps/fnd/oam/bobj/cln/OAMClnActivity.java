package oracle.apps.fnd.oam.bobj.cln;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.oam.sdk.clninfra.ClnActivity;
import oracle.apps.fnd.oam.sdk.clninfra.ClnException;
import oracle.apps.fnd.oam.sdk.clninfra.ClnNodeStatus;
import oracle.apps.fnd.oam.sdk.clninfra.ClnStatusDetails;
import oracle.apps.fnd.oam.sdk.clninfra.ClnTask;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

/**
 * Class representing the OAM layer Cloning Activity
 *
 *
*/
public class OAMClnActivity extends ClnActivity
{
   /** the revision string */
   public static final String RCS_ID = "$Header: OAMClnActivity.java 120.2 2008/01/10 15:57:40 jsmith ship $";

   /**
    * Sets up the default tasks and replaces the first one with the
    * interview task.
    */
   protected void setupDefaultTasks()
   {
      // The parent builds the default tasks first; then slot 0 is replaced. Its id "1" is what
      // getClnTask("1") relies on, and the cast to ClnTaskInterview depends on it.
      super.setupDefaultTasks();
      setClnTask( 0, 
                  new ClnTaskInterview( "1", 
                                        "Establish Cloning Parameters",
                                        "NOT_STARTED",
                                        "Y",
                                        null ) );
   }

   /**
    * Resets Task 2 Prepare Source and Task 5 Prepare Target status 
    * details with the corresponding clone types.
    */
   public void resetTaskStatusDetails()
   {
      // The interview task holds the components and nodes being cloned
      
      ClnTaskInterview taskInterview = (ClnTaskInterview)
                                           getClnTask( "1" );

      // Reset the status details for task 2 prepare source
      ClnTask taskPrepSrc = getClnTask( "2" );
      ClnStatusDetails prepSrcStatusDetails = 
                                       taskPrepSrc.getStatusDetails();
      // The list is cleared first so that repeated calls do not add duplicate node entries. The
      // cast above requires task "1" to be the interview task.
      prepSrcStatusDetails.clear();
      // DB nodes are listed when RDBMS_HOME or DB is being cloned, and app nodes when APPL_TOP or
      // TECH_STACK is. Both lists can be added. If neither applies, the list stays empty.
      if ( taskInterview.containsComponent("RDBMS_HOME") 
            || taskInterview.containsComponent("DB") )      
         addNodeStatus( prepSrcStatusDetails,
                        taskInterview.getSrcDbNodes(),
                        "D",
                        "NOT_STARTED" );
      if ( taskInterview.containsComponent("APPL_TOP") 
            || taskInterview.containsComponent("TECH_STACK") )
         addNodeStatus( prepSrcStatusDetails, 
                        taskInterview.getSrcAppNodes(),
                        "A", 
                        "NOT_STARTED" );         
               
      // This will in turn compute the task level status
      // based on the node status collection.
      taskPrepSrc.computeTaskStatus();
      
      // prepare target.
      ClnTask taskPrepTarget = getClnTask( "5" );
      ClnStatusDetails prepTarStatusDetails = 
                                       taskPrepTarget.getStatusDetails();
      // Same rules as the source task, but using the target node lists.
      prepTarStatusDetails.clear();
      if ( taskInterview.containsComponent("RDBMS_HOME") 
            || taskInterview.containsComponent("DB") )      
         addNodeStatus( prepTarStatusDetails,
                        taskInterview.getTargetDbNodes(),
                        "D",
                        "NOT_STARTED" );
      if ( taskInterview.containsComponent("APPL_TOP") 
            || taskInterview.containsComponent("TECH_STACK") )
         addNodeStatus( prepTarStatusDetails, 
                        taskInterview.getTargetAppNodes(),
                        "A", 
                        "NOT_STARTED" );         
               
      // This will in turn compute the task level status
      // based on the node status collection.
      taskPrepTarget.computeTaskStatus();
 
      // Also prepare overall status of the cloning activity.
      computeOverallStatus();    
   }
   
   /** 
    * Override the populate to be able to first populate the 
    * tasks then reset the task status details.
    */
   public void populateForCreateLike( Connection con, 
                                      String cloneName )
            throws ClnException
   {
      // The parent populates the interview first, so the node lists and components exist before
      // the statuses are rebuilt.
      super.populateForCreateLike( con, cloneName ); 
      resetTaskStatusDetails();
   }
   
   /** 
    * Adds node status to the specified status detail collection based
    * on the passed values from the node list
    *
    * @param statusDetails Status details
    * @param nodeList List of nodes to be added to the status details
    * @param nodeType Node type ([D]atabase, [A]pplication)
    * @param nodeStatus Node status value 
    */
    private static void addNodeStatus(ClnStatusDetails statusDetails, 
                                      SysNodeList nodeList, String nodeType,
                                      String nodeStatus)
    {
	    // Each node gets the same type and status. An empty list adds nothing.
	    for ( int i = 0; i < nodeList.size(); i++ )
	    {
          SysNode node = nodeList.get(i);
          ClnNodeStatus  clnNodeStatus = new ClnNodeStatus(node.getName(),
                                                           nodeType, nodeStatus);
          statusDetails.addToList( clnNodeStatus );
	    }
    }   

   /**
    * An optional first argument is appended to the thin driver prefix as the connect descriptor.
    * Purge programs are printed before and after edit so the two can be compared.
    */
   public static void main(String[] args)
   {
      String dburl;
      if (args.length > 0 && args[0] != null)
      {
			dburl = "jdbc:oracle:thin:@" + args[0];
      	Logger.systemOutPrintln("Found args: "+args[0]);
      } 
      else 
      {
      	dburl = "jdbc:oracle:thin:@dbhost01.example:1521:oamdev";
      }

      // Connect to the database
      try
      {
         // Load the Oracle JDBC driver
         Class.forName("oracle.jdbc.OracleDriver");
      } 
      catch (ClassNotFoundException e)
      {
         Logger.print_stack_trace(e);
      }
        
      try
      {
         DriverManager.registerDriver(new oracle.jdbc.OracleDriver());
         Connection con = DriverManager.getConnection(dburl, "apps", "APPS_PASSWORD");
            con.setAutoCommit(false);

			OAMClnActivity dummyActivity = new OAMClnActivity();
         dummyActivity.populateForEdit( con,
                                               "133_oamdev",
                                               true );		
         ClnTaskInterview taskInterview = (ClnTaskInterview)dummyActivity.getClnTask( "1" );
         taskInterview.getPurgeProgs().debugPrint();
	      dummyActivity.edit(con,0);
	      Logger.systemOutPrintln("EDITED!");
         taskInterview = (ClnTaskInterview)dummyActivity.getClnTask( "1" );
         taskInterview.getPurgeProgs().debugPrint();
         con.commit();													
        
			con.close();
      }
      catch(Exception e)
      {
         Logger.print_stack_trace(e);
      } 
   }   
}
