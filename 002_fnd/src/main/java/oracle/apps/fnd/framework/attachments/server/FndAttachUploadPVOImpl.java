package oracle.apps.fnd.framework.attachments.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 * Property VO which will have all the properties of the attachment like data type, etc,
 * at the one row of the VO.
 */
public class FndAttachUploadPVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndAttachUploadPVOImpl.java 120.7.12020000.2 2013/01/08 07:24:52 spunam ship $";

  /**
   * To create the property row if there is none yet, and reset it
   * so that the file type is selected.
   */
  public void initPropertyRow()
  {
    Row row = null;
    // Only one property row is kept. On later calls the existing first row is reset instead of a
    // second row being inserted.
    if (getFetchedRowCount() == 0)
    {
      // A zero fetch size keeps this transient VO from querying, so the inserted row is the only
      // one.
      setMaxFetchSize(0);
      row = createRow();
      insertRow(row);
    }
    else
    {
      row = first();
    }

    // After a reset exactly one flag is TRUE and the rest are null, so the file option is the
    // default.
    row.setAttribute("RowKey", new Number(1));
    row.setAttribute("FileRadioSelected", Boolean.TRUE);
    row.setAttribute("UrlRadioSelected", null);
    row.setAttribute("ShortTextRadioSelected", null);
    row.setAttribute("LongTextRadioSelected", null);

  }

  /**
   * To update this row with the data type value selected from the page.
   */
  public void updatePropertyRow(String type)
  {
    Row row = first();

    if (row != null)
    {

      // Codes are matched exactly, including the space in "SHORT TEXT". Null or any other value
      // leaves the row unchanged. Each branch sets one flag TRUE and clears the other three to
      // null.
      if ("FILE".equals(type))
      {
        row.setAttribute("FileRadioSelected", Boolean.TRUE);
        row.setAttribute("UrlRadioSelected", null);
        row.setAttribute("ShortTextRadioSelected", null);
        row.setAttribute("LongTextRadioSelected", null);

      }
      else if ("URL".equals(type))
      {
        row.setAttribute("FileRadioSelected", null);
        row.setAttribute("UrlRadioSelected", Boolean.TRUE);
        row.setAttribute("ShortTextRadioSelected", null);
        row.setAttribute("LongTextRadioSelected", null);

      }
      else if ("SHORT TEXT".equals(type))
      {
        row.setAttribute("FileRadioSelected", null);
        row.setAttribute("UrlRadioSelected", null);
        row.setAttribute("ShortTextRadioSelected", Boolean.TRUE);
        row.setAttribute("LongTextRadioSelected", null);
      }
      else if ("LONG TEXT".equals(type))
      {
        row.setAttribute("FileRadioSelected", null);
        row.setAttribute("UrlRadioSelected", null);
        row.setAttribute("ShortTextRadioSelected", null);
        row.setAttribute("LongTextRadioSelected", Boolean.TRUE);

      }

    }

  }

}
