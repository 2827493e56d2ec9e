package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 *  This class specifies the source of values for populating the Poplist Component on the 
 *  Edit Property Value Page of Rich Property Personalization Page.
 *  When the initial value is blank, the picklist holds the given set of values
 *  followed by a blank row; "SPEL" and "Inherit" entries are left out.
 */
public class RichPerzPropertiesPoplistBoundValue implements OABoundValue {

  private OAMessageChoiceBean picklist;
  private String[][] propertyValues;
  private String picklistInitialValue;
  public static final String RCS_ID = "$Header: RichPerzPropertiesPoplistBoundValue.java 120.0.12020000.1 2016/02/29 05:53:08 spunam noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

      
  /**
   * This Constructor initializes the picklist object
   * @param
   * picklist - the poplist bean the values are bound to
   * propertyValues - pairs of label and value for the poplist
   * picklistInitialValue - the value selected initially; the values are only
   * kept when this is blank
   */
  public RichPerzPropertiesPoplistBoundValue(OAMessageChoiceBean picklist,String[][] propertyValues, String picklistInitialValue) 
  {
    this.picklist = picklist;
    this.picklistInitialValue=picklistInitialValue;
    // The initial value must not be null. Only a blank initial value keeps the values; otherwise
    // propertyValues stays null and getValue builds no data set.
    if (picklistInitialValue.equals("")){
    // One extra row is kept for a trailing blank entry. For example, 3 label/value pairs become 4
    // rows, and the last is ("", "").
    this.propertyValues = new String[propertyValues.length+1][2];
    
    int i=0;
    for(i=0;i<propertyValues.length;i++){
    
      this.propertyValues[i][0]=propertyValues[i][0];
      this.propertyValues[i][1]=propertyValues[i][1];
    }
    // After the loop, i equals propertyValues.length, which is the spare last slot. It gets the
    // blank label and the blank value.
    this.propertyValues[i][0]="";
    this.propertyValues[i][1]="";
    }
  }

  /**
   * This method will be called by Poplist whenever it is rendered.
   * This method creates a picklist ArrayDataSet object containing rows with picklist Label and picklist Value.
   * These rows of ArrayDataSet are created from the array of values that are fed to Poplist
   * @param
   * context - This method recieves as argument RenderingContext
   * @return
   * picklistDataSet - picklist DataObject is returned as a return argument , the data contained in this object  
   * will be having picklist Label and picklist Value mapped to the poplist's display and value attributes
   */
  public Object getValue(RenderingContext context)
  {
    // Stays null when there is no context or picklist, when either list attribute name is blank,
    // or when no values are held.
    ArrayDataSet      picklistDataSet = null;
    if(context != null && picklist!=null)
    {
      String picklistDisplayCol = picklist.getListDisplayAttribute(); 
      String picklistValueCol = picklist.getListValueAttribute();
      // Both attribute names are needed as the keys of every row map. Without them no rows are
      // built.
      if(picklistDisplayCol != null && !picklistDisplayCol.equals("") &&
          picklistValueCol != null && !picklistValueCol.equals(""))
      {
        int rowCount = 0; 
        if (propertyValues != null && propertyValues.length != 0) 
        {
          // Now create the picklist  ArrayDataSet Object to return........
          rowCount=propertyValues.length;
          
          // Rows labelled "SPEL" or "Inherit" are not counted, so the array holds exactly the kept
          // rows. For example, 4 rows with one "SPEL" give 3. This test must match the filter
          // below, or rows are left null or the index runs past the end.
          for (int m=0;m<propertyValues.length;m++){
          if ((propertyValues[m][0].equals("SPEL"))||(propertyValues[m][0].equals("Inherit"))){rowCount--;}
          }
          
          DataObject rows[] = new DataObject[rowCount];
          int l=0;        
          for (int i=0; i < propertyValues.length; i++){          
            if ((!propertyValues[i][0].equals("SPEL"))&&(!propertyValues[i][0].equals("Inherit"))){
              ArrayMap newRow = new ArrayMap(2); 
            newRow.put(picklistDisplayCol,propertyValues[i][0]);
            newRow.put(picklistValueCol,propertyValues[i][1]);
            // l counts only the kept rows, so the rows array is packed with no gaps.
            rows[l] = new DictionaryData(newRow);
            l++;
            }
          }
          picklistDataSet = new ArrayDataSet(rows);
        }
      }
    }
    // This runs on every render, also when no data set was built, so the initial value is selected
    // again each time.
    picklist.setSelectedValue(picklistInitialValue);
    return picklistDataSet;
  }

}
