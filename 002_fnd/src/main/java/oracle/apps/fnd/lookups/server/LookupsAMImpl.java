package oracle.apps.fnd.lookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

/**
 * The Application Module for the Lookups Administration Pages.
 *
 */
public class LookupsAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID = "$Header: LookupsAMImpl.java 120.4.12020000.3 2012/10/08 10:25:35 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");

  /**
   * This is the default constructor (do not remove).
   */
  public LookupsAMImpl()
  {
  }

/**
 * To Create new row in the LookupTypesVO
 */

  public void createLookupType()
  {
    // Creates an uncommitted row stamped with the current user id and the database date.
    // SecurityGroupId is always 0.
    OAViewObject vo = getLookupTypesVO1();
    Row txnRow = vo.createRow();
    txnRow.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
    txnRow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
    txnRow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
    txnRow.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
    txnRow.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
    txnRow.setAttribute("SecurityGroupId", new oracle.jbo.domain.Number(0));
    vo.insertRow(txnRow);
  }


  /**
   * Duplicates a Lookup Type by Creating a new LookupTypesVO Row and
   * populating it with all details except the lookup type name, fetched
   * from the row found by key for the given lookup type.
   * @return void
   * @param lookupTypeNewName - new name for Lookup Type that will be created.
   */

  public void duplicateLookupType(String lookupTypeNewName, String viewAppName, String meaningNew)
  {

    // The query runs by name and view application, then the row is found by the key {name,
    // meaning, view application}, so the key order must match the view object's key attributes. If
    // no row matches, findRows[0] throws ArrayIndexOutOfBoundsException.
    LookupTypesVOImpl vo1 = getLookupTypesVO1();
    vo1.initQuery(lookupTypeNewName,viewAppName);

    String lookupTypeOld = lookupTypeNewName;

    Object[] objarray = new Object[3];
    objarray[0] = lookupTypeOld;
    objarray[1] = meaningNew;
    objarray[2] = viewAppName;

    Row[] findRows = vo1.findByKey(new Key(objarray), 1);
    vo1.setCurrentRow(findRows[0]);
    String[] srcAttrs = findRows[0].getAttributeNames();

    // The copy takes every attribute except LookupType, which stays unset on the new row. The
    // insert is not committed here.
    Row dstRow = vo1.createRow();
    for (int i = 0; i < srcAttrs.length; i++)
    {
      if (!("LookupType".equals(srcAttrs[i])))
      {
        Object attr = findRows[0].getAttribute(srcAttrs[i]);
        dstRow.setAttribute(srcAttrs[i], attr);
      }
    }
    vo1.insertRow(dstRow);
  }

  /**
   * Creates a new Lookup Code for the current selected Lookup Type.
   * @return void
   * @param lookupType - the current lookup type for which new lookup
   * code will be added via this method.
   */

  public void createLookupCode(String lookupType, String viewAppName)
  {
    OAViewObject vo = getOAFndLookupCodesVO1();

    // The new code goes at the end of the current range. With 4 rows it is inserted at index 4,
    // but with 10 rows it goes at index 9, the last slot rather than past it.
    int count1 = vo.getRowCountInRange();

    if (count1 == 10)
    {
      count1 = count1 - 1;
    }

    Row txnRow = vo.createRow();
    txnRow.setAttribute("LookupType", lookupType);

    // a failure to set the view application is ignored
    try
    {
      txnRow.setAttribute("ViewApplicationId", viewAppName);
    } catch (Exception e) {
    }

    txnRow.setAttribute("Language", getOADBTransaction().getBaseLanguage() );
    txnRow.setAttribute("EnabledFlag", "Y");
    txnRow.setAttribute("CreatedBy", new Integer(getOADBTransaction().getUserId()));
    txnRow.setAttribute("LastUpdatedBy", new Integer(getOADBTransaction().getUserId()));
    txnRow.setAttribute("LastUpdateLogin", new Integer(getOADBTransaction().getUserId()));
  	txnRow.setAttribute("SourceLang", getOADBTransaction().getBaseLanguage());
  	txnRow.setAttribute("SecurityGroupId", new Integer(0));
    txnRow.setAttribute("CreationDate", getOADBTransaction().getCurrentDBDate());
    txnRow.setAttribute("LastUpdateDate", getOADBTransaction().getCurrentDBDate());
    // Both flags mark the row as new. deleteSelectedLookupCodes removes only rows whose
    // ATTR_UPD_SWITCHER is FALSE.
    txnRow.setAttribute("READ_ONLY", Boolean.FALSE);
    txnRow.setAttribute("ATTR_UPD_SWITCHER", Boolean.FALSE);

    vo.insertRowAtRangeIndex(count1, txnRow);

  }

  /**
   * Removes the checked lookup codes that do not yet exist in the database.
   */
  public void deleteSelectedLookupCodes()
  {
    OAViewObject vo = (OAViewObject) getOAFndLookupCodesVO1();
    // Only rows with Checked "Y" are considered. Rows whose switcher is TRUE or null are kept, and
    // removals are not committed here.
    Row[] lookupCodes = vo.getFilteredRows("Checked", "Y");

    if (lookupCodes != null)
    {
      for (int index = 0; index < lookupCodes.length; index++)
      {
        Row currentRow = lookupCodes[index];

        // if the row does not exist in the db, only then mark for deletion
        if (Boolean.FALSE.equals(currentRow.getAttribute("ATTR_UPD_SWITCHER")))
        {
          currentRow.remove();
        }
      }
    }
  }

   /**
   * Deletes the lookup type and its lookup codes, then commits.
   * @return void
   * @param lookupType - name of the lookup type to be deleted.
   */
  public void deleteLookupType(String lookupType, String viewApplicationId)
  {
    // With one result row for the type, that row and its codes are removed. With several, only the
    // first whose ViewApplicationId matches is removed. With none, nothing changes and nothing is
    // committed.
    OAViewObject vo1 = getLookupTypeResultsVO1();
    int rowCount = vo1.getRowCount();

    Row[] rows1 = vo1.getFilteredRows("LookupType", lookupType);
    int idx=0;
    int size=rows1.length;
    if (size==1)
    {
      Row currentRow  = rows1[0];            
      // no need to check for txn rows as query is ensured to be non-cached for the VO              
      currentRow.remove();

      // The codes are requeried by type, base language and view application before they are
      // removed.
      initLookupCodeQuery(lookupType, viewApplicationId);

      vo1 = getOAFndLookupCodesVO1();
      int lookupCodeCount = vo1.getRowCount();
      Row[] lookupCodes    = vo1.getFilteredRows("LookupType", lookupType);
      for (int k=0; k<lookupCodes.length; k++)
      {
        lookupCodes[k].remove();
      }
      // One commit covers the type and its codes together.
      getTransaction().commit();
    }
    else if (size>1)
    {
      for (idx=0; idx<size; idx++)
      {
        // viewApplicationId must be non-null here, and the attribute is compared as a string.
        if (viewApplicationId.equals(rows1[idx].getAttribute("ViewApplicationId").toString()))
        {
          rows1[idx].remove();

          initLookupCodeQuery(lookupType, viewApplicationId);

          vo1 = getOAFndLookupCodesVO1();
          int lookupCodeCount = vo1.getRowCount();
          Row[] lcRows = vo1.getFilteredRows("LookupType", lookupType);
          int sz=lcRows.length;
          for (int h=0; h<sz; h++)
          {
            lcRows[h].remove();
          }
          getTransaction().commit();
          break;
        }
      }
    }
  }

  /**
   * Delete the row from the OAFndLookupCodesVO being used in the Update Page.
   * @return void
   * @param lookupType - name of the lookup type.
   * @param lookupCode  - the name of the lookup code being deleted.
   * @param language  - the language of the lookup code being deleted.
   */
  public void deleteLookupCode(String lookupType, String lookupCode, String language)
  {
    OAViewObject vo1 = getOAFndLookupCodesVO1();

    int rCount = vo1.getFetchedRowCount();

	// A separate iterator walks the rows so the view object's default range is left as it was. The
	// iterator is closed at the end.
	RowSetIterator iter = vo1.createRowSetIterator("deleteIter");

    // no need to check for txn rows as query is ensured to be non-cached for the VO
    if (rCount > 0)
    {
		iter.setRangeStart(0);
		// The range spans all fetched rows so each one is reachable by index. Rows not yet fetched
		// are not examined.
		iter.setRangeSize(rCount);
		for(int j=0; j<rCount; j++)
		{
			OARow currentRow = (OARow)iter.getRowAtRangeIndex(j);
			
			String lt = (String)currentRow.getAttribute("LookupType");
			String lang = (String)currentRow.getAttribute("Language");
			String lc = (String)currentRow.getAttribute("LookupCode");
	
			// Only the first row matching type, language and code is removed, and the commit
			// follows right away.
			if ( (lt.compareTo(lookupType)==0) &&  
				 (lang.compareTo(language)==0) && 
				 (lc.compareTo(lookupCode)==0))
			{
				currentRow.remove();
				getTransaction().commit();
				break;
			}
		}
    }
	iter.closeRowSetIterator();
  }

  /**
   * Initialise the Lookup Type Query.
   */
  public void initLookupTypeQuery(String lookupType)
  {
    LookupTypesVOImpl vo1 = (LookupTypesVOImpl)getLookupTypesVO1();
    vo1.initQuery(lookupType);
  }

  /**
   * Initialise the Lookup Type Query.
   */
  public void initLookupTypeQuery(String lookupType, String viewAppId)
  {
    LookupTypesVOImpl vo1 = (LookupTypesVOImpl)getLookupTypesVO1();
    vo1.initQuery(lookupType, viewAppId);
  }

  /**
   * Initialise the Lookup Code Details Query - [Used in Results Page]
   */
  public void initLookupCodeDetailsQuery(String lookupType, String lookupCode, String enabledFlag)
  {
    LookupCodesVOImpl vo1 = (LookupCodesVOImpl)getOAFndLookupCodesVO1();
    vo1.initQuery(lookupType, lookupCode, enabledFlag);
  }

  /**
   * Initialise the Lookup Code Details Query - [Used in Results Page]
   */
  public void initLookupCodeDetailsQuery(String lookupType, String lookupCode, String enabledFlag, String viewAppId)
  {
    LookupCodesVOImpl vo1 = (LookupCodesVOImpl)getOAFndLookupCodesVO1();
    vo1.initQuery(lookupType, lookupCode, enabledFlag, viewAppId);
  }

  /**
   * Initialise the Lookup Code Query.
   */
  public void initLookupCodeQuery(String lookupType)
  {
    LookupCodesVOImpl vo1 = (LookupCodesVOImpl)getOAFndLookupCodesVO1();
    vo1.initQuery(lookupType, getOADBTransaction().getBaseLanguage());
  }

  /**
   * Initialise the Lookup Code Query for Update Page - [Used in Update Page]
   */
  public void initLookupCodeQuery(String lookupType, String viewAppId)
  {
    LookupCodesVOImpl vo1 = (LookupCodesVOImpl)getOAFndLookupCodesVO1();
    vo1.initQuery(lookupType, null, getOADBTransaction().getBaseLanguage(), viewAppId);
  }

  /**
   * Container's getter for LookupTypeResultsVO1
   */
  public LookupTypeResultsVOImpl getLookupTypeResultsVO1()
  {
    return (LookupTypeResultsVOImpl)findViewObject("OAFndLookupTypeResultsVO1");
  }

  /**
   * Container's getter for AccessLevelVO1
   */
  public AccessLevelVOImpl getAccessLevelVO1()
  {
    return (AccessLevelVOImpl)findViewObject("OAFndAccessLevelVO1");
  }

  /**
   * Container's getter for LookupTypesVO1
   */
  public LookupTypesVOImpl getLookupTypesVO1()
  {
    return (LookupTypesVOImpl)findViewObject("OAFndLookupTypesVO1");
  }

  /**
   * Container's getter for LookupCodesResultsVO1
   */
  public LookupCodesResultsVOImpl getLookupCodesResultsVO1()
  {
    return (LookupCodesResultsVOImpl)findViewObject("OAFndLookupCodesResultsVO1");
  }

  /**
   * Container's getter for OAFndLookupTypeResultsVO1
   */
  public LookupTypeResultsVOImpl getOAFndLookupTypeResultsVO1()
  {
    // Returns the same instance as getLookupTypeResultsVO1.
    return (LookupTypeResultsVOImpl)findViewObject("OAFndLookupTypeResultsVO1");
  }

  /**
   * Container's getter for OAFndLookupCodesVO1
   */
  public LookupCodesVOImpl getOAFndLookupCodesVO1()
  {
    return (LookupCodesVOImpl)findViewObject("OAFndLookupCodesVO1");
  }

  /**
   * Container's getter for OAFndAccessLevelVO1
   */
  public AccessLevelVOImpl getOAFndAccessLevelVO1()
  {
    return (AccessLevelVOImpl)findViewObject("OAFndAccessLevelVO1");
  }

  /**
   * Container's getter for OAFndLookupTypesVO1
   */
  public LookupTypesVOImpl getOAFndLookupTypesVO1()
  {
    return (LookupTypesVOImpl)findViewObject("OAFndLookupTypesVO1");
  }

  /**
   * Container's getter for OAFndLookupCodesResultsVO1
   */
  public LookupCodesResultsVOImpl getOAFndLookupCodesResultsVO1()
  {
    return (LookupCodesResultsVOImpl)findViewObject("OAFndLookupCodesResultsVO1");
  }


  /**
   * Duplicates the lookup code rows by creating new LookupCodesVO rows and setting the new
   * lookup type name.
   * @return void
   * @param oldLookup - existing lookup type that was queried to show the relevant
   * lookup codes.
   * @param newLookup - new name for lookup type.
   */
    public void duplicateLookupCode(String oldLookup, String newLookup)
    {

        // vo1 and vo are the same view object instance. The iterator "rs1" is reused if it already
        // exists.
        int tempRowCount = 0;
        OAViewObject vo1 = getOAFndLookupCodesVO1();
        OAViewObject vo = getOAFndLookupCodesVO1();

        RowSetIterator rsi = vo1.findRowSetIterator("rs1");

        if(null == rsi)
	 {

		rsi =vo1.createRowSetIterator("rs1" );

	 }
        tempRowCount = rsi.getRowCount();
        rsi.setRangeStart(0);
        // The range covers every row so each one is reachable by index.
        rsi.setRangeSize(tempRowCount);

        Row[] newRow = {};
        newRow = new Row[tempRowCount];

        // Copies are built for every row in the iterator before any row is removed, so all source
        // attributes are read intact. LookupType is replaced by newLookup.
        for (int i = 0; i < tempRowCount; i++)
        {
            Row r = rsi.getRowAtRangeIndex(i);
            String[] srcAttrs = r.getAttributeNames();
            String lookupType = r.getAttribute("LookupType").toString();
            Row dstRow = vo.createRow();
            for (int t = 0; t < srcAttrs.length; t++)
            {
                if (!("LookupType".equals(srcAttrs[t])))
                {
                    Object attr = r.getAttribute(srcAttrs[t]);
                    dstRow.setAttribute(srcAttrs[t], attr);
                }
                else
                {
                    dstRow.setAttribute(srcAttrs[t],newLookup);
                }
            }
            newRow[i] = dstRow;
        }

        // Remove existing lookup codes for the old lookup type -- using filtered rows
        Row[] oldRowSet = vo.getFilteredRows("LookupType", oldLookup);
        for (int m = 0; m <oldRowSet.length; m++)
        {
            // removeFromCollection drops the old rows from the view object's collection without
            // marking them for deletion in the database. Only rows of oldLookup are dropped.
            oldRowSet[m].removeFromCollection();
        }

        // Insert new lookup code rows for the new lookup type
        for (int n = 0; n < tempRowCount; n++)
        {
            if (newRow[n] != null)
            {
                vo.insertRow(newRow[n]);
            }
        }

        // After closing, the next call creates "rs1" again.
        rsi.closeRowSetIterator();
    }

  /**
   * Container's getter for LookupPGAccessLevelVO1
   */
  public LookupPGAccessLevelVOImpl getLookupPGAccessLevelVO1()
  {
    // This instance is looked up as LookupPGAccessLevelVO1, without the OAFnd prefix the other
    // instances use.
    return (LookupPGAccessLevelVOImpl)findViewObject("LookupPGAccessLevelVO1");
  }


  /**
   * 
   * Container's main method for tester
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.lookups.server", "OAFndLookupsAMLocal");
  }
}
