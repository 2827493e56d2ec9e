package oracle.apps.fnd.oam.sdk.clninfra;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <p>
 * The ClnActivity class represents a collection of ClnTasks on either the Source
 * or Target system, based on the cloning configuration.
 * </p>
 */
public class ClnActivity implements ClnConstants
{

  public static final String  RCS_ID = "$Header: ClnActivity.java 120.4.12020000.2 2019/12/16 16:49:44 jdoe ship $";

  // Cloning tasks
  protected ClnTaskList       mTasks;

  // XML doc
  protected XMLDocument       mCloningXml      = null;

  /**
   * The job key is built as "<sequence>_<global db name>" by _createJobKey. It is the row key in
   * fnd_oam_clone_jobs and fnd_oam_clone_logs.
   */
  protected String            mJobKey;             // Unique Key for
                                                   // the Clone
                                                   // Operation
  protected String            mSource;             // source system
                                                   // name
  protected String            mTarget;             // target dbname or
                                                   // target host
  protected String            mCloneName;          // Name given by
                                                   // the user
  protected String            mCloneDesc;          // Description
                                                   // given by the
                                                   // user
  protected String            mPriority;           // Priority of the
                                                   // clone
  protected String            mStatus;             // Overall status
                                                   // of the tasks
  protected String            mOwner;              // Owner of this
                                                   // activity
  protected String            mLocation;           // Location where
                                                   // this cloning
                                                   // activity
                                                   // definition
                                                   // lies
  protected java.util.Date    mCreationDate;       // When this
                                                   // activity was
                                                   // created
  protected java.util.Date    mLastUpdated;        // When this
                                                   // activity was
                                                   // last updated
  protected String            mAddNotes;           // Any additional
                                                   // notes

  /***************************************************************************
   * Default Constructor
   **************************************************************************/
  public ClnActivity()
  {
    // The task list starts empty. The populate methods fill it with the seven default tasks.
    mTasks = new ClnTaskList();
  }

  /***************************************************************************
   * Accessor - Returns the ClnTaskList instance
   * @return the ClnTaskList instance
   **************************************************************************/
  public ClnTaskList getClnTaskList()
  {
    return mTasks;
  }

  /***************************************************************************
   * Accessor - Gets the ClnTask corresponding to id and returns it.
   * @return the ClnTask corresponding to id and returns it.
   **************************************************************************/
  public ClnTask getClnTask(String aId)
  {
    ClnTask task = null;

    int id = -1;
    try
    {
      id = Integer.parseInt(aId);
    }
    catch (NumberFormatException e)
    {
    }
    if (id >= 0)
    {
      // Task ids are 1-based strings and the list is 0-based, so id "3" returns the task at index
      // 2. A non-numeric id leaves id at -1, and null is returned.
      task = mTasks.get(id - 1);
    }
    return task;
  }
  
  /** 
   * @return XMLDocument
   */
  public XMLDocument getXMLDocument()
  {
    return mCloningXml;
  }
  
  /**
   * Assigns a new XMLDocument to mCloningXml
   * 
   * @param aXmlFile
   */
  public void setXMLDocument(XMLDocument aXmlFile)
  {
    mCloningXml = aXmlFile;
  }
  
  /***************************************************************************
   * Modifier - Updates the status of the task
   * @param aId Cloning Task Id
   * @param aStatus New status
   **************************************************************************/
  public void setClnTaskStatus(String aId, String aStatus)
  {
    ClnTask task = getClnTask(aId);
    // An unknown id or a null status does nothing. An invalid status is ignored, yet the rollup
    // still runs.
    if (task != null && aStatus != null)
    {
      if (ClnUtil.isValidStatus(aStatus))
      {
        task.setStatus(aStatus);
      }
      computeOverallStatus();
    }
    return;
  }

  /***************************************************************************
   * Modifier - Updates the status of the task
   * @param aConnection Jdbc Connect
   * @param aId Cloning Task Id
   * @param aStatus New status
   **************************************************************************/
  public void setClnTaskStatus(Connection aConnection, String aId,
                               String aStatus) throws ClnException
  {

    ClnTask task = getClnTask(aId);

    if (task != null && aStatus != null)
    {
      if (ClnUtil.isValidStatus(aStatus))
      {
        java.util.Date currDate = null;
        try
        {
          // The database time is fetched before the task changes, so a failure leaves its status
          // and date untouched.
          currDate = CpDbQuery.getSysdate(aConnection);
        }
        catch (Exception e)
        {
          Logger.println(e, 1);
          throw new ClnException("Error while retrieving system date.", e);
        }
        task.setStatus(aStatus);
        task.setLastUpdated(currDate);
      }
      computeOverallStatus();
    }
    return;
  }

  /***************************************************************************
   * Modifier - Updates the status of the task
   * @param aId Cloning Task Id
   * @param aNodename Node name
   * @param aType Node Type
   * @param aStatus New status
   **************************************************************************/
  public void setClnTaskStatus(String aId, String aNodename,
                               String aType, String aStatus)
  {
    ClnTask task = getClnTask(aId);

    if (task != null && aStatus != null)
    {
      // Status checking is left to the task in this variant.
      task.setTaskStatusOnNode(aNodename, aType, aStatus);
      computeOverallStatus();
    }
    return;
  }

  /***************************************************************************
   * Modifier - Updates the status of the task
   * @param aConnection Jdbc Connection
   * @param aId Cloning Task Id
   * @param aNodename Node name
   * @param aType Node Type
   * @param aStatus New status
   **************************************************************************/
  public void setClnTaskStatus(Connection aConnection, String aId,
                               String aNodename, String aType,
                               String aStatus) throws ClnException
  {
    ClnTask task = getClnTask(aId);

    if (task != null && aStatus != null)
    {
      task.setTaskStatusOnNode(aConnection, aNodename, aType, aStatus);
      computeOverallStatus();
    }
    return;
  }

  /***************************************************************************
   * Accessor - Compute the status based on the statuses of all the tasks.
   **************************************************************************/
  protected void computeOverallStatus()
  {
    String arr[] = new String[mTasks.size()];
    for (int i = 0; i < mTasks.size(); i++)
    {
      arr[i] = mTasks.get(i).getStatus();
    }
    String status = ClnUtil.computeRollupStatus(arr);
    // A null or empty rollup keeps the previous overall status.
    if (!JavaUtil.isNullOrEmpty(status))
    {
      setStatus(status);
    }
    return;
  }

  /***************************************************************************
   * Accessor - Returns the cloneName
   * @return the cloneName
   **************************************************************************/
  public String getCloneName()
  {
    return mCloneName;
  }

  /***************************************************************************
   * Accessor - Returns the mAddNotes
   * @return the mAddNotes
   **************************************************************************/
  public String getAddNotes()
  {
    return mAddNotes;
  }

  /***************************************************************************
   * Accessor - Returns the Priority
   * @return the Priority
   **************************************************************************/
  public String getPriority()
  {
    return mPriority;
  }

  /***************************************************************************
   * Accessor - Returns the Status
   * @return the Status
   **************************************************************************/
  public String getStatus()
  {
    return mStatus;
  }

  /***************************************************************************
   * Accessor - Returns the LastUpdated
   * @return the LastUpdated
   **************************************************************************/
  public java.util.Date getLastUpdated()
  {
    return mLastUpdated;
  }

  /***************************************************************************
   * Accessor - Returns the Owner
   * @return the Owner
   **************************************************************************/
  public String getOwner()
  {
    return mOwner;
  }

  /***************************************************************************
   * Accessor - Returns the Location
   * @return the Location
   **************************************************************************/
  public String getLocation()
  {
    return mLocation;
  }

  /***************************************************************************
   * Accessor - Returns the CloneDesc
   * @return the CloneDesc
   **************************************************************************/
  public String getCloneDesc()
  {
    return mCloneDesc;
  }

  /***************************************************************************
   * Accessor - Returns the Target
   * @return the Target
   **************************************************************************/
  public String getTarget()
  {
    return mTarget;
  }

  /***************************************************************************
   * Accessor - Returns the JobKey
   * @return the JobKey
   **************************************************************************/
  public String getJobKey()
  {
    return mJobKey;
  }

  /***************************************************************************
   * Accessor - Returns the Source
   * @return the Source
   **************************************************************************/
  public String getSource()
  {
    return mSource;
  }

  /***************************************************************************
   * Accessor - Returns the CreationDate
   * @return the CreationDate
   **************************************************************************/
  public java.util.Date getCreationDate()
  {
    return mCreationDate;
  }

  /***************************************************************************
   * Modifier - Updates the cloneName
   * @param cloneName New value
   **************************************************************************/
  public void setCloneName(String cloneName)
  {
    mCloneName = cloneName;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the Priority
   * @param Priority New value
   **************************************************************************/
  public void setPriority(String Priority)
  {
    mPriority = Priority;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the Status
   * @param Status New value
   **************************************************************************/
  public void setStatus(String Status)
  {
    mStatus = Status;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the LastUpdated
   * @param LastUpdated New value
   **************************************************************************/
  public void setLastUpdated(java.util.Date LastUpdated)
  {
    mLastUpdated = LastUpdated;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the Owner
   * @param Owner New value
   **************************************************************************/
  public void setOwner(String Owner)
  {
    mOwner = Owner;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the Location
   * @param Location New value
   **************************************************************************/
  public void setLocation(String Location)
  {
    mLocation = Location;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the CloneDesc
   * @param CloneDesc New value
   **************************************************************************/
  public void setCloneDesc(String CloneDesc)
  {
    mCloneDesc = CloneDesc;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the Target
   * @param Target New value
   **************************************************************************/
  public void setTarget(String Target)
  {
    mTarget = Target;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the JobKey for use with create like
   * @param JobKey New value
   **************************************************************************/
  public void setJobKey(String JobKey)
  {
    mJobKey = JobKey;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the Add Notes
   * @param newAddNotes New value
   **************************************************************************/
  public void setAddNotes(String newAddNotes)
  {
    mAddNotes = newAddNotes;
    return;
  }

  /***************************************************************************
   * Modifier - Appends to the notes
   * @param AddNotes Value to be appended
   **************************************************************************/
  public void appendAddNotes(String AddNotes)
  {
    // New text is appended with no separator. Null or empty existing notes are replaced outright.
    if (!JavaUtil.isNullOrEmpty(mAddNotes))
    {
      mAddNotes += AddNotes;
    }
    else
    {
      mAddNotes = AddNotes;
    }
    return;
  }

  /***************************************************************************
   * Modifier - Updates the Source
   * @param Source New value
   **************************************************************************/
  public void setSource(String Source)
  {
    mSource = Source;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the CreationDate
   * @param CreationDate New value
   **************************************************************************/
  public void setCreationDate(java.util.Date CreationDate)
  {
    mCreationDate = CreationDate;
    return;
  }

  /***************************************************************************
   * Modifier - Updates the Cloning Task at the given index
   * @param aIndex index
   * @param aTask ClnTask
   **************************************************************************/
  public void setClnTask(int aIndex, ClnTask aTask)
  {
    // An out-of-range index or a null task leaves the list unchanged. This method only replaces
    // and never adds.
    if (mTasks != null && mTasks.size() > aIndex && aTask != null)
    {
      mTasks.getList().set(aIndex, aTask);
    }
    return;
  }

  /***************************************************************************
   * Added Tasks Defaults
   **************************************************************************/
  protected void setupDefaultTasks()
  {
    // Seven tasks with ids "1" to "7" are stored at index id - 1. getClnTask, the index loop in
    // populateForCreateLike and the upload logic that names tasks "2" to "5" all rely on this
    // layout.
    mTasks.getList().add(0, new ClnTask("1", "Establish Cloning Parameters", "NOT_STARTED", "Y", null));
    mTasks.getList().add(1, new ClnTask("2", "Prepare Source System", "NOT_STARTED", "Y", null));
    mTasks.getList().add(2, new ClnTask("3", "Copy Application Tier Files from Source to Target", "NOT_STARTED", "Y", null));
    mTasks.getList().add(3, new ClnTask("4", "Copy Database Tier Files from Source to Target", "NOT_STARTED", "Y", null));
    mTasks.getList().add(4, new ClnTask("5", "Configure the Target System", "NOT_STARTED", "Y", null));
    mTasks.getList().add(5, new ClnTask("6", "Initiate Data Purge", "NOT_STARTED", "Y", null));
    mTasks.getList().add(6, new ClnTask("7", "Review Checklist", "NOT_STARTED", "Y", null));
  }

  /***************************************************************************
   * Populate the clone definition for create - Generate jobkey, Retrieve source
   * name, set default status and priority, add tasks ..
   * 
   * @param aConnection Jdbc Connection
   * @param aWithTime true to also populate each task for create
   **************************************************************************/
  public void populateForCreate(Connection aConnection, boolean aWithTime) throws ClnException
  {
    // The job key, then the source name, are read from the database. The defaults NOT_STARTED,
    // MEDIUM, SOURCE and cleared notes overwrite any earlier values. Any failure is logged and
    // wrapped in ClnException.
    if (mTasks.isEmpty())
    {
      setupDefaultTasks();
    }
    try
    {
      // Generate JobKey
      _createJobKey(aConnection);
      // Populate source name
      _retrieveSystemName(aConnection);
      // Populate default status, priority, location
      setStatus("NOT_STARTED");
      setPriority("MEDIUM");
      setLocation("SOURCE");
      setAddNotes(null);
      // Populate each task for create
      if (aWithTime)
      {
        // Per-task create population runs only when aWithTime is true.
        for (int i = 0; i < mTasks.size(); i++)
        {
          mTasks.get(i).populateForCreate(aConnection);
        }
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      throw new ClnException("Error while populating for create", e);
    }
    return;
  }

  /***************************************************************************
   * Edit the clone definition
   * 
   * @param aUserId User who requested this action.
   * @param aConnection Jdbc Connection
   **************************************************************************/
  public void edit(Connection aConnection, int aUserId) throws ClnException
  {
    save(aConnection, aUserId, false, true);
  }

  /***************************************************************************
   * Create the clone definition
   * 
   * @param aUserId User who requested this action.
   * @param aConnection Jdbc Connection
   **************************************************************************/
  public void create(Connection aConnection, int aUserId) throws ClnException
  {
    save(aConnection, aUserId, true, true);
  }

  /***************************************************************************
   * Save the clone definition
   * 
   * @param aUserId User who requested this action.
   * @param aConnection Jdbc Connection
   * @param aCreate true if creating a new definition
   * @param aWithTime true to stamp the dates with the system time
   **************************************************************************/
  private void save(Connection aConnection, int aUserId, boolean aCreate, boolean aWithTime) throws ClnException
  {
    try
    {
      // One database timestamp, element 0 of the result, is used for the creation date, the
      // last-updated date and, on create, every task's last-updated date. All of them carry
      // identical times.
      Date sysDate[] = CpDbQuery.querySystemDate(aConnection);
      Date currDate = null;
      if (aWithTime)
      {
        if (aCreate)
        {
          currDate = sysDate[0]; // set the systemTIme to creationDate
                                 // for cln act and all its children if
                                 // creation
          setCreationDate(currDate);
        }
        currDate = sysDate[0];
        setLastUpdated(currDate);
      }
      // Activity attributes are written first, and the oamClone element is created on a first
      // save. Each task then writes into the same document.
      updateXMLDoc();
      // Now update each tasks definition
      for (int i = 0; i < mTasks.size(); i++)
      {
        ClnTask clnTask = mTasks.get(i);
        debug("Updating XML for TASK: " + clnTask.getId());
        // Tasks are stamped only on a create with time stamping. Otherwise currDate may be null
        // and task dates stay as they are.
        if (aCreate && aWithTime)
        {
          clnTask.setLastUpdated(currDate);
        }
        clnTask.updateXMLDoc(mCloningXml);
      }
      // Now write to the database
      _save(aConnection, aUserId, aCreate);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      throw new ClnException("Error during Clone creation", e);
    }
  }

  /***************************************************************************
   * Utility to update jobclob.
   * @param aConnection - Connection to aoldb
   * @param aUserId - WHO column user id
   * @param aCreate - true if creating task
   * @exception SQLException
   * @exception IOException
   **************************************************************************/

  private void _save(Connection aConnection, int aUserId, boolean aCreate)
      throws SQLException, IOException, ClnException
  {
    // A create inserts the row with an empty CLOB. An edit resets job_xml to an empty CLOB first,
    // so writing a shorter document through the locator leaves none of the old text behind.
    // _saveJobXml needs the row to exist either way.
    if (aCreate)
      // Insert a new row with an empty XML clob
      _insertEmptyJobXml(aConnection, aUserId);
    else
      _resetJobXml(aConnection, aUserId);

    // Write the xml doc to the clob
    _saveJobXml(aConnection);
    return;
  }

  /***************************************************************************
   * Utility to insert the EmptyJobXml clob.
   * @param aConnection - Connection to aoldb
   * @param aUserId - WHO column user id
   * @exception SQLException
   **************************************************************************/

  private void _insertEmptyJobXml(Connection aConnection, int aUserId)
      throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      // The new row gets empty CLOBs for job_xml and job_notes. Both dates come from sysdate, the
      // user id fills both WHO user columns, and the login column is 0.
      stmt = aConnection.prepareStatement(
          "INSERT INTO fnd_oam_clone_jobs (" +
          "  job_key," +
          "  job_xml," +
          "  created_by," +
          "  creation_date," +
          "  last_updated_by," +
          "  last_update_date," +
          "  last_update_login," +
          " job_notes" +
          " )" +
          "  VALUES (:1, empty_clob(), :2, sysdate, :3, sysdate, :4, empty_clob())"
          );
      stmt.setString(1, getJobKey());
      stmt.setInt(2, aUserId);
      stmt.setInt(3, aUserId);
      stmt.setInt(4, 0);
      stmt.execute();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    return;
  }

  /***************************************************************************
   * Utility to reset the XML for a task.
   * @param aConnection - Connection to aoldb
   * @param aUserId - WHO column user id
   * @exception SQLException
   **************************************************************************/

  private void _resetJobXml(Connection aConnection, int aUserId)
      throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      stmt = aConnection.prepareStatement("UPDATE fnd_oam_clone_jobs set" +
          " job_xml = empty_clob(), " +
          " last_updated_by = :1, " +
          " last_update_date = sysdate " +
          " where job_key = :2 ");

      // Only the XML and the update columns change. job_notes and the creation columns are kept.
      stmt.setInt(1, aUserId);
      stmt.setString(2, getJobKey());
      stmt.execute();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    return;
  }

  /***************************************************************************
   * Utility to update jobclob.
   * @param aConnection Connection to aoldb
   * @exception SQLException
   * @exception IOException
   **************************************************************************/

  private void _saveJobXml(Connection aConnection)
      throws SQLException, IOException, ClnException
  {
    PreparedStatement stmt = null;
    try
    {
      // Now update the Clob with the XML document ...
      stmt = aConnection.prepareStatement(" SELECT job_xml " +
          " FROM fnd_oam_clone_jobs " +
          " WHERE job_key = :1 " +
          " FOR UPDATE");
      // The row is selected FOR UPDATE because an Oracle LOB can only be written through its
      // locator while the row is locked in the current transaction.
      stmt.setString(1, getJobKey());
      ResultSet srs = stmt.executeQuery();

      if (srs.next())
      {
        CLOB tempClob = ((OracleResultSet) srs).getCLOB(1);
        // With no document, the row keeps the empty CLOB that the caller inserted or reset.
        if (mCloningXml != null)
        {
          debug("Writing XML clob .... ");
          mCloningXml.print(new PrintWriter(tempClob.getCharacterOutputStream()));
        }
        srs.close();
      }
      else
      {
        // No initialized row present
        throw new ClnException("Initialized row not found in fnd_oam_clone_jobs. XML Insertion Failed.");
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
      stmt = null;
    }
    return;
  }

  /***************************************************************************
   * Populate for a create for the case of create like ..
   * @param aConnection Jdbc Connection
   * @param aKey Job Key of the definition to copy
   **************************************************************************/
  public void populateForCreateLike(Connection aConnection, String aKey)
      throws ClnException
  {
    try
    {
      // Populate for the job key
      populateForEdit(aConnection, aKey, true);

      // Next create a new key
      _createJobKey(aConnection);

      // Next update the status of all tasks to non-started or non-applicable
      // propagate the status of the first task. ...
      setClnTaskStatus(aConnection, "1", getClnTask("1").getStatus());
      // Task 1 keeps its copied status, but the connection-aware setter stamps it with the
      // database time. The loop starts at index 1, so task 1 is never reset.
      ClnTask task = null;
      for (int i = 1; i < 7; i++)
      {
        task = mTasks.get(i);
        String status = task.getStatus();
        // Tasks 2 to 7 go back to NOT_STARTED unless they are NOT_APPLICABLE, which is kept. Each
        // call also stamps the task with the database time. The fixed bound of 7 relies on the
        // seven default tasks.
        if (!status.equals("NOT_APPLICABLE"))
        {
          setClnTaskStatus(aConnection, task.getId(), "NOT_STARTED");
        }
        else
          setClnTaskStatus(aConnection, task.getId(), status);
        task.setStatusDetails(new ClnStatusDetails());

        // Clear all the user fields, lastupdate date and creation date ...
        setAddNotes(null);
        setLastUpdated(null);
        setCreationDate(null);
        // Dropping the loaded document makes the next updateXMLDoc build a fresh oamClone element,
        // so the new job key and source name are written instead of the copied definition's
        // cloneid and source. Notes and dates are cleared too, and a create with time stamping
        // fills the dates again. These statements repeat on every pass of the loop with the same
        // effect.
        setXMLDocument(null);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      throw new ClnException("Error during populating for Create Like", e);
    }
    return;
  }

  /***************************************************************************
   * Populate the clone definition for edit - Populate from the database
   * & build the task definitions from the xml
   * 
   * @param aConnection JDBC connection
   * @param aJobKey JobKey for the clone job definition
   **************************************************************************/
  public void populateForEdit(Connection aConnection, String aJobKey, boolean aOnTarget)
      throws ClnException
  {
    try
    {
      // Default tasks are added only to an empty list, so a repeated populate keeps the existing
      // task objects.
      if (mTasks.isEmpty())
      {
        setupDefaultTasks();
      }
      // Now we will populate the activity from the xml definition
      _retrieveXMLDocument(aConnection, aJobKey);
      // The activity fields come from the first oamClone element. Notes are then read from the
      // job_notes column and replace mAddNotes, because updateXMLDoc never writes notes into the
      // XML.
      updateFromXMLDoc();

      // Add notes on xml do not hold the whole story - fetch them from the notes column
      _retrieveAddNotes(aConnection, aJobKey);

      // For other tasks fetch from here ...
      for (int i = 0; i < mTasks.size(); i++)
      {
        // Every task reads its part from the same document and receives the location just read
        // from the XML.
        mTasks.get(i).populateForEdit(aConnection, mCloningXml, aOnTarget, mLocation);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      throw new ClnException("Error during populating for Edit", e);
    }
    return;
  }

  /***************************************************************************
   * Checks if the Clone Name exists or not
   * 
   * @param aConnection JDBC connection
   * @return True if the clone name does not exist elsewhere
   **************************************************************************/
  public boolean validateCloneName(Connection aConnection) throws ClnException
  {
    boolean valid = true;
    try
    {
      ClnActivityList list = new ClnActivityList();
      list.retrieve(aConnection);

      for (int i = 0; i < list.size(); i++)
      {
        String name = list.get(i).getCloneName();
        String key = list.get(i).getJobKey();
        // Another definition with the same name makes the name invalid. A match on this activity's
        // own job key is allowed, so an edit keeps its name. The comparison is case-sensitive.
        if (name.equals(mCloneName) && !key.equals(mJobKey))
        {
          valid = false;
          break;
        }
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      throw new ClnException("Error during checking clone name exists", e);
    }
    return valid;
  }

  /***************************************************************************
   * Check if the Source User Exists for the new instance
   * 
   * @param aSourceUser User 
   * @param aConnection JDBC connection
   * @return True if the user exists
   **************************************************************************/
  public static boolean doesUserExist(Connection aConnection, String aSourceUser) throws ClnException
  {
    boolean userExists = false;
    String userQuery = "select user_name from fnd_user where user_name = :1 ";
    PreparedStatement stmt = null;
    try
    {
      // A null or empty user name returns false without querying.
      if (!JavaUtil.isNullOrEmpty(aSourceUser))
      {
        stmt = aConnection.prepareStatement(userQuery);
        // The name is bound uppercased, so mixed-case input matches a stored uppercase user name.
        stmt.setString(1, aSourceUser.toUpperCase());
        ResultSet rs = stmt.executeQuery();
        if (rs.next())
        {
          userExists = true;
        }
        rs.close();
        stmt.close();
      }

    }
    catch (SQLException e)
    {
      Logger.println(e, 3);
      throw new ClnException("Error during checking user exists", e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    return userExists;
  }

  /***************************************************************************
   * Updates the status of the task
   * 
   * @param aConnection Jdbc Connect
   * @param aJobKey Job Key 
   * @param aId Cloning Task Id
   * @param aStatus New status
   **************************************************************************/
  public static void updateTaskStatus(Connection aConnection, String aJobKey,
                               String aId, String aStatus) throws ClnException
  {
    try
    {    
      // Load, change and save run in one transaction with autocommit off, and WHO columns use user
      // id 0. Any failure rolls back, so the stored XML stays as before. Autocommit is left off
      // afterwards.
      aConnection.setAutoCommit(false);    
      ClnActivity theActivity = new ClnActivity();
      theActivity.populateForEdit(aConnection, aJobKey, false);
      
      theActivity.setClnTaskStatus(aConnection, aId, aStatus);
      theActivity.edit(aConnection, 0);   
      aConnection.commit();
    }
    catch (Exception e)
    {
      try
      { 
        aConnection.rollback(); 
      }
      catch (java.sql.SQLException se)
      {
      }  
      throw new ClnException("Error during status update", e);
    }   
  }

 
  /***************************************************************************
   * Updates the status of the task
   * @param aConnection Jdbc Connection
   * @param aJobKey Job Key
   * @param aId Cloning Task Id
   * @param aNodename Node name
   * @param aType Node Type
   * @param aStatus New status
   **************************************************************************/
  public static void updateTaskStatus(Connection aConnection, String aJobKey, String aId, 
                                String aNodename, String aType,
                               String aStatus) throws ClnException
  {
    try
    {    
      // This is the same transaction flow as the task-level variant, with the status set for one
      // node and tier type of the task.
      aConnection.setAutoCommit(false);
      ClnActivity theActivity = new ClnActivity();
      theActivity.populateForEdit(aConnection, aJobKey, false);
      
      theActivity.setClnTaskStatus(aConnection, aId, aNodename, aType, aStatus);
      theActivity.edit(aConnection, 0);
      aConnection.commit();
    }
    catch (Exception e)
    {
      try
      { 
        aConnection.rollback(); 
      }
      catch (java.sql.SQLException se)
      {
      }  
      throw new ClnException("Error during status update", e);
    }   
  } 

  /***************************************************************************
   * Download the Job XML to file
   * @param aJobKey Job Key
   * @param aDestinationDir Destination directory
   * @param aFileName FileName
   **************************************************************************/
  public static void downloadToFile(Connection aConnection, String aJobKey, String aDestinationDir, String aFileName)
        throws ClnException
  {
    if (aJobKey == null) throw new ClnException("Null Job Key");
    
    if (aDestinationDir == null) throw new ClnException("Null Destination Directory");
    PrintWriter out = null;

    try
    {
      ClnActivity theActivity = new ClnActivity();
      // The definition is loaded with aOnTarget false.
      theActivity.populateForEdit(aConnection, aJobKey, false);
      
      String theDir = aDestinationDir;
      // A separator is appended when missing. For example, directory "/tmp" and key "721_DB1" with
      // no file name give "/tmp/721_DB1.xml".
      if (!theDir.endsWith(java.io.File.separator))
        theDir += java.io.File.separator;
      String theFileName;
      if (aFileName != null && aFileName.length() > 0)
      {
        theFileName = theDir + aFileName;
      }
      else
        theFileName = theDir + aJobKey + ".xml";

      // A job key with no row leaves the document null. Printing then fails inside the try and
      // surfaces as ClnException.
      XMLDocument doc = theActivity.getXMLDocument();
      out = new PrintWriter(new BufferedWriter(new FileWriter(theFileName)));
      doc.print(out);
      out.close();
    }
    catch (Exception e)
    {
      throw new ClnException("Error during downloading to file.", e);
    }
  }

  /***************************************************************************
   * Upload Clone Definition
   * @param aFileName FileName
   **************************************************************************/
  public static void uploadClnDefnOnTarget(Connection aConnection, String aFileName, String aNodename, String aType) throws ClnException
  {
    if (aFileName == null) throw new ClnException("Null File Path");
    
    try
    {   
      ClnActivity newActivity = new ClnActivity();   
      // Location is forced to TARGET after parsing, overriding the file's location attribute.
      newActivity.populateFromFile(aConnection, aFileName);     
      // Information on task 5 needs to be maintained properly ..
      newActivity.setLocation("TARGET");
      
      String jobKey = newActivity.getJobKey();
      boolean insert = false;
      boolean save = false;
      // A failed lookup also reports the key as missing, so the file then takes the insert path.
      if (_doesKeyExist(aConnection, jobKey))
      {
        ClnActivity oldActivity = new ClnActivity();  
        oldActivity.populateForEdit(aConnection, jobKey, false);    
        Date currdate = newActivity.getClnTask("2").getLastUpdated();
        Date olddate = oldActivity.getClnTask("2").getLastUpdated();
        // The uploaded file replaces the stored definition only when its task 2 last-updated time
        // is the same or later. An older file is not saved, but task 5 is still marked completed
        // below. Both dates must be present for compareTo.
        if (currdate.compareTo(olddate) >= 0) 
        {
          // Task 5 status details come from the stored row, so node progress already recorded on
          // the target is not replaced by the file's copy.
          save = true;
          insert = false;
          // Do not touch the status of 5 but do all the others
          newActivity.getClnTask("5").setStatusDetails(oldActivity.getClnTask("5").getStatusDetails());
        }
      }
      else
      {
        // Never created before ...
        save = true;
        insert = true;
      } 
      
      // The save passes aWithTime false, so the creation and last-updated dates from the file are
      // stored unchanged. Insert is true only when the key was not found. Afterwards
      // updateTaskStatus reloads the saved definition, marks task 5 completed on the given node
      // and commits.
      if (save)
      {
        //  Update the task status accordingly based on the downloaded file
        String db = newActivity.getClnTask("4").getRequiredFlag();
        // Copy tasks 4 and 3 are marked COMPLETED only when their required flag is exactly "Y". A
        // null or empty flag leaves the status read from the file.
        if (!JavaUtil.isNullOrEmpty(db) && db.equals("Y"))
        {
          newActivity.setClnTaskStatus(aConnection, "4", "COMPLETED");
        }
        String apps = newActivity.getClnTask("3").getRequiredFlag();
        if (!JavaUtil.isNullOrEmpty(apps) && apps.equals("Y"))
        {
          newActivity.setClnTaskStatus(aConnection, "3", "COMPLETED");
        }    
        // Now save it in the database without stamping the dates
        newActivity.save(aConnection, 0, insert, false);  
      }    
      // Now update the status
      updateTaskStatus(aConnection, newActivity.getJobKey(), "5", aNodename, aType, "COMPLETED");     
    }
    catch (Exception e)
    {
      throw new ClnException("Error during uploading XML Definition on target", e);
    }       
  }  
  /***************************************************************************
   * Upload Log file
   * @param aFileName FileName
   **************************************************************************/
  public static void uploadCloneLog(Connection aConnection, String aJobKey, String aTaskID,
                             String aType, String aNodename, String aFileName, String aPath) throws ClnException
  {
    if (aJobKey == null) throw new ClnException("Null Job Key");
    if (aTaskID == null) throw new ClnException("Null Task Id");
    if (aType == null) throw new ClnException("Null Type");
    if (aNodename == null) throw new ClnException("Null Nodename");
    if (aFileName == null) throw new ClnException("Null Filename");
    if (aPath == null) throw new ClnException("Null Path");
  
    // The parameter text is built before the try, so the error message can name every input.
    StringBuffer params = new StringBuffer();
    params.append("Path: ").append(aPath).append('\n');
    params.append("File: ").append(aFileName).append('\n');
    params.append("Job Key: ").append(aJobKey).append('\n');
    params.append("Task Id: ").append(aTaskID).append('\n');
    params.append("Tier Type (Db/Apps): ").append(aType).append('\n');
    params.append("Node: ").append(aNodename).append('\n');

    try
    {
      // The sequence id, the row insert and the file copy commit together, and a failure rolls
      // back all three. The error message carries the parameter text built above.
      aConnection.setAutoCommit(false);
      
      //  Get the log id
      int logid = ClnActivity._getNextLogId(aConnection);
      
      // Now make an entry into the log table
      ClnActivity._insertEmptyLogClob(aConnection, logid, aJobKey,
                                aTaskID, aType, aNodename, aFileName, 0);
      
      // Now update the contents of the file ...
      ClnActivity._updateLogContents (aConnection, logid, aFileName, aPath);   
      
      aConnection.commit();
    }
    catch (Exception e)
    {
      try
      { 
        aConnection.rollback(); 
      }
      catch (java.sql.SQLException se)
      {
      }
      throw new ClnException("Error during uploading: " + params.toString(), e);
    }     
  }
   /***************************************************************************
   * Updates cln_logs clob with the log
   * 
   * @param aConnection JDBC Connection
   * @param logid The log Id
   * @param aFileName FileName
   * @param aPath Directory of the file
   * @exception Exception
   **************************************************************************/ 
  private static void _updateLogContents (Connection aConnection, int logid, String aFileName, String aPath) 
    throws Exception 
  { 
    String filePath = aFileName;
    String dir = aPath;
    if (dir != null && dir.length() > 0) 
    {  
      // A separator is added only when missing. For example, path "/u01/logs" and file "clone.log"
      // give "/u01/logs/clone.log". An empty or null path uses the file name as given.
      if (!dir.endsWith(java.io.File.separator))
        dir += java.io.File.separator;
      
      filePath = dir + filePath;
    }
    PreparedStatement stmt = null; 
    try
    {   
     // Now copy the log file into the clob ... 
      stmt = aConnection.prepareStatement(" SELECT contents " + 
                                     " FROM fnd_oam_clone_logs " + 
                                     " WHERE log_id = :1 " + 
                                     " FOR UPDATE"); 
      stmt.setInt(1, logid);
      ResultSet srs = stmt.executeQuery();
      
      // The row was inserted earlier in this transaction. It is locked FOR UPDATE so the file can
      // be written through the CLOB locator.
      if(srs.next())
      {
        CLOB tempClob = ((OracleResultSet)srs).getCLOB(1);
        Writer tempClobWriter = tempClob.getCharacterOutputStream();
        File logFile = new File(filePath);
        FileReader in = new FileReader(logFile);   
        // The log file is copied in chunks of up to 10240 characters.
        char[] buffer = new char[10240];  
        int read;   
        while ((read = in.read(buffer)) != -1)   
        {   
          tempClobWriter.write(buffer, 0, read);   
        }    
        in.close();
        tempClobWriter.close();
        srs.close();
      }
      else
      {       
        srs.close();    
        stmt.close();  
        // No initialized row present
        throw new ClnException("Initialized row not found in fnd_oam_clone_logs. Log upload failed.");   
      }     
    }
    catch(SQLException e)
    {
      throw e;
    }
    catch(ClnException e)
    {
      throw e;
    }
    finally
    {
      try {stmt.close();} catch(Exception e){}
    }
    return;
  }
  
  /***************************************************************************
   * Creates an entry with an empty log clob
   * 
   * @param aConnection JDBC Connection
   * @param logid The log Id
   * @param aJobKey Job Key
   * @param aTaskID Cln Task id
   * @param aType Type of Tier
   * @param aNodename Node Name
   * @param aFileName FileName
   * @param user UserId
   * @exception SQLException
   **************************************************************************/
  private static void _insertEmptyLogClob(Connection aConnection, int logid, String aJobKey,
                            String aTaskID, String aType, String aNodename, String aFileName, int user) throws SQLException
  { 
    PreparedStatement stmt = null;
    try
    {   
      stmt = aConnection.prepareStatement
          (  "INSERT INTO fnd_oam_clone_logs (" +   
           "  log_id," + 
           "  job_key," + 
           "  task_id," + 
           "  type," + 
           "  node_name," + 
           "  file_name," + 
           "  contents," +  
           "  created_by," + 
           "  creation_date," + 
           "  last_updated_by," + 
           "  last_update_date," + 
           "  last_update_login" + 
           " )" + 
           "  VALUES (:1, :2, :3, :4, :5, :6, empty_clob(), :7, sysdate, :8, sysdate, :9)");
      // File names longer than 256 characters are cut to the first 256. For example, a
      // 300-character name keeps characters 0 to 255. The last_update_login column is bound to 0.
      String fname = aFileName;
      // Chop down to 256 chars
      if (aFileName.length() > 256)
      {
        fname = aFileName.substring(0, 256);
      }
      stmt.setInt(1,logid);  
      stmt.setString(2,aJobKey);  
      stmt.setString(3,aTaskID);  
      stmt.setString(4,aType);  
      stmt.setString(5,aNodename);  
      stmt.setString(6, fname);   
      stmt.setInt(7, user);  
      stmt.setInt(8, user);   
      stmt.setInt(9, 0);   
      stmt.execute();
    }
    catch(SQLException e)
    {
      throw e;
    }
    finally
    {
      try {stmt.close();} catch(Exception e){}
    }
    return;
  }  
  
  /***************************************************************************
   * Appends to the notes
   * @param connection Jdbc Connection
   * @param new_notes1 Notes to be appended
   * @param new_notes2 Additional notes
   **************************************************************************/
  public void addNotes(Connection connection, String new_notes1, String new_notes2) throws ClnException
  {
    _insertNotesClob(connection, new_notes1, new_notes2);
  }
  
  /**
   * Appends notes to the job_notes column of fnd_oam_clone_jobs
   * 
   * @param aConnection Jdbc Connection
   * @param aJsp_notes Notes to be appended
   * @param aUser_notes Additional notes
   */
  public void _insertNotesClob(Connection aConnection, String aJsp_notes, String aUser_notes) throws ClnException
  {  
    String notesquery = "select job_notes from fnd_oam_clone_jobs " + 
    " where job_key = :1 ";
    String updateQuery = "UPDATE fnd_oam_clone_jobs " +
        "SET job_notes= :1 " +
        "WHERE job_key = :2 ";
    PreparedStatement stmt = null;  
    try
    { 
      // Autocommit is switched off so the read and the rewrite of job_notes are committed
      // together.
      aConnection.setAutoCommit(false);
      stmt = aConnection.prepareStatement(notesquery);   
      stmt.setString(1, getJobKey());
      
      ResultSet srs = stmt.executeQuery(); 
  
      if(srs.next())
      { 
        String updatedNotes;
        
        //  Get the old notes
        String oldNotes = SQLUtil.toString(((OracleResultSet)srs).getCLOB(1)); 
        // New text is appended with no separator. When no old notes exist, the new text replaces
        // them.
        if (!JavaUtil.isNullOrEmpty(oldNotes))
        {
          updatedNotes = (oldNotes + aJsp_notes);
        }
        else
        {
          updatedNotes = aJsp_notes;
        }
        
        srs.close();
        stmt.close();
        
        stmt = aConnection.prepareStatement(updateQuery);
        stmt.setString(1, updatedNotes);
        stmt.setString(2, getJobKey());
        
        stmt.executeUpdate();
        // This commits only when the job row exists. With no row nothing is written, and
        // autocommit stays off.
        aConnection.commit();
      }
      stmt.close(); 
      stmt = null; 
    }
    catch(Exception e)
    {
      throw new ClnException("Error during appending of Cloning Notes", e);
    }
    finally
    {  
      try{if(stmt!=null)stmt.close();}catch(Exception e){}
    }
    return;
  } 
   
  private static int _getNextLogId(Connection aConnection) throws SQLException
  {
    int id = -1;
    String sql = "select FND_OAM_CLONE_LOG_S.NEXTVAL from dual";
    Statement stmt = null;
    try
    {
      stmt = aConnection.createStatement();
      ResultSet srs = stmt.executeQuery(sql);
      if (srs.next())
        id = srs.getInt(1);
      srs.close();
      stmt.close();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    return id;
  }
    private static boolean _doesKeyExist(Connection aConnection, String aJobKey) throws SQLException
  {
    boolean ret = false;
    PreparedStatement stmt = null;
    String sql = " Select job_key from fnd_oam_clone_jobs where job_key = :1 ";
    try
    {
      stmt = aConnection.prepareStatement(sql);
      stmt.setString(1, aJobKey);
      ResultSet srs = stmt.executeQuery();
      if (srs.next())
      {
        // Any error during the lookup is swallowed and reported as false.
        ret = true;
      }
      srs.close();
    }
    catch (Exception e)
    {
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    return ret;
  }
    
  /**
   * Generates activity object from the filepath
   * @param aConnection JDBC Connection
   * @param aFilePath Path to the download file
   *
   */   
  protected void populateFromFile(Connection aConnection, String aFilePath) 
      throws ClnException   
  {
    try
    {
      if (mTasks.isEmpty())
      {
        setupDefaultTasks();
      }

      // Now we will populate the activity from the xml definition
      java.io.InputStream aStream = new FileInputStream(aFilePath);
      // The parsed file replaces any document already held.
      _parseXMLDocument(new InputSource(aStream));
      updateFromXMLDoc();
 
      for (int i = 0; i < mTasks.size(); i++)
      {
        // Tasks are always populated with aOnTarget false and location "TARGET", whatever location
        // the file carries.
        mTasks.get(i).populateForEdit(aConnection, mCloningXml, false, "TARGET");
      }
    }
    catch (Exception e)
    {
      throw new ClnException("Error during populating from file", e);
    }
    return;
  } 
      
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Job Key: ").append(getJobKey()).append(" ");
    sb.append("Name: ").append(getCloneName()).append(" ");
    sb.append("Source: ").append(getSource()).append(" ");
    sb.append("Target: ").append(getTarget()).append(" ");
    sb.append("Priority: ").append(getPriority()).append(" ");
    sb.append("Status: ").append(getStatus()).append(" ");
    return sb.toString();
  }

  /***************************************************************************
   * Update the activity fields from the xml document
   **************************************************************************/

  void updateFromXMLDoc() throws ClnException
  {
    // Without a document, or without an oamClone element, the activity fields stay as they were.
    if (mCloningXml == null)
    {
      return;
    }
    NamedNodeMap list;
    NodeList nlist = mCloningXml.getElementsByTagName("oamClone");
    Node node = null;

    // Only one node will be present anyways ...
    if (nlist != null && nlist.getLength() > 0)
    {
      // Top most node
      node = nlist.item(0);
      // Every attribute read below must be present. A missing one makes getNamedItem return null,
      // and getValue then fails.
      list = node.getAttributes(); // From the top-most also get all the time
                                   // stamps ..
      setJobKey(((Attr) list.getNamedItem("cloneid")).getValue());
      setSource(((Attr) list.getNamedItem("source")).getValue());
      setTarget(((Attr) list.getNamedItem("target")).getValue());
      setCloneName(((Attr) list.getNamedItem("clone_name")).getValue());
      setCloneDesc(((Attr) list.getNamedItem("clone_description")).getValue());
      setPriority(((Attr) list.getNamedItem("priority")).getValue());
      setStatus(((Attr) list.getNamedItem("status")).getValue());
      setOwner(((Attr) list.getNamedItem("owner")).getValue());
      setLocation(((Attr) list.getNamedItem("location")).getValue());

      try
      {
          String datestr = ((Attr) list.getNamedItem("creation_date")).getValue();
          // Dates are parsed with CLN_DATE_FORMAT, the same format updateXMLDoc writes, so a saved
          // document reads back. Text in any other form raises ClnException.
          setCreationDate(CLN_DATE_FORMAT.parse(datestr));
          datestr = ((Attr) list.getNamedItem("last_updated")).getValue();
          setLastUpdated(CLN_DATE_FORMAT.parse(datestr));        
      }
      catch (ParseException e)
      {
          throw new ClnException("Unable to parse the date on XML", e);
      }    
    }
    return;
  }

  /***************************************************************************
   * Update the xml document
   **************************************************************************/

  protected void updateXMLDoc()
  {
    if (mCloningXml == null)
    {
      mCloningXml = new XMLDocument();
    }
    NamedNodeMap list;
    NodeList nlist = mCloningXml.getElementsByTagName("oamClone");
    Node node = null;

    // Only one node will be present anyways ...
    if (nlist != null && nlist.getLength() > 0)
    {
      // Top most node
      node = nlist.item(0);
      // On an existing element only these attributes are rewritten. cloneid and source keep the
      // values written when the element was first built. Both dates must be non-null here, because
      // they are formatted with CLN_DATE_FORMAT.
      list = node.getAttributes();
      ((Attr) list.getNamedItem("target")).setValue(getTarget());
      ((Attr) list.getNamedItem("clone_name")).setValue(getCloneName());
      ((Attr) list.getNamedItem("clone_description")).setValue(getCloneDesc());
      ((Attr) list.getNamedItem("priority")).setValue(getPriority());
      ((Attr) list.getNamedItem("status")).setValue(getStatus());
      ((Attr) list.getNamedItem("owner")).setValue(getOwner());
      ((Attr) list.getNamedItem("location")).setValue(getLocation());
      ((Attr) list.getNamedItem("creation_date")).setValue(CLN_DATE_FORMAT.format(getCreationDate()));
      ((Attr) list.getNamedItem("last_updated")).setValue(CLN_DATE_FORMAT.format(getLastUpdated()));
    }

    // Does not exist .. create that node too ..
    if (node == null)
    {
      Element el = mCloningXml.createElement("oamClone");
      el.setAttribute("cloneid", getJobKey());
      el.setAttribute("source", getSource());
      el.setAttribute("target", getTarget());
      el.setAttribute("clone_name", getCloneName());
      el.setAttribute("clone_description", getCloneDesc());
      el.setAttribute("priority", getPriority());
      el.setAttribute("status", getStatus());
      el.setAttribute("owner", getOwner());
      el.setAttribute("location", getLocation());
      // Creation and last-updated dates must both be set before the element is built. A create
      // with time stamping fills both before this runs.
      el.setAttribute("creation_date", CLN_DATE_FORMAT.format(getCreationDate()));
      el.setAttribute("last_updated", CLN_DATE_FORMAT.format(getLastUpdated()));
      mCloningXml.appendChild(el);
    }
    return;
  }

  /***************************************************************************
   * Get the xml defn from the fnd_oam_clone_jobs
   * 
   * @param aConnection Jdbc Connection
   * @param aJobKey Job Key
   **************************************************************************/

  private void _retrieveXMLDocument(Connection aConnection, String aJobKey)
      throws ClnException
  {
    String jobqry = "select job_xml from fnd_oam_clone_jobs  where job_key = :1 ";
    PreparedStatement stmt = null;
    try
    {
      stmt = aConnection.prepareStatement(jobqry);
      stmt.setString(1, aJobKey);
      ResultSet srs = stmt.executeQuery();
      StringBuffer strbuff = new StringBuffer();
      // A missing job row leaves mCloningXml as it was.
      if (srs.next())
      {
        Clob clob = srs.getClob(1);
        char buff[] = new char[10 * 1024];
        Reader reader = clob.getCharacterStream();
        _parseXMLDocument(new InputSource(reader));
        reader.close();
      }
      srs.close();
      stmt.close();
    }
    catch (Exception e)
    {
      throw new ClnException("Error during retrieving of Cloning XML", e);
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
      stmt = null;
    }
    return;
  }
  
 /***************************************************************************
  * Retrieves the additional notes from the database
  * 
  * @param aConnection JDBC Connection
  * @param aJobKey Job Key
  * 
  **************************************************************************/
  private void _retrieveAddNotes(Connection aConnection, String aJobKey)
               throws ClnException
  {
    String notesquery = "select job_notes from fnd_oam_clone_jobs " + 
      " where job_key = :1 ";
    PreparedStatement stmt = null;  
    try
    {
      stmt = aConnection.prepareStatement(notesquery);
      stmt.setString(1, aJobKey);
      ResultSet srs = stmt.executeQuery(); 
   
      if(srs.next())
      {
        // This replaces mAddNotes. A missing row leaves mAddNotes unchanged.
        mAddNotes = SQLUtil.toString(((OracleResultSet)srs).getCLOB(1));
      }
      srs.close();
    }
    catch(Exception e)
    {
      throw new ClnException("Error during retrieving of Cloning Notes", e);
    }
    finally
    {
      try{stmt.close();}catch(Exception e){}  
    }
    return;
  } 
     
  private void _parseXMLDocument(InputSource theIn) throws Exception
  {
    DOMParser parser = new DOMParser();
    // Validation is off, so the document is parsed without checking it against a DTD or schema.
    parser.setValidationMode(false);
    parser.parse(theIn);
    mCloningXml = parser.getDocument();
    debug("Fetched and parsed the Cloning XML defintion");
    return;
  }

  private void _createJobKey(Connection aConnection) throws java.sql.SQLException
  {
    int seq = _getClnJobSeqNextVal(aConnection);
    String dbname = _getGlobalDbName(aConnection);
    if (JavaUtil.isNullOrEmpty(dbname))
    {
      dbname = "NullGdn";
    }
    // For example, sequence 721 and global name "DB1.DOM" give "721_DB1.DOM". An empty global name
    // gives "721_NullGdn".
    String jobKey = String.valueOf(seq) + "_" + dbname;
    setJobKey(jobKey);
    debug("Set Job Key: " + jobKey);
    return;
  }

  private int _getClnJobSeqNextVal(Connection aConnection)
      throws java.sql.SQLException
  {
    int seq = -1;
    String sql = " select  FND_OAM_CLONE_JOB_S.nextval from dual ";
    PreparedStatement stmt = null;
    try
    {
      stmt = aConnection.prepareStatement(sql);
      ResultSet srs = stmt.executeQuery();
      if (srs.next())
      {
        // The value stays -1 when the sequence returns no row.
        seq = srs.getInt(1);
      }
      srs.close();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
      stmt = null;
    }
    return seq;
  }

  private String _getGlobalDbName(Connection aConnection)
      throws java.sql.SQLException
  {
    String global_name = "";
    String dbname = "";
    String dbdomain = "";
    String stmt = "select name, value from v$parameter " +
        "where upper(name) in ('DB_NAME','DB_DOMAIN')";
    PreparedStatement dbstmt = null;
    try
    {
      dbstmt = aConnection.prepareStatement(stmt);
      ResultSet rs = dbstmt.executeQuery();
      while (rs.next())
      {
        String name = rs.getString(1);
        String value = rs.getString(2);
        // Parameter names are compared uppercased. The domain is appended only when a database
        // name exists: DB1 and DOM give "DB1.DOM". With no name the result is an empty string,
        // even if a domain is set.
        if (name.toUpperCase().equals("DB_NAME"))
        {
          dbname = value;
        }
        else if (name.toUpperCase().equals("DB_DOMAIN"))
        {
          dbdomain = value;
        }
      }
      if (!JavaUtil.isNullOrEmpty(dbname))
      {
        global_name = dbname;
        if (!JavaUtil.isNullOrEmpty(dbdomain))
          global_name += "." + dbdomain;
      }
      rs.close();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        dbstmt.close();
      }
      catch (Exception e)
      {
      }
      dbstmt = null;
    }
    return global_name;
  }

  /***************************************************************************
   * Fetches the Applications System Name from fnd_product_groups
   **************************************************************************/
  private void _retrieveSystemName(Connection aConnection) throws SQLException
  {
    String sql = "Select applications_system_name from fnd_product_groups";
    PreparedStatement stmt = null;
    try
    {
      stmt = aConnection.prepareStatement(sql);
      ResultSet srs = stmt.executeQuery();
      if (srs.next())
      {
        // Only the first row is used. An empty table leaves mSource unchanged.
        mSource = srs.getString(1);
      }
      srs.close();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    return;
  }

  protected void debug(String aString)
  {
    Logger.systemOutPrintln(aString);
  }

  public static void main(String args[])
  {
    java.sql.Connection con = null;
    
    String conString = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
    String user = "apps";
    String password = "<password>";
    
    //  Sets up the connection
    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch(ClassNotFoundException cnfe)
    {
      
    }
    
    try
    {
      DriverManager.registerDriver(new OracleDriver());
      con = DriverManager.getConnection(conString, user, password);
      con.setAutoCommit(false);
      
      ClnActivity.downloadToFile(con, "721_oamdev", "C:\\", "721_oamdev.xml");
      Logger.systemOutPrintln("Downloaded to file!");
      con.commit();
      con.close();
    }
    catch (Exception e)
    {
    }
  }
}
