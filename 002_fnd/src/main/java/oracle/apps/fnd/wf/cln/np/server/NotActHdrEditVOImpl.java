/*
 * Maintains an editable list of notification action header rows. New rows take ids from a database
 * sequence or from a caller-supplied id string. Rows are found, removed or made current by
 * comparing the string form of their ActionHdrId, and a search narrows the rows by whichever
 * filters are non-empty. All methods share this view object's row set and current row, so query
 * should run first; deleteRow and getSelecetedRowID scan only the rows in the current range.
 */
package oracle.apps.fnd.wf.cln.np.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jbo.server.SequenceImpl;

public class NotActHdrEditVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NotActHdrEditVOImpl.java 120.0 2005/10/06 20:44:30 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.server");
  
  /**
   * Each call draws a fresh value from the CLN_NOT_ACTION_HDR_ID_S database sequence through the
   * current transaction, so the number is used up even if no row ever takes it.
   */
  public Number getNextID()
  {
      SequenceImpl sequence = new SequenceImpl("CLN_NOT_ACTION_HDR_ID_S", getDBTransaction());
      Number nextID = sequence.getSequenceNumber();
      return nextID;
  }
  
  public void insertRow(String pHeaderActionID)
  {
    Number lHeaderActionID = null;
    try
    {
      lHeaderActionID = new Number(pHeaderActionID);
    }
    catch (SQLException sqlex)
    {
      // an unparsable id leaves the header id empty
    }    
    // The row is inserted before its id is set, then marked initialized, so setting the id alone
    // does not leave it as a pending new row to post.
    Row lRow = createRow();
    insertRow(lRow);
    lRow.setAttribute("ActionHdrId", lHeaderActionID);
    lRow.setNewRowState(Row.STATUS_INITIALIZED);
  }

  public boolean deleteRow(String pHeaderActionID)
  {
    // Only the first row whose id text equals pHeaderActionID is removed; the result is false when
    // no row matches, including when the range is empty.
    Row[] lRows    = getAllRowsInRange();
    boolean found  = false;
    String lRowID  = "";
    for (int i = 0; i < lRows.length; i++)
    {
      lRowID = ((Number)lRows[i].getAttribute("ActionHdrId")).stringValue();
      if (lRowID.equals(pHeaderActionID))
      {
        lRows[i].remove();
        found = true;
        break;
      }
    }  
    return found;
  }

  public String getSelecetedRowID()
  {
    Row[] lRows       = getAllRowsInRange();
    String lRowIndex  = "";
    for (int i = 0; i < lRows.length; i++)
    {
      // There is no break, so if several rows carry Selection "Y" the id of the last one is
      // returned; an empty string means no row is selected.
      String lSelectionChecked = (String)lRows[i].getAttribute("Selection");
      if ( (lSelectionChecked != null) && lSelectionChecked.equals("Y"))
      {
        lRowIndex = ((Number)lRows[i].getAttribute("ActionHdrId")).stringValue();
      }
    }     
    return lRowIndex;    
  }
 
  public void query(String pApplicationID, String pCollaborationType, String pCollaborationPoint, String pNotificationID, String pNotificationMessage)
  {
    // Builds the where clause from the non-empty filters only
    String lWhereClause = " ";
    // Clears bind values from any earlier search; each filter that applies then takes the next
    // position in i, starting at 0.
    setWhereClauseParams(null); 
    int i = -1;
    if (pApplicationID.trim().length() != 0)
    {
      lWhereClause = lWhereClause + " APPLICATION_ID = :1";
      i = i + 1;
      setWhereClauseParam(i, pApplicationID);
    }      
    if (pCollaborationType.trim().length() != 0)
    {
      // The clause starts as a single space, so a trimmed length of zero means no condition has
      // been added yet and no leading "and" is needed.
      if (lWhereClause.trim().length() != 0)
        lWhereClause = lWhereClause + " and ";
      lWhereClause = lWhereClause + " COLLABORATION_TYPE = :2";
      i = i + 1;
      setWhereClauseParam(i, pCollaborationType);
    }              
    if (pCollaborationPoint.trim().length() != 0)
    {
      if (lWhereClause.trim().length() != 0)
        lWhereClause = lWhereClause + " and ";      
      lWhereClause = lWhereClause + " COLLABORATION_POINT = :3";
      i = i + 1;
      setWhereClauseParam(i, pCollaborationPoint);
    }        
    if (pNotificationID.trim().length() != 0)
    {
      if (lWhereClause.trim().length() != 0)
        lWhereClause = lWhereClause + " and ";      
      lWhereClause = lWhereClause + " NotCodesEO.NOTIFICATION_ID = :4";
      i = i + 1;
      setWhereClauseParam(i, pNotificationID);
    }    
    else if ( (pNotificationMessage.trim().length() != 0) && 
              (pNotificationID.trim().length() == 0) )
    {
      if (lWhereClause.trim().length() != 0)
        lWhereClause = lWhereClause + " and ";      
      
      String lNotificationMessage = "%" + pNotificationMessage + "%";
      lWhereClause = lWhereClause + " NOTIFICATION_MESSAGE like :5";
      i = i + 1;
      setWhereClauseParam(i, lNotificationMessage);
    }  
    setWhereClause(null);
    setWhereClause(lWhereClause);
    executeQuery();      
  }  

  public void setCurrentRow(String pHeaderActionID)
  {
    // Walks forward from the first row until a row's ActionHdrId text equals pHeaderActionID or
    // hasNext reports no further row; the row reached stays current.
    first(); // Set the first row as the current row.
    String lRowID  = "";
    while (true)
    {
      lRowID = ((Number)getCurrentRow().getAttribute("ActionHdrId")).stringValue();
      if (lRowID.equals(pHeaderActionID))
      {
        break;
      }
      next();
      if (!hasNext())
      {
        break;
      }      
    }  
  }

  /**
   * Both current-row getters expect a current row to exist; the notification id is returned as
   * text and the header id as a Number.
   */
  public String getCurrentRowNotificationID()
  {
    Row lRow = getCurrentRow();
    return ( ((Number)(lRow.getAttribute("NotificationId"))).stringValue() );
  }

  public Number getCurrentRowHeaderID()
  {
    Row lRow = getCurrentRow();
    return (Number)(lRow.getAttribute("ActionHdrId"));
  }
  
  /**
   * Joins every attribute of pRow by index with a tab after each, so attributes 5 and null give
   * "5", tab, "null", tab.
   */
  public static String getPrintableRow(Row pRow)
  {  
    String lRowAsString = "";
    for (int i = 0; i < pRow.getAttributeCount(); i++)
    {
      lRowAsString = lRowAsString + pRow.getAttribute(i) + "\t";
    }
    return lRowAsString;
  }
  
}
