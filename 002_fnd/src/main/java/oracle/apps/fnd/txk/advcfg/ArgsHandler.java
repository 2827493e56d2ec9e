package oracle.apps.fnd.txk.advcfg;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.util.ParameterList;

/**
 * Parses a delimited string of name/value options into properties and can write them back with the
 * option prefix restored.
 */
public class ArgsHandler
{

  /** checkin variable */
  public static final String RCS_ID = "$Header: ArgsHandler.java 120.1 2006/02/07 05:59:04 jsmith noship $";
  // ------------------------------------------------------------------------
  // Constants
  // The prefix and Seperator used to identify the Arguments.
  private final static String OPTION_NAME_PREFIX = "-";

  private final static String OPTION_NAME_VALUE_SEPARATER = "=";

  private final static String INPUT_OPTION_DELIMITER = ":";

  private Properties args;

  private String optionNamePrefix;

  private String optionNameValueSeparater;

  private String delim;

  /**
   *  This constructor parses a serialized parameter string
   *  @param input  The serialized string;
   */
  public ArgsHandler(String input)
  {
    this(input, INPUT_OPTION_DELIMITER, OPTION_NAME_PREFIX, OPTION_NAME_VALUE_SEPARATER );
  }

  /**
   *  This constructor parses a serialized parameter string
   *  @param input  The serialized string;
   *  @param delim  The delimiter string used by serialized to separate items.
   */
  public ArgsHandler(String input, String delim)
  {
    this(input,delim, OPTION_NAME_PREFIX, OPTION_NAME_VALUE_SEPARATER );
  }

  /**
   *  This constructor parses a serialized parameter string
   *  @param input  The serialized string;
   *  @param prefix, The prefix used in serialized string
   *  @param seperater, The seperater used in serialized string
   */
  public ArgsHandler(String input, String prefix, String separater)
  {
    this(input,INPUT_OPTION_DELIMITER, prefix, separater);
  }

  /**
   *  This constructor parses a serialized parameter string
   *  @param input  The serialized string;
   *  @param delim  The delimiter string used by serialized to separate items.
   *  @param prefix, The prefix used in serialized string
   *  @param seperater, The seperater used in serialized string
   */
  public ArgsHandler(String input, String delim, String prefix, String separater)
  {
    // A null prefix becomes "" so the prepend and the prefix-length cut below still work.
    optionNamePrefix = (prefix == null)? "" : prefix;
    optionNameValueSeparater = separater;
    this.delim = delim;
    args = new Properties();

    // The prefix is put in front of the input so that the first token carries it like the others.
    // Every later token must start with the prefix itself. Example with ":" and "-": "a=1:-b=2"
    // becomes "-a=1:-b=2", giving a=1 and b=2.
    StringTokenizer st = new StringTokenizer(optionNamePrefix+input,delim);
    while(st.hasMoreElements())
    {
      String optionField = st.nextElement().toString();
      // The key lies between the prefix and the first separator. A token with no separator makes
      // indexOf return -1, and substring then throws.
      String key = optionField.substring(optionNamePrefix.length(),
          optionField.indexOf(optionNameValueSeparater));
      // The value starts one character past the first separator, so the separator is taken as one
      // character. Later separators stay in the value: "-x=a=b" gives x -> "a=b".
      String value = optionField.substring(optionField.indexOf(optionNameValueSeparater) + 1,optionField.length());
      // A repeated key keeps its last value.
      args.setProperty(key, value);
    }
  }

  /**
   *  set the option name prefix
   */
  public void setOptionPrefix(String anOptionPrefix)
  {
    // Changes only the names produced by getParameters. Parameters already parsed keep their keys.
    optionNamePrefix=anOptionPrefix;
  }

  /**
   *  set the name/value separator
   */
  void setNameValueSeparater(String anOptionNameValueSeparater)
  {
    optionNameValueSeparater=anOptionNameValueSeparater;
  }


  /**
   *  set the delimeter
   */
  public void setDelimiter(String delim)
  {
    this.delim = delim;
  }
  /**
   *  add a parameter 
   *  @param name - the parameter name as a string.
   *  @param value - the parameter value as a string.
   */
  public void addParameter(String name,String value)
  {
    args.setProperty(name, value);
  }

  /**
   *  remove a parameter 
   *  @param name - the parameter name as a string.
   *  @return String - the parameter value as a string.
   */
  public String removeParameter(String name)
  {
    // The name must be present. For an absent name, remove returns null and toString throws
    // NullPointerException.
    return args.remove(name).toString();
  }

  /**
   *  set a parameter 
   *  @param name - the parameter name as a string.
   *  @param value - the new parameter value as a string.
   *  @return String - the old parameter value as a string.
   */
  public String setParameter(String name, String value)
  {
    String oldValue = args.getProperty(name);
    args.setProperty(name,value);
    // Null if the name was not set before.
    return oldValue;
  }

  /**
   * get a parameter 
   * @param name - the parameter name as a string.
   * @return String - the parameter value as a string.
   */
  public String getParameter(String name)
  {
    return args.getProperty(name);
  }

  /**
   * get all stored parameters as a ParameterList 
   * @return ParameterList - the parameters as a ParameterList.
   */
  public ParameterList getParameters()
  {
    ParameterList theParameterList = new ParameterList();
    Enumeration en = args.keys();
    while(en.hasMoreElements())
    {
      String key = en.nextElement().toString();
      String value = args.getProperty(key);
      // The prefix is added back so that names take their serialized form again. The order follows
      // the property table, not the input.
      theParameterList.addParameter(optionNamePrefix+key,value);
    }

    return theParameterList;
  }

  /**
   *  Does the Arguments handler contain a requested parameter
   *  @param key  The parameter name to check.
   */
  public boolean contains(String key)
  {
    return args.containsKey(key);
  }
}
