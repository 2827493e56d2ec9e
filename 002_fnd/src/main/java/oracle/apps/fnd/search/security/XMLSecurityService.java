/*
 * Accepts a security request as an XML string and parses it with external entities disabled. It
 * dispatches on the root element name to the inherited SecurityService methods, reading their
 * arguments by position from the root's child elements. Each answer is built as an XML string,
 * escaped wherever it echoes request or lookup values, then logged and written to the caller's
 * Writer. A getUsers request either lists one batch of matching user names or, when the matches
 * exceed one batch, returns a control feed whose entries are themselves getUsers requests, one per
 * batch, that can be sent back to fetch each batch. The batch size comes from the
 * FND_SEARCH_CRAWL_BATCH_SIZE profile.
 */
package oracle.apps.fnd.search.security;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Handles security service requests given as XML, including the getUsers
 * call that produces user control and user data feeds.
 */
public class XMLSecurityService extends SecurityService {

  public static final String RCS_ID ="$Header: XMLSecurityService.java 120.13 2011/03/02 06:52:34 devuser ship $";
  /**
   * Calling VersionInfo.recordClassVersion in a static field initializer makes it run once, at
   * class initialization.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.security");
  public static final String CLASS_PREFIX = "fnd.search.security.XMLSecurityService";
  /**
   * Request root element names, compared case-sensitively with the name of the parsed document
   * element.
   */
  public static final String LIST_SUPPORTED_FORMATS = "listSupportedFormats";
  public static final String AUTHENTICATE = "authenticate";
  public static final String IS_USER_VALID = "isUserValid";
  public static final String GET_SECURITY_VALUES = "getSecurityValues";
  public static final String IS_GROUP_VALID = "isGroupValid";
  public static final String GET_GROUPS = "getGroups";
  public static final String CONVERT_USER_ID = "convertUserId";
  public static final String GET_USERS = "getUsers";

  public XMLSecurityService() {
    super();
  }


  /**
   * Parses xmlText, picks a branch by the root element name, and writes the response to wr; an
   * unknown name gets an error element as its response.
   */
  public void processXMLRequest(SearchContext ctx, String xmlText, Writer wr) {


    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // The settings are applied to the factory before newDocumentBuilder is called, so the builder
    // created below inherits them.
    disableExternalEntities(factory);
    Node root = null;
    String returnXML = "";
    WebAppsContext waContext = (WebAppsContext) ctx.getAppsContext();
    // ensure we get something with a valid log:
    AppsLog log = AppsLog.getAnonymousLog();
    // If the context returns no log, log becomes null, and each write below is then skipped by its
    // null check.
    if (waContext != null)
      log = waContext.getAppsLog();

    try {
      // getBytes("UTF-8") can throw UnsupportedEncodingException, which is an IOException and is
      // handled by the last catch.
      root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlText.getBytes("UTF-8")))
                    .getDocumentElement();

      // listSupportedFormats
      if (root.getNodeName().equals(LIST_SUPPORTED_FORMATS)) {
        returnXML = "<listSupportedFormats_Response><format>FND</format></listSupportedFormats_Response>";
      }

      // authenticate
      else if (root.getNodeName().equals(AUTHENTICATE)) {
        // Arguments are read by the position of the child elements, not by their names: the first
        // three element children are the user name, password and fndName.
        String[] elementValues = fillElementValueArray(root, 3);
        String userName = elementValues[0];
        String password = elementValues[1];
        String fndName = elementValues[2];

        // fndName is passed as altUserName, which authenticate ignores.
        String uName = super.authenticate(ctx, userName, password, fndName);
        // On success, the response echoes the request's user name, escaped.
        if (uName != null)
          returnXML = "<authenticate_Response>" + escapeXml(userName) + "</authenticate_Response>";
        else
          returnXML = "<authenticate_Response/>";
      }

      // isUserValid
      else if (root.getNodeName().equals(IS_USER_VALID)) {
        String[] elementValues = fillElementValueArray(root, 2);

        String userName = elementValues[0];
        String fndName = elementValues[1];

        String uName = super.isUserValid(ctx, userName, fndName);

        // The echoed name is the full request value, including any '#' suffix, not the stripped
        // name that isUserValid returned.
        if (uName != null)
          returnXML = "<" + IS_USER_VALID + "_Response>" + escapeXml(userName) + "</" + IS_USER_VALID + "_Response>";
        else
          returnXML = "<isUserValid_Response/>";
      }

      // getSecurityValues
      else if (root.getNodeName().equals(GET_SECURITY_VALUES)) {
        String[] secValue = null;
        String[] elementValues = fillElementValueArray(root, 3);

        String userName = elementValues[0];
        String txt = elementValues[1];
        String attr = elementValues[2];

        secValue = super.getSecurityValues(ctx, userName, txt, attr);

        // A null result and an empty array both produce the empty response element.
        if (secValue == null || secValue.length == 0)
          returnXML = "<getSecurityValues_Response/>";
        else {
          String xml = "<getSecurityValues_Response>";
          for (int i = 0; i < secValue.length; i++) {
            // Each value becomes its own escaped element, e.g. the values ["a&b", "c"] give
            // <securityValue>a&amp;b</securityValue><securityValue>c</securityValue>.
            xml += "<securityValue>" + escapeXml(secValue[i]) ;
            xml += "</securityValue>";
          }

          xml += "</getSecurityValues_Response>";
          returnXML = xml;
        }
      }

      else if (root.getNodeName().equals(GET_USERS)) {
          String userFeedType = null;
          String pageNumber = "1";
          String[] elementValues = fillElementValueArray(root, 3);

          // The children are, in order, the user pattern, the feed type and the page number; this
          // is the layout that processUserControlFeed writes into its nested requests. Missing
          // children leave nulls.
          String userPattern = elementValues[0];

          if (elementValues.length > 1) {
            userFeedType = elementValues[1];
            pageNumber = elementValues[2];
          }

          // The profile value must parse as an integer; a NumberFormatException propagates to the
          // caller, because none of the catches below handles it.
          int userFeedLimit = Integer.parseInt(EbsCommonUtil.getGlobalProfileValue(ctx, "FND_SEARCH_CRAWL_BATCH_SIZE"));
          // A data feed is built when the request asks for userDataFeed, or when all patterns
          // together match fewer users than one batch. For example, with a batch size of 500, 120
          // matches give the list directly and 1200 matches give a control feed; getUserCount runs
          // only when the first test fails.
          if (userFeedType != null && "userDataFeed".equals(userFeedType) ||
              super.getUserCount(ctx, userPattern) < userFeedLimit) {
              // A null page number is read as page 1.
              returnXML = processUserDataFeed(ctx, userPattern, Integer.parseInt(pageNumber == null ? "1" : pageNumber));
          } else {
              returnXML = processUserControlFeed(ctx, userPattern);
          }
      }

      else {
        if (log != null)
          log.write("fnd.search.security.XMLSecurityService.processXMLRequest.unsupported",
                    "Unsupported SecurityService request.",
                    AppsLog.EXCEPTION);
        returnXML = "<error>Unsupported SecurityService request.</error>";
      }

      if (log != null)
        log.write("fnd.search.security.XMLSecurityService.processXMLRequest.response",
                  "SecurityService response: " + returnXML,
                  AppsLog.STATEMENT);
      // The response reaches wr only here, after a successful parse and dispatch.
      wr.write(returnXML);
      wr.flush();
    }
    catch (SAXException exc) {
      // A SAXException may wrap another exception; when it does, the stack trace of the wrapped
      // exception is logged instead.
      Exception exc2 = exc;
      if (exc.getException() != null)
        exc2 = exc.getException();
      if (log != null)
        log.write("fnd.search.security.XMLSecurityService.processXMLRequest.exception",
                  exceptionToString(exc2),
                  AppsLog.EXCEPTION);
      returnXML = "<error>SAXException</error>";
    }
    catch (ParserConfigurationException exc) {
      if (log != null)
        log.write("fnd.search.security.XMLSecurityService.processXMLRequest.exception",
                  exceptionToString(exc),
                  AppsLog.EXCEPTION);
      returnXML = "<error>ParserConfigurationException</error>";
    }
    catch (IOException exc) {
      if (log != null)
        log.write("fnd.search.security.XMLSecurityService.processXMLRequest.exception",
                  exceptionToString(exc),
                  AppsLog.EXCEPTION);
      returnXML = "<error>IOException</error>";
    }
  }


  // Keeps the parser from resolving external entities and DTDs in request text.
  private static void disableExternalEntities(DocumentBuilderFactory factory) {
    // Each feature is disabled in its own try, so a parser that rejects one feature name still has
    // the others turned off.
    String[] features = {
      "http://xml.org/sax/features/external-general-entities",
      "http://xml.org/sax/features/external-parameter-entities",
      "http://apache.org/xml/features/nonvalidating/load-external-dtd"
    };
    for (int i = 0; i < features.length; i++) {
      try {
        factory.setFeature(features[i], false);
      } catch (ParserConfigurationException exc) {
        // feature not supported by this parser
      }
    }
    // Entity references are kept as nodes instead of being replaced by their text.
    factory.setExpandEntityReferences(false);
  }


  // Encodes a value for use as XML character data.
  private static String escapeXml(String value) {
    // A null value stays null, which string concatenation in the callers writes out as the text
    // null.
    if (value == null)
      return null;
    // The buffer starts at the input length and grows as each of the five special characters
    // becomes an entity, e.g. a<b becomes a&lt;b.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
   * Given the known length of data necessary to fill an array,
   * call this method to set the Strings.
   * @param root XML Element node whose element children's first Text
   *             values are put into an array; an element without a
   *             Text child gives a null entry
   * @param len  Length of array which the caller knows it needs
   * @return String array with elements corresponding to children
   *             Text values
   */
  static String[] fillElementValueArray(Node root, int len) {
    // Entries follow the order of the element children; text and other non-element nodes between
    // them are skipped. Fewer element children than len leave trailing nulls, while more than len
    // overrun the array and throw ArrayIndexOutOfBoundsException.
    String[] returnArray = new String[len];

    NodeList children = root.getChildNodes();
    int k = 0;
    for (int i = 0; i < children.getLength(); i++)
      if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
        NodeList children2 = children.item(i).getChildNodes();
        // Only the first Text child counts, so <a>x<!--c-->y</a> yields "x", and an element
        // holding only CDATA or sub-elements yields null.
        int j = 0;
        // get first TEXT node:
        while (j < children2.getLength() && children2.item(j).getNodeType() != Node.TEXT_NODE)
          j++;
        String value = (j < children2.getLength()) ? children2.item(j).getNodeValue() : null;
        returnArray[k++] = value;
      }

    return returnArray;
  }


  /**
   * Joins the three values verbatim, with no escaping, inside a Security_ServiceError element.
   */
  static String constructErrorResponse(String errorCode, String errorMsg, String stackTrace) {
    StringBuffer sb = new StringBuffer();
    sb.append("<Security_ServiceError>");
    sb.append("<errorCode>" + errorCode + "</errorCode>");
    sb.append("<errorMessage>" + errorMsg + "</errorMessage>");
    sb.append("<errorDetail>" + stackTrace + "</errorDetail>");
    sb.append("</Security_ServiceError>");
    return sb.toString();
  }


  @Override
  String exceptionToString(Throwable exc) {
		StringWriter text = new StringWriter();
		PrintWriter out = new PrintWriter(text);
		exc.printStackTrace(out);
		return text.toString();
	}


  /**
   * Constructs a user control feed, which holds one getUsers data feed
   * request per batch of matching users for each pattern.
   *
   * @param name   comma separated user names, may use '*' as wildcard
   * @return user control feed XML
   */
  String processUserControlFeed(SearchContext ctx,
                                String name) {
    try {
        // A null pattern list is treated as an empty string.
        String[] userlist = SearchUtil.split((name == null) ? "" : name, ",");
        StringBuffer sb = new StringBuffer();

        int userFeedLimit = Integer.parseInt(EbsCommonUtil.getGlobalProfileValue(ctx, "FND_SEARCH_CRAWL_BATCH_SIZE"));
        int userCount = 0;
        int feedNumber = 0;
        String userInFeed = null;
        sb.append("<UserFeed><feedInfo><feedType>UserControlFeed</feedType></feedInfo>");
        for (int i = 0; i < userlist.length; i++) {
            // Each pattern is counted on its own. The count uses '%' in place of '*', while the
            // nested request keeps the original pattern text.
            userInFeed = userlist[i].replace('*', '%').trim();
            userCount = EbsCommonUtil.getUserCount(ctx, userInFeed);
            // feedNumber restarts at 1 for every pattern.
            feedNumber = 0;
            if (userCount > 0) {
                // One nested request is written per batch. With a batch size of 100, a pattern
                // matching 250 users leaves 150, then 50, then -50, giving feedIds 1, 2 and 3; a
                // pattern that matches no users adds nothing.
                do {
                    feedNumber ++;
                    // The nested getUsers request is wrapped in CDATA so it travels as text. Its
                    // children follow the order in which fillElementValueArray reads them back:
                    // pattern, feed type, page number.
                    sb.append("<feedData><![CDATA[<getUsers><userListQuery>");
                    sb.append(escapeXml(userlist[i]));
                    sb.append("</userListQuery><userFeedType>userDataFeed</userFeedType><feedId>");
                    sb.append(feedNumber).append("</feedId></getUsers>]]></feedData>");
                    userCount -= userFeedLimit;
                } while ( userCount > 0);

            } // end if user count > 0
        }
        sb.append("</UserFeed>");
        return sb.toString();
    } catch (Exception e) {
        // Any exception is wrapped in a RuntimeException, which processXMLRequest does not catch.
        throw new RuntimeException(e);
    }
  }

  /**
     * Constructs a user data feed listing the users of one batch.
     *
     * @param name comma separated user names, may use '*' as wildcard
     * @param feedId 1-based number of the batch to list
     * @return user data feed XML
     */
    String processUserDataFeed(SearchContext ctx,
                                  String name, int feedId) {
        try {
            // A null pattern list is treated as an empty string.
            String[] userlist = SearchUtil.split((name == null) ? "" : name, ",");
            int userFeedLimit = Integer.parseInt(EbsCommonUtil.getGlobalProfileValue(ctx, "FND_SEARCH_CRAWL_BATCH_SIZE"));
            for (int i = 0; i < userlist.length; i++)
                userlist[i] = userlist[i].replace('*', '%').trim();

            // Batch feedId spans rows (feedId-1)*size+1 to feedId*size across all patterns
            // together, e.g. feedId 3 with a size of 100 requests rows 201 to 300.
            String[] returnValue = EbsCommonUtil.getUsers(ctx, userlist, (feedId-1)*userFeedLimit+1, (feedId*userFeedLimit));
            StringBuffer sb = new StringBuffer();
            sb.append("<UserFeed><feedInfo><feedType>UserList</feedType><userCount>");
            // userCount gives the number of names in this batch only.
            sb.append(returnValue.length).append("</userCount>");
            sb.append("</feedInfo>");
            sb.append("<users>");
            for (int i = 0; i < returnValue.length; i++) {
                sb.append("<user>");
                sb.append("<name>" + escapeXml(returnValue[i]) + "</name>");
                sb.append("</user>");
            }
            sb.append("</users>");
            sb.append("</UserFeed>");
            return sb.toString();
        } catch (Exception e) {
            // Any exception is wrapped in a RuntimeException, which processXMLRequest does not
            // catch.
            throw new RuntimeException(e);
        }
    }

}
