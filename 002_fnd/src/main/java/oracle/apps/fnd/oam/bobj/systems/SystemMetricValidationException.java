/*
 * Reports metric validation failures, either as one message or as a Hashtable of per-metric
 * messages. SystemMetricList.validateThresholdValues builds the table, keyed by each metric's key.
 * getErrors returns null after the message constructors.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.util.Hashtable;

/** Exception class to be used when for Validation of Metric information. */
public class SystemMetricValidationException extends Exception
{
    public static final String RCS_ID =
         "$Header: SystemMetricValidationException.java 120.0 2005/05/07 10:23:01 builder noship $";
  
   private Hashtable mErrors;
 
   public SystemMetricValidationException()
   {
      super();
   }
   public SystemMetricValidationException(String error)
   {
      super(error);
   }
   public SystemMetricValidationException(Hashtable errors)
   {
      mErrors = errors;
   }
   public Hashtable getErrors()
   {
      return mErrors;
   }
}
