package oracle.apps.fnd.oam.pat.util;

import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Display helpers. On bad input each method returns "" or a placeholder instead of throwing.
 */
public class PatDataDisplay {
     public static final String RCS_ID = "$Header: PatDataDisplay.java 120.3 2005/10/24 01:57:22 msmith noship $";
       public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

         /****************************************************************************************
		  * Function : patNumberConvertToDate
		  * Description :  converts a number to long and passes the value to Date class to format
		                   it with the java date mask followed by HH:mm:ss
		  *****************************************************************************************/


      public static String   patNumberConvertToDate(String startTime)
	  {

	     // startTime is epoch milliseconds. A null or non-numeric value makes the Long constructor
	     // throw NumberFormatException, and the method then returns "".
	     try
			  {
				 Long strToLong = new Long (startTime);

					if (strToLong == null)
					{
					   return "";
					 }

					 String javaDateMask = PatUtil.getJavaDateMask();
					 // The time is appended to the date mask, so the output is the date followed
					 // by a 24-hour time in the default time zone.
					 String javaDateMaskWithTime = javaDateMask+" HH:mm:ss";

					 Date d = new Date(strToLong.longValue());
					 // SimpleDateFormat holds mutable state, so each call builds its own rather
					 // than sharing one across threads.
					 SimpleDateFormat formatter = new SimpleDateFormat(javaDateMaskWithTime);
					 return formatter.format(d);
					}
					catch(Exception ex)
					 {
						return "";
					  }


		 }  //end of method



       /****************************************************************************************
       * Function : patNumberConvertToSec
       * Description :  converts a number of seconds to double and formats
                        it as hrs. min. sec.
       *****************************************************************************************/
         public static String   patNumberConvertToSec(String inputstring)
        {
            try
            {
            if (inputstring == null)
            {
             return "";
            }

            Double strToDouble = new Double (inputstring);

             if (strToDouble == null)
            {
               return "";
             }

	    double converToSec = strToDouble.doubleValue();

            StringBuffer dateDisp = new StringBuffer();

            // Input is seconds. Example: "3725.5" gives mins 62, hours 1, sec 5.5, then mins 2, so
            // the output is "1 hrs. 2 min. 5.5 sec. " with a trailing space.
            double time = strToDouble.doubleValue();
	    // The cast applies to time before the division, so fractional seconds are dropped from the
	    // minute count but kept in sec.
	    long mins = (long)time/60;
            long hours = mins/60;
            double sec = converToSec % 60;
            mins = mins % 60;

            // Zero hours or minutes are left out. Seconds are always printed, so "45" gives "45
            // sec. ".
            if (hours != 0)
            {
              dateDisp = dateDisp.append(hours).append(" hrs. ");
            }

              if( mins != 0)
            {
             dateDisp = dateDisp.append(mins).append(" min. ");
            }
              // Seconds are rounded to at most two decimals, using the default locale's decimal
              // separator.
              NumberFormat nf = NumberFormat.getNumberInstance();
              nf.setMaximumFractionDigits(2);// Added to remove the extra zero's
              nf.setMinimumFractionDigits(0);// Added to remove the extra zero's
              dateDisp = dateDisp.append(nf.format(sec)).append(" sec. ");
            return new String(dateDisp);
            }
            catch(Exception ex)
            {
	      return "";
            }
        }
       /*****************************************************************************************
		* Description : This method takes two string as input  starttime and finishtime . this method
		                converts two numbers into long for
		                calculating the difference between those two values
		  ******************************************************************************************/

     public static String   patNumberConvertToDuration(String starttime,String finishtime)
	  {
		   try
		   {
                           // Both values are epoch milliseconds. Example: start "0" and finish
                           // "3723000" give 3723000 ms, which is 62 minutes, so h is 1, minu is 2
                           // and sec is 3, giving "1 hrs. 2 min. 3 sec. ".
                           if (starttime == null || finishtime == null)
                           {
                              return "";
                           }

			   Long sTime = new Long (starttime);
			   Long fTime = new Long (finishtime);

			   Date d = new Date(sTime.longValue());

			   Date d1 = new Date();

			   d1.setTime(fTime.longValue());

			   long dfmsec = d1.getTime() - d.getTime();

			   long minu = (dfmsec/(60 * 1000));
			   long h = (minu)/60;
			   double sec = (dfmsec/1000.0) %60;

			   minu = minu%60;

			  StringBuffer timebuffer = new StringBuffer();

			  if(h != 0)
			  {
			    timebuffer =timebuffer.append(h).append(" hrs. ");
			  }

			  if(minu != 0)
			  {
			    timebuffer = timebuffer.append(minu).append(" min. ");
			  }

			  NumberFormat nf = NumberFormat.getNumberInstance();
			  // With no fraction digits the seconds are rounded to a whole number. NumberFormat
			  // rounds half to even, so 2.5 shows as "2".
			  nf.setMaximumFractionDigits(0);// Added to remove the extra zero's
			  nf.setMinimumFractionDigits(0);// Added to remove the extra zero's
			  timebuffer = timebuffer.append(nf.format(sec)).append(" sec. ");
                          String time = new String (timebuffer);

			  return time;
		  }
		  catch(Exception ex)
		  {
			   return "";
		   }

	 } //end of method


	 /****************************************************************************************
             * Function : patNumberConvertToHHMMSS
             * Description :  converts a number to long and passes the value to Date class to format
                               it into HH:mm:ss

	    *****************************************************************************************
	       */

public static String   patNumberConvertToHHMMSS(String startTime)
	  {
	     try
			  {
				 Long strToLong = new Long (startTime);

					if (strToLong == null)
					{
					   return "";
					 }

					 // Formats a time of day in the default time zone, not an elapsed duration.
					 // "3600000" shows "01:00:00" only when that zone is UTC.
					 String javaDateMaskWithTime = "HH:mm:ss";
					 Date d1 = new Date(strToLong.longValue());
					 SimpleDateFormat formatter = new SimpleDateFormat(javaDateMaskWithTime);
					 return formatter.format(d1);
					}
					catch(Exception ex)
					 {
						return "";
					  }


		 }  //end of method

/**********************************************************************************************
	* Function : patNullToNA
	* Description : replaces a null or empty value with [N/A]
        ***********************************************************************************************
	*/
		 public static String patNullToNA(String inputstring)
		 {
			 try{
			 // Both null and "" map to "[N/A]". Any other value, including blanks, is returned
			 // unchanged.
			 if (inputstring == null)
			 {
			   inputstring = "[N/A]";
			 }
                         else if ("".equals(inputstring))
                         {
                           inputstring = "[N/A]";
                         }

			 }
			 catch (Exception ex)
			 {
				inputstring = "[N/A]";
			 }
			 return inputstring;
           }


	   /*******************************************************************************************
		* Function      : patNullToAnonymous
		* Description   : patNullToAnonymous function checks whether the input string is null or empty. if yes, then returns
		                  [ANONYMOUS] or else returns the value back as it is.
	*/

		 public static String patNullToAnonymous(String inputstring)
		 {
			 try{
			 // Both null and "" map to "[ANONYMOUS]". Any other value is returned unchanged.
			 if (inputstring == null)
			{
			   inputstring = "[ANONYMOUS]";

			 }
                         else if ("".equals(inputstring))
                         {
                           inputstring = "[ANONYMOUS]";
                         }

			 }
			 catch (Exception ex)
			 {
			 	inputstring = "[ANONYMOUS]";
                         }

			 return inputstring;
           }

           /*
	Function Name        : patStringManipulationFirst
	Description : returns substring before > from incoming inputstring
		eg.incoming : <DBI_LOAD_LATEST_PERIOD_ROLLUP> Completed
		return value : <DBI_LOAD_LATEST_PERIOD_ROLLUP
	 */

	public static String patStringManipulationFirst(String inputstring)
	{
		try
		{
			String toReturn = "";
			if (inputstring==null || "".equals(inputstring))
				return "";
			// Cuts at the first '>'. Input without '>' yields "", not the input.
			int end = inputstring.indexOf('>');
			if(end!=-1)
				toReturn = inputstring.substring(0,end);
			return toReturn;
		}
		catch(Exception ex)
              	{
			 return "";
                }
	}
	/*
	Function Name        : patStringManipulationLast
	Description : returns substring after < from incoming inputstring
		eg.incoming : <DBI_LOAD_LATEST_PERIOD_ROLLUP> Completed
		return value : DBI_LOAD_LATEST_PERIOD_ROLLUP> Completed
	 */
	public static String patStringManipulationLast(String inputstring)
	{
		try
		{
			String toReturn = "";
			if (inputstring==null || "".equals(inputstring))
				return "";
			// Starts after the first '<'. Input without '<' yields "".
			int start = inputstring.indexOf('<');
			if(start!=-1)
				toReturn = inputstring.substring(start+1,inputstring.length());
			return toReturn;
		}
		catch(Exception ex)
		{
			return "";
		}
	}

	/*****************************************************************************************
	  * Function : patNumberConvertToHrsMinSec
	  * Description :  converts a number of milliseconds to double and formats
			   it as hrs. min. sec.
	  *****************************************************************************************
	*/

		  public static String   patNumberConvertToHrsMinSec(String inputstring)
		  {
			try
			{
				  if (inputstring == null)
				 {
				   return "";
				 }

				 Double strToDouble = new Double (inputstring);

				 if (strToDouble == null)
				{
				  return "";
				}


				StringBuffer dateDisp = new StringBuffer();

				double time = strToDouble.doubleValue();
				// Input is milliseconds. Example: "3723500" gives mins 62, hours 1, sec 3.5, then
				// mins 2, so the output is "1 hrs. 2 min. 3.5 sec. ".
				long mins = (long)time/60000;
				long hours = mins/60;
				double sec = (time/1000) % (60);
				mins = mins%60;

				if (hours != 0)
				{
				dateDisp = dateDisp.append(hours).append(" hrs. ");
				}

				if( mins != 0)
				{
				dateDisp = dateDisp.append(mins).append(" min. ");
				}

				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMaximumFractionDigits(2);// Added to remove the extra zero's
				nf.setMinimumFractionDigits(0);// Added to remove the extra zero's
				dateDisp = dateDisp.append(nf.format(sec)).append(" sec. ");
				return new String (dateDisp);
			}
		  catch(Exception ex)
			   {
					return "";
			   }
		 }

               /*
	Function Name        : patStringManipulationLastDesc
	Description : returns substring after > from incoming inputstring
		eg.incoming : <DBI_LOAD_LATEST_PERIOD_ROLLUP> Completed
		return value :  Completed
	 */

				public static String patStringManipulationLastDesc(String inputstring)
				{
					try
					{
						String toReturn = "";
						int end = inputstring.indexOf('>');
						if (inputstring==null || "".equals(inputstring))
							return "";
						// Keeps the text after the first '>', so "<X> Completed" gives "
						// Completed" with its leading space. Input without '>' yields "".
						if(end!=-1)
							toReturn = inputstring.substring(end+1,inputstring.length());
						return toReturn;
					}
					catch(Exception ex)
					{
						return "";
					}
				}


				/*******************************************************************************************
					* Function      : patOracleDateToString
					* Description   : formats the timestamp with the java date mask followed by HH:mm:ss

			*/

				public static String   patOracleDateToString(Timestamp inputDate)
				{
    					try
						{
  							if (inputDate == null)
 							{
  									return "";
 							}

    						// Only whole milliseconds carry over from the Timestamp. The mask
    						// shows no fraction of a second anyway.
    						Date d = new Date(inputDate.getTime());
    						String javaDateMask = PatUtil.getJavaDateMask();
    						String javaDateMaskWithTime = javaDateMask+" HH:mm:ss";
    						SimpleDateFormat formatter = new SimpleDateFormat(javaDateMaskWithTime);
    					return formatter.format(d);
  						}
  						catch (Exception ex)
  						{
    						return "";
  						}
				}

} //end of class
