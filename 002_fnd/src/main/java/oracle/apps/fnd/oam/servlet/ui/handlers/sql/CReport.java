/*
 * Holds one SQL dashboard report's definition and answers questions about it from two attribute
 * tables: report attributes in _attrs and script attributes in _scriptAttrs, each falling back to
 * a fixed default when the table or key is missing. Input parameters and key columns build up in
 * collections created with the object. setLogKey seeds a key column and a log category from the
 * current time. The script body is read lazily from the full file name in the configured charset,
 * so setFullFileName and setEncoding must be called before the first getScriptText, whose result
 * is then cached for the object's life.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.sql;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.sql.KeyColumnInfo;
import oracle.apps.fnd.oam.logger.Logger;

/**
 *  SQL Dashboard Object
 *
 * @see OAMSQLHandler
 */



public class CReport
{
   public static final String RCS_ID=
          "$Header: CReport.java 120.0.12020000.3 2020/02/19 16:17:45 devuser ship $";


	/**
	 * Shared by all instances and bumped by each constructor call, so the first report built gets
	 * suffix 101.
	 */
	private static long lastId = 100;      
	private String id;       
	
    private static final String ID_PREFIX = "::CR::";
	

	  public CReport()
	  {
			// Example: the first instance gets id "::CR::101" and the second "::CR::102"; the
			// shared prefix is what isId tests for.
			id = ID_PREFIX + (++lastId);
	  }

	  /**
	   * Cache filled by getScriptText; null means the file has not been read yet.
	   */
	  protected String scriptText = null;
	  protected java.nio.charset.Charset encoding = null;

	  /**
	   * Sets the encoding for files read by this report
	   * @param encoding the encoding for the report script
	   */
	  public void setEncoding(java.nio.charset.Charset encoding) {
	    this.encoding = encoding;
	  }	
	  
	  public String id()
	  {
			return id;
	  }	

	  public static boolean isId(String id)
	  {
			// Null gives false rather than throwing; any string starting with the prefix passes,
			// whether or not a report with that id exists.
			return (id==null) ? false : id.startsWith(ID_PREFIX);
	  }

  public void setAttrs(Hashtable attrs)
  {
    _attrs = attrs;
  }

  /**
   * Gives "yes" unless the script attributes mark protected as "no", because isPwdRequired
   * delegates to getProtected.
   */
  public String getSecure()
  {
     return (isPwdRequired()) ? "yes" : "no";
  }

  public boolean needAdditionalPwd() {
    return _needPWD;
  }

  public void setAdditionalPwd(boolean needPwd) {
    this._needPWD = needPwd;
  }

  public boolean isInvalidParam() {
    return _invalidParams;
  }

  public void setInvalidParams(boolean value) {
  	_invalidParams = value;
  }

  public void setUserParams(Vector params) {
    this._userParams = params;
  }

  public Vector getUserParams() {
    return _userParams;
  }

  /**
   * Appends each user parameter followed by a newline, so params a and b give "a\nb\n"; a null or
   * empty vector yields null, not an empty string.
   */
  public String getUserParamsForTextField(){
    String pArray = null;
    if (_userParams != null){
      String tmp = null;
      for (int i=0; i<_userParams.size();i++){
        tmp = "" + (String) _userParams.elementAt(i)+ "\n";
        pArray = (pArray == null) ? tmp : pArray + tmp;
      }
    }
    return pArray;
  }

  /**
   * Gives "?" only when no input params are defined and the script's parameters attribute reads
   * unknown; otherwise "yes" or "no" by whether any input param exists.
   */
  public String getParamsRequired()
  {
     String value = null;
                
     if (isParamsUnknown())
        value = "?";
     else
        value = (isParamsRequired()) ? "yes" : "no";

     return value;
  }

    public String getExecMode()
  {
     return (executeAsCommand()) ? "SQL*Plus" : "JDBC";
  }


  /**
   * Opt-in flag: true only when the showScript attribute equals yes in any case; a missing table
   * or key gives false.
   */
  public boolean showScript()
  {
    boolean result = false;
    if(_attrs != null)
    {
          String value = null;
          value = (String)_attrs.get("showScript");
          if(value != null && value.equalsIgnoreCase("yes"))
          {
                result = true;
          }
    }
    return result;
  }

  /**
   * Opt-out counterpart: defaults to true, and only an explicit "no" in any case turns it off.
   */
  public boolean getShowInExtPage()
  {
    boolean result = true;
    if(_attrs != null)
    {
          String value = null;
          value = (String)_attrs.get("showInExtPage");
          if(value != null && value.equalsIgnoreCase("no"))
          {
                  result = false;
          }
    }
    return result;
  }


  public String getSubType()
  {
    if(_attrs == null)
    {
          return null;
    }else
    {
    	return (String)_attrs.get("subtype");
    }

  }


  /**
   * Each recognised value, matched in any case, stamps the current time in milliseconds as both
   * the log key and a key column value, sets log category 1, 2 or 3, and flags the report for the
   * support cart. LOGFILE_ID uses key column "1", while TXTFILE and BOTH share key column "2". Any
   * other value changes nothing, and a null argument throws NullPointerException.
   */
  public void setLogKey(String str)
  {
        if(str.equalsIgnoreCase("LOGFILE_ID"))
        {
                Date theDate = new java.util.Date();
                  // Example: a time of 1000 ms becomes the string "1000", stored both in the
                  // KeyColumnInfo and as _log_key.
                  String start_oracle_date  = String.valueOf( theDate.getTime());
                  KeyColumnInfo kci = new KeyColumnInfo(start_oracle_date, null);
                  this.setKeyColumn("1",kci);
                  _log_key = start_oracle_date;
                  setLogType(1, str);
                  this.setAddToSupportCart(true);

        }else if(str.equalsIgnoreCase("TXTFILE"))
        {
                Date theDate = new java.util.Date();
                  String start_oracle_date  = String.valueOf( theDate.getTime());
                  KeyColumnInfo kci = new KeyColumnInfo(start_oracle_date, null);
                  this.setKeyColumn("2",kci);
                  _log_key = start_oracle_date;
                  setLogType(2, str);
                  this.setAddToSupportCart(true);
        }else if(str.equalsIgnoreCase("BOTH"))
        {
                Date theDate = new java.util.Date();
                  String start_oracle_date  = String.valueOf( theDate.getTime());
                  KeyColumnInfo kci = new KeyColumnInfo(start_oracle_date, null);
                  this.setKeyColumn("2",kci);
                  _log_key = start_oracle_date;
                  setLogType(3, str);
                  this.setAddToSupportCart(true);
        }
  }

    public String getLogKey()
    {
          return _log_key;
    }

  public void setAddToSupportCart(boolean value)
  {
        _addToSupportCart = value;
  }

  public boolean getAddToSupportCart()
  {
       return _addToSupportCart;
  }

  public void setLogType(int cata, String logType)
  {
        _log_category = cata;
        _log_type = logType;
  }

  public String getLogType()
  {
        return _log_type;
  }

  public int getLogCategory()
  {
        return _log_category;
  }

  public boolean isGenericType()
  {
       // Category 2 comes from TXTFILE and 3 from BOTH; the static overloads apply the same test
       // to a category passed in.
       return (_log_category == 2 )? true:false;
  }

  public boolean isBothType()
  {
       return (_log_category == 3 )? true:false;
  }

  public  static boolean isGenericType(int cataType)
  {
       return (cataType == 2 )? true:false;
  }

  public  static boolean isBothType(int cataType)
  {
       return (cataType == 3 )? true:false;
  }
  /**
   * Case-insensitive match on the report attribute "type"; a missing type gives false, and the
   * same holds for isShellType.
   */
  public boolean isSQLType()
  {
    boolean result = false;
    String  type    = null;

    type = this.getType();
    if(type != null && type.equalsIgnoreCase("SQL"))
    {
                result = true;
    }
    return result;
  }

  public boolean isShellType()
  {
    boolean result = false;
    String  type    = null;

    type = this.getType();
    if(type != null && type.equalsIgnoreCase("SHELL"))
    {
                result = true;
    }
    return result;
  }

  public String getType()
  {
     if(_attrs == null)
     {
            return null;
     }else
     {
         return (String)_attrs.get("type");
     }
  }

  /**
   * Falls back to "Default" when there is no attribute table or no "group" key, so callers always
   * get a group name.
   */
  public String getGroup()
  {
        String result = null;

        if(_attrs != null)
        {
          result = (String)_attrs.get("group");
        }

        if(result == null)
           return "Default";
           else
               return result;
  }

  public Hashtable  getAttrs()
  {
    return _attrs;
  }

  /**
  *
  *  Sets the title for the report.
  *
  *  @param   title   Title of the report.
  */
  public void setTitle(String title)
  {
     _title = title;
  }

  /**
  *
  *  Get the title for the report.
  *
  *  @return   Title of the report.
  */
  public String getTitle()
  {
    // Falls back to the script name when no title was set, so untitled reports still show a label.
    if(_title == null)
          return getScript();
    else
          return _title;
  }

  public void setFullFileName(String name)
  {
    _fullFileName = name;
  }

  public String getFullFileName()
  {
    return _fullFileName;
  }

  public void setTemplateFileName(String name)
  {
    _templateFileName = name;
  }

  public String getTemplateFileName()
  {
    return _templateFileName;
  }

  /**
  *
  *  Sets the script associated with the report.
  *
  *  @param   script   Script associated with the report.
  */
  public void setScript(String script)
  {
     _script = script;
  }

  /**
  *
  *  Get the script associated with the report.
  *
  *  @return  Script for the query.
  */
  public String getScript()
  {
     return _script;
  }

  /**
   * Appends rather than replaces: each call adds one more parameter, which isParamsRequired and
   * getNumOfInputParams then count.
   */
  public void setInputParam(InputParam inputParam)
  {
     this._inputParams.addElement(inputParam);
  }

  public int  getNumOfInputParams()
  {
     return _inputParams.size();
  }

  public Vector getInputParams()
  {
    return _inputParams;
  }

  /**
   * Builds one row per input parameter, with the prompt in column 0 and the type, read from the
   * parameter's own attributes, in column 1. A null element repeats the previous row's values, or
   * nulls for the first row.
   */
  public String[][] getInputParamsArrayList(){
    String[][] pArray = (String[][]) null;
    if (_inputParams != null){
      int length = _inputParams.size();
      pArray = new String[length][2];
      InputParam ip = null;
      String prompt = null;
      String type = null;
      for (int i=0;i<length;i++){
        ip = (InputParam) _inputParams.elementAt(i);
        if (ip != null){
          prompt= ip.getPrompt();
          type = ip.getType();
        }

        pArray[i][0] = prompt;
        pArray[i][1] = type;
      }

    }
      return pArray;
  }

  public InputParam getInputParam(int cnt)
  {
    // Indexes outside 0..size-1 return null instead of throwing.
    if(cnt < _inputParams.size() && cnt >= 0)
    {
          return (InputParam)_inputParams.elementAt(cnt);
    } else
    {
          return null;
    }
  }
  public void setKeyColumn(String key, KeyColumnInfo kci)
  {
    // Null keys are ignored; a repeated key replaces the earlier column info.
    if(key != null )
    {
          _keyColumns.put(key, kci);
    }
  }

  public Hashtable getKeyColumns()
  {
    return _keyColumns;
  }

  public int getNumOfKeyColumns()
  {
    return _keyColumns.size();
  }

  public KeyColumnInfo getKeyColumn(String key)
  {
    KeyColumnInfo result = null;
    if(key == null)
    {
      return null;
    } else
    {
      result =  (KeyColumnInfo)_keyColumns.get(key);
    }
    return result;
  }

  public void setScriptAttrs(Hashtable attrs)
  {
          _scriptAttrs = attrs;
  }

  public Hashtable getScriptAttrs()
  {
         return _scriptAttrs;
  }

  public void setProtected(String protect)
  {
    _protected = protect;
  }

  /**
   * Defaults to protected: only a script attribute protected equal to "no" in any case returns
   * false.
   */
  public boolean getProtected()
  {
    String protectStr = null;
    boolean result = true;

    if(_scriptAttrs != null)
    {
      protectStr = (String)_scriptAttrs.get("protected");
    }
    if(protectStr != null && protectStr.equalsIgnoreCase("no"))
    {
      result = false;
    }
    return result;
  }

  /**
   * Returns true only when the script attribute appsUser equals "no" in any case; a missing table
   * or key gives false. isOraclePwdRequired passes this result through.
   */
  public boolean getAppsUser()
  {
    String appsStr = null;
    boolean result = false;

    if(_scriptAttrs != null)
    {
      appsStr = (String)_scriptAttrs.get("appsUser");
    }
    if(appsStr != null && appsStr.equalsIgnoreCase("no"))
    {
      result = true;
    }
    return result;
  }



  public void setExecMode(String mode)
  {
    _mode = mode;
  }

  public boolean isOraclePwdRequired()
  {
        return getAppsUser();
  }

  public boolean isPwdRequired() {
    return getProtected();
  }
  

  public boolean isParamsRequired()
  {
    if(_inputParams != null && _inputParams.size() > 0)
          return true;
    else
          return false;
  }

  /**
   * Defined input params take priority and make the count known. Otherwise this returns true only
   * when the script's parameters attribute reads unknown.
   */
  public boolean isParamsUnknown()
  {
    String p = null;
		              
		if(isParamsRequired())
		{
			return false;
		}


		p = getParameter();
		if(p != null && p.equalsIgnoreCase("unknown"))
		{
			return true;
		}

    return false;
  }

  public String getParameter()
  {
    String result = null;
              
    if(_scriptAttrs != null)
    {
           result = (String)_scriptAttrs.get("parameters");
    }

    return result;
  }



  /**
   * Defaults to command mode; only execMode equal to "JDBC" in the script attributes selects JDBC,
   * which getExecMode turns into its label.
   */
  public boolean executeAsCommand()
  {
    String modeStr = null;
    boolean result = true;

    if(_scriptAttrs != null)
    {
          modeStr = (String)_scriptAttrs.get("execMode");
    }

    if(modeStr != null && modeStr.equalsIgnoreCase("JDBC"))
    {
      result = false;
    }

    return result;
  }


  /**
   * Row-header layout only when tableFormat is rowHeaderFormat; a missing key or a missing table
   * both lead to column format.
   */
  public boolean isColumnFormat()
  {
    String value = null;
    if(_attrs != null)
    {
          value = (String)_attrs.get("tableFormat");
          if(value == null)
          {
            value = "columnHeaderFormat";
          }
    }

    if(value != null && value.equalsIgnoreCase("rowHeaderFormat"))
    {
    	return false;
    }else
    {
    	return true;
    }

  }

  
  
  /**
   * Double-checked lazy load: the outer check avoids locking once text is cached, and the inner
   * check stops two threads both reading the file. On IOException the failure is logged at level 3
   * and a REM line is cached instead, so later calls do not retry.
   */
  public String getScriptText() 
  {
    if(scriptText==null) {
      synchronized(this) {
        if(scriptText==null) {
          try {
            scriptText = readScript();
            
          } catch(IOException ie) {
    	    Logger.println("Failed to read script from " + _fullFileName  + " ("+encoding+")", 3);
            scriptText = "REM -- faild to read " + _fullFileName;
          }
        }
      }
    }
    return scriptText;
  }
  
  /**
   * Reads the whole file in 512-char chunks, decoding with the configured charset; read returns -1
   * at end of file, which ends the loop, and the finally block closes the reader whether reading
   * succeeds or fails.
   */
  private String readScript() throws IOException {
    File f = new File(_fullFileName);
    InputStreamReader in = null;
    try {
      in = new InputStreamReader(new FileInputStream(f), encoding);
      StringBuilder result = new StringBuilder();
      char[] buf = new char[512];
      for(int len = -1; (len=in.read(buf))>=0; ) {
        result.append(buf, 0, len);
      }
      return result.toString();
    }
    finally {
      try { in.close(); } catch(Exception ignore) {}
    }
  }
  
  /**
   * Returns only the last path element, e.g. "/a/b/x.sql" gives "x.sql".
   */
  String getFileName() {
    String full = getFullFileName();
    File f = new File(full);
    return f.getName();
  }



	protected boolean _needPWD = false;
	protected Vector _userParams = null;
	protected String _type = null;
	protected String _title = null;
	protected String _script = null;
	protected String _protected = null;
	protected String _mode = null;
	protected Hashtable _keyColumns = new Hashtable();
	/**
	 * Created with the object so setInputParam and the counting methods need no null check.
	 */
	protected Vector _inputParams = new Vector();
	protected boolean _invalidParams = false;
	protected Hashtable _attrs = null;
	protected String _fullFileName = null;
	protected String _templateFileName = null;
	protected String _log_key = null;
	protected String _log_type = null;
	protected int _log_category = 0;
	protected Hashtable _scriptAttrs = null;
	protected boolean _addToSupportCart = false;
}
