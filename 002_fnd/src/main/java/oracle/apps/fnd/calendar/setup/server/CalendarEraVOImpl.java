package oracle.apps.fnd.calendar.setup.server;

import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.calendar.setup.webui.Calendar;
import oracle.apps.fnd.calendar.setup.webui.CalendarEra;
import oracle.apps.fnd.calendar.setup.webui.ValidationException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * Holds the eras of one calendar. deserialize fills rows from a Calendar, and serialize turns rows
 * back into CalendarEra objects.
 */
public class CalendarEraVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: CalendarEraVOImpl.java 120.0.12020000.2 2017/03/20 23:49:57 hmoreau noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public CalendarEraVOImpl()
  {
  }
  
  /**
   * initialize a view object with nothing 
   */
  public void initialize()
  {
    // Runs the query and removes every fetched row, so the view object starts empty before rows
    // are added.
    executeQuery();
    reset();
    while(hasNext()){
      next();
      removeCurrentRow();
    }
  }
  
  /**
   * deserialize a view object from the calendarera array list of the calendar object
   */
  public void deserialize(Calendar cal)
  {
    // Rows are cleared first, so a null calendar or a null era list leaves the view object empty.
    initialize();
    
    if (cal == null)  return;
    ArrayList calendarEraList = cal.getCalendarEra();
    if (calendarEraList == null)  return;
    if (calendarEraList.size() > 0)
    {
      for (int i = 0; i < calendarEraList.size(); i++)
      {
        CalendarEra eachEra = (CalendarEra)calendarEraList.get(i);
        
        // create and initialize a new row
        CalendarEraVORowImpl row = (CalendarEraVORowImpl) createRow();
        
        // era full name
        row.setEraFullName(eachEra.getEraFullName());
        
        // era abbreviation name
        row.setEraAbbrName(eachEra.getEraAbbrName());
        
        // ruler full name
        row.setRulerFullName(eachEra.getRulerFullName());
        
        // ruler abbreviation name
        row.setRulerAbbrName(eachEra.getRulerAbbrName());
        
        // start date

        Date startDate = null;
        
        startDate = eachEra.getStartDate();
        if (startDate != null)
        {
          // Converts java.util.Date to the row's domain Date through java.sql.Date. A null date
          // leaves the attribute unset.
          row.setStartDate(new oracle.jbo.domain.Date(new java.sql.Date(startDate.getTime())));
        }
        
        // end date
        Date endDate = eachEra.getEndDate();
        if (endDate != null)
        {
          row.setEndDate(new oracle.jbo.domain.Date(new java.sql.Date(endDate.getTime())));
        }
        
        row.setSelected("N");
        
        // validate the data and save the result
        try
        {
          // An era that fails validation is still inserted, but with an invalid status and a
          // message.
          eachEra.validate();
          
          // set status as caseValidCalendarEra
          row.setStatus("caseValidCalendarEra");
        }
        catch (ValidationException e)
        {
          // set status as caseInvalidCalendarEra and status text
          row.setStatus("caseInvalidCalendarEra");
          MessageToken[] tokens = new MessageToken[1];
          tokens[0] = new MessageToken("CALENDAR", ((ConfigAMImpl)this.getApplicationModule()).getTranslatedCalendarName(cal));
          String msgTxt = ((OADBTransaction)this.getDBTransaction()).getMessage("FND",e.getErrorCode().getFndMessageId(),tokens);
          // When no message text exists for the error code, the exception's own message is shown
          // instead.
          if (msgTxt.startsWith("Message not found."))
          {
            msgTxt = e.getMessage();
          }
          row.setStatusText(msgTxt);
        }
        
        // insert the row
        insertRow(row);
        
        // set the row state to initialized
        row.setNewRowState(Row.STATUS_INITIALIZED);
      }
    }
  }
  
  /**
   * serialize a view object and return an array list representation
   */
  public ArrayList serialize()
  {
    ArrayList calendarEraList = new ArrayList();
    
    reset();
    while(hasNext())
    {
      CalendarEraVORowImpl row = (CalendarEraVORowImpl)this.next();
      
      if (row != null)
      {
        oracle.jbo.domain.Date startDate = row.getStartDate();
        oracle.jbo.domain.Date endDate = row.getEndDate();
      
        Date start = ( startDate == null ? null : new Date(startDate.dateValue().getTime()));
        Date end = ( endDate == null ? null : new Date(endDate.dateValue().getTime()));
        
      // create a CalendarEra object from the row values
        CalendarEra eachCalendarEra = null;
        try{
          // Rows that CalendarEra.getInstance rejects with IllegalArgumentException are left out
          // of the result.
          eachCalendarEra = CalendarEra.getInstance(row.getEraFullName(), row.getEraAbbrName(),row.getRulerFullName(), row.getRulerAbbrName(), start, end);
          // add the era to the arraylist
          calendarEraList.add(eachCalendarEra);
        }catch(IllegalArgumentException e){
          // no data to add to calendarEraList 
        }
      }
    }
    
    // No eras gives null, not an empty list, and deserialize treats null the same as no eras.
    if (calendarEraList.size() > 0)
    	return calendarEraList;
    else
    	return null;
  }
}
