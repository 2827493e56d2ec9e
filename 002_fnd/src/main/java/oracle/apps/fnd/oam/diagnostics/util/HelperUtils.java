package oracle.apps.fnd.oam.diagnostics.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.i18n.common.util.DateFormatMaskConverter;
import oracle.apps.fnd.i18n.common.util.LanguageMapper;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatterContext;
import oracle.apps.fnd.oam.diagnostics.dao.HelperDAO;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.ui.validate.DateValidater;

/**
 * This helper class can be used to define any helper methods that
 * can be used by other classes
 */


public class HelperUtils{

    public static final String RCS_ID="$Header: HelperUtils.java 120.30.12020000.3 2019/04/25 14:44:02 builder ship $";
    /**
     * An Oracle time mask, not a java.text pattern.
     */
    public static final String ORACLE_TIME_FORMAT="HH24:MI:SS";
	public static final String DEFAULT_DATE_FORMAT ="dd-MM-yyyy";
    /**
     * cleanErrorMessage strips this fragment and errEnd from messages.
     */
    private static final String errHead = "<li><span class=\"errorMessage\">";
	private static final String errEnd = "</span>";

    /**
     * Returns the index of the first element equal to key, or -1. Every element must be non-null,
     * and a null key matches nothing.
     */
    public static int getIndexOfString(String base[],String key) {

        int index=-1;
        for(int i=0;i < base.length;i++) {
            if (base[i].equals(key)) {
                index=i;
                break;
            }
        }

        return index;
    }

    /**
     * This method retrieves the value corresponding to the key from the resource bundle
     * @param key - to extract the value
     * @param msgParams - to be formatted in the value extracted from Resource Bundle
     * @return value - value correspondingto the Key
     */
    public static String getValueFromResourceBundle(BajaContext ctx,String key,Object[] msgParams){

        // Returns null when the bundle or key is missing. The bundle text is a MessageFormat
        // pattern, so {0} takes msgParams[0], and a single quote must be doubled to print.
        String value = null;

        try{
			String strBundle = "oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle";
            ResourceBundle resourceBoundle = ResourceBundle.getBundle(strBundle,ctx.getLocaleContext().getLocale());
            value = resourceBoundle.getString(key);
            MessageFormat messageFormat = new MessageFormat(value);
            value = messageFormat.format(msgParams);

        }
        catch(MissingResourceException ex){
            Logger.println(ex.getMessage(),3);
        }
        return value;
    }

    /**
     * This method retrieves the value corresponding to the key from the resource bundle
     * @param key to extract the value
     * @return value correspondingto the Key
     */
     public static String getValueFromResourceBundle(BajaContext ctx,String key){

         // Returns null, not an empty string, when the key is missing.
         String value = null;
         try{
             ResourceBundle resourceBoundle=null;
             // Without a context the bundle is looked up for the JVM default locale.
             if(ctx==null)
                  resourceBoundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle");
             else
                  resourceBoundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle",ctx.getLocaleContext().getLocale());
                  value = resourceBoundle.getString(key);
         }
         catch(MissingResourceException ex){
             Logger.println("Value not found for key : "+key,3);
        }
         return value;
    }
	
     /**
     * This method retrieves the value corresponding to the key from the resource bundle
     * @param key to extract the value
     * @return value correspondingto the Key
     */
    public static String getValueFromResourceBundle(AppsContext ctx,String key){

        String value = null;
        try{
            // The Locale built below carries a language only, no country.
            String strLanguage = LanguageMapper.getInstance().getJavaLanguage(10, ctx.getNLSLanguage());
            Locale locale=new Locale(strLanguage);
            ResourceBundle resourceBoundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle",locale);
            value = resourceBoundle.getString(key);
        }
        catch(MissingResourceException ex){
            Logger.println("Value not found for key : "+key,3);
       }
        return value;
   }
	
    
     public static String[] makeArrayFromShuttleValue(String value){
        
        // Null gives an empty array. Any other value must contain ';'. Everything after the last
        // ';' is dropped, and a value without one makes substring(0,-1) throw
        // StringIndexOutOfBoundsException.
        if(null == value)
			return new String[0];
			
		String strDelim = ";";
		StringTokenizer st ;
		String[] arrElements ;
		value = value.substring(0,value.lastIndexOf(strDelim));

        // StringTokenizer skips empty tokens, so "a;;b;" gives [a, b], and "a;b;c" also gives [a,
        // b].
        st = new StringTokenizer(value,strDelim);
        arrElements = new String[st.countTokens()];
	
		int i = 0;
	
		while (st.hasMoreElements()) {
			arrElements[i++] = st.nextElement().toString();
		}
		
		return arrElements;
	}

	/**
	 * Splits on '|' with no trailing cut. Empty tokens are skipped, and value must be non-null.
	 */
	public static String[] makeArrayForShuttle(String value){
        
		String strDelim = "|";
		StringTokenizer st = new StringTokenizer(value,strDelim);
        String[] arrElements = new String[st.countTokens()];

        int i = 0;
    
        while (st.hasMoreElements()) {
            arrElements[i++] = st.nextElement().toString();
        }
        return arrElements;
    }
    
   /**
    * This method creates the ArrayList from the ';' separated String
    *
    */ 
   public static ArrayList makeListFromShuttleValue(String valueString){
        
        // Null or empty gives an empty list. Otherwise text after the last ';' is dropped, and a
        // value without ';' throws.
        if(JavaUtil.isNullOrEmpty(valueString)){
            return new ArrayList();
        }
        String strDelim = ";";
        ArrayList valueList=null;
     
        valueString = valueString.substring(0,valueString.lastIndexOf(strDelim));
        StringTokenizer st = new StringTokenizer(valueString,strDelim);
        valueList= new ArrayList(st.countTokens());

        int i = 0;
    
        while (st.hasMoreElements()) {
            valueList.add(st.nextElement().toString());
        }
        
        return valueList;
    
    }// end of method
    
 /**
  * This method creates the String Array from the given ArrayList
  *
  */ 
  public static String[] makeArrayFromArrayList(ArrayList list){
         
        if(null == list || list.size() == 0)
            return new String[0];
     
     
        int i = 0;
        String[] valueArr=null;
        Iterator it=null;
        String str=null;

        valueArr = new String[list.size()];
        for(it=list.iterator();it.hasNext(); i++){
            // Every element must be a String, or the cast throws ClassCastException.
            str=(String)it.next();
            valueArr[i]=str;
            
        }
        
      return valueArr;  
     
  }
  // end of method

    public static ArrayList makeListFromArray(String valueArr[][]){
        
        // Collects column 1 of each row, so every row needs at least two entries. Example:
        // {{a,x},{b,y}} gives [x, y].
        if(null == valueArr )
            return new ArrayList();
            
        int len=valueArr.length;
        ArrayList valueList=null;
        
        int i = 0;
    
        valueList=new ArrayList(len);
        for(i=0; i<len;i++){
            valueList.add(valueArr[i][1]);
        }
        
        return valueList;
        
    }
    
    public static String getSensitivityForDisplay(String sensitivity){
        // Maps Low to "2", Medium to "1" and every other value, High included, to "0". This is the
        // reverse order of getSensitivityForApply. The match is case-sensitive, and sensitivity
        // must be non-null.
        String sensValue = "";
        if(sensitivity.equals("Low")){
            sensValue = "2";
        }
        else if(sensitivity.equals("Medium")){
            sensValue = "1";
        }
        else{
            sensValue = "0";
        }
        return sensValue;
    }
    
    public static String getSensitivity(int sensitivity){
        String sensValue = "";
        // 1, 2 and 3 become Low, Medium and High; any other number gives an empty string. For
        // those three names this inverts getSensitivityForApply.
        if(sensitivity == 1 ){
            sensValue = "Low";
        }
        else if(sensitivity == 2){
            sensValue = "Medium";
        }
        else if(sensitivity == 3){
            sensValue = "High";
        }
        
        return sensValue;
    }

    public static int getSensitivityForApply(String sensitivity){
        // Anything other than exactly Low or Medium becomes 3, which getSensitivity shows as High.
        // sensitivity must be non-null.
        int sensValue = 0;
        if(sensitivity.equals("Low")){
            sensValue = 1;
        }
        else if(sensitivity.equals("Medium")){
            sensValue = 2;
        }
        else{
            sensValue = 3;
        }
        return sensValue;
    }

    /** Moves the element at position 'to' to position 'from' and returns the resulting order */
    public static int[] makeIntArrayForOrder(String from, String to,int total){
        Vector elements=new Vector();
        int fromInt=0, toInt=0;
        int intSelOrderArr[]=new int[total];
        int i;
        for(i = 0; i < total; i++){
            elements.addElement(String.valueOf(i));
        }

        fromInt = Integer.parseInt(from);
        toInt = Integer.parseInt(to);
        // Example with total 4, from "0", to "2": [0,1,2,3] loses index 2 to give [0,1,3], then 2
        // is inserted at index 0, returning [2,0,1,3]. Both indices must lie in 0..total-1, and
        // from is applied to the shortened list.
        elements.removeElementAt(toInt);
        elements.insertElementAt(String.valueOf(toInt), fromInt);

        for(i = 0; i < total; i++){
            intSelOrderArr[i] = Integer.parseInt((String)elements.get(i));
        }
        return  intSelOrderArr;
    }

    public static String getAlertLevelForDisplay(String alertLvlValue){
        String alertLvl = null;
        // Case-insensitive. CRITICAL or 3 gives "0", ERROR or 2 gives "1", and anything else gives
        // "2", so a higher alert level maps to a lower display value.
        if(alertLvlValue.equalsIgnoreCase("CRITICAL") || alertLvlValue.equalsIgnoreCase("3")){
            alertLvl = "0";
        }
        else if(alertLvlValue.equalsIgnoreCase("ERROR") || alertLvlValue.equalsIgnoreCase("2")){
            alertLvl = "1";
        }
        else{
            alertLvl = "2";
        }

        return alertLvl;
    }


	public static String cleanErrorMessage(String errMsg){
		String cleanMsg = "";

		// A null message returns an empty string rather than null.
		if(errMsg != null){
			cleanMsg = JavaUtil.replace(errMsg, errHead, null);
			cleanMsg = JavaUtil.replace(cleanMsg, errEnd, null);
		}
		
		return cleanMsg;
	}
	
	/**
	 * Escapes &,< characters in the given string, so that the returned string is valid value 
	 * of an XML attribute
	 * @param inputStr
	 * @return
	 */
	public static String replaceUnsafeXmlChar( String inputStr){
		StringBuffer strb = new StringBuffer();
		
		// Only '<' and '&' are rewritten; '>' and quote characters are copied as they are.
		// Example: a<b&c becomes a&lt;b&amp;c. inputStr must be non-null.
		for(int i=0;i<inputStr.length();i++){
			switch( inputStr.charAt(i) ){
				case '<':{ 
					strb.append("&lt;"); 
					break; 
				}
				case '&':{ 
					strb.append("&amp;"); 
					break; 
				}
				default:{ 
					strb.append(inputStr.charAt(i)); 
					break; 
				}
			}
		}
		return strb.toString();
	}

	/**
	 * Obtains site level date format
	 */
	 public static String getSiteLevelJavaDateFormat(){
		// Queries the database on every call; nothing is cached. The default is returned only when
		// the DAO throws SQLException.
		String dateFormat=DEFAULT_DATE_FORMAT;
        HelperDAO dao=new HelperDAO();
        try{
            dateFormat=dao.getSiteLevelOracleDateFormat();
			dateFormat=DateFormatMaskConverter.getJavaDateFormatFromOracle(dateFormat);
        }
        catch(SQLException ex){
            Logger.println(ex.getMessage(),3);
        }
		return dateFormat;
    } 

	/**
	 * Obtains site level date time format
	 */
	 public static String getSiteLevelJavaDateTimeFormat(){
		// This value is returned only when the DAO throws SQLException.
		String dateFormat= DEFAULT_DATE_FORMAT + " HH:MI:SS";
        HelperDAO dao=new HelperDAO();
        try{
            dateFormat=dao.getSiteLevelOracleDateTimeFormat();
			dateFormat=DateFormatMaskConverter.getJavaDateFormatFromOracle(dateFormat);
        }
        catch(SQLException ex){
            Logger.println(ex.getMessage(),3);
        }
		return dateFormat;

    } 

	public static String getJavaDateFormat(int userId){
  		String dateFormat="dd-MM-yyyy";
		HelperDAO dao=new HelperDAO();
		
		try{
            dateFormat=dao.getOracleDateFormat(userId);
			dateFormat=DateFormatMaskConverter.getJavaDateFormatFromOracle(dateFormat);
		}
		catch(SQLException e){
			Logger.println(e.getMessage(),3);
		}
		return dateFormat;
	}

	public static String getJavaDateTimeFormat(int userId){
  		String dateTimeFormat="dd-MM-yyyy HH:MI:SS";
		HelperDAO dao=new HelperDAO();
		
		try{
            dateTimeFormat=dao.getOracleDateTimeFormat(userId);
			dateTimeFormat=DateFormatMaskConverter.getJavaDateFormatFromOracle(dateTimeFormat);
		}
		catch(SQLException e){
			Logger.println(e.getMessage(),3);
		}
		return dateTimeFormat;
	}

	
	/** Consider attribute besides userId to obtain Java Date format */
	public static String getJavaDateFormat(int userId,String userAttribute){
  		String dateFormat="dd-MM-yyyy";
		HelperDAO dao=new HelperDAO();
		
		try{
            dateFormat=dao.getOracleDateFormat(userId);
			dateFormat=DateFormatMaskConverter.getJavaDateFormatFromOracle(dateFormat);
           //check if the userDateLanguage is numericDateLanguage or not
            String userLanguage=dao.getDateLanguage(userAttribute);
            // replace rewrites every MMM. For example, dd-MMM-yyyy becomes dd-MM-yyyy, and MMMM
            // becomes MMM.
            if(userLanguage.equals("NUMERIC DATE LANGUAGE")){
                //set the date format to MM
                dateFormat=dateFormat.replace("MMM", "MM");
            }
		}
		catch(Exception e){
			Logger.println(e.getMessage(),3);
		}
		return dateFormat;
	}

	public static String getJavaDateFormat(BajaContext ctx,int userId ){
  		String dateFormat="dd-MM-yyyy";
		HelperDAO dao=new HelperDAO();
		
		try{
            dateFormat=dao.getOracleDateFormat(userId);
			dateFormat=DateFormatMaskConverter.getJavaDateFormatFromOracle(dateFormat);
           //check if the userDateLanguage is numericDateLanguage or not
            AppsContext appsctx=new AppsContext(OAMHandler.getAppsDatabaseConnection(ctx));
            String date=appsctx.getNLSLocale().getNLSDateLanguage();
           if(date.equals("NUMERIC DATE LANGUAGE"))
             {
              //set the date format to MM
               dateFormat=dateFormat.replace("MMM", "MM");

            }
		}
		catch(Exception e){
			Logger.println(e.getMessage(),3);
		}
		return dateFormat;
	}

	public static String getJavaDateTimeFormat(BajaContext ctx,int userId){
  		String dateFormat="dd-MM-yyyy HH:MI:SS";
		HelperDAO dao=new HelperDAO();
		
		try{
            dateFormat=dao.getOracleDateTimeFormat(userId);
			dateFormat=DateFormatMaskConverter.getJavaDateFormatFromOracle(dateFormat);
           //check if the userDateLanguage is numericDateLanguage or not
            AppsContext appsctx=new AppsContext(OAMHandler.getAppsDatabaseConnection(ctx));
            String date=appsctx.getNLSLocale().getNLSDateLanguage();
           if(date.equals("NUMERIC DATE LANGUAGE"))
             {
              //set the date format to MM
               dateFormat=dateFormat.replace("MMM", "MM");

            }
		}
		catch(Exception e){
			Logger.println(e.getMessage(),3);
		}

		return dateFormat;

	}

    public static String getJavaDateTimeFormat(AppsContext ctx,int userId){
                    String dateFormat="dd-MM-yyyy HH:MI:SS";
                    HelperDAO dao=new HelperDAO();

                    try{
            dateFormat=dao.getOracleDateTimeFormat(userId);
                            dateFormat=DateFormatMaskConverter.getJavaDateFormatFromOracle(dateFormat);
           //check if the userDateLanguage is numericDateLanguage or not
            String date=ctx.getNLSLocale().getNLSDateLanguage();
           if(date.equals("NUMERIC DATE LANGUAGE"))
             {
              //set the date format to MM
               dateFormat=dateFormat.replace("MMM", "MM");

            }
                    }
                    catch(Exception e){
                            Logger.println(e.getMessage(),3);
                    }

                    return dateFormat;

    }

	
	
	public static DateValidater getDateValidater(int userId){
		DateValidater dateValidater=null;
		// The validator uses the user's converted Java mask, or dd-MM-yyyy when the lookup throws
		// SQLException.
		String dateFormat=getJavaDateFormat(userId);
		dateValidater=new DateValidater(dateFormat);
		return dateValidater;

	}

	public static DateValidater getDateValidater(BajaContext ctx,int userId){
		DateValidater dateValidater=null;
		String dateFormat=getJavaDateFormat(ctx,userId);
		dateValidater=new DateValidater(dateFormat);
		return dateValidater;

	}

	/**
	 * Obtains the decimal and separator characters from NLS_LANGUAGE parameter for specified
	 * user
	 */
	public static String getNumericCharacters(int userId){
		// Character 0 is the decimal separator and character 1 the group separator, matching the
		// fallback in convertStringToNumber.
		String numericChars=".,";
		HelperDAO dao=new HelperDAO();
		try{
            numericChars=dao.getNumericCharacters(userId);
        }
        catch(SQLException ex){
            Logger.println(ex.getMessage(),3);
        }

		return numericChars;
	}
	
	public static String getNumericCharacters(BajaContext ctx){
        String numericChars=".,";
        AppsContext appsctx=null;
        try{
               // Any failure, including building the context, returns the default ".,".
               appsctx=new AppsContext(OAMHandler.getAppsDatabaseConnection(ctx));
               numericChars=appsctx.getNLSLocale().getNLSNumericCharacters();
        }
        catch(Exception e){
                    Logger.println(e.getMessage(),3);
        }
        return numericChars;
    }
	
	public static String getStackTraceAsString(Throwable th){
		StringWriter sw = new StringWriter();
		th.printStackTrace(new PrintWriter(sw));
		return sw.toString();

	}

	/**
	 * Exception-typed arguments bind to this overload at compile time; the output matches the
	 * Throwable version.
	 */
	public static String getStackTraceAsString(Exception ex){
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		return sw.toString();

	}


	public static Hashtable getInputs(String inputs){
		return parseLegacyLog(inputs);
	}

	public static Hashtable getVersions(String versions){
		return parseLegacyLog(versions);
	}


	private static Hashtable parseLegacyLog(String val){
		Hashtable hash = new Hashtable();
		// split takes a regex, but these markers hold no metacharacters. val must be non-null.
		// Example: k1!#DIAGPAIR#!v1!#DIAGDELIM#!k2!#DIAGPAIR#!v2 gives {k1=v1, k2=v2}.
		String pairs[] = val.split("!#DIAGDELIM#!");
		for(int i = 0; i< pairs.length; i++){
			String keyVal[] = pairs[i].split("!#DIAGPAIR#!");

			String key = "";
			String value = "";

			// A pair that does not split into exactly two parts is stored under the empty key with
			// an empty value, so such pairs overwrite each other. An empty input gives {""=""}.
			// split drops trailing empty strings, so k!#DIAGPAIR#! also lands under the empty key.
			// A repeated key keeps its last value.
			if (keyVal.length==2){
				key = keyVal[0];
				value = keyVal[1];
			}
			hash.put(key,value);
		}

		return hash;
	}
    
	/** Delimiter is being used as comma here */
	public static String[] getList(String commaSeparatedStr) {

		// Null or empty yields a one-element array holding an empty string, not an empty array.
		if(JavaUtil.isNullOrEmpty(commaSeparatedStr)){
			String[] arr ={""};
			return arr;
		}
		String delimiter = ",";
		StringTokenizer st = null;
		String[] arr = null;

		// Empty tokens are skipped and nothing is trimmed. "a,,b" gives [a, b], "a, b" gives [a,
		// b] with the space kept, and ",," gives a zero-length array.
		st = new StringTokenizer(commaSeparatedStr, delimiter);
		arr = new String[st.countTokens()];

		int i = 0;

		while (st.hasMoreElements()) {
			arr[i++] = st.nextElement().toString();
		}

		return arr;
	}
	
	public static String getLogDirectoryPath(){
        // If OAM_LOG_DIR is unset, concatenation yields the text null, so the path becomes
        // null/diagnostics under the working directory.
        String dirPath =System.getProperty("OAM_LOG_DIR")+File.separator+"diagnostics";
        File logDir = new File(dirPath);
        // The mkdirs result is ignored; the path is returned even when the directory could not be
        // made.
        logDir.mkdirs();
        return logDir.getAbsolutePath();

    }
	
	
	/**
	 * Replaces the following characters in a file name: / (Slash) and :(Colon) with '-',
	 * .(Period) and Space( ) with '_'
	 * @param filename
	 * @return
	 */
	public static String replaceUnsafeCharacters( final String filename ){
		// Dots are replaced too, so any extension must be appended after this call. Example: a/b
		// c:d.log becomes a-b_c-d_log.
		StringBuffer fileName = new StringBuffer();
		
		for(int i=0;i<filename.length();i++){
			switch( filename.charAt(i) ){
				case '-':
				case ':':
				case '/':{ 
					fileName.append("-");
					break;
				}
				case '_':
				case ' ':
				case '.':{ 
					fileName.append("_");
					break;
				}
				default:{ 
					fileName.append(filename.charAt(i));
					break;
				}
			}
		}
		return fileName.toString();
	}
	
	/**
	 * Deletes the files under the given directory and its subdirectories
	 * @param dir
	 */
	public static void deleteDirectory( final File dir ){
		File[] files = null;

		// Only regular files are deleted; the directory and its subdirectories remain, emptied. A
		// non-directory argument is left untouched, and delete() results are ignored.
		if (dir.isDirectory()) {
			files = dir.listFiles();
			for (int ctr = 0, limit = files.length; ctr < limit; ctr++) {
				if (files[ctr].isDirectory()) {
					deleteDirectory(files[ctr]);
				}
				else {
					files[ctr].delete();
				}
			}
		}
	}
	
	/**
	 * Removes the confidential test inputs from the start parameters
	 * @param test - list of QATestInput
	 * @param startParameters - parameters keyed by input name
	 */
	public static void removeConfidentialInputs(ArrayList test, Hashtable startParameters){
		// Edits startParameters in place. Every list element must be a QATestInput. If either
		// argument is null, nothing is removed.
		if(test!=null && startParameters!=null){
			QATestInput input= null;
			
			for(int i=0;i<test.size();i++){
				input= (QATestInput)test.get(i);
				if(input.isConfidential()){
					startParameters.remove(input.getName());
				}
			}
		}
	}
	
	/**
	 * Obtains current date of the database in Java format
	 * @return
	 * @throws SQLException
	 */
	public static java.util.Date getCurrentJavaDate() throws SQLException{
		getSiteLevelJavaDateFormat();
		HelperDAO dao = new HelperDAO();
		return dao.getCurrentDate();
	}
	
	/**
	 * Gets current database time in specified user format preference
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public static String getCurrentTime(int userId,AppsContext ctx) throws SQLException{
		String currentTime = null;
		
		
		String dateTime = getJavaDateTimeFormat(ctx,userId);
		AppsDateFormatter adf = null;
		HelperDAO dao = new HelperDAO();
		// The timestamp comes from HelperDAO and is printed in the user's date-time mask with the
		// session's NLS language and territory.
		java.sql.Timestamp ts = dao.getCurrentTimestamp();
		
		adf =new AppsDateFormatter(11, dateTime, 9,
																											ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory());
		currentTime = adf.format(ts);
		return currentTime;
	}
	
	/**
	 * This method is used to convert the date from user specified format to site level format
	 * @param patternToConvert - format from which date is to be converted
	 * @param dateToConvert - date to be converted
	 * @param ctx - AppsContext
	 * @return String - string of converted date
	 * @throws ParseException
	 */
	public static String convertToSiteDatePattern(String patternToConvert,String dateToConvert,AppsContext ctx) throws ParseException{
		String formattedDate = null;
		AppsDateFormatter adf = null; //Declaring the instances to be used in the method
		java.util.Date parsedDate = null;
		
		
		// patternToConvert parses the input, and the site mask prints it. A value that does not
		// match throws ParseException to the caller.
		adf =new AppsDateFormatter(11, patternToConvert, 9,
																										ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory()); //Intializing Apps Date Formatter
		parsedDate = adf.parse(dateToConvert); //Parsing the date in pattern to be converted
		// The site mask is queried from the database on every call, so converting many fields
		// repeats that lookup.
		adf =new AppsDateFormatter(11, getSiteLevelJavaDateFormat(), 9,
																										ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory()); //Re-intializing Apps Date Formatter with date
																									//  object and site level format pattern
		formattedDate = adf.format(parsedDate);	//Formatting the date in site level format		
		
		return formattedDate; //Returning the formatted date
	}
	
	/**
	 * This method is used to convert the date from site level format to user specified format
	 * @param destinationFormat - format to which date is to be converted
	 * @param dateToConvert - date to be converted
	 * @param ctx - AppsContext
	 * @return String - string of converted date
	 * @throws ParseException
	 */
	public static String convertFromSiteDatePattern(String destinationFormat,String dateToConvert,AppsContext ctx) throws ParseException{
		String formattedDate = null;
		AppsDateFormatter adf = null; //Declaring the instances to be used in the method
		java.util.Date parsedDate = null;
		
		
		adf =new AppsDateFormatter(11, getSiteLevelJavaDateFormat(), 9,
																									ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory()); //Intializing Apps Date Formatter
		parsedDate = adf.parse(dateToConvert); //Parsing the date in site level format
		adf =new AppsDateFormatter(11, destinationFormat, 9,
																									ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory()); //Re-intializing Apps Date Formatter with
																								// the destination format pattern
		formattedDate = adf.format(parsedDate);	//Formatting the date in pattern to be converted
		
		return formattedDate;		//Returning the formatted date
	}
	
	/**
	 * This method is used to convert the dates in the hashtable passed from the user specified format to site level
	 * format
	 * @param fieldsHashTable - contains the fields to be converted
	 * @param dateFields - fields which contain dates in the hashtable
	 * @param userDateFormat - the format in which user enters the date
	 * @param ctx - AppsContext
	 * @return Hashtable - Hashtable with the converted dates in site level format
	 */
	public static Hashtable convertToSiteDatePattern(Hashtable fieldsHashTable,ArrayList dateFields,String userDateFormat,AppsContext ctx){
		// The clone is shallow: the caller's table is untouched and only the listed keys get new
		// values. Each listed field must hold a String or be absent. A value that fails to parse
		// keeps its original text.
		Hashtable tempHash = (Hashtable)fieldsHashTable.clone(); //Cloning the HashTable
		String tempDate = null;
		if(!JavaUtil.isNullOrEmpty(dateFields)){ //Checking whether there are any dates to be converted
		for(int i = 0 ;i<dateFields.size();i++){
			tempDate = (String)tempHash.get((String)dateFields.get(i));
			if(!JavaUtil.isNullOrEmpty(tempDate)){
				
				try{
					tempHash.put((String)dateFields.get(i),convertToSiteDatePattern(userDateFormat,tempDate,ctx));
				}
				catch(ParseException pe){
					Logger.print_stack_trace(pe);
				}
			}
		}
		}
		return tempHash; //Returning the converted HashTable
	}
	
	/**
	 * This method is used to convert the dates in the hashtable passed from the site level format to specified date
	 * format
	 * @param fieldsHashTable - contains the fields to be converted
	 * @param dateFields - fields which contain dates in the hashtable
	 * @param destinationFormat - the format in which dates to be converted
	 * @param ctx - AppsContext
	 * @return Hashtable - Hashtable with the converted dates in user specified format
	 */
	public static Hashtable convertFromSiteDatePattern(Hashtable fieldsHashTable,ArrayList dateFields,String destinationFormat,AppsContext ctx){
		// Same rules as convertToSiteDatePattern on a table: shallow clone, String values only,
		// failures keep the original text.
		Hashtable tempHash = (Hashtable)fieldsHashTable.clone(); //Cloning the HashTable
		String tempDate = null;
		if(!JavaUtil.isNullOrEmpty(dateFields)){ //Checking whether there are any dates to be converted
		for(int i = 0 ;i<dateFields.size();i++){
			tempDate = (String)tempHash.get((String)dateFields.get(i));
			if(!JavaUtil.isNullOrEmpty(tempDate)){
				
				try{
					tempHash.put((String)dateFields.get(i),convertFromSiteDatePattern(destinationFormat,tempDate,ctx));
				}
				catch(ParseException pe){
					Logger.print_stack_trace(pe);
				}
			}
		}
		}
		return tempHash;	//Returning the converted HashTable
	}
	
	/**
	 * This method is used to convert a java.util date to a String in YYYY-MM-DD format with US locale &This
	 * format is used in the back end for all date processing
	 * @param dateToConvert - the java.util.date to be converted
	 * @return String - the String in YYYY-MM-DD format
	 */
	public static String convertDateToCanonicalString(java.util.Date dateToConvert) {
		// Fixed yyyy-MM-dd with Locale.US, independent of user or site settings.
		return AppsDateFormatter.format(dateToConvert,11,"yyyy-MM-dd",9,Locale.US); //Returning the formatted String
	}
	
	/**
	 * This method is used to Convert a String dateToConvert in YYYY-MM-DD format
	 * with US locale to java.util.Date
	 * @param dateToConvert - String to be converted
	 * @return java.util.Date - the java.util.Date corresponding to the String provided
	 */
	public static java.util.Date convertCanonicalStringToDate(String dateToConvert) {
		return AppsDateFormatter.parse(dateToConvert,11,"yyyy-MM-dd",9,Locale.US);//Returning the parsed Date
	}
	
	/**
	 * This method is used to convert a Number numberToConvert to a String
	 * with the US locale &This format is used in the back end for all number processing
	 * @param numberToConvert - Number to be converted
	 * @return String - number in String format
	 */
	public static String convertNumberToCanonicalString(Number numberToConvert){
		return AppsNumberFormatter.formatCanonical(numberToConvert);
	}
	
	/**
	 * This method is used to Convert a String numberToConvert with the US locale
	 * to Number
	 * @param numberToConvert - String to be converted
	 * @return Number - the Number corresponding to the String provided 
	 */
	public static Number convertCanonicalStringToNumber(String numberToConvert){
		return AppsNumberFormatter.parseCanonical(numberToConvert);
	}
	
	/**
	 * This method is used to convert a java.util date to a String in the specified date format
	 * and locale
	 * @param dateToConvert - java.util.date to be converted
	 * @param dateFormat - the format in which the date is to be converted to String
	 * @param locale - specific locale
	 * @return String - string in the specified format
	 */
	public static String convertDateToString(java.util.Date dateToConvert,String dateFormat,Locale locale){
		String formattedDate = null;
	
		try{
			// Any failure returns null; the error is only logged.
			formattedDate =AppsDateFormatter.format(dateToConvert,11,dateFormat,9,locale);
		}
		catch(Exception e){
			Logger.println(e.getMessage(),3);
		}
		return formattedDate;
	}
	
	public static String convertDateToString(BajaContext ctx,java.util.Date dateToConvert){
		String formattedDate = null;

		try{
		// The mask belongs to the user resolved from the context's apps name; any failure returns
		// null.
		int userId = OAMHandler.getAppsUserID(ctx,OAMHandler.getAppsName(ctx));
		formattedDate =AppsDateFormatter.format(dateToConvert,11,getJavaDateFormat(ctx,userId),
                                                                9, ctx.getLocaleContext().getLocale());
		}
		catch(Exception e){
			Logger.println(e.getMessage(),3);
		}
		return formattedDate;
	}

	public static Hashtable convertDateToString(BajaContext ctx, Hashtable fieldsHashTable,ArrayList dateFields ){
		Hashtable tempHash = (Hashtable)fieldsHashTable.clone(); //Cloning the HashTable
		Object tempDate = null;
		String formattedDate = null;
	  	if(!JavaUtil.isNullOrEmpty(dateFields)){ //Checking whether there are any dates to be converted
			for(int i = 0 ;i<dateFields.size();i++){
				tempDate = tempHash.get((String)dateFields.get(i));

				if(tempDate instanceof java.util.Date){
				   tempHash.put((String)dateFields.get(i),convertDateToString(ctx,(java.util.Date) tempDate));
				}
				else if(tempDate instanceof String){
					String tempStr = (String)tempDate;
					if(!JavaUtil.isNullOrEmpty(tempStr) ){
						try{
							// A String is tried first as canonical yyyy-MM-dd, and a null result
							// falls back to the site mask. Either way the result is printed in the
							// user's mask.
							java.util.Date convertedDate = convertCanonicalStringToDate(tempStr);
							if( convertedDate == null)
								convertedDate = AppsDateFormatter.parse( tempStr, 11, getSiteLevelJavaDateFormat(), 9, ctx.getLocaleContext().getLocale());
							formattedDate= convertDateToString(ctx,convertedDate);
							// The field is replaced only when formatting gave a non-null string,
							// so a failed conversion keeps the original text.
							if(formattedDate!= null)
							tempHash.put((String)dateFields.get(i),formattedDate);
						}
						catch(Exception e){
							Logger.print_stack_trace(e);
						}
					}
				}

			}
		}
		return tempHash;
	}
	
	
	public static java.util.Date convertStringToDate(BajaContext ctx,String dateToConvert){
		java.util.Date formattedDate = null;
		try{
		   int userId = OAMHandler.getAppsUserID(ctx,OAMHandler.getAppsName(ctx));
		   formattedDate =AppsDateFormatter.parse(dateToConvert,11,getJavaDateFormat(ctx,userId),
			                                                  9, ctx.getLocaleContext().getLocale());
		}
		catch(Exception e){
			Logger.println("In HelperUtils.convertStringToDate "+e.getMessage(),0);
		}
		return formattedDate;
	}
	
	public static Hashtable convertStringToDate( BajaContext ctx, Hashtable fieldsHashTable,ArrayList dateFields ){
		Hashtable tempHash = (Hashtable)fieldsHashTable.clone(); //Cloning the HashTable
		Object tempDate = null;
		java.util.Date formattedDate = null;
		// One try wraps the whole loop. The first failing field stops it, fields converted before
		// it stay Dates, later ones stay Strings, and the partly converted copy is still returned.
		try{
			int userId = OAMHandler.getAppsUserID(ctx,OAMHandler.getAppsName(ctx));
			// The user mask is resolved once, before the loop.
			String validFormat = getJavaDateFormat(ctx,userId);
			if(!JavaUtil.isNullOrEmpty(dateFields)){ //Checking whether there are any dates to be converted
				for(int i = 0 ;i<dateFields.size();i++){
					tempDate = tempHash.get((String)dateFields.get(i));
					if(tempDate instanceof String){
						String tempStr = (String)tempDate;
						if(!JavaUtil.isNullOrEmpty(tempStr)){
							formattedDate=AppsDateFormatter.parse(tempStr,11,validFormat,
														9, ctx.getLocaleContext().getLocale());
							tempHash.put((String)dateFields.get(i),formattedDate);
						}
					}
				}
			}
	 }
	 catch(Exception e){
		 Logger.println("In HelperUtils.convertStringToDate "+e.getMessage(),0);
	 }
	 return tempHash;
		
	}
	
	
	/**
	 * This method is used to convert a Number to a String with the specified numeric characters
	 * @param numberToConvert - Number to be converted to String
	 * @param numericChars - decimal and group separator characters to be used
	 * @return number in String format with specified numeric characters
	 */
	public static String convertNumberToString(Number numberToConvert,String numericChars){
		String formattedNumber = null;
		AppsNumberFormatterContext ctx = null; //create an instance for the Apps Number Formetter
		ctx = new AppsNumberFormatterContext(Locale.US); //Initialize the Apps Number Formatter
		// numericChars overrides the US separators; for example, ",." gives ',' as decimal and '.'
		// as group separator.
		ctx.setNumericChars(numericChars.toCharArray());
        formattedNumber =AppsNumberFormatter.format(ctx,numberToConvert);
		return formattedNumber; //Return formatted number
	}
	
	
	public static String convertNumberToString(BajaContext ctx,Number numberToConvert){
		String formattedNumber = null;
		AppsNumberFormatterContext nctx = null; //create an instance for the Apps Number Formetter

		nctx = new AppsNumberFormatterContext(Locale.US);
		// Separators come from the session NLS setting, or ".," when that lookup fails.
		nctx.setNumericChars(getNumericCharacters(ctx).toCharArray());
        formattedNumber =AppsNumberFormatter.format(nctx,numberToConvert);
		
		return formattedNumber;
	}

	public static Hashtable convertNumberToString( BajaContext ctx, Hashtable fieldsHashTable,ArrayList numberFields){
		Hashtable tempHash = (Hashtable)fieldsHashTable.clone(); //Cloning the HashTable
		Object tempNumber = null;
		String formattedNumber = null;
		if(!JavaUtil.isNullOrEmpty(numberFields)){ //Checking whether there are any numbers to be converted
				for(int i = 0 ;i<numberFields.size();i++){
					tempNumber = tempHash.get((String)numberFields.get(i));
					if(tempNumber instanceof Number){
						formattedNumber = convertNumberToString(ctx, (Number)tempNumber);
						tempHash.put((String)numberFields.get(i),formattedNumber);
					}					
					else if(tempNumber instanceof String){
						String tempNumStr = (String)tempNumber;
						if(!JavaUtil.isNullOrEmpty(tempNumStr)){
							try{
								// String values are read as canonical numbers and printed again
								// with the session separators.
								Number convertedNumber = convertCanonicalStringToNumber( tempNumStr);
								formattedNumber = convertNumberToString( ctx,convertedNumber);
								if(!JavaUtil.isNullOrEmpty(formattedNumber))
									tempNumStr= formattedNumber;
									
									// The indentation misleads here: only the assignment above
									// depends on the check. This put always runs, and it writes
									// the formatted text, or the original string when formatting
									// gave an empty result.
									tempHash.put((String)numberFields.get(i),tempNumStr);
							}
							catch(Exception e){
								Logger.print_stack_trace(e);
							}
						}
					}
				}
		}
		
		return tempHash;
	}
	
	/**
	 * This method is used to convert a String to a Number
	 * @param ctx - BajaContext used to obtain the numeric characters; '.' and ',' are tried if parsing fails
	 * @param numberToConvert - String to be converted to Number
	 * @return Number - number for the given String
	 */
	public static Number convertStringToNumber(BajaContext ctx,String numberToConvert){
		Number formattedNumber = null;
		AppsNumberFormatterContext nctx = null;
		
		nctx = new AppsNumberFormatterContext(Locale.US);
		char[] nchar = getNumericCharacters(ctx).toCharArray();
		nctx.setNumericChars( nchar );

		formattedNumber = AppsNumberFormatter.parse(nctx,numberToConvert);
		// When parsing with the session separators gives null, it is retried with '.' as decimal
		// and ',' as group separator. The array from toCharArray is a fresh copy, so overwriting
		// it leaves the session value alone. It must hold at least two characters.
		if(formattedNumber == null){
			nchar[0] = '.';
			nchar[1] = ',';
			nctx.setNumericChars( nchar );
			formattedNumber = AppsNumberFormatter.parse(nctx,numberToConvert);
		}
		return formattedNumber;
	}
	
	/**
	 * This method is used to convert all number strings in a given Hashtable to Numbers
	 * @param ctx - BajaContext used to obtain the numeric characters
	 * @param fieldsHashTable - HashTable containing the fields
	 * @param numberFields - fields containing numbers in the given HashTable
	 * @return Hashtable - Hashtable with the number strings converted to Numbers
	 */
	public static Hashtable convertStringToNumber( BajaContext ctx ,Hashtable fieldsHashTable,ArrayList numberFields){
		Hashtable tempHash = (Hashtable)fieldsHashTable.clone(); //Cloning the HashTable
		Object tempNumber = null;
		Number formattedNumber = null;
		if(!JavaUtil.isNullOrEmpty(numberFields)){ //Checking whether there are any numbers to be converted
				for(int i = 0 ;i<numberFields.size();i++){
					tempNumber = tempHash.get((String)numberFields.get(i));
					// Only non-empty String values are parsed; Numbers and other types are left as
					// they are.
					if(tempNumber instanceof String){
						String tempString = (String)tempNumber;
						if(!JavaUtil.isNullOrEmpty(tempString)){
							formattedNumber = convertStringToNumber(ctx, tempString);
							tempHash.put((String)numberFields.get(i),formattedNumber);
						}
					}
				}
		}
		return tempHash;
	}

 	public static Hashtable convertDateAndNumberToString(BajaContext ctx,Hashtable fieldsHashTable,ArrayList dateFields, ArrayList numberFields ){
		// Dates are formatted first, then numbers. A field in both lists is turned into a date
		// string and then passed through the number step as a String.
		return (convertNumberToString( ctx,(convertDateToString(ctx,fieldsHashTable,dateFields)),numberFields));

	}

	public static Hashtable convertStringToDateOrNumber(BajaContext ctx,Hashtable fieldsHashTable,ArrayList dateFields, ArrayList numberFields ){
       // Dates are parsed first. A field in both lists that parsed as a Date is then skipped by
       // the number step, which only handles Strings.
       return (convertStringToNumber(ctx,(convertStringToDate(ctx,fieldsHashTable,dateFields)),numberFields));

	}

	public static boolean isNullOrEmpty(String[] strArr){
		// True for null, zero-length, or all elements null or empty; false at the first non-empty
		// element.
		boolean result=true;
		if(strArr != null){
			for( int i=0;i < strArr.length; i++){
				if( !JavaUtil.isNullOrEmpty(strArr[i]))
					return false;
			}
		}
		
		return result;
	}

    public static String getValueFromResourceBundle(ReportContext ctx,String key){
        // Unlike the BajaContext and AppsContext overloads, a missing key returns an empty string,
        // not null.
        String value = "";
        try{
            String strBundle = "oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle";
            ResourceBundle resourceBoundle =
                ResourceBundle.getBundle(strBundle,ctx.getLocale());
            value = resourceBoundle.getString(key);
        }
        catch(MissingResourceException ex){
            Logger.println("Value not found for key : "+key,3);
       }
        return value;
    }

    public static String getValueFromResourceBundle(ReportContext ctx,String key,Object []formatParms){
        // A missing key returns an empty string and skips the formatting step.
        String value = "";
        try{
            String strBundle = "oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle";
            ResourceBundle resourceBoundle =
                ResourceBundle.getBundle(strBundle,ctx.getLocale());
            value = resourceBoundle.getString(key);

            MessageFormat messageFormat = new MessageFormat(value);
            value = messageFormat.format(formatParms);
            
        }
        catch(MissingResourceException ex){
            Logger.println(ex.getMessage(),3);
       }

        return value;
    }
    
    public static String getExecutionResult(String resultKey){
    	String result = null;
    	
    	// resultKey must be non-null; unknown keys give the fixed text no result obtained.
    	if( resultKey.equals("STATUS_SUCCESS"))
    		result ="Success";
    	else if( resultKey.equals("STATUS_FAIL"))
    		result ="Failure";
    	else if( resultKey.equals("STATUS_WARNING"))
    		result ="Warning";
    	else if( resultKey.equals("STATUS_ABORTED"))
    		result ="Aborted";
    	else
    		result ="no result obtained";
    	return result;
    }

    public static String getDownloadRptStatus(String status){
    	String result = null;
    	// status must be non-null; unknown values give NO_DOWNLOADABLE_REPORT.
    	if( status.equals("STATUS_COMPLETED"))
    		result ="completed";
    	else if( status.equals("STATUS_INPROGRESS"))
    		result ="inProgress";
    	else if( status.equals("STATUS_ABORTED"))
    		result ="aborted";
    	else
    		result ="NO_DOWNLOADABLE_REPORT";
    	return result;
    }

	public static void trim( String[] arr){
		// Trims in place. Null and empty entries are skipped, but arr itself must be non-null.
		for( int i=0; i < arr.length; i++ ){
			if(!JavaUtil.isNullOrEmpty(arr[i]))
				arr[i] = arr[i].trim();
		}
		
	}
    
    
    public static java.util.Date convertToAppsDate( String patternToConvert, String date, AppsContext ctx ){
		java.util.Date formatDate = null;
		
	 	AppsDateFormatter adf =new AppsDateFormatter(11, 
													patternToConvert, 9,
									ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory());
		try{
						
			// A parse failure is logged and null is returned.
			formatDate = adf.parse( date );
		}
		catch(Exception e){
				Logger.println ( "AdvanceSearchHandler.advanceSearch  fromDate error "+e.getMessage(), 0);
		}				
                             
		return formatDate;
	}

    public static String convertToAppsDate( String patternToConvert, java.util.Date date, AppsContext ctx ){
		String formatedDate = null;
		
	 	AppsDateFormatter adf =new AppsDateFormatter(11, 
													patternToConvert, 9,
									ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory());
		try{
						
			formatedDate = adf.format( date );
		}
		catch(Exception e){
				Logger.println ( "AdvanceSearchHandler.advanceSearch  fromDate error "+e.getMessage(), 0);
		}				
                             
		return formatedDate;
	}
    
    
    public static java.util.Date convertToSiteDate( String patternToConvert, String date, AppsContext ctx ){
		java.util.Date formatDate = null;
    	java.util.Date parsedDate = null; //Declare and initialize the variable to hold the parsed date.
		String convertedDate = "";  //Declare and initialize the variable to hold the formatted date.

	 	AppsDateFormatter adf =new AppsDateFormatter(11, 
													patternToConvert, 9,
									ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory());
		AppsDateFormatter adfSite =new AppsDateFormatter(11, 
												getSiteLevelJavaDateFormat(), 9,
									ctx.getNLSLocale().getNLSLanguage(), ctx.getNLSLocale().getNLSTerritory());
		try{		
			parsedDate = adf.parse( date );
				
			convertedDate = adfSite.format( parsedDate );
			// Parsing the site-formatted text back drops whatever the site mask does not show.
			// With dd-MM-yyyy the time of day is lost.
			formatDate = adfSite.parse( convertedDate );
		}
		catch(Exception e){
				Logger.println ( "AdvanceSearchHandler.advanceSearch  fromDate error "+e.getMessage(), 0);
		}				
                             
		return formatDate;
	}
    
    public static Hashtable convertToDate(Hashtable fieldsHashTable,ArrayList dateFields, String patternToConvert, AppsContext ctx ){
		Hashtable tempHash = (Hashtable)fieldsHashTable.clone(); //Cloning the HashTable
		java.util.Date convertedDate = null;
	  	if(!JavaUtil.isNullOrEmpty(dateFields)){ //Checking whether there are any dates to be converted
			for(int i = 0 ;i<dateFields.size();i++){
				if(tempHash.get((String)dateFields.get(i)) instanceof String){
					String tempStr = (String)tempHash.get((String)dateFields.get(i));
					if(!JavaUtil.isNullOrEmpty(tempStr) ){
						convertedDate = convertToAppsDate( patternToConvert, tempStr, ctx);
						// A value that fails to parse keeps its original String.
						if(convertedDate != null)
							tempHash.put((String)dateFields.get(i),convertedDate);
					}
				}
			}
		}
		return tempHash;
	}
    
    /**
     * This method is common to download any file
     * @param ctx - BajaContext
     * @param content - File to be downloaded
     * @param filename - Name of the downloaded filename
     * @param extension - Extension that should be mentioned after filename
     * @param contentType - type of file to be downloaded,i.e., text/html,application pdf,etc
     */
    public static void downloadFile(BajaContext ctx,File content, String filename, String extension, String contentType) {
        BufferedInputStream buf =null;
        // Exceptions are logged, not rethrown, so the caller cannot tell whether the download
        // completed.
        try{    
        	final int MAX_LEN = 8192;
    		ServletOutputStream os = null;
    
    		String cntDispHeader = null;
    		// The base name is sanitised before the extension is appended, so the extension's dot
    		// survives.
    		filename=HelperUtils.replaceUnsafeFilenameChar(filename);
    		if( ctx.getAgent().getAgentApplication() ==  2 )  //plain filename parameter for agent application 2, filename* for the others
    			cntDispHeader = "filename="+EncoderUtils.encodeString(filename, "UTF-8")+"."+extension;
    		else
    			cntDispHeader ="filename*=utf-8''"+ EncoderUtils.encodeString(filename,"UTF-8")+"."+extension ;
    			
       		HttpServletResponse resp = ctx.getServletResponse();
            resp.setHeader("Cache-Control", null);
            resp.setHeader("Pragma", null); 
            resp.setHeader("Expires", null);
            resp.setContentType(contentType); //mention contentType of the file
            resp.setHeader("Content-disposition", "attachment;"+" "+cntDispHeader);		
            buf = new BufferedInputStream(new FileInputStream(content));
            
            os = resp.getOutputStream();
    		try {
    		byte[] buffer = new byte[MAX_LEN];
    		int bytesRead = -1;
    		while ((bytesRead = buf.read(buffer)) != -1)
    			os.write(buffer, 0, bytesRead);
            
    		}catch (Exception ce) {
    			Logger.println(ce.getMessage(),3);
    			Logger.println(ce,1);	
    		}finally{
    		    // finally closes the response stream and the file even when copying fails.
    		    os.close();
    			buf.close();	
    		}
        }
        catch(Exception ex){
            Logger.println(ex.getMessage(),3);    
        }          

        

    }
    
    public static void downloadFile(BajaContext ctx,Reader content,String filename, String extension, String contentType) {
        try{    
    		PrintWriter os = null;
    		BufferedReader in = null;
    
    		String cntDispHeader = null;
    		// Same sanitising and header rules as the File overload; exceptions here are also only
    		// logged.
    		filename=HelperUtils.replaceUnsafeFilenameChar(filename);
    		if( ctx.getAgent().getAgentApplication() ==  2 )  //plain filename parameter for agent application 2, filename* for the others
    			cntDispHeader = "filename="+EncoderUtils.encodeString(filename, "UTF-8")+"."+extension;
    		else
    			cntDispHeader ="filename*=utf-8''"+ EncoderUtils.encodeString(filename,"UTF-8")+"."+extension ;
    		try {
       		HttpServletResponse resp = ctx.getServletResponse();
            resp.setHeader("Cache-Control", null);
            resp.setHeader("Pragma", null); 
            resp.setHeader("Expires", null);
            resp.setContentType(contentType);
            resp.setHeader("Content-disposition", "attachment;"+" "+cntDispHeader);		
			
			in = new BufferedReader( content );
			String temp = null;
			os = resp.getWriter();
                try {
                    while ((temp = in.readLine()) != null)
                        os.println(temp);
                } catch (Exception ce) {
                    Logger.println(ce.getMessage(),3);
                } finally{
                    os.close();
                    in.close();
                }
	    	} catch (Exception ce){
	    		Logger.println(ce.getMessage(),3);	
	    	}
        }
        catch(Exception ex){
            Logger.println(ex.getMessage(),3);    
        }
    }
    
    
    public static String replaceUnsafeFilenameChar(String filename){
    		// Same mapping as replaceUnsafeCharacters, plus " * < > | ? \ and % become '-'.
    		// Example: a*b?.txt becomes a-b-_txt.
    		StringBuffer fileName = new StringBuffer();
    		
    		for(int i=0;i<filename.length();i++){
    			switch( filename.charAt(i) ){
    				case '-':
    				case ':':
    				case '/':{ 
    					fileName.append("-");
    					break;
    				}
    				case '_':
    				case ' ':
    				case '.':{ 
    					fileName.append("_");
    					break;
    				}
    				case '"':
    				case '*':
    				case '<':
    				case '>':
    				case '|':
    				case '?':
    				case '\\':
    				case '%':{ 
    					fileName.append("-");
    					break;
    				}
    				default:{ 
    					fileName.append(filename.charAt(i));
    					break;
    				}
    			}
    		}
    		return fileName.toString();
    	}
    
	/**
     * This method sets the nls_language for the given connection
     * @param conn - Connection
     * @param langCode - language code
     */
    public static void setConnectionLanguage(Connection conn, String langCode){
        // the value cannot be bound in ALTER SESSION, so quotes are doubled inside the literal
        String sql="ALTER SESSION set NLS_LANGUAGE = '"+(langCode == null ? null : langCode.replace("'", "''")) +"'" ;
        // A null langCode is concatenated as the word null inside the quotes. Errors are logged,
        // not thrown.
        Statement stmt = null;
        try{
            stmt = conn.createStatement();
			stmt.execute(sql);
			stmt.close();
        }
		catch(Exception e){
			Logger.println(e.getMessage(),3);
		}
    }

	  /**
     * Obtains the NLS date language for the given language code
     */
     public static String getDateLanguage(Connection conn, String langCode){
		String dateLanguage=null;
		PreparedStatement ps=null;
		ResultSet rs=null;
		try{
			// Takes UTF8_DATE_LANGUAGE when the database character set is UTF8 or AL32UTF8,
			// otherwise LOCAL_DATE_LANGUAGE. Languages with INSTALLED_FLAG D are ignored. The code
			// matches case-insensitively and the first row wins. No row, or any error, gives null.
			ps=conn.prepareStatement(" SELECT NLS_DATE_LANGUAGE  FROM (SELECT LANGUAGE_CODE, NLS_TERRITORY,  UTF8_DATE_LANGUAGE NLS_DATE_LANGUAGE FROM FND_LANGUAGES       WHERE NLS_CHARSET_NAME(NLS_CHARSET_ID('CHAR_CS')) in ('UTF8', 'AL32UTF8')            AND INSTALLED_FLAG <>'D'       UNION       SELECT LANGUAGE_CODE, NLS_TERRITORY, LOCAL_DATE_LANGUAGE NLS_DATE_LANGUAGE       FROM FND_LANGUAGES       WHERE NLS_CHARSET_NAME(NLS_CHARSET_ID('CHAR_CS')) not in ('UTF8', 'AL32UTF8') AND INSTALLED_FLAG <>'D')  WHERE upper(LANGUAGE_CODE) = upper(:1) ");
			ps.setString(1,langCode);
			rs=ps.executeQuery();
			if(rs.next())
				dateLanguage=rs.getString(1);
			ps.close();
		}
        catch(Exception e){
            Logger.println(e.getMessage(),3);
        }
		return dateLanguage;

    }
}
