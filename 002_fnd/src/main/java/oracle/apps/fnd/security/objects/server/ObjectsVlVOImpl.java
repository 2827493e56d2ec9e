/*
 * View object whose initQuery clears earlier bind values, passes an optional ObjectId filter to
 * the inherited Hashtable form of initQuery, then runs the query. The two sample methods do
 * nothing.
 */
package oracle.apps.fnd.security.objects.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ObjectsVlVOImpl extends OAViewObjectImpl {

    public ObjectsVlVOImpl() {
    }

    /*
     * Placeholder; does nothing.
     */
    public void sampleObjectsVlVOImplExportable() {
    }

    /*
     * Placeholder; ignores its argument and does nothing.
     */
    public void sampleObjectsVlVOImplExportable1(String firstArg) {
    }

    /**
     * Populate data from the database.
     */
    public void initQuery(String obid) 
    {
        // Cleared first so bind values from an earlier call are not reused.
        setWhereClauseParams(null);
        Hashtable h = new Hashtable(1);

        // Hashtable rejects null values, so a null or empty id leaves the map empty instead of
        // being stored.
        if (obid != null && obid.length() > 0)
            h.put("ObjectId", obid);

        initQuery(h);
        executeQuery();
    }
    public static final String RCS_ID = 
            "$Header: ObjectsVlVOImpl.java 120.0 2005/05/07 11:05:54 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.objects.server");

    
}
