package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

/**
 * GenericHTMLContentParser is a HTMLContentParser implementation
 * that retrieves HTML content through a shared web session, parses
 * it with an HTMLTagReader, notifies tag event listeners and keeps
 * track of the resources referenced by the content.
 */
public class GenericHTMLContentParser implements HTMLContentParser
{
  /** RCS ID */
  public static final String RCS_ID =
    "$Header: GenericHTMLContentParser.java 120.6 2008/12/04 11:11:12 jdoe ship $";
  /** RCS ID Recorded */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");
  /** Class prefix */
  private static final String CLASS_PREFIX =
    GenericHTMLContentParser.class.getName() + ".";

  /** Web session for retrieving HTML content */
  private static final WebSession mWebSession = new WebSession();

  /** URL for HTML content */
  private URL mHtmlUrl;
  /** HTML Agent added to relative URLs */
  private String mHTMLAgent;
  /** HTML Agent w/out Session ID */
  private String mHTMLAgentWoSid;
  /** HTML Agent for OA URLs */
  private String mHTML_OA_Agent;
  /** HTML content */
  private StringBuffer mCache;
  /** HTML resources referenced by HTML content */
  private HashMap mResources;
  /** Base document url */
  private String mBase;
  /** Logging facilities */
  private Log mLogger;
  /** HTML element tag reader */
  private HTMLTagReader mHtmlTagReader;
  /** General error */
  private String mError;
  /** Additional error detail */
  private String mErrorDetail;

  /**
   * Creates the parser, establishes the shared web session and
   * initializes the tag event listeners.
   *
   * @exception NoRouteToHostException
   *   Thrown if the web session cannot be established.
   * @exception IOException
   *   Thrown if an input/output error occurs.
   */
  public GenericHTMLContentParser(Log pLogger, int pTimeout, int pMaxRetries, int pRetryDelay)
    throws IOException, NoRouteToHostException, SQLException
  {
    final String METHOD_PREFIX =
      CLASS_PREFIX + "GenericHTMLContentParser(Log, "
      + "int, int, int) ";

    // Assigned before any logging, because getLog() returns this field and every later step logs
    // through it.
    mLogger = pLogger;

    getLog().write(
      this,
      METHOD_PREFIX + " BEGIN {" + RCS_ID + "}",
      Log.PROCEDURE);

    mResources = new HashMap(16, (float)0.75);
    // The tag reader must exist before performInitTagEventListener runs, since addTagEventListener
    // hands listeners straight to it.
    mHtmlTagReader = new HTMLTagReader(pLogger);

    mBase = null;
    mHTMLAgent = null;
    mHTMLAgentWoSid = null;
    mHTML_OA_Agent = null;

    getLog().write(
      this,
      METHOD_PREFIX + "Initializing WebSession {"
      + pTimeout + ", "
      + pMaxRetries + ", "
      + pRetryDelay + "}",
      Log.STATEMENT);

    getLog().write(
      this,
      METHOD_PREFIX + "Creating Session (Synchronized)",
      Log.STATEMENT);

    // mWebSession is static, so all parser instances share this one session. If it cannot be set
    // up, construction stops with NoRouteToHostException, and the message carries the session's
    // return message.
    if (!mWebSession.createSession(mLogger, pTimeout, pMaxRetries, pRetryDelay))
    {
      getLog().write(
        this,
        METHOD_PREFIX + "Unable to establish a WebSession",
        Log.UNEXPECTED);

      throw new NoRouteToHostException(
        "Unable to estabish Web Session -> " + mWebSession.getReturnMessage());
    }

    getLog().write(
      this,
      METHOD_PREFIX + "Created Session (Synchronized)",
      Log.STATEMENT);

    // initialization of tag listeners
    getLog().write(
      this,
      METHOD_PREFIX + "Initializing tag event listener for GenericHTMLContentParser",
      Log.STATEMENT);

    // Runs last, once the reader and session are ready. A subclass override of
    // initTagEventListener is called from here, before the subclass constructor body has run.
    performInitTagEventListener();

    getLog().write(
      this,
      METHOD_PREFIX + " END",
      Log.PROCEDURE);
  }

  /**
   * Releases any resources.
   */
  protected void release()
  {
    if (mHtmlTagReader != null)
    {
      mHtmlTagReader.release();
    }

    // Cleared so a second release() does not release the reader again. addTagEventListener cannot
    // be used after this.
    mHtmlTagReader = null;

    // The session is static, so closing it affects every parser instance that shares it, not only
    // this one.
    if (mWebSession != null)
    {
      mWebSession.close();
    }
  }

  /**
   * Adds a tag event listener to the HTML tag reader.
   *
   * @param pl
   *   An HTMLTagEventListener.
   */
  protected final void addTagEventListener(HTMLTagEventListener pl)
  {
    mHtmlTagReader.addTagEventListener(pl);
  }

  /**
   * Reset parser state.
   */
  @Override
  public final void reset()
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "reset() ";

    getLog().write(
      this,
      METHOD_PREFIX + " BEGIN",
      Log.PROCEDURE);

    mHtmlUrl = null;
    mError = null;
    mErrorDetail = null;

    // Resources and the base address belong to one document. Clearing them keeps the next parse
    // from reusing another page's references. The HTML agent fields are not cleared here.
    mResources.clear();
    mBase = null;

    // Subclass hook, called after the common per-document state has been cleared.
    resetState();

    getLog().write(
      this,
      METHOD_PREFIX + " END",
      Log.PROCEDURE);
  }

  /**
   * Hook for subclasses to clear their own per-document state; called from reset(). This
   * implementation only logs.
   */
  protected void resetState()
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "resetState() ";

    getLog().write(
      this,
      METHOD_PREFIX + " BEGIN",
      Log.PROCEDURE);
  }

  /**
   * Performs the following tasks:
   *
   * - Creates and initializes a GenericHTMLTagEventListener.
   * - Adds the listener to the HTML tag reader.
   * - Initializes custom tag event listeners
   */
  public final void performInitTagEventListener()
  {
    final String METHOD_PREFIX
      = CLASS_PREFIX + "performInitTagEventListener() ";

    getLog().write(
      this,
      METHOD_PREFIX + " BEGIN",
      Log.PROCEDURE);

    // The generic listener handles BASE tags. It is registered before any listeners added by
    // initTagEventListener.
    GenericHTMLTagEventListener oListener
      = new GenericHTMLTagEventListener(getLog());

    oListener.initialize(this);
    addTagEventListener(oListener);

    getLog().write(
      this,
      METHOD_PREFIX + " Adding any custom listeners",
      Log.STATEMENT);

    initTagEventListener();

    getLog().write(
      this,
      METHOD_PREFIX + " END",
      Log.PROCEDURE);
  }

  /**
   * Hook for subclasses to add custom tag event listeners
   * that react to tag events while parsing.  This
   * implementation adds none.
   */
  @Override
  public void initTagEventListener()
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "initTagEventListener() ";

    getLog().write(
      this,
      METHOD_PREFIX + " BEGIN",
      Log.PROCEDURE);

    getLog().write(
      this,
      METHOD_PREFIX + " No custom listeners defined",
      Log.STATEMENT);

    getLog().write(
      this,
      METHOD_PREFIX + " END",
      Log.PROCEDURE);
  }

  /**
   * Fully qualifies a reference by appending the directory
   * path of the current HTML URL, excluding the file name.
   *
   * @param reference
   *   Reference to be qualified.
   *
   * @return
   *   Fully qualified base reference.
   */
  public final String qualifyBase(String reference)
  {
    String oReturnVal = reference;
    String oToken;
    // Precondition: mHtmlUrl has been set by parse or setHTMLUrl, otherwise this throws
    // NullPointerException.
    String oUrlFile = mHtmlUrl.getFile();

    int oIndex = 0;

    // strip off arguments, if any
    if ((oIndex = oUrlFile.indexOf("?")) > 0)
    {
      // Only a '?' after position 0 is treated as the start of arguments.
      oUrlFile = oUrlFile.substring(0, oIndex);
    }

    StringTokenizer ost = new StringTokenizer(oUrlFile, "/");

    int oNumTokens = ost.countTokens();

    // Exclude file name
    for (int i = 0; i < oNumTokens - 1; i++)
    {
      oToken = (String)ost.nextElement();

      oReturnVal += ('/' + oToken);
    }

    getLog().write(
      this,
      "qualifyBase(String) Reference is not complete. Fully qalifying {"
      + reference + "}"
      + " with {" + oReturnVal + "}",
      Log.STATEMENT);

    return oReturnVal;
  }

  /**
   * Returns the base address.  If the HTML content defined a
   * base path, then that is returned as the base address.
   * Otherwise, a base address is created from the underlying url.
   *
   * @param pSelfRef
   *   Current reference being processed in the HTML.
   *
   * @return
   *   Base address, or an empty string for absolute references.
   */
  public final String retrieveBaseAddress(String pSelfRef)
  {
    String retVal, portStr = "";

    getLog().write(
      this,
      "retrieveBaseAddress(String)  BEGIN {" + pSelfRef + "}",
      Log.PROCEDURE);

    // pSelfRef must not be null. Lower-casing makes the scheme check case-insensitive.
    String oSelf = pSelfRef.toLowerCase();
    String oBase = null;

    if (oSelf.startsWith("http://")
        || oSelf.startsWith("https://")
        || oSelf.startsWith("javascript:")
        || oSelf.startsWith("mailto:")
        || oSelf.startsWith("file:")
        || oSelf.startsWith("ftp:"))
    {
      getLog().write(
        this,
        "retrieveBaseAddress(String)  URL does not require base address",
        Log.STATEMENT);

      // An empty string lets callers prepend the result unconditionally.
      return "";
    }

    if ((mBase != null) && !mBase.equals(""))
    {
      // A relative reference also gets the current URL's directory appended, even when the base
      // came from a BASE tag. A reference starting with "/" uses the base as it is.
      if (!pSelfRef.startsWith("/"))
      {
        retVal = qualifyBase(mBase);
      }
      else
      {
        retVal = mBase;
      }

      getLog().write(
        this,
        "retrieveBaseAddress(String) "
        + "Returning default base address {"
        + retVal + "}",
        Log.STATEMENT);

      return retVal;
    }

    // getPort() is -1 when the URL names no explicit port, so the ":port" part is left out.
    if (mHtmlUrl.getPort() > 0)
    {
      portStr = (new Integer(mHtmlUrl.getPort())).toString();
    }

    oBase =
      mHtmlUrl.getProtocol()
      + "://"
      + mHtmlUrl.getHost()
      + ((mHtmlUrl.getPort() > 0) ? ":" + portStr : "");

    setBaseAddress(oBase);

    if (!pSelfRef.startsWith("/"))
    {
      oBase = qualifyBase(oBase);
    }

    getLog().write(
      this,
      "retrieveBaseAddress(String) Base address is not " +
        "defined. Returning {" + oBase + "}",
      Log.STATEMENT);

    return oBase;
  }

  /**
   * Sets the base path for the current HTML content, unless
   * one has already been set.
   *
   * @param pBase
   *   Base address.  This is retrieved from a BASE tag or
   *   is a constructed address.
   */
  protected final void setBaseAddress(String pBase)
  {
    // First value wins, whether from a BASE tag or built by retrieveBaseAddress. Only reset()
    // allows a new one.
    if (mBase == null)
    {
      mBase = pBase;
    }
  }

  /**
   * Retrieve the base address.
   *
   * @return
   *   Current base address for the HTML content to which
   *   links are to be based.
   */
  protected final String getBaseAddress()
  {
    return mBase;
  }

  /**
   * Returns the address to be prepended to the given reference.
   * Uses the HTML agent when one is set, otherwise the host of
   * the underlying url.
   *
   * @param pSelfRef
   *   Current reference being processed in the HTML.
   *
   * @return
   *   Address to prepend, or an empty string for absolute references.
   */
  public final String retrieveHTMLAgent(String pSelfRef)
  {
    String portStr = "";

    getLog().write(
      this,
      "retrieveHTMLAgent(String)  BEGIN {" + pSelfRef + "}",
      Log.STATEMENT);

    // pSelfRef must not be null. Lower-casing makes the scheme check case-insensitive.
    String oSelf = pSelfRef.toLowerCase();

    String oRetVal = null;

    if (oSelf.startsWith("http://")
        || oSelf.startsWith("https://")
        || oSelf.startsWith("javascript:")
        || oSelf.startsWith("mailto:")
        || oSelf.startsWith("file:")
        || oSelf.startsWith("ftp:"))
    {
      getLog().write(
        this,
        "retrieveHTMLAgent(String)  URL does not require base address",
        Log.STATEMENT);

      oRetVal = "";

      getLog().write(
        this,
        "retrieveHTMLAgent(String)  END {" + pSelfRef + "}",
        Log.STATEMENT);

      return oRetVal;
    }

    // mHTMLAgentWoSid is scheme, host and port only, derived in setHTMLAgent. Root-relative
    // references get exactly that prefix.
    if ((mHTMLAgentWoSid != null) && !mHTMLAgentWoSid.equalsIgnoreCase(""))
    {
      String oToken;
      String oUrlFile = mHTMLAgentWoSid;

      int oIndex = 0;

      if (!pSelfRef.startsWith("/"))
      {
        // Once set, the OA agent is used for every relative reference, whether it was given to
        // setHTMLAgent or derived below.
        if (mHTML_OA_Agent != null)
        {
          oUrlFile = mHTML_OA_Agent;
        }
        else
        {
          // Append the directory path of the current url to the agent
          String oFile = mHtmlUrl.getFile();

          // strip off arguments, if any
          if ((oIndex = oFile.indexOf("?")) > 0)
          {
            oFile = oFile.substring(0, oIndex);
          }

          StringTokenizer ost = new StringTokenizer(oFile, "/");

          int oNumTokens = ost.countTokens();

          getLog().write(
            this,
            "retrieveHTMLAgent(String) Reference is not complete." +
            " Fully qalifying {"
            + mHTMLAgentWoSid + "}",
            Log.STATEMENT);

          // Exclude file name
          for (int i = 0; i < oNumTokens - 1; i++)
          {
            oToken = (String)ost.nextElement();

            oUrlFile += ('/' + oToken);
          }

          // Cached for the life of this object. reset() does not clear it, so later relative
          // references reuse this directory even after mHtmlUrl changes.
          mHTML_OA_Agent = oUrlFile;
        }
      }

      getLog().write(
        this,
        "retrieveHTMLAgent(String)  Fully qalifying with {"
        + oUrlFile + "}",
        Log.STATEMENT);

      oRetVal = oUrlFile;

      getLog().write(
        this,
        "retrieveHTMLAgent(String)  END {"
        + oRetVal + " } will be prepended in { " + pSelfRef + "}",
        Log.STATEMENT);

      return oRetVal;
    }
    else
    {
      getLog().write(
        this,
        "retrieveHTMLAgent(String) HTMLAgent " +
          "might be null or blank, using physical host ",
        Log.STATEMENT);

      // Same scheme, host and port construction as retrieveBaseAddress, but nothing is stored.
      if (mHtmlUrl.getPort() > 0)
      {
        portStr = (new Integer(mHtmlUrl.getPort())).toString();
      }

      oRetVal = mHtmlUrl.getProtocol() + "://" + mHtmlUrl.getHost()
                + ((mHtmlUrl.getPort() > 0) ? ":" + portStr : "");

      getLog().write(
        this,
        "retrieveHTMLAgent(String)  END {"
        + oRetVal + " } will be prepended in { " + pSelfRef + "}",
        Log.STATEMENT);

      return oRetVal;
    }
  }

  /**
   * Sets the HTML agent and derives the agent without path
   * and, if it contains /OA_HTML, the OA agent.
   *
   * @param pHTMLAgent
   *   HTML agent.
   */
  public void setHTMLAgent(String pHTMLAgent)
  {
    mHTMLAgent = pHTMLAgent;

    // A null or empty agent leaves the values derived by an earlier call unchanged.
    if ((mHTMLAgent != null) && !mHTMLAgent.equalsIgnoreCase(""))
    {
      String oProtocol;

      // A non-empty agent must contain "//"; otherwise indexOf returns -1 and substring throws
      // StringIndexOutOfBoundsException.
      oProtocol =
        mHTMLAgent.substring(0, mHTMLAgent.indexOf("//")) + "//";

      if (mHTMLAgent.indexOf("/", oProtocol.length()) < 0)
      {
        mHTMLAgentWoSid = mHTMLAgent;
      }
      else
      {
        mHTMLAgentWoSid =
          mHTMLAgent.substring(0, mHTMLAgent.indexOf("/", oProtocol.length()));
      }

      // Only an agent containing "/OA_HTML" after position 0 presets the OA agent. Otherwise
      // retrieveHTMLAgent derives it on the first relative reference.
      if (mHTMLAgent.indexOf("/OA_HTML") > 0)
      {
        mHTML_OA_Agent = mHTMLAgent;
      }
    }
  }

  /**
   * @return String
   */
  public String getHTMLAgent()
  {
    return mHTMLAgent;
  }

  /**
   * Replaces, ignoring case, every occurrence of a substring
   * within a string sequence with another string sequence.
   *
   * @param pContent
   *   String sequence.
   * @param pSearchTag
   *   Substring within the string sequence to be replaced.
   * @param pReplacementTag
   *   String sequence to be inserted in place of the replaced
   *   substring.
   *
   * @return
   *   The string sequence with all appropriate instances of
   *   the substring replaced with the replacement string.
   */
  public static final String alterTag(String pContent,
                                      String pSearchTag,
                                      String pReplacementTag)
  {
    String oContent = new String(pContent);
    // Both sides are upper-cased, so the match ignores case. pSearchTag should be non-empty,
    // because an empty string matches at every position.
    int oIndex =
      (oContent.toUpperCase()).indexOf(pSearchTag.toUpperCase());

    while (oIndex > -1)
    {
      String oStr1 = oContent.substring(0, oIndex);

      String oStr2 = oContent.substring(oIndex + pSearchTag.length());

      oContent = oStr1 + pReplacementTag + oStr2;

      // The search resumes after the inserted text, so a replacement containing the search string
      // is not matched again. Example: ("<Img a><IMG b>", "<img", "<IMG") gives "<IMG a><IMG b>".
      oIndex =
        (oContent.toUpperCase()).indexOf(pSearchTag.toUpperCase(),
                                         oIndex + pReplacementTag.length());
    }

    return oContent;
  }

  /**
   * Parses the HTML content referenced by the given url.
   *
   * @param pUrl
   *   URL string that references the HTML content.
   * @param pOptions
   *   Options providing specific instructions for parsing
   *   the HTML content.
   *
   * @exception MalformedURLException
   *   Thrown if the given url string is malformed.
   * @exception NoRouteToHostException
   *   Thrown if an error occurs connecting to the internet.
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   * @exception HTTPClientException
   *   Thrown if an error occurs retrieving HTML content.
   */
  public final void parse(String pUrl, int pOptions)
    throws MalformedURLException, NoRouteToHostException, IOException,
             HTTPClientException
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "parse(String, int): ";

    getLog().write(
      this,
      METHOD_PREFIX + "BEGIN",
      Log.PROCEDURE);

    // The URL constructor throws MalformedURLException for a bad string. A null mode means no NLS
    // context is applied.
    parse(null, null, null, new URL(pUrl), pOptions);

    getLog().write(
      this,
      METHOD_PREFIX + "END",
      Log.PROCEDURE);
  }

  /**
   * Parses the HTML content referenced by the given url.
   *
   * @param pFormId
   *   Parse mode; "fwk" sets the NLS context of the web session.
   * @param pDocId
   *   Passed on to the NLS context of the web session in "fwk" mode.
   * @param pSessionKey
   *   Passed on to the NLS context of the web session in "fwk" mode.
   * @param pUrl
   *   URL string that references the HTML content.
   * @param pOptions
   *   Options providing specific instructions for parsing
   *   the HTML content.
   *
   * @exception MalformedURLException
   *   Thrown if the given url string is malformed.
   * @exception NoRouteToHostException
   *   Thrown if an error occurs connecting to the internet.
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   * @exception HTTPClientException
   *   Thrown if an error occurs retrieving HTML content.
   */
  public final void parse(String pFormId,
                          String pDocId,
                          String pSessionKey,
                          String pUrl, int pOptions)
    throws MalformedURLException, NoRouteToHostException, IOException,
             HTTPClientException
  {
    final String METHOD_PREFIX =
      CLASS_PREFIX + "parse(String, String, String, String, int)";

    getLog().write(
      this,
      METHOD_PREFIX + "BEGIN",
      Log.PROCEDURE);

    parse(pFormId, pDocId, pSessionKey, new URL(pUrl), pOptions, null);

    getLog().write(
      this,
      METHOD_PREFIX + "END",
      Log.PROCEDURE);
  }

  /**
   * Parses the HTML content referenced by the given url.
   *
   * @param pFormId
   *   Parse mode; "fwk" sets the NLS context of the web session.
   * @param pDocId
   *   Passed on to the NLS context of the web session in "fwk" mode.
   * @param pSessionKey
   *   Passed on to the NLS context of the web session in "fwk" mode.
   * @param pUrl
   *   URL string that references the HTML content.
   * @param pOptions
   *   Options providing specific instructions for parsing
   *   the HTML content.
   * @param pHTMLAgent
   *   HTML agent passed to the HTML tag reader.
   *
   * @exception MalformedURLException
   *   Thrown if the given url string is malformed.
   * @exception NoRouteToHostException
   *   Thrown if an error occurs connecting to the internet.
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   * @exception HTTPClientException
   *   Thrown if an error occurs retrieving HTML content.
   */
  public final void parse(String pFormId,
                          String pDocId,
                          String pSessionKey,
                          String pUrl, int pOptions, String pHTMLAgent)
    throws MalformedURLException, NoRouteToHostException, IOException,
             HTTPClientException
  {
    final String METHOD_PREFIX =
      CLASS_PREFIX + "parse(String, String, String, String, int, String)";

    getLog().write(
      this,
      METHOD_PREFIX + "BEGIN",
      Log.PROCEDURE);

    parse(pFormId, pDocId, pSessionKey, new URL(pUrl), pOptions, pHTMLAgent);

    getLog().write(
      this,
      METHOD_PREFIX + "END",
      Log.PROCEDURE);
  }

  /**
   * Parses the HTML content referenced by the given url.
   *
   * @param pFormId
   *   Parse mode; "fwk" sets the NLS context of the web session.
   * @param pDocId
   *   Passed on to the NLS context of the web session in "fwk" mode.
   * @param pSessionKey
   *   Passed on to the NLS context of the web session in "fwk" mode.
   * @param pUrl
   *   URL that references the HTML content.
   * @param pOptions
   *   Options providing specific instructions for parsing
   *   the HTML content.
   *
   * @exception MalformedURLException
   *   Thrown if the given url string is malformed.
   * @exception NoRouteToHostException
   *   Thrown if an error occurs connecting to the internet.
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   * @exception HTTPClientException
   *   Thrown if an error occurs retrieving HTML content.
   */
  @Override
  public final void parse(String pFormId,
                          String pDocId,
                          String pSessionKey,
                          URL pUrl, int pOptions)
    throws MalformedURLException, NoRouteToHostException, IOException,
             HTTPClientException
  {
    getLog().write(
      this,
      "parse(String, String, String, URL, int) BEGIN",
      Log.PROCEDURE);

    // A null agent is passed on to the tag reader.
    parse(pFormId, pDocId, pSessionKey, pUrl, pOptions, null);

    getLog().write(
      this,
      "parse(String, String, String, URL, int) END",
      Log.PROCEDURE);
  }

  /**
   * Parses the HTML content referenced by the given url.
   *
   * @param pFormId
   *   Parse mode; "fwk" sets the NLS context of the web session.
   * @param pDocId
   *   Passed on to the NLS context of the web session in "fwk" mode.
   * @param pSessionKey
   *   Passed on to the NLS context of the web session in "fwk" mode.
   * @param pUrl
   *   URL that references the HTML content.
   * @param pOptions
   *   Options providing specific instructions for parsing
   *   the HTML content.
   * @param pHTMLAgent
   *   HTML agent passed to the HTML tag reader.
   *
   * @exception MalformedURLException
   *   Thrown if the given url string is malformed.
   * @exception NoRouteToHostException
   *   Thrown if an error occurs connecting to the internet.
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   * @exception HTTPClientException
   *   Thrown if an error occurs retrieving HTML content.
   */
  public final synchronized void parse(String pFormId,
                                       String pDocId,
                                       String pSessionKey,
                                       URL pUrl, int pOptions,
                                       String pHTMLAgent)
    throws MalformedURLException, NoRouteToHostException, IOException,
             HTTPClientException
  {
    getLog().write(
      this,
      "parse(String, String, String, URL, int, String) BEGIN",
      Log.PROCEDURE);

    // Language, territory, date format and numeric format are passed as null in this path.
    parse(pFormId, pDocId, pSessionKey, null, null, null, null,
          pUrl, pOptions, pHTMLAgent);

    getLog().write(
      this,
      "parse(String, String, String, URL, int, String) END",
      Log.PROCEDURE);
  }

  /**
   * Parses the HTML content referenced by the given url.
   *
   * @param pFormId
   *   Parse mode; "fwk" sets the NLS context of the web session
   *   from the next six values.
   * @param pDocId
   *   First value of the NLS context.
   * @param pSessionKey
   *   Second value of the NLS context.
   * @param pLanguage
   *   Third value of the NLS context.
   * @param pTerritory
   *   Fourth value of the NLS context.
   * @param pDateFormat
   *   Fifth value of the NLS context.
   * @param pNumericFormat
   *   Sixth value of the NLS context.
   * @param pUrl
   *   Completed URL that references the HTML content.
   * @param pOptions
   *   Options providing specific instructions for parsing
   *   the HTML content.
   * @param pHTMLAgent
   *   HTML agent passed to the HTML tag reader.
   *
   * @exception MalformedURLException
   *   Thrown if the given url string is malformed.
   * @exception NoRouteToHostException
   *   Thrown if an error occurs connecting to the internet.
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   * @exception HTTPClientException
   *   Thrown if an error occurs retrieving HTML content.
   */
  public final synchronized void parse(String pFormId,
                                       String pDocId,
                                       String pSessionKey,
                                       String pLanguage,
                                       String pTerritory,
                                       String pDateFormat,
                                       String pNumericFormat,
                                       URL pUrl, int pOptions,
                                       String pHTMLAgent)
    throws MalformedURLException, NoRouteToHostException, IOException,
             HTTPClientException
  {
    // Serializes use of the shared web session.
    synchronized (mWebSession)
    {
      getLog().write(
        this,
        "parse(String, String, String, String, String, String," +
          "String, URL, int, String) BEGIN",
        Log.PROCEDURE);

      // Set first, because the base-address and agent helpers read this URL.
      mHtmlUrl = pUrl;

      boolean oSpecializedWebSession = false;

      // Only the exact, case-sensitive value "fwk" switches on the NLS context.
      if ((pFormId != null) && (pFormId.equals("fwk")))
      {
        // Verify the web session is still usable
        if (!mWebSession.verifySession())
        {
          throw new NoRouteToHostException("Unable to estabish Web Session");
        }

        getLog().write(
          this,
          "parse(String, String, String, String, String, String,"
          + "String, URL, int, String) Setting NLS context for web session",
          Log.STATEMENT);

        // Apply the NLS context to the web session
        mWebSession.setNLSContext(pDocId, pSessionKey, pLanguage,
                                  pTerritory, pDateFormat, pNumericFormat);

        // Tells the tag reader that the session carries a context set for this call.
        oSpecializedWebSession = true;
      }

      getLog().write(
        this,
        "parse(String, String, String, String, String, String,"
        + "String, URL, int, String) Initializing HTMLTagReader",
        Log.STATEMENT);

      try
      {
        mHtmlTagReader.initialize(mHtmlUrl, mWebSession,
                                  oSpecializedWebSession, pOptions, pHTMLAgent);

        mHtmlTagReader.parseHtml();

        // Replaces the previous document's content with the reader's cache.
        mCache = mHtmlTagReader.getCache();
      }
      finally
      {
        // Restore the NLS context of the web session
        if ((pFormId != null) && (pFormId.equals("fwk")))
        {
          mWebSession.resetNLSContext();
        }
      }

      // Wakes threads waiting on the shared session's monitor. The enclosing synchronized block
      // holds that monitor, as notifyAll requires.
      mWebSession.notifyAll();

      getLog().write(
        this,
        "parse(String, String, String, String, String, String,"
        + "String, URL, int, String) END",
        Log.PROCEDURE);
    }
  }

  /**
   * Retrieves all resources processed from the HTML content.
   *
   * @return
   *   A map of all HTML references in the HTML content.
   */
  public HashMap getResources()
  {
    return mResources;
  }

  /**
   * Adds a HTML resource to the list of resources, replacing a
   * resource of the same name that refers to a different file.
   *
   * @param pResource
   *   A HTML resource.
   *
   * @return
   *   The id name of the resource stored under that name.
   */
  public String addResource(HTMLResource pResource)
  {
    String oName = pResource.getName();

    // One entry per name. The same name with the same file (compared ignoring case) keeps the
    // stored resource; a different file replaces it.
    if (!mResources.containsKey(oName))
    {
      mResources.put(oName, pResource);
    }
    else if (!((HTMLResource)mResources.get(oName)).getResourceUrl().getFile().equalsIgnoreCase(pResource.getResourceUrl().getFile()))
    {
      mResources.put(oName, pResource);
    }

    // Returns the id of whichever resource is now stored, which may be the earlier one rather than
    // pResource.
    return (getResource(pResource.getName()).getIdName());
  }

  /**
   * Retrieves a resource referenced by its name.
   *
   * @param pName
   *   Used to uniquely identify the resource in the HTML
   *   content.
   *
   * @return
   *   The resource associated with the given name.
   */
  public HTMLResource getResource(String pName)
  {
    return (HTMLResource)mResources.get(pName);
  }

  /**
   * Determines whether or not a resource referenced by
   * the given name is found in the HTML content.
   *
   * @param pName
   *   Resource name.
   *
   * @return
   *   true if the resource referenced by the given name
   *   is found, false otherwise.
   */
  public boolean containsResource(String pName)
  {
    return mResources.containsKey(pName);
  }

  /**
   * Retrieves the name of the file.
   *
   * @return
   *   The name of the file.
   */
  String getName()
  {
    // URL.getFile() includes any query string.
    return mHtmlUrl.getFile();
  }

  /**
   * Retrieves the content type for the HTML content.
   *
   * @return
   *   Content type for the HTML content, or null on an
   *   input/output error.
   */
  String getContentType()
  {
    try
    {
      // Opens a fresh connection on every call. Any IOException is reported as null.
      return mHtmlUrl.openConnection().getContentType();
    }
    catch (IOException e)
    {
      return null;
    }
  }

  /**
   * Retrieves the content of the document, which are
   * formatted HTML tags without any distinction of the
   * formatted elements found in the HTML content.
   *
   * @return
   *   String buffer of the HTML content.
   */
  @Override
  public StringBuffer getDocContent()
  {
    return mCache;
  }

  /**
   * Retrieves the results of the parsed document, which are
   * formatted HTML tags.
   *
   * @return
   *   String buffer of the HTML content.
   */
  protected StringBuffer getCache()
  {
    return mCache;
  }

  /**
   * Gets the HTML tag reader.
   *
   * @return
   *   HTML tag reader.
   */
  public HTMLTagReader getHTMLTagReader()
  {
    return mHtmlTagReader;
  }

  /**
   * Gets the URL of the HTML content.
   *
   * @return
   *   URL.
   */
  public URL getHTMLUrl()
  {
    return mHtmlUrl;
  }

  /**
   * Sets the URL for the HTML content.
   *
   * @param pUrl
   *   URL of the HTML content.
   */
  public void setHTMLUrl(URL pUrl)
  {
    mHtmlUrl = pUrl;
  }

  /**
   * Gets logging facilities.
   *
   * @return
   *   logger.
   */
  protected Log getLog()
  {
    return mLogger;
  }

  /**
   * Sets error.
   *
   * @param pError
   *   General error.
   */
  @Override
  public void setError(String pError)
  {
    mError = pError;
  }

  /**
   * Sets error detail.
   *
   * @param pErrorDetail
   *   Detailed error.
   */
  @Override
  public void setErrorDetail(String pErrorDetail)
  {
    mErrorDetail = pErrorDetail;
  }

  /**
   * Gets error.
   *
   * @return
   *   General error.
   */
  @Override
  public String getError()
  {
    return mError;
  }

  /**
   * Gets error detail.
   *
   * @return
   *   Detailed error.
   */
  @Override
  public String getErrorDetail()
  {
    return mErrorDetail;
  }

  /**
   * Retrieve client session established with the server.
   *
   * @return
   *   Client session.
   */
  public static WebSession getWebSession()
  {
    return mWebSession;
  }
}
