package oracle.apps.fnd.multiorg.server;

import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/*
** MoAswAMImpl
** ----------------------------
** This is a custom AM for the ASW Use Multiple Operating Unit Profile Page.
*/


public class MoAswAMImpl extends OAApplicationModuleImpl
{

  /**
   * This is the default constructor.
   */
  public MoAswAMImpl()
  {
  }

  /**
   * Container's getter for AswOuDetailsVO
   */
  public OAViewObjectImpl getAswOuDetailsVO()
  {
    // Returns null when the module has no view object of this name; initSearchResults checks for
    // that before using it.
    return (OAViewObjectImpl)findViewObject("AswOuDetailsVO");
  }


  /**
   * Container's getter for AswOperatingUnitsVO
   */
  public OAViewObjectImpl getAswOperatingUnitsVO()
  {
    return (OAViewObjectImpl)findViewObject("AswOperatingUnitsVO");
  }  


  /**
   * Filters AswOperatingUnitsVO with a prefix match and runs the query. For sColumn "NAME" and
   * sValue "ab", the clause is " upper(NAME) like :1" with the bind values {"AB%"}.
   */
  public void initSearchResults(String sColumn, String sValue) 
  {
    StringBuffer sWhere = new StringBuffer(500);
    Vector vWhereParams = new  Vector(2);
    int iNumValues = 0;

    //Get a reference to the View/Entity Object
    OAViewObjectImpl operatingUnitsVO = ((OAViewObjectImpl)getAswOperatingUnitsVO());
    //Throw an error if the View object isn't found
    if (operatingUnitsVO == null)
    {
        MessageToken tokens[] = { new  MessageToken("OBJECT_NAME",  "PreferencesVO") };
        throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    //reset the statement and any bind variable values   
    operatingUnitsVO.setWhereClauseParams(null);
    operatingUnitsVO.setWhereClause(null);

    // When sColumn is blank, the where clause and bind values cleared above leave the query
    // unfiltered.
    if (!((sColumn == null) || ("".equals(sColumn.trim()))))
    {
        //If we have a value to search for 
        if (!((sValue == null) || ("".equals(sValue.trim()))))
        { 
             // sColumn goes into the clause as a column name, so only a plain name is taken
             if (!sColumn.matches("[\\w.$#]+"))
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
        operatingUnitsVO.setWhereClause(sWhere.toString());
        // iNumValues is either 0 or 1 here. With 0, the empty clause set just above removes all
        // filtering, so every row is queried.
        if (iNumValues > 0)
        {
          //If we have parameters to set - set them in the VO
          Object [] oParams = new Object [iNumValues];
          //copy to the Object array
          vWhereParams.copyInto(oParams);
          //Set the values on the VO
          operatingUnitsVO.setWhereClauseParams(oParams);
        }
      }// end of the based on column name

      //Executing the view object results in
      //an execution of of the related query
      operatingUnitsVO.executeQuery();
  }


  /**
   * A blank or null org id leaves the where clause empty, so the query returns every row of
   * AswOuDetailsVO.
   */
  public void initSingleSearchResults(String sOrgId) 
  {
    StringBuffer sWhere = new StringBuffer(50);

    OAViewObjectImpl ouDetailsVO = ((OAViewObjectImpl)getAswOuDetailsVO());

    ouDetailsVO.setWhereClauseParams(null);

    if (!((sOrgId == null) || ("".equals(sOrgId.trim()))))
    {
        sWhere.append("ORGANIZATION_ID = :1");
        // Where clause parameter indexes start at 0, so index 0 fills the :1 placeholder.
        ouDetailsVO.setWhereClauseParam(0, sOrgId);
    }

    //set the where clause on the ViewObject
    //which should cause a reset of the viewobject's 
    //ViewRowSet so that next time the view is used, a new 
    //query will be executed ... which is important because we 
    //altered the where clause
    ouDetailsVO.setWhereClause(sWhere.toString()); 
    ouDetailsVO.executeQuery();
  }



  /**
   * This method  when called will create 
   * a new row on the AswOperatingUnitsVO.
   */
   public void createOU() {
        // Adds a blank row for the user to fill in. It does not query the database when the view
        // object has not been run yet.
        OAViewObject vo = getAswOperatingUnitsVO();

        //When nothing has been fetched yet, do not fetch any rows.
        if(vo.getFetchedRowCount() == 0)
          vo.setMaxFetchSize(0);
        
        // A max fetch size of 0 keeps the insert below from triggering a query on a view object
        // that has fetched nothing.
        Row row = vo.createRow();
        vo.insertRow(row);
        // STATUS_INITIALIZED keeps the new row out of validation and posting until one of its
        // attributes is set.
        row.setNewRowState(row.STATUS_INITIALIZED);
  }
  // TEST Block. Check for AM Connections.
  
  public static void main(String[] args)
  {
    // Runs the module in the tester, using the local configuration named here.
    launchTester("oracle.apps.fnd.multiorg.server", /* package name */
      "MoAswAMLocal");/* Configuration Name */
  }

  /**
   * static version tag, containing this file name and the file version used
   * by source control.
   */
  public static final String RCS_ID =
    "$Header: MoAswAMImpl.java 120.4 2011/05/12 05:27:07 jdoe ship $";
  /**
   * static boolean indicating if the RCS_ID string has
   * been recorded in the version manager.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");
}
