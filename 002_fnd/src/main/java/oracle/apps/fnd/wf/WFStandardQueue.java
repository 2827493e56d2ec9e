/*
 * Moves workflow messages between the caller and a database queue through JdbcWFStandardQueue, and
 * keeps the current message in the public payLoad. dequeue fills payLoad from the JDBC layer.
 * executeFunction then loads the class named by payLoad.functionName by reflection and runs it
 * against that same payload. enqueue(context) sends payload fields back, with any context error
 * text attached. JDBC-layer failures are rethrown as WFException carrying the underlying message
 * as a token, while executeFunction records failures on the context error stack and returns false.
 */
package oracle.apps.fnd.wf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

public class WFStandardQueue extends WFQueue
{

  static final public String RCS_ID = "$Header: WFStandardQueue.java 120.1 2005/10/27 19:06:15 jdoe ship $";
  /**
   * Evaluating this static field registers the header string with VersionInfo once, when the class
   * is initialized.
   */
  static final public boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

  /**
   * Shared message state: dequeue writes it, executeFunction passes it to the loaded function, and
   * enqueue(context) reads it, so these calls act on whatever message was dequeued last.
   */
  public WFPayLoad payLoad = new WFPayLoad();

  public WFStandardQueue(){
    // The inherited correlation starts empty, and the no-argument dequeue passes it on unchanged.
    correlation = new String("");
  }

  /**
   * Called at the start of every dequeue so that a failed or timed-out dequeue does not leave the
   * previous message's fields in payLoad.
   */
  void reset(){
    payLoad.itemType = null;
    payLoad.itemKey = null;
    payLoad.functionName = null;
    payLoad.paramList = null;
    payLoad.result = null;
    payLoad.errorStack = null;
  }

  public String getFunctionName(){
    return payLoad.functionName;
  }

  public boolean enqueue(WFContext context,
                         String      itemType,
                         String      itemKey,
                         BigDecimal  actID,
                         String      result,
                         String      functionName,
                         String      consumerList,
                         String      errorStack) throws WFException {
    // A fresh JDBC queue object is created per call, so nothing is carried between enqueues.
    JdbcWFStandardQueue jdbcQueue = new JdbcWFStandardQueue();
    try {
      if (!jdbcQueue.enqueue(context,
                             itemType,
                             itemKey,
                             actID,
                             result,
                             functionName,
                             consumerList,
                             errorStack)) {
        return false;
      } else { return true; }
    } catch (Exception e) {
      WFException ex = new WFException(context, "WF_ENQUEUE_ERROR" );
      ex.addToken ("MESSAGE", e.getMessage() );
      throw ex;
    }
  }

  public boolean enqueue(WFContext context) throws WFException {
    ErrorStack es = context.getWFErrorStack();

    // Error text is only attached when the context has a stack with at least one message;
    // otherwise payLoad keeps whatever error stack it already held.
    if (es != null && es.getMessageCount() > 0) {
      // Get all error messages, and truncate to 200 characters.
      String errorText = new String(es.getAllMessages());
      // Only the first 200 characters are kept, so a 250-character message list loses its last 50
      // characters.
      if (errorText.length() > 200) {
        errorText = errorText.substring(0, 200);
      }
      payLoad.errorStack(errorText);
      System.out.println (payLoad.getErrorStack());
    }
    return enqueue(context,
                   payLoad.getItemType(),
                   payLoad.getItemKey(),
                   payLoad.getActID(),
                   payLoad.getResult(),
                   payLoad.getParamList(),
                   payLoad.getItemType(),
                   payLoad.getErrorStack());

  }

  public boolean dequeue(WFContext context,
                         BigDecimal  consumeMode,
                         BigDecimal  enqueuePosition,
                         String      correlation,
                         String      consumerList) throws WFException{
    // Clearing happens before the try, so even an exception leaves payLoad empty rather than
    // stale.
    reset ();
    try{
      JdbcWFStandardQueue jdbcQueue = new JdbcWFStandardQueue();
      if ( !jdbcQueue.dequeue(context, consumeMode, enqueuePosition,
                              correlation, consumerList) ) { return false; }
      // A dequeue that returns true but timed out still yields false, with payLoad left cleared by
      // reset.
      if (!jdbcQueue.getTimeOut() ) {
        payLoad.itemType ( jdbcQueue.payLoad.getItemType() );
        payLoad.itemKey ( jdbcQueue.payLoad.getItemKey() );
        payLoad.actID ( jdbcQueue.payLoad.getActID() );
        payLoad.functionName ( jdbcQueue.payLoad.getFunctionName() );
        payLoad.paramList ( jdbcQueue.payLoad.getParamList() );
        payLoad.result ( jdbcQueue.payLoad.getResult() );
        // A freshly dequeued message starts with an empty error stack, not null.
        payLoad.errorStack ( "" );
        return true;
      }
      else { return false; } // timed out on dequeue
    } catch (Exception e) {
      WFException ex = new WFException(context, "WF_DEQUEUE_ERROR" );
      ex.addToken ("MESSAGE", e.getMessage() );
      throw ex;
    }
  }

  public boolean dequeue(WFContext context) throws WFException{
      // Removes the first message matching this object's correlation, with an empty consumer list.
      return dequeue(context, WFQueue.REMOVE, WFQueue.FIRSTMESSAGE,correlation, "");
  }

  public boolean executeFunction(WFContext context){
    ErrorStack estack = context.getWFErrorStack();
    boolean result = true;

    // With no function named there is nothing to run, and this counts as success.
    if (payLoad.functionName == null)
      return true;
    try {
      // Dynamically load the function class.  The class must provide the
      // methods initialize, execute and getResult.

      Class functionClass = Class.forName( payLoad.functionName);
      // Try to instantiate the function class
      Object function = functionClass.newInstance();

      // Set up the method argument class types for initialize
      Class methodArgTypes[] = new Class[] {WFContext.class,
                                            WFPayLoad.class };

      // Invoke the initialize method
      Method initializeMethod =
             functionClass.getMethod( "initialize", methodArgTypes);
      Object methodArgs[] = new Object[] {context, payLoad};
      // initialize, execute and getResult must be public, and they run in that order on one
      // instance, so the function sees the payload before executing and can write its result back
      // into it afterwards.
      initializeMethod.invoke( function, methodArgs );

      // Set up the method argument class types for execute
      methodArgTypes = new Class[] {WFContext.class  };

      // Invoke the execute method
      Method executeMethod = functionClass.getMethod( "execute", methodArgTypes);
      methodArgs = new Object[] {context };
      executeMethod.invoke( function, methodArgs );

      // Set up the method argument class types for getResult
      methodArgTypes = new Class[] { WFPayLoad.class };

      // Invoke the getResult method
      Method getResultMethod =
            functionClass.getMethod("getResult", methodArgTypes);
      methodArgs = new Object[] {payLoad};
      getResultMethod.invoke(function, methodArgs);

    } catch (InvocationTargetException e) {
      Throwable cause = e.getTargetException();
      System.out.println(cause.getMessage());

      estack.addMessage("WFERR", "WF_JAVA_EXECUTION_ERROR" );
      estack.addToken("CLASSNAME", payLoad.functionName );
      estack.addToken("ERRMESSAGE", cause.getMessage() );
      result = false;
    }
    catch (Exception e) {
      System.out.println("Unable to load class " +
                               payLoad.functionName + " [" + e.toString() + "]");
      estack.addMessage("WFERR", "WF_CLASS_UNLOADABLE" );
      estack.addToken("CLASSNAME", payLoad.functionName );
      estack.addToken("ERRMESSAGE", e.toString() );
      result = false;
    }
    return result;
  }

  public void setDequeueDelay(WFContext context, int delay) throws WFException {
    // The int is converted through its decimal string, so 5 becomes BigDecimal 5; a false result
    // from the JDBC layer becomes a WFException.
    if (!JdbcWFStandardQueue.setDequeueDelay(context, new BigDecimal(new Integer(delay).toString()))) {
      throw new WFException(context, "WF_SETDEQUEUEDELAY_ERROR");
    }

  }


} // end class WFStandardQueue
