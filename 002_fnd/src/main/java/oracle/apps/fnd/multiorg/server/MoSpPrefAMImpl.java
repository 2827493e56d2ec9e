package oracle.apps.fnd.multiorg.server;

import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;

/*
** MoSpPrefAMImpl
** ----------------------------
** This is a custom AM for the ASW Use Default Operating Unit Profile Page.
*/


public class MoSpPrefAMImpl extends OAApplicationModuleImpl
{

  /**
   * This is the default constructor.
   */
  public MoSpPrefAMImpl()
  {
  }

  /**
   * Container's getter for SecProfileVO
   */
  public OAViewObjectImpl getSecProfileVO()
  {
    return (OAViewObjectImpl)findViewObject("SecProfileVO");
  }


  /**
   * Container's getter for RespLvDftOrgVO
   */
  public OAViewObjectImpl getRespLvDftOrgVO()
  {
    return (OAViewObjectImpl)findViewObject("RespLvDftOrgVO");
  }

  /**
   * Container's getter for DefaultOrgVO
   */
  public OAViewObjectImpl getDefaultOrgVO()
  {
    return (OAViewObjectImpl)findViewObject("DefaultOrgVO");
  }


  /**
   * Container's getter for PreferencesVO
   */
  public OAViewObjectImpl getPreferencesVO()
  {
    return (OAViewObjectImpl)findViewObject("PreferencesVO");
  }



  /**
   * Filters PreferencesVO and runs the query. Unlike the search in the other module, a blank sColumn
   * is not checked. For sValue "ab", sColumn is placed in the clause as given and the bind values are {"AB%"}. A blank sValue sets an
   * empty clause, so every row is queried.
   */
  public void initSearchResults(String sColumn, String sValue) 
  {
    StringBuffer sWhere = new StringBuffer(500);
    Vector vWhereParams = new  Vector(2);
    int iNumValues = 0;

    //Get a reference to the View/Entity Object
    OAViewObjectImpl preferencesVO = ((OAViewObjectImpl)getPreferencesVO());
    //Throw an error if the View object isn't found
    if (preferencesVO == null)
    {
        // Thrown when the module has no view object named PreferencesVO.
        MessageToken tokens[] = { new  MessageToken("OBJECT_NAME",  "PreferencesVO") };
        throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    //reset the statement and any bind variable values   
    preferencesVO.setWhereClauseParams(null);

    //If we have a value to search for 
    if (!((sValue == null) || ("".equals(sValue.trim()))))
    { 
           // sColumn goes into the clause as a column name, so only a plain name is taken
           if (sColumn != null && !sColumn.matches("[\\w.$#]+"))
             throw new OAException("Invalid search column", OAException.ERROR);
           //Append the where clause
           sWhere.append(" upper(");
           sWhere.append(sColumn);

           //ensure that we use Oracle like syntax
           sWhere.append(") like ");
           sWhere.append(':');
           //increment the index of the bind variable to be set
           iNumValues++;
           sWhere.append(iNumValues);
         
           //add the value to our Vector
           vWhereParams.addElement(sValue.toUpperCase() + "%");

    }

    //set the where clause on the ViewObject
    //which should cause a reset of the viewobject's 
    //ViewRowSet so that next time the view is used, a new 
    //query will be executed ... which is important because we 
    //altered the where clause
    preferencesVO.setWhereClause(sWhere.toString());
    if (iNumValues > 0)
    {
          //If we have parameters to set - set them in the VO
          Object [] oParams = new Object [iNumValues];
          //copy to the Object array
          vWhereParams.copyInto(oParams);
          //Set the values on the VO
          preferencesVO.setWhereClauseParams(oParams);
    }

    //Executing the view object results in
    //an execution of of the related query
    preferencesVO.executeQuery();
    }


  /**
   * Container's method for initializing SecProfileVO, DefaultOrgVO
   * and RespLvDftOrgVO
   */
   public void initSpName()
   {
     // Runs the three view objects one after another; any failure stops the ones after it.
     getSecProfileVO().executeQuery();
     getDefaultOrgVO().executeQuery();
     getRespLvDftOrgVO().executeQuery();
   }


  /**
   * This method  when called will update
   * the  the selected OUs  default_flag,
   * using The selected flag.
   */
   public String  applySelection(String action) 
   {
        // Returns "Y" when at least one selected row was written through doPref, and "N"
        // otherwise.
        String messageToken = "N";
        oracle.apps.fnd.framework.OAViewObject preferencesVO1 = (oracle.apps.fnd.framework.OAViewObject )getPreferencesVO();

        PreferencesVORowImpl row=null;

        // Only rows already fetched are visited. A separate named iterator keeps the view object's
        // own current row and range unchanged.
        int iNumFetched = preferencesVO1.getFetchedRowCount();
        //Based on how many total rows were fetched

        RowSetIterator actionIter = preferencesVO1.createRowSetIterator("actionIter");

        // get rows out of VO

        if (iNumFetched > 0)
        {
          // The range is widened to cover every fetched row, so getRowAtRangeIndex can reach each
          // index from 0 to iNumFetched - 1.
          actionIter.setRangeStart(0);
          actionIter.setRangeSize(iNumFetched);

          // For each of the rows
          for (int ixCount = 0; ixCount < iNumFetched; ixCount++)
          {
            // update each row with appropriate action
            row = (PreferencesVORowImpl )actionIter.getRowAtRangeIndex(ixCount);
 
            //if there's no row then continue
            if (row == null)
               continue;

            // Only rows whose select flag is exactly "Y" are handled.
            String selectFlg  = row.getSelectFlag();
            
            //If not selected then there's no work here
            if (selectFlg == null || !"Y".equals(selectFlg))
                continue;

            // Change the row flag options now 
            String newFlg = "N";
            // "U" maps to "Y"; any other action, including null, maps to "N".
            if("U".equals(action))
              newFlg = "Y";

            //if current default flag is the same as the new flag
            if(newFlg.equals(row.getPreferedFlag())) {
              // Rows whose preferred flag already equals newFlg are the ones written, and then
              // their flag is flipped. With action "U", rows flagged "Y" are deleted from the
              // table and become "N". With "S", rows flagged "N" are inserted and become "Y".
              doPref(action, String.valueOf(row.getOrganizationId()));
              messageToken = "Y"; 
              if("N".equals(row.getPreferedFlag())) {
                row.setDefaultswitcher("DefaultEnabled"); 
                row.setPreferedFlag("Y"); 
            }
              else { 
              row.setDefaultswitcher("DefaultDisabled");
              row.setPreferedFlag("N");  
            }
          }
            // The selection is cleared on every selected row, whether or not it was written.
            row.setSelectFlag("N");
          }
        }
        //release the iterator
        actionIter.closeRowSetIterator();
    
        return messageToken;
   }


  // 
  // perform the actual insert or delete from the FND_MO_SP_PREFERENCES table 
  // 

  public void doPref(String action, String orgId)
  {
    // By default the statement deletes the current user's preference row for this org, matched on
    // responsibility and security profile level. Any action other than "S" deletes.
    String sql ="DECLARE "
           +" l_org_id FND_MO_SP_PREFERENCES.organization_id%TYPE;"
           +"  BEGIN"
           +"  l_org_id := TO_NUMBER(:1);"
           +"   delete FND_MO_SP_PREFERENCES"
           +"   WHERE USER_ID = FND_GLOBAL.USER_ID"
           +"  AND RESP_ID = FND_GLOBAL.RESP_ID"
           +"  AND SECURITY_PROFILE_ID = to_number(FND_PROFILE.VALUE('XLA_MO_SECURITY_PROFILE_LEVEL'))"
           +"  AND ORGANIZATION_ID = l_org_id"
           +"  ;END; ";


    if(action != null && "S".equals(action)) {

           // Inserts only when the cursor finds no matching row, so repeating "S" for the same org
           // never adds a second row.
           sql =
            "DECLARE "
           +" l_org_id FND_MO_SP_PREFERENCES.organization_id%TYPE := TO_NUMBER(:1); "
           +" CURSOR cur_rowid IS "
           +" SELECT "
           +"  rowid "
           +" FROM "
           +"    FND_MO_SP_PREFERENCES "
           +" WHERE USER_ID = FND_GLOBAL.USER_ID AND RESP_ID = FND_GLOBAL.RESP_ID AND SECURITY_PROFILE_ID = to_number(FND_PROFILE.VALUE('XLA_MO_SECURITY_PROFILE_LEVEL')) AND ORGANIZATION_ID = l_org_id; "
           +" lv_rowid cur_rowid%RowType; "
           +" BEGIN "
           +" OPEN cur_rowid; FETCH cur_rowid INTO lv_rowid; "
           +" IF (cur_rowid%NOTFOUND) THEN "
           +"   insert into FND_MO_SP_PREFERENCES ( "
           +"  USER_ID,RESP_ID,SECURITY_PROFILE_ID,ORGANIZATION_ID, "
           +"  CREATION_DATE,CREATED_BY,LAST_UPDATE_DATE, "
           +"  LAST_UPDATED_BY,LAST_UPDATE_LOGIN) values ( "
           +"  FND_GLOBAL.USER_ID,FND_GLOBAL.RESP_ID, "
           +"  to_number(FND_PROFILE.VALUE('XLA_MO_SECURITY_PROFILE_LEVEL')), "
           +"  l_org_id, "
           +"  trunc(sysdate), 1, trunc(sysdate), "
           +"  1,0); END IF; "
           +"  CLOSE cur_rowid;END; ";
     }
     
        DBTransaction                              txn = getDBTransaction();
        OracleCallableStatement ostmt = (OracleCallableStatement)txn.createCallableStatement(sql, -1);

 
        try
        {
            // The org id is bound as text and converted with TO_NUMBER in the block. A value that
            // is not a number raises an error, which leads to the rollback below.
            ostmt.setString(1, orgId);
            ostmt.execute();
           
        }
        catch (Exception e)
        {
           // This rolls back the whole database transaction, not just this statement, before the
           // error is rethrown unchecked.
           txn.rollback();
           throw OAException.wrapperException(e);
        }
        finally
        {
          try
          {
            // ostmt is always set here, because it was created before the try block.
            ostmt.close();
          }
          catch (Exception e)
          {
            throw OAException.wrapperException(e);
          }
        }
    }
   

  /**
   * Same call as MoGlobal.init, but it passes 'N' as a second argument to mo_global.init and uses
   * this module's transaction.
   */
  public void init(String orgId)  throws SQLException
  {
    OADBTransaction txn = getOADBTransaction();

    OracleCallableStatement stmt = null;
    final String stmtStr = "begin mo_global.init(:1, 'N'); end;";

    try
    {
       stmt = (OracleCallableStatement)txn.createCallableStatement(stmtStr, OADBTransaction.DEFAULT);
       stmt.setString(1, orgId);
       stmt.execute();
    }
    catch (SQLException e)
    {
       throw e;
    }
    finally
    {
       if (stmt != null)
       {
          stmt.close();
       }
    }
  }
   
  
  // TEST Block. Check for AM Connections.

  public static void main(String[] args)
  {
    // Runs the module in the tester, using the local configuration named here.
    launchTester("oracle.apps.fnd.multiorg.server", /* package name */
      "MoSpPrefPGLocal");/* Configuration Name */
  }


  /**
   * static version tag, containing this file name and the file version used
   * by source control.
   */

   public static final String RCS_ID="$Header: MoSpPrefAMImpl.java 120.4 2011/05/10 07:14:15 jdoe ship $";
  /**
   * static boolean indicating if the RCS_ID string has 
   * been recorded in the version manager.
   */
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");

}
