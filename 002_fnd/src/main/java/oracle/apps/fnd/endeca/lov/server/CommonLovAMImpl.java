package oracle.apps.fnd.endeca.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
* Application module for the common LOV page.
*/
public class CommonLovAMImpl extends OAApplicationModuleImpl {


    public static final String RCS_ID = "$Header: CommonLovAMImpl.java 120.0.12020000.2 2015/05/01 00:15:28 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
     * This is the default constructor (do not remove).
     */
    public CommonLovAMImpl() {
    }

    /**
     * Container's getter for AttributeGroupLovVO1.
     * @return AttributeGroupLovVO1.
     */
    public AttributeGroupLovVOImpl getAttributeGroupLovVO1() {
        // The name must match an instance declared in this module; the cast fails if that instance
        // has another class.
        return (AttributeGroupLovVOImpl)findViewObject("AttributeGroupLovVO1");
    }

    /**
     * Container's getter for AttributeLovVO1.
     * @return AttributeLovVO1
     */
    public AttributeLovVOImpl getAttributeLovVO1() {
        return (AttributeLovVOImpl)findViewObject("AttributeLovVO1");
    }

    /**
     * Container's getter for DataStoreLovVO1.
     * @return DataStoreLovVO1
     */
    public DataStoreLovVOImpl getDataStoreLovVO1() {
        return (DataStoreLovVOImpl)findViewObject("DataStoreLovVO1");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Starts the tester with this package and the CommonLovAMLocal configuration.
        launchTester("oracle.apps.fnd.endeca.lov.server",      
                     "CommonLovAMLocal");        
    }

    /**
     * Limits AttributeLovVO1 to rows whose EID_INSTANCE_ID equals dtrId. AttributeLovCO calls this
     * by name through invokeMethod, so renaming it breaks that call.
     */
    public void initAddAttrLov(String dtrId){
             // This only sets the where clause and its bind; the query is not executed here.
             getAttributeLovVO1().initQuery(dtrId);
    }
    /**
     * Container's getter for DateTimeLovVO1.
     * @return DateTimeLovVO1
     */
    public DateTimeLovVOImpl getDateTimeLovVO1() {
        return (DateTimeLovVOImpl)findViewObject("DateTimeLovVO1");
    }

    /**
     * Container's getter for DateDefaultAggLovVO1.
     * @return DateDefaultAggLovVO1
     */
    public DateDefaultAggLovVOImpl getDateDefaultAggLovVO1() {
        return (DateDefaultAggLovVOImpl)findViewObject("DateDefaultAggLovVO1");
    }

    /**
     * Container's getter for NumDefaultAggLovVO1.
     * @return NumDefaultAggLovVO1
     */
    public NumDefaultAggLovVOImpl getNumDefaultAggLovVO1() {
        return (NumDefaultAggLovVOImpl)findViewObject("NumDefaultAggLovVO1");
    }
}
