package oracle.apps.fnd.framework.webui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDateField;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * handle the flex date field.  It subclass normal date field bean bound value and
 * add some specil code for the flex
 */

public class OADataBoundValueFlexDateField extends OADataBoundValueDateField
{
  //************************  Construction  ***************************
 
  public OADataBoundValueFlexDateField(OAWebBeanDateField wb) 
  {
    super(wb);
  }

  //************************ Public Methods ***************************

  public Object getValue(RenderingContext arg)
  {
    if (arg == null)
      return null;
    
    Segment segment = OADataBoundValueFlexHelper.getSegment(arg, mOAWebBean);
 
    if (segment != null)
    {
      OAPageContext oapagecontext  = getOAPageContext(arg);
      String dataKey = arg.transformName(
                           (String)mOAWebBean.getAttributeValue(NAME_ATTR));

      Object result    = null;
      String badFormat = null;


      if (dataKey != null)
      {
        DataObject dataObject = getSource(arg);
 
        // No need to reformat here in case of error.
        badFormat = 
          OADataBoundValueFlexHelper.getValueforKey(oapagecontext, 
                                           mOAWebBean,
                                           "___ERR",
                                           dataObject); 

        if (badFormat != null && !"".equals(badFormat))
        {
          return badFormat;
        }  
        else
        {
          result = oapagecontext.getParameter(dataKey);

          if (OADataBoundValueFlex.retainLovInput(oapagecontext, dataKey, segment, (OAWebBeanData)mOAWebBean) 
              && result != null)
          {
            return result;
          }
        }
      }

      int errorCount = segment.getErrorStack().getMessageCount();

      String displayValue = null;

      // If there is an error, show the segment's input value.
      if (errorCount > 0) 
      {
        displayValue = segment.getInputValue();
      } 

      // Without an error, or with an empty error input, the value is rebuilt from the segment.
      if (   displayValue == null 
          || displayValue.equals("") ) 
      {
        int flexDatatype = segment.getValueSet().getFormat();

          // date-time format: convert the canonical storage value from the
          // server to the user time zone
          if (5 == flexDatatype)
          {
            String timeZoneCode = null;
            OANLSServices nlsService = oapagecontext.getOANLSServices();

            // The storage value is canonical and in the server time zone, so it is shifted to the
            // user time zone before formatting.
            Date flexDate = 
              OANLSServices.canonicalToDate(
              segment.getValue().getStorage());
           
            timeZoneCode = nlsService.getUserTimeZoneCode(); 

            flexDate = 
              nlsService.convertTimezone(flexDate,
              nlsService.getServerTimeZoneCode(), timeZoneCode);

            displayValue = nlsService.dateTimeToString(flexDate);
        }
        else
        {
          displayValue = segment.getValue().getDisplay();

          // For a standard date (format 3) under a non-Gregorian user
          // calendar, reformat the display value for the user's calendar
          if (   3 == flexDatatype
              && "". equals(displayValue) == false)
          {
            // An empty display value is skipped because it could not be parsed with the user's
            // format.
            OANLSServices nlsService = oapagecontext.getOANLSServices();

            if (nlsService.getCalendarType(nlsService.getUserCalendar()) != 0)
            {
              displayValue = 
                nlsService.dateToString(
                  nlsService.stringToDate(displayValue, 
                  nlsService.getUserJavaDateFormat()));
            }
          }
        }
       }
       return displayValue;
    }
    else
    {
      // Segement was not found, return null
      return null;
    }
 }



 /**
  * Parse a flex date-time string of the form dd/MMM/yyyy HH:mm:ss, shift it
  * from the server to the user time zone and hand it to the superclass.
  * Strings that cannot be parsed are returned unchanged.
  */
 protected Object convertValue(RenderingContext rcontext, Object value)
 {
   // Values that are not strings go to the superclass unchanged. Strings that fail to parse are
   // returned directly and never reach the superclass.
   Object returnValue = null;

   if (   value != null  
       && value instanceof java.lang.String )
   {
     Date reformatDate = null;

     try
     {
       // Flex date-time strings look like 12/Sep/2002 10:11:12
       String originalDate = (String)value;
 
       // A new SimpleDateFormat per call, since instances are not thread-safe. The MMM field
       // depends on the default locale for month names. parse reads from the start of the string
       // and may ignore trailing text.
       java.text.DateFormat dateformat =
          new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");

       // Retrieve the date from the oracle input segment time string
       reformatDate = dateformat.parse(originalDate);

       OANLSServices nlsService = 
         getOAPageContext(rcontext).getOANLSServices();
  
       // Shift it from the server to the user time zone
       String timeZoneCode = nlsService.getUserTimeZoneCode();

       reformatDate = 
         nlsService.convertTimezone(reformatDate, 
           nlsService.getServerTimeZoneCode(), timeZoneCode);

       // The shifted date is formatted and then reparsed through the user date-time format before
       // the superclass sees it.
       returnValue = 
         nlsService.stringToDateTime(nlsService.dateTimeToString(reformatDate));
     }
     catch (ParseException e)
     {
       // no need to reformat
       return value;
     }
   }
   else
   {
     returnValue = value;
   }

   // Now submit the returnValue to the superClass for normal processing     
   return super.convertValue(rcontext,returnValue);
 }


 public static final String RCS_ID = "$Header: OADataBoundValueFlexDateField.java 120.8 2009/04/22 06:39:17 devtwo ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
		RCS_ID, "oracle.apps.fnd.framework.webui");
}
