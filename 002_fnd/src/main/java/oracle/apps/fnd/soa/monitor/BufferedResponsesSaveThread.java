/*
 * Writes a batch of buffered SOAP response messages to the database as one transaction, in the
 * same way as the request saver. run casts the messages to SOAPResponse. For each one it inserts a
 * FND_SOA_RESPONSE row, with status and error details taken from the message's method detail. It
 * also inserts the XML body as 4000-character FND_SOA_BODY_PIECE rows tagged 'RESPONSE', and one
 * FND_SOA_ATTACHMENT row per attachment. A single commit or rollback ends the work, closeStmt
 * closes each statement, and the response buffer's last save time is then stamped.
 */
package oracle.apps.fnd.soa.monitor;

import java.sql.Connection;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OraclePreparedStatement;

/**
  *  Class: BufferedResponsesSaveThread
  *
  *  Used for saving the buffer of responses to the database
  */
class BufferedResponsesSaveThread implements Runnable, WSAuditConstants {

  public static final String RCS_ID =
    "$Header: BufferedResponsesSaveThread.java 120.4 2011/01/19 17:21:09 bwong ship $";

  private ResponseBuffer resBuffer;
  private SOAPMessage [] tempItems;

  BufferedResponsesSaveThread(ResponseBuffer r)
  {
    resBuffer = r;
  }

  /**
   * Creates a new <code>BufferedResponsesSaveThread</code> instance for the
   * given messages.
   *
   * @param txnQueue an array of <code>SOAPMessage</code> objects
   */
  BufferedResponsesSaveThread(SOAPMessage [] txnQueue)
  {
    // The array is kept by reference, not copied, and run locks on this same array.
    tempItems = txnQueue;
  }

  public void run()
  {
    // Holding the array's monitor keeps other code that synchronizes on the same array from
    // changing it while the responses are copied and saved.
    synchronized(tempItems) {
      SOAPResponse [] resTxns = new SOAPResponse [tempItems.length];

      // Each element must be a SOAPResponse. The cast runs before the try block, so a wrong type
      // ends run before any connection is taken.
      for(int i = 0; i< resTxns.length; i++) {
        resTxns[i] = (SOAPResponse) tempItems[i];
      }

      WebAppsContext ctx = SOAPAudit.getInstance().getWebAppsContext();


      Connection con = ctx.getJDBCConnection();
      OraclePreparedStatement resTxnStmt = null;
      OraclePreparedStatement pieceStmt = null;
      OraclePreparedStatement attachmentStmt = null;
      OraclePreparedStatement methodStmt = null;
      String tableNames [] = null;
      String tableMimeTypes [] = null;
      int cntAtt = 0;
      boolean saved = false;

      int cntResponses = (resTxns != null)? resTxns.length : 0;

       try
       {
        // Auto-commit is off so every response row, body piece and attachment of the batch is
        // committed or rolled back together in the finally block.
        con.setAutoCommit(false);

        resTxnStmt = (OraclePreparedStatement)
                     con.prepareStatement("INSERT INTO FND_SOA_RESPONSE (created_by, "+
                                        "creation_date, last_updated_by, "+
                                        "last_update_date, MESSAGE_ID, "+
                                        "RESPONSE_TIMESTAMP, STATUS, ERROR_DESCRIPTION, "+
                                        "ERROR_DETAIL, NO_OF_ATTACHMENTS, ATTRIB1) "+
                                        "VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, "+
                                        ":10, :11)");

        pieceStmt = (OraclePreparedStatement)
                    con.prepareStatement("INSERT INTO FND_SOA_BODY_PIECE (created_by, "+
                                       "creation_date, last_updated_by, "+
                                       "last_update_date, MESSAGE_ID, "+
                                       "BELONGS_TO, PIECE_NO, PIECE) "+
                                       "VALUES (:1, :2, :3, :4, :5, 'RESPONSE', :6, :7)");

        attachmentStmt = (OraclePreparedStatement)
                         con.prepareStatement("INSERT INTO FND_SOA_ATTACHMENT (created_by, "+
                                            "creation_date, last_updated_by, "+
                                            "last_update_date, MESSAGE_ID, "+
                                            "NAME, MIME_TYPE, BELONGS_TO) "+
                                            "VALUES (:1, :2, :3, :4, :5, :6, :7, 'RESPONSE')");

        methodStmt = (OraclePreparedStatement)
                     con.prepareStatement("INSERT INTO FND_SOA_RESPONSE_METHOD (created_by, "+
                                        "creation_date, last_updated_by, "+
                                        "last_update_date, MESSAGE_ID, "+
                                        "METHOD, STATUS, ERROR_DESCRIPTION, "+
                                        "ERROR_DETAIL) "+
                                        "VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9)");

        int i=0,j=0;
        MethodDetail md [] = null;
        AttachmentMetaData adm = null;
        String msgId = null;
        String strPieces [] = null;
        java.sql.Date creationDate = null, updateDate = null;
        // determine total number of attachments and body pieces
        int nbBodyPieces=0, nbMethods = 0;
        // Sums the attachments and body pieces over all responses to size the batches. Here j
        // holds each body's length before it is reused as the piece index below. Lengths of 4000,
        // 4001 and 0 add 1, 2 and 0 pieces.
        for(i=0, j=0, cntAtt = 0, nbBodyPieces = 0;i<cntResponses;i++)
        {
          // one method per response
          nbMethods = 1;

          if ((adm = resTxns[i].getAttachments()) != null) cntAtt += adm.getCount();

          // a null body keeps the previous length
          if (resTxns[i].getXmlBody() != null) j = resTxns[i].getXmlBody().length();

          nbBodyPieces += (j/4000) + ((j%4000 == 0)? 0 : 1);
        }

        // With Oracle update batching, executeUpdate queues rows until the batch size is reached.
        // Sizing each batch to its total row count sends each kind of row in one round trip, and a
        // commit sends any rows still pending.
        if (cntResponses > 1) resTxnStmt.setExecuteBatch(cntResponses);
        if (nbMethods > 1) methodStmt.setExecuteBatch(nbMethods);
        if (nbBodyPieces > 1) pieceStmt.setExecuteBatch(nbBodyPieces);
        if (cntAtt > 1) attachmentStmt.setExecuteBatch(cntAtt);

        for(i=0;i<cntResponses;i++)
        {
          msgId = resTxns[i].getMsgId();
          resTxnStmt.setInt(1,690);
          creationDate = new java.sql.Date(System.currentTimeMillis());
          resTxnStmt.setDate(2, creationDate);
          resTxnStmt.setInt(3,690);
          updateDate = new java.sql.Date(System.currentTimeMillis());
          resTxnStmt.setDate(4, updateDate);
          resTxnStmt.setString(5, msgId);
          // RESPONSE_TIMESTAMP comes from the message's own time, while columns 2 and 4 hold the
          // time of the insert.
          resTxnStmt.setDATE(6, new oracle.sql.DATE(new java.sql.Timestamp(resTxns[i].getTimeStamp().getTime())));
          
          // get method details
          md = new MethodDetail[1];
          // getMethod must return a non-null detail, since its flags and error texts are read
          // right after.
          md[0] = resTxns[i].getMethod();

          // isNormal maps to SUCCESS and anything else to FAILED, with the error description and
          // detail going into the next two columns.
          resTxnStmt.setString(7, (md[0].isNormal())? "SUCCESS":"FAILED");
          resTxnStmt.setString(8, md[0].getErrDesc());
          resTxnStmt.setString(9, md[0].getErrDetail());

          // get attachment (if any)
          adm = resTxns[i].getAttachments();
          // cntAtt now holds this response's own attachment count. Its batch-sizing total has
          // already been applied.
          cntAtt = (adm != null)? adm.getCount() : 0;
          resTxnStmt.setInt(10,cntAtt);
          // ATTRIB1 records REQ_RES when the method is request-response, and REQ_ONLY otherwise.
          resTxnStmt.setString(11,(md[0].isRequestResponse())?"REQ_RES":"REQ_ONLY");

          resTxnStmt.executeUpdate();

          // The body is split with the same 4000-character size used when counting pieces. Each
          // piece is numbered from 1 so the rows keep the body's order.
          strPieces = StringUtil.split(resTxns[i].getXmlBody(), 4000);

          for(j=0;j<strPieces.length;j++)
          {
            pieceStmt.setInt(1, 690);
            creationDate = new java.sql.Date(System.currentTimeMillis());
            pieceStmt.setDate(2, creationDate);
            pieceStmt.setInt(3, 690);
            updateDate = new java.sql.Date(System.currentTimeMillis());
            pieceStmt.setDate(4, updateDate);
            pieceStmt.setString(5, msgId);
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
            // long as the names array. A shorter one throws, and the batch is rolled back.
            for(int k=0; k< cntAtt; k++)
            {
              attachmentStmt.setInt(1, 690);
              creationDate = new java.sql.Date(System.currentTimeMillis());
              attachmentStmt.setDate(2, creationDate);
              attachmentStmt.setInt(3, 690);
              updateDate = new java.sql.Date(System.currentTimeMillis());
              attachmentStmt.setDate(4,updateDate);
              attachmentStmt.setString(5, msgId);
              attachmentStmt.setString(6, tableNames[k]);
              attachmentStmt.setString(7,tableMimeTypes[k]);
              attachmentStmt.executeUpdate();
            }
          } // attachments write ends

          // write methods (starting with first aux method)
          for(int k=1; k< md.length; k++)
          {
            methodStmt.setInt(1, 690);
            creationDate = new java.sql.Date(System.currentTimeMillis());
            methodStmt.setDate(2, creationDate);
            methodStmt.setInt(3, 690);
            updateDate = new java.sql.Date(System.currentTimeMillis());
            methodStmt.setDate(4, updateDate);
            methodStmt.setString(5, msgId);
            methodStmt.setString(6, md[k].getName());
            methodStmt.setString(7, (md[k].isNormal())? "SUCCESS":"FAILED");
            methodStmt.setString(8, md[k].getErrDesc());
            methodStmt.setString(9, md[k].getErrDetail());

            methodStmt.executeUpdate();
          } // method write ends

          resTxns[i] = null; // release the processed response
        } // loop ends
        // This is set only after every response has been queued, and the finally block uses it to
        // choose between commit and rollback.
        saved = true;
      }
      catch(Exception e)
      {
        Logger.print_stack_trace(e);
      }
      finally
      {
        try
        {
          // The commit runs only when every insert succeeded, otherwise the work is rolled back.
          // It comes before the statements are closed and the connection is released.
          if (con != null && saved) con.commit();
        }
        catch(Exception e)
        {
          // A failed commit clears saved so the rollback below still runs.
          saved = false;
          Logger.print_stack_trace(e);
        }
        // The statements are closed after the commit and before any rollback. Because closeStmt
        // logs failures instead of throwing, every close, the rollback and the connection release
        // still happen.
        closeStmt(resTxnStmt);
        closeStmt(attachmentStmt);
        closeStmt(pieceStmt);
        closeStmt(methodStmt);
        try
        {
          // Runs when an insert or the commit failed, and discards the whole batch.
          if (con != null && !saved) con.rollback();
        }
        catch(Exception e)
        {
          Logger.print_stack_trace(e);
        }
        try
        {
          // The connection goes back to the shared context after the commit or rollback, whichever
          // ran.
          if (ctx != null) ctx.releaseJDBCConnection();
        }
        catch(Exception e)
        {
          Logger.print_stack_trace(e);
        }
      }
    } // synchronized block


      // Stamps the response buffer under its own lock once the save attempt has ended, whether its
      // rows were committed or rolled back.
      synchronized(SOAPAudit.getInstance().getResBuf())
      {
        SOAPAudit.getInstance().getResBuf().setLastSaveTime(System.currentTimeMillis());
      }
  } 

  /**
   * Skips null, so a statement that was never prepared because an earlier step failed causes no
   * error here.
   */
  private static void closeStmt(OraclePreparedStatement s)
  {
    try
    {
      if (s != null) s.close();
    }
    catch(Exception e)
    {
      Logger.print_stack_trace(e);
    }
  }

}
