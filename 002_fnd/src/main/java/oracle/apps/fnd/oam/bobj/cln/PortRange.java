/*
 * Models a port whose value and default are written "min-max", and keeps the text of each end in
 * its own field. Each call to setValue or setDefault, including the ones the constructor makes,
 * splits the string again. validate checks both ends as numbers and their order, and isFree tests
 * every port in the range on one host.
 */
package oracle.apps.fnd.oam.bobj.cln;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.port.PortUtil;

/**
 * Port covering a range of port numbers, written as "min-max".
 */

public class PortRange extends Port
{
  public static final String RCS_ID =
    "$Header: PortRange.java 120.0 2005/05/07 10:25:02 appldev noship $";

  /**
   * Text of each end; it stays null, or keeps its earlier text, when the string names no such end.
   */
  protected String
    mMinValue = null
    , mMaxValue = null
    , mMinDefaultValue = null
    , mMaxDefaultValue = null
    ;

  /**
   * The setters called here are the overrides below, so both ends are split when the constructor
   * returns.
   */
  public PortRange(String aName, String aDispName, String aVal, String aDefault)
  {
    this.setName(aName);
    this.setDispName(aDispName);
    this.setValue(aVal);
    this.setDefault(aDefault);
  }

  public String getMinValue()
  {
    return mMinValue;
  }

  public String getMaxValue()
  {
    return mMaxValue;
  }

  public String getMaxDefaultValue()
  {
    return mMaxDefaultValue;
  }

  public String getMinDefaultValue()
  {
    return mMinDefaultValue;
  }

  @Override
  public void setValue(String val)
  {
    super.setValue(val);
    parseMinMaxVals();
  }

  @Override
  public void setDefault(String val)
  {
    super.setDefault(val);
    parseMinMaxDefaultVals();
  }

  /**
   * Validates the port.
   */
  @Override
  public void validate() throws PortValidationException
  {
    int minPortNum = -1;
    int maxPortNum = -1;
    try
    {
      minPortNum = this.getNumValue(mMinValue);
    }
    catch (NumberFormatException nfe)
    {
      Logger.println(nfe, 0);
      throw new PortValidationException("VE_INVALID_PORT_VAL");
    }

    try
    {
      maxPortNum = this.getNumValue(mMaxValue);
    }
    catch (NumberFormatException nfe)
    {
      Logger.println(nfe, 0);
      throw new PortValidationException("VE_INVALID_PORT_VAL");
    }

    // Deprecated ranges skip the per-port checks but must still parse and be in order, so
    // "2010-2000" always fails.
    if (! this.getIsDeprecated())
    {
      checkPortValue(minPortNum);
      checkPortValue(maxPortNum);
    }

    if (minPortNum > maxPortNum)
    {
      throw new PortValidationException("VE_INVALID_PORT_RANGE");
    }
  }

  /**
   * Determines whether all the ports in the range
   * are free on the passed server.
   * @param hostName - hostname for which to determine
   * availability of ports in the range
   */
  @Override
  public boolean isFree(String hostName)
  {
    boolean returnVal = false;

    int minPortNum = -1;
    int maxPortNum = -1;
    try
    {
      minPortNum = this.getNumValue(mMinValue);
      maxPortNum = this.getNumValue(mMaxValue);

      // Both ends count, so "2000-2002" tests 2000, 2001 and 2002 and stops at the first busy
      // port; a failed parse or min above max leaves the result false.
      for (int i = minPortNum; i <= maxPortNum; i++)
      {
        returnVal = PortUtil.isPortFree(hostName, i);
        if (! returnVal)
        {
          return returnVal;
        }
      }
    }
    catch (NumberFormatException nfe)
    {
      Logger.println(nfe, 0);
    }

    return returnVal;
  }

  private void parseMinMaxVals()
  {
    String val = this.getValue();
    if (val != null)
    {
      // For "2000-2010", tempPos is 4, giving min "2000" and max "2010"; without a dash past index
      // 0, the whole string becomes min.
      int tempPos = val.indexOf("-");

      if (tempPos > 0)
      {
        mMinValue = val.substring(0, tempPos);

        if (tempPos < (val.length() - 1))
        {
          mMaxValue = val.substring(tempPos + 1);
        }
      }
      else
      {
        mMinValue = val;
      }
    }
  }

  private void parseMinMaxDefaultVals()
  {
    String val = this.getDefault();
    if (val != null)
    {
      int tempPos = val.indexOf("-");

      if (tempPos > 0)
      {
        mMinDefaultValue = val.substring(0, tempPos);

        if (tempPos < (val.length() - 1))
        {
          mMaxDefaultValue = val.substring(tempPos + 1);
        }
      }
      else
      {
        mMinDefaultValue = val;
      }
    }
  }
}
