/*
 * Application module behind the object and instance-set maintenance pages: it inserts new rows,
 * runs keyed queries on ObjectsEditVO, ObjectInstanceSetsEditVO and GrantsMapVO, and commits or
 * rolls back the shared transaction. Each method reaches its view object through a getter that
 * looks it up by instance name and casts it, so those names and classes must match the module's
 * definition. Create and init calls only change pending rows or query results; nothing is saved
 * until commit is called.
 */
package oracle.apps.fnd.security.objects.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.security.menufunction.server.GrantsMapVOImpl;

public class ObjectAMImpl extends OAApplicationModuleImpl
{
    public final static String RCS_ID = "$Header: ObjectAMImpl.java 120.0 2005/05/07 11:04:39 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.objects.server");

    /**This is the default constructor
     */
    public ObjectAMImpl()
    {
    }

    public void createObject()
	{
        ObjectsEditVOImpl voImpl = getObjectsEditVO();
   	    ObjectsEditVORowImpl voRow =
            (ObjectsEditVORowImpl)voImpl.createRow();
	    voImpl.insertRow(voRow);
    }

    /**
     * ObjectId is set before insertRow so the new instance set row is tied to its object from the
     * start.
     */
    public void createInstanceSet(String objectId)
    {
        ObjectInstanceSetsEditVOImpl voImpl = getObjectInstanceSetsEditVO();
	    ObjectInstanceSetsEditVORowImpl voRow =
            (ObjectInstanceSetsEditVORowImpl)voImpl.createRow();
        voRow.setAttribute("ObjectId", objectId);
	    voImpl.insertRow(voRow);
    }

    /**
     * Delegates to GrantsMapVOImpl, which owns the grants query for the given object id;
     * getGrantsByInstanceSetId does the same keyed by instance set.
     */
    public void getGrantsByObjectId(String objectId)
	{
	    GrantsMapVOImpl voImpl = getGrantsMapVO();
	    voImpl.getGrantsByObjectId(objectId);
	}

    public void getGrantsByInstanceSetId(String instanceSetId)
	{
	    GrantsMapVOImpl voImpl = getGrantsMapVO();
	    voImpl.getGrantsByInstanceSetId(instanceSetId);
	}

    public void initObjectsEditVO(String objectId)
    {
    	ObjectsEditVOImpl voImpl = getObjectsEditVO();
        voImpl.initQuery(objectId);
    } // end initObjectsEditVO

    public void initObjectInstanceSetsEditVO(String objectId)
    {
    	ObjectInstanceSetsEditVOImpl voImpl = getObjectInstanceSetsEditVO();
        voImpl.initQuery(objectId);
    } // end initObjectInstanceSetsEditVO

    /**
     * Loads only the instance set matching both ids; blank ids make the view object skip the query
     * and keep its previous rows.
     */
    public void getInstanceSet(String objectId, String instanceSetId)
    {
    	ObjectInstanceSetsEditVOImpl voImpl = getObjectInstanceSetsEditVO();
        voImpl.initQuery(objectId, instanceSetId);
    } // end getInstanceSet(...)

    public void commit()
    {
        getTransaction().commit();
    }

    public void rollback()
    {
        getTransaction().rollback();
    }

    /**
     * Returns "Y" or "N" from isPreparedForExecution for the named view object; an unknown name
     * raises FWK_TBX_OBJECT_NOT_FOUND with the name as the OBJECT_NAME token.
     */
    public String isVOQueried(String voName)
    {
        OAViewObject vo = (OAViewObject)findViewObject(voName);

        if (vo == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", voName) };
            throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }

        return vo.isPreparedForExecution() ? "Y" : "N";
    }

    /**
     * Container's getter for ObjectInstanceSetsEditVO
     */
    public ObjectInstanceSetsEditVOImpl getObjectInstanceSetsEditVO()
    {
        return (ObjectInstanceSetsEditVOImpl)findViewObject("ObjectInstanceSetsEditVO");
    }

    /**
     * Container's getter for ObjectsVO
     */
    public OAViewObjectImpl getObjectsVO()
    {
        return (OAViewObjectImpl)findViewObject("ObjectsVO");
    }

     /**Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        // Starts the business components tester for this package with the GrantsTransactionAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.security.objects.server",
                     "GrantsTransactionAMLocal");
    }

    public void sampleGrantsTransactionsAMImplExportable()
    {
    }

    public void sampleGrantsTransactionsAMImplExportable2(String value)
    {
    }

    /**Container's getter for ObjectsEditVO
     */
    public ObjectsEditVOImpl getObjectsEditVO()
    {
        return (ObjectsEditVOImpl)findViewObject("ObjectsEditVO");
    }

    /**Container's getter for TablesOfFndVO
     */
    public OAViewObjectImpl getLovFndTablesVO()
    {
        return (OAViewObjectImpl)findViewObject("TablesOfFndVO");
    }

    /**Container's getter for GrantsMapVO
     */
    public GrantsMapVOImpl getGrantsMapVO()
    {
        return (GrantsMapVOImpl)findViewObject("GrantsMapVO");
    }

}
