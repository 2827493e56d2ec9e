/*
 * Drives the page that edits one object security definition. On render, when an ObjectId is
 * available, it loads the object, its instance sets and its grants through the page's application
 * module, then titles the page with the object's code. On submit, Delete only shows a warning,
 * while the confirm button removes the object row and commits. Apply commits only after
 * validateCurrentRecord passes, and both Apply and the confirmed delete then forward to
 * FND_FUNC_OBJECTS. Validation looks up the database object in FND_TABLES and each filled
 * primary-key column in FND_COLUMNS, then rejects repeated key column names.
 */
package oracle.apps.fnd.security.objects.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.security.menufunction.webui.Utils;
import oracle.apps.fnd.security.objects.server.ObjectAMImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
*   Controller component for the FND Object Security page.
*/
public class ObjectsCO extends OAControllerImpl
{
  // The following lines allow us to display the source code version.
  public static final String RCS_ID = "$Header: ObjectsCO.java 120.0 2005/05/07 11:06:30 appldev noship $";
  /**
   * Evaluated once at class initialisation, so the version string is recorded as soon as the
   * controller class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.objects.webui");

  /**
   * Runs when the page renders. The object-specific setup happens only when an ObjectId can be
   * read; the delete-button handling at the end runs in every case.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    final OAApplicationModule appMod = pageContext.getApplicationModule(webBean);

    final String objectId = Utils.getAttrValue(pageContext, webBean,
                                               "ObjectId", "ObjectsEditVO");
    
      // Without an ObjectId none of the three view objects is initialised and no title is set, so
      // the page shows whatever the view objects already hold.
      if (objectId != null)
      {
          // The same one-element argument array is passed to all three AM methods. The Code for
          // the title is read only after initObjectsEditVO has run.
          Serializable[] params = {objectId};
          // Initializes the Objects VO to the selected object.
          appMod.invokeMethod("initObjectsEditVO", params);
          
          // Initializes the ObjectInstance Sets VO to the selected object.
          appMod.invokeMethod("initObjectInstanceSetsEditVO", params);
          
          // Initializes the Grants VO.
          appMod.invokeMethod("getGrantsByObjectId", params);
          
          // Sets the title to indicate which Object was selected.
          final String objectCode = Utils.getAttrValue(pageContext, webBean,
                                                     "Code", "ObjectsEditVO");
          Utils.setTitle(pageContext, webBean, objectCode);
      }

      // Called after the optional initialisation, so it sees the view objects as they were just
      // set up.
      Utils.deleteButtonInObject(webBean,appMod);
      
  }

  /**
   * Handles the Delete, confirm-delete and Apply submits in that order, then forwards away on the
   * two paths that changed data.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    final OAApplicationModule appMod = pageContext.getApplicationModule(webBean);

    // Read before any row is removed, so the delete confirmation message can still name the object
    // after its row is gone.
    final String objectCode = Utils.getAttrValue(pageContext, webBean,
                                               "Code", "ObjectsEditVO");

    // Each flag is true only when that button's name came back as a request parameter.
    final boolean deletePress = pageContext.getParameter("DeleteMe") != null;
    final boolean confirmDeletePress =
        pageContext.getParameter("DeleteYesButton") != null;
    final boolean applyPress = pageContext.getParameter("Apply") != null;

    // The first Delete press changes no data and only shows the warning. Because of the else-if, a
    // request carrying both parameters is treated as an unconfirmed delete.
    if (deletePress)
    {
      Utils.addDeleteWarning(pageContext, objectCode);
    }
    else if (confirmDeletePress)
    {
        // Removes the first row of ObjectsEditVO, which initObjectsEditVO filled with the selected
        // object, then commits through the AM's commit method.
        Row objectRow = appMod.findViewObject("ObjectsEditVO").first();
      objectRow.remove();
      appMod.invokeMethod("commit");
      MessageToken[] tokens = { new MessageToken("OBJECT", objectCode) };
      OAException confirmMessage = new OAException("FND",
                                                   "FND_CONFIRM_DELETE",
                                                   tokens,
                                                   OAException.INFORMATION,
                                                   null);
      // The information message is queued before the forward below, so it is set when the target
      // page is reached.
      pageContext.putDialogMessage(confirmMessage);
    }

    // A separate if, not an else, so Apply is evaluated even after a delete branch ran.
    if (applyPress)
    {
      // Throwing here stops the request before the commit and before the forward, so the user
      // stays on this page with the literal error text.
      if (!validateCurrentRecord(pageContext, webBean))
      {
        throw new OAException("The object definition is not valid.");
      }
      appMod.invokeMethod("commit");
      MessageToken[] tokens = { new MessageToken("OBJECT", objectCode) };
      OAException confirmMessage = new OAException("FND",
                                                   "FND_CONFIRM_UPDATE",
                                                   tokens,
                                                   OAException.INFORMATION,
                                                   null);
      pageContext.putDialogMessage(confirmMessage);
    }

    // The forward keeps the menu context and adds no breadcrumb. A plain Delete press falls
    // through without forwarding, so the warning shows on this page.
    if (applyPress || confirmDeletePress)
    {
      pageContext.forwardImmediately("FND_FUNC_OBJECTS",
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                     OAWebBeanConstants.ADD_BREAD_CRUMB_NO);
    }
   }   

 /**
  * Checks the first row of the AM's ObjectsEditVO and returns false at the first rule broken. The
  * code must be non-null with no space, the table must exist for the application, and each key
  * column name must be paired with a type. Each named key column must be found for that table, and
  * no key column name may repeat.
  */
 private boolean validateCurrentRecord(OAPageContext pageContext,  OAWebBean webBean)
  {
    ObjectAMImpl objectsAM = null;
    // The page's application module must be an ObjectAMImpl, or this cast throws
    // ClassCastException.
    objectsAM      = (ObjectAMImpl)pageContext.getApplicationModule(webBean);
    Row objectsEditRow = objectsAM.getObjectsEditVO().first();
    // Prefixing a space and trimming turns any attribute value into a string. A null value becomes
    // the text null rather than a Java null, so these four values are never null below.
    String dbObject = (" " +objectsEditRow.getAttribute("DatabaseObjectName")).trim() ;
    String appid = (" " +objectsEditRow.getAttribute("ApplicationId")).trim() ;
    String pk1Name = (" " +objectsEditRow.getAttribute("Pk1ColumnName")).trim() ;
    String pk1Type = (" " +objectsEditRow.getAttribute("Pk1ColumnType")).trim() ;
    Object temp = objectsEditRow.getAttribute("Code");
    String objCode;
       
    // Code keeps a real null, so a missing code fails the check before any lookup.
    if(temp==null)
    { 
      objCode = null;
    }
    else
    {
      objCode = (" " + temp).trim();
    }
      
    String pk2Name,pk2Type;    
    // For key columns two to five, null means the slot is unused. Case-by-case checks below rely
    // on telling null from a value.
    temp=objectsEditRow.getAttribute("Pk2ColumnName");
    if(temp==null)
     pk2Name=null;
    else
    pk2Name= (" " +temp).trim() ;
    temp=objectsEditRow.getAttribute("Pk2ColumnType");
    if(temp==null)
     pk2Type=null;
    else
    pk2Type= (" " +temp).trim() ;  
       
    String pk3Name,pk3Type;
    temp=objectsEditRow.getAttribute("Pk3ColumnName");
    if(temp==null)
     pk3Name=null;
    else
    pk3Name= (" " +temp).trim() ;
    temp=objectsEditRow.getAttribute("Pk3ColumnType");
    if(temp==null)
     pk3Type=null;
    else
     pk3Type= (" " +temp).trim() ;
       
    String pk4Name,pk4Type;
    temp=objectsEditRow.getAttribute("Pk4ColumnName");
    if(temp==null)
     pk4Name=null;
    else
    pk4Name= (" " +temp).trim() ;
    temp=objectsEditRow.getAttribute("Pk4ColumnType");
    if(temp==null)
     pk4Type=null;
    else
     pk4Type= (" " +temp).trim() ;
               
    String pk5Name,pk5Type;
    temp=objectsEditRow.getAttribute("Pk5ColumnName");
    if(temp==null)
     pk5Name=null;
    else
    pk5Name= (" " +temp).trim() ;
    temp=objectsEditRow.getAttribute("Pk5ColumnType");
    if(temp==null)
     pk5Type=null;
    else
     pk5Type= (" " +temp).trim() ;
      
    String VO1 = "TempDatabaseVO";
    String VO2 = "TempColumnVO";
    String VO3 ="DBObjectsVO";
    String VO4 ="ColumnsOfFndVO";
    ViewObject tmpDBObjectsVO = null;
    ViewObject tmpColumnsOfFndVO = null;
    String whereClause = null;
    String query = "SELECT * FROM FND_TABLES";
    // Joins FND_COLUMNS to FND_TABLES so a column can be filtered by its table's name as well as
    // its application.
    String columnQuery = " SELECT C.COLUMN_NAME COLUMN_NAME, C.APPLICATION_ID APPLICATION_ID, C.TABLE_ID, T.TABLE_NAME TABLE_NAME FROM FND_COLUMNS C, FND_TABLES T  WHERE C.TABLE_ID = T.TABLE_ID ";
    // Single quotes are doubled so the values stay inside the SQL string literals.
    String temporaryColumnWhereClause = " TABLE_NAME LIKE '" + dbObject.replace("'", "''") + "' AND APPLICATION_ID LIKE " + appid + " AND COLUMN_NAME LIKE ";   
    String columnWhereClause=null;      
     
    // Uses the AM's DBObjectsVO when present; otherwise TempDatabaseVO, built from a plain query
    // on FND_TABLES on the first Apply.
    tmpDBObjectsVO = objectsAM.findViewObject(VO3);
    if(tmpDBObjectsVO == null)
       tmpDBObjectsVO = objectsAM.findViewObject(VO1);
    if(tmpDBObjectsVO == null)
    {
       tmpDBObjectsVO = objectsAM.createViewObjectFromQueryStmt(VO1, query);    
    }         
              
    // Uses the AM's ColumnsOfFndVO when present; otherwise TempColumnVO, built from the
    // FND_COLUMNS join on the first Apply.
    tmpColumnsOfFndVO = objectsAM.findViewObject(VO4);
    if(tmpColumnsOfFndVO == null)
       tmpColumnsOfFndVO = objectsAM.findViewObject(VO2);
    if(tmpColumnsOfFndVO == null)
    {
       tmpColumnsOfFndVO = objectsAM.createViewObjectFromQueryStmt(VO2, columnQuery); 
    }      
    
    // Character 32 is a space, so any code containing a space fails. The view objects above are
    // still found or created before this return.
    if(objCode==null || (objCode.indexOf(32)!=-1))
    {
        return false;
    }
    else
    {
      whereClause = "TABLE_NAME LIKE '" + dbObject.replace("'", "''") + "' AND APPLICATION_ID LIKE " + appid ;
      // The view object is shared across Apply presses, so its previous where clause is cleared
      // before the new one is set.
      tmpDBObjectsVO.setWhereClause(null);
      tmpDBObjectsVO.setWhereClause(whereClause);        	
      tmpDBObjectsVO.executeQuery();
      // After moving to range index 0, a null current row means the query matched no table.
      tmpDBObjectsVO.setCurrentRowAtRangeIndex(0);
    
      if(tmpDBObjectsVO.getCurrentRow()==null)
      {
          return false;
      }
      else
      {          
          // Visits the five key slots in order, running one column query per filled slot.
          for(int i=1; i<=5; i++)
          {             
            tmpColumnsOfFndVO.setWhereClause(null);
              
            // Inside this switch, continue skips the query for an empty slot and moves to the next
            // i. Break leaves the switch and runs the query at the bottom of the loop.
            switch (i)
            { 
               case 1:
               
                   // pk1Name and pk1Type are never null here, so slot 1 always builds a clause and
                   // is always queried.
                   if((pk1Name==null && pk1Type!=null) || (pk1Name !=null && pk1Type==null))
                   {
                      return false;
                   }
                   else
                   {               
                       columnWhereClause = temporaryColumnWhereClause + "'" + pk1Name.replace("'", "''") + "'";
                   }
                   break;
               
               case 2:  
                    
                   // Example: a name of X with no type fails at once. No name and no type skips
                   // the slot, and a name with a type is queried.
                   if((pk2Name==null && pk2Type!=null) || (pk2Name !=null && pk2Type==null))
                   {
                      return false;
                   }
                   else
                   {                
                       if((pk2Name==null && pk2Type==null))
                       {
                               continue;
                       }
                       else
                       {                     
                           columnWhereClause = temporaryColumnWhereClause + "'" + pk2Name.replace("'", "''") + "'";                    
                       }                                     
                   }
                   break;        
                   
               case 3:               
                    
                   if((pk3Name==null && pk3Type!=null) || (pk3Name !=null && pk3Type==null))
                   {
                      return false;
                   }
                   else
                   {                                    
                         if((pk3Name==null && pk3Type==null))
                         {
                                 continue;
                         }
                         else
                         {
                                 columnWhereClause = temporaryColumnWhereClause + "'" + pk3Name.replace("'", "''") + "'";
                         }                       
                   }                     
                   break;  
                   
               case 4:               
                    
                   if((pk4Name==null && pk4Type!=null) || (pk4Name !=null && pk4Type==null))
                   {
                      return false;
                   }
                   else
                   {
                          if((pk4Name==null && pk4Type==null))
                          {
                                  continue;
                          }
                          else
                          {                                            
                                  columnWhereClause = temporaryColumnWhereClause + "'" + pk4Name.replace("'", "''") + "'";                    
                          }                       
                   }                   
                   break;   

               case 5:               
                    
                   if((pk5Name==null && pk5Type!=null) || (pk5Name !=null && pk5Type==null))
                   {
                      return false;
                   }
                   else
                   {                                    
                          if((pk5Name==null && pk5Type==null))
                          {
                                  continue;
                          }
                          else
                          {                                        
                                  columnWhereClause = temporaryColumnWhereClause + "'" + pk5Name.replace("'", "''") + "'";                    
                          }                       
                   }                     
                   break;

            }
               
            // columnWhereClause was just assigned for this i, since every path that did not assign
            // it either returned or continued.
            tmpColumnsOfFndVO.setWhereClause(columnWhereClause);
            tmpColumnsOfFndVO.executeQuery();
            tmpColumnsOfFndVO.setCurrentRowAtRangeIndex(0);
            // No matching column for this table and application rejects the whole record.
            if (tmpColumnsOfFndVO.getCurrentRow()==null)
            {
              return false;
            }
          }        
      }                                  
    }
    // Reached only after the code, table and every filled key column have passed. Slot 1 holds
    // text even when its attribute was null.
    String[] column = new String[5];
    column[0] = pk1Name;
    column[1] = pk2Name;
    column[2] = pk3Name;
    column[3] = pk4Name;
    column[4] = pk5Name;
    if(checkForDuplicate(column))
      return false;
    else
     return true;
  }
    
  /**
   * Compares each pair of entries with case-sensitive equals and skips nulls, stopping at the
   * first match. Example: {"ID", null, "ID", null, null} returns true, while {"ID", "id", null,
   * null, null} returns false.
   */
  private boolean checkForDuplicate(String[] arr)
  {
    boolean isDuplicate = false;
    for(int i=0;i<arr.length-1;i++)
    {
        if(arr[i]!=null)
        {
            for(int j=i+1;j<arr.length;j++)
            {
                if(arr[j]!=null)
                {
                    if(arr[i].equals(arr[j]))
                    {
                       // The break leaves the inner loop, and the isDuplicate checks that follow
                       // leave the outer loop.
                       isDuplicate=true;                      
                       break;
                    }
                }                
            }
            if(isDuplicate)
                break;
        }
        if(isDuplicate)
          break;
    }
    return isDuplicate;
  }
}
