/*
 * Turns an array of view-object rows into generated Row objects, with one Attribute per metadata
 * entry for each row, in metadata order. Each value is typed and turned into text: dates and
 * timestamps become ISO 8601 UTC strings through convertToUTC, Number values go through
 * formattedNumber, and anything else uses toString. Metadata flags then add the parameter id,
 * highlight and render markers. The two convertToUTC overloads share the interface's formatter and
 * take turns on it. Input that is null or not a Row[] yields null.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.type;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.IDataToXMLConverter;
import oracle.jbo.Row;
import oracle.jbo.domain.Timestamp;
import oracle.sql.DATE;

public class DefaultVOToXMLConverter implements IDataToXMLConverter
{
  public static final String RCS_ID =
    "$Header: DefaultVOToXMLConverter.java 120.0.12020000.9 2016/05/13 07:22:31 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public DefaultVOToXMLConverter()
  {
    super();
  }

  /**
   * When data is a Row[], mds must be non-null, since its length drives the inner loop. An empty
   * rows array gives an empty Row[] rather than null.
   */
  public Object convert(Object data,
                        IServiceViewAttrsMD[] mds) throws Exception
  {
    Object obj = null;

    if (data != null)
    {
      if (data instanceof Row[])
      {
        Row[] rows = (Row[])data;
        List<oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row> output =
          new ArrayList<oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row>();

        // Iterate over vorows
        oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row vwrow =
          null;

        Object voAttrVal = null;
        Attribute myAttribute = null;
        
        for (int i = 0; i < rows.length; i++)
        {
          vwrow =
              new oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row();

          for (int j = 0; j < mds.length; j++)
          {              
            myAttribute = new Attribute();
            // The prompt becomes the displayed name, while the attribute name picks which column
            // is read from the row.
            myAttribute.setName(mds[j].getPrompt());
            voAttrVal = rows[i].getAttribute(mds[j].getAttrname());          
              
            String aType       = mds[j].getAttrtype();
            boolean isDate     = (voAttrVal instanceof java.sql.Date);
            boolean isOraDate  = (voAttrVal instanceof DATE); 
            
              
            // If the Attrtype is date or it's an instance of a Date or DATE object
            if ((aType != null && "Date".equalsIgnoreCase(aType)) || isOraDate || isDate)
            {
              // The Date branch is chosen by the declared type or by the runtime class. If the
              // type says Date but the value is neither java.sql.Date nor oracle.sql.DATE, neither
              // conversion runs and the value is set to null.
              myAttribute.setType("Date");
               String utcDate = null;
               if(isDate)
               {
                  java.sql.Date dateValue = (java.sql.Date)voAttrVal;
                  utcDate = convertToUTC(dateValue); 
               }
               if(isOraDate)
               {
                  oracle.sql.DATE dateValue = (oracle.sql.DATE)voAttrVal;
                  utcDate = convertToUTC(dateValue); 
               }
              myAttribute.setValue(utcDate);
            }
            else if (voAttrVal instanceof oracle.jbo.domain.Number)
            {
              // Only this branch copies the metadata type onto the attribute; the fallback branch
              // leaves the type unset.
              myAttribute.setType(mds[j].getAttrtype());
              oracle.jbo.domain.Number attributeVal = (oracle.jbo.domain.Number)voAttrVal;
                           
              if (attributeVal != null)
              { 
                String  strAttributeVal = formattedNumber(attributeVal);
                myAttribute.setValue(strAttributeVal);
              }
              else
              {
                  myAttribute.setValue(null);
              }
            }
            else if( voAttrVal instanceof Timestamp)
            {
                // oracle.jbo.domain.Timestamp is not a java.sql.Date, so it reaches this branch
                // unless the metadata type is Date. Its epoch milliseconds are wrapped and sent to
                // the same UTC formatter.
                myAttribute.setType("Timestamp");
               
                Timestamp timeStamp = (Timestamp)voAttrVal; // Date, without timezone
                java.sql.Date javaDate = new java.sql.Date(timeStamp.getTime());   // Convert to java.sql.Date
                myAttribute.setValue(convertToUTC(javaDate));
            }
            else 
           {  
             // Fallback for strings and all other classes. A null value stays null.
             if (voAttrVal != null)
              { 
                myAttribute.setValue(voAttrVal.toString());
              }
              else
              {
                myAttribute.setValue(null);
              }
            }   
            
            // Only parameter attributes, whose flag is 'Y' in any case, carry an id, and that id
            // is the column name.
            if ("Y".equalsIgnoreCase(mds[j].getParam()))
            {
              myAttribute.setId(mds[j].getAttrname());
              myAttribute.setParam("Y");                  
            }    
            // Render code 'H' marks the attribute highlighted and 'P' marks it not rendered. Any
            // other code leaves both unset.
            if("H".equalsIgnoreCase(mds[j].getRender()))
            {
                myAttribute.setHighlight("Y");
            }
            if("P".equalsIgnoreCase(mds[j].getRender()))
            {
                myAttribute.setRender("N");
            }
            vwrow.getAttribute().add(myAttribute);
          }
          output.add(vwrow);
        }

        obj =
            (oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row[])output.toArray(new oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row[0]);
      }
    }
    return obj;
  }
    
    /**
     * Converts the Timezone to UTC 
     * @param date java.util.Date
     * @returns String in UTC timeZone
     */
    public String convertToUTC(java.util.Date date)
    {
        if(date == null )
        {
         return null;   
        }
        // The zone is reset to UTC under the same lock that guards format, so the two overloads
        // never interleave on the shared formatter. Example: epoch millisecond 0 formats as
        // 1970-01-01T00:00:00.000Z.
        synchronized (IDataToXMLConverter.ISO8601DATEFORMAT)
        {
          IDataToXMLConverter.ISO8601DATEFORMAT.setTimeZone(IDataToXMLConverter.UTC_TIMEZONE);
          return IDataToXMLConverter.ISO8601DATEFORMAT.format(date);
        }
    }
    
    /**
     * Converts the Timezone to UTC 
     * @param date oracle.sql.date
     * @returns String in UTC timeZone
     */
    public String convertToUTC(DATE oDate)
    {
        if(oDate == null )
        {
            return null;
        }
        synchronized (IDataToXMLConverter.ISO8601DATEFORMAT)
        {
        // The oracle.sql.DATE is turned into epoch milliseconds through timestampValue inside the
        // lock, then formatted exactly as in the java.util.Date overload.
        IDataToXMLConverter.ISO8601DATEFORMAT.setTimeZone(IDataToXMLConverter.UTC_TIMEZONE);
        
        // Oracle.sql.Date to java.Sql.Date
        java.sql.Date date = new java.sql.Date(oDate.timestampValue().getTime());
        
        return IDataToXMLConverter.ISO8601DATEFORMAT.format(date);
        }
    }
    
     /**
      * Renders the number with US symbols: '.' as the decimal separator, no grouping, at least one
      * integer digit, and trailing fraction zeros dropped, rounding HALF_EVEN past the pattern's
      * last digit. The value passes through doubleValue, so digits beyond double precision are
      * lost. Examples: 1234.50 gives 1234.5, -0.25 gives -0.25, and 7 gives 7. A new DecimalFormat
      * is built on each call, so no formatter instance is shared between callers.
      */
     public String formattedNumber(oracle.jbo.domain.Number number)
  {
    String strNumber = null;
    if(number == null)
    {
        return null;
    }
    DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
    DecimalFormat df =
      new DecimalFormat("########0.####################################;-########0.####################################",
                        dfs);
   strNumber = df.format(number.doubleValue());
  
   return strNumber;
  }
}
