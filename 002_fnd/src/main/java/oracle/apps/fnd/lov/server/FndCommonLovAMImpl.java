package oracle.apps.fnd.lov.server;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBResourceStore;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;

/*
**
** Class:
**   oracle.apps.fnd.lov.server.FndCommonLovAMImpl
**
** Function:
**   Application Module for the common LOVs.  Includes helper
**   methods for querying and validating profile option data.
**
*/
public class FndCommonLovAMImpl extends OAApplicationModuleImpl implements ProfileOptionAdminAM
{
  public static final String RCS_ID="$Header: FndCommonLovAMImpl.java 120.1.12020000.9 2020/05/29 07:04:34 devuser ship $";
  /**
   * Evaluated once when the class is loaded, so the version string is recorded before any instance
   * is used.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  // Private variables used during parsing.
  private Vector m_sqlTokens;
  /**
   * Set by ParseSQL: the tokens between SELECT and INTO, the last token of each select item, and
   * the first token of each select item.
   */
  private Vector m_selectIntoTokens;
  private Vector m_selectIntoFields;
  private Vector m_selectIntoColumns;
  /**
   * Set by ParseSQL: the bind names between INTO and FROM, in statement order, with the comma
   * tokens removed.
   */
  private Vector m_intoFromFields;
  private String m_sqlValidationString;

  /**
   * Positions of the special binds within m_intoFromFields, counted without commas; set by
   * ParseSQL.
   */
  public int m_profileOptionValueIndex;
  public int m_visibleOptionValueIndex;
  public int m_derivedNameIndex;
  public int m_derivedValueIndex;
  /**
   * One flag per select-into field, true when a column of the "column" property shows that field.
   */
  private boolean[] m_displayedSelectIntoFields;
  private Vector m_columns;
  private Vector m_columnLengths;
  private Vector m_headings;
  private Vector m_headingLengths;

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.lov.server", /* package name */
                 "FndCommonLovAMLocal" /* Configuration Name */);
  }

// getters
public OAViewObjectImpl getFndApplicationVO1()
{
  return (OAViewObjectImpl)findViewObject("FndApplicationVO1");
}

public FndUserVOImpl getFndUserVO1()
{
  return (FndUserVOImpl)findViewObject("FndUserVO1");
}

/**
 * Keys are the lowercased select-into fields exactly as written, prefix included; values are their
 * positions. The map is never cleared, so keys from earlier createLovVO calls stay.
 */
private HashMap<String,Integer> columnToPostion = new HashMap<String,Integer>();

  public String getDisplayedSelectIntoField(String s)
  {
    // s must be a decimal index into the flags of the last ParseSQL call. A non-number throws
    // NumberFormatException, and an index out of range throws ArrayIndexOutOfBoundsException.
    Integer integer = new Integer(s);
    if (m_displayedSelectIntoFields[integer.intValue()])
      return "TRUE";
    else
      return "FALSE";
  }

  public Vector getSelectIntoColumns()
  {
    return m_selectIntoColumns;
  }

  public String[] getTranslatedHeadings()
  {
    // Uses the headings kept by the last ParseSQL call and resolves "*APP:MSG" entries through the
    // database resource store. Returns null when there are no headings.
    AppsContext appscontext = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    DBResourceStore store = new DBResourceStore(appscontext);
    return this.getHeadings(store);
  }


/*****************************************************************************
 ***************** METHOD FOR VALIDATING PROFILE VALUE OPTIONS ***************
 *****************************************************************************/

  public String validateValue(String stProfileName, String stProfileOptionValue, String stProfileType)
  {
    // A null value counts as valid, and no connection is taken for it.
    if (stProfileOptionValue == null)
      return "TRUE";

    AppsContext appscontext = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    Connection con = appscontext.getJDBCConnection();
    ProfileValidationObject pvo = null;

    pvo = new ProfileValidationObject(stProfileName,stProfileOptionValue);

    // The connection is released on both outcomes before returning.
    if (pvo.validate(stProfileType,con,appscontext))
    {
      appscontext.releaseJDBCConnection();
      return "TRUE";
    }
    else
    {
      appscontext.releaseJDBCConnection();
      return "FALSE";
    }
  }

/*****************************************************************************
 ********************* METHOD FOR SAVING PROFILE VALUE ***********************
 *****************************************************************************/

  public void saveValue(String stProfileName,String stProfileType,String stAppId,String stObjectId,String stProfileValue)
  {
    NativeProfileStore nps = (NativeProfileStore)((OADBTransactionImpl)getOADBTransaction()).
                                                      getAppsContext().getProfileStore();

    Diagnostic.println("SaveSpecificProfile("+stProfileName+","+stProfileType+","+stAppId+","+stObjectId+","+stProfileValue+")");
    nps.saveSpecificProfile(stProfileName,stProfileType,stAppId,stObjectId,stProfileValue);
    // This commits the whole transaction, so any other pending changes in it are committed as
    // well.
    this.getTransaction().commit();
  }

/*****************************************************************************
 ******************* METHODS RETURNING LOV DEFINITIONS ***********************
 *****************************************************************************/

  public String getLovSql(String stProfileName, String stValidationType)
  {
    ProfileValidationObject pvo = null;
    pvo = new ProfileValidationObject(stProfileName,stValidationType);
    return pvo.getListOfValuesSQL();
  }

  public String[] getColumns(String stProfileName, String stValidationType)
  {
    ProfileValidationObject pvo = null;
    pvo = new ProfileValidationObject(stProfileName,stValidationType);
    return pvo.getColumns();
  }

  public String[] getHeadings(String stProfileName, String stValidationType)
  {
    ProfileValidationObject pvo = null;
    pvo = new ProfileValidationObject(stProfileName,stValidationType);
    return pvo.getHeadings(null);
  }

/*****************************************************************************
 ********************* QUERIES USED FOR VALIDATING FIELDS ********************
 *****************************************************************************/

  public String getSiteValue(String stProfileOptionName)
  {
    // The bind is positional. When there is no row, first() returns null and the resulting
    // exception is caught, so a missing value and a failed query both give null.
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject("SiteValueVO");
    vo.setWhereClauseParam(0,stProfileOptionName);
    vo.executeQuery();
    String stValue=null;
    try{stValue=(String)vo.first().getAttribute("ProfileOptionValue");}
    catch(Exception e){stValue=null;}
    return stValue;
  }

  public Hashtable getLevelLookups()
  {
    AppsContext appscontext = ((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    Lookups lups = new Lookups(appscontext);
    Hashtable htLevels = lups.getLookupObjects("FND_PROFILE_LEVELS");
    return htLevels;
  }

  public String getApplValue(String stProfileOptionName, String stApplId)
  {
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject("ApplValueVO");
    // Bind order must follow ApplValueVO's query: application id first, then profile option name.
    vo.setWhereClauseParam(0,stApplId);
    vo.setWhereClauseParam(1,stProfileOptionName);
    vo.executeQuery();
    String stValue=null;
    try{stValue=(String)vo.first().getAttribute("ProfileOptionValue");}
    catch(Exception e){stValue=null;}
    return stValue;
  }

  public String getRespValue(String stProfileOptionName, String stRespAppId, String stRespId)
  {
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject("RespValueVO");
    // Bind order must follow RespValueVO's query: responsibility application id, responsibility
    // id, then profile option name.
    vo.setWhereClauseParam(0,stRespAppId);
    vo.setWhereClauseParam(1,stRespId);
    vo.setWhereClauseParam(2,stProfileOptionName);
    vo.executeQuery();
    String stValue=null;
    try{stValue=(String)vo.first().getAttribute("ProfileOptionValue");}
    catch(Exception e){stValue=null;}
    return stValue;
  }

  public String getUserValue(String stProfileOptionName, String stUserName)
  {
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject("UserValueVO");
    // Bind order must follow UserValueVO's query: user name first, then profile option name.
    vo.setWhereClauseParam(0,stUserName);
    vo.setWhereClauseParam(1,stProfileOptionName);
    vo.executeQuery();
    String stValue=null;
    try{stValue=(String)vo.first().getAttribute("ProfileOptionValue");}
    catch(Exception e){stValue=null;}
    return stValue;
  }

/*****************************************************************************
 ************************ QUERIES FOR HELP FUNCTIONS *************************
 *****************************************************************************/

  // Looks the user up in the ProfileOptionAdminVAM (created if not yet present),
  // falling back to a prefix match when there is no exact match.
  public String[] getUserDetails(String stUser) throws Exception
  {
    OADBTransactionImpl trn = (OADBTransactionImpl)getOADBTransaction();
    AppsContext appscontext = trn.getAppsContext();
    OAApplicationModuleImpl appImp = null;
    // The module is reused when it exists, so repeated calls share one instance per transaction.
    appImp = (OAApplicationModuleImpl)trn.findApplicationModule("ProfileOptionAdminVAM");
    if (appImp==null)
      appImp = (OAApplicationModuleImpl)trn.
        createApplicationModule("ProfileOptionAdminVAM", "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");

    OAViewObjectImpl vo = (OAViewObjectImpl)appImp.findViewObject("UserIdVO");
    vo.setWhereClauseParam(0,stUser);
    vo.executeQuery();
    Row row = vo.first();
    if (row==null)
    {
      // Second attempt with "%" appended to the input.
      vo.setWhereClauseParam(0,stUser+"%");
      vo.executeQuery();
      row = vo.first();
      // The "|" evaluates both sides. The method throws unless the second query returns exactly
      // one row, and it throws the same message when there are no rows.
      if (vo.hasNext()|(row==null))
      {
        throw new Exception("Too Many Rows");
      }
    }
    String res[] = new String[2];
    res[0] = row.getAttribute("UserId").toString();
    res[1] = row.getAttribute("UserName").toString();
    return res;
  }

  /**
   * Same exact-then-prefix lookup as getUserDetails. Returns {responsibility id, application id,
   * responsibility name}.
   */
  public String[] getRespDetails(String stResp) throws Exception
  {
    OADBTransactionImpl trn = (OADBTransactionImpl)getOADBTransaction();
    AppsContext appscontext = trn.getAppsContext();
    OAApplicationModuleImpl appImp = null;
    appImp = (OAApplicationModuleImpl)trn.findApplicationModule("ProfileOptionAdminVAM");
    if (appImp==null)
      appImp = (OAApplicationModuleImpl)trn.
        createApplicationModule("ProfileOptionAdminVAM", "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");

    OAViewObjectImpl vo = (OAViewObjectImpl)appImp.findViewObject("RespIdVO");
    vo.setWhereClauseParam(0,stResp);
    vo.executeQuery();
    Row row = vo.first();
    if (row==null)
    {
      vo.setWhereClauseParam(0,stResp+"%");
      vo.executeQuery();
      row = vo.first();
      if (vo.hasNext()|(row==null))
      {
        throw new Exception("Too Many Rows");
      }
    }
    String res[] = new String[3];
    res[0] = row.getAttribute("ResponsibilityId").toString();
    res[1] = row.getAttribute("ApplicationId").toString();
    res[2] = row.getAttribute("ResponsibilityName").toString();
    return res;
  }

  /**
   * Same exact-then-prefix lookup as getUserDetails. Returns {application id, application name}.
   */
  public String[] getAppDetails(String stAppl) throws Exception
  {
    OADBTransactionImpl trn = (OADBTransactionImpl)getOADBTransaction();
    AppsContext appscontext = trn.getAppsContext();
    OAApplicationModuleImpl appImp = null;
    appImp = (OAApplicationModuleImpl)trn.findApplicationModule("ProfileOptionAdminVAM");
    if (appImp==null)
      appImp = (OAApplicationModuleImpl)trn.
        createApplicationModule("ProfileOptionAdminVAM", "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");

    OAViewObjectImpl vo = (OAViewObjectImpl)appImp.findViewObject("ApplIdVO");
    vo.setWhereClauseParam(0,stAppl);
    vo.executeQuery();
    Row row = vo.first();
    if (row==null)
    {
      vo.setWhereClauseParam(0,stAppl+"%");
      vo.executeQuery();
      row = vo.first();
      if (vo.hasNext()|(row==null))
      {
        throw new Exception("Too Many Rows");
      }
    }
    String res[] = new String[2];
    res[0] = row.getAttribute("ApplicationId").toString();
    res[1] = row.getAttribute("ApplicationName").toString();
    return res;
  }

  public void sampleValueByNameAMImplExportable(){}
  public void sampleValueByNameAMImplExportable2(String s){}
  /**
   * Builds or replaces the view object vo_name from sql_select. Attributes come from the SELECT
   * ... INTO part of sql_validation. Returns the select-into column list kept by this module.
   */
  public Vector createLovVO(String sql_select, String vo_name, String sql_validation)
  {
    OAViewDef vd = null;                                                  // Work variable.

       // Get the ViewDef used to define the LOV view object, and set the SQL in the ViewDef.
       vd = getOADBTransaction().createViewDef();
       vd.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
       vd.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
       ((OAViewDefImpl)vd).setExpertMode(true);

       // Parse the sql validation statement for bind variables, column headings, etc.
       ParseSQL(sql_validation);                                          // now call the parse on the LOVvalidation statement.


      // Tokens are joined again with single spaces, and commas become separate tokens. For
      // example, `a,b` becomes "a , b". Spacing inside quotes or parentheses is kept.
      Vector vTokens = tokenize(sql_select);                                 // now get all the tokens for the SQL select statement
    String lovsql=null;
    String token = null;                                                     // Work variable.
    for (int i = 0; i < vTokens.size(); i++)
    {
      token = (String)vTokens.elementAt(i);
      if (!(token.startsWith("\"") && token.endsWith("\"")))                 // Skip string literals for now.
      {
        if (lovsql==null) lovsql=token;
        else lovsql = lovsql + " " + token;
      }
    }

    vd.setSql(lovsql);

    // ParseSQL above must run first; this loop reads the field and column lists it sets.
    String fld = null;                                                      // Work variable.
    String col = null;                                                      // Work variable.
    OAViewObject voOAViewobj =null;
    for (int i = 0; i < m_selectIntoFields.size(); i++)
    {
      fld = (String)m_selectIntoFields.elementAt(i);
      col = (String)m_selectIntoColumns.elementAt(i);
      if (fld.startsWith("\""))                                            // Don't use string literal fields.
        fld = col;
      // Only the part before the first dot is dropped. For example, "a.name" becomes "name".
      if (fld.contains("."))
        fld = fld.substring(fld.indexOf('.') + 1);
      if (col.contains("."))
        col = col.substring(col.indexOf('.') + 1);
      // The key uses the original field, not the stripped one.
      columnToPostion.put(((String)m_selectIntoFields.elementAt(i)).toLowerCase(),i);                                   //map each field to its position
      // Every attribute is typed as a String/VARCHAR, whatever the column's database type.
      vd.addSqlDerivedAttrDef(col,fld,"java.lang.String",java.sql.Types.VARCHAR,false,false,(byte)0);
    }

    // Remove the old LOV view object if it exists, and then create the new one.
    voOAViewobj = (OAViewObject)findViewObject(vo_name);
    // The old object is removed first because creating a view object under a name already in use
    // would fail.
    if (voOAViewobj != null)
      voOAViewobj.remove();
    createViewObject(vo_name, vd);

    return m_selectIntoColumns;
  }

  public HashMap<String,Integer> getColumnToPostionMap()
  {
    return columnToPostion;
  }

  public Vector getIntoFromFields()
  {
    return m_intoFromFields;
  }
  /*****************************************************************************
   ******************************** INTERNAL METHODS ***************************
   *****************************************************************************/
//it parses validation statement and fills the IntoFromFields field values
    public void ParseSQL(String sqlValidation)
    {
      // Expects property syntax such as sql="...", column="..." and an optional heading="...". sql
      // and column must be present, since their values are tokenized without a null check.
      m_sqlValidationString = sqlValidation;      //save sql validation string for later use

      // Tokenize the entire SQL string, ignoring sequences of white space.
      Vector vTokens = tokenize(parseProperty(sqlValidation, "sql"));

      // Extract the SELECT .... INTO portion.
      Vector vSelectIntoTokens =
          extractSubTokens(vTokens,"select","into");
      // For the select list `a.name Name, b.id`, the fields are {"Name","b.id"} and the columns
      // are {"a.name","b.id"}.
      Vector vSelectIntoFields =
          parseSelectIntoFields(vSelectIntoTokens);
      Vector vSelectIntoColumns =
          parseSelectIntoColumns(vSelectIntoTokens);

      // Extract INTO ... FROM portion.
      Vector vIntoFromFields =
          extractSubTokens(vTokens,"into","from");

      // Index the bind variables of the INTO ... FROM portion.
      m_intoFromFields = new Vector();
      // The index counts only bind tokens, so it matches positions in m_intoFromFields.
      int index = 0;
      Object token = null;                        //work variable
      for (int i=0; i<vIntoFromFields.size(); i++)
      {
        token = vIntoFromFields.elementAt(i);
        if (! ((String)token).equals(","))
        {
          m_intoFromFields.addElement(token);

      // Get the indexes of the special *_value fields.
          if (((String)token).equalsIgnoreCase(":profile_option_value"))
            m_profileOptionValueIndex = index;
          else if (((String)token).equalsIgnoreCase(":visible_option_value"))
            m_visibleOptionValueIndex = index;
          else if (((String)token).equalsIgnoreCase(":derived_value"))
            m_derivedValueIndex = index;
          else if (((String)token).equalsIgnoreCase(":derived_name"))
            m_derivedNameIndex = index;
          index++;

        }
      }

      // Assert that we found into fields for the two required special fields.
      myAssert(m_profileOptionValueIndex != -1);
      myAssert(m_visibleOptionValueIndex != -1);

      // Parse the columns.
      Vector vTokens2 = tokenize(parseProperty(sqlValidation, "column"));
      // Column entries have the form name(length). parseColumnLength throws when the parentheses
      // are missing or empty.
      Vector vColumns = new Vector();
      Vector vColumnLengths = new Vector();
      parseColumns(vTokens2,vColumns,vColumnLengths);

      // Store the list of columns.
      m_columns = vColumns;
      m_columnLengths = vColumnLengths;

      // Flag the fields in the SELECT .. INTO clause that will be displayed.
      boolean[] bDisplayedSelectIntoFields = new boolean[vSelectIntoFields.size()];

      // Remember which column names have already been processed so we handle duplicate
      // columns correctly in the following loop.
      Hashtable htColumnsFound = new Hashtable();   // Keep track of processed columns.
      // Only the first select-into field that matches a column is flagged. For columns {"name"}
      // and fields {"a.name","b.name"}, only index 0 is set.
      for (int i=0; i<vColumns.size(); i++)
      {
        String column = ((String)vColumns.elementAt(i)).toLowerCase();
        for (int j=0; j<vSelectIntoFields.size(); j++)
        {
          String field = ((String)vSelectIntoFields.elementAt(j)).toLowerCase();
          if (column.equals(field) ||
            field.indexOf("." + column) != -1)
          {
            if (htColumnsFound.get(column) == null)
            {
              bDisplayedSelectIntoFields[j] = true;
              htColumnsFound.put(column,column);
            }
          }
        }
      }

      // The member fields are assigned only after all parsing above has succeeded.
      m_displayedSelectIntoFields = bDisplayedSelectIntoFields;

      // Store tokens and fields for later processing.
      m_sqlTokens = vTokens;
      m_selectIntoTokens = vSelectIntoTokens;
      m_selectIntoFields = vSelectIntoFields;
      m_selectIntoColumns = vSelectIntoColumns;

      // Now parse the headings, if any are specified.
      Vector vHeadings = null;
      String sHeadings = parseProperty(sqlValidation,"heading");
      // Reset so that a statement without headings does not keep the headings of an earlier call.
      m_headings = null;
      m_headingLengths = null;
      if (sHeadings != null)
      {
        Vector vTokens3 = tokenize(sHeadings);
        vHeadings = new Vector();
        Vector vHeadingLengths = new Vector();
        parseHeadings(vTokens3,vHeadings,vHeadingLengths);

        // If headings are available, they must match the length of the
        // column heading query.
        myAssert(vHeadings.size() == vColumns.size());

        // Store the list of headings.
        m_headings = vHeadings;
        m_headingLengths = vHeadingLengths;
      }/**if (sHeadings != null) **/

    }

   /*
   ** Replaces every :$PROFILES$.NAME reference in the SQL statement with the
   ** value of that profile option, quoted as a string literal.
   ** RESP_APPL_ID, RESP_ID and USER_ID are taken from the AppsContext and
   ** inserted as numbers, USERNAME from the AppsContext as a string.
   ** References without a value are replaced by null.
   */
   private String parseFlexField(String sqlValidationStr)
   {
      AppsContext actx = ((OADBTransactionImpl)getTransaction()).getAppsContext();
      Profiles  profileS=new Profiles(actx);                                             //object of Profiles class required for getting profile values

      int idOnly=-1;

      // \Q...\E makes "$" and "." literal. Names match letters and underscores only.
      Pattern pattern = Pattern.compile("\\Q:$PROFILES$.\\E[a-zA-Z_]+");
      Matcher matcher = pattern.matcher(sqlValidationStr);


      // The matcher walks the original text, while replaceAll rewrites every occurrence in the
      // working copy. A repeated reference is found again but has nothing left to replace.
      while (matcher.find())
      {
      String next = matcher.group();
      String contents = next.substring(":$PROFILES$.".length() , next.length() );
      String profValue = null;
      boolean isId = false;

      if( next.indexOf(":$PROFILES$.*") == -1)    // if we don't find a wildcard
       {
        String profName = next.substring(":$PROFILES$.".length());

        // if there is a request to fetch resp_id , resp_appl_id, or, user_id then get this directly from AppsContext().

          if(profName.equals("RESP_APPL_ID"))
          {
             // Context ids are inserted as unquoted numbers.
             idOnly = actx.getRespApplId();
             isId = true;
          }
          else if(profName.equals("RESP_ID"))
          {
             idOnly = actx.getRespId();
             isId = true;
          }
          else if (profName.equals("USER_ID"))
          {
             idOnly = actx.getUserId();
             isId = true;
          }
          else if (profName.equals("USERNAME"))
          {
             profValue = actx.getUserName();
          }
          else
          {
           profValue=profileS.getProfile(profName);                       //read the value of the profile option
          }// else

          // quoteReplacement keeps "$" and "\" in the value from being read as group references by
          // replaceAll.
          if(profValue!= null)
          {
          // Escape quotes so the value stays a single SQL string literal.
          sqlValidationStr = sqlValidationStr.replaceAll("\\Q" + next + "\\E",
              Matcher.quoteReplacement("'" + profValue.replace("'", "''") + "'"));
          }
          else
          {
            if (isId)
            {
             sqlValidationStr = sqlValidationStr.replaceAll("\\Q" + next + "\\E", idOnly + "");
            }
            else
            {
            sqlValidationStr = sqlValidationStr.replaceAll("\\Q" + next + "\\E", "null");   //no value available: use null
            }
          }
       }//if( next.indexOf(":$PROFILES$.*") == -1)

      } // while (matcher.find())

      return sqlValidationStr;
   }

  /**
   ** Description: Tokenize a string.
   ** Arguments: String sText.
   ** Returns: Vector of tokens.
   ** Note:
   **  Breaks the input parameter `sText' up into tokens at white space
   **  and commas; each comma becomes a token of its own.  White space and
   **  commas inside double quotes or inside parentheses are kept as part
   **  of the current token.
  */

  private Vector tokenize(String sText)
  {
    // Double quotes toggle string mode with no escape handling. A quote does not end a token. For
    // example, `a, b(1, 2) "x y"` gives ["a", ",", "b(1, 2)", "\"x y\""]. Empty input gives an
    // empty Vector.
    boolean isInString = false;
    int parenCount = 0;
    char currentChar;
    StringBuffer sb = new StringBuffer();
    Vector sbReturn = new Vector();

    for (int i=0; i<sText.length(); i++)
    {
      currentChar = sText.charAt(i);

      if (currentChar =='\"')
      {
        if (isInString)
        {
          isInString = false;
          sb.append(currentChar);
        }
        else
        {
          isInString = true;
          sb.append(currentChar);
        }
      }
      else if (currentChar =='(')
      {
        parenCount++;
        sb.append(currentChar);
      }
      else if (currentChar ==')')
      {
        // An unmatched ")" makes the count negative, and commas and spaces then split as usual.
        parenCount--;
        sb.append(currentChar);
      }
      else if (currentChar ==',')
      {
        if (isInString || parenCount > 0)
          sb.append(currentChar);
        else
        {
          if (sb.length() > 0)
          {
            sbReturn.addElement(sb.toString());
            sb = new StringBuffer();
          }

          // Each top-level comma is emitted as its own "," token.
          sbReturn.addElement(",");
        }
      }
      else if (Character.isWhitespace(currentChar))
      {
        if (isInString || parenCount > 0)
          sb.append(currentChar);
        else
        {
          if (sb.length() > 0)
          {
            sbReturn.addElement(sb.toString());
            sb = new StringBuffer();
          }
        }
      }
      else
        sb.append(currentChar);
    }

    if (sb.length() > 0)
      sbReturn.addElement(sb.toString());

    return sbReturn;
  }

  /**
   ** Splits the column tokens of the form name(length) into the
   ** column names and their lengths.
   **/
  private void parseColumns(Vector vTokens, Vector vColumns,
       Vector vColumnLengths)
  {
    String token = null;
    for (int j=0; j<vTokens.size(); j++)
    {
      token = (String)vTokens.elementAt(j);
      if (! token.equals(","))
      {
        StringBuffer sb = new StringBuffer(token);
        String columnLength = parseColumnLength(sb);
        vColumnLengths.addElement(columnLength);
        vColumns.addElement(sb.toString());
      }
    }
  }

  /**
   ** Description: Parse the column length information.
   ** Arguments: StringBuffer input.
   ** Returns: String containing the length, e.g. 12 for "Something(12)".
   ** Side effect: Updates input to remove the substring specified
   ** within and including the last pair of parenthesis.
   **/
  private String parseColumnLength(StringBuffer input)
  {
    // For "Name(12)": startIdx=4 and endIdx=7. The buffer is cut by 4 characters to "Name", and
    // "12" is returned.
    String token = input.toString();
    int startIdx = token.lastIndexOf("(");
    int endIdx = token.lastIndexOf(")");
    // Fails when the parentheses are missing (both -1) or empty, as in "x()".
    myAssert(startIdx+1 < endIdx);
    // Cuts from the end of the buffer, so this assumes ")" is the last character.
    input.setLength(input.length() - (endIdx - startIdx + 1));
    return token.substring(startIdx+1,endIdx);
  }

  /**
   ** Description: Parse a named property.
   ** Arguments: String sText, String sProperty.
   ** Side Effects: None.
   ** Returns: Property value, or null if no such property found.
   **/
  private String parseProperty(String sText, String sProperty)
  {
    // Tried in order, case-insensitively: "p = ", "p= ", "p =", "p=". The first form found
    // anywhere in the text wins.
    String sToFind = sProperty.toLowerCase() + " = ";
    int p1 = sText.toLowerCase().indexOf(sToFind);
    if (p1 == -1)
    {
      sToFind = sProperty.toLowerCase() + "= ";
      p1 = sText.toLowerCase().indexOf(sToFind);
    }
    if (p1 == -1)
    {
      sToFind = sProperty.toLowerCase() + " =";
      p1 = sText.toLowerCase().indexOf(sToFind);
    }
    if (p1 == -1)
    {
      sToFind = sProperty.toLowerCase() + "=";
      p1 = sText.toLowerCase().indexOf(sToFind);
    }
    if (p1 == -1)
      return null;

    // Now find the quoted string.
    int p2 = p1 + sToFind.length();
    String sStartQuote = "\"";
    String sEndQuote = "\"";

    // Find start of quotation marks.
    int p3 = sText.indexOf(sStartQuote,p2);
    // A double quote must follow the "=", otherwise this throws.
    myAssert(p3 != -1);

    // Find end of quotation marks, skipping escaped ones.
    int p4 = p3 + sStartQuote.length();
    int nloops = 0;
    p4 = sText.indexOf(sEndQuote,p4);
    // Skips at most 100 quotes preceded by a backslash.
    while (nloops < 100)
    {
      if (sText.charAt(p4-1) != '\\')
        break;
      p4 = sText.indexOf(sEndQuote,p4+1);
      nloops++;
    }
    myAssert(p4 != -1);
    // The value is trimmed before backslashes are removed. For example, ` a\"b ` becomes `a"b`.
    String sUnescaped =
      sText.substring(p3 + sStartQuote.length(), p4).trim();

    // Remove escape characters.
    StringBuffer sb = new StringBuffer();
    // Every backslash is dropped, so the value can never contain one.
    for (int i=0; i<sUnescaped.length(); i++)
    {
      char c = sUnescaped.charAt(i);
      if (c != '\\')
        sb.append(c);
    }

    return sb.toString();
  }


  private void myAssert(boolean somethingIsTrue)
  {
    // The exception message carries RCS_ID and the validation string being parsed.
    String preamble = "\nRCS_ID=" + RCS_ID + "\n";
    if (this.m_sqlValidationString != null)
      preamble += m_sqlValidationString;
    if (! somethingIsTrue)
      throw new IllegalArgumentException(preamble);
  }


  /**
   * Takes the first token of each select item, either an expression alone or an expression
   * followed by one alias token, skipping the alias. An item with more tokens is split
   * differently.
   */
  private Vector parseSelectIntoColumns(Vector vTokens)
  {
    Vector vColumns = new Vector();
    String token = null;

    for (int i=0; i<vTokens.size(); i++)
    {
      token = (String)vTokens.elementAt(i);
      if (! token.equals(",") &&
          (i+2 >= vTokens.size() || vTokens.elementAt(i+2).equals(",")))
      {
        vColumns.addElement(token);
        i += 2;
      }
      else if (! token.equals(",") &&
          (i + 1 == vTokens.size() || vTokens.elementAt(i+1).equals(",")))
      {
        vColumns.addElement(token);
        i += 1;
      }
    }
    return vColumns;
  }

  /**
   * Takes the token right before each comma and the final token, which is the alias if present,
   * else the expression.
   */
  private Vector parseSelectIntoFields(Vector vTokens)
  {
    Vector vFields = new Vector();
    String token = null;

    for (int i=0; i<vTokens.size(); i++)
    {
      token = (String)vTokens.elementAt(i);
      if (! token.equals(","))
      {
        if (i + 1 == vTokens.size() || vTokens.elementAt(i+1).equals(","))
        {
          vFields.addElement(token);
        }
      }
    }
    return vFields;
  }



  /**
   * Returns the tokens strictly between the first start token and the next end token, ignoring
   * case. Returns an empty Vector if start is absent, and runs to the end if end is absent. Only
   * whole tokens match, so words inside quotes or parentheses are not seen.
   */
  private Vector extractSubTokens(Vector vTokens,
       String sStartToken, String sEndToken)
  {
    boolean found = false;
    Vector vReturn = new Vector();

    String token = null;
    for (int i=0; i<vTokens.size(); i++)
    {
      token = (String)vTokens.elementAt(i);
      if (found)
      {
        if (token.equalsIgnoreCase(sEndToken))
        {
          break;
        }
        else
          vReturn.addElement(token);
      }
      else if (token.equalsIgnoreCase(sStartToken))
      {
        found = true;
      }
    }

    return vReturn;
  }

  /**
   ** Description: Parse the headings into a vector of strings.
   ** Splits the heading tokens of the form text(length) into the
   ** headings and their lengths.
   **/
  private void parseHeadings(Vector vTokens, Vector vHeadings,
       Vector vHeadingLengths)
  {
    String token = null;
    for (int j=0; j<vTokens.size(); j++)
    {
      token = (String)vTokens.elementAt(j);
      if (! token.equals(","))
      {
        StringBuffer sb = new StringBuffer(token);
        String headingLength = parseColumnLength(sb);
        vHeadingLengths.addElement(headingLength);
        vHeadings.addElement(sb.toString());
      }
    }
  }

  /**
   ** Description: Parse a message, as defined in the Oracle Applications
   **   System Administrators Guide.
   ** Arguments: sMessage - input message, possibly internationalized.
   **            rs - resource store for looking up message names.
   ** Returns: Parsed message, if sMessage is defined using the message
   **    syntax, or sMessage unchanged otherwise (but with leading or
   **    trailing double-quote characters stripped off).  If no
   **    message is available to parse (i.e. null resource store) then
   **    return the input string unchanged.
   **/
  private String parseMessage(String sMessage,
         ResourceStore rs)
  {
    // If no resource store given, return the string unchanged.
    if (sMessage == null || rs == null)
      return sMessage;

    // Strip beginning and ending quote characters, if any.
    if (sMessage.startsWith("\""))
      sMessage = sMessage.substring(1,sMessage.length());
    if (sMessage.endsWith("\""))
      sMessage = sMessage.substring(0,sMessage.length()-1);

    // See whether it is using the message syntax.
    int p1 = sMessage.indexOf("*");
    // Message syntax applies only when "*" is the first character.
    if (p1 != 0)
      return sMessage;  // No indication of message present.

    int p2 = sMessage.indexOf(":",p1);
    myAssert(p2 != -1);
    // For "*APP:MSG_NAME": the application short name is "APP" and the message name is "MSG_NAME".
    // A missing ":" throws.
    String sApplShortName = sMessage.substring(p1+1, p2);
    String sMessageName = sMessage.substring(p2+1, sMessage.length());
    Message msg =
      new Message(sApplShortName, sMessageName);
    return msg.getMessageText(rs);
  }


  public String[] getHeadings(ResourceStore rs)
  {
    String[] headings;
    // The array is a new copy, so m_headings keeps the unresolved entries.
    headings = vectorToStringArray(m_headings);
    for (int i=0; headings != null && i<headings.length; i++)
    {
      headings[i] = parseMessage(headings[i],rs);
    }
    return headings;
  }

  private String[] vectorToStringArray(Vector v)
  {
    // Returns null, not an empty array, for a null or empty Vector.
    if (v == null || v.size() == 0)
      return null;

    String[] strings = new String[v.size()];
    v.copyInto(strings);
    return strings;
  }

  public String getSql_Val()
  {
        OADBTransaction trnasact=(OADBTransaction)this.getTransaction(); //convert getTransaction object to OADBTransaction
      // Requires the transaction value FndProfileOptionId to be set.
      String oid=getOADBTransaction().getValue("FndProfileOptionId").toString();

      OAViewObject vo = (OAViewObject)this.findViewObject("Sql_ValVO1"); // getting Sql_ValVO1 view  object
      vo.setWhereClauseParam(0,oid);//set binding parameter value
      vo.executeQuery(); //execute vo

      // When several rows come back, the last one is used.
      Sql_ValVORowImpl sql_valobj = (Sql_ValVORowImpl)vo.last(); //fetching value from bc4j view object
      String sql=sql_valobj.getSQL_VALIDATION();//fetching SQL_VALIDATION from bc4j view object
      // Profile references are substituted only when the marker is present. A null SQL is returned
      // unchanged.
      if (sql!=null && sql.indexOf(":$PROFILES$.") != -1)              //If profile is found in SQL string
      {
          return  parseFlexField(sql);
      }
      else
      {
         return sql;
      }
  }

  public String getProf_Name()
  {
                  OADBTransaction trnasact=(OADBTransaction)this.getTransaction();
        String oid=getOADBTransaction().getValue("FndProfileOptionId").toString();
        OAViewObject vo = (OAViewObject)this.findViewObject("Sql_ValVO1");
        vo.setWhereClauseParam(0,oid);
        vo.executeQuery();
        Sql_ValVORowImpl sql_valobj = (Sql_ValVORowImpl)vo.last();
        return sql_valobj.getProfileOptionName();
  }

   public void testVal()
  {
  }

  public Sql_ValVOImpl getSql_ValVO1()
  {
    return (Sql_ValVOImpl)findViewObject("Sql_ValVO1");
  }

  public FndOrganisationVOImpl getFndOrganisationVO1()
  {
    return (FndOrganisationVOImpl)findViewObject("FndOrganisationVO1");
  }

  public FndResponsibilitySRVOImpl getFndResponsibilitySRVO1()
  {
    return (FndResponsibilitySRVOImpl)findViewObject("FndResponsibilitySRVO1");
  }

  public FndServerSRVOImpl getFndServerSRVO1()
  {
    return (FndServerSRVOImpl)findViewObject("FndServerSRVO1");
  }

  public FndResponsibilityVOImpl getFndResponsibilityVO1()
  {
    return (FndResponsibilityVOImpl)findViewObject("FndResponsibilityVO1");
  }

  public FndServerVOImpl getFndServerVO1()
  {
    return (FndServerVOImpl)findViewObject("FndServerVO1");
  }

  /**
   * Container's getter for FndCategoryVO1
   */
  public OAViewObjectImpl getFndCategoryVO1()
  {
    return (OAViewObjectImpl)findViewObject("FndCategoryVO1");
  }
}
