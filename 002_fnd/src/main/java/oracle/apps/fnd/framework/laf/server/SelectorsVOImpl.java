/*
 * Loads the style selectors of one web bean from a style sheet manager kept on the transaction
 * under "cachedLafMgr", and writes edits made in the rows back into that manager. initQuery
 * empties the view object and rebuilds it: one row per selector, each with child property rows,
 * with switcher values chosen by whether the selector or property is inherited. pushSelectors
 * walks the rows and either adds a new selector to the manager or updates the properties of an
 * existing one, removing rows marked for deletion. clearProperties drops inherited properties from
 * a selector whose reset flag is Y. All three return without doing anything when no manager is
 * cached, so the manager must be stored on the transaction before any of them can have an effect.
 */
package oracle.apps.fnd.framework.laf.server;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.laf.LafIOUtils;
import oracle.apps.fnd.framework.laf.LafProperty;
import oracle.apps.fnd.framework.laf.LafStyle;
import oracle.apps.fnd.framework.laf.LafStyleSheetManager;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;

public class SelectorsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: SelectorsVOImpl.java 120.19 2006/08/01 19:37:51 builduser noship $";
  /**
   * Evaluated once when the class loads; it passes the header string and this package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

  /**This is the default constructor (do not remove)
   */
  public SelectorsVOImpl()
  {
  }

  /**
   *Initializes the Query
   */
  public void initQuery(String pWebBean)
  {

    // A max fetch size of 0 stops the view object from fetching database rows, so the only rows it
    // holds are the ones created below.
    if (getFetchedRowCount() == 0)
    {
      setMaxFetchSize(0);
    }

    // Drops rows from any earlier call so that calling initQuery again rebuilds the list instead
    // of appending duplicate selectors.
    clearCache();

    LafStyleSheetManager lafMgr = (LafStyleSheetManager)((OAApplicationModule)getApplicationModule()).getOADBTransaction().getTransientValue("cachedLafMgr");

    // With no manager cached the view object is left empty.
    if (lafMgr == null)
    {
      return;
    }
    ArrayList selectors;

    selectors = lafMgr.getSelectors(pWebBean);
    // This return comes before "lafInitPhase" is stamped, so the flag is not set on either early
    // exit.
    if (selectors == null)
    {
      return;
    }

    //***********************************************************************
    // Stamp transient value
    //***********************************************************************
    ((OAApplicationModule)getApplicationModule()).getOADBTransaction().putTransientValue("lafInitPhase", "Y");

    // Rows are created in the order of the manager's list, one per LafStyle.
    for (int i=0; i<selectors.size(); i++)
    {
      LafStyle sel = (LafStyle)selectors.get(i);

      // Create VO record
      SelectorsVORowImpl row = (SelectorsVORowImpl) createRow();
      row.setWebBean(pWebBean);
      row.setStyle(sel.getName());
      row.setDescription(sel.getDescription());

      // Inherited selectors get Delete disabled and Reset enabled; selectors that are not
      // inherited get the "U" switcher values, Delete enabled and Reset disabled.
      if (sel.isInherited())
      {
        row.setDescSwitcher("Description1");
        row.setSelectorSwitcher("Selector");
        row.setResetFlag("N");
        row.setDeleteSwitcher("DeleteDisabled1");
        row.setResetSwitcher("ResetEnabled1");
      }
      else
      {
        row.setDescSwitcher("Description1U");
        row.setSelectorSwitcher("SelectorU");
        row.setResetFlag("N");
        row.setDeleteSwitcher("DeleteEnabled1");
        row.setResetSwitcher("ResetDisabled1");
      }

      // Both branches start the reset flag at N, and it is raised to Y only when the selector
      // already carries reset properties.
      if (sel.isResetProperties())
      {
        row.setResetFlag("Y");
      }

      row.setDetailFlag("N");
      // The selector row is inserted before its children are built, so the child row set below
      // belongs to a row that is already in the view object.
      insertRow(row);

      // Create Properties
      ArrayList props = sel.getProperties();
      if (props != null)
      {
        // Any rows already in the child row set are removed first so that rebuilding does not
        // leave stale or doubled properties.
        RowSet tmpProps = (RowSet)row.getPropertiesVO1();
        // Now remove existing rows
        tmpProps.reset();
        while(tmpProps.hasNext())
        {
          Row overrId = tmpProps.next();
          overrId.remove();
        }

        for (int j=0; j<props.size(); j++)
        {
          PropertiesVORowImpl prowUpdate = (PropertiesVORowImpl)tmpProps.createRow();

          // Each property row takes a fresh key from the FND_LAF_SEQ sequence, which costs one
          // sequence call per property.
          prowUpdate.setRowKey(((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getSequenceValue("FND_LAF_SEQ"));

          prowUpdate.setStyle(row.getStyle());
          prowUpdate.setPropertyTypeSwitcher("PropertyType1");

          LafProperty prow = (LafProperty)props.get(j);

          String pType = prow.getType();
          prowUpdate.setType(pType);

          // The display text comes from the STYLE_PROPERTY_TYPE lookup, keyed by the property's
          // type code.
          AppsContext ctx = ((OADBTransactionImpl)((OAApplicationModule)getApplicationModule()).getOADBTransaction()).getAppsContext();
          Lookups lkp = new Lookups(ctx);
          LookupObject obj = lkp.getLookupObject("STYLE_PROPERTY_TYPE",pType);
          if (obj != null)
          {
            prowUpdate.setDisplay(obj.getMeaning());
          }
          else
          {
            // "includeStyleSelector" has no lookup entry of its own and borrows the meaning of
            // INCLUDE_STYLE; any other type without an entry shows its raw code.
            if (pType.equals("includeStyleSelector"))
            {
              prowUpdate.setDisplay(lkp.getLookupObject("STYLE_PROPERTY_TYPE","INCLUDE_STYLE").getMeaning());
            }
            else
            {
              prowUpdate.setDisplay(pType);
            }
          }

          // The type decides which group of attributes is copied and which region switchers are
          // set; a type outside these five strings gets none of them.
          if ("PROPERTY".equals(pType))
          {
            prowUpdate.setPropName(prow.getPropName());
            prowUpdate.setPropValue(prow.getPropValue());
            prowUpdate.setPropValueNew(prow.getPropNewValue());
            prowUpdate.setPropSwitcher("PropRN1");
            prowUpdate.setPropNewSwitcher("PropNewRN1");
          }
          else if ("INCLUDE_STYLE".equals(pType) || "includeStyleSelector".equals(pType))
          {
            prowUpdate.setIncStyleType(prow.isIncStyleTypeSelector());
            prowUpdate.setIncStyleName(prow.getIncStyleName());
            prowUpdate.setIncStyleNameNew(prow.getNewIncStyleName());
            prowUpdate.setPropSwitcher("IncStyleRN1");
            prowUpdate.setPropNewSwitcher("IncStyleNoValuesRN1");
          }
          else if ("includeProperty".equals(pType) || "includePropertySelector".equals(pType))
          {
            prowUpdate.setIncPropStyleType(prow.isIncPropStyleTypeSelector());
            prowUpdate.setIncPropStyleName(prow.getIncPropStyleName());
            prowUpdate.setIncPropName(prow.getPropName());
            prowUpdate.setIncPropLocalPropName(prow.getPropLocalPropName());
            prowUpdate.setPropSwitcher("IncPropRN1");
            prowUpdate.setPropNewSwitcher("IncPropNewRN1");
          }

          // Inherited properties cannot be deleted, so their delete switcher is the disabled one.
          if (prow.isInherited())
          {
            prowUpdate.setDeleteSwitcher("DeletePropDisabled1");
          }
          else
          {
            prowUpdate.setDeleteSwitcher("DeletePropEnabled1");
          }
          tmpProps.insertRow(prowUpdate);
        }
      }
    }

    //***********************************************************************
    // Remove transient value now that init phase is done
    //***********************************************************************
    ((OAApplicationModule)getApplicationModule()).getOADBTransaction().removeTransientValue("lafInitPhase");
  }

  /*
   * Override for VO init
   */
  public Row createRow()
  {
    // Rows created outside initQuery also get DetailFlag N and the switcher values for selectors
    // that are not inherited; initQuery overwrites these for inherited selectors.
    SelectorsVORowImpl row = (SelectorsVORowImpl) super.createRow();
    row.setDetailFlag("N");
    row.setSelectorSwitcher("SelectorU");
    row.setDescSwitcher("Description1U");
    return row;
  }

  /*
   * This method pushes the VO info into the cached LAF style sheet manager
   */
  public void pushSelectors(String pWebBean)
  {
    // The count is read once, and the loop bound shrinks when a selector row is removed further
    // down.
    int fetchedRowCount= getFetchedRowCount();

    LafStyleSheetManager lafMgr = (LafStyleSheetManager)((OAApplicationModule)getApplicationModule()).getOADBTransaction().getTransientValue("cachedLafMgr");

    if ( (fetchedRowCount > 0) && (lafMgr != null) )
    {
      SelectorsVORowImpl tmpselRowUpdate;
      PropertiesVORowImpl tmppropRowUpdate;
      // A separate named iterator whose range covers every fetched row lets getRowAtRangeIndex
      // reach each row by position without moving the default iterator.
      RowSetIterator selIter=createRowSetIterator("updateIter");
      selIter.setRangeStart(0);
      selIter.setRangeSize(fetchedRowCount);


      // Loop through rows of VO
      for (int i=0; i<fetchedRowCount; i++)
      {
        // Each row of selectors VO corresponds to a Style Selector
        tmpselRowUpdate = (SelectorsVORowImpl) selIter.getRowAtRangeIndex(i);

        // Rows with a null or empty style name are skipped and never pushed to the manager.
        if ( (tmpselRowUpdate != null) && (tmpselRowUpdate.getStyle() != null) && (! "".equals(tmpselRowUpdate.getStyle())) )
        {

          // Children Properties of the rows of the Selectors VO
          RowSet tmpproprs = (RowSet) tmpselRowUpdate.getPropertiesVO1();
          // Child properties are visited with the same full-range iterator technique, sized to the
          // child row set's fetched count.
          int fetchedRowCountPropertyRS = tmpproprs.getFetchedRowCount();
          RowSetIterator propIter=tmpproprs.createRowSetIterator("updatePropsIter");
          propIter.setRangeStart(0);
          propIter.setRangeSize(fetchedRowCountPropertyRS);

          // Check if this selector exists in the lafDoc or not
          LafStyle sel = lafMgr.getSelector(tmpselRowUpdate.getWebBean(),tmpselRowUpdate.getStyle());

          // A selector the manager does not know becomes a new one, and the style sheet is marked
          // as modified.
          if (sel == null)
          {
            //*******************************************************
            // Selector does not exist in lafDoc. Add a new one
            //*******************************************************
            // Mark lafDoc as being modified
            LafIOUtils.setLafModified(Boolean.TRUE);

            LafStyle lafSel = lafMgr.addSelector(pWebBean, tmpselRowUpdate.getStyle(),tmpselRowUpdate.getDescription());
            lafSel.setDescription(tmpselRowUpdate.getDescription());

            // Loop through rows of Properties child VO
            for (int j=0; j<fetchedRowCountPropertyRS; j++)
            {
              // Each row of properties VO corresponds to a Property
              tmppropRowUpdate = (PropertiesVORowImpl) propIter.getRowAtRangeIndex(j);

              if (tmppropRowUpdate != null)
              {
                // A property row marked Delete is removed from the view object and never added.
                // Removing it shifts the later rows down by one. With 3 rows and index 1 removed,
                // the old index 2 moves to 1, so j-- rereads index 1 and the bound falls to 2.
                if ( (tmppropRowUpdate.getDelete() != null) && (tmppropRowUpdate.getDelete().booleanValue() == true) )
                {
                  // Remove the delete row
                  tmppropRowUpdate.remove();
                  j--;
                  fetchedRowCountPropertyRS--;
                }
                else // add the property
                {
                  LafProperty prop = null;
                  // Only PROPERTY and INCLUDE_STYLE rows build a LafProperty here; the include
                  // style form uses the new include style name together with true.
                  if ( (tmppropRowUpdate.getType()).equals("PROPERTY") )
                  {
                    prop = new LafProperty(tmppropRowUpdate.getPropName(), tmppropRowUpdate.getPropValueNew());
                  }
                  else if ( (tmppropRowUpdate.getType()).equals("INCLUDE_STYLE") )
                  {
                    prop = new LafProperty(tmppropRowUpdate.getIncStyleNameNew(), true);
                  }

                  lafSel.addProperty(prop);
                }
              }
            }
          }
          else
          {
            //**************************************
            // Selector exists in LAF: Update
            //**************************************
            // Set Description
            sel.setDescription(tmpselRowUpdate.getDescription());

            // The row's reset flag is copied into the selector both ways, so a Y turned back to N
            // clears the selector's reset setting.
            if ("Y".equals(tmpselRowUpdate.getResetFlag()))
            {
              sel.setResetProperties(true);
            }
            else
            {
              sel.setResetProperties(false);
            }

            // Loop through rows of Properties child VO
            for (int j=0; j<fetchedRowCountPropertyRS; j++)
            {
              // Each row of properties VO corresponds to a Property
              tmppropRowUpdate = (PropertiesVORowImpl) propIter.getRowAtRangeIndex(j);

              // Only rows whose modified flag is Y are pushed, so a Delete mark on a row that is
              // not also flagged modified has no effect here.
              if ( (tmppropRowUpdate != null) && ( "Y".equals(tmppropRowUpdate.getModifiedFlag()) ) )
              {
                // Check property type
                String type = tmppropRowUpdate.getType();

                // See if row needs to be deleted
                boolean needDelete = false;
                if ( (tmppropRowUpdate.getDelete() != null) && (tmppropRowUpdate.getDelete().booleanValue() == true) )
                {
                  needDelete = true;
                }
                // 1. PROPERTY
                if ("PROPERTY".equals(type))
                {
                  if (needDelete == true)
                  {
                    // Removal is keyed by the current property name, while an update sends the new
                    // value. The same index and bound adjustment as above keeps the loop aligned
                    // after the row is removed.
                    sel.removeProperty(tmppropRowUpdate.getPropName());
                    tmppropRowUpdate.remove();
                    j--;
                    fetchedRowCountPropertyRS--;
                  }
                  else
                  {
                    sel.updateProperty(type,tmppropRowUpdate.getPropName(),
                                       tmppropRowUpdate.getPropValueNew());

                  }
                }
                // 2. includes style
                else if ("INCLUDE_STYLE".equals(type) || "includeStyleSelector".equals(type))
                {
                  if (needDelete == true)
                  {
                    // Include style properties are removed by their include style name.
                    sel.removeProperty(tmppropRowUpdate.getIncStyleName());
                    tmppropRowUpdate.remove();
                    j--;
                    fetchedRowCountPropertyRS--;
                  }
                  else
                  {
                    // The update passes the current include style name together with the new one
                    // so that the manager can locate the entry and replace it.
                    sel.updateProperty(type, tmppropRowUpdate.getIncStyleType(),
                                       tmppropRowUpdate.getIncStyleName(),
                                       tmppropRowUpdate.getIncStyleNameNew());
                  }
                }
                // 3. includeProperty
                else if ("includeProperty".equals(type) || "includePropertySelector".equals(type))
                {
                  if (needDelete == true)
                  {
                    // Included properties are removed by the included property name.
                    sel.removeProperty(tmppropRowUpdate.getIncPropName());
                    tmppropRowUpdate.remove();
                    j--;
                    fetchedRowCountPropertyRS--;
                  }
                  else
                  {
                    // The update passes the current and new values of both the included property
                    // name and its local name.
                    sel.updateProperty(type,tmppropRowUpdate.getIncPropStyleType(),
                                       tmppropRowUpdate.getIncPropStyleName(),
                                       tmppropRowUpdate.getIncPropName(),
                                       tmppropRowUpdate.getIncPropNameNew(),
                                       tmppropRowUpdate.getIncPropLocalPropName(),
                                       tmppropRowUpdate.getIncPropLocalPropNameNew());

                  }
                }
              }
            } // properties loop

            // The property iterator is closed before the selector row itself might be removed.
            propIter.closeRowSetIterator();

            // Handle Deletion of Selector
            if (tmpselRowUpdate.getDelete())
            {
              // The selector is removed only after its properties are processed; i-- and the lower
              // bound keep the outer loop on the row that moves into the freed position.
              lafMgr.removeStyle(tmpselRowUpdate.getWebBean(),sel, "Selector");
              tmpselRowUpdate.remove();
              i--;
              fetchedRowCount--;
              LafIOUtils.setLafModified(Boolean.TRUE);
            }
          }
        } // is selector row non-null check
      } // selectors loop
      // Closes the named selector iterator created at the start of this method.
      selIter.closeRowSetIterator();
    }
 }

  /**
   * Removes the inherited properties of one selector, both from the manager and from the row's
   * child row set, but only when a manager is cached, the selector exists there and the row's
   * reset flag is Y.
   */
  public void clearProperties(SelectorsVORowImpl selectorRow)
  {
     LafStyleSheetManager lafMgr = (LafStyleSheetManager)((OAApplicationModule)getApplicationModule()).getOADBTransaction().getTransientValue("cachedLafMgr");
     if (lafMgr == null)
       return;

     SelectorsVORowImpl selRow    = selectorRow;

     LafStyle sel = lafMgr.getSelector(selRow.getWebBean(),selRow.getStyle());

     if (sel == null)
       return;

    if ("Y".equals(selRow.getResetFlag()))
    {
       PropertiesVORowImpl propRow = null;

       RowSet tmpCompProperties = (RowSet) selRow.getPropertiesVO1();
       int fetchedRowCountProperties = tmpCompProperties.getFetchedRowCount();

       RowSetIterator rsIterator=tmpCompProperties.createRowSetIterator("updatePropsIter");
       rsIterator.setRangeStart(0);
       rsIterator.setRangeSize(fetchedRowCountProperties);
       // The walk goes from the last row to the first, so removing a row only shifts rows that
       // were already visited. With 3 rows, j runs 2, 1, 0, and removing index 1 moves only the
       // old index 2, which has already been handled.
       for (int j=fetchedRowCountProperties-1; j>=0; j--)
       {
         propRow = (PropertiesVORowImpl) rsIterator.getRowAtRangeIndex(j);
         // PROPERTY rows are matched by property name; every other type is matched by its include
         // style name.
         if ("PROPERTY".equals(propRow.getType()))
         {
           if (sel.getInherited(propRow.getPropName()))
           {
             sel.removeProperty(propRow.getPropName());
             propRow.remove();
           }
         }
         else
         {
           if (sel.getInherited(propRow.getIncStyleName()))
           {
             sel.removeProperty(propRow.getIncStyleName());
             propRow.remove();
           }
         }
       }
       rsIterator.closeRowSetIterator();
    }
  }
}
