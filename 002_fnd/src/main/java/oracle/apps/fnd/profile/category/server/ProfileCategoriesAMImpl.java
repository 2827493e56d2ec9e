/*
 * Serves the profile category manager by holding view objects for categories and their profile
 * options and the methods that create, copy, find, edit, reorder, delete and save them.
 * ProfileCategoryEOVO1's current row is the category being edited, and ProfileCategoryOptionsEOVO1
 * holds that category's options. insertNewProfileCategoryInVO or findProfileCategoryForUpdate must
 * run first to fill both view objects. After that, RemoveDuplicateRowsFromTable,
 * deleteProfileCategoryOption and reorderProfileCategoryOptions change the options without
 * committing. createUpdateProfileCategory links every option to the current category and commits,
 * and rollbackCategoryCreation discards the pending changes. deleteProfileCategory works on the
 * summary view object instead and commits at once.
 */
package oracle.apps.fnd.profile.category.server;

import com.sun.java.util.collections.ArrayList;

import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;

/*****************************************************************************
 *  This Application Module is the main Application Module for the ProfileCategory
 *  manager framework.  It contains all the Application Module methods that are
 *  used in the ProfileCategory Manager Framework.
 *****************************************************************************/

public class ProfileCategoriesAMImpl
  extends OAApplicationModuleImpl
{
    public static final String RCS_ID =
        "$Header: ProfileCategoriesAMImpl.java 120.4 2008/03/27 05:11:49 builduser ship $";

    /**
     * Records RCS_ID with VersionInfo when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");


  /**
   * Creates a ProfileCategoriesAMImpl object.
   */
  public ProfileCategoriesAMImpl()
  {
  }

  /**
   *
   * Container's getter for ProfileCategoryEOVO1
   */
  public ProfileCategoryEOVOImpl getProfileCategoryEOVO1()
  {
    // Callers in this class test the returned view objects for null before use.
    return (ProfileCategoryEOVOImpl)findViewObject("ProfileCategoryEOVO1");
  }

  /**
   *
   * Container's getter for ProfileCategoryVO1
   */
  public ProfileCategoryVOImpl getProfileCategoryVO1()
  {
    return (ProfileCategoryVOImpl)findViewObject("ProfileCategoryVO1");
  }

  /**
   * Launches the Business Components tester for this Application Module.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester with the ProfileCategoriesAMLocal configuration.
    launchTester("oracle.apps.fnd.profile.category.server", /* package name */
                 "ProfileCategoriesAMLocal");
  }

  /**
   *
   * Container's getter for ProfileOptionsVO1
   */
  public ProfileOptionsVOImpl getProfileOptionsVO1()
  {
    return (ProfileOptionsVOImpl)findViewObject("ProfileOptionsVO1");
  }


// Custom Application Module Methods.

    public void convertCodeToUpperCase()
    {
        ProfileCategoryEOVOImpl mainEOVO  = getProfileCategoryEOVO1();

        if (mainEOVO != null)
        { 
            Row mainRow = mainEOVO.getCurrentRow();
            // Uppercases the Name of the current category row in place; a null Name is left as it
            // is.
            if (mainRow.getAttribute("Name") != null)
                mainRow.setAttribute("Name", ((String)mainRow.getAttribute("Name")).toUpperCase());
        }
    }


    /**
     * Adds a new row to ProfileCategoryEOVO1. With non-empty catCode and appId it becomes a copy
     * of that category and its options; otherwise it is a blank category with an empty options
     * list.
     */
    public void insertNewProfileCategoryInVO(String catCode, String appId)
    {
        ProfileCategoryEOVOImpl mainEOVO  = getProfileCategoryEOVO1();

        if (mainEOVO == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileCategoryEOVO")};
            OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
            throw exception;                                                                    
        }

        mainEOVO.executeQuery();

        Row mainRow = mainEOVO.createRow();


        if ((catCode != null) && (!catCode.equals("")) &&
            (appId != null) && (!appId.equals("")))
        {
            // Bind parameter 0 is the category code and 1 is the application id; the first result
            // row is the source category.
            ViewObject profileCategoryQueryVO1 = findViewObject("ProfileCategoryQueryVO1");
            profileCategoryQueryVO1.setWhereClauseParam(0, catCode);
            profileCategoryQueryVO1.setWhereClauseParam(1, appId);

            profileCategoryQueryVO1.executeQuery();
            Row VORow = profileCategoryQueryVO1.getRowAtRangeIndex(0);
            mainRow.setAttribute("Description", VORow.getAttribute("Description"));
            mainRow.setAttribute("ApplicationName", VORow.getAttribute("ApplicationName"));
  
            String tempCatCode = VORow.getAttribute("Name").toString();
            String tempCatName = VORow.getAttribute("DisplayName").toString();

            // "COPY_" adds five characters. Names under 26 characters keep their full copy, up to
            // 30 characters. Longer ones are cut to 29, e.g. a 27-character name gives 32
            // characters cut to 29.
            if (tempCatCode.length() <26)
                mainRow.setAttribute("Name", "COPY_" + VORow.getAttribute("Name"));
            else
              mainRow.setAttribute("Name", ("COPY_" + VORow.getAttribute("Name")).substring(0,29));

            // "Copy Of " adds eight characters. Display names under 76 characters keep their full
            // copy, up to 83 characters; longer ones are cut to the first 79 characters.
            if (tempCatName.length() <76)
                mainRow.setAttribute("DisplayName", "Copy Of " + VORow.getAttribute("DisplayName"));
            else
              mainRow.setAttribute("DisplayName", ("Copy Of " + VORow.getAttribute("DisplayName")).substring(0,79));
            ArrayList exceptions = new ArrayList();

            OADBTransaction tran = getOADBTransaction();
            EntityDefImpl eo = ProfileCategoryEOImpl.getDefinitionObject();
            // Looks up an existing category with the source's application id and the new copied
            // name to detect a name clash.
            Object[] keys = { VORow.getAttribute("ApplicationId"), mainRow.getAttribute("Name")};
            ProfileCategoryEOImpl tempCategoryEO =
              (ProfileCategoryEOImpl)eo.findByPrimaryKey(tran, new Key(keys));

            // On a clash or a cut value, the full untruncated values are set again after insertion
            // so the attribute errors surface. Each failure is collected, and the collected
            // exceptions are raised together as one bundled OAException.
            if ((tempCategoryEO != null) || (tempCatCode.length()>=26) || (tempCatName.length() >= 76))
            { 
              mainEOVO.insertRow(mainRow);

              try
              {
                mainRow.setAttribute("DisplayName", "Copy Of " + VORow.getAttribute("DisplayName"));
              } catch(Exception e)
              {
                  exceptions.add(e);
              }

              try
              {
                mainRow.setAttribute("Name", "COPY_" + VORow.getAttribute("Name"));
              } catch(Exception e)
              {
                  exceptions.add(e);
              }
              OAException.raiseBundledOAException(exceptions);
            }
            
            mainRow.setAttribute("ApplicationId", VORow.getAttribute("ApplicationId"));
        }

        mainEOVO.insertRow(mainRow);

        // A blank new row is marked initialized so it is not posted as a pending insert until the
        // user changes it.
        if ((catCode == null) || (catCode.equals("")) ||
            (appId == null) || (appId.equals("")))
        {
      // There is no existing row to be copied over.  Therefore, mark the
      // new row as initialized.
            mainRow.setNewRowState(Row.STATUS_INITIALIZED);
        }
        else
        {
            // Marks the query as already executed so the inserted copy is kept and not replaced by
            // a fresh query result.
            mainEOVO.setPreparedForExecution(true);
        }


        ProfileCategoryOptionsEOVOImpl profileCategoryOptionsVO = getProfileCategoryOptionsEOVO1();

        if (profileCategoryOptionsVO == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileCategoryEOVO")};
            OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
            throw exception;                                                                    
        }

      // Initialize the Queries to get the Profile Options for a specific Category

        profileCategoryOptionsVO.setMaxFetchSize(-1);
        // The fetch-size limit was removed just before, so every option row can be loaded.
        profileCategoryOptionsVO.initQuery((String)null, (String)null);

        if ((catCode != null) && (!catCode.equals("")) &&
            (appId != null) && (!appId.equals("")))
        {
            ProfileOptionsVOImpl profOptsVO = getProfileOptionsVO1();
            if (profOptsVO == null)
            {
                MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileOptionsVO")};
                OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
                throw exception;                                                                    
            }
            profOptsVO.initQuery(catCode, appId);
            RowSetIterator iter = profOptsVO.createRowSetIterator("copyIter");

            // rangeSize is the total number of options in the source category, and the loop below
            // copies each one.
            int rangeSize = profOptsVO.getRowCount();

            if (rangeSize > 0)
            {

                iter.setRangeStart(0);
                iter.setRangeSize(rangeSize);
              // Set the range start to be first element in the range which you
              // fetched and set range size to be total no. of rows in range
              // (upto maximum fetch size)

                profileCategoryOptionsVO.executeQuery();

                // Each source option becomes a new row whose CategoryName is prefixed with
                // "COPY_", e.g. "ABC" gives "COPY_ABC". createUpdateProfileCategory later
                // overwrites it with the saved category name.
                for (int i=0; i<rangeSize; i++)
                {
                    Row newEOVORow = profileCategoryOptionsVO.createRow();
                    Row retrievedRow = iter.getRowAtRangeIndex(i);
                    newEOVORow.setAttribute( "ProfileOptionId", retrievedRow.getAttribute("ProfileOptionId"));
                    newEOVORow.setAttribute( "ProfileOptionApplicationId", retrievedRow.getAttribute("ProfileOptionApplicationId"));
                    newEOVORow.setAttribute( "Description", retrievedRow.getAttribute("Description"));
                    newEOVORow.setAttribute( "Code", retrievedRow.getAttribute("Code"));
                    newEOVORow.setAttribute( "ProfileName", retrievedRow.getAttribute("ProfileName"));
                    newEOVORow.setAttribute( "ApplicationName", retrievedRow.getAttribute("ApplicationName"));
                    newEOVORow.setAttribute( "CategoryName", "COPY_" + retrievedRow.getAttribute("CategoryName"));
                    newEOVORow.setAttribute( "ApplicationId", retrievedRow.getAttribute("ApplicationId"));
                    profileCategoryOptionsVO.insertRow(newEOVORow);
                }

                // As with the category row, this stops the inserted option rows from being
                // replaced by a requery.
                profileCategoryOptionsVO.setPreparedForExecution(true);
            }
            iter.closeRowSetIterator();
        }
        else
        {
            // A blank category starts with no options listed.
            profileCategoryOptionsVO.clearCache();
        }
    }


    /**
     * Loads the category and its options for editing; both queries use the same catCode and appId,
     * so later methods work on the matching pair.
     */
    public void findProfileCategoryForUpdate(String catCode, String appId)
    {
        ProfileCategoryEOVOImpl mainEOVO  = getProfileCategoryEOVO1();

        if (mainEOVO == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileCategoryEOVO")};
            OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
            throw exception;                                                                    
        }

        mainEOVO.initQuery(catCode, appId);

        ProfileCategoryOptionsEOVOImpl profileCategoryOptionsVO = getProfileCategoryOptionsEOVO1();
        profileCategoryOptionsVO.setMaxFetchSize(-1);

        if (profileCategoryOptionsVO == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileCategoryOptionsEOVO")};
            OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
            throw exception;                                                                    
        }

        profileCategoryOptionsVO.initQuery(catCode, appId);
    }


    /**
     * Fills the read-only query view object and the options list for one category, for display
     * instead of editing.
     */
    public void findProfileCategory(String catCode, String appId)
    {
    // Get the find criteria object...
        ProfileCategoryQueryVOImpl profileCategoryQueryVO = getProfileCategoryQueryVO1();

        if (profileCategoryQueryVO == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileCategoryQueryVO")};
            OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
            throw exception;                                                                    
        }

    // Initialize the Query to fetch the desired ProfileCategory EO
        profileCategoryQueryVO.initQuery(catCode, appId);

    // Initialize the Query to fetch the Profile Options for a given Category
        ProfileOptionsVOImpl profOptionsVO = getProfileOptionsVO1();

        if (profOptionsVO == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileOptionsVO")};
            OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
            throw exception;                                                                    
        }

        profOptionsVO.initQuery(catCode, appId);
    }


    /**
     * Deletes one category by code and application id and commits at once. A non-numeric appId
     * raises "Incorrect ApplicationId" before anything is touched.
     */
    public void deleteProfileCategory(String catCode, String appId)
    {
        ProfileCategorySummaryEOVOImpl profileCategorySummaryEOVO = getProfileCategorySummaryEOVO1();

        Number appNumber = null;
        try
        {
            appNumber = new Number(appId);
        }
        catch (Exception e)
        {
            OAException exception = new OAException("Incorrect ApplicationId");
            throw exception;
        }
        Number tempAppNumber = null;


        // Only rows already fetched into ProfileCategorySummaryEOVO1 are searched, so a category
        // that has not been fetched is not found and nothing is deleted.
        int rangeSize = (int)profileCategorySummaryEOVO.getFetchedRowCount();

        RowSetIterator iter = profileCategorySummaryEOVO.createRowSetIterator("deleteIter");

        if (rangeSize > 0)
        {
            iter.setRangeStart(0);
            iter.setRangeSize(rangeSize);

            for (int i=0; i<rangeSize; i++)
            {
                ProfileCategorySummaryEOVORowImpl retrievedRow =
                 (ProfileCategorySummaryEOVORowImpl)iter.getRowAtRangeIndex(i);
                tempAppNumber = retrievedRow.getApplicationId();
                String tempCatCode = retrievedRow.getName();
                // ApplicationId is compared by numeric value and Name by exact string match; only
                // the first matching row is removed.
                if ((tempAppNumber.compareTo(appNumber) == 0) &&
                    (tempCatCode.equals(catCode)))
                {
                    retrievedRow.remove();
                    // The commit covers every pending change in the transaction, not only this
                    // removal.
                    getTransaction().commit();
                    break;
                }
            }
        }
        // The iterator is closed whether or not a row matched.
        iter.closeRowSetIterator();
    }


    /**
     * Saves the category being edited together with its options and returns the category's
     * DisplayName.
     */
    public String createUpdateProfileCategory()
    {
        ProfileCategoryEOVOImpl mainEOVO  = getProfileCategoryEOVO1();

        Row mainRow = mainEOVO.getCurrentRow();

        String catCode = (String)mainRow.getAttribute("Name");
        String appId = mainRow.getAttribute("ApplicationId").toString();

        ProfileCategoryOptionsEOVOImpl profileCategoryOptionsVO = getProfileCategoryOptionsEOVO1();
        // A range size of -1 puts every row in the range, so getAllRowsInRange returns all
        // options, not just one page.
        profileCategoryOptionsVO.setRangeStart(0);
        profileCategoryOptionsVO.setRangeSize(-1);

        Row[] selectedRows = profileCategoryOptionsVO.getAllRowsInRange();

        // Each option is linked to the current category's Name and ApplicationId and numbered from
        // zero in its current order. For example, three rows get DisplaySequence 0, 1 and 2.
        for (int i=0; i<selectedRows.length; i++)
        {
            selectedRows[i].setAttribute("CategoryName", catCode);
            selectedRows[i].setAttribute("ApplicationId", appId); 
            selectedRows[i].setAttribute("DisplaySequence", new Number(i)); 
        }

        // One commit saves the category row and all option changes, including removals made
        // earlier by the other methods.
        getTransaction().commit();

        return (String)mainEOVO.getCurrentRow().getAttribute("DisplayName");

    }

    /**
     * Removes category options whose Code matches a row ticked in the ProfileOptionsLOVVO1 list.
     * If that view object is found neither in this module nor in any nested module, the method
     * returns without doing anything.
     */
    public void RemoveDuplicateRowsFromTable()
    {

        final String TOKKEN_LOV_VIEW_OBJECT_NAME="ProfileOptionsLOVVO";
        final String TOKKEN_LOV_SELECT_COLUMN_NAME="lovSelectVoAttr";
        final String SELECTED_COL_VALUE="Y";
        final String PROFILE_OPTION_CODE="Code";

    // Get the list of existing Profile Options in this Profile Option Category.
        ProfileCategoryOptionsEOVOImpl profCatOptsVO =
          (ProfileCategoryOptionsEOVOImpl)this.getProfileCategoryOptionsEOVO1();

        // Find the ViewObject from where we get the selected rows.
        OAViewObject lovVO =
            (OAViewObject)this.findViewObject(TOKKEN_LOV_VIEW_OBJECT_NAME+"1");

        // When this module has no nested modules, the method returns without doing anything.
        if (lovVO == null)
        {
        // The LOV VO may belong to a nested Application Module.  Hence, try
        // and find it there.
            String moduleNames[] = (String[])this.getApplicationModuleNames();
            if ((moduleNames==null) || (moduleNames.length==0))
                return;
            for (int i=0; i<moduleNames.length; i++)
            {
                OAApplicationModule am =
                  (OAApplicationModule)this.findApplicationModule(moduleNames[i]);
                lovVO = (OAViewObject)am.findViewObject(TOKKEN_LOV_VIEW_OBJECT_NAME+"1");

                if (lovVO != null)
                    break;
            }
            if (lovVO == null)
                return;
        }

    // Get the rows selected in the poplist.
        int rangeSize =  lovVO.getFetchedRowCount();
        Row[] newRows = new Row[rangeSize];
        Vector selVec = new Vector();
        String tmpString=null;
        Row[] selArray=null;

        // reset moves the iterator before the first row, so next() starts from the first fetched
        // row.
        lovVO.reset();
        for (int y=0; lovVO.hasNext() && y < rangeSize; y++)
        {
            newRows[y] = lovVO.next();
            tmpString = (String)newRows[y].getAttribute(TOKKEN_LOV_SELECT_COLUMN_NAME);
            if ((tmpString != null) &&
                (SELECTED_COL_VALUE.equals(tmpString.trim())))
            {
                selVec.addElement(newRows[y]);
                // Rows selected in the poplist.
            }
        }

    // Convert the selected values into an Array so that we can iterate
    // through the selected rows.
        selArray = new Row[selVec.size()];
        selVec.copyInto(selArray);

        // With nothing selected, the category options are left untouched.
        if (selArray.length ==0)
            return;

    // Get the list of existing Profile Options in this Profile Option Category.
        Row[] retrievedRows = profCatOptsVO.getAllRowsInRange();


// We now have a list of existing rows in the Category and the selected rows
// (selArray).  Any existing row whose code matches a selected row is
// removed from the category.

        Vector Patch3357310Vector = new Vector();

        // Matching rows are collected first and removed afterwards, so removal does not change
        // retrievedRows while it is being compared. Every existing row with a selected code is
        // collected, including repeats.
        for (int i=0; i<selArray.length; i++)
        {
        // Skip empty slots in the array.
            if (selArray[i] == null)
                continue;
            for (int j=0; j<retrievedRows.length; j++)
            {
                if ((selArray[i]).getAttribute(PROFILE_OPTION_CODE).equals(retrievedRows[j].getAttribute(PROFILE_OPTION_CODE)))
                    Patch3357310Vector.addElement(retrievedRows[j]);
            }// for (int j=0; j<retrievedRows.length; j++)
        }	  // for (int i=0; i<selArray.length; i++)


        Row[] wtchArray = new Row[Patch3357310Vector.size()];
        Patch3357310Vector.copyInto(wtchArray);

        for (int i=0; i<wtchArray.length; i++)
        {
          //  Remove the duplicate row from the category
            wtchArray[i].remove();
        }

    }// End of the Procedure


    /**
     * Removes from the options list every row with this profile option id and application id,
     * without committing. The removal stays pending until createUpdateProfileCategory commits it
     * or rollbackCategoryCreation discards it. Either id not parsing as a Number raises an error
     * before any row is touched.
     */
    public void deleteProfileCategoryOption(String profileOptionId, String profileOptionAppId)
    {
        ProfileCategoryOptionsEOVOImpl profileCategoryOptionsVO = getProfileCategoryOptionsEOVO1();

        Number appNumber = null;
        Number idNumber = null;
        try
        {
            appNumber = new Number(profileOptionAppId);
            idNumber = new Number(profileOptionId);
        }
        catch (Exception e)
        {
            OAException exception = new OAException("Incorrect profileAppId or profileId");
            throw exception;
        }

        Row [] rowArray =  profileCategoryOptionsVO.getAllRowsInRange();
        
        for(int i=0;i<rowArray.length;i++)
        {
            // Number.equals compares the parsed values with the row attributes.
            if(appNumber.equals(rowArray[i].getAttribute("ProfileOptionApplicationId"))
               && idNumber.equals(rowArray[i].getAttribute("ProfileOptionId")))
              rowArray[i].remove();
        }
    }


  /**
   * This method is used to roll back the category creation.
   */
    public void rollbackCategoryCreation()
    {
        Transaction trans = getTransaction();
        // A rollback is issued only when there are uncommitted changes.
        if (trans.isDirty())
        {
            trans.rollback();
        }
    }

// Custom View Object Methods.

    /**
     * Container's getter for ProfileCategoryOptionsEOVO1
     */
    public ProfileCategoryOptionsEOVOImpl getProfileCategoryOptionsEOVO1()
    {
        return (ProfileCategoryOptionsEOVOImpl)findViewObject("ProfileCategoryOptionsEOVO1");
    }

    /**
     * Passes the new order, together with the current category's Name, to the options view
     * object's reorderRows; ProfileCategoryEOVO1 must have a current row.
     */
    public void reorderProfileCategoryOptions(ArrayList reorganizedArray)
    {
        ProfileCategoryOptionsEOVOImpl profileCategoryOptionsVO = getProfileCategoryOptionsEOVO1();

        if (profileCategoryOptionsVO == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileCategoryOptionsEOVO")};
            OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
            throw exception;                                                                    
        }

        ProfileCategoryEOVOImpl profileCategoryVO = getProfileCategoryEOVO1();

        if (profileCategoryVO == null)
        {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ProfileCategoryEOVO")};
            OAException exception = new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
            throw exception;                                                                    
        }

        profileCategoryOptionsVO.reorderRows(reorganizedArray,  (String)profileCategoryVO.getCurrentRow().getAttribute("Name") );
    }

    public ProfileCategoryQueryVOImpl getProfileCategoryQueryVO1()
    {
        return (ProfileCategoryQueryVOImpl)findViewObject("ProfileCategoryQueryVO1");
    }

    /**
     * Container's getter for ApplicationsOfFndVO1
     */
    public OAViewObjectImpl getApplicationsOfFndVO1()
    {
        return (OAViewObjectImpl)findViewObject("ApplicationsOfFndVO1");
    }

    /**
     * Container's getter for ProfileCategorySummaryEOVO1
     */
    public ProfileCategorySummaryEOVOImpl getProfileCategorySummaryEOVO1()
    {
        // deleteProfileCategory searches the rows fetched into this view object.
        return (ProfileCategorySummaryEOVOImpl)findViewObject("ProfileCategorySummaryEOVO1");
    }
}
