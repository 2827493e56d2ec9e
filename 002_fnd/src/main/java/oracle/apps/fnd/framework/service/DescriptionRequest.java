/*
 * Pairs a view usage name with one of the two type constants. Both values are set once and
 * returned unchanged, and nothing limits the type to 0 or 1.
 */
package oracle.apps.fnd.framework.service;

import java.io.Serializable;

/**
 * A request for a description: type 0 asks for the service description, type 1 for the data
 * description of the named view usage.
 */
public class DescriptionRequest implements Serializable
{
  public static final int SERVICE_DESCRIPTION = 0;
  public static final int DATA_DESCRIPTION = 1;

  private String mName;
  private int mRequestType;

  public DescriptionRequest(String name, int requestType)
  {
    mName = name;
    mRequestType = requestType;
  }

  public String getName()
  {
    return mName;
  }

  public int getRequestType()
  {
    return mRequestType;
  }
}
