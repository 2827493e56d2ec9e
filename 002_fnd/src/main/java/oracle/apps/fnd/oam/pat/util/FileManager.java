package oracle.apps.fnd.oam.pat.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;

/**
 * All state is static, so every caller shares one Timer, one iterator and one directory name.
 */
public class FileManager {
public static final String RCS_ID = "$Header: FileManager.java 120.3 2005/07/25 09:04:16 jdoe noship $";
       public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

       /**
        * Shared iterator: each scheduling step lands 48 hours after the previous one, starting 48
        * hours after this class is first loaded.
        */
       static DailyIterator it = new DailyIterator();
       /**
        * new Timer() runs a non-daemon thread, so a scheduled task keeps the JVM alive after main
        * returns.
        */
       private static final Timer timer = new Timer();
       private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss.SSS");
       static boolean started = false;
       static String dirName = "";

       public static void main(String[] args) {
            new FileManager();
            cleanup("H:\\jdevhome\\temp");
       }

        /**
         * Only the first call has any effect. Once doWork sets started, later calls, even with
         * another directory, are ignored.
         */
        public static void cleanup(String strDir) {
            if (!started) {
                dirName = strDir;
				// The directory is created, if missing, before the first run is scheduled.
				checkForDirectory(dirName);
                doWork();
            }
        }

        protected static void doWork() {
            if(!started) {
                started = true;
            }
            // The run is scheduled once, at the next iterator time, not at a fixed delay from now.
            Date firstTime = it.next();
            timer.schedule(new Worker(dirName), firstTime);
        }
      
        /****************************************************************************
         * Function      : checkForDirectory
         * Description   : the purpose of this function is to take a String as parameter
                           and check that directory if it exist or not. If not, then
                           tries to create a new directory
         * Parameters    : dirName -- (path of the directory)
         *****************************************************************************/
		  
		  public static void checkForDirectory(String dirName) {
			try
			{
  				// A null or empty path creates nothing and raises no error.
  				if ((dirName == null) || ("".equals(dirName)))
				{
	   				return; 
  				}
	
	 			// Separators are unified first so that a mixed path names one directory instead of
	 			// nested odd ones.
	 			String dirNameOSFormat = convertToOSFormat(dirName);
		  		File dirFile = new File(dirNameOSFormat);
  				if (!dirFile.exists())
				{
   					dirFile.mkdirs(); 		
  				}
           	}
			catch(Exception ex)
			{
   				return;
			}
  		} //method returns void


        /*****************************************************************************
		    *  Function      : convertToOSFormat
		    *  Description   : WHenever the client sends a path name, whether it is a directory or
		                      a file, the path in unix format is   /bin/log/allfilesadfssession.log
		                      On the other hand, in windows the filename is D:\bin\log\allfilesadfssession.log
		                      der is a problem there. That is when we try dumping the data with '/' in file name,
		                      used above, it creates 2 different folders in the defined folders called
		                      D:/Jdev... and the other one is appended onto it that is bin\log\allfiles....
		                      Mixed separators are therefore unified to the one that occurs first.
		    *  Parameters    : pathName -- (absolute path name for the file/dir)
		    *  Return        : String
		    *****************************************************************************/
           public static String convertToOSFormat( String pathName)
           {
           try
           {
           if ( null==pathName || "".equals(pathName) )
           {
                   return "";
           }
   
                   // Example: "C:\a/b" has a backslash first, so every '/' becomes '\' and the
                   // result is "C:\a\b". "/x\y" becomes "/x/y". A path with only one kind of
                   // separator is returned unchanged.
                   int backSlash = pathName.indexOf( '\\');
                   int forwardSlash = pathName.indexOf( '/');
	           String updatedPathName = pathName;
	           if ( backSlash >=0 && forwardSlash >= 0)
                   {
                      if ( backSlash < forwardSlash)
                      {
                              updatedPathName = removeForwardSlash( pathName);
                      }
                      else
                      {
	                      updatedPathName = removeBackSlash( pathName);
                      }
                   }
                   else if ( backSlash < 0 && forwardSlash >=0 )
	           {
		              updatedPathName = pathName;
                   }
                   else if ( backSlash >=0 && forwardSlash <0)
		   {
                        updatedPathName = pathName;
                   }
	        return updatedPathName;
	   }
           catch (Exception e)
           {
                 return "";
	   }
        } //method ends




       /*****************************************************************************
		    * Function      : removeBackSlash
		    * Description   : Creates a Pattern based on the regex on a string, which returns a
		                      matcher that will match the given input against this pattern
		    * Parameters    : str
		    * Return        : String
		    *****************************************************************************/

         public static String removeBackSlash( String str)
         {
         // Four backslashes in Java source give the regex \\, which matches one literal backslash.
         String regex = "\\\\";
          String replacement = "/";
           Pattern p = Pattern.compile(regex);
          Matcher m = p.matcher(str);

          StringBuffer sb = new StringBuffer();
          try
          {
	    return m.replaceAll(replacement);
          }
          catch( Exception ex)
          {
	    return "";
	  }
         }// method used


       /*****************************************************************************
		    * Function      : removeForwardSlash
		    * Description   : Creates a Pattern based on the regex on a string, which returns a
		                      matcher that will match the given input against this pattern
		    * Parameters    : str
		    * Return        : String
		    *****************************************************************************/

         public static String removeForwardSlash( String str)
         {
           String regex = "/";
           // In a replacement string a backslash escapes the next character, so this Java literal
           // writes a single backslash.
           String replacement = "\\\\";
           Pattern p = Pattern.compile(regex);
           Matcher m = p.matcher(str);

           StringBuffer sb = new StringBuffer();

           try
           {
	     return m.replaceAll(replacement);
           }
           catch (Exception ex)
           {
	     return "";
	   }
         }// method used
}
