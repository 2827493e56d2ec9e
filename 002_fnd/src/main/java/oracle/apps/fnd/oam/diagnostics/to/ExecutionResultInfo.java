/*
 * Carries the outcome of one execution: its id, time, status, result and inputs. The fields are
 * public and also have accessors, so code can set them directly; the setters add no checks anyway.
 */
package oracle.apps.fnd.oam.diagnostics.to;

import java.util.Hashtable;

public class ExecutionResultInfo
{
  public static final String RCS_ID =
      "$Header: ExecutionResultInfo.java 120.0 2007/07/09 15:01:54 rudas noship $";
  public String executionID;
  public String executionTime;
  public String status;
  public String result;
  public Hashtable inputs;

  public ExecutionResultInfo()
  {
    super();
  }

  public void setExecutionID(String executionID)
  {
    this.executionID = executionID;
  }

  public String getExecutionID()
  {
    return executionID;
  }

  public void setExecutionTime(String executionTime)
  {
    this.executionTime = executionTime;
  }

  public String getExecutionTime()
  {
    return executionTime;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getStatus()
  {
    return status;
  }

  public void setResult(String result)
  {
    this.result = result;
  }

  public String getResult()
  {
    return result;
  }

  public void setInputs(Hashtable inputs)
  {
    // Keeps the caller's Hashtable by reference.
    this.inputs = inputs;
  }

  public Hashtable getInputs()
  {
    return inputs;
  }
}
