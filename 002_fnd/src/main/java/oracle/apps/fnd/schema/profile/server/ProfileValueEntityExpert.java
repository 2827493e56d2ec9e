package oracle.apps.fnd.schema.profile.server;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityExpert;
import oracle.apps.fnd.profile.common.UtilityClass;
import oracle.jbo.Row;

/**
 * Looks up a profile option's validation SQL and checks a proposed value against it.
 */
public class ProfileValueEntityExpert extends OAEntityExpert {
    public static final String RCS_ID = 
        "$Header: ProfileValueEntityExpert.java 120.4 2009/08/26 10:48:32 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.schema.profile.server");

    /**
     * Default constructor for the ProfileValueEntityExpert class
     */
    public ProfileValueEntityExpert() {
    }
    /**
     * Validate the profile option value
     * @param valueName
     * @param value
     */
    public String validateValue(String valueName, String value) {

        // Stays null when no option matches valueName, so the method returns null in that case.
        String validatedvalue = null;
        String profileOptionName =null;
        String sqlValidation=null;
        
        ProfileValidationObject profVal = null;
	Row[] rows = null;
       
        AppsContext appsc = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        // This connection is borrowed from the AppsContext and handed back by
        // releaseJDBCConnection before returning.
        Connection conn = appsc.getJDBCConnection();
        try {
        OAViewObject plSQLValData;
            
        plSQLValData = (OAViewObject)getValidationApplicationModule().findViewObject("ProfileValidationSQLVVO1");
        // Clears binds from an earlier call so only valueName is bound when the lookup runs.
        plSQLValData.setWhereClauseParams(null);
        
        plSQLValData.setWhereClauseParam(0,valueName);
        plSQLValData.executeQuery();

        rows = plSQLValData.getAllRowsInRange();
        // Only the first row is used; an empty result leaves the method returning null.
        if(rows.length>0) {
           if(rows[0]!=null) {
              //get the profile option name
              profileOptionName=rows[0].getAttribute("Profileoptionname").toString();
              //get the profile option sqlValidation from the row; a missing value becomes "null"
              sqlValidation=String.valueOf(rows[0].getAttribute("Sqlvalidation"));
              
              // An option with no validation SQL accepts any value, so the value is returned
              // unchanged.
              if(sqlValidation==null||sqlValidation.equalsIgnoreCase("null")) {
                 validatedvalue=value;
              }
              else {
                 //instatiate the profileValidationObject class.
                 profVal=new ProfileValidationObject(profileOptionName, sqlValidation);
                 UtilityClass utilityClass = new UtilityClass();
                 // selective test of the clause from the sql statement.
                 // The statement can have 'where' and 'and'.
                 if(utilityClass.test4dualWhereAnd(sqlValidation) || utilityClass.test4DualWhere(sqlValidation)) {
                    // the statement takes two bind parameters, so 'value' is passed twice.
                    validatedvalue=profVal.validate(value,value,conn,appsc);
                 } 
                 else {
                    // The single-bind form only answers pass or fail, so a pass returns the value
                    // itself.
                    if(profVal.validate(value,conn,appsc)){
                       validatedvalue=value;
                    } else {
                       // A failed check returns the exception_occured marker instead of the value.
                       validatedvalue=ProfileValidationObject.exception_occured;
                    }
                 }
              }
           }
        }
        } finally {
            appsc.releaseJDBCConnection();
        }
        return validatedvalue;
    }
}
