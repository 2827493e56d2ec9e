/*
 * Writes a batch of buffered SOAP request messages to the database as one transaction. run casts
 * the messages to SOAPRequest and takes a JDBC connection from the shared SOAPAudit context. For
 * each request it inserts a FND_SOA_REQUEST row, its XML body as 4000-character FND_SOA_BODY_PIECE
 * rows, and one FND_SOA_ATTACHMENT row per attachment. The work is committed once at the end, or
 * rolled back if any step fails. The request buffer's last save time is then stamped.
 */
package oracle.apps.fnd.soa.monitor;

import java.io.OutputStream;
import java.sql.Connection;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OraclePreparedStatement;

/**
  *  Class: BufferedRequestsSaveThread
  *
  *  Used for saving the buffer of requests to the database
  */
class BufferedRequestsSaveThread implements Runnable, WSAuditConstants {

  public static final String RCS_ID =
    "$Header: BufferedRequestsSaveThread.java 120.2 2010/01/21 09:15:30 asmith ship $";

  private ResponseBuffer resBuffer;
  private SOAPMessage [] tempItems;

  BufferedRequestsSaveThread(ResponseBuffer r)
  {
    resBuffer = r;
  }

  /**
   * Creates a new <code>BufferedRequestsSaveThread</code> instance for the
   * given messages.
   *
   * @param txnQueue an array of <code>SOAPMessage</code> objects
   */
  BufferedRequestsSaveThread(SOAPMessage [] txnQueue)
  {
    // The array is kept by reference, not copied, and run locks on this same array.
    tempItems = txnQueue;
  }

  public void run()
  {
    // Holding the array's monitor keeps other code that synchronizes on the same array from
    // changing it during the copy and the inserts.
    synchronized(tempItems) {
      SOAPRequest [] reqTxns = new SOAPRequest [tempItems.length];

      // Each element must be a SOAPRequest. The cast runs before the try block, so a wrong type
      // ends run before any connection is taken.
      for(int i = 0; i<reqTxns.length ;i++) {
        reqTxns[i] = (SOAPRequest) tempItems[i];
      }

      WebAppsContext ctx = SOAPAudit.getInstance().getWebAppsContext();


      Connection con = ctx.getJDBCConnection();
      OraclePreparedStatement recTxnStmt = null;
      OraclePreparedStatement pieceStmt = null;
      OraclePreparedStatement attachmentStmt = null;
      OutputStream blob = null;
      boolean saved = false;

       try
       {
        // Auto-commit is turned off so the rows for every request in the batch form a single
        // transaction, which the finally block commits or rolls back as a whole.
        con.setAutoCommit(false);

        recTxnStmt = (OraclePreparedStatement)
           con.prepareStatement("INSERT INTO FND_SOA_REQUEST (created_by, "+
                              "creation_date, last_updated_by, "+
                              "last_update_date, MESSAGE_ID, "+
                              "REQUEST_TIMESTAMP, USER_ID, "+
                              "RESPONSIBILITY_ID, "+
                              "RESPONSIBILITY_APPLICATION_ID, "+
                              "NLS_LANGUAGE, SECURITY_GROUP_NAME, "+
                              "IREP_NAME, IP_ADDRESS, TARGET_URI, "+
                              "METHOD, INTERFACE, "+
                              "NO_OF_ATTACHMENTS) "+
                              "VALUES (:1, :2, :3, :4, :5, :6, :7, "+
                              ":8, :9, :10, :11, :12, :13, :14, :15, "+
                              ":16, :17)");

        // The BELONGS_TO literal 'REQUEST' marks these pieces as request text; the response saver
        // writes to the same table with 'RESPONSE'.
        pieceStmt = (OraclePreparedStatement)
                    con.prepareStatement("INSERT INTO FND_SOA_BODY_PIECE (created_by, "+
                                       "creation_date, last_updated_by, "+
                                       "last_update_date, MESSAGE_ID, "+
                                       "BELONGS_TO, PIECE_NO, PIECE) "+
                                       "VALUES (:1, :2, :3, :4, :5, 'REQUEST', :6, :7)");

        attachmentStmt = (OraclePreparedStatement)
                         con.prepareStatement("INSERT INTO FND_SOA_ATTACHMENT (created_by, "+
                                            "creation_date, last_updated_by, "+
                                            "last_update_date, MESSAGE_ID, "+
                                            "NAME, MIME_TYPE, BELONGS_TO) "+
                                            "VALUES (:1,:2,:3,:4,:5,:6,:7, 'REQUEST')");

        int i=0;
        HeaderData hd = null;
        BodyData bd = null;
        AttachmentMetaData adm = null;
        String msgId = null;
        String strPieces [] = null;
        int cntAtt = 0;
        String tableNames [] = null;
        String tableMimeTypes [] = null;
        int cntRequests = tempItems.length;


        // determine total number of attachments and body pieces
        i=0;
        int nbBodyPieces=0;
        // Counts the rows ahead of time to size the batches. A 9000-character body gives 9000/4000
        // = 2 full pieces plus 1 for the 1000-character remainder, so 3 pieces; a body of exactly
        // 8000 characters gives 2. The 4000 matches the size passed to StringUtil.split below.
        for(int j=0, strLen=0;j<reqTxns.length;j++)
        {
          if ((adm = reqTxns[j].getAttachments()) != null) cntAtt += adm.getCount();

          strLen = reqTxns[j].getBody().getXmlBody().length();
          nbBodyPieces += (strLen/4000) +
                  ((strLen%4000 == 0)? 0 : 1);
        }

        // With Oracle update batching, executeUpdate queues rows until the batch size is reached.
        // Sizing each batch to its total row count sends each kind of row in one round trip, and
        // pending rows are also sent on commit. A count of 0 or 1 leaves the default.
        if (cntRequests > 1) recTxnStmt.setExecuteBatch(cntRequests);
        if (nbBodyPieces > 1) pieceStmt.setExecuteBatch(nbBodyPieces);
        if (cntAtt > 1) attachmentStmt.setExecuteBatch(cntAtt);

        java.sql.Date creationDate = null, updateDate = null;

        for(i=0;i<reqTxns.length;i++)
        {
          msgId = reqTxns[i].getMsgId();
          hd = reqTxns[i].getHeader();
          bd = reqTxns[i].getBody();

          // created_by and last_updated_by both get the fixed value 690, here and in the other two
          // inserts.
          recTxnStmt.setInt(1, 690);
          creationDate = new java.sql.Date(System.currentTimeMillis());
          recTxnStmt.setDate(2, creationDate);
          recTxnStmt.setInt(3, 690);
          updateDate = new java.sql.Date(System.currentTimeMillis());
          recTxnStmt.setDate(4, updateDate);
          recTxnStmt.setString(5, msgId);
          // REQUEST_TIMESTAMP comes from the message's own time, while columns 2 and 4 hold the
          // time of the insert.
          recTxnStmt.setDATE(6, new oracle.sql.DATE(new java.sql.Timestamp(reqTxns[i].getTimeStamp().getTime())));
          recTxnStmt.setInt(7,hd.getUserId());
          recTxnStmt.setInt(8,hd.getRespId());
          recTxnStmt.setInt(9,hd.getRespAppId());
          recTxnStmt.setString(10,hd.getNlsLang());
          recTxnStmt.setString(11,hd.getSecGrpName());
          recTxnStmt.setString(12,bd.getIRepName());
          recTxnStmt.setString(13,reqTxns[i].getIpAddress());
          recTxnStmt.setString(14,bd.getTargetUri());
          recTxnStmt.setString(15,bd.getMethod());
          recTxnStmt.setString(16,bd.getIfcName());

          // get attachment (if any)
          adm = reqTxns[i].getAttachments();
          // cntAtt is reused here. Its batch-sizing total has already been applied, and it now
          // holds this request's attachment count, which is also stored in NO_OF_ATTACHMENTS.
          cntAtt = (adm != null)? adm.getCount() : 0;
          recTxnStmt.setInt(17,cntAtt);
          recTxnStmt.executeUpdate();

          strPieces = StringUtil.split(bd.getXmlBody(), 4000);

          for(int j=0;j<strPieces.length;j++)
          {
            pieceStmt.setInt(1, 690);
            creationDate = new java.sql.Date(System.currentTimeMillis());
            pieceStmt.setDate(2, creationDate);
            pieceStmt.setInt(3, 690);
            updateDate = new java.sql.Date(System.currentTimeMillis());
            pieceStmt.setDate(4, updateDate);
            pieceStmt.setString(5, msgId);
            // Piece numbers start at 1 and follow the split order, so the stored pieces keep the
            // body's order.
            pieceStmt.setInt(6,j+1);
            pieceStmt.setString(7, strPieces[j]);
            pieceStmt.executeUpdate();
          }

          // write attachments
          if (cntAtt > 0)
          {
            tableNames = adm.getNames();
            tableMimeTypes = adm.getMimeTypes();

            // Names and MIME types are paired by index, so the MIME type array must be at least as
            // long as the names array. A shorter one throws, and the whole batch is rolled back.
            for(int k=0; k< cntAtt; k++)
            {
              attachmentStmt.setInt(1, 690);
              creationDate = new java.sql.Date(System.currentTimeMillis());
              attachmentStmt.setDate(2, creationDate);
              attachmentStmt.setInt(3, 690);
              updateDate = new java.sql.Date(System.currentTimeMillis());
              attachmentStmt.setDate(4, updateDate);
              attachmentStmt.setString(5, msgId);
              attachmentStmt.setString(6, tableNames[k]);
              attachmentStmt.setString(7,tableMimeTypes[k]);
              attachmentStmt.executeUpdate();
            }
          }

          // release the processed request
          reqTxns[i] = null;
        } // loop ends
        // This is set only after every request's rows have been queued, and the finally block uses
        // it to choose between commit and rollback.
        saved = true;
      }
      catch(Exception e)
      {
        Logger.print_stack_trace(e);
      }
      finally
      {
        try { if (blob != null) blob.close(); }
        catch(Exception e) { Logger.print_stack_trace(e); }

        // The commit runs only when every insert succeeded. It comes before the statements
        // are closed; otherwise the work is rolled back after they are closed.
        try { if (con != null && saved) con.commit(); }
        catch(Exception e) { saved = false; Logger.print_stack_trace(e); }
        try { if (recTxnStmt != null) recTxnStmt.close(); }
        catch(Exception e) { Logger.print_stack_trace(e); }
        try { if (pieceStmt != null) pieceStmt.close(); }
        catch(Exception e) { Logger.print_stack_trace(e); }
        try { if (attachmentStmt != null) attachmentStmt.close(); }
        catch(Exception e) { Logger.print_stack_trace(e); }
        // Runs when an insert or the commit failed, and discards every row of the batch.
        try { if (con != null && !saved) con.rollback(); }
        catch(Exception e) { Logger.print_stack_trace(e); }

        // The connection is handed back to the shared context after the commit or rollback,
        // whichever ran.
        try { if (ctx != null) ctx.releaseJDBCConnection(); }
        catch(Exception e) { Logger.print_stack_trace(e); }
      } // finally ends

    } // synchronized block
      // Stamps the request buffer under its own lock once the save attempt has ended, whether its
      // rows were committed or rolled back.
      synchronized(SOAPAudit.getInstance().getReqBuf())
      {
        SOAPAudit.getInstance().getReqBuf().setLastSaveTime(System.currentTimeMillis());
      }
  } 
}
