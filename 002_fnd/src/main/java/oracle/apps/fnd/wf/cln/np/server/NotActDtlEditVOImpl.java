package oracle.apps.fnd.wf.cln.np.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.SequenceImpl;

// ---------------------------------------------------------------------------
// ---    File:  NotActDtlEditVOImpl.java
// ---
// ---    Desc:  This is a view object instance.  It contains custom methods
// ---           to get the next available Action Detail ID, insert a new
// ---           row into the data set and query the data set.
// ---------------------------------------------------------------------------
public class NotActDtlEditVOImpl extends OAViewObjectImpl
{

  public NotActDtlEditVOImpl()
  {
  }


  /**
   * Method for getting the next Sequence Number for the ACTION_DTL table
   * @return oracle.jbo.domain.Number - Next available Action Detail Number
   */
  public oracle.jbo.domain.Number getNextID()
  {
    // Each call draws a fresh value from the sequence through the current transaction. A drawn
    // value is consumed even if the row that uses it is never saved.
    SequenceImpl nextvalue = new SequenceImpl("CLN_NOT_ACTION_DTL_ID_S", getDBTransaction ());
    oracle.jbo.domain.Number nextidval = nextvalue.getSequenceNumber();
    return nextidval;
  }

  /**
   * Method for inserting a new row into the view object data set
   * @param ActionHdrID   The Action Header Id associated to this detail
   * @param ActionDtlID   The Action Detail Id associated to this command
   * @param ActionCode    The command associated to the Action Detail Id
   * @param ActivateFlag  The value stored in the ActiveFlag attribute
   * @param GUID          The Global Universal ID
   *
   * Notes:        In most cases, the insertRow() method allows the JDeveloper
   *               wizard to create the insert method.  However, in the cases
   *               where data exists in a different object then the view that
   *               you are editing, you may need to set those attributes manually
   *               or pass in those values.
   */
  public void insertRow( String ActionHdrID, 
                         String ActionDtlID,
                         String ActionCode,
                         String ActivateFlag,
                         Raw    GUID)
  {

    oracle.jbo.domain.Number myActionHdrID = null;
    oracle.jbo.domain.Number myActionDtlID = null;

    try
    {
      myActionHdrID = new oracle.jbo.domain.Number(ActionHdrID);
      myActionDtlID = new oracle.jbo.domain.Number(ActionDtlID);
    }
    catch (SQLException err)
    {
      // not able to convert string to number.
    }

    // This is the inherited one-argument insertRow, not a recursive call to this five-argument
    // method. The row joins the row set before its attributes are filled in.
    Row newRow = createRow();
    insertRow(newRow);

    // Attributes from the CLN_NOT_ACTION_DTL table
    newRow.setAttribute("ActionHdrId", myActionHdrID);
    newRow.setAttribute("ActionDtlId", myActionDtlID);
    newRow.setAttribute("ActionCode",  ActionCode);
    newRow.setAttribute("ActiveFlag",  ActivateFlag);
    newRow.setAttribute("Guid",        GUID);

    // ActionCode must not be null. The trim lets a padded "PROCEDURE_CALL " still match, but the
    // match is case-sensitive, so "procedure_call" takes the else branch.
    if ("PROCEDURE_CALL".equals(ActionCode.trim()))
    {
      // Only procedure calls get fixed Attribute2 and Attribute3 values; every other action code
      // leaves them unset.
      newRow.setAttribute("Attribute2",    "PLSQL");
      newRow.setAttribute("Attribute3",    "ONLINE");

      // clnNotActType and clnNotActMode are not attributes of the detail entity, so they must
      // exist on this view's own row.
      newRow.setAttribute("clnNotActType", "clnproc");
      newRow.setAttribute("clnNotActMode", "clnprocedure");
    }
    else
    {
      newRow.setAttribute("clnNotActType", "clnnotproc");
      newRow.setAttribute("clnNotActMode", "clnnotprocedure");
    }

    // STATUS_INITIALIZED keeps the new row out of the pending changes until something modifies it
    // further, so a blank added row is not posted.
    newRow.setNewRowState(Row.STATUS_INITIALIZED);
  }

  /**
   * Method for setting the current row of the Action Detail View Object.
   * Used only when editing an action.
   * @param ActionDtlID - The Action Detail Id associated to this command
   */
  public void setCurrentRow(String ActionDtlID)
  {
    // check to make sure the initial row is not rowDtlID.  If it is not
    // then move to find the rowDtlID.
    if (first() == null)
      return;
    // Ids are compared by their Number string form, so ActionDtlID must match it exactly; for
    // example "42" matches, while "042" does not. Every row needs a non-null ActionDtlId.
    while ((((oracle.jbo.domain.Number)getCurrentRow().getAttribute("ActionDtlId")).stringValue()).equals(ActionDtlID) != true)
    {
      next();
      if (hasNext() == false)
        break;
    }    
  }

  /**
   * This method returns the ActionCode associated to the current row.  It can
   * be used to determine the type of action that a user is performing.
   * @return String - Action Code of the current row
   */
  public String getCurrentRowActionCode()
  {
    String ActionCode = null;
    if (getCurrentRow() != null)
      ActionCode = (String)getCurrentRow().getAttribute("ActionCode");
    return(ActionCode);
  
  }

  /**
   * This method is called when a row is removed from a view object.
   * @param RowDtlID - The detail Id associated to the row of data that user
   *                   is trying to remove.  This string is used to match against
   *                   the attribute ActionDtlId in the range.
   * @return boolean - A flag that indicates if the row was successfully deleted
   *                   or not.
   */
  public boolean deleteRow(String RowDtlID)
  {
    // Only rows in the current range are searched. Rows outside the range are never matched, and
    // the method then returns false.
    Row[] currentrows = getAllRowsInRange();
   
    boolean valueRemoved = false;
    for (int i = 0; i<currentrows.length; i++)
    {
      oracle.jbo.domain.Number compareDtlID= (oracle.jbo.domain.Number)currentrows[i].getAttribute("ActionDtlId");
      // The comparison uses the Number string form, as in setCurrentRow. Only the first matching
      // row is removed.
      if ((compareDtlID.stringValue()).equals(RowDtlID) == true)
      {
        currentrows[i].remove();
        valueRemoved = true;
        break;
      }
    }
    return(valueRemoved);
  }

  /**
   * This method is used to delete multiple rows from this OA
   * view object of action detail data.  
   * @param hdrId - The header Id associated to the data set
   *                being queried.
   * @return int - A value indicating the number of rows deleted from the data set
   */
  public int deleteRows(String hdrId)
  {
    int count = 0;
    this.setWhereClause(null);
    // The query is rerun for hdrId before any removal, so only rows of that header are removed,
    // whatever was fetched earlier.
    String strWhereClause = " ACTION_HDR_ID = :1";
    this.setWhereClauseParam(0,hdrId);
    this.setWhereClause(strWhereClause);
    this.executeQuery();

    if (this.getRowCount() > 0)
    {
      this.first();
      Row currentRow;
      do 
      {
        currentRow = this.getCurrentRow();
        currentRow.remove();
        ++count;
        if(this.hasNext())
        {
          this.next();
        }
        else
          break;
      } while(1==1);
      // then remove the current row after going back to the first one, if any
      if(this.first()!=null)
      {
        this.getCurrentRow().remove();
        ++count;
      }
    }  
    return count;

  } //deleteRows()

  /**
   * This method is used to query data from the view object containing 
   * action detail information
   * @param hdrID - The header Id associated to the data set
   *                being queried.
   *
   */
  public void query(String hdrID)
  {
    // Clearing the old parameters and clause first means a previous filter cannot combine with
    // this one. hdrID is bound to :1 as a String.
    this.setWhereClauseParams(null);                               
    String strWhereClause = " ACTION_HDR_ID = :1";
    this.setWhereClauseParam(0,hdrID);
    this.setWhereClause(null);
    this.setWhereClause(strWhereClause);
    this.executeQuery();
  }

  /* Print the results in the row */
  public static String getPrintableRow(Row row)
  {
    // An empty row gives "". Each attribute is followed by a tab and a null prints as "null"; for
    // example, attributes 7 and null give "7\tnull\t".
    String result = "";
    for (int i=0; i<row.getAttributeCount(); ++i)
    {
      result += row.getAttribute(i) + "\t";
    }
    return result;
  }



  public static final String RCS_ID="$Header: NotActDtlEditVOImpl.java 120.0 2005/10/06 20:43:00 devuser noship $";

  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");

}
