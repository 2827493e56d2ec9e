/*
 * Reads a text template line by line and either lists the tokens framed by delimiters or writes a
 * copy in which each token found in a Hashtable is replaced by its value. The two methods share no
 * state. getTokenFromTemplate returns the tokens in the order they are found.
 * createFileFromTemplate builds the whole output in memory and writes it in the given encoding
 * once the template has been read. Both log and rethrow any exception.
 */
package oracle.apps.fnd.oam.sdk.util.files;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class TemplateInstantiator
{
  public final static String RCS_ID = "$Header: TemplateInstantiator.java 120.1 2005/10/12 12:25:46 jsmith noship $";

  //default constructor
  public TemplateInstantiator()
  {
  }

  /**
   * Token text starts one character after the start delimiter and ends before the next end
   * delimiter. With "%" for both, the line "a %x%%y%" gives x and then y: the first match is at 2,
   * its end is at 4, and the search resumes at 5. Duplicate tokens are all kept.
   */
  public ArrayList getTokenFromTemplate(String a_sTemplateFullName, String a_sStartDelimiter,
    String a_sEndDelimiter)
  throws Exception
  {
    int iTokenStartPos = 0;
    int iTokenEndPos = 0;
    int iTokenCount = 0;
    ArrayList al_TokenList = null;
    al_TokenList = new ArrayList(7);

    try
    {
      FileReader frTemplateFile = new FileReader(a_sTemplateFullName);
      BufferedReader brTemplateFile = new BufferedReader(frTemplateFile);
      String sTemplateLine = null;

      while ((sTemplateLine = brTemplateFile.readLine()) != null)
      {
        iTokenCount = 0;
        while ((iTokenStartPos = sTemplateLine.indexOf(a_sStartDelimiter, iTokenCount)) != -1)
        {
          iTokenStartPos++; //Start position will be the next char to the Delimiter
          if ((iTokenEndPos = sTemplateLine.indexOf(a_sEndDelimiter, iTokenStartPos)) != -1)
          {
            al_TokenList.add(sTemplateLine.substring(iTokenStartPos, iTokenEndPos));
          }
          iTokenCount = iTokenEndPos + 1;
          // A missing end delimiter leaves iTokenEndPos at -1, which would reset the search to 0
          // and repeat forever. Jumping to the line's length ends the inner loop instead.
          if (iTokenEndPos < 0)
          {
            iTokenCount = sTemplateLine.length();
          }
        }
      }
      brTemplateFile.close();
    }
    catch (Exception e)
    {
      Logger.systemOutPrintln("Exception Caught "+e);
      Logger.print_stack_trace(e);
      throw e;
    }
    return al_TokenList;
  }

  /**
   * The same delimiter opens and closes a token, and each table value must be a String or the cast
   * fails.
   */
  public void createFileFromTemplate(String a_sTemplateFileFullName,
    String a_sTargetFileFullName,
    String a_sDelimiterString,
    String a_sParamType,
    Hashtable a_FormTokenHash,
    String a_sEncType)
  throws Exception
  {
    FileReader frHtmlTemplate = null;
    BufferedReader brHtmlTemplate = null;
    FileOutputStream fosHtmlUntagged = null;
    OutputStreamWriter oswFileOutput = null;
    BufferedWriter bwFileOutput = null;

    try
    {
      frHtmlTemplate = new FileReader(a_sTemplateFileFullName);
      brHtmlTemplate = new BufferedReader(frHtmlTemplate);

      String sTemplateLine = null;
      String sReplacementString = null;
      String sLineSeparator = System.getProperty("line.separator");
      StringBuffer sBuffer = new StringBuffer("");

      int iTokenStartPos = 0; //Position from where the line is checked for the delimiter
      int iTokenEndPos = 0;
      int iTokenStartPrevious = 0; //Position after the last replaced token

      boolean blnFoundInHashtable = false;

      while ((sTemplateLine = brHtmlTemplate.readLine()) != null)
      {
        // The separator goes before each line, so the output starts with one and has none after
        // the last line.
        sBuffer.append(sLineSeparator);
        iTokenStartPos = 0;
        iTokenStartPrevious = 0;
        blnFoundInHashtable = false;
        // An unknown token is left as it is, and the search resumes just after its opening
        // delimiter, so its closing delimiter is tried as a new opening. For "%x%y%" with only y
        // in the table, x misses, the match at 2 frames y, and the buffer gets "%x" followed by
        // y's value.
        while ((iTokenStartPos = sTemplateLine.indexOf(a_sDelimiterString, iTokenStartPos)) != -1)
        {
          iTokenStartPos++; //Token starts at the next char to the Delimiter
          if ((iTokenEndPos = sTemplateLine.indexOf(a_sDelimiterString, iTokenStartPos)) != -1)
          {
            sReplacementString = sTemplateLine.substring(iTokenStartPos, iTokenEndPos);
            //Get the replacing string from the Hashtable
            if (a_FormTokenHash.containsKey(sReplacementString) == true)
            {
              String sValue = (String)a_FormTokenHash.get(sReplacementString);
              blnFoundInHashtable = true;
              sBuffer.append(sTemplateLine.substring(iTokenStartPrevious, iTokenStartPos - 1) + sValue);
              iTokenStartPrevious = iTokenEndPos + 1;
              iTokenStartPos = iTokenStartPrevious;
            }
          }
        }
        // If nothing on the line was replaced, the raw line is copied whole. Otherwise only the
        // tail after the last replacement is still missing.
        if (blnFoundInHashtable == true)
        {
          if (iTokenStartPrevious < sTemplateLine.length()) //Append the rest of the line after the last replaced token
          {
            sBuffer.append(sTemplateLine.substring(iTokenStartPrevious));
          }
        }
        else
        {
          sBuffer.append(sTemplateLine);
        }
      }

      // The target is opened only after the whole template has been read, so a read failure
      // creates or overwrites no target file.
      fosHtmlUntagged = new FileOutputStream(a_sTargetFileFullName);
      oswFileOutput = new OutputStreamWriter(fosHtmlUntagged, a_sEncType);
      bwFileOutput = new BufferedWriter(oswFileOutput);
      bwFileOutput.write(sBuffer.toString());
      brHtmlTemplate.close();
      bwFileOutput.close();
    }
    catch (Exception e)
    {
      Logger.systemOutPrintln("Exception Caught "+e);
      throw e;
    }
  }

  /**
   * Prints the tokens found between "%" signs in a sample template, and prints nothing when there
   * are none.
   */
  public static void main(String argv[])
  throws Exception
  {
    TemplateInstantiator tiCleanFileObj = new TemplateInstantiator();
    ArrayList al_TokenList = tiCleanFileObj.getTokenFromTemplate("e:\\scode\\template.htm", "%", "%");

    Object[] tempList = null;
    int iNumOfTokens = al_TokenList.size();
    if (iNumOfTokens > 0)
    {
      tempList = al_TokenList.toArray();
      Logger.systemOutPrintln("\n\n TOKEN LIST : \n");
      for (int i=0; i<iNumOfTokens; i++)
      {
        Logger.systemOutPrintln("TOKEN : "+(String)tempList[i]);
      }
    }
  }
}
