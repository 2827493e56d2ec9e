package oracle.apps.fnd.wf.cln.np.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.SequenceImpl;

public class NotificationCodesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: NotificationCodesVOImpl.java 120.0 2005/10/06 20:47:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: NotificationCodesVOImpl.java 120.0 2005/10/06 20:47:58 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public NotificationCodesVOImpl()
  {
  }

  /**
   * Draws the next CLN_NOTIFICATION_CODES_S value; that value is consumed even if no row is saved.
   */
  public oracle.jbo.domain.Number getNextID()
  {

    SequenceImpl sequenceId = new SequenceImpl(
      "CLN_NOTIFICATION_CODES_S",getDBTransaction());

    return sequenceId.getSequenceNumber();
  }


  /**
   * Creates and inserts a new row, makes it current, then stamps it with the id parsed from
   * idNumString.
   */
  public void insertRow(String idNumString)
  {
      oracle.jbo.domain.Number notificationId = null;

      try
      {
        notificationId = new oracle.jbo.domain.Number(idNumString);
      }

     catch (SQLException sqlE)
     {
     }

    //Get a newly created row.
    Row row = createRow();
    //Insert the row into end of the row set.
    insertRow(row);

    setCurrentRow(row);

    row.setAttribute("NotificationId",notificationId);
    // Initialized status means the id alone is not a user change, so an untouched new row is not
    // posted.
    row.setNewRowState(Row.STATUS_INITIALIZED);

  }


  /**
   * Delete the row specified by a key.
   * Return true if the row was found and deleted,
   * false otherwise.
   */
  public boolean deleteRow(String theKey)
  {
    // Get all rows in the range
    Row[] rows = getAllRowsInRange();
    boolean deletedRow = false;

    // Only rows in the current range are checked, and the loop stops at the first match.
    for (int i = 0; i < rows.length; i++)
    {
      // database sequence
      if ( ((oracle.jbo.domain.Number) rows[i].getAttribute("NotificationId"))
           .stringValue().equals(theKey))
      {
        // Mark a row as Removed!
        rows[i].remove();
        deletedRow = true;
        break;
      }
    }
    return deletedRow;
  }

  /**
   * Scans all the rows in the VO for one with the specified
   * key and sets it as the current row.
   *
   @param theKey row key to search on
   */
  public void setCurrentRow(String theKey)
  {
     if (first() == null)
       return;

     // Ids are compared as Number.stringValue text, so theKey must use the same form, e.g. "42".
     do
     {
       //check whether the key has been found
       if ( ((oracle.jbo.domain.Number) getCurrentRow().getAttribute("NotificationId"))
               .stringValue().equals(theKey) )
       {

           setCurrentRow(this.getCurrentRow());

           break;
        }

       }while (next() != null);
  }


  /**
   * Access every row from the first row to the last row,
   * then restore the previous current row.
   */
  public void walkthru()
  {

    // Saved so the cursor ends where it started.
    Row currentRow = getCurrentRow();

    first();

    do
    {

    next();

    } while (hasNext());

    if (currentRow != null)
    {
    setCurrentRow(currentRow);
    }

    else
    {
    first();
    }
  }


  /**
   * Set the initial where clause and bind values.
   */
   public void query(String cpsql, String notCodeLOV, String notMessage)
   {
     int bindVar = -1;
     String whereClause = "";

     // Clears earlier bind values so a previous search's parameters do not carry over.
     this.setWhereClauseParams(null);

     // only process cpSQL if it is not empty
     if ((cpsql.trim()).length() != 0)
     {
       whereClause = whereClause + " COLLABORATION_POINT = :1";
       bindVar = bindVar + 1;

       this.setWhereClauseParam(bindVar, cpsql);
     }

     // only process notCodeLOV if it is not empty
     if ((notCodeLOV.trim()).length() != 0)
     {
       if ((whereClause.trim()).length() != 0)
       {
         whereClause = whereClause + " and ";
       }

        // The trailing % makes this a prefix match: "AB" finds "AB" and "ABC".
        String notCode = notCodeLOV + "%";
        
       whereClause = whereClause + " NOTIFICATION_CODE like :2";
       bindVar = bindVar + 1;

       this.setWhereClauseParam(bindVar, notCode);
     }

     // only process notMessage if it is not empty
     if ((notMessage.trim()).length() != 0)
     {
       if ((whereClause.trim()).length() != 0)
       {
         whereClause = whereClause + " and ";
       }

       String notMsg = notMessage + "%";

       whereClause = whereClause + " NOTIFICATION_MESSAGE like :3";
       bindVar = bindVar + 1;

       this.setWhereClauseParam(bindVar, notMsg);
     }

     this.setWhereClause(null);
     this.setWhereClause(whereClause);

     executeQuery();
  }

  /**
   * Returns a printable string representation of a row.
   */
   public static String getPrintableRow(Row row)
   {
     String rowVal = "";

     if (row == null)
     {
       return "NULL ROW";
     }

     else
     {
       // Values are joined in attribute index order, each followed by a tab; a null value prints
       // as "null".
       for (int i=0; i<row.getAttributeCount(); i++)
       {
          rowVal = rowVal + row.getAttribute(i) + "\t";
       }
     }

     return rowVal;
   }

}
