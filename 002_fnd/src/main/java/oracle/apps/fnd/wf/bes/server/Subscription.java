package oracle.apps.fnd.wf.bes.server;

import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class encapsulates information about a single subscription.
 *
 */
public final class Subscription
{

  // The generate function
  protected String mGenerateFunction;
  // The Java generate function
  protected String mJavaGenerateFunction;
  // The subscription GUID
  protected String mGUID;
  // The subscription source type
  protected String mSourceType;
  // The subscription source agent GUID
  protected String mSourceAgentGUID;
  // The subscription phase number
  protected int mPhase;
  // The subscription rule data
  protected String mRuleData;
  // The out agent GUID
  protected String mOutAgentGUID;
  // The to agent GUID
  protected String mToAgentGUID;
  // The priority
  protected int mPriority;
  // The rule function
  protected String mRuleFunction;
  // The workflow process type
  protected String mWFProcessType;
  // The workflow process name
  protected String mWFProcessName;
  // The subscription parameters
  protected String mParameters;
  // The on error type (e.g. SKIP)
  protected String mOnErrorType;
  // The target event GUID
  protected String mTargetEventGUID;
  // The filter expression
  protected String mFilterExpression;
  // The execution system GUID
  protected String mExecSystemGUID;

  // The parameter map
  private HashMap mParamMap;

  /**
   * Owner of the subscription. It is set only through setOwner, read through getOwner, and printed
   * by toString.
   */
  private String mOwner;

  public static final String RCS_ID = "$Header: Subscription.java 120.6.12020000.2 2016/05/11 18:27:26 devuser ship $";
  /**
   * This is evaluated during class initialisation, so the version is recorded once, when the class
   * is first loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");


  /**
   * Fields stay null, and phase and priority stay 0, until the package-private setters fill them.
   * Each setter returns this so a loader in the same package can chain the calls.
   */
  public Subscription()
  {
  }

  /**
   * Description - Returns a description of this object for tracing.
   */
  @Override
  public final String toString()
  {

    // This is for tracing only. The generate functions, target event GUID and filter expression
    // are not part of the output.
    return ( new StringBuffer() ).append( "Subscription ")
      .append("{")
      .append( "GUID=" + mGUID ).append( "," )
      .append( "sourceType=" + mSourceType ).append( "," )
      .append( "sourceAgentGuid=" + mSourceAgentGUID ).append( "," )
      .append( "phase=" + mPhase ).append( "," )
      .append( "ruleData=" + mRuleData ).append( "," )
      .append( "outAgentGUID=" + mOutAgentGUID ).append( "," )
      .append( "toAgentGUID=" + mToAgentGUID).append( "," )
      .append( "priority=" + mPriority ).append( "," )
      .append( "ruleFunction=" + mRuleFunction ).append( "," )
      .append( "WFProcessType=" + mWFProcessType ).append( "," )
      .append( "WFProcessName=" + mWFProcessName ).append( "," )
      .append( "parameters=" + mParameters ).append( "," )
      .append( "onErrorType=" + mOnErrorType ).append( "," )
      .append( "Owner="+ mOwner).append(",")
      .append( "Execution System GUID=" + mExecSystemGUID )
      .append("}")
      .toString();

  }  // toString

/** Getter APIs */

  public String getGenerateFunction()
  {
    return mGenerateFunction;
  }
  public String getJavaGenerateFunction()
  {
    return mJavaGenerateFunction;
  }
  public String getGUID()
  {
    return mGUID;
  }
  public String getSourceType()
  {
    return mSourceType;
  }
  public String getSourceAgentGUID()
  {
    return mSourceAgentGUID;
  }
  public int getPhase()
  {
    return mPhase;
  }
  public String getRuleData()
  {
    return mRuleData;
  }
  public String getOutAgentGUID()
  {
    return mOutAgentGUID;
  }
  public String getToAgentGUID()
  {
    return mToAgentGUID;
  }
  public int getPriority()
  {
    return mPriority;
  }
  public String getRuleFunction()
  {
    return mRuleFunction;
  }
  public String getWFProcessType()
  {
    return mWFProcessType;
  }
  public String getWFProcessName()
  {
    return mWFProcessName;
  }
  public String getParameters()
  {
    return mParameters;
  }
  /**
   * Description - Gets Parameters by name from stored hash
   */
   public String getParameterByName(String name)
   {
     // Returns null when no parameter string has been parsed yet or when the name is absent.
     // Stored values come back through toString.
     String value = null;

     if(mParamMap != null){
       Object parameterHolder = mParamMap.get(name);
       if(parameterHolder!=null)
         value = parameterHolder.toString();
     }

     return value;
   }
  public String getOnErrorType()
  {
    return mOnErrorType;
  }
  public boolean isOnErrorSkip()
  {

    // This is an exact, case-sensitive match, so "skip" or a null type gives false.
    return((mOnErrorType != null) && mOnErrorType.equals("SKIP"));
  }

  /**
   * Same as getTargetEventGUID().
   */
  public String getTargetEventGuid()
  {
    return getTargetEventGUID();
  }

  public String getTargetEventGUID()
  {
    return mTargetEventGUID;
  }
  public String getFilterExpression()
  {
    return mFilterExpression;
  }
  public String getExecSystemGUID()
  {
    return mExecSystemGUID;
  }

/** Setter APIs */
  Subscription setGenerateFunction(String generateFunction)
  {
    mGenerateFunction = generateFunction;
    return this;
  }
  Subscription setJavaGenerateFunction(String javaGenerateFunction)
  {
    mJavaGenerateFunction = javaGenerateFunction;
    return this;

  }
  Subscription setGUID(String GUID)
  {
    mGUID = GUID;
    return this;
  }
  Subscription setSourceType(String sourceType)
  {
    mSourceType = sourceType;
    return this;

  }
  Subscription setSourceAgentGUID(String  sourceAgentGUID)
  {
    mSourceAgentGUID = sourceAgentGUID;
    return this;
  }
  Subscription setPhase(int phase)
  {
    mPhase = phase;
    return this;
  }
  Subscription setRuleData(String ruleData)
  {
    mRuleData = ruleData;
    return this;

  }
  Subscription setOutAgentGUID(String outAgentGUID)
  {
    mOutAgentGUID = outAgentGUID;
    return this;

  }
  Subscription setToAgentGUID(String toAgentGUID)
  {
    mToAgentGUID = toAgentGUID;
    return this;
  }
  Subscription setPriority(int priority)
  {
    mPriority = priority;
    return this;

  }
  Subscription setRuleFunction(String ruleFunction)
  {
    mRuleFunction = ruleFunction;
    return this;

  }
  Subscription setWFProcessType(String wfProcessType)
  {
    mWFProcessType = wfProcessType;
    return this;

  }
  Subscription setWFProcessName(String wfProcessName)
  {
    mWFProcessName = wfProcessName;
    return this;

  }
  Subscription setParameters(String parameters)
  {
    // The raw string is kept exactly as passed, even when null or empty. Only the map below
    // depends on parsing.
    mParameters =  parameters;

    /**
     * Description - Builds the parameter map from the
     *               input parameters string.  Parameters are separated
     *               by whitespace;  Key & values are separated by '='
     *               character.
     */
     StringTokenizer s;
     StringTokenizer vs;
     String   nvp;

     // The map is rebuilt only for a non-empty string. A null or empty string leaves any map from
     // an earlier call in place.
     if( (parameters != null) && !parameters.equals( "" ))
     {

       // create parameter map
       mParamMap = new HashMap();

       // The default delimiters split on spaces, tabs and line breaks. For example, "A=1 B=2"
       // gives the tokens "A=1" and "B=2".
       s = new StringTokenizer(parameters);
       while (s.hasMoreTokens())
       {
           nvp = s.nextToken();
           // This splits one token on '='. Consecutive '=' produce no empty tokens, so "A==1"
           // gives the parts "A" and "1".
           vs = new StringTokenizer(nvp,"=");
           if (vs.hasMoreTokens()){
                // The first part is the key and the remaining parts, joined by '=', are the
                // value (empty when absent). A repeated key keeps the last value, so
                // "A=1 A=2" maps A to 2.
                String key = vs.nextToken();
                String value = vs.hasMoreTokens() ? vs.nextToken() : "";
                while (vs.hasMoreTokens())
                  value = value + "=" + vs.nextToken();
                mParamMap.put(key, value);
           }
       }

     }

     return this;
   }
  Subscription setOnErrorType(String onErrorType)
  {
    mOnErrorType = onErrorType;
    return this;
  }
  Subscription setTargetEventGUID(String targetEventGUID)
  {
    mTargetEventGUID = targetEventGUID;
    return this;
  }
  Subscription setFilterExpression(String filterExpression)
  {
    mFilterExpression = filterExpression;
    return this;
  }
  Subscription setExecutionSystemGUID(String execSystemGUID)
  {
    mExecSystemGUID = execSystemGUID;
    return this;
  }

  public String getOwner()
  {
    return mOwner;
  }

  Subscription setOwner(String owner)
  {
    mOwner = owner;
    return this;
  }
} // Subscription
