package oracle.apps.fnd.framework.attachments.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * To populate the type of attachment list.
 * The list contains the Document Catalog option followed
 * by other options re the type of attachments that the user can create.
 */
public class FndAddAttachmentsPoplistVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndAddAttachmentsPoplistVOImpl.java 120.2.12020000.2 2013/01/08 07:21:36 spunam ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.attachments.server");


  /**
   * This is the default constructor (do not remove)
   */
  public FndAddAttachmentsPoplistVOImpl()
  {
  }

  /**
   * To populate the list with the allowed types of attachments.
   */
  public void populateVO(String enableFile, String enableShortText,
                         String enableLongText, String enableURL)
  {
    // Rows are built only when the VO has never been prepared or holds no rows, so calling this
    // again on a filled list adds no duplicate entries.
    if ((!isPreparedForExecution()) || (getFetchedRowCount() == 0))
    {
      OADBTransactionImpl dbtxn = (OADBTransactionImpl)getDBTransaction();

      // A max fetch size of zero stops the VO from reading the database, so the list holds only
      // the two rows inserted below.
      setMaxFetchSize(0);

      Row row = createRow();
      // Set the row attributes with code and value
      row.setAttribute("LookupCode", "DOCCATALOG");
      row.setAttribute("Description",
                       OAExceptionUtils.getMessageFromDB(dbtxn,"FND", "FND_ADD_DOCUMENT_CATALOG",null));
      insertRow(row);

      StringBuffer buff = new StringBuffer();

      row = createRow();
      row.setAttribute("LookupCode", "CREATE");
      if ("Y".equals(enableFile))
      {
        buff.append(OAExceptionUtils.getMessageFromDB(dbtxn,"FND", "ADD_ATCHMT_FILE_TYPE",null)); 
      }
      // Short and long text share one label, added once if either flag is "Y".
      if ("Y".equals(enableShortText) || "Y".equals(enableLongText))
      {
        if ("Y".equals(enableFile))
        {
          buff.append("/ "); 
          buff.append(OAExceptionUtils.getMessageFromDB(dbtxn,"FND", "FND-WEBATCH-TEXT-DATATYPE",null)); 
        }
        else
        { 
            buff.append(OAExceptionUtils.getMessageFromDB(dbtxn,"FND", "FND-WEBATCH-TEXT-DATATYPE",null)); 
        }
      }
      if ("Y".equals(enableURL))
      {
        if ("Y".equals(enableFile) || "Y".equals(enableShortText) || "Y".equals(enableLongText))
        {
          buff.append("/ "); 
          buff.append(OAExceptionUtils.getMessageFromDB(dbtxn,"FND", "ATCHMT-URL-PROMPT",null)); 
        }
        else
        { 
          buff.append(OAExceptionUtils.getMessageFromDB(dbtxn,"FND", "ATCHMT-URL-PROMPT",null)); 
        }

      }
      row.setAttribute("Description", buff);
      insertRow(row);
    }

    return;
  }

}
