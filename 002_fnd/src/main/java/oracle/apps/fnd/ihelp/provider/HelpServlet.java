/*
 * Serves iHelp documents over HTTP GET. A request whose path info contains the context path is
 * answered by including a container resource through a RequestDispatcher, limited to paths under
 * /cabo with no "..". Every other request gets a WebAppsContext, freed in a finally block, and
 * TopicURL parses its path info. Types 1 and 2 either stream one stored file by id through
 * writeDocument or, with no id, render a 300 language-choice page or a 404; type 3 renders
 * related-topic links. The nested TopicStatus class builds those pages as CABO bean trees.
 */
package oracle.apps.fnd.ihelp.provider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.ihelp.util.HelpLog;
import oracle.apps.fnd.ihelp.util.HelpUtil;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.html.HTMLWebBean;

/**
* This servlet is used to serve static HTML help docs from iHelp.
*/
public class HelpServlet extends HttpServlet
{
  public static final String RCS_ID = "$Header: HelpServlet.java 120.10.12020000.10 2018/11/13 13:27:35 userthree ship $";
  /**
   * Evaluated at class load, registering RCS_ID with VersionInfo under the package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.provider");

  /**
   * writeDocument falls back to this when the client encoding profile is missing or names a
   * charset that can't be loaded.
   */
  private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  public void init(ServletConfig config)
  throws ServletException
  {
    super.init(config);
  }

/**
* doGet method used to serve static HTML help docs. Context relative
* resources are served directly. Otherwise the pathInfo from the request URL
* is resolved to a single help document, a list of the document in other
* languages, or a list of related topics.
*
* @param     req              HttpServletRequest from client
* @param     res              HttpServletResponse to client
*/
  public void doGet(HttpServletRequest req, HttpServletResponse res)
  throws ServletException, IOException
  {
    String pathInfo = req.getPathInfo();
    // Context resources are answered before any WebAppsContext is created, so they need no apps
    // context and the finally below does not run for them.
    if (isContextResource(req))
    {
      serveContextResource(req,res);
      // The stream is closed whether the include ran or a 403 was sent.
      res.getOutputStream().close();
      return;
    }

    // initialize context from session
    AppsContext context = new WebAppsContext(DBC.getFileName());
    // Everything after the context is built runs inside this try, so context.free() in the finally
    // runs even when a lookup or a write throws.
    try
    {
    HelpLog.log(context, "HelpServlet.doGet pathInfo = " + pathInfo, HelpLog.STATEMENT);
    // get the type of help request
    TopicURL topicURL = new TopicURL(context, pathInfo);
    int helpType = topicURL.getType();
    // When present, the language segment is upper-cased and passed to the TopicStatus pages as
    // requestedLang for their message lookups; it stays null when the URL has none.
    String reqLanguage = topicURL.getLangPath();
    if (reqLanguage != null)
      reqLanguage = reqLanguage.toUpperCase();

    // look up the topic in the db and return it to the client

    switch (helpType)
    {
      // single document or document group
      case 1:
      // Types 1 and 2 share one path. Any other type leaves the switch without writing a body.
      case 2:
      {
        String fileId = topicURL.getTopicID();

          // With no file id, the same topic is looked up in every language: an empty result gives
          // a 404, otherwise a 300 page lists one link per language.
          if(fileId == null)
          {
            ArrayList topics = topicURL.getTopicInfoInAllLanguages();
            if(topics.size() == 0)
            {
                TopicStatus.http404(context, req, res, getServletConfig());
                res.getOutputStream().close();
            }
            else
            {
              TopicStatus.http300(context, topics, topicURL, req, res, getServletConfig(), reqLanguage);
              res.getOutputStream().close();
            }
          }
          else
          {
            //attempt to get the file from the db
            writeDocument(context,res,Long.parseLong(fileId));

          }

        break;
      }

      // related topics
      case 3:
      {
        // Each element is a TopicURL; an empty list gives a 404, otherwise relTopics renders the
        // list.
        ArrayList relTopics = topicURL.getRelatedTopicURLs();


          if(relTopics.size() == 0)
          {
              TopicStatus.http404(context, req, res, getServletConfig());
              res.getOutputStream().close();
          }
          else
          {
            //get related topics and write out the links
            TopicStatus.relTopics(context, relTopics, req, res, getServletConfig(), reqLanguage);
            res.getOutputStream().close();
          }


        break;
      }

    }

    }
    finally
    {
      context.free();
    }

  } // end doGet


/**
* Get the file contents and write it to the stream.
* @param     context          context of this request
* @param     res              HttpServletResponse to client
* @param     fileID           id of the file in the db
*/
  private void writeDocument(AppsContext context,
                             HttpServletResponse res,
                             long fileID)
  throws ServletException, IOException
  {
    GenericFileManager gfm = new GenericFileManager(context);
    String contentType = null;

    LOB fileLOB = null;
    BufferedReader br = null;

    Charset visualCharset;
    try {
        // The output encoding comes from the ICX_CLIENT_IANA_ENCODING profile. Any exception from
        // the lookup or from Charset.forName, for example an unsupported name, falls back to
        // UTF-8.
        visualCharset = Charset.forName(context.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING"));
    } catch ( Exception e ) {
        visualCharset = UTF8_CHARSET;
    }

    // Second guard, so visualCharset is never null below, where its name is used for every write.
    if(visualCharset == null)
        visualCharset = UTF8_CHARSET;

    try
    {
        // Loads the stored file by id; a failure here or anywhere later in this block goes to the
        // catch below.
        fileLOB = gfm.downloadLOBFromDB(fileID);

        // The format picks the header: "text" gives text/html in the client encoding, "binary"
        // keeps the stored content type, and any other value leaves contentType null.
        String format = fileLOB.getFileFormat();
        if("text".equalsIgnoreCase(format))
        {
            contentType = "text/html; charset=" + visualCharset.name();
        }
        else if ("binary".equalsIgnoreCase(format))
        {
            contentType = fileLOB.getFileContentType();
        }

        String oracleCharset = fileLOB.getOracleCharset();
        String nlsCharset = null;

        res.setContentType(contentType);
        // Upper-casing makes the TEXT/HTML test case-insensitive, so a binary file stored with a
        // content type such as "Text/HTML; charset=..." also takes the rewriting path.
        String contentTypeText = (contentType == null ? null : contentType.toUpperCase());

        // Only HTML is decoded and re-encoded line by line. Everything else, a null content type
        // included, is copied byte for byte by writeDataTo.
        if (contentTypeText != null &&
                    contentTypeText.indexOf("TEXT/HTML") > -1)
        {
           // When the stored Oracle charset is set, NLSMapper maps it to a Java charset name for
           // decoding; otherwise the bytes are decoded with the client encoding.
           if(oracleCharset != null && !"".equals(oracleCharset.trim()))
           {
               nlsCharset = NLSMapper.getCharset(10, 11, oracleCharset);
               br = new BufferedReader( new InputStreamReader(fileLOB.getFileData().getBinaryStream(), nlsCharset) );
           }
           else
           {
               br = new BufferedReader( new InputStreamReader(fileLOB.getFileData().getBinaryStream(), visualCharset) );
           }
           // The whole page is built in memory before anything reaches the response. If reading
           // fails, the response is still uncommitted and the catch can send a 500.
           ByteArrayOutputStream baos = new ByteArrayOutputStream();
           String line = null;

           // copy the document, adding a META content type tag at the HEAD tag
           while((line = br.readLine()) != null) {

               int index;
               // A line that is only a <HEAD> tag, in any case (after trimming), is written
               // unchanged and the META tag follows on its own line.
               if ("<HEAD>".equalsIgnoreCase(line.trim())) {
                  baos.write(line.getBytes(visualCharset.name()));
                  baos.write(
                        ("\n" + "<META http-equiv=\"Content-Type\" content=\"" + contentType.trim() + "\">").getBytes(visualCharset.name())
                    );
               } else if((index = line.indexOf("<HEAD>")) != -1 ) {
                  String tmp = line.substring(0, index);
                  String tmpStr = line.substring(index+"<HEAD>".length());
                  baos.write(tmp.getBytes(visualCharset.name()));

                  baos.write(
                        ("<META http-equiv=\"Content-Type\" content=\"" + contentType.trim() + "\">").getBytes(visualCharset.name())
                    );
                  baos.write(tmpStr.getBytes(visualCharset.name()));
               } else if((index = line.indexOf("<head>")) != -1 ) {
                  String tmp = line.substring(0, index+"<head>".length());
                  String tmpStr = line.substring(index+"<head>".length());
                  baos.write(tmp.getBytes(visualCharset.name()));
                  baos.write(
                        ("<META http-equiv=\"Content-Type\" content=\"" + contentType.trim() + "\">").getBytes(visualCharset.name())
                    );
                  baos.write(tmpStr.getBytes(visualCharset.name()));
               } else {
                  baos.write(line.getBytes(visualCharset.name()));
               }

               // Every line ends with \n whatever its original terminator was, because readLine
               // strips \n, \r\n or \r.
               baos.write("\n".getBytes(visualCharset.name()));
           }
           br.close();
           // The buffered bytes reach the response in a single write.
           baos.writeTo(res.getOutputStream());
           baos.close();
        } else
            fileLOB.writeDataTo(res.getOutputStream());

        // Closing the stream ends the response on both the HTML path and the raw-copy path.
        res.getOutputStream().close();

     }
     catch(Exception e)
     {
         // The servlet log records the id and stack trace. A 500 is sent only if no output has
         // been committed yet, since sendError cannot follow committed output.
         log("HelpServlet.writeDocument fileID = " + fileID, e);
         if (!res.isCommitted())
           res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
     }
  }

/**
* Check to see whether this is a context relative help resource
* (return true) or a request to be processed by the provider (return
* false).
*/
  private boolean isContextResource(HttpServletRequest req)
  {
    // True when the context path appears anywhere in the path info. Example: context path "/ctx"
    // and path info "/ctx/cabo/a.gif" give index 0, so the request is served as a resource.
    boolean is = req.getPathInfo().indexOf(req.getContextPath()) >= 0;
    return is;
  }

  /**
   * A resource path must start with one of these prefixes before it is included.
   */
  private final String[] allowedResourcePaths = {"/cabo"};

  /**
   * Accepts a path only if it contains no ".." anywhere and starts with one of
   * allowedResourcePaths; the loop stops at the first matching prefix. Example:
   * "/cabo/images/a.gif" passes, and "/cabo/../WEB-INF/web.xml" fails the ".." check.
   */
  private boolean isSafeResourcePath(String path)
  {
    // do not allow leaving the allowed directories
    if (path.indexOf("..") >= 0)
    {
      return false;
    }
    boolean safe = false;
    for (String testPath : allowedResourcePaths)
    {
      safe = path.startsWith(testPath);
      if (safe)
      {
        break;
      }
    }
    return safe;
  }

  private void serveContextResource(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
  {
  String pathInfo = req.getPathInfo();
  String contextPath = req.getContextPath();
    String wantStr = contextPath + "/";
    // Everything after the first "<context>/" becomes the resource path, and a leading slash is
    // added if it lacks one. Example: path info "/ctx/cabo/a.gif" with context "/ctx" gives pos 0,
    // then "cabo/a.gif", then "/cabo/a.gif".
    int pos = pathInfo.indexOf(wantStr);
    String path = pathInfo.substring(pos + wantStr.length());
    if (!path.startsWith("/"))
    {
      path = "/" + path;
    }
    RequestDispatcher rd =
      getServletContext().getRequestDispatcher(path);

    // The dispatcher is used only when the path passes isSafeResourcePath; otherwise the client
    // gets 403 Forbidden.
    if (isSafeResourcePath(path))
    {
      rd.include(req,res);
    }
    else
    {
      res.sendError(HttpServletResponse.SC_FORBIDDEN);
    }
  }



  /**
   * Holds no state. Each page method sets the content type, builds a HeaderBean tree, and renders
   * the shared stylesheet and then the headers through a ServletRenderingContext. It ends with
   * finishResponse.
   */
  private static class TopicStatus
  {

    /* ***************************************************************
     * **************************************************************
     * HTTP 404 Not Found
     * **************************************************************
     **************************************************************** */
    public static void http404 (AppsContext pContext,
                                HttpServletRequest req,
                                HttpServletResponse res,
                                ServletConfig config)
    throws IOException
    {
      // set up message
      String msg = HelpUtil.getMessageText(pContext, "FND", "HELP_ERROR_MESSAGE");
      // The path info, minus its leading '/', fills the TARGET token of the HELP_BAD_TARGET text
      // shown under the error header.
      Properties props = new Properties();
      // get pathInfo and drop leading '/' before sending to message
      props.put("TARGET", req.getPathInfo().substring(1));
      String reasonMsg = HelpUtil.getMessageText(pContext, "FND", "HELP_BAD_TARGET", props);

      res.setContentType("text/html");

      HeaderBean header = new HeaderBean("404 NOT FOUND");
      HeaderBean messageHeader = new HeaderBean(HelpUtil.toUnicode(msg));
      header.addIndexedChild(messageHeader);
      messageHeader.addIndexedChild(new TextNode(HelpUtil.toUnicode(reasonMsg)));

      // set up CABO rendering objects
      ServletRenderingContext srContext =  new ServletRenderingContext (req, res, config);
      StyleSheetBean.sharedInstance().render(srContext);

      header.render(srContext);
      srContext.finishResponse();

    }

    /* ***************************************************************
     * **************************************************************
     * HTTP 300 Multiple Choices - No matches for build not 404
     * **************************************************************
     **************************************************************** */
    public static void http300 (AppsContext pContext,
                                ArrayList topics,
                                TopicURL topicURL,
                                HttpServletRequest req,
                                HttpServletResponse res,
                                ServletConfig config)
    throws IOException
    {
        // Delegates with a null requested language.
        http300(pContext, topics, topicURL, req, res, config, null);
    }

    public static void http300 (AppsContext pContext,
                                ArrayList topics,
                                TopicURL topicURL,
                                HttpServletRequest req,
                                HttpServletResponse res,
                                ServletConfig config,
                                String requestedLang)
    throws IOException
    {
      // we need to write out a list of links for all languages
      res.setContentType("text/html");
      // Status 300 Multiple Choices signals that the topic was found only through the all-language
      // lookup, with one link per language below.
      res.setStatus(HttpServletResponse.SC_MULTIPLE_CHOICES);
      String title = HelpUtil.getMessageText(pContext, "FND", "HELP_NO_DOC_CURR_LANG", requestedLang);
      HeaderBean header = new HeaderBean("300 Multiple Choices");
      HeaderBean messageHeader = new HeaderBean(HelpUtil.toUnicode(title));
      header.addIndexedChild(messageHeader);

      // write out a list of links
      HTMLWebBean listBean = new HTMLWebBean("ul");
      messageHeader.addIndexedChild(listBean);

      TopicInfo topic;
      for (int i = 0; i < topics.size(); i++)
      {
        topic = (TopicInfo)topics.get(i);
        // Each link points at the same topic in another language: the path is that topic's
        // language followed by topicURL.getHlc(), and getURL builds the link with its other two
        // arguments null.
        String filePath = topic.getLanguage() + topicURL.getHlc();
        String topicURLText = topicURL.getURL(filePath, null, null);
        HTMLWebBean listItemLinkBean = new HTMLWebBean("li");
        TextNode langLabel = new TextNode (HelpUtil.toUnicode(topic.getLangDesc() + " - "));
        LinkBean linkBean = new LinkBean(HelpUtil.toUnicode(topic.getTitle()), topicURLText);
        listItemLinkBean.addIndexedChild(langLabel);
        listItemLinkBean.addIndexedChild(linkBean);
        listBean.addIndexedChild(listItemLinkBean);

      }

      // set up CABO rendering objects
      ServletRenderingContext srContext =  new ServletRenderingContext (req, res, config);
      StyleSheetBean.sharedInstance().render(srContext);

      header.render(srContext);
      srContext.finishResponse();

    }

    /* ***************************************************************
     * **************************************************************
     * Related Topic list
     * **************************************************************
     **************************************************************** */
    public static void relTopics (AppsContext pContext,
                                  ArrayList relTopics,
                                  HttpServletRequest req,
                                  HttpServletResponse res,
                                  ServletConfig config)
    throws IOException
    {
    // Delegates with a null requested language.
    relTopics(pContext, relTopics, req, res, config, null);
    }

    public static void relTopics (AppsContext pContext,
                                  ArrayList relTopics,
                                  HttpServletRequest req,
                                  HttpServletResponse res,
                                  ServletConfig config,
                                  String requestedLang)
    throws IOException
    {

      res.setContentType("text/html");

      // set up page headers
      String title = HelpUtil.getMessageText(pContext, "FND", "HELP_RELATED_TOPICS");
      HeaderBean header = new HeaderBean(HelpUtil.toUnicode(title));

      // write the list of links
      HTMLWebBean listBean = new HTMLWebBean("ul");
      header.addIndexedChild(listBean);

      Iterator it = relTopics.iterator();
      TopicURL topicURL;
      // Holds the result of the most recent getTopicInfo call; only its first entry is used.
      ArrayList topics = new ArrayList();
      // Related topics fall into three groups: those resolved by id, listed at once under the main
      // header; those found only through the all-language lookup; and those found nowhere. The
      // last two groups become separate sections after the main list.
      Map<TopicURL, List<TopicInfo>> multiLangTopics = new HashMap<TopicURL, List<TopicInfo>>();
      List<TopicURL> unresolvedTargetURLs = new ArrayList<TopicURL>();
      String topicId;

      while(it.hasNext())
      {
        topicURL = (TopicURL)it.next();
        topicId = topicURL.getTopicID();


        // With no id, the topic is looked up in every language. An empty result marks it
        // unresolved, otherwise its language list is kept for the second section, and continue
        // skips the single-topic listing.
        if(topicId == null)
        {
          List<TopicInfo> topicList = topicURL.getTopicInfoInAllLanguages();
          if(topicList.size() == 0)
            unresolvedTargetURLs.add(topicURL);
          else
          {
            multiLangTopics.put(topicURL, topicList);
          }
          continue;
        }
        topics = topicURL.getTopicInfo(topicId);

        // only the first topic found is listed
        Iterator itTopics = topics.iterator();
        // A topic with several matches is listed once, linked to its own URL under the title of
        // the first match; an empty result lists nothing.
        if(itTopics.hasNext())
        {
            TopicInfo topicInfo = (TopicInfo)itTopics.next();
            HTMLWebBean listItemLinkBean = new HTMLWebBean("li");
            LinkBean linkBean = new LinkBean(HelpUtil.toUnicode(topicInfo.getTitle()), topicURL.getURL());
            listItemLinkBean.addIndexedChild(linkBean);
            listBean.addIndexedChild(listItemLinkBean);
        }
      }


      // Set up CABO rendering objects
      ServletRenderingContext srContext =  new ServletRenderingContext (req, res, config);
      // Render order sets the page layout: stylesheet, main header with the resolved links, the
      // other-language section, then the unresolved section.
      StyleSheetBean.sharedInstance().render(srContext);

      header.render(srContext);

      //write the hyperlinks for topic files known to exist
      //that are available in other languages, if applicable
      if(multiLangTopics.size() > 0)
      {
          String titleMultiLangTopics = HelpUtil.getMessageText(pContext, "FND", "HELP_NO_DOC_CURR_LANG", requestedLang);
          HeaderBean multiLangTopicsHeader = new HeaderBean(HelpUtil.toUnicode(titleMultiLangTopics));


          // write the list of links
          HTMLWebBean mutiLangListBean = new HTMLWebBean("ul");
          multiLangTopicsHeader.addIndexedChild(mutiLangListBean);
          // HashMap key order is unspecified, so the groups of language links can appear in any
          // order; within a group the lookup's list order is kept.
          Set<TopicURL> set = multiLangTopics.keySet();

          for(TopicURL requestedTopic : set)
          {
              List<TopicInfo> languageList =  multiLangTopics.get(requestedTopic);

              for(int listIndex = 0, size = languageList.size(); listIndex < size; listIndex++)
              {
                  TopicInfo topicInfo = (TopicInfo)languageList.get(listIndex);
                  HTMLWebBean listItemLinkBean = new HTMLWebBean("li");
                  TextNode langLabel = new TextNode (HelpUtil.toUnicode(topicInfo.getLangDesc() + " - "));

                  // As on the 300 page, the link path is the alternative's language plus the
                  // requested topic's getHlc() value.
                  String topicURLText = requestedTopic.getURL(topicInfo.getLanguage()
                                                            + requestedTopic.getHlc(),
                                                              null,
                                                              null
                                                             );
                  LinkBean linkBean = new LinkBean(HelpUtil.toUnicode(topicInfo.getTitle()),  topicURLText);
                  listItemLinkBean.addIndexedChild(langLabel);
                  listItemLinkBean.addIndexedChild(linkBean);
                  mutiLangListBean.addIndexedChild(listItemLinkBean);
              }
          }
          multiLangTopicsHeader.render(srContext);
      }

      //write the topic unable to be found
      if(unresolvedTargetURLs.size() > 0)
      {
          String msg = HelpUtil.getMessageText(pContext, "FND", "HELP_ERROR_MESSAGE", requestedLang);
          HeaderBean badTargetHeader = new HeaderBean(HelpUtil.toUnicode(msg));
          //write the list of unknown targets

          TopicURL requestedTopic = null;
          Properties props = new Properties();
          String reasonMsg = null;

          for(int i = 0, size = unresolvedTargetURLs.size(); i < size; i++)
          {
              requestedTopic = (TopicURL)unresolvedTargetURLs.get(i);
              // The same Properties object is reused, and TARGET is overwritten for each
              // unresolved URL with its trimmed language, app and file parts joined by '/'.
              // Example: "AA", "app" and "page.htm" give "AA/app/page.htm".
              props.put("TARGET", requestedTopic.getLangPath().trim() + "/" +
                                  requestedTopic.getAppPath().trim() +"/" +
                                  requestedTopic.getFilePath().trim()
                                  );
              reasonMsg = HelpUtil.getMessageText(pContext, "FND", "HELP_BAD_TARGET", requestedLang, props);
              badTargetHeader.addIndexedChild(new TextNode(HelpUtil.toUnicode(reasonMsg)));
          }
          //render the text indicating unknown targets
          badTargetHeader.render(srContext);
      }

      // clean up
      srContext.finishResponse();

    }


  }    // end inner class
}
