package oracle.apps.fnd.framework.akhtml.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/*#
 * Application Module for querying and maintaining the Application Module
 * Parameter Registry entries.
 */
public class AkAmParamRegistryAMImpl extends OAApplicationModuleImpl
{
  /*# Constructor */
  public AkAmParamRegistryAMImpl() {}

  /*#
   * This method initiates the query on the Application Module Parameter
   * Registry View Object Search Results.
   * @param pApplicationName Application Name to Query
   * @param pApplicationmoduleDefnName Applicationmodule Defn Name to Query
   * @param pParamName Param Name to Query
   * @param pParamSource Param Source to Query
   */
  public void initAmParamRegistrySummaryQuery(
    String pApplicationName,                           // Application Name
    String pApplicationmoduleDefnName,                 // Applicationmodule Defn Name
    String pParamName,                                 // ParamName
    String pParamSource)                               // Param Source
  {
    // VO1 is the search-results instance. The lookup yields null when no instance of that name
    // exists in this module.
    AkAmParamRegistrySummaryVOImpl vo =
      this.getAkAmParamRegistrySummaryVO1();

    // A missing instance is reported as an OAException rather than failing with a
    // NullPointerException on the initQuery call below.
    if (vo == null)
    {
      MessageToken[] tokens = {new MessageToken("OBJECT_NAME", "AkAmParamRegistrySummaryVO1")};
      throw new OAException("FND", "AM_PARAMREGSTRY_OBJ_NOT_FOUND");
    }

      vo.initQuery(pApplicationName, pApplicationmoduleDefnName, pParamName, pParamSource);
  }

  /**
   * This method initiates the query on the Application Module Parameter
   * Registry Single Entry View Object
   * @param pApplicationId Application Id to Query
   * @param pApplicationmoduleDefnName Applicationmodule Defn Name to Query
   * @param pParamName Param Name to Query
   * @param pParamSource Param Source to Query
   */
  public void initAmParamRegistrySingleEntryQuery(
    Number pApplicationId,                           // Application Id
    String pApplicationmoduleDefnName,               // Applicationmodule Defn Name
    String pParamName,                               // ParamName
    String pParamSource)                             // Param Source
  {
    AkAmParamRegistrySingleEntryVOImpl vo =
      this.getAkAmParamRegistrySingleEntryVO1();

    if (vo == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "AkAmParamRegistrySingleEntryVO1")};
      throw new OAException("FND", "AM_PARAMREGSTRY_OBJ_NOT_FOUND");
    }

    vo.initQuery(pApplicationId, pApplicationmoduleDefnName, pParamName, pParamSource);
  }

  /**
   * Returns "Y" or "N" rather than a boolean. An unknown view object name raises
   * AM_PARAMREGSTRY_OBJ_NOT_FOUND with the name as the OBJECT_NAME token.
   */
  public String isVOQueried(String pViewObjectName)
  {
    OAViewObject vo = (OAViewObject)findViewObject(pViewObjectName);

    if(vo == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", pViewObjectName)};
      throw new OAException("FND", "AM_PARAMREGSTRY_OBJ_NOT_FOUND", tokens);
    }

    return vo.isPreparedForExecution() ? "Y" : "N";
  }

  /**
   * The new blank row goes into the VO2 instance, not VO1, so it is kept apart from the rows of
   * the VO1 search results.
   */
  public void createRegistryEntry()
  {
    AkAmParamRegistrySummaryVOImpl summaryViewObj = getAkAmParamRegistrySummaryVO2();
    Row row = summaryViewObj.createRow();
    summaryViewObj.insertRow(row);
  }

  /**
   * Removes each fetched VO1 row whose DeleteFlag is "Y" and then commits. Rows not yet fetched
   * are not examined. With no rows fetched, the method does nothing.
   */
  public void deleteSelectedEntries()
  {
    AkAmParamRegistrySummaryVOImpl summaryViewObj = getAkAmParamRegistrySummaryVO1();
    int fetchedrows  = summaryViewObj.getFetchedRowCount();

    if(fetchedrows > 0)
    {
      // The current range size and start are saved so they can be restored after the range is
      // widened to cover every fetched row.
      int maxRangeSize = summaryViewObj.getRangeSize();
      int rangeStart =  summaryViewObj.getRangeStart();
      // set range start to 0 so that getAllRowsInRange() returns all the rows
      summaryViewObj.setRangeStart(0);
      // Example: 25 rows fetched, range size 10 starting at 10. The loop sees rows 0 to 24, and
      // the range then returns to size 10 at 10.
      summaryViewObj.setRangeSize(fetchedrows);

      Row[] retRows = summaryViewObj.getAllRowsInRange();
      try
      {
        for(int i=0;i<fetchedrows;i++)
        {
          // Only a flag equal to "Y" marks a row. A null flag or any other value keeps the row.
          if(retRows[i] != null)
            if("Y".equals(retRows[i].getAttribute("DeleteFlag")))
              retRows[i].remove();
        }
        getTransaction().commit();
      }
      catch (Exception exception)
      {
        // A failure while removing rows rolls back the pending changes.
        getTransaction().rollback();
        throw OAException.wrapperException(exception);
      }
      finally
      {
        // The saved range is restored on every path, including after a failure.
        summaryViewObj.setRangeSize(maxRangeSize);
        summaryViewObj.setRangeStart(rangeStart);
      }
    }
  }

  /**
   * Container's getter for SearchSourcePicklistVO1
   */
  public OAViewObjectImpl getSearchSourcePicklistVO1()
  {
    return (OAViewObjectImpl)findViewObject("SearchSourcePicklistVO1");
  }

  /**
   * Container's getter for FndApplicationsLovVO1
   */
  public OAViewObjectImpl getFndApplicationsLovVO1()
  {
    return (OAViewObjectImpl)findViewObject("FndApplicationsLovVO1");
  }

  /**
   * Container's getter for AkAmParamRegistrySummaryVO1
   */
  public AkAmParamRegistrySummaryVOImpl getAkAmParamRegistrySummaryVO1()
  {
    // Each container getter returns null when no instance of that name is in this module. Callers
    // other than the two init methods do not check for this.
    return (AkAmParamRegistrySummaryVOImpl)findViewObject("AkAmParamRegistrySummaryVO1");
  }

  /**
   * Container's getter for AkAmParamRegistrySummaryVO2
   */
  public AkAmParamRegistrySummaryVOImpl getAkAmParamRegistrySummaryVO2()
  {
    return (AkAmParamRegistrySummaryVOImpl)findViewObject("AkAmParamRegistrySummaryVO2");
  }

  /**
   * Container's getter for AkAmParamRegistrySingleEntryVO1
   */
  public AkAmParamRegistrySingleEntryVOImpl getAkAmParamRegistrySingleEntryVO1()
  {
    return (AkAmParamRegistrySingleEntryVOImpl)findViewObject("AkAmParamRegistrySingleEntryVO1");
  }

  /**
   * Starts the business component tester for the given package and configuration name.
   */
  public static void main(String[] args)
  {
     launchTester("oracle.apps.ak.AkAmParamRegistry.server", /* package name */
     "AkAmParamRegistryAMLocal");   /* configuration name */
  }

  public static final String RCS_ID="$Header: AkAmParamRegistryAMImpl.java 120.2 2005/07/02 04:36:01 builder noship $";
  /**
   * Evaluated once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.akhtml.server");


}
