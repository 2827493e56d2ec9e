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

/**
 * This view maintains the list of named styles of a web bean, as held
 * by the cached laf manager, together with their properties.
 */
public class NamedStylesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NamedStylesVOImpl.java 120.22 2006/08/01 19:31:24 relmgr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

  /**
   * Fills this view object with the named styles of the given web bean
   * and their properties, taken from the cached laf manager.
   */
  public void initQuery(String selectListWebBean)
  {
    // The fetch size is set to 0 only while nothing has been fetched, so the framework does not
    // query. Rows are built in memory below.
    if (getFetchedRowCount() == 0)
    {
      setMaxFetchSize(0);
    }

    // Rows from an earlier call are dropped, so each call rebuilds the list instead of adding to
    // it. With no manager or no styles the view is left empty.
    clearCache();

    //Get the LafStyleSheetManager instance.
    LafStyleSheetManager laf =
      (LafStyleSheetManager)((OAApplicationModule)getApplicationModule()).
        getOADBTransaction().getTransientValue("cachedLafMgr");

    //Get the named styles directly from the laf manager.
    ArrayList namedStyles = null;
    // With no cached manager in the transaction there is nothing to list.
    if (laf == null)
    {
      return;
    }

    //Retrieve the array of parsed styles for the current style sheet.
    namedStyles = laf.getNamedStyles(selectListWebBean);

    //If there are no named styles, then simply return.
    if (namedStyles == null )
      return;


    //Mark the init phase while the rows of this VO and of the properties VO are created.
    ((OAApplicationModule)getApplicationModule()).getOADBTransaction().putTransientValue("lafInitPhase", "Y");

  // lafInitPhase stays "Y" from before this loop until every style row and property row has been
  // created.
  for (int nIndex = 0; nIndex < namedStyles.size(); ++nIndex)
    {

      LafStyle style = (LafStyle)(namedStyles.get(nIndex));

      //Create a new row and set the properties to be equal to the name and description.
      NamedStylesVORowImpl row = (NamedStylesVORowImpl)createRow();

      // Each row keeps its web bean, so pushNamedStyles and clearProperties can look the same
      // style up again in the manager.
      row.setWebBean(selectListWebBean);

      row.setStyle(style.getName());
      row.setDescription(style.getDescription());

      //Inherited styles get read-only fields.
      if (style.isInherited())
      {
        // An inherited style gets read-only regions, delete disabled and reset enabled. The other
        // branch is the exact reverse.
        row.setDescSwitcher("Description");
        row.setStyleSwitcher("Style");
        row.setResetFlag("N");
        row.setDeleteSwitcher("DeleteDisabled");
        row.setResetSwitcher("ResetEnabled");
      }
      //If the inherited attribute is set to false, then render updatable fields.
      else
      {
        row.setDescSwitcher("DescriptionU");
        row.setStyleSwitcher("StyleU");
        row.setResetFlag("N");
        row.setDeleteSwitcher("DeleteEnabled");
        row.setResetSwitcher("ResetDisabled");
      }

      // ResetFlag starts at "N" in both branches and becomes "Y" only when the style already
      // resets its properties. pushNamedStyles copies it back.
      if (style.isResetProperties())
      {
        row.setResetFlag("Y");
      }


      //Default the detail flag to No.
      row.setDetailFlag("N");

      //Insert the row
      insertRow(row);

      ArrayList properties = style.getProperties();

      //If the properties for the named style exist, then
      //create new PropertiesVORowImpl instances and add them to the
      //row's properties view object
      if ( properties != null)
      {
        // Properties go into the detail row set reached through the style row's view link
        // accessor. They belong only to that style.
        RowSet propertiesVO = (RowSet)row.getPropertiesVO();

	//Start each time by clearing the VO
	propertiesVO.reset();

	//First, reset the view object. For each row, fire remove.
	while (propertiesVO.hasNext())
	  ((Row)(propertiesVO.next())).remove();

        //Process Each CSSProperty and insert into the view object.
        for (int i = 0; i < properties.size(); i++ )
        {
          // Each property row gets a new FND_LAF_SEQ value as its key, which costs one sequence
          // call per property.
          PropertiesVORowImpl propRow = (PropertiesVORowImpl)(propertiesVO.createRow());
            propRow.setRowKey(((OAApplicationModuleImpl)getApplicationModule()).
                    getOADBTransaction().getSequenceValue("FND_LAF_SEQ")) ;
            propRow.setStyle(row.getStyle());
          propRow.setPropertyTypeSwitcher("PropertyType");
          LafProperty prop = (LafProperty)(properties.get(i));

          //If the property name is of the following values, then there is some special handling.
          String type = prop.getType();

          propRow.setType(type);

          // The context and Lookups are created again for every property.
          AppsContext appsCtx =
            ((OADBTransactionImpl)((OAApplicationModule)getApplicationModule())
                .getOADBTransaction()).getAppsContext();

        /**
        * Looks up the display meaning of the property type in the seeded lookups
        */

          Lookups lookups = new Lookups(appsCtx);
          // The display text is the seeded meaning of the type in STYLE_PROPERTY_TYPE.
          // includeStyleSelector borrows the INCLUDE_STYLE meaning, and any other unknown type
          // shows the raw type.
          LookupObject lku = lookups.getLookupObject("STYLE_PROPERTY_TYPE", type);

          if(lku != null)
            {
              propRow.setDisplay(lku.getMeaning());
            }
            else if(type.equals("includeStyleSelector"))
            {
              lku = lookups.getLookupObject("STYLE_PROPERTY_TYPE", "INCLUDE_STYLE");
              propRow.setDisplay(lku.getMeaning());
            }
            else
            {
                propRow.setDisplay(type);
            }

          // Each type fills its own group of attributes and chooses its regions through
          // PropSwitcher and PropNewSwitcher. Other types keep only the type, display and delete
          // switcher.
          if ("PROPERTY".equals(type))
          {
            String propValue = prop.getPropValue();
            propRow.setPropName(prop.getPropName());
            propRow.setPropValue(propValue);
            propRow.setPropValueNew(prop.getPropNewValue());
            propRow.setPropSwitcher("PropRN");
            propRow.setPropNewSwitcher("PropNewRN");
            // A value that starts with '#', such as "#336699", uses the colour region. A null or
            // empty value leaves PropValueSwitcher unset.
            if ( (propValue != null) && (!"".equals(propValue)) )
            {
              if ('#' == propValue.charAt(0))
                propRow.setPropValueSwitcher("PropColorValue");
              else
                propRow.setPropValueSwitcher("PropValue");
            }
          }
          else if ("INCLUDE_STYLE".equals(type) || "includeStyleSelector".equals(type))
          {
             propRow.setIncStyleType(prop.isIncStyleTypeSelector());
            propRow.setIncStyleName(prop.getIncStyleName());
            propRow.setIncStyleNameNew(prop.getNewIncStyleName());
            propRow.setPropSwitcher("IncStyleRN");
            propRow.setPropNewSwitcher("IncStyleNoValuesRN");
          }
          else if ("includeProperty".equals(type) || "includePropertySelector".equals(type))
          {
            propRow.setIncPropStyleType(prop.isIncPropStyleTypeSelector());
            propRow.setIncPropStyleName(prop.getIncPropStyleName());
            propRow.setIncPropName(prop.getPropName());
            propRow.setIncPropLocalPropName(prop.getPropLocalPropName());
            propRow.setPropSwitcher("IncPropRN");
            propRow.setPropNewSwitcher("IncPropNewRN");
          }

          // Inherited properties cannot be deleted from this view.
          if (prop.isInherited())
          {
            propRow.setDeleteSwitcher("DeletePropDisabled");
          }
          else
          {
            propRow.setDeleteSwitcher("DeletePropEnabled");
          }

          propertiesVO.insertRow(propRow);


        }
      }
    }

    ((OAApplicationModule)getApplicationModule()).getOADBTransaction().removeTransientValue("lafInitPhase");
  }


  //Over-ride createRow() and set the default flags and switchers
  public Row createRow()
  {
    // These are defaults for rows created outside initQuery. initQuery overwrites both switchers
    // for every style it loads.
    NamedStylesVORowImpl row1 = (NamedStylesVORowImpl)super.createRow();
    row1.setDetailFlag("N");
    row1.setStyleSwitcher("StyleU");
    row1.setDescSwitcher("DescriptionU");
    return row1;
  }


  /**
   * Pushes any changes made to named styles to the Laf Manager
   */
  public void pushNamedStyles(String selectListWebBean)
  {
    // Only the fetched rows are pushed. With no rows or no cached manager the call does nothing.
    int rowCount = getFetchedRowCount();

    //Hook-up with the stylesheet manager
    LafStyleSheetManager laf =
      (LafStyleSheetManager)((OAApplicationModule)getApplicationModule()).
                                        getOADBTransaction().getTransientValue("cachedLafMgr");

    if (rowCount > 0 && laf != null)
    {
      // A separate named iterator with range 0..rowCount-1 lets getRowAtRangeIndex reach every row
      // in one range.
      RowSetIterator rowIterator = (RowSetIterator)createRowSetIterator("updateIter");
      rowIterator.setRangeStart(0);
      rowIterator.setRangeSize(rowCount);

      for (int i = 0; i < rowCount; i++)
      {
        NamedStylesVORowImpl row = (NamedStylesVORowImpl)rowIterator.getRowAtRangeIndex(i);

        //If the style row is null, simply skip the style.
        if (row == null)
          continue;

        //If the name is null, skip
        if (row.getStyle() == null || "".equals(row.getStyle()) )
          continue;

        RowSet propertiesVO = (RowSet)row.getPropertiesVO();
        // The properties get the same treatment: one range that covers every fetched property row.
        int propertyCount = propertiesVO.getFetchedRowCount();
        RowSetIterator propertiesIter = (RowSetIterator)propertiesVO.createRowSetIterator("updatePropsIter");
        propertiesIter.setRangeStart(0);
        propertiesIter.setRangeSize(propertyCount);

        //Get the named style...
        LafStyle selectedStyle = (LafStyle )laf.getNamedStyle(
                                                row.getWebBean(), row.getStyle());

        //If the selectedStyle is null, create a new style and put it in the map..
        if (selectedStyle == null)
        {
          // A style the manager does not know is created under selectListWebBean, and the
          // stylesheet is marked modified.
          LafIOUtils.setLafModified(Boolean.TRUE);

          selectedStyle = laf.addNamedStyle(selectListWebBean, row.getStyle(), row.getDescription());

          selectedStyle.setDescription(row.getDescription());

           //Now, Add Each property
           for (int j = 0; j < propertyCount; j++)
           {
             PropertiesVORowImpl propRow =
               (PropertiesVORowImpl)propertiesIter.getRowAtRangeIndex(j);

              //If the property row is null, simply skip it.
              if (propRow == null)
                continue;

              //Since we're creating a style, the prop row must be skipped if it has been deleted.
              if ( (propRow.getDelete() != null) && (propRow.getDelete().booleanValue()) )
              {
                // Properties marked deleted on a new style are dropped from the view and never
                // reach the manager.
                propRow.remove();
                j--;
                propertyCount--;
                continue;
              }

             // Only PROPERTY and INCLUDE_STYLE rows are turned into LafProperty objects here. Both
             // use the new value, because a new style has no old value.
             LafProperty propObj = null;
             if (propRow.getType().equals("PROPERTY"))
               propObj = new LafProperty(propRow.getPropName(),
                                         propRow.getPropValueNew());
             else if(propRow.getType().equals("INCLUDE_STYLE"))

               propObj = new LafProperty(propRow.getIncStyleNameNew(), true);

             selectedStyle.addProperty(propObj);
           } /* end for */
        }
        else
        {
          //Copy the description and the reset flag to the existing style.
          selectedStyle.setDescription(row.getDescription());

          // Only "Y" turns reset on. Any other value, including null, turns it off.
          if ("Y".equals(row.getResetFlag()))
            selectedStyle.setResetProperties(true);
          else
            selectedStyle.setResetProperties(false);

          //Only the modified properties are pushed.
          for (int j = 0; j < propertyCount; j++)
          {
            PropertiesVORowImpl propRow =
              (PropertiesVORowImpl)propertiesIter.getRowAtRangeIndex(j);

             //Skip the row if it isn't modified.
             if (propRow == null || !"Y".equals( propRow.getModifiedFlag() ) )
               continue;

             String type = propRow.getType();

             // A null Delete counts as not deleted.
             boolean delete = false;
             if ( (propRow.getDelete() != null ) && (propRow.getDelete().booleanValue()) )
              delete = true;

            // Each type is updated with its own attribute group. A deletion removes the entry from
            // the style by name and then removes the row.
            if ("PROPERTY".equals(type))
            {
              if (!delete)
                selectedStyle.updateProperty(type, propRow.getPropName(), propRow.getPropValueNew());
              else
              {
                selectedStyle.removeProperty(propRow.getPropName());
                //Remove the selection.
                propRow.remove();
                j--;
                propertyCount--;
              }
             }
            else if ("INCLUDE_STYLE".equals(type) || "includeStyleSelector".equals(type))
            {
              if (!delete)
                selectedStyle.updateProperty(type, propRow.getIncStyleType(), propRow.getIncStyleName(), propRow.getIncStyleNameNew());
              else
              {
                selectedStyle.removeProperty(propRow.getIncStyleName());
                //Remove the selection.
                propRow.remove();
                j--;
                propertyCount--;
              }
            }
            else if ("includeProperty".equals(type) || "includePropertySelector".equals(type))
            {
              if (!delete)
              {
                selectedStyle.updateProperty(type, propRow.getIncPropStyleType(), propRow.getIncPropStyleName(), propRow.getIncPropName(), propRow.getIncPropNameNew(), propRow.getIncPropLocalPropName(), propRow.getIncPropLocalPropNameNew());
              }
              else
              {
                selectedStyle.removeProperty(propRow.getIncPropName());
                //Remove the selection.
                propRow.remove();
                j--;
                propertyCount--;
              }
            }
          }

          propertiesIter.closeRowSetIterator();

          //If the row has been deleted, remove from hashmap and broadcast to laf manager.
          if (row.getDelete() != null && row.getDelete().booleanValue())
          {
            // selectedStyle is the style being deleted
            laf.removeStyle(row.getWebBean(), selectedStyle, "NamedStyle" );

            //If the current style is deleted, update records accordingly
            row.remove();
            i--;
            rowCount--;
            // The stylesheet is marked modified here only when a whole existing style is deleted.
            LafIOUtils.setLafModified(Boolean.TRUE);
          }
        }
      }

      rowIterator.closeRowSetIterator();
    } /* if (rowCount > 0 ) */
  }

  /**
   * When ResetFlag is "Y", removes every property the style reports as inherited from both the
   * style and the view. Returns without action if there is no cached manager or the style is not
   * found.
   */
  public void clearProperties(NamedStylesVORowImpl row)
  {
    //Retrieve the attached style sheet manager
    LafStyleSheetManager laf =
      (LafStyleSheetManager)((OAApplicationModule)getApplicationModule()).
        getOADBTransaction().getTransientValue("cachedLafMgr");

    if (laf == null)
    {
      return;
    }

    LafStyle selectedStyle = (LafStyle)(laf.getNamedStyle(row.getWebBean(), row.getStyle()) );

    if (selectedStyle == null )
    {
      return;
    }

    //If the reset flag is set on the row, remove the properties
    //that have been inherited from both the style and the view.

    if ("Y".equals(row.getResetFlag()) )
    {

      RowSet propertiesVO = (RowSet)row.getPropertiesVO();
      int propCount = propertiesVO.getFetchedRowCount();

      RowSetIterator propertiesIter = propertiesVO.createRowSetIterator("updatePropsIter");
      propertiesIter.setRangeStart(0);
      propertiesIter.setRangeSize(propCount);

      //Iterate from bottom to top, since rows are removed on the way.
      for (int i = propCount - 1 ; i >= 0; i--)
      {
        PropertiesVORowImpl propRow = (PropertiesVORowImpl)propertiesIter.getRowAtRangeIndex(i);
         // A PROPERTY row is matched by PropName. Every other type is matched by IncStyleName.
         if ("PROPERTY".equals(propRow.getType()))
         {
          if (selectedStyle.getInherited(propRow.getPropName()))
          {
            //Remove from the view object and the style
            selectedStyle.removeProperty(propRow.getPropName());
            propRow.remove();
          }
        }
        else
        {
          if (selectedStyle.getInherited(propRow.getIncStyleName()))
          {
            selectedStyle.removeProperty(propRow.getIncStyleName());
            propRow.remove();
          }
        }
      }

      propertiesIter.closeRowSetIterator();
    }
  }
}
