package oracle.apps.fnd.umx.w3h.common.fwk;

import java.io.Serializable;

/**
 * This interface has methods to implement behaviour for the classes that
 * contain information about the report.
 */
public interface IntW3HReportMetaInfo extends Serializable
{
  /**
   * Every report object carries these values, since IntW3HReport extends this interface. Filter
   * and LOV numbers come in three forms: a single value, the whole array, and one element picked
   * by index. The no-argument and indexed forms of getFilterNum and getLovNum are overloads, so a
   * call with an int argument picks the indexed form. getMessage also takes an index.
   */
  public static final String RCS_ID="$Header: IntW3HReportMetaInfo.java 120.0 2008/11/20 11:57:42 devuser noship $";
  

  /**
   * Returns the name of the report.
   * @return String (the name of the report)
   */
  public String getReportName();

  /**
   * Return the report region name
   * @return String (the region name)
   */
  public String getReportRegionName();

  /**
   * Returns the names of the advanced tables to be cleared.
   * @return String[]
   */
  public String[] getAdvTablesToBeCleared();

  /**
   * Returns the name of the data template to be used for formatting the output
   * @return String
   */
  public String getDataTemplate();

  /**
   * Get the message objects for the current Report
   * @return W3HMessage[] (the message objects)
   */
  public W3HMessage[] getMessages();

  /**
   * get the message by index
   * @param messageNumber
   * @return W3HMessage
   */
  public W3HMessage getMessage(int messageNumber);

  /**
   * Returns the name of the message for the current report
   * @return String (name of the message)
   */
  public String getMessageName();

  /**
   * Get the token Name for the current report
   * @return String
   */

  public String getTokenName();

  /**
   * Get the filter number for the current Report
   * @return int
   */
  public int getFilterNum();

  /**
   * Get the Lov Item number for the current report
   * @return int
   */
  public int getLovNum();

  /**
   * Get the filter numbers for the current report
   * @return int[] (the array of filter num)
   */
  public int[] getFilterNums();

  /**
   * Get the Lov numbers for the current report
   * @return int[] (the array of lov num)
   */
  public int[] getLovNums();


  /**
   * get the filter item by index for the current report
   * @param idx
   * @return int
   */
  public int getFilterNum(int idx);

  /**
   * get the Lov item by index for the current report
   * @param idx
   * @return int
   */
  public int getLovNum(int idx);

}
