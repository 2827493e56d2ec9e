package oracle.apps.fnd.wf.cln.ch.compltdsts.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.SequenceImpl;

public class ClnCHSetupSummaryVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ClnCHSetupSummaryVOImpl.java 120.0 2005/10/06 19:36:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.compltdsts.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHSetupSummaryVOImpl()
  {
  }




  /**
   * 
   * Returns the Completed Status Id from the sequence CLN_COLL_COMPLETED_STATUS_S
   */
  public oracle.jbo.domain.Number getNextID()
  {
    // A new SequenceImpl is created on every call, and each call uses up one sequence value even
    // if the id is never saved.
    SequenceImpl seq = new SequenceImpl("CLN_COLL_COMPLETED_STATUS_S", this.getDBTransaction());      
    // The result is the sequence value plus 10000, so a sequence value of 42 gives 10042.
    return seq.getSequenceNumber().add(10000); // using getSequenceNumber instead of getSequenceValue returns NUMBER object
  }  
  
    
  /**
   * 
   * Inserts a new row into the view object, makes it current and populates
   * its CompletedStatusId and Guid
   */
  public void insertRow(String documentDirection, Raw guid) {
        
    // documentDirection is parsed as the row's CompletedStatusId. Text that is not a number leaves
    // id null.
    oracle.jbo.domain.Number id = null;
    try {
      id = new oracle.jbo.domain.Number(documentDirection);
    }
    catch (SQLException s) {
      // ignored; the id is left null
    }      
                    
    Row row = createRow();   
    // The row is inserted and made current before its attributes are set, so callers see the new
    // row as current.
    insertRow(row);
    setCurrentRow(row);      
    row.setAttribute("CompletedStatusId", id);               
    row.setAttribute("Guid", guid);
    // Set last so that the row stays in the initialized state, which the framework does not post
    // until the row is changed further.
    row.setNewRowState(Row.STATUS_INITIALIZED);
      
    }
  

  /**
   * Deletes the row whose CompletedStatusId matches the passed in key.
   */
  public boolean deleteRow(String key) {
    boolean deleted = false;

    // Searches only the rows in the current range and removes only the first match.
    Row allRows[] = this.getAllRowsInRange();

    for (int i = 0; i < allRows.length; i++) {
      // Compares with the Number's string form, so key "10042" matches but "010042" does not. Each
      // row checked needs a non-null CompletedStatusId.
      if (((oracle.jbo.domain.Number)allRows[i].getAttribute("CompletedStatusId")).stringValue().equals(key)) {
        allRows[i].remove();
        deleted = true;
        break;
      }
    }
    return deleted;
  }
    
    
  /**
   * Sets the current row to the row whose CompletedStatusId matches the passed in key
   */
  public void setCurrentRow(String key) { 
    
    // The search starts from the first row. If no row matches, the current row stays where the
    // walk stopped.
    if (this.first() == null)
      return;
    do {
      if (((oracle.jbo.domain.Number)getCurrentRow().getAttribute("CompletedStatusId")).stringValue().equals(key)) {
        setCurrentRow(getCurrentRow());
        break;
      }else
        this.next();
    }while (this.hasNext());
    
  }
  

  /**
   * 
   * Walks through the entire row set, then restores the previously current row
   * (or goes to the first row if there was none)
   */
  public void walkthru() {
    Row stillBeforeCurr = null;
    
    stillBeforeCurr = getCurrentRow();

    // Moving forward with next() fetches each row in turn before the earlier current row is
    // restored.
    this.first();
    do {            
      this.next();        
    }while (this.hasNext());
    
    if (stillBeforeCurr != null)
      setCurrentRow(stillBeforeCurr);
    else
      first();
  }
  

  /**
   * 
   * Executes a query for the View Object using the passed in bind parameters.
   */
  public void query(String applicationId, String collaborationType,
                    String documentType, String documentDirection,
                    String collStd) {
    // Same filter rules as the edit view object's query but without the completed-status filter.
    // Every argument must be non-null.
    String sql = "";
    setWhereClauseParams(null);
    setWhereClause(null);

    int pos = -1;
    if (applicationId.trim().length() != 0) {

      sql = sql + " APPLICATION_ID = :1";
      pos++;
      setWhereClauseParam(pos, applicationId);
    }

    if (collaborationType.trim().length() != 0) {
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " COLLABORATION_TYPE = :2";
      pos++;
      setWhereClauseParam(pos, collaborationType);
    }

    if (documentType.trim().length() != 0) {
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " DOCUMENT_TYPE = :3";
      pos++;
      setWhereClauseParam(pos, documentType);
    }

    if (documentDirection.trim().length() != 0) {
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " DOCUMENT_DIRECTION = :4";
      pos++;
      setWhereClauseParam(pos, documentDirection);

    }

    if (collStd.trim().length() != 0) {
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " COLLABORATION_STANDARD = :5";
      pos++;
      setWhereClauseParam(pos, collStd);
    }

    setWhereClause(null);
    setWhereClause(sql);
    executeQuery();
  }

  /**
   * 
   * Prints a row passed to it
   */
  public static String getPrintableRow(Row row) {
    // Values are tab-separated with a trailing tab, and a null attribute prints as "null".
    String result = "";
    if (row == null)
        return("NULL ROW");
    for (int i = 0; i < row.getAttributeCount(); i++)
      result += row.getAttribute(i) + "\t";

    return result;
  }

  
}
