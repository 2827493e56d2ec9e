package oracle.apps.fnd.rep.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Controls the Members in a Object Type.
 * ***  Jdev Generated Notes ***
 * Class extends <code>OAViewObjectImpl</code> and may be customized to hold
 * properties or methods of a view specific nature.
 * ****************************
 */
public class ObjectTypeMembersUIVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ObjectTypeMembersUIVOImpl.java 120.0.12020000.2 2012/12/05 15:21:52 mbrown ship $";
    /**
     * Runs once when the class is initialised. The call records RCS_ID with VersionInfo; the
     * boolean only keeps its result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.rep.server");

    /**
     * This is the default constructor (do not remove)
     */
    public ObjectTypeMembersUIVOImpl() {
    }
    
    /**
     * Binds the object id and name twice, then restricts the rows to the
     * given owner, or to the current database user when none is given.
     */
        public void initQuery(oracle.jbo.domain.Number objectId, String objName, String owner) {

        // Holds four fixed binds plus an optional owner. The initial capacity of 1 is only a
        // starting size; the Vector grows as elements are added.
        Vector v = new Vector(1);
        // Count of binds already planned: positions 1 to 4 take objectId, objName, objectId,
        // objName in that order.
        int next = 4;

        // Clears the previous call's binds before the where clause changes, so an old owner value
        // is not left behind.
        setWhereClauseParams(null);
        // -1 lifts the fetch limit so every matching member row is read.
        setMaxFetchSize(-1);        
        v.addElement(objectId);
        v.addElement(objName);
        v.addElement(objectId);
        v.addElement(objName);        
        
        StringBuffer wclause = new StringBuffer(60);
        
        if(owner != null ) {        
        wclause.append(" OWNER = :");
        // The owner takes the next position, so next becomes 5 and the clause reads " OWNER = :5".
        next++;
        wclause.append(next);                 
        v.addElement(owner);
        }
        else  
            wclause.append(" OWNER = USER");
            
        setWhereClause(wclause.toString()); 


        // Sized from next: 5 elements with an owner, 4 without. This matches the count in v, so
        // copyInto fills the array exactly.
        Object params[] = new Object[next];
        v.copyInto(params);
        setWhereClauseParams(params);

        executeQuery();

    } 
}
