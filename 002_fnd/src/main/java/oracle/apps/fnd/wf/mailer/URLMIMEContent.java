package oracle.apps.fnd.wf.mailer;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

import javax.activation.DataHandler;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.ParseException;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.wf.common.GenericHTMLContentParser;
import oracle.apps.fnd.wf.common.HTMLResource;
import oracle.apps.fnd.wf.common.MIMEUtils;

/**
 * This class provides a utility to obtain MIME body parts
 * holding HTML content together with the images and
 * stylesheets it references.
 */
public final class URLMIMEContent extends GenericHTMLContentParser
{
  /**
   * Standard $Header$ string.
   */
  public final static String RCS_ID =
    "$Header: URLMIMEContent.java 120.6.12020000.3 2016/06/29 11:46:13 devuser ship $";
  /**
   * Evaluated when the class loads, so recording the version string is a side effect of first use.
   */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mailer");


  // -----------------------------------
  // -----Static Members and Methods----
  // -----------------------------------

  /**
   * Log object prefix for this class
   */
  private static final String CLASS_PREFIX = URLMIMEContent.class.getName() + '.';

  // -----------------------------------
  // -------Private Members-------------
  // -----------------------------------

  /**
   * Images required to be attached to message
   */
  private boolean mImagesAttached;

  /**
   * Stylesheet required to be attached to message
   */
  private boolean mStylesheetAttached;

  /**
   * Cleared to false by initTagEventListener along with the two attachment flags. It is set and
   * read through the package accessors below.
   */
  private boolean mStylesheetEnabled;


  /**
   * Indexed directly by the methods below, so it must hold at least two entries. Every log write
   * guarded by index 1 is skipped when that entry is false.
   */
  private boolean[] mIsLogEnabled = null;


  // -----------------------------------
  // ---Public Constructor and Methods---
  // -----------------------------------

  /**
   * Instantiate using the log of the given logger
   * @param logger the log object
   * @param transactionTimeout the maximum number of seconds for HTTP to
   * wait for the transaction
   * @param obtainImages whether to obtain images to attach
   * @param obtainStylesheet whether to obtain stylesheet to attach
   */
  public URLMIMEContent(Logger logger,
                        int transactionTimeout,
                        int obtainImages,
                        int obtainStylesheet)
    throws IOException, NoRouteToHostException, SQLException
  {

    super(logger.getLog(),
          transactionTimeout,
          obtainImages,
          obtainStylesheet);

    String ctxt = CLASS_PREFIX + "URLMIMEContent(Logger) ";
    // The array comes from the logger, so which statement-level writes happen in this instance
    // follows that logger's state.
    mIsLogEnabled = logger.getLogEnabledState();

    if (mIsLogEnabled[1])
    {
      getLog().write(this, ctxt + "Initalizing tag event listener for URLMIMEContent", Log.STATEMENT);
    }

  }

  /**
   * Instantiate using the given log
   * @param log the log object
   * @param transactionTimeout the maximum number of seconds for HTTP to
   * wait for the transaction
   * @param obtainImages whether to obtain images to attach
   * @param obtainStylesheet whether to obtain stylesheet to attach
   */
  public URLMIMEContent(Log log,
                        int transactionTimeout,
                        int obtainImages,
                        int obtainStylesheet)
    throws IOException, NoRouteToHostException, SQLException
  {
    super(log, transactionTimeout, obtainImages,obtainStylesheet);

    String ctxt = CLASS_PREFIX + "URLMIMEContent(Log) ";

    // Six entries with only index 5 set, so every write guarded by index 1 in this class is
    // skipped for objects built this way. The write below happens regardless.
    mIsLogEnabled = new boolean[6];

    mIsLogEnabled[5] = true;

    getLog().write(this, ctxt + "Initializing tag event listener for URLMIMEContent", Log.STATEMENT);

  }

  /**
   * Releases the resources held by the parser.
   */
  public void release()
  {
    super.release();
  }

  /**
   * Adds own tag event listener
   */
  public final void initTagEventListener()
  {
    String ctxt = CLASS_PREFIX + "initTagEventListener() ";

    getLog().write(this, ctxt + "Initializing own tag event listeners for URLMIMEContnet ", Log.STATEMENT);

    // All three flags are cleared before the listener is registered, so each registration starts
    // from false.
    mImagesAttached   = false;
    mStylesheetAttached  = false;
    mStylesheetEnabled     = false;

    URLMIMETagListener l =  new URLMIMETagListener(getLog());
    l.initialize(this);
    addTagEventListener(l);

  }

  /**
   * This method is used to obtain a MimeBodyParts array
   * <UL>
   * <LI> If an error was encountered getting a persistent resource, the persistent resource
   *       is not added
   * </UL>
   * <OL>MimeBodyParts[0] contains the html content  </OL>
   * <OL>MimeBodyParts[1] thru N contain other persistent resources </OL>
   */
  MimeBodyPart[] getMIMEContents()
    throws MalformedURLException, IOException, MessagingException
  {

    final String ctxt = CLASS_PREFIX + "MimeBodyPart[] getMIMEContents() ";

    // Fails before any part is built. The full reason is logged only when index 1 is enabled, and
    // the exception carries only a fixed message.
    if ( (getError() != null) || (getErrorDetail() != null)  )
    {
     StringBuffer b = getFailureReason();

    if ( mIsLogEnabled[1] ) getLog().write(this, ctxt + b, Log.STATEMENT);

     throw new IOException("Problem encountered when getting message content. " +
     "For full details ensure component log level is STATEMENT and FND:Diagnostics profile option is enabled.");
    }

    HTMLResource currentResource = null;
    StringBuffer htmlMimeContent = new StringBuffer();

    // attachments[0] holds the content, the rest the attached resources
    MimeBodyPart attachments[] = new MimeBodyPart[ 1 + getResources().size()];

    // The array has one slot per resource, but only attached resources fill a slot, in order from
    // 1. With 3 resources of which one is skipped, the length is 4, slots 0 to 2 are filled and
    // slot 3 stays null.
    try
    {

      /**
       * Content
       */
      attachments[0] = new MimeBodyPart();
      htmlMimeContent = getCache();

      /**
       * Resources list contains metadata of persistent resources for the given URL
       */
      HashMap persistentResourcesList = getResources();
      Iterator iter = persistentResourcesList.values().iterator();
      int count = 1;
      boolean isAttach = false;


      if ( mIsLogEnabled[1] )
      {
        getLog().write(this, ctxt + "Constructing MIME message with {" +
                      persistentResourcesList.size() + "} elements", Log.STATEMENT);
      }

      while ( iter.hasNext() )
      {
        currentResource = (HTMLResource)iter.next();

        // A skipped resource does not advance count, so the attached parts stay contiguous from
        // slot 1.
        if ( !currentResource.isAttachable() ) continue;

        if ( mIsLogEnabled[1] )
        {
          getLog().write(this, ctxt + "Attaching {" + currentResource.getResourceUrl() + '}', Log.STATEMENT);
        }

        String contentType = currentResource.getContentType();

        if ( contentType == null )
        {
          if ( mIsLogEnabled[1] )
          {
            getLog().write(this, ctxt + "content-type for the URL {" + currentResource.getResourceUrl() +
            "} is null. Not attaching", Log.UNEXPECTED);
          }

          continue;
        }

        // Lowercased once so the type checks below match whatever case the resource reported.
        contentType = contentType.toLowerCase();

        String name = currentResource.getName();
        String prim_type = null;
        String sub_type = null;
        isAttach = false;


      try
      {
        sub_type = MIMEUtils.getSubType(contentType.toLowerCase());
        prim_type = MIMEUtils.getPrimaryType(contentType.toLowerCase());
      }
      catch (ParseException pe)
      {
        getLog().write(this, ctxt + "content-type for the URL causes an exception {" +
         contentType + "} Not attaching -> " + pe.toString(), Log.UNEXPECTED);
        continue;
      }

      if ( mIsLogEnabled[1] )
      {
        getLog().write(this, ctxt + "content-type : Primary :[ " +
        prim_type + "] Subtype :[" + sub_type + "]", Log.STATEMENT);

      }

       // Only the css and x-httpd-php subtypes and any image type are attached. Every other type
       // is dropped even when the resource is attachable.
       if (sub_type.equals("css") ||  sub_type.equals("x-httpd-php") || prim_type.equals("image"))
       {
           isAttach = true;
       }

        if ( isAttach )
        {
          if ( mIsLogEnabled[1] )
          {
            getLog().write(this, ctxt + "Adding : content-type :[ " +
                          contentType + "] " + " to MimeBodyParts array[" +
                          count + ']', Log.STATEMENT);
          }

          try
          {
          InputStream contentStream = currentResource.openStream();
          DataHandler dataHandler = new DataHandler(currentResource.getResourceUrl());

          attachments[count] = new MimeBodyPart();
          attachments[count].setDataHandler(dataHandler);
          attachments[count].setHeader("Content-type", contentType);
          // The Content-ID value is wrapped in angle brackets, the form MIME uses for that header.
          attachments[count].addHeader("Content-ID","<"+ currentResource.getIdName() +">");
          attachments[count].setDisposition("inline");

          if ( contentStream != null ) contentStream.close();

          // Advanced only after the part is complete, so count always points at the next free
          // slot.
          count++;
          }
          catch ( Exception e )
          {
            attachments[count] = null;
            getLog().write(this, ctxt + "Resource {" + currentResource.getResourceUrl() +
            "} could not be attached. Not attaching -> " + e.toString(), Log.UNEXPECTED);
          }
        }
      }// while

    } // try
      catch ( Exception e )
      {
        // resources that fail to attach are left out of the message
        getLog().write(this, ctxt + "Problem constructing MIME message -> " + e.toString(), Log.UNEXPECTED);
      }

    // First element -> html

    if ( mIsLogEnabled[1] )
    {
      getLog().write(this, ctxt + "Setting content to first element", Log.STATEMENT);
    }

    // Set after the loop, so the HTML part is filled even when the loop stopped early on an
    // exception.
    DataHandler dataHandler = new DataHandler(htmlMimeContent.toString(), "text/html");
    attachments[0].setDataHandler(dataHandler);

    return attachments;

  }

  void setImagesAttached(boolean imagesAttached)
  {
    mImagesAttached = imagesAttached;
  }


  boolean isImagesAttached()
  {
    return mImagesAttached;
  }

  void setStylesheetAttached(boolean stylesheetAttached)
  {
    mStylesheetAttached = stylesheetAttached;
  }

  boolean isStylesheetAttached()
  {
    return mStylesheetAttached;
  }

  void setStylesheetEnabled(boolean stylesheetEnabled)
  {
    mStylesheetEnabled = stylesheetEnabled;
  }

  boolean isStylesheetEnabled()
  {
    return mStylesheetEnabled;
  }

  /**
   * Returns an empty buffer when neither error value is set. Otherwise it includes the response
   * details and the whole cached body.
   */
  StringBuffer getFailureReason()
  {
    StringBuffer b = new StringBuffer();

    if ( (getError() != null) || (getErrorDetail() != null)  )
    {
      b.append("A problem occured when obtaining content from {" +
               getHTMLUrl() + "} because of {" +
               getError() + "} with details {" +
               getErrorDetail() + "} ");

      b.append("Information retrived -> HTTP Header Detail -> {" +
               getHTMLTagReader().getResponseDetails() + "} HTTP Body -> {" +
               getCache().toString() + "} ");

    }

    return b;
  }


}
