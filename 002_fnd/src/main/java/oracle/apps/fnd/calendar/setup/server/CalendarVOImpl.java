/*
 * Converts between a list of Calendar objects and the rows of this view object. deserialize
 * empties the view object, then adds one row per calendar with era and deviation display flags and
 * a status drawn from validation and EBS support. serialize rebuilds a calendar list by looking up
 * each row's calendar name. The application module supplies translated names for rows and
 * messages.
 */
package oracle.apps.fnd.calendar.setup.server;

import java.util.ArrayList;

import oracle.apps.fnd.calendar.setup.webui.Calendar;
import oracle.apps.fnd.calendar.setup.webui.CalendarEra;
import oracle.apps.fnd.calendar.setup.webui.DeviationData;
import oracle.apps.fnd.calendar.setup.webui.ValidationException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class CalendarVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: CalendarVOImpl.java 120.0.12020000.2 2017/03/20 23:52:17 hmoreau noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public CalendarVOImpl()
  {
  }
  
  /**
   * initialize a view object with nothing 
   */
  public void initialize()
  {
    // The query is run and every fetched row is removed, so the view object starts empty; without
    // this, repeated deserialize calls would pile up rows.
    executeQuery();
    reset();
    while(hasNext()){
      next();
      removeCurrentRow();
    }
  }
  
  /**
   * deserialize a view object from an arraylist of calendar objects
   */
  public void deserialize(ArrayList calendarList)
  {
    initialize();

    // A null list leaves the view object empty rather than failing.
    if (calendarList == null)
      return;
   
    for (int i = 0; i < calendarList.size(); i++){
      Calendar eachCalendar = (Calendar)calendarList.get(i);
      ArrayList calendarEraArray = eachCalendar.getCalendarEra();
      ArrayList deviationArray = eachCalendar.getDeviation();
      
      CalendarVORowImpl row = (CalendarVORowImpl) createRow();
      
      row.setCalendarName(eachCalendar.getCalendar().getCalendarName());
      row.setTranslatedCalendarName(((ConfigAMImpl)this.getApplicationModule()).getTranslatedCalendarName(eachCalendar));
      // Starts true; a failed validation of any era, any deviation or the calendar itself sets it
      // false. It only affects the status of supported calendars.
      boolean canBeEnabled = true;
      if(calendarEraArray!=null && calendarEraArray.size()>0){
        row.setCalendarEra("caseEnableCalendarEra");
        // The loop stops at the first invalid era; the exception only clears canBeEnabled and
        // never reaches the caller.
        try{
          for(int j=0; j<calendarEraArray.size(); j++)
            ((CalendarEra)calendarEraArray.get(j)).validate();
        }catch(ValidationException e){
          canBeEnabled = false;
        }
      }else{
        row.setCalendarEra("caseDisableCalendarEra");
      }
      if(deviationArray!=null && deviationArray.size()>0){
        row.setDeviation("caseEnableDeviation");
        try{
          for(int j=0; j<deviationArray.size(); j++)
            ((DeviationData)deviationArray.get(j)).validate();
        }catch(ValidationException e){
          canBeEnabled = false;
        }
      }else{
        row.setDeviation("caseDisableDeviation");
      }
      
      // validate the data and save the result
      try
      {
        eachCalendar.validate();
      }
      catch (ValidationException e)
      {
        canBeEnabled = false;
      }
      
      MessageToken[] tokens = new MessageToken[1];
      tokens[0] = new MessageToken("CALENDAR", ((ConfigAMImpl)this.getApplicationModule()).getTranslatedCalendarName(eachCalendar));   
      // Supported and fully valid gives caseValidCalendar, supported with any failure gives
      // caseInvalidCalendar. Unsupported gives caseUnsupportedCalendar whatever the validation
      // result, and only that case sets StatusText.
      if (eachCalendar.getCalendar().isSupportedByEBS()){      
          if(canBeEnabled){
          // set status as caseValidCalendar
          row.setStatus("caseValidCalendar");
          }else{
          // set status as caseInvalidCalendar
          row.setStatus("caseInvalidCalendar");
         }
      }else{
              row.setStatus("caseUnsupportedCalendar");        
              row.setStatusText(((OADBTransaction)this.getDBTransaction()).getMessage("FND", "FND_DE_CALENDAR_NOT_SUPPORTED",tokens));
      }
        
      
      // insert the row
      insertRow(row);
      
      // set the row state to initialized
      row.setNewRowState(Row.STATUS_INITIALIZED);
    }
  }
  
  /**
   * serialize a view object to an arraylist of calendar objects
   */
  public ArrayList serialize()
  {
    // create an array list object
    ArrayList calendarList = new ArrayList();

    // reset cursor of row
    reset();
    while (hasNext())
    {
      CalendarVORowImpl row = (CalendarVORowImpl)this.next();

      // look up the calendar by its name
      Calendar eachCalendar = Calendar.getInstance(row.getCalendarName());
      // A row whose name resolves to no calendar is skipped silently.
      if (eachCalendar != null)
      {
        calendarList.add(eachCalendar);
      }
    }
    
    // An empty result is returned as null, not as an empty list, so callers must check for null.
    if (calendarList.size() > 0)
    	return calendarList;
    else
    	return null;
  }
}
