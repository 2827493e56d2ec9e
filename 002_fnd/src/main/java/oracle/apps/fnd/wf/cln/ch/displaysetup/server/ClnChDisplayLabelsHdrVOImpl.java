/*
 * View object over label header rows. query builds an AND filter from whichever of application,
 * collaboration type and standard are non-blank, while queryVal always compares all three with
 * null-tolerant matching. Rows are removed, inserted and located by their Guid. getCurrentRowGuid
 * reads the row that setCurrentRow(String) left current, and getNextID draws a number from a
 * database sequence.
 */
package oracle.apps.fnd.wf.cln.ch.displaysetup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.SequenceImpl;

// ---------------------------------------------------------------------
// ---    File:        ClnChDisplayLabelsHdrVOImpl.java
// ---    Description: View Object
// ---------------------------------------------------------------------
public class ClnChDisplayLabelsHdrVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: ClnChDisplayLabelsHdrVOImpl.java 120.0 2005/10/06 19:45:48 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.displaysetup.server");

    /**
     * This is the default constructor (do not remove)
     */
    public ClnChDisplayLabelsHdrVOImpl() {
    }
    
    
    // Queries header rows filtered by each non-empty criterion.
    public void query(String ApplicationId,String CollaborationType,String CollaborationStandard){
        String sWhereClause = "";
        setWhereClauseParams(null);
        this.setWhereClause(null);
        
        // Starts at -1 so each criterion increments before binding. With all three given, the
        // values land at indexes 0, 1 and 2; with ApplicationId blank, the other two land at 0 and
        // 1.
        int i = -1;        
           
        if (ApplicationId.trim().length() != 0){
            sWhereClause = sWhereClause + " APPLICATION_ID = :1" ;
            i++;    
            setWhereClauseParam(i, ApplicationId);
        }

        if (CollaborationType.trim().length() != 0){
            // Adds the joining and only when an earlier condition is already in the clause.
            if (sWhereClause.trim().length() != 0)
                sWhereClause = sWhereClause + " and ";    
            
            sWhereClause = sWhereClause + " COLLABORATION_TYPE = :2";

            i++;    
            setWhereClauseParam(i, CollaborationType);
        }        
        
        if (CollaborationStandard.trim().length() != 0){
            if (sWhereClause.trim().length() != 0)
                sWhereClause = sWhereClause + " and ";    

            sWhereClause = sWhereClause + " COLLABORATION_STANDARD = :3";

            i++;    
            setWhereClauseParam(i, CollaborationStandard);
        }    
        
        this.setWhereClause(null);
        this.setWhereClause(sWhereClause);
        this.executeQuery();
    }
    
      public void queryVal(String CollaborationStandard, String ApplicationId, String  CollaborationType) {
          String sWhereClause = "";
          setWhereClauseParams(null);
          this.setWhereClause(null);
          
          int i = -1;        

          // nvl maps a null column and a null bind to the same token, so absent values match each
          // other. A blank argument trims to an empty string, which Oracle treats as null.
          sWhereClause = " nvl(COLLABORATION_STANDARD,':') = nvl(:1,':')" ;
          i++;    
          setWhereClauseParam(i, CollaborationStandard.trim());
          
          sWhereClause = sWhereClause +  " and nvl(APPLICATION_ID,99) = nvl(:2,99)";
          i++;    
          setWhereClauseParam(i, ApplicationId.trim());
          
          sWhereClause = sWhereClause + " and  nvl(COLLABORATION_TYPE,':') = nvl(:3,':')" ;
          i++;    
          setWhereClauseParam(i, CollaborationType.trim());
          
          this.setWhereClause(null);
          this.setWhereClause(sWhereClause);
          this.executeQuery();    
      }

    public boolean deleteParentRow(String guid){
        Row[] rows;
        rows = this.getAllRowsInRange();
        boolean removed = false;
        for(int i=0;i<rows.length;i++) { 
            // Stops at the first Guid match among the rows in the current range and returns false
            // when none matches.
            if( ((oracle.jbo.domain.Raw)rows[i].getAttribute("Guid")).stringValue().equals(guid) ){
              rows[i].remove();
              removed = true;
              break;
            }
        }
        
        return removed;
    }
    
    public oracle.jbo.domain.Number getNextID(){
        SequenceImpl seq = new SequenceImpl("CLN_CH_DISPLAY_SETUP_S", getDBTransaction()); 
        // Each call uses up one value of the sequence and offsets it, so a sequence value of 5
        // yields 10005.
        oracle.jbo.domain.Number no = seq.getSequenceNumber().add(10000);
        return no;
    }
    
       public void insertRow(Raw guid) 
       { 
           // Create a new empty row, insert it 
           // and make it current 
           Row rw = createRow(); 
           
           // rw is typed as Row, so this call reaches the framework's insertRow(Row) rather than
           // recursing into this overload.
           insertRow(rw); 
           setCurrentRow(rw); 
                      
            rw.setAttribute( "Guid" , guid );
            rw.setNewRowState(rw.STATUS_INITIALIZED); 
       } 

    public void setCurrentRow(String guid){
        // On an empty row set first() returns null and the current row is left unchanged.
        if (first() == null)
            return;
          
        // Walks forward from the first row and checks each row before advancing; without a match
        // the last row ends up current.
        while (true) {
            if( ((oracle.jbo.domain.Raw)getCurrentRow().getAttribute("Guid")).stringValue().equals(guid) ) {
                setCurrentRow(getCurrentRow());
                break;
            }

            // stop on the last row, after it has been checked
            if (!hasNext())
                break;
                
            next();
        }
    }
      
      public oracle.jbo.domain.Raw getCurrentRowGuid() {
        return (oracle.jbo.domain.Raw)getCurrentRow().getAttribute("Guid");
      }
  
    public void insertParentRow( oracle.jbo.domain.Raw guid) 
    { 
        // Create a new empty row, insert it 
        // and make it current 
        Row rw = createRow(); 
        
        insertRow(rw); 
        setCurrentRow(rw); 

        rw.setAttribute( "Guid" , guid );
        rw.setNewRowState(rw.STATUS_INITIALIZED);
    } 
    
}
