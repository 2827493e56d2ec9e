/*
 * Hands out random access ids for stored files through an application module. insertFndLobAccess
 * adds a row to FndLobAccessVO that links a new id, the current database time and a file id.
 * updateFndLobAccess finds an existing row by access id and points it at another file with a fresh
 * time. Both methods use the same named view object, so the filter set during an update is cleared
 * before the method returns.
 */
package oracle.apps.fnd.server;

import java.security.SecureRandom;

import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.domain.Number;

public class UploadDownloadAMImpl extends OAApplicationModuleImpl  {

    public static final String RCS_ID =
                    "$Header: UploadDownloadAMImpl.java 120.5 2006/03/14 21:49:17 devuser2 noship $";

    /**
     * A single generator shared by all instances; nextAccessId draws from it.
     */
    private static final SecureRandom ACCESS_ID_RANDOM = new SecureRandom();

    private static long nextAccessId()
    {
        long value;
        do
        {
            // Masking with Long.MAX_VALUE clears the sign bit, so -1 becomes Long.MAX_VALUE. The
            // loop draws again on zero, so the returned id is always between 1 and Long.MAX_VALUE.
            value = ACCESS_ID_RANDOM.nextLong() & Long.MAX_VALUE;
        } while (value == 0L);
        return value;
    }


    /**
     * Launches the tester for this application module.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.server", "UploadDownloadAMLocal");
    }

    /**
     * Container's getter for FndLobsVO
     */
    public FndLobsVOImpl getFndLobsVO() 
    {
        return (FndLobsVOImpl)findViewObject("FndLobsVO");
    }

    public String insertFndLobAccess( String fileId )
    {

        long random = nextAccessId();



        OAViewObject fndlvo = (OAViewObject)findViewObject("FndLobAccessVO");
        fndlvo.executeQuery(); 
        
        OARow lobRow = (OARow)fndlvo.createRow();

        
        try{
        ((FndLobAccessVORowImpl)lobRow).setACCESS_ID(new Number(random));
        ((FndLobAccessVORowImpl)lobRow).setTimestamp (
                        getOADBTransaction().getCurrentDBDate());
        ((FndLobAccessVORowImpl)lobRow).setFileId (new Number ( fileId ) );

        }catch(Exception e)
        {e.printStackTrace();}
        
        // Exceptions from the setters above are only printed, so the row is inserted even when one
        // of the values failed to be set.
        fndlvo.insertRow(lobRow);


        // insertRow makes the new row current, so this reads back the id that was just set.
        FndLobAccessVORowImpl curRow = (FndLobAccessVORowImpl)fndlvo.getCurrentRow();

        String accessId = curRow.getACCESS_ID().toString();

        return (accessId);

    }

    public void updateFndLobAccess( String fileId , String accessId )
    {
        
        OAViewObject fndlvo = (OAViewObject)findViewObject("FndLobAccessVO");

        // The placeholder :1 is filled from parameter index 0 in the next call.
        fndlvo.setWhereClause ("access_id =  :1 ");
        fndlvo.setWhereClauseParam (0, accessId);
        fndlvo.executeQuery(); 

        // If no row has this access id, first returns null and the setters below throw. That
        // exception is caught and printed, so nothing is changed.
        FndLobAccessVORowImpl curRow =  (FndLobAccessVORowImpl)
                                                fndlvo.first(); // get entire row

        // Clearing the filter keeps later queries on the shared view object from being limited to
        // this access id; it takes effect on the next executeQuery.
        fndlvo.setWhereClause ("");
        fndlvo.setWhereClauseParams (null);
        
        try{
        (( FndLobAccessVORowImpl )curRow).setTimestamp ( getOADBTransaction().getCurrentDBDate());
        (( FndLobAccessVORowImpl )curRow).setFileId ( new Number ( fileId ) );
 
        }catch(Exception e)
        {e.printStackTrace();}


    }

    public FndLobAccessVOImpl getFndLobAccessVO() 
    {
        return (FndLobAccessVOImpl)findViewObject("FndLobAccessVO");
    }

    
}
