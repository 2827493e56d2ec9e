/*
 * View object over transaction mappings, offering a filtered query, lookup and removal of a row by
 * its MappingId string, new-id generation from a database sequence, and insertion of a new row
 * with a given id. The filters build a where clause from whichever arguments are not blank. Rows
 * inserted or removed here stay pending in the application module's transaction until it is
 * committed or rolled back.
 */
package oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.SequenceImpl;

public class XmlgTxnMappingVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: XmlgTxnMappingVOImpl.java 120.0 2005/10/06 20:06:31 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server");

/**
 * This is the default constructor (do not remove)
 */
  public XmlgTxnMappingVOImpl()
  {
  }
    public void query(String transactionType, String transactionSubtype, String direction, String applicationId, String documentType, String collaborationType){
        // The always-true start lets every filter append with " and" whatever combination is used;
        // with all six arguments blank, every mapping row is returned.
        String whereClause = " 1=1 ";
        // paramIndex counts the filters added so far, so values sit at consecutive positions in
        // the order their conditions appear; with only direction and document type given,
        // direction goes to position 0 and document type to position 1.
        int paramIndex = -1;

        setWhereClauseParams(null);
        setWhereClause(null);

        // Every argument must be non-null, and an empty or all-space string means no filter on
        // that column.
        if(!(transactionType.trim().length() == 0)){
            whereClause = whereClause + " and XMLG_TRANSACTION_TYPE = :1";
            paramIndex++;
            setWhereClauseParam(paramIndex,transactionType);
        }
        if(!(transactionSubtype.trim().length() == 0)){
            whereClause = whereClause + " and XMLG_TRANSACTION_SUBTYPE = :2";
            paramIndex++;
            setWhereClauseParam(paramIndex,transactionSubtype);
        }
        if(!(direction.trim().length() == 0)){
            whereClause = whereClause + " and DOCUMENT_DIRECTION = :3";
            paramIndex++;
            setWhereClauseParam(paramIndex,direction);
        }
        if(!(applicationId.trim().length() == 0)){
            whereClause = whereClause + " and APPLICATION_ID = :4";
            paramIndex++;
            setWhereClauseParam(paramIndex,applicationId);
        }
        if(!(documentType.trim().length() == 0)){
            whereClause = whereClause + " and DOCUMENT_TYPE = :5";
            paramIndex++;
            setWhereClauseParam(paramIndex,documentType);
        }
        if(!(collaborationType.trim().length() == 0)){
            whereClause = whereClause + " and COLLABORATION_TYPE = :6";
            paramIndex++;
            setWhereClauseParam(paramIndex,collaborationType);
        }

        setWhereClause(whereClause);
        executeQuery();
    }

    /**
     * Only rows in the current range are searched, and MappingId is compared as a string; the
     * first match is removed and true is returned, otherwise false.
     */
    public boolean deleteRow(String mappingId){
        boolean found = false;
        Row[] allRowsInRange = getAllRowsInRange();
        for(int i=0;i<allRowsInRange.length;i++){
            if(((oracle.jbo.domain.Number)allRowsInRange[i].getAttribute("MappingId")).stringValue().equals(mappingId)){
                allRowsInRange[i].remove();
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Scans forward from the first row and stops on the row whose MappingId string equals the
     * argument; on an empty row set it returns at once, and when nothing matches, the current row
     * is left where the scan ended.
     */
    public void setCurrentRow(String mappingId){
        if (first() == null)
            return;
        do{
            if(((oracle.jbo.domain.Number)getCurrentRow().getAttribute("MappingId")).stringValue().equals(mappingId)){
                setCurrentRow(getCurrentRow());
                break;
            }
            else
                next();
        }while(hasNext());
    }

    public oracle.jbo.domain.Number getNextID(){
        SequenceImpl seq = new SequenceImpl("CLN_CH_XMLGTXN_MAPPING_S",getDBTransaction());
        // Takes the next sequence value and adds 10000 to it, so a sequence value of 5 gives the
        // id 10005.
        return (seq.getSequenceNumber()).add(10000);
    }

    public void insertRow(String mappingId){
        Row row_dummy;
        oracle.jbo.domain.Number mappingNumber = null;
        try{
            mappingNumber = new oracle.jbo.domain.Number(mappingId);
        } catch(SQLException e) {
            // an unparsable id leaves MappingId unset
        }
        // The row is created, inserted at the current position and made current before its
        // MappingId is set.
        row_dummy = createRow();
        insertRow(row_dummy);
        setCurrentRow(row_dummy);
        row_dummy.setAttribute("MappingId",mappingNumber);
        // A row marked STATUS_INITIALIZED is not treated as a pending insert until another
        // attribute is changed, so a new row the user never edits is not posted on commit.
        row_dummy.setNewRowState(Row.STATUS_INITIALIZED);
    }

}
