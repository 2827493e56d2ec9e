/*
 * Plain holder for one node's name, tier and status, built from and written back to a nodeStatus
 * element by ClnStatusDetails.
 */
package oracle.apps.fnd.oam.sdk.clninfra;

public class ClnNodeStatus
{
  public static final String RCS_ID =
    "$Header: ClnNodeStatus.java 120.0 2005/05/07 10:36:53 buildacct noship $";

  private String mNodeName;
  private String mTier;
  private String mStatus;

  public ClnNodeStatus()
  {
  }

  /**
   * Goes through the setters, so any later logic added to them also applies at construction.
   */
  public ClnNodeStatus(String nodeName, String tier, String status)
  {
    setNodeName(nodeName);
    setTier(tier);
    setStatus(status);
  }

  public String getNodeName()
  {
    return mNodeName;
  }

  public String getTier()
  {
    return mTier;
  }

  public String getStatus()
  {
    return mStatus;
  }

  public void setNodeName(String nodeName)
  {
    mNodeName = nodeName;
  }

  public void setTier(String tier)
  {
    mTier = tier;
  }

  public void setStatus(String status)
  {
    mStatus = status;
  }
}
