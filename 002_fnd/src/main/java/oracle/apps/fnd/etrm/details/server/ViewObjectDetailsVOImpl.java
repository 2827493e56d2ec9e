/*
 * Queries view-object details with positional binds and cleans the Comments text for display. The
 * three-argument initQuery fixes the third bind at "VIEW". The four-argument one binds a value
 * from the caller there, then strips HTML tags from Comments whether or not it ran a query.
 */
package oracle.apps.fnd.etrm.details.server;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.ViewRowImpl;

public class ViewObjectDetailsVOImpl extends OAViewObjectImpl {
    
    public static final String RCS_ID = "$Header: ViewObjectDetailsVOImpl.java 120.0.12020000.6 2022/01/07 06:09:28 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.etrm.details.server");
    
    
  /**This is the default constructor (do not remove)
   */
    public ViewObjectDetailsVOImpl() {
        
    }
    /**
     * This override and the two after it only delegate to the framework's row fetching.
     */
    @Override
    public void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        super.executeQueryForCollection(qc, params, noUserParams);
    }

    @Override
    protected boolean hasNextForCollection(Object qc) {
        return super.hasNextForCollection(qc);
    }

    @Override
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        return super.createRowFromResultSet(qc, resultSet);
    }

    public void sampleViewObjectDetailsVOImplExportable() {

    }
  
    public void sampleViewObjectDetailsVOImplExportable2(String etrm_tablesByName ) {
    
    }
    
    /**
     * appId is not bound. A null, empty or whitespace-only tableName returns before the bindings
     * are touched, so the previous results stay.
     */
    public void initQuery(String tableName, String tableOwner, String appId){
        if (tableName == null || "".equals(tableName.trim())) {
             // No table name, do nothing
           return;     
        }
        setWhereClauseParams(null); // always reset query before executing
        setWhereClauseParam(0, tableName);
        setWhereClauseParam(1, tableOwner);
        setWhereClauseParam(2, "VIEW");
        executeQuery();
        
    }
    
    /**
     * With a blank tableName no query runs, but formatCommentDisplay still walks whatever rows the
     * set already holds.
     */
    public void initQuery(String tableName, String tableOwner, String appId,String whereclause){
        if (tableName != null && !"".equals(tableName.trim())) {
            setWhereClauseParams(null); // always reset query before executing
            setWhereClauseParam(0, tableName);
            setWhereClauseParam(1, tableOwner);
            setWhereClauseParam(2, whereclause);
            executeQuery();
        }
        formatCommentDisplay();
    }
    
    /**
     * Replaces the HTML tags in the Comments attribute of each remaining row with spaces,
     * then resets the row set iterator.
     */
    public void formatCommentDisplay(){
    // Iterates from the iterator's current position using hasNext and next.
    while (hasNext()) {

      Row cur = next();
    // prepare the list of tags to strip
        String t1="";
        List<String> new_tag = new ArrayList<>();
        // replaceAll reads each tag as a regular expression, and none of these contains a
        // metacharacter, so each matches literally. For example, "Owner<br>table</br>" becomes
        // "Owner table ".
        Collections.addAll(new_tag, "<br>", "</br>", "<h5>", "</h5>", "<p>", "</p>", "<b class=\"errorText\">", "<b>", "</b>");
      Object obj = cur.getAttribute("Comments");
        if (obj != null) {
            t1=(String)obj;
            // Empty text is left unchanged. Any other non-null text is written back even when no
            // tag was found.
            if(!t1.isEmpty()){
                for (int x = 0; x<new_tag.size();x++){
                    t1=t1.replaceAll(new_tag.get(x), " ");
            }
            cur.setAttribute("Comments",t1);
            }
       }
      
    }
    // Moves the iterator back to before the first row, so later readers start from the beginning.
    reset();
    }
    
}
