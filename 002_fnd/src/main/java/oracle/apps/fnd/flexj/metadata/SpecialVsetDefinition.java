package oracle.apps.fnd.flexj.metadata;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.BindVariable;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.ValueSetException;

/**
 * Support for special value sets.
 */

public class SpecialVsetDefinition
{
  public static final String RCS_ID = "$Header: SpecialVsetDefinition.java 120.0.12020000.6 2015/03/04 10:27:29 devuser noship $";
  public static  final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
  private String splKeyFlexDef;
  private KeyFlexfield keyFlexfield;

  /**
   * Rewrites the colon forms of the ID, DESC, DATA_FIELD and SEG parameters to the forms without
   * the colon, so later lookups see one spelling. A null definition throws NullPointerException.
   * setSplKeyFlexDef stores its argument without this rewrite, so hasId and validateDefinition
   * still test both spellings.
   */
  public SpecialVsetDefinition(String splKeyFlexDef)
  {
    // Update the special key flexfield definitions to use old format.
    String tmpStr = "";
    tmpStr = splKeyFlexDef.replace("ID=:!ID","ID=!ID");
    tmpStr = tmpStr.replace("DESC=:!MEANING","DESC=!MEANING");
    tmpStr = tmpStr.replace("DATA_FIELD=:!ID","DATA_FIELD=!ID");
    tmpStr = tmpStr.replace("SEG=:!VALUE","SEG=!VALUE");

    this.splKeyFlexDef = tmpStr;
  }

  /**
  * Sets the special key value set definition
  * @param splKeyFlexDef - Special key value set definition as specified in value set
  */
  public void setSplKeyFlexDef(String splKeyFlexDef)
  {
     this.splKeyFlexDef = splKeyFlexDef;
  }

  /**
  * Gets the special key value set definition
  * @return the special key value set definition as specified in value set
  */
  public String getSplKeyFlexDef()
  {
     return splKeyFlexDef;
  }

  //checks if the key flexfield field specifies the ID parameter
  public boolean hasId()
  {
     boolean result = false;

     if (splKeyFlexDef.indexOf("ID=!ID")>=0 || splKeyFlexDef.indexOf("ID=:!ID")>=0)
        result = true;

     return result;
  }

  /**
  * Gets the application short name as specified in the special value set definition
  * see method getApplicationShortName(BindVariable[] bindVariables)
  */
  public String getApplicationShortName()
  {
    String appShortName = "";
    // getParamValue takes the next token when a value is empty, so "APPL_SHORT_NAME= CODE=GL#"
    // yields "CODE=GL#". A value naming another parameter is therefore treated as absent.
    appShortName = getParamValue(splKeyFlexDef,"APPL_SHORT_NAME");
    if (appShortName.indexOf("CODE")>=0 || appShortName.indexOf("NUM")>=0 || appShortName.indexOf("VALIDATE")>=0)
       appShortName = "APP-FND-00730";
    return appShortName;
  }

  /**
  * Gets the application short name as specified in the special value set definition
  * Supports bind variables ($FLEX$.name or $PROFILES$.name)
  * @param bindVariables - Array of bind variables from meta data
  * @return - Application short name
  */
  public String getApplicationShortName(BindVariable[] bindVariables)
  {
    String appShortName = "";
    appShortName = getParamValue(splKeyFlexDef,"APPL_SHORT_NAME");
    if (appShortName.indexOf("CODE")>=0 || appShortName.indexOf("NUM")>=0 || appShortName.indexOf("VALIDATE")>=0)
       appShortName = "APP-FND-00730";

    // A reference counts only after index 0, as in ":$FLEX$.X"; one starting the string is left
    // unresolved.
    if (!"APP-FND-00730".equals(appShortName) &&
       (appShortName.indexOf("$FLEX$") > 0 || appShortName.indexOf("$PROFILES$") > 0))
    {
       appShortName = getBindVariableValue(appShortName,bindVariables);
    }

    return appShortName;
  }

  /**
  * Gets the flexfield code as specified in the special value set definition
  * see method getFlexCode(BindVariable[])
  * @return - Flexfield code
  */
  public String getFlexCode()
  {
    String flexCode = "";
    flexCode = getParamValue(splKeyFlexDef,"CODE");
    // Real codes that contain any of these words, such as "ID", are rejected as well.
    if (flexCode.indexOf("APPL_SHORT_NAME")>=0  || flexCode.indexOf("NUM")>=0 || flexCode.indexOf("VALIDATE")>=0
        || flexCode.indexOf("DESC")>=0 || flexCode.indexOf("NAVIGATE")>=0 || flexCode.indexOf("ID")>=0)
       flexCode = "APP-FND-00730";
    return flexCode;
  }
  /**
  * Supports bind variables ($FLEX$.name or $PROFILES$.name)
  * @return - Flexfield code
  */
  public String getFlexCode(BindVariable[] bindVariables)
  {
    String flexCode = "";
    flexCode = getParamValue(splKeyFlexDef,"CODE");
    if (flexCode.indexOf("APPL_SHORT_NAME")>=0  || flexCode.indexOf("NUM")>=0 || flexCode.indexOf("VALIDATE")>=0
        || flexCode.indexOf("DESC")>=0 || flexCode.indexOf("NAVIGATE")>=0 || flexCode.indexOf("ID")>=0)
       flexCode = "APP-FND-00730";

    if (!"APP-FND-00730".equals(flexCode) &&
       (flexCode.indexOf("$FLEX$") > 0 || flexCode.indexOf("$PROFILES$") > 0))
    {
       flexCode = getBindVariableValue(flexCode,bindVariables);
    }

    return flexCode;
  }

  /**
  * Gets the structure number as specified in the special value set definition
  * see method getStructNum(BindVariable[])
  * @return - Structure/StructureInstance Number
  */
  public int getStructNum()
  {
    String structNum = "";
    // -1 means no NUM was given. A non-numeric value makes parseInt throw NumberFormatException.
    // This variant does not resolve bind references, so one reaching parseInt throws too.
    int intStructNum = -1;

    structNum = getParamValue(splKeyFlexDef,"NUM");
    if (structNum.indexOf("APPL_SHORT_NAME")>=0 || structNum.indexOf("CODE")>=0
        || structNum.indexOf("VALIDATE")>=0   || structNum.indexOf("DESC")>=0
        || structNum.indexOf("NAVIGATE")>=0   || structNum.indexOf("ID")>=0
        || structNum.indexOf("APP-FND-00730")>=0)
        structNum = "";

    if (!"".equals(structNum))
       intStructNum = Integer.parseInt(structNum);

    return intStructNum;
  }
  /**
  * Supports bind variables ($FLEX$.name or $PROFILES$.name)
  * @return - Structure/StructureInstance Number
  */
  public int getStructNum(BindVariable[] bindVariables)
  {
    String structNum = "";
    int intStructNum = -1;

    structNum = getParamValue(splKeyFlexDef,"NUM");
    if (structNum.indexOf("APPL_SHORT_NAME")>=0 || structNum.indexOf("CODE")>=0
        || structNum.indexOf("VALIDATE")>=0   || structNum.indexOf("DESC")>=0
        || structNum.indexOf("NAVIGATE")>=0   || structNum.indexOf("ID")>=0
        || structNum.indexOf("APP-FND-00730")>=0)
        structNum = "";

    if (!"".equals(structNum))
    {
      if (structNum.indexOf("$FLEX$") > 0 || structNum.indexOf("$PROFILES$") > 0)
      {
        structNum = getBindVariableValue(structNum,bindVariables);
      }

      // An unresolved bind reference comes back as the sentinel and leaves the result at -1.
      if ( !"APP-FND-00730".equals(structNum))
         intStructNum = Integer.parseInt(structNum);
    }

    return intStructNum;
  }

  /**
   * Gets the parameter specified in the special value set definition
   * @param splKeyFlexDef - Special value set definition
   * @param paramName - Parameter name to search for
   * @return Returns the parameter value specified in the value set definition if found
   * or APP-FND-00730 otherwise
   */
  public String getParamValue(String splKeyFlexDef, String paramName)
  {
    // Returned unchanged when the parameter is absent; the callers test for this exact string.
    String result = "APP-FND-00730";  //Custom oracle message string

    StringTokenizer st = null;
    String tmpStr = "";

    // Replace the double quote charecters with space,
    // as the StringTokenizer is not handling double quotes
    tmpStr = splKeyFlexDef.replace("\""," ");

    // Tokens split on whitespace only, so a quoted value containing spaces yields only its first
    // word. For example, APPL_SHORT_NAME="SQLGL" becomes the tokens APPL_SHORT_NAME= and SQLGL,
    // giving SQLGL.
    st = new StringTokenizer(tmpStr);
    while (st.hasMoreElements())
    {
      String str = st.nextToken();
      // Matches any token that starts with the name and keeps scanning, so the last match wins. A
      // name or a bare "=" that is the final token makes nextToken throw NoSuchElementException.
      if (str.indexOf(paramName)==0)  // searching for the parameter name
      {
        String temp = str.substring(paramName.length());
        if (temp==null || "".equals(temp))
           temp = st.nextToken();  //  string "=" found or whitespace following the parameter name
        if (temp.indexOf("=")==0)  // equal to found
        {
           result = temp.substring(1);
           if (result==null || "".equals(result))
              result = st.nextToken();//  string following = not found or whitespace
        }
        else
           result = "APP-FND-00730";
      }
    } // End of while loop

    return result;
  }

  /**
   * Returns a KeyFlexfield instance for the application short name,
   * flexfield code and structure number given in the special value set
   * definition, with dynamic insertion disabled.
   *
   * Throws an exception if the special value set definition is not valid.
   * @param bindVariables - Bind variables used to resolve $FLEX$ and $PROFILES$ references.
   * @param ac - User session's application context.
   */
  public KeyFlexfield getKeyFlexfield(BindVariable[] bindVariables, AppsContext ac) throws FlexException, ValueSetException
  {
    String appl_short_name = "";
    String code = "";
    int num = -1;

    // An empty array selects the variants that skip bind resolution; a null array throws
    // NullPointerException.
    if (bindVariables.length >0)
    {
      appl_short_name = getApplicationShortName(bindVariables);
      code = getFlexCode(bindVariables);
      num = getStructNum(bindVariables);
    }
    else
    {
      appl_short_name = getApplicationShortName();
      code = getFlexCode();
      num = getStructNum();
    }

    // validate if the special value set definition is valid.
    boolean validDef = false;
    // Values are read before this check, so a parse failure in getStructNum throws before any
    // invalid-definition error is raised.
    validDef = validateDefinition(splKeyFlexDef);

    if (validDef)
    {
      // Each call replaces the stored instance. NUM -1 is passed through when no structure number
      // is given.
      keyFlexfield = new KeyFlexfield(appl_short_name,code,num,ac);
      keyFlexfield.setDynamicInsertion(false);
      return keyFlexfield;
    }
    else
    {
       ErrorStack es = new ErrorStack(ac);
       es.addMessage("FND", "FLEX-SPL USEREXIT INVALID");
       throw new ValueSetException(es);
    }

  } // end of getKeyFlexfield

  /**
   * Validates if the special value set definition is valid or not.
   * Returns false for the unsupported combinations of the VALIDATE,
   * ID and DATA_FIELD parameters.
   */
  private boolean validateDefinition(String splKeyFlexDef)
  {
    // Matching uses indexOf > 0, so a parameter at the very start of the definition is not seen. A
    // definition naming neither VALIDATE=FULL nor VALIDATE=PARTIAL passes unless it gives both ID
    // and DATA_FIELD.
    boolean valid = true;
    String tmpStr = "";

    // Replace the double quote charecters with space
    tmpStr = splKeyFlexDef.replace("\""," ");

    // The rejected cases are: FULL with DATA_FIELD=:!ID; ID together with DATA_FIELD; PARTIAL with
    // ID; FULL without ID; and PARTIAL without DATA_FIELD=!ID, where the colon form does not
    // count.
    if ((tmpStr.indexOf("VALIDATE=FULL")>0 && tmpStr.indexOf("DATA_FIELD=:!ID")>0)
         || ((tmpStr.indexOf("ID=:!ID")>0 || tmpStr.indexOf("ID=!ID")> 0)
             && (tmpStr.indexOf("DATA_FIELD=:!ID")>0 || tmpStr.indexOf("DATA_FIELD=!ID")> 0))
         || (tmpStr.indexOf("VALIDATE=PARTIAL")>0 && (tmpStr.indexOf("ID=:!ID")>0 || tmpStr.indexOf("ID=!ID")>0))
         || ((tmpStr.indexOf("VALIDATE=FULL")>0) && (tmpStr.indexOf("ID=:!ID")<=0 && tmpStr.indexOf("ID=!ID")<=0))
         || ((tmpStr.indexOf("VALIDATE=PARTIAL")>0) && (tmpStr.indexOf("DATA_FIELD=!ID")<=0))
       )
    {
      valid = false;
    }
    return valid;
  } // end of validateDefinition

/**
 * getBindVariableValue replaces the $FLEX$ or $PROFILES$ reference with the BindVariable value
 */

  private String getBindVariableValue(String originalMetaData, BindVariable[] bindVariables)
  {

   String finalValue = "";

   finalValue = "APP-FND-00730";

   try
   {
     // switch the $FLEX$ with actual bind variable values
     if (originalMetaData.indexOf("$FLEX$") > 0)
     {
       // The name is taken from index 8 on, which fits a reference with one leading character; for
       // example, ":$FLEX$.DEPT" gives "DEPT". The last bind variable with that name wins, and
       // with no match the sentinel stays.
       String key = originalMetaData.substring(8);
       for (int i=0; i<bindVariables.length; i++)
       {
          BindVariable currVariable = bindVariables[i];
          if (key.equals(currVariable.getName()))
             finalValue = currVariable.getValue();
       }
     }

     if (originalMetaData.indexOf("$PROFILES$") > 0)
     {
       // Same rule with a 12-character prefix; for example, ":$PROFILES$.ORG_ID" gives "ORG_ID".
       String key = originalMetaData.substring(12);
       for (int i=0; i<bindVariables.length; i++)
       {
          BindVariable currVariable = bindVariables[i];
          if (key.equals(currVariable.getName()))
             finalValue = currVariable.getValue();
       }
     }


   }
   catch (Exception e)
   {
     // Any failure, such as a string shorter than the prefix, returns the sentinel.
     finalValue = "APP-FND-00730";
   }
   catch (Throwable exception)
   {
   }

   return finalValue;

  }// end of getBindVariableValue

}
