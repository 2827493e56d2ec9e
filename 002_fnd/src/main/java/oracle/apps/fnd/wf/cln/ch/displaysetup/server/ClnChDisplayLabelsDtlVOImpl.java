/*
 * View object over label detail rows, each tied to a header by ParentGuid. query filters by
 * parent, and deleteChildRows re-queries before removing that parent's rows. deleteRow removes one
 * row by Guid from the results of the last query, and insertAddRow appends a new row. Removals and
 * inserts stay pending until the owning transaction commits.
 */
package oracle.apps.fnd.wf.cln.ch.displaysetup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

// ---------------------------------------------------------------------
// ---    File:        ClnChDisplayLabelsDtlVOImpl.java
// ---    Description: View Object
// ---------------------------------------------------------------------
public class ClnChDisplayLabelsDtlVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: ClnChDisplayLabelsDtlVOImpl.java 120.0 2005/10/06 19:45:29 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.displaysetup.server");

    /**
     * This is the default constructor (do not remove)
     */
    public ClnChDisplayLabelsDtlVOImpl() {
    }
    
    /**
    *
    * Queries the detail rows belonging to the given parent GUID.
    * 
    * @param parentGuid
    */
    public void query(String parentGuid){
        // Clearing the old clause and bind values first keeps an earlier filter from leaking into
        // this query. A blank parentGuid leaves the clause empty, so every row is fetched.
        String sWhereClause = "";
        setWhereClauseParams(null);
        this.setWhereClause(null);
                
        if (parentGuid.trim().length() != 0){
            sWhereClause = sWhereClause + " PARENT_GUID = :1";
            setWhereClauseParam(0, parentGuid);
        }
        
        this.setWhereClause(sWhereClause);
        this.executeQuery();
    }

    public boolean deleteChildRows(String ParentGuid){
        Row[] rows;      
        query( ParentGuid);
       
        rows = this.getAllRowsInRange();
        
        if(rows.length == 0)   
          return true;
        
        boolean removed = false;
        for(int i=0;i<rows.length;i++) {                
            // Matches on the Raw's string form, so the caller's GUID text must equal it exactly.
            if( ((oracle.jbo.domain.Raw)rows[i].getAttribute("ParentGuid")).stringValue().equals(ParentGuid) )
            {
              rows[i].remove();
              removed = true;
            }
        }
        return removed;
    }


    public boolean deleteRow(String guid){
        Row[] rows;      
        rows = this.getAllRowsInRange();
        boolean removed = false;
        for(int i=0;i<rows.length;i++) { 
            if( ((oracle.jbo.domain.Raw)rows[i].getAttribute("Guid")).stringValue().equals(guid) ){
              rows[i].remove();
              removed = true;
              break;
            }
        }
        return removed;
    }
    
    public void insertAddRow( oracle.jbo.domain.Raw guid, oracle.jbo.domain.Raw parentGuid){
        Row rw = createRow();
        // Moving past the last row makes insertRow add the new row at the end rather than before
        // the current row.
        this.last();
        this.next();
        insertRow(rw);
        setCurrentRow(rw);
        rw.setAttribute( "ParentGuid" , parentGuid );
        rw.setAttribute( "Guid" , guid );
        // Set after the keys so the row only counts as initialized and is not posted unless
        // further attributes change.
        rw.setNewRowState(rw.STATUS_INITIALIZED);
    }
}
