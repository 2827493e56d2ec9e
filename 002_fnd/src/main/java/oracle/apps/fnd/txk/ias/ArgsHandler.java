package oracle.apps.fnd.txk.ias;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import oracle.apps.fnd.txk.config.ContextVars;
import oracle.apps.fnd.txk.util.Instantiate;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKXMLException;

/**
 * Builds the values a command needs from user key=value arguments. For each required key it falls
 * back to a context variable, then to a default.
 */
public class ArgsHandler
{

  public static final String RCS_ID="$Header: ArgsHandler.java 120.4 2006/08/07 18:24:59 argsdevuser noship $";

  /**
   * Marks that further key=value pairs are read from standard input instead of the command line.
   */
  public static final String SECURE_ARGS_KEY="-secureargs";

  //Variables to hold the Maps for the input Arguments
  private Map<String,String> reqKeyDescMap=null;                                 //Map of Key and the corresponding field names
  /**
   * userKeySet and reqKeyDescMap must be set before parseArgs, because they are used without a
   * null check. This map and the defaults map may stay null.
   */
  private Map<String,String> reqKeyCtxMap=null;                                  //Map of Key and the corresponding context variable name
  private Map<String,String> reqKeyDefMap=null;                                  //Map of Key and the corresponding default values
  private Set<String> userKeySet=null;                                           //Set of keys that the user may specify

  /**
   * Keyed by the internal key. missedArgsSet instead holds the user-facing names taken from
   * reqKeyDescMap values.
   */
  private Map<String,String> reqArgsMap=new HashMap<String,String>();                          //Map of required arguments after processing
  private Map<String,String> userArgsMap=new HashMap<String,String>();
  private Map<String,String> unknownArgsMap=new HashMap<String,String>();                      //Map of arguments with unknown keys
  private Set<String> missedArgsSet=new HashSet<String>();                                     //Set of arguments whose values are missed

  //Variables used to parse context variables
  private ContextVars ctxVars=null;

  //No Argument Constructor
  public ArgsHandler()
  {
  }

  //One argument Constructor - the context file is the only argument passed
  public ArgsHandler(String ctxPath)
  {
    // Seeds the context file path used by getContextValue. parseArgs replaces userArgsMap, so the
    // seed is lost unless the new map also holds -contextfile.
    userArgsMap.put("-contextfile",ctxPath);
  }

  //Setters for member variables
  public void setUserKeySet(Set<String> userKeySet)
  {
    this.userKeySet=userKeySet;
  }

  public void setReqKeyCtxMap(Map<String,String> reqKeyCtxMap)
  {
    this.reqKeyCtxMap=reqKeyCtxMap;
  }

  public void setReqKeyDefMap(Map<String,String> reqKeyDefMap)
  {
    this.reqKeyDefMap=reqKeyDefMap;
  }

  public void setReqKeyDescMap(Map<String,String> reqKeyDescMap)
  {
    this.reqKeyDescMap=reqKeyDescMap;
  }

  //Getters for member variables
  public Map<String,String> getUserArgsMap()
  {
    return userArgsMap;
  }

  public Map<String,String> getReqArgsMap()
  {
    return reqArgsMap;
  }

  public Map<String,String> getUnknownArgsMap()
  {
    return unknownArgsMap;
  }

  public Set<String> getMissedArgsSet()
  {
    return missedArgsSet;
  }

  public Set<String> getMissedUserArgsSet()
  {
    return new HashSet<String>(missedArgsSet);
  }

  //Private static method to get secure Args from STDIN
  private static Map<String,String> getSecureArgs()
  {
    Vector<String> secureArgs=new Vector<String>();
    String line="";
    BufferedReader br=null;

    try
    {
      br = new BufferedReader(new InputStreamReader(System.in));
      line = br.readLine();

      while(line != null)
      {
        secureArgs.add(line);
        line = br.readLine();
      }
    }
    catch(IOException ie)
    {
      TXKEnv.getThreadLogger().log(Level.SEVERE,TXKEnv.getExceptionInfo(ie));
    }

    // An IOException stops reading, and the lines read before it are still parsed.
    return getArgsMap(secureArgs.toArray(new String[0]));
  }

  /**
   * Method that processes the input array and create the Map of arguments
   * @param args
   * @return Map
   */
  public static Map<String,String> getArgsMap(String[] args)
  {
    Map<String,String> argsMap=new HashMap<String,String>();

    for(String mapArg : args)
    {
      // Split at the first "=", so a value may itself contain "=": "-k=a=b" gives key "-k" and
      // value "a=b". Entries without "=" are logged and dropped, and a repeated key keeps its last
      // value.
      if(mapArg.indexOf("=") != -1)
      {
        String key = mapArg.substring(0,mapArg.indexOf("="));
        String value=mapArg.substring(mapArg.indexOf("=")+1);

        // Secure arguments are merged at this point in the argument order, so later keys override
        // them and they override earlier ones.
        if(key.equals(SECURE_ARGS_KEY))
          argsMap.putAll(getSecureArgs());
        else
          argsMap.put(key,value);
      }
      else
        TXKEnv.getThreadEnv().getLogger().warning("Invalid Argument: "+mapArg+" Should be like key=value ");
    }

    return argsMap;
  }

  /**
   * This method takes the User Arguments Map and converts the User Arguments Map
   * to Required Arguments Map thereby getting all the required values for custom
   * method definitions
   * @param userArgsMap
   * @throws SsoOidException
   */
  public void parseArgs(Map<String,String> userArgsMap) throws SsoOidException
  {
    // For each required key, the value comes from the user argument named by reqKeyDescMap, else
    // from the expanded context variable, else from the default. An empty string counts as absent
    // at every step.
    this.userArgsMap=userArgsMap;

    Set<String> inputKeys = this.userArgsMap.keySet();

    //if inputKeys does contain any unknown values, then the user specified values are assigned to unknownArgsMap
    if(!userKeySet.containsAll(inputKeys))
    {
      // Copying everything and then dropping the known keys leaves only the input keys outside
      // userKeySet.
      unknownArgsMap.putAll(this.userArgsMap);

      for(String knownKey : userKeySet)
        unknownArgsMap.remove(knownKey);
    }

    //Now loop through for all the required set of args
    for(Map.Entry<String,String> entryMap : reqKeyDescMap.entrySet())
    {
      String argValue=userArgsMap.get(entryMap.getValue());

      //if argument value is not found, then the user specified values for the
      //particular key does not exist, thereby we need to get the context
      //corresponding to the key.
      if(argValue==null || argValue.equals(""))
      {
        if(reqKeyCtxMap != null)
        {
          String argCtx = reqKeyCtxMap.get(entryMap.getKey());

          if(argCtx != null && !argCtx.equals(""))
          {
            argValue=parseWithContext(argCtx);

            logInfo(entryMap.getValue()+" = "+entryMap.getKey()+" = "+argCtx+" = "+argValue);
          }
        }
      }

      //if argument value is not found, then the default value for the key has to
      //be assigned to the value. If no default value is specified for the particular key
      //then the value would be null/empty and the same will be added to missedArgsSet
      if(argValue==null || argValue.equals(""))
      {
        if(reqKeyDefMap != null)
        {
          String defValue = reqKeyDefMap.get(entryMap.getKey());

          if(defValue != null && !defValue.equals(""))
            argValue=defValue;

          logInfo(entryMap.getValue()+" = "+entryMap.getKey()+" = "+"Default Value"+" = "+argValue);
        }
      }

      if(argValue == null || argValue.equals(""))
        missedArgsSet.add(entryMap.getValue());
      else
        reqArgsMap.put(entryMap.getKey(),argValue);
    }
  }

  //method to parse the context values and get the actual value
  public String parseWithContext(String arg) throws SsoOidException
  {
    // Called only to load ctxVars; the lookup result is not used.
    getContextValue(null);
    return new Instantiate().create(ctxVars,arg);
  }


  //method to get the context variable
  public String getContextValue(String arg) throws SsoOidException
  {
    // The context file is read on first use and reused for every later lookup.
    if(ctxVars == null)
    {
      try
      {
        // An explicit -contextfile argument takes precedence over the CONTEXT_FILE environment
        // variable.
        String contextPath=userArgsMap.get("-contextfile");

        if(contextPath==null)
          contextPath=System.getenv("CONTEXT_FILE");

        ctxVars=new ContextVars(new File(contextPath));
      }
      catch(TXKXMLException te)
      {
        logError(te.toString(),te);
        // Only this message reaches the caller; the XML error details go to the log.
        throw new SsoOidException("Context file is not found.");
      }
    }

    return (ctxVars != null) ? ctxVars.get(arg): null;
  }

  //private method to log the error
  private void logError(String errMsg, Exception ex)
  {
    TXKEnv.getThreadLogger().log(Level.SEVERE,TXKEnv.getExceptionInfo(ex));
  }

  //private method to log the info
  private void logInfo(String message)
  {
    TXKEnv.getThreadLogger().info(message);
  }

  //Static Method to get the argument Map as String - values of keys containing "pass" are masked
  public static String stringOfArgs(Map<String,String> argsMap)
  {
    StringBuffer argsString = new StringBuffer();

    for(Map.Entry<String,String> eMap : argsMap.entrySet())
    {
      String mapKey=eMap.getKey();
      argsString.append(mapKey).append("=");

      // This is a case-sensitive substring match on the key, so "-appspass=x" prints as
      // "-appspass=*******". Each pair is followed by a space, and pairs come in the map's
      // iteration order.
      if(mapKey.indexOf("pass") >= 0)
        argsString.append("*******");
      else
        argsString.append(eMap.getValue());

      argsString.append(" ");
    }

    return argsString.toString();
  }

  //method to convert user arguments to method arguments
  public static Map<String,String> getReqArgs(Map<String,String> userArgsMap,Set<String> reqKeySet)
  {
    // Keeps only the reqKeySet keys the user passed with a non-null value. An empty string is
    // kept.
    Map<String,String> reqArgs=new HashMap<String,String>();

    for(String reqKey : reqKeySet)
    {
      String userPassedKey=userArgsMap.get(reqKey);

      if(userPassedKey != null)
        reqArgs.put(reqKey,userPassedKey);
    }

    return reqArgs;
  }

}
