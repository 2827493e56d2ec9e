/*
 * Holds the result of one advanced configuration run: a status word, an optional message and an
 * ordered list of output variables. AdvCfgOutputParser fills it through setStatus, setAttr and
 * addVar, and readers query it through the status checks, getMessage and the indexed var
 * accessors.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Vector;

/**
 *
 * <p>Description:
 * This class defines the model which is used to store and retrieve
 * the status, message and variables of an advanced configuration output.
 *
 * */
public class AdvCfgOutput
{
  public static final String RCS_ID="$Header: AdvCfgOutput.java 120.0 2005/05/07 09:54:10 devuser2 noship $";

  private static final String MESSAGE="message";
  static String PENDING="pending";

  /**
   * A new object reports pending until setStatus is called, so isPending is true for an output
   * whose file had no status element.
   */
  private String status = PENDING;
  private Vector vars = null;
  private String message = null;

  public AdvCfgOutput()
  {
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getStatus()
  {
    // Maps the status word, ignoring case, to one letter, for example "Success" gives "S"; a null
    // or unrecognised word such as "done" falls through to "P".
    String statusStr = "P";
    if(status!=null)
    {
      if(status.equalsIgnoreCase("success"))
      {
        statusStr = "S";
      }
      else if(status.equalsIgnoreCase("warning"))
      {
        statusStr = "W";
      }
      else if(status.equalsIgnoreCase("failure"))
      {
        statusStr = "F";
      }
    }
    return statusStr;
  }
  public void setAttr(String name, String value)
  {
    // Of all the status element's attributes, only "message" (any case) is kept; other names are
    // ignored.
    if(name!= null && name.equalsIgnoreCase(MESSAGE))
    {
      this.message = value;
    }
  }

  public String getMessage()
  {
    return message;
  }

  public boolean isSuccessful()
  {
    // Unlike getStatus, these checks call equalsIgnoreCase on status directly, so they need a
    // non-null status.
    return status.equalsIgnoreCase("success");
  }

  public boolean isWarning()
  {
    return status.equalsIgnoreCase("warning");
  }
  public boolean isPending()
  {
    return status.equalsIgnoreCase(PENDING);
  }
  public boolean isFailed()
  {
    return status.equalsIgnoreCase("failure");
  }

  public void addVar(AdvCfgOutputVAR advCfgOutputVAR)
  {
    if(vars == null)
    {
      vars = new Vector();
    }
    vars.addElement(advCfgOutputVAR);
  }

  public int getNumOfVars()
  {
    int len = 0;

    if(vars != null)
    {
      len = vars.size();
    }
    return len;
  }
  /**
   * Gives null for any index outside 0 to getNumOfVars() minus 1, including when no var has been
   * added.
   */
  public AdvCfgOutputVAR getVars(int index)
  {
    AdvCfgOutputVAR advCfgOutputVAR = null;

    if(vars != null)
    {
      if(index >= 0 && index < vars.size())
      {
        advCfgOutputVAR = (AdvCfgOutputVAR)vars.elementAt(index);
      }
    }
    return advCfgOutputVAR;
  }
}
