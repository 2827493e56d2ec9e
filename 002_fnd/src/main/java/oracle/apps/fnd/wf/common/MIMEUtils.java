/*
 * Static helpers that fill JavaMail messages and body parts with content and headers, parse
 * Content-Type strings, pull names and encodings out of URLs, XML text and header values, decode
 * URL escapes and reduce HTML to plain text. The handleContent overloads route on the parsed
 * primary and sub type: text content is stored with a charset, while non-text content is
 * base64-decoded into bytes. Each String overload then writes the Content-Type header through
 * setHeaderValue. Overloads without an NLSContext build a default one on every call. htmlToText
 * relies on three regular expressions compiled once in the static initializer, and it refuses to
 * run if that compilation failed.
 */
package oracle.apps.fnd.wf.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.MimeTypeParseException;
import javax.mail.MessagingException;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A class with some utility methods for handling MIME messages.
 */
public class MIMEUtils {
    public static final String RCS_ID = "$Header: MIMEUtils.java 120.5.12020000.3 2020/02/21 10:11:59 nsanika ship $";
    /**
     * Initializing this field calls VersionInfo.recordClassVersion when the class loads,
     * registering RCS_ID under this package; the boolean only keeps the call's result.
     */
    public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  // Header and parameter names
    public static String CONTENT_TYPE="Content-Type";
    public static String CONTENT_TRANSFER_ENCODING="Content-Transfer-Encoding";
    public static String CONTENT_ID="Content-ID";
    public static String CONTENT_DISPOSITION="Content-Disposition";
    /**
     * Unlike the other names here, FILENAME is a parameter of the Content-Disposition header
     * rather than a header of its own.
     */
    public static String FILENAME="filename";
    public static String AUTOSUBMIT = "Auto-Submitted";

    // Private static data members for stripping HTML
    private static final Pattern mBrProgram;
    /**
     * Compiled once and shared by every htmlToText call; Pattern objects are immutable, so
     * concurrent calls can share them while each call builds its own Matcher. Each pattern is null
     * only when the static initializer failed.
     */
    private static final Pattern mTagProgram;
    private static final Pattern mEntityProgram;
    /**
     * Stays null on success; otherwise it holds the step that failed and the exception text, and
     * it is read only to build the htmlToText error message.
     */
    private static final String mInitError;

    static {
        // Local variables
        Pattern brExpression = null;
        // Results go into locals first so that the finally block can assign each static final
        // exactly once, whether compilation succeeded or threw.
        Pattern tagExpression = null;
        Pattern entityExpression = null;
        String error = null;

        // Initialize compile error message
        String message = "";

        // The message is updated before each compile, so a failure reports which of the three
        // patterns was being compiled.
        try {
            // Create <BR> pattern
            message = "compiling brExpression {<[Bb][Rr]>}";
            // Matches only a bare <br> in any case; forms such as <br/> or <br class="x"> do not
            // match here and are later removed as ordinary tags, without producing a newline.
            brExpression = Pattern.compile("<[Bb][Rr]>", Pattern.CASE_INSENSITIVE);

            // Create <tag> pattern
            message = "compiling tagExpression {<.+?>}";
            // The reluctant .+? stops at the first '>', and DOTALL lets a tag span line breaks. An
            // empty "<>" is not matched, because at least one character is required.
            tagExpression =
                Pattern.compile("<.+?>", (Pattern.CASE_INSENSITIVE | Pattern.DOTALL));

            // Create pattern for entities
            message = "compiling entityExpression {[&]\\w+?[;\\s]}";
            // Matches '&', one or more word characters, then either ';' or a whitespace character.
            // The terminator is part of the match, so in "&nbsp x" the space after the entity is
            // consumed along with it.
            entityExpression = Pattern.compile("[&]\\w+?[;\\s]", Pattern.CASE_INSENSITIVE);

        } catch (PatternSyntaxException except) {
            // Should never happen
            brExpression = null;
            tagExpression = null;
            entityExpression = null;
            // All three patterns are nulled together, so htmlToText sees the failure no matter
            // which compile threw.
            error = "Problem encountered while " + message + " -> " + except.toString();
        } finally {
            // Initialize final private static data members
            mBrProgram = brExpression;
            mTagProgram = tagExpression;
            mEntityProgram = entityExpression;
            mInitError = error;
        }
    }

    // *************************************************************************************
    //                            PUBLIC STATIC METHODS
    // *************************************************************************************

    /**
     * <p> Constructs a MimeMessage given a string of the content.  This is used to construct the
     * Mail object width properly typed content for inbound messages
     *
     * @param message A MimeMessage to modify
     * @param content A java.lang.String to be placed in the MimeBodyPart
     * @param mimeType A string value for the Content-Type attribute of the MimeBodyPart
     * @param charset A string value for the charset parameter of the Content-Type
     * @throws MessagingException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public static MimeMessage handleContent (MimeMessage message,
                                   String content,
                                   String mimeType,
                                   String charset)
        throws MessagingException, UnsupportedEncodingException, IOException {

    InputStream decodedStream;
    byte[] outByte;
    // A malformed mimeType throws ParseException here. A null mimeType yields empty strings from
    // both helpers, which sends the call to the non-text branch.
    String primaryType = MIMEUtils.getPrimaryType (mimeType);
    String subType = MIMEUtils.getSubType (mimeType);
    // A new default NLSContext is made on each call; the overloads that take an NLSContext use the
    // caller's instead.
    NLSContext context = new NLSContext("DEFAULT");
    ContentType ct;

        // If the primary type is 'text' do the magic otherwise just set the data handler
        if (primaryType.equalsIgnoreCase ("text")) {

            // But to keep the magic to a minimum just look for 'text/plain' or 'text/html'
             if (subType.equalsIgnoreCase ("plain")) {
                // For text/plain the message stores the string directly with the given charset.
                message.setText (content,
                                 charset);

            } else if (subType.equalsIgnoreCase ("html")) {
                // Fix the HTML
                String fixedContent = context.setHTMLMetaTag (content,
                                                mimeType,
                                                charset);

                // Set the content
                DataSource ds = new ByteArrayDataSource (fixedContent,
                                                         MIMEUtils.getBaseType (mimeType),
                                                         charset);
                // The HTML is first passed through context.setHTMLMetaTag with the full mimeType
                // and charset. The data source gets only the base type, for example text/html from
                // "text/html; charset=UTF-8", with the charset passed separately.
                DataHandler dh = new DataHandler (ds);

                message.setDataHandler (dh);
            } else {
                // Otherwise just treat it as text and the default allow DCH to do the conversion
                DataSource ds = new ByteArrayDataSource (content,
                                                         MIMEUtils.getBaseType (mimeType),
                                                         charset);
                // Other text subtypes, such as text/xml or text/csv, are stored through a data
                // source without any HTML changes.
                DataHandler dh = new DataHandler (ds);

                message.setDataHandler (dh);
            }

            // This fixes the Content-Type header charset
            // to be valid character set name.
            ct = new ContentType (mimeType);

            // ct is parsed from the full mimeType, so any other parameters survive. setParameter
            // replaces an existing charset, so in "text/html; charset=utf-8" the charset value
            // becomes whatever context.mapCharset returns for the charset argument.
            ct.setParameter("charset",
                            context.mapCharset(charset, 9));

            // Writing the header comes after setText or setDataHandler, so the mapped charset is
            // the last value set on the message. An empty result would leave the header untouched.
            message = MIMEUtils.setHeaderValue (message,
                                                CONTENT_TYPE,
                                                ct.toString());

        } else {

            // If it is not a text type, is it a base64 encoded?  It should be but it still needs to
            // be decoded.
            decodedStream = MIMEUtils.fromBase64 (new ByteArrayInputStream (content.getBytes()));

            // CONVERT
            byte inputByte[] = new byte[decodedStream.available()];
            // The buffer is sized from available() on the decoded stream, and a single read fills
            // it. size is the count actually read, and outByte is trimmed to exactly that many
            // bytes: if 10 bytes are read into a larger array, outByte holds only those 10.
            int size = decodedStream.read (inputByte);

            // COPY
            outByte = new byte[size];
            System.arraycopy (inputByte,
                              0,
                              outByte,
                              0,
                              size);

            // Only the base type goes into the data source.
            DataSource ds = new ByteArrayDataSource (outByte,
                                                     MIMEUtils.getBaseType (mimeType));
            DataHandler dh = new DataHandler (ds);

            // After the data handler is set, the Content-Type header is set to mimeType exactly as
            // given, with no charset remapping, unlike the text branch.
            message.setDataHandler (dh);

            // Now set the Content-Type header to the given mime type
            message = MIMEUtils.setHeaderValue (message,
                                                CONTENT_TYPE,
                                                mimeType);
        }

        // Tada, so much for the magic
        return message;
    }

    /**
       * <p> Constructs a MimeBodyPart given a string of the content.  This is used to construct the
       * Mail object width properly typed content for inbound messages
       *
       * @param part A MimeBodyPart to modify
       * @param content A java.lang.String to be placed in the MimeBodyPart
       * @param mimeType A string value for the Content-Type attribute of the MimeBodyPart
       * @param charset A string value for the charset parameter of the Content-Type
       * @throws MessagingException
       * @throws UnsupportedEncodingException
       * @throws IOException
       *
       */

      public static MimeBodyPart handleContent (MimeBodyPart part,
                                      String content,
                                      String mimeType,
                                      String charset)
          throws MessagingException, UnsupportedEncodingException, IOException {

      InputStream decodedStream;
      byte[] outByte;
      // Same routing as the MimeMessage overload, applied to a body part: plain text via setText,
      // HTML via setHTMLMetaTag, other text via a data source, and everything else base64-decoded.
      String primaryType = MIMEUtils.getPrimaryType (mimeType);
      String subType = MIMEUtils.getSubType (mimeType);
      // A fresh default context is built here too, so charset mapping and the HTML meta tag follow
      // that default rather than any caller setting.
      NLSContext context = new NLSContext("DEFAULT");
      ContentType ct;

          // If the primary type is 'text' do the magic otherwise just set the data handler
          if (primaryType.equalsIgnoreCase ("text")) {

              // But to keep the magic to a minimum just look for 'text/plain' or 'text/html'
              if (subType.equalsIgnoreCase ("plain")) {
                  part.setText (content,
                                   charset);

              } else if (subType.equalsIgnoreCase ("html")) {
                  // Fix the HTML
                  String fixedContent = context.setHTMLMetaTag (content,
                                                  mimeType,
                                                  charset);

                  // Set the content
                  DataSource ds = new ByteArrayDataSource (fixedContent,
                                                           MIMEUtils.getBaseType (mimeType),
                                                           charset);
                  DataHandler dh = new DataHandler (ds);

                  part.setDataHandler (dh);
              } else {
                  // Otherwise just treat it as text and the default allow DCH to do the conversion
                  DataSource ds = new ByteArrayDataSource (content,
                                                           MIMEUtils.getBaseType (mimeType),
                                                           charset);
                  DataHandler dh = new DataHandler (ds);

                  part.setDataHandler (dh);
              }

              // This fixes the Content-Type header charset
              // to be valid character set name.
              ct = new ContentType (mimeType);

              // The charset parameter is replaced with the mapped name before the header is
              // written, keeping any other parameters from mimeType.
              ct.setParameter("charset",
                              context.mapCharset(charset, 9));

              // setHeaderValue returns the same part, so reassigning it changes nothing but keeps
              // the call chainable.
              part = MIMEUtils.setHeaderValue(part,
                                              CONTENT_TYPE,
                                              ct.toString());

          } else {

              // If it is not a text type, is it a base64 encoded?  It should be but it still needs to
              // be decoded.
              decodedStream = MIMEUtils.fromBase64 (new ByteArrayInputStream (content.getBytes()));

              // CONVERT
              byte inputByte[] = new byte[decodedStream.available()];
              // As in the MimeMessage overload, outByte keeps only the bytes that one read of the
              // decoded stream returned.
              int size = decodedStream.read (inputByte);

              // COPY
              outByte = new byte[size];
              System.arraycopy (inputByte,
                                0,
                                outByte,
                                0,
                                size);

              DataSource ds = new ByteArrayDataSource (outByte,
                                                       MIMEUtils.getBaseType (mimeType));
              DataHandler dh = new DataHandler (ds);

            // Non-text parts keep the caller's mimeType verbatim as their Content-Type.
            part.setDataHandler(dh);

              // Now set the Content-Type header to the given mime type
            part = MIMEUtils.setHeaderValue(part, CONTENT_TYPE, mimeType);
          }

          // Tada, so much for the magic
          return part;
      }


  /**
   * <p> Constructs a MimeBodyPart given an inputstream.  This is used to construct the
   * Mail object width properly typed content for inbound messages
   *
   * @param part A MimeBodyPart to modify
   * @param content A java.io.InputStream to be placed in the MimeBodyPart
   * @param mimeType A string value for the Content-Type attribute of the MimeBodyPart
   * @throws MessagingException
   * @throws UnsupportedEncodingException
   * @throws IOException
   */
    public static MimeBodyPart handleContent (MimeBodyPart part,
                                    InputStream content,
                                    String mimeType)
        throws MessagingException, UnsupportedEncodingException, IOException {

    // Used only when the content type names a bidi charset; nothing else here reads it.
    NLSContext context = new NLSContext("DEFAULT");


      // Unlike the String overloads, nothing is decoded and no primary-type routing is done. The
      // stream is handed over together with the full parsed type.
      ContentType ct = new ContentType(mimeType);
      // The charset is remapped only when one is present and NLSContext.isBidi reports it. Any
      // other charset, or none at all, is passed on exactly as given.
      String charset=ct.getParameter("charset");
      // is there a charset? Also, is it a bidi language charset?
      if ((charset != null) && (NLSContext.isBidi(charset))) {
              // then remap the charset
          ct.setParameter("charset",
                context.mapCharset(charset, 10));
      }

       // The data source receives the whole content-type string, parameters included, rather than
       // just the base type. No Content-Type header is set on the part here.
       part.setDataHandler(new DataHandler(new ByteArrayDataSource
           (content, ct.toString())));

      // Tada, so much for the magic
      return part;
    }


    /**
     * <p> Constructs a MimeMessage given a string of the content.  This is used to construct the
     * Mail object width properly typed content for inbound messages
     *
     * @param message A MimeMessage to modify
     * @param content A java.lang.String to be placed in the MimeBodyPart
     * @param mimeType A string value for the Content-Type attribute of the MimeBodyPart
     * @param charset A string value for the charset parameter of the Content-Type
     * @throws MessagingException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public static MimeMessage handleContent (MimeMessage message,
                                   String content,
                                   String mimeType,
                                   String charset,
                                   NLSContext context)
        throws MessagingException, UnsupportedEncodingException, IOException {

    InputStream decodedStream;
    byte[] outByte;
    // Identical to the first MimeMessage overload, except that the caller's NLSContext drives
    // setHTMLMetaTag and mapCharset instead of a new default context.
    String primaryType = MIMEUtils.getPrimaryType (mimeType);
    String subType = MIMEUtils.getSubType (mimeType);
    ContentType ct;


        // If the primary type is 'text' do the magic otherwise just set the data handler
        if (primaryType.equalsIgnoreCase ("text")) {

            // But to keep the magic to a minimum just look for 'text/plain' or 'text/html'
            if (subType.equalsIgnoreCase ("plain")) {
                message.setText (content,
                                 charset);

            } else if (subType.equalsIgnoreCase ("html")) {
                // Fix the HTML
                String fixedContent = context.setHTMLMetaTag (content,
                                               mimeType,
                                               charset);

            // Set the content
            DataSource ds = new ByteArrayDataSource (fixedContent,
                                                     MIMEUtils.getBaseType (mimeType),
                                                     charset);
            DataHandler dh = new DataHandler (ds);

                message.setDataHandler (dh);
            } else {
            // Otherwise just treat it as text and the default allow DCH to do the conversion
            DataSource ds = new ByteArrayDataSource (content,
                                                     MIMEUtils.getBaseType (mimeType),
                                                     charset);
            DataHandler dh = new DataHandler (ds);

                message.setDataHandler (dh);
            }

            // This fixes the Content-Type header charset
            // to be valid character set name.
            ct = new ContentType (mimeType);

            // The same charset replacement as the default-context overload, using the caller's
            // context.
            ct.setParameter("charset",
                            context.mapCharset(charset, 9));

            message = MIMEUtils.setHeaderValue (message,
                                                CONTENT_TYPE,
                                                ct.toString());


        } else {

            // If it is not a text type, is it a base64 encoded?  It should be but it still needs to
            // be decoded.
            decodedStream = MIMEUtils.fromBase64 (new ByteArrayInputStream (content.getBytes()));

            // CONVERT
            byte inputByte[] = new byte[decodedStream.available()];
            // The decoded bytes are read once into a buffer sized from available(), then trimmed
            // to the number actually read.
            int size = decodedStream.read (inputByte);

            // COPY
            outByte = new byte[size];
            System.arraycopy (inputByte,
                              0,
                              outByte,
                              0,
                              size);

            DataSource ds = new ByteArrayDataSource (outByte,
                                                     MIMEUtils.getBaseType (mimeType));
            DataHandler dh = new DataHandler (ds);

            message.setDataHandler (dh);

            // Now set the Content-Type header to the given mime type
            message = MIMEUtils.setHeaderValue (message,
                                                CONTENT_TYPE,
                                                mimeType);
        }

        // Tada, so much for the magic
        return message;
    }


    /**
     * <p> Constructs a MimeBodyPart given a string of the content.  This is used to construct the
     * Mail object width properly typed content for inbound messages
     *
     * @param part A MimeBodyPart to modify
     * @param content A java.lang.String to be placed in the MimeBodyPart
     * @param mimeType A string value for the Content-Type attribute of the MimeBodyPart
     * @param charset A string value for the charset parameter of the Content-Type
     * @throws MessagingException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public static MimeBodyPart handleContent (MimeBodyPart part,
                                    String content,
                                    String mimeType,
                                    String charset,
                                    NLSContext context)
        throws MessagingException, UnsupportedEncodingException, IOException {

    InputStream decodedStream;
    byte[] outByte;
    // Body-part counterpart of the overload above. The caller's context replaces the per-call
    // default, and the routing by type is unchanged.
    String primaryType = MIMEUtils.getPrimaryType (mimeType);
    String subType = MIMEUtils.getSubType (mimeType);
    ContentType ct;



      // If the primary type is 'text' do the magic otherwise just set the data handler
      if (primaryType.equalsIgnoreCase ("text")) {

          // But to keep the magic to a minimum just look for 'text/plain' or 'text/html'
          if (subType.equalsIgnoreCase ("plain")) {
              part.setText (content,
                         charset);
          } else if (subType.equalsIgnoreCase ("html")) {
            // Fix the HTML
            String fixedContent = context.setHTMLMetaTag (content,
                                            mimeType,
                                            charset);
            // Set the content
            DataSource ds = new ByteArrayDataSource (fixedContent,
                                                     MIMEUtils.getBaseType (mimeType),
                                                     charset);
            DataHandler dh = new DataHandler (ds);
              part.setDataHandler (dh);

          } else {
            // Otherwise just treat it as text and the default allow DCH to do the conversion
            DataSource ds = new ByteArrayDataSource (content,
                                                     MIMEUtils.getBaseType (mimeType),
                                                     charset);
            DataHandler dh = new DataHandler (ds);
              part.setDataHandler (dh);
          }

          // This fixes the Content-Type header charset
          // to be valid character set name.
          ct = new ContentType (mimeType);

          // Here too the mapped charset name replaces any charset parameter in mimeType before the
          // header is written.
          ct.setParameter("charset",
                          context.mapCharset(charset, 9));

            part = MIMEUtils.setHeaderValue(part,
                                            CONTENT_TYPE,
                                            ct.toString());

      } else {

          // If it is not a text type, is it a base64 encoded?  It should be but it still needs to
          // be decoded.
          decodedStream = MIMEUtils.fromBase64 (new ByteArrayInputStream (content.getBytes()));

          // CONVERT
          byte inputByte[] = new byte[decodedStream.available()];
          // size is the count returned by one read, and outByte below holds exactly that many
          // bytes.
          int size = decodedStream.read (inputByte);

          // COPY
          outByte = new byte[size];
          System.arraycopy (inputByte,
                            0,
                            outByte,
                            0,
                            size);

          DataSource ds = new ByteArrayDataSource (outByte,
                                                   MIMEUtils.getBaseType (mimeType));
          DataHandler dh = new DataHandler (ds);

            part.setDataHandler(dh);

          // Now set the Content-Type header to the given mime type
            part = MIMEUtils.setHeaderValue(part, CONTENT_TYPE, mimeType);
      }

      // Tada, so much for the magic
      return part;
  }

    /**
     * <p> Constructs a MimeBodyPart given an inputstream.  This is used to construct the
     * Mail object width properly typed content for inbound messages
     *
     * @param part A MimeBodyPart to modify
     * @param content A java.io.InputStream to be placed in the MimeBodyPart
     * @param mimeType A string value for the Content-Type attribute of the MimeBodyPart
     * @throws MessagingException
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public static MimeBodyPart handleContent (MimeBodyPart part,
                                    InputStream content,
                                    String mimeType,
                                    NLSContext context)
        throws MessagingException, UnsupportedEncodingException, IOException {

        // Same as the stream overload without a context, except that the caller's NLSContext
        // performs the bidi charset remapping.
        ContentType ct = new ContentType(mimeType);

        // is there a charset? Also, is it a bidi language charset?
        String charset = ct.getParameter("charset");
        if (charset != null && NLSContext.isBidi(charset)) {
            // then remap the charset
            ct.setParameter("charset",
                context.mapCharset(charset, 10));
        }

        part.setDataHandler(new DataHandler(new ByteArrayDataSource
            (content, ct.toString())));

      // Tada, so much for the magic
      return part;
    }


  /**
   * <p> Converts an InputStream to a Base64 decoded InputStream
   * @returns An InputStream which has been decoded
   */
  public static InputStream fromBase64 (InputStream stream)
      throws MessagingException  {

    // The returned stream decodes as it is read; the handleContent overloads read it once into a
    // byte array.
    return MimeUtility.decode (stream, "base64");
  }

  /**
   * <p> Wraps an OutputStream so that the data written to it is Base64 encoded
   * @returns An OutputStream which encodes
   */
  public static OutputStream toBase64 (OutputStream stream)
    throws MessagingException  {

    // Data written to the returned stream is base64-encoded on its way to the given stream.
    return MimeUtility.encode (stream, "base64");
  }

  /**
   * <p> Determines if the media type passed in is of multipart type
   */

  public static boolean isMultipartContent(String contentstr) throws ParseException {
     // An empty string is simply not multipart. The type is lowercased before parsing, so
     // "Multipart/Mixed; boundary=x" still returns true.
     if ((contentstr.equals(""))) return false;
      ContentType ct = new ContentType(contentstr.toLowerCase());
      return ct.getPrimaryType().equals("multipart");
   }

   /**
    * <p> Returns the Primary content-type
    */

  public static String getPrimaryType(String mimeStringHolder) throws ParseException {
      // Null gives an empty string instead of an exception, which the handleContent overloads rely
      // on to avoid the text branch. For "text/html; charset=UTF-8" the result is "text".
      if(mimeStringHolder != null) {
        return  new ContentType(mimeStringHolder).getPrimaryType();
      }
    return new String();
  }
   /**
    *
    * <p> Returns the Sub content-type
    */

  public static String getSubType(String mimeStringHolder) throws ParseException {
      if (mimeStringHolder != null) {
        // For "text/html; charset=UTF-8" the result is "html"; null gives an empty string.
        return  new ContentType(mimeStringHolder).getSubType();
      }
      return new String();
  }
  /**
   *
   * <p> Returns the Base content-type
   */

  public static String getBaseType(String mimeStringHolder) throws ParseException {
      if (mimeStringHolder != null) {
        // Returns primary/sub without parameters, so "text/html; charset=UTF-8" gives "text/html";
        // null gives an empty string.
        return  new ContentType(mimeStringHolder).getBaseType();
      }
      return new String();
  }

  public static MimeMessage setHeaderValue (MimeMessage message,
                                       String headerName,
                                       String headerValue)
      throws MessagingException {

      // A null or empty value leaves any existing header in place rather than clearing it. The
      // same message is returned so callers can assign the result.
      if (headerValue != null &&
          !headerValue.equals ("")) {
          message.setHeader (headerName,
                             headerValue);
      }

      return message;
  }

    public static MimeBodyPart setHeaderValue (MimeBodyPart part,
                                             String headerName,
                                             String headerValue)
        throws MessagingException {

        // As for messages, a null or empty value leaves the part's existing header unchanged.
        if (headerValue != null &&
            !headerValue.equals ("")) {
            part.setHeader (headerName,
                            headerValue);
        }

        return part;
    }

  public static MimeMessage setFileName (MimeMessage message,
                                          String fileName,
                                          String charset)
      throws MessagingException, UnsupportedEncodingException {
    // An empty name leaves the message's file name untouched.
    if (!fileName.equals ("")) {
      MimeUtility.encodeWord(fileName,
                               charset, "B");
      message.setFileName(fileName);
    }

    return message;
  }

    public static MimeBodyPart setFileName(MimeBodyPart part,
                                             String newName, String charset)
        throws MessagingException, UnsupportedEncodingException {
      // An empty name leaves the part unchanged, and the same part is returned either way.
      if (!newName.equals("")) {
        newName = MimeUtility.encodeText(newName,
                                   charset, "B");

        newName = MimeUtility.decodeText(newName);

        part.setFileName(newName);
      }

      return part;
  }

  /** A utility method which returns the file name (last path segment) from a URL string
   *
   */

  public static String getFileName(String sourceUrlStr)
      throws MalformedURLException {
    URL sourceURL = null;
    String fileName = "";
    sourceURL = new URL(sourceUrlStr);
    String out = sourceURL.getFile();

    StringTokenizer pathTokens = new StringTokenizer(out,"/");

    while (pathTokens.hasMoreTokens()) {
      fileName = pathTokens.nextToken();
    }

    return fileName;
  }


  /**
   * Utility method to extract the encoding tag from the
   * xml document.
   **/
  public static String getEncodingTag(String xmlContent)
  {
    String strEncoding = "";
    if(xmlContent != null)
    {
      int beg =0, end =0;
      String xmlDecl = "";
      // Null input, or text with no '<', returns the empty string rather than a default encoding.
      beg = xmlContent.indexOf("<");
      if(beg != -1)
      {
        // The declaration is taken from the first '<' through the next '>', so only the first tag
        // is searched for an encoding.
        xmlDecl = xmlContent.substring(beg, xmlContent.indexOf(">",beg) + 1);
        beg = xmlDecl.indexOf("encoding");
        // Extract the encoding type string.
        if(beg != -1)
        {
          // A single quote after "encoding" is tried first, then a double quote.
          // encoding='ISO-8859-1' gives ISO-8859-1, and encoding="UTF-8" gives UTF-8.
          if((end = xmlDecl.indexOf("'", beg)) != -1)
               strEncoding = xmlDecl.substring(end+1, xmlDecl.indexOf("'", end+1));
          else if((end = xmlDecl.indexOf("\"", beg)) != -1)
               strEncoding = xmlDecl.substring(end+1, xmlDecl.indexOf("\"", end+1));
	}
        else // Default encoding
        {
          // A first tag without an encoding attribute defaults to UTF-8.
          strEncoding = "UTF-8";
        }
      }
    }
    return strEncoding;
  }

    /**
     * Returns the IANA charset from the content type
     * @param content
     * @return
     */
    public static String getEncoding(String content)
    throws ParseException {
        ContentType ct = new ContentType(content);
        // For "text/plain; charset=ISO-8859-1" this returns ISO-8859-1.
        String charset       = ct.getParameter("charset");

        // Because we are handling 8-bit data that does not have a defined charset
        // then we assume ascii.
        if(charset == null) {
            // With no charset parameter, as in "text/plain", the data is treated as us-ascii.
            charset = "us-ascii";
        }
        return charset;
    }

    /**
     * Simple URL decoding: '+' becomes a space and '%xx' the character with that hex code
     * @param s
     * @return
     */
    public static String UrlDecode (String s) {
        if(s != null) {
            StringBuffer sb = new StringBuffer();

            // Each character is copied as is, except '+', which becomes a space, and "%xx", which
            // becomes one char with that hex code. So "a+b%41" decodes to "a bA".
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                case '+':
                    sb.append(' ');
                    break;
                case '%':
                        try {
                            // The two hex digits after '%' are parsed as one char code, and i then
                            // skips past them. No byte-to-charset decoding is done, so each escape
                            // yields exactly one char.
                            sb.append((char) Integer.parseInt(s.substring(i+1,i+3),16));
                            i += 2;
                        } catch (NumberFormatException e) {
                            // We shouldn't get here.  If we do, then bail
                            throw new IllegalArgumentException();
                        }
                    break;
                default:
                    sb.append(c);
                    break;
                }
            }
            return sb.toString();
        } else {
            // Null input returns an empty string rather than null.
            return new String();
        }
    }


    // Please note that this method is not guaranteed to handle all possible elements
    // of HTML.

    /**
     * This method converts and returns pure-text from the input HTML string.
     * It performs the following parsing steps:
     * <ul>
     * <li>returns null for null input</li>
     * <li>Replaces all occurrences of &lt;BR&gt; tags (in any case) with '\n'</li>
     * <li>Removes all html tags</li>
     * <li>Converts the entities &amp;amp; &amp;lt; &amp;gt; &amp;quot; &amp;apos; and &amp;nbsp;</li>
     * </ul>
     *
     * @param html String of input html-text as string
     * @return pure-text from input html-text, specifying null-input as parameter, returns null.
     * @throws MimeTypeParseException if initialization if this has error then throws mime parse exception
     */



    public static String htmlToText(String html)
      throws MimeTypeParseException

    {
      // Verify that class was initialized correctly
      if (!(mBrProgram != null && mTagProgram != null && mEntityProgram != null)) {
          // The initialization check comes before the null check, so after a failed static
          // initializer even a null argument throws.
          throw new MimeTypeParseException("Unable to convert html to text because of a problem during initialization. -> " + mInitError);
      }

      // Return null for null input to avoid unimportant exceptions
      if (html == null) {
        return (null);
      }

      Matcher matcher = null;
      String newBuffer = null;

      // Replace <BR> tags with '\n'
      matcher =  mBrProgram.matcher(html);
      // <br> is turned into a newline before tags are stripped; otherwise the tag pass would
      // delete it without leaving a line break.
      newBuffer = matcher.replaceAll("\n");

      // Remove HTML Tags
      matcher =  mTagProgram.matcher(newBuffer);
      // Tags are removed before entities are decoded, so escaped markup such as "&lt;b&gt;"
      // becomes the literal text "<b>" and is kept.
      newBuffer = matcher.replaceAll("");

      // Create the new buffer
      StringBuffer buffer = new StringBuffer();
      // Process all of the entities

      matcher = mEntityProgram.matcher(newBuffer);
      int start = 0;String entity;

      String str = null;

      // Each search resumes at the end of the previous match. For "a\nbc&lt;d" the text "a\nbc" is
      // copied, "&lt;" becomes "<", and then the tail "d" is appended after the loop.
      while (matcher.find(start)) {

          entity = matcher.group(0);

          // Copy the text before the located entity, then its replacement
          buffer.append(newBuffer.substring(start, matcher.start(0)));

          // Entities are recognized by prefix, and the matched text includes its ';' or whitespace
          // terminator. Unrecognized entities, such as "&copy;", are copied unchanged.
          if (entity.startsWith("&amp"))
          {
            str = "&";
            buffer.append(str);
          }
          else if (entity.startsWith("&lt"))
          {
            str = "<";
            buffer.append(str);
          }
          else if (entity.startsWith("&gt"))
          {
            str = ">";
            buffer.append(str);
          }
          else if (entity.startsWith("&quot"))
          {
            str = "\"";
            buffer.append(str);
          }
          else if (entity.startsWith("&apos"))
            {
            str = "'";
            buffer.append(str);
          }
          else if (entity.startsWith("&nbsp"))
          {
            str = " ";
            buffer.append(str);
          }
          else buffer.append(entity);

          // start moves past the whole match, terminator included, so the next search begins right
          // after it.
          start = matcher.end(0);
      }

      // If there are any matches, copy remaining text to buffer
      if (start > 0) {

          buffer.append(newBuffer.substring(start));

          // Update the return buffer
          newBuffer = buffer.toString();
      }

      // Return the translated buffer
      return (newBuffer);
    }

}
