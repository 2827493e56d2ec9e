/*
 * Builds the list of attachment data types that can be searched for in the attachments window,
 * driven by per-category flags kept as transaction values. getSearchTypeRows reads the four flags,
 * then, on its first call only, runs an empty query and inserts one row for each type whose flag
 * is exactly "Y".
 */
package oracle.apps.fnd.framework.attachments.server;

import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 *  To obtain the available datatypes, that can be searched for within the
 *  Attachments modal window.
 */
public class FndAttachmentTypesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndAttachmentTypesVOImpl.java 120.1.12020000.2 2013/01/08 07:23:10 spunam ship $";



  /**
   * This is the default constructor (do not remove)
   */
  public FndAttachmentTypesVOImpl()
  {
  }


  /**
   *  To get all the available data types of attachments.
   *  A row is added for each type that is flagged as displayed
   *  for the given category type.
   */
  public void getSearchTypeRows(String categoryType)
  {
     OADBTransactionImpl txn = (OADBTransactionImpl)
                               (getApplicationModule().getTransaction());
     // Each key is the category type followed by a fixed suffix: categoryType "MISC" reads
     // "MISCfileTypedDisplayed". A null categoryType gives the prefix "null".
     String fileTyped =  (String)txn.getValue
                                   (categoryType+"fileTypedDisplayed");
     String shortTextTyped =  (String)txn.getValue
                                       (categoryType+"shortTextTypedDisplayed");
     String longTextTyped =  (String)txn.getValue
                                       (categoryType+"longTextTypedDisplayed");
     String urlTyped =  (String)txn.getValue
                                 (categoryType+"urlTypedDisplayed");
     Row dataTypeRow;

     // Rows are added only while the VO is not yet prepared for execution. After executeQuery has
     // run, later calls keep the existing rows even if the flags have changed.
     if ((!isPreparedForExecution()))
     {
          // A max fetch size of 0 makes executeQuery read no database rows. The VO then holds only
          // the rows inserted below, in the order URL, short text, long text, file.
          setMaxFetchSize(0);
          executeQuery();
          if("Y".equals(urlTyped))
          {
            dataTypeRow = this.createRow();
            // Each row pairs a fixed DatatypeId with a translated label looked up by application
            // FND and message name. A flag that is null, or anything other than "Y", adds no row.
            dataTypeRow.setAttribute("DatatypeId" , new Number(5));
            dataTypeRow.setAttribute("UserName" ,
                    txn.getMessage("FND", "ATCHMT-URL-PROMPT", null));
            this.insertRow(dataTypeRow);
          }
          if("Y".equals(shortTextTyped))
          {
            dataTypeRow = this.createRow();
            dataTypeRow.setAttribute("DatatypeId" , new Number(1));
            dataTypeRow.setAttribute("UserName" ,
                    txn.getMessage("FND", "FND_ATTACHMENT_TYPE_SHORTTEXT", null));
            this.insertRow(dataTypeRow);
          }

          if("Y".equals(longTextTyped))
          {
            dataTypeRow = this.createRow();
            dataTypeRow.setAttribute("DatatypeId" , new Number(2));
            dataTypeRow.setAttribute("UserName" ,
                    txn.getMessage("FND", "FND_ATTACHMENT_TYPE_LONGTEXT", null));
            this.insertRow(dataTypeRow);
          }

          if("Y".equals(fileTyped))
          {
            dataTypeRow = this.createRow();
            dataTypeRow.setAttribute("DatatypeId" , new Number(6));
            dataTypeRow.setAttribute("UserName" ,
                    txn.getMessage("FND", "FND_ATTACHMENT_TYPE_FILE", null));
            this.insertRow(dataTypeRow);
          }

        }
  }

}
