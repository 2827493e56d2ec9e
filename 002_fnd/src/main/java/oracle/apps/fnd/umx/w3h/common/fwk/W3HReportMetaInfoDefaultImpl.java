/*
 * Stores a report's fixed settings: name, region name, advanced table IDs to clear, data template,
 * messages, and filter and LOV numbers. All are final and set once by a constructor.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

/**
 * Class to hold static attributes for a particular report.
 */
public class W3HReportMetaInfoDefaultImpl implements IntW3HReportMetaInfo
{

  public static final String RCS_ID = "$Header: W3HReportMetaInfoDefaultImpl.java 120.0 2008/11/20 11:53:03 jdoe noship $";

  private final String reportName;
  private final String reportRegionName;
  private final String[] advTablesToBeCleared;
  private final String dataTemplate;
  private final W3HMessage[] msg;
  private final int[] filterNum;
  private final int[] lovNum;

  public W3HReportMetaInfoDefaultImpl(String reportName, String reportRegionName, String[] advTablesToBeCleared, String dataTemplate, W3HMessage[] msg,
                                      int[] filterNum, int[] lovNum)
  {
    super();
    this.reportName = reportName;
    this.reportRegionName = reportRegionName;
    this.advTablesToBeCleared = advTablesToBeCleared;
    this.dataTemplate = dataTemplate;
    this.msg = msg;
    this.filterNum = filterNum;
    this.lovNum = lovNum;
  }

  /**
   * Wraps the single message name and token, filter number and LOV number in one-element arrays,
   * the form W3HReportConfig uses. The single-value getters below read element 0.
   */
  public W3HReportMetaInfoDefaultImpl(String reportName, String reportRegionName, String[] advTablesToBeCleared, String dataTemplate,
                                      String messageName, String tokenName, int fNum, int lNum)
  {
    super();
    this.reportName = reportName;
    this.reportRegionName = reportRegionName;
    this.advTablesToBeCleared = advTablesToBeCleared;
    this.dataTemplate = dataTemplate;
    this.msg = new W3HMessage[1];
    this.msg[0] = new W3HMessage(messageName, tokenName);
    this.filterNum = new int[1];
    this.filterNum[0] = fNum;
    this.lovNum = new int[1];
    this.lovNum[0] = lNum;
  }

  public String getReportName()
  {
    return reportName;
  }

  public String getReportRegionName()
  {
    return reportRegionName;
  }

  public String[] getAdvTablesToBeCleared()
  {
    return advTablesToBeCleared;
  }

  public String getDataTemplate()
  {
    return dataTemplate;
  }

  public W3HMessage[] getMessages()
  {
    return msg;
  }

  /**
   * Out-of-range indexes return null here, and -1 in the int getters below, instead of throwing.
   * The unindexed getters read element 0 and need a non-empty array.
   */
  public W3HMessage getMessage(int index)
  {
    if ((index > -1) && (index < msg.length))
      return msg[index];
    else
      return null;
  }

  public String getMessageName()
  {
    return msg[0].getMessageName();
  }

  public String getTokenName()
  {
    return msg[0].getTokenName(0);
  }

  public int getFilterNum()
  {
    return filterNum[0];
  }

  public int getLovNum()
  {
    return lovNum[0];
  }

  public int getFilterNum(int index)
  {
    if ((index > -1) && (index < filterNum.length))
      return filterNum[index];
    else
      return -1;
  }

  public int getLovNum(int index)
  {
    if ((index > -1) && (index < lovNum.length))
      return lovNum[index];
    else
      return -1;
  }

  /**
   * Returns the stored array itself, and the constructor stores the caller's arrays as given, so
   * changes made through either reference are seen by this object.
   */
  public int[] getFilterNums()
  {
    return filterNum;
  }

  public int[] getLovNums()
  {
    return lovNum;
  }
}
