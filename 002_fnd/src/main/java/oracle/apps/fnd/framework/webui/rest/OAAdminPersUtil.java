/*
 * Saves an MDS customization document through a CustomizationManager and keeps the document's
 * earlier XML in the session so a personalization can be undone. saveDoc wraps _saveDoc and turns
 * CustomizationDefException into an OAException. _saveDoc deletes a document that has no
 * customized entries and no criteria. Otherwise, on the first save of a document reference in the
 * session, it reads the stored XML through _getDoc before and after saving and keeps the before
 * copy only when the two differ. It also raises a counter kept per base document.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.io.BufferedReader;
import java.io.IOException;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DocumentReader;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.common.Diagnostic;

public class OAAdminPersUtil {
  public static final String RCS_ID =
    "$Header: OAAdminPersUtil.java 120.0.12020000.2 2017/09/14 06:46:48 builder noship $";
  /**
   * Registers the header string with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");


  /**
    * Persists the Customization document. And also stores the "before" state of the document if
    * applicable.
    */
  public static void saveDoc(CustomizationDoc doc, OAPageContext oapc,
                             CustomizationManager customizationMgr) {
    // The same MDS context is used for both the save and the delete in _saveDoc.
    MDSContext ctx = oapc.getMDSContext();
    try {
      _saveDoc(doc, oapc, ctx, customizationMgr);
      if (Diagnostic.isOn())
        Diagnostic.println("Saved MDS changes for " + doc.getDocumentReference());

    } catch (CustomizationDefException e) {
      throw OAException.wrapperException(e);
    }
  }

    
  
  public static void _saveDoc(CustomizationDoc doc, OAPageContext oapc, MDSContext ctx,
                              CustomizationManager customizationMgr) throws CustomizationDefException {
    CustomizationManager cmgr = customizationMgr;
    boolean isEmpty = false;


    // A document counts as empty only when it has no customized entries and getCriteria(null)
    // returns null, so criteria alone keep it from being deleted.
    String[] cust = doc.getCustomized();
    if ((cust == null) || (cust.length == 0))
      isEmpty = true;

     if (doc.getCriteria(null) != null)
       isEmpty = false;


    if (isEmpty) {
      // An empty document is removed by base reference and layer type and value rather than saved.
      cmgr.deleteDoc(ctx, doc.getBaseReference(), doc.getLayer().getType(), doc.getLayer().getValue());
    } else {
      String docKey = doc.getDocumentReference();

      // The counter is keyed by base reference while the undo entry is keyed by the full document
      // reference, so several layers of one base document add to one count.
      String countKey = "undoPerzCount:" + doc.getBaseReference();
      String sesskey = "undoPerz:" + docKey;

      String sessionPerz = (String)oapc.getSessionValueDirect(sesskey);
      // The before state is captured only on the first save of this reference in the session, so
      // later saves leave the undo entry pointing at the state from before that first save.
      if (sessionPerz == null) {
        // This read comes before cmgr.saveDoc so that it returns the repository contents as they
        // were.
        String oldVal = _getDoc(doc, oapc);
        oapc.putSessionValue(sesskey, oldVal);
        cmgr.saveDoc(ctx, doc);
        String sessionPerz_new = _getDoc(doc, oapc);
        // If no before state was captured, or the saved content equals it, no undo entry is
        // kept.
        String capturedVal = (String)oapc.getSessionValue(sesskey);
        // When a save changes nothing, the before and after strings match and no undo entry
        // remains.
        if (capturedVal == null || capturedVal.equals(sessionPerz_new))
          oapc.removeSessionValue(sesskey);
        else {
          oapc.putSessionValueDirect(sesskey, oapc.getSessionValue(sesskey));
          Integer count = (Integer)oapc.getSessionValueDirect(countKey);
          // With no counter stored yet, the count becomes 1; a stored 2 becomes 3.
          int newCount = count != null ? ((Integer)count).intValue() + 1 : 1;
          oapc.putSessionValueDirect(countKey, newCount);
        }
      } else {
        cmgr.saveDoc(ctx, doc);
      }
    }

  }

  public static String _getDoc(CustomizationDoc doc, OAPageContext oapc) throws CustomizationDefException {

      OAApplicationModule root = (OAApplicationModule)oapc.getRootApplicationModule();
      OADBTransaction txn = (OADBTransaction)root.getOADBTransaction();
      DBAccess dbAccess = new DBAccess(txn.getJdbcConnection());

      String baseDoc = doc.getBaseReference();
      String docKey = doc.getDocumentReference();
      String layer = doc.getLayer().getType();
      String layerVal = doc.getLayer().getValue();

      StringBuffer docContents = new StringBuffer();
      try {
         DocumentReader docReader =
            dbAccess.loadDocumentAsXML(docKey, true, true, true);
          String oldDocument =  null;
          if (docReader != null) {
                  BufferedReader buf = new BufferedReader(docReader);
                  String tmp;

                    // readLine drops line terminators, so the stored and compared text is the
                    // lines joined without newlines.
                    while ((tmp = buf.readLine()) != null )
                            docContents.append(tmp);

                    docReader.close();
                    buf.close();
                    docContents.trimToSize();
                    oldDocument =  docContents.toString();
              }

              // The result is null when loadDocumentAsXML returns no reader.
              return oldDocument;

    }
    catch (DBException dbex) {
      // A missing document is recorded as a marker so the undo can delete it later
      if (dbex.getErrorMsgKey() != null &&   dbex.getErrorMsgKey().equalsIgnoreCase( "DOCUMENT_NOT_EXIST")) {
      // For example, base "/a/b" with layer "user" and value "100" gives
      // "NO_DOCUMENT:/a/b:user:100".
      return "NO_DOCUMENT" + ":" + baseDoc + ":" + layer +
                             ":" + layerVal;
      }else {
        // Any DBException other than a missing document stops the capture.
        throw new OAPersonalizationException("Unable to get the undo personalization document: error while connecting to the MDS Repository");
      }
    }
    catch (IOException iox) {
        throw new OAPersonalizationException("Unable to get the undo personalization document: error while reading personaliation document to the MDS Repository");
    } catch(java.lang.NullPointerException n){
        // A NullPointerException during the read also returns the missing-document marker.
        return "NO_DOCUMENT" + ":" + baseDoc + ":" + layer +
                               ":" + layerVal;
    }
  }


}
