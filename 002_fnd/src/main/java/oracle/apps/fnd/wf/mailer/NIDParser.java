/*
 * Finds an identifier in a mail message by writing the message into a NIDParserStream, which scans
 * the bytes as they arrive. The getters here all read from that stream. parseForNid first writes
 * the whole raw message. If that yields no numeric nid, it resets the stream and writes the
 * decoded content instead, walking multipart structures recursively. The pattern action found in
 * the raw pass survives that reset, and the first From address is kept as the responder. The
 * stream keeps its match state after a call, so initialize has to run before each new message.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.IOException;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;

public class NIDParser {
  public static final String  RCS_ID        =
      "$Header: NIDParser.java 120.6.12020000.2 2017/11/13 15:36:30 jdoe ship $";
  public static final boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String   CLASS_PREFIX     =
      NIDParser.class.getName() + ".";

  //cached state
  private boolean[] mIsLogEnabled     = null;

  /**
   * Shared with the stream, and also the source of the cached log-level flags.
   */
  private Logger       mLogger;
 
  private String              responderAddr = null;
  
  private NIDParserStream       mNidParserStream;


  /**
   * Builds the stream with the same node name and logger; an IOException from the stream's
   * expression setup propagates out of here.
   */
  public NIDParser(String pServerNodeName, Logger pLogger)
      throws IOException, MessagingException {
    mLogger           = pLogger;
    mIsLogEnabled     = getLogger().getLogEnabledState();
 
    mNidParserStream  = new NIDParserStream(pServerNodeName,pLogger);
  }


  /**
   * Refreshes the log flags and resets the stream. Without this between messages, a previous match
   * leaves the stream discarding every later write, and the getters keep reporting the old
   * message.
   */
  void initialize() {
    mIsLogEnabled     = getLogger().getLogEnabledState();
    mNidParserStream.initialize();
  }


  void parseForNid(MimeMessage pMessage)
      throws IOException, MessagingException {
    final String ATTR = CLASS_PREFIX + "parseForNid(Message)";
    String patternAction = null;

    if (pMessage == null) {
      return;
    }

    if (mIsLogEnabled[2]) {
      getLogger().write(ATTR, "BEGIN", Logger.PROCEDURE);
    }

    //Always search the full document
    pMessage.writeTo(mNidParserStream);

    // Saved here because the stream's initialize in the second pass clears the pattern action; it
    // is restored at the end.
    if (mNidParserStream.getPatternAction() != null) {
      patternAction = mNidParserStream.getPatternAction();
    }

    //Retrieve the From address
    responderAddr = null;
    // Reset on each call, so a message with no From address, or one whose From fails to parse
    // (logged as unexpected), leaves the responder null.
    Address[] fromArr = null;
    try
    {
      fromArr = pMessage.getFrom();
    }
    catch (AddressException ae) {
      getLogger().write(ATTR, "Problem getting From value -> " + ae,
                        Logger.UNEXPECTED);
    }
    
    // Only the first From address is kept, converted to upper case.
    if (fromArr != null && fromArr.length > 0)
      responderAddr = ((InternetAddress)fromArr[0]).getAddress().toUpperCase();

    //If not found then search the body part
    if (mNidParserStream.getNid() == 0) {
      if (mIsLogEnabled[1]) {
        getLogger().write(ATTR, "No NID found in the full stream. Trying the "
                          + "message content {" + pMessage.getContentType() +
                          "}", Logger.STATEMENT);
      }

      // Clears the match state and pattern action from the raw pass, so the decoded content is
      // scanned from scratch.
      mNidParserStream.initialize();

      //Look through the message structure  
      Multipart multiPart = null;
      int mpCount = 0;

      // Multipart content is searched part by part. Otherwise the data handler writes the content
      // after transfer decoding (for example base64), not the encoded bytes.
      if (pMessage.isMimeType("multipart/*")) {
        multiPart = (Multipart) pMessage.getContent();
        mpCount = multiPart.getCount();

        if (mIsLogEnabled[1]) {
          getLogger().write(ATTR, "Searching the multipart structure {" +
                            mpCount + "}", Logger.STATEMENT);
        }

        for (int i = 0; i < mpCount; i++) {
          parseForNid(multiPart.getBodyPart(i), i);
        }
      }
      else {
        if (mIsLogEnabled[1]) {
          getLogger().write(ATTR, "Content transfer encoding {" +
                            pMessage.getHeader("Content-Transfer-Encoding") +
                            "}", Logger.STATEMENT);
        }

        pMessage.getDataHandler().writeTo(mNidParserStream);
      }
    }
    
    //restore the pattern action found in the full stream
    if (patternAction != null) {
      // Takes effect only when the stream holds no action now, so an action found in the decoded
      // pass wins over the one from the raw pass.
      mNidParserStream.setPatternAction(patternAction);
    }

    if (mIsLogEnabled[2]) {
      getLogger().write(ATTR, "END", Logger.PROCEDURE);
    }
  }


  /**
   * Recurses into nested multiparts at any position, but writes a leaf part only when it is the
   * first child of its parent. For text/plain followed by text/html, only text/plain is scanned.
   * All parts feed the same stream without a reset, so once a match is found, later writes are
   * ignored.
   */
  private void parseForNid(BodyPart pPart, int pIndex)
      throws MessagingException, IOException {
    final String ATTR = CLASS_PREFIX + "parseForNid(BodyPart, int)";

    if (mIsLogEnabled[2]) {
      getLogger().write(ATTR, "BEGIN {" + pPart.getContentType() + "} {" +
                        pIndex + "}", Logger.PROCEDURE);
    }

    Multipart multiPart = null;
    int mpCount = 0;

    if (pPart.isMimeType("multipart/*")) {
      multiPart = (Multipart) pPart.getContent();
      mpCount = multiPart.getCount();

      if (mIsLogEnabled[1]) {
        getLogger().write(ATTR, "Multipart content. Trying further {" +
                          pPart.getContentType() + "} {" + mpCount + "}",
                          Logger.STATEMENT);
      }

      for (int i = 0; i < mpCount; i++) {
        parseForNid(multiPart.getBodyPart(i), i);
      }
    }
    else if (pIndex == 0)//consider only first index
    {
      // Logs the encoding only; the data handler below writes decoded content either way.
      if (pPart.getHeader("Content-Transfer-Encoding") != null) {
        if (mIsLogEnabled[1]) {
          getLogger().write(ATTR, "Content transfer encoding {" +
                            pPart.getHeader("Content-Transfer-Encoding")[0] +
                            "}", Logger.STATEMENT);
        }
      }

      pPart.getDataHandler().writeTo(mNidParserStream);
    }

    if (mIsLogEnabled[2]) {
      getLogger().write(ATTR, "END", Logger.PROCEDURE);
    }
  }


  /**
   * After this, every getter dereferences a null stream, so the parser cannot be used again.
   */
  void release() {
    if (mNidParserStream != null) {
      mNidParserStream.release();
    }

    mNidParserStream = null;
  }


  /**
   * Zero when nothing was found or when the identifier belongs to a module other than NID.
   */
  int getNid() {
    return mNidParserStream.getNid();
  }


  String getAccessKey() {
    return mNidParserStream.getAccessKey();
  }


  String getNodeName() {
    return mNidParserStream.getNodeName();
  }


  int getVersion() {
    return mNidParserStream.getVersion();
  }


  String getPatternAction() {
    return mNidParserStream.getPatternAction();
  }


  String getModuleName() {
    return mNidParserStream.getModuleName();
  }


  String getIdString() {
    return mNidParserStream.getIdString();
  }

  private Logger getLogger() {
    return mLogger;
  }


  /**
   * Method to get the responder address
   */
  public String getResponderAddress() {
    return responderAddr;
  }
}
