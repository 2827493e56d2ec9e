/*
 * Rewrites the resource references in HTML tags while a parser reads them, so the HTML can go out
 * as MIME content. Relative links become absolute web addresses. Images and stylesheets can be
 * fetched, registered with the content object and replaced by cid: references. The content parser
 * calls initialize first; it stores the URLMIMEContent and registers a filter for eight tag-type
 * codes. After that, tagFound runs for each matching tag and dispatches on its type code to
 * editURLRef, editImageRef, editStyleRef or handleLinkTag. Every edit builds new tag text with
 * GenericHTMLContentParser.alterTag and hands it to the HTMLTagReader that fired the event through
 * setTagCache; the choice between attaching and referencing comes from the content's flags and a
 * content-type probe made by getContentType.
 */
package oracle.apps.fnd.wf.mailer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.mail.internet.ParseException;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.GenericHTMLContentParser;
import oracle.apps.fnd.wf.common.GenericHTMLTagEventListener;
import oracle.apps.fnd.wf.common.GenericHTMLTagFilter;
import oracle.apps.fnd.wf.common.HTMLContentParser;
import oracle.apps.fnd.wf.common.HTMLResource;
import oracle.apps.fnd.wf.common.HTMLTag;
import oracle.apps.fnd.wf.common.HTMLTagEvent;
import oracle.apps.fnd.wf.common.HTMLTagReader;
import oracle.apps.fnd.wf.common.HTTPClient_2;
import oracle.apps.fnd.wf.common.MIMEUtils;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * A HTMLTagEventListener implementation that knows how to handle
 * specific HTMLTagEvents.
 */
public final class URLMIMETagListener extends GenericHTMLTagEventListener
{
  // RCS and debug logging.
  public static final String RCS_ID =
    "$Header: URLMIMETagListener.java 120.9.12020000.3 2017/10/11 13:19:59 devuser ship $";
  /**
   * Evaluated when the class is loaded, so the version string is recorded once per class load
   * under the "oracle.apps.fnd.mailer" name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                               "oracle.apps.fnd.mailer");
  /**
   * Prefix for every log message written here: the fully qualified class name followed by a dot,
   * to which each method appends its own signature.
   */
  private static final String CLASS_PREFIX = URLMIMETagListener.class.getName()
                                               + ".";

  /**
   * Set only by initialize and read by every handler. It supplies the images-attached and
   * stylesheet flags, the base address and HTML agent used to complete relative references, and
   * the resource list that new cid: resources are added to. tagFound must therefore not run before
   * initialize.
   */
  private URLMIMEContent mContentParser;
  /**
   * Probe timeout in seconds. getContentType multiplies it by 1000, so the default of 20 becomes a
   * 20000 ms limit for each content-type request.
   */
  private int mTimeout = 20;

  /**
   * 
   * Instantiates a new URLMIMETagListener
   * @param logger Log file handle to write messages.
   */
  public URLMIMETagListener(Log logger)
  {
    // The listener is not usable until initialize has supplied the content and registered the tag
    // filter.
    super(logger);
  }

  /**
   * Implements the listener's event handling capabilities. Only a handful of
   * tag events are handled in this class, all others are ignored. Initalize
   * must be called prior to this method.
   * @param pEvent Listener event that was fired, maybe consumed.
   * @throws MalformedURLException
   * @throws IOException
   */
  @Override
  public final void tagFound(HTMLTagEvent pEvent) throws MalformedURLException,
                                                   IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX + "tagFound(HTMLTagEvent) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN", Log.PROCEDURE);
    HTMLTag tag = pEvent.getTag();
    int tagType = tag.getTagType();
    String attribute = null;

    getLog().write(this, METHOD_PREFIX + "TAG {" + tag.toString() + "}",
                   Log.STATEMENT);

    // Dispatches on the numeric tag type. The default branch leaves any other tag untouched, and a
    // tag whose expected attribute is missing is not changed either.
    switch (tagType)
    {
      // Completes a relative href against the HTML agent. A tag whose href is empty, absolute,
      // javascript: or mailto: keeps its text.
      case 101:
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "href");
        if (attribute != null)
        {
          getLog().write(this, METHOD_PREFIX + "href attr {" + attribute + "}",
                         Log.STATEMENT);
          editURLRef(pEvent, attribute);
        }
        break;

      // Same as the href case but for a src attribute. The value is only made absolute and is
      // never attached, whatever the images-attached flag says.
      case 31:
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "src");
        if (attribute != null)
        {
          getLog().write(this, METHOD_PREFIX + "src attr {" + attribute + "}",
                         Log.STATEMENT);
          editURLRef(pEvent, attribute);
        }
        break;

      // With images attached, editImageRef probes the src URL and may replace it with a cid:
      // reference. Otherwise editURLRef only completes a relative address against the HTML agent.
      case 73:
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "src");
        if (attribute != null)
        {
          getLog().write(this, METHOD_PREFIX + "src attr {" + attribute + "}",
                         Log.STATEMENT);
          // Attach the image or keep it as a web reference
          if (mContentParser.isImagesAttached())
          {
            getLog().write(this,
                           new StringBuilder().append(METHOD_PREFIX)
                                              .append("Image is attachable,")
                                              .append(" Modifying tag with source content-Id {")
                                              .append(attribute)
                                              .append("}")
                                              .toString(), Log.STATEMENT);
            editImageRef(pEvent, attribute);
          }
          else
          {
            getLog().write(this,
                           new StringBuilder().append(METHOD_PREFIX)
                                              .append("Image is NOT attachable, ")
                                              .append(" editing URLRef. {")
                                              .append(attribute).append("}")
                                              .toString(), Log.STATEMENT);
            editURLRef(pEvent, attribute);
          }
        }
        break;

      // Handled exactly like the previous case, so a change to the attach-or-reference logic has
      // to be made in all three src cases (73, 39 and 42).
      case 39:
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "src");
        if (attribute != null)
        {
          getLog().write(this, METHOD_PREFIX + "src attr {" + attribute + "}",
                         Log.STATEMENT);
          // Attach the image or keep it as a web reference
          if (mContentParser.isImagesAttached())
          {
            getLog().write(this,
                           new StringBuilder().append(METHOD_PREFIX)
                                              .append("Image is attachable,")
                                              .append(" Modifying tag with source content-Id {")
                                              .append(attribute)
                                              .append("}")
                                              .toString(), Log.STATEMENT);
            editImageRef(pEvent, attribute);
          }
          else
          {
            getLog().write(this,
                           new StringBuilder().append(METHOD_PREFIX)
                                              .append("Image is NOT attachable, ")
                                              .append(" editing URLRef. {")
                                              .append(attribute).append("}")
                                              .toString(), Log.STATEMENT);
            editURLRef(pEvent, attribute);
          }
        }
        break;

      // Third copy of the src handling. The tag is rewritten through the reader's tag cache by
      // whichever edit method is chosen.
      case 42:
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "src");
        if (attribute != null)
        {
          getLog().write(this, METHOD_PREFIX + "src attr {" + attribute + "}",
                         Log.STATEMENT);
          // Attach the image or keep it as a web reference
          if (mContentParser.isImagesAttached())
          {
            getLog().write(this,
                           new StringBuilder().append(METHOD_PREFIX)
                                              .append("Image is attachable,")
                                              .append(" Modifying tag with source content-Id {")
                                              .append(attribute)
                                              .append("}")
                                              .toString(), Log.STATEMENT);
            editImageRef(pEvent, attribute);
          }
          else
          {
            getLog().write(this,
                           new StringBuilder().append(METHOD_PREFIX)
                                              .append("Image is NOT attachable, ")
                                              .append(" editing URLRef. {")
                                              .append(attribute).append("}")
                                              .toString(), Log.STATEMENT);
            editURLRef(pEvent, attribute);
          }
        }
        break;

      // Handles stylesheet tags
      case 61:
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append(" Link tag . ").toString(),
                       Log.STATEMENT);
        // handleLinkTag reads rel, type and href itself, so no attribute is extracted here. It may
        // also empty the tag cache and drop the tag entirely.
        handleLinkTag(pEvent);
        break;

      // Looks at the name attribute to pick up error markers. This case records an error and its
      // detail on the content and never rewrites the tag.
      case 62:
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "name");
        String fwkErrorText = null;
        String fwkErrorDetailText = null;
        if (attribute != null)
        {
          if (attribute.equals("fwk-error"))
          {
            getLog().write(this, "fwk-error detected", Log.STATEMENT);
            // The error text wraps the tag's content attribute. If that attribute is missing,
            // string concatenation prints the null reference, so the braces then hold the word
            // null.
            fwkErrorText = "Unhandled exception in the Oracle Applications Framework layer -> {"
                             + HTMLTagReader.getAttribute(tag.getTag(),
                                                          "content") + "}";

            getLog().write(this, METHOD_PREFIX + fwkErrorText, Log.ERROR);

            mContentParser.setError(fwkErrorText);

            // The default detail is set only when no detail exists yet. A fwk-error-detail tag
            // seen earlier keeps its text, while one seen later replaces this default at its own
            // setErrorDetail call.
            if (mContentParser.getErrorDetail() == null)
            {
              fwkErrorDetailText = "The details of the unhandled Oracle Applications Framework exception did not provide any further details Ensure that the FND:Diagnostics profile option is enabled.";

              //set the default text as the detail text to send to the user.
              mContentParser.setErrorDetail(fwkErrorDetailText);
            }
          }

          if (attribute.equals("fwk-error-detail"))
          {
            getLog().write(this, "fwk-error-detail detected", Log.STATEMENT);

            // Example: a 2000-character tag is stored whole, markup included, while a
            // 200-character tag contributes only the value of its content attribute.
            if (tag.getTag().length() > 1024)
            {
              // A large tag carries the stack trace; keep the whole tag
              // as the error detail.
              fwkErrorDetailText = tag.getTag();
            }
            else
            {
              fwkErrorDetailText = HTMLTagReader.getAttribute(tag.getTag(),
                                                             "content");
            }

            // Fall back to the default text when the tag has no content.
            if (fwkErrorDetailText == null)
            {
              fwkErrorDetailText = "The details of the unhandled Oracle Applications Framework exception did not provide any further details. Ensure that the FND:Diagnostics profile option is enabled.";
            }

            // Always overwrites any earlier detail, including the default set by a preceding
            // fwk-error tag.
            mContentParser.setErrorDetail(fwkErrorDetailText);
          }
        }
        break;

      // The style and background attributes are checked independently, so one tag can get both a
      // style edit and a background edit. Each edit starts from tag.getTag() and writes its result
      // through setTagCache.
      case 96:
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "style");
        if (attribute != null)
        {
          getLog().write(this, METHOD_PREFIX + "style attr {" + attribute + "}",
                         Log.STATEMENT);
          editStyleRef(pEvent, attribute);
        }
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "background");
        if (attribute != null)
        {
          getLog().write(this,
                         METHOD_PREFIX + "background attr {" + attribute + "}",
                         Log.STATEMENT);
          // Same attach-or-reference choice as the src cases, applied to the value of the
          // background attribute.
          if (mContentParser.isImagesAttached())
          {
            editImageRef(pEvent, attribute);
          }
          else
          {
            editURLRef(pEvent, attribute);
          }
        }
        break;

      default:
        // Ignore all other tags
        break;
    }
    getLog().write(this, METHOD_PREFIX + "END", Log.PROCEDURE);
  }

  /**
   * Called immediately after instantiation by the content parser to pass in a
   * reference to the content parser and initialize the list of resources.
   * @param pContent Content being parsed. Must be a subtype of
   *          URLMIMEContent.
   */
  @Override
  public final void initialize(HTMLContentParser pContent)
  {
    getLog().write(this,
                   new StringBuilder().append(CLASS_PREFIX)
                                      .append("initialize(HTMLContentParser) ")
                                      .append("BEGIN").toString(),
                   Log.PROCEDURE);
    getLog().write(this,
                   new StringBuilder().append(CLASS_PREFIX)
                                      .append("initialize(HTMLContentParser) ")
                                      .append("content parser {")
                                      .append(pContent.toString()).append("}")
                                      .toString(), Log.PROCEDURE);
    // The cast throws ClassCastException for any other HTMLContentParser, so only URLMIMEContent
    // instances may be passed in.
    mContentParser = (URLMIMEContent)pContent;

    GenericHTMLTagFilter tagFilter = null;
    // These eight codes are the ones the switch in tagFound handles. Keep this list and the switch
    // cases in step when adding or removing a tag type.
    int[] tagTypes = { 62, 73, 39, 42, 101, 61, 96, 31 };

    tagFilter = new GenericHTMLTagFilter(tagTypes);
    // Type: TagsOnly (Default), accept only these HTML tags.
    addHTMLTagFilter(tagFilter);
    getLog().write(this,
                   new StringBuilder().append(CLASS_PREFIX)
                                      .append("initialize(HTMLContentParser) ")
                                      .append("END").toString(),
                   Log.PROCEDURE);
  }

  /**
   * Stitches up stylesheet references, rewrites urls with their base paths and
   * HTMLAgents if neccessary, strips the LINK tag if stylesheets are disabled.
   * @param pEvent Listener event that was fired, maybe consumed.
   * @throws MalformedURLException
   * @throws IOException
   */
  private final void handleLinkTag(HTMLTagEvent pEvent) throws MalformedURLException,
                                                         IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX + "handleLinkTag(HTMLTagEvent) ";
    getLog().write(this, CLASS_PREFIX + METHOD_PREFIX + "START",
                   Log.STATEMENT);
    HTMLTag tag = pEvent.getTag();
    String attribute = null;

    // When stylesheets are disabled, the tag cache is set to an empty buffer. The LINK tag then
    // vanishes from the output whatever its rel or href, and the method returns early.
    if (mContentParser.isStylesheetEnabled() == false)
    {
      getLog().write(this,
                     CLASS_PREFIX + METHOD_PREFIX + "Stylesheet is not enabled ",
                     Log.STATEMENT);
      // The event source is cast to HTMLTagReader. Setting its tag cache is how every method in
      // this class replaces the text of the current tag.
      HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
      getLog().write(this,
                     CLASS_PREFIX + METHOD_PREFIX + " stripped off the LINK tag ",
                     Log.STATEMENT);
      reader.setTagCache(new StringBuffer(""));
      getLog().write(this, CLASS_PREFIX + METHOD_PREFIX + "END",
                     Log.PROCEDURE);
      return;
    }

    // A LINK without rel is left unchanged. The rel test is an exact, case-insensitive match on
    // stylesheet, so a value such as "alternate stylesheet" takes the other branch and only has
    // its href made absolute.
    attribute = HTMLTagReader.getAttribute(tag.getTag(), "rel");
    getLog().write(this, METHOD_PREFIX + "rel attr {" + attribute + "}",
                   Log.STATEMENT);
    if (attribute != null)
    {
      if (!attribute.toLowerCase().equals("stylesheet"))
      {
        attribute = HTMLTagReader.getAttribute(tag.getTag(), "href");
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append(" href attr {")
                                          .append(attribute).append("}")
                                          .toString(), Log.STATEMENT);
        if (attribute != null)
        {
          getLog().write(this,
                         new StringBuilder().append(METHOD_PREFIX)
                                            .append(" href attr {")
                                            .append(attribute)
                                            .append("}, modifying URL Reference")
                                            .toString(), Log.STATEMENT);
          editURLRef(pEvent, attribute);
        }
      }
      else
      {
        String type = HTMLTagReader.getAttribute(tag.getTag(), "type");
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append("type attr {").append(type)
                                          .append("}").toString(), Log.STATEMENT);
        // A stylesheet LINK without a type attribute is left as is. Only a type whose subtype
        // MIMEUtils reports as css is fetched or rewritten.
        if (type != null)
        {
          try
          {
            // The type is lower-cased first, so "TEXT/CSS" counts as well. A type that cannot be
            // parsed raises ParseException, caught below, and the reference then stays unchanged.
            if (MIMEUtils.getSubType(type.toLowerCase())
                         .equals("css"))
            {
              getLog().write(this,
                             CLASS_PREFIX + METHOD_PREFIX
                               + "Subtype is /css ",Log.STATEMENT);
              attribute = HTMLTagReader.getAttribute(tag.getTag(),
                                                     "href");

              if (attribute != null)
              {
                getLog().write(this,
                               new StringBuilder().append(METHOD_PREFIX)
                                                  .append("href attr {")
                                                  .append(attribute)
                                                  .append("}").toString(),
                               Log.STATEMENT);
                // With stylesheets attached, editStylesheetRef probes the href and turns it into a
                // cid: reference. Otherwise the href is only completed against the HTML agent.
                if (mContentParser.isStylesheetAttached())
                {
                  getLog().write(this,
                                 new StringBuilder().append(CLASS_PREFIX)
                                                    .append(METHOD_PREFIX)
                                                    .append("Attached Stylesheet is true,")
                                                    .append(" modifying style sheet reference.")
                                                    .toString(), Log.STATEMENT);
                  editStylesheetRef(pEvent, attribute);
                }
                else
                {
                  getLog().write(this,
                                 new StringBuilder().append(CLASS_PREFIX)
                                                    .append(METHOD_PREFIX)
                                                    .append("Attached Stylesheet is false, ")
                                                    .append(" Modifying Stylesheet URL reference")
                                                    .toString(), Log.STATEMENT);
                  editURLRef(pEvent, attribute);
                }

              } //End of if on attribute.
            }
          }
          catch (ParseException e)
          {
            getLog().write(this,
                           new StringBuilder().append(METHOD_PREFIX)
                                              .append("Unalbe to determine content ")
                                              .append("type for stylesheet. leaving reference as is")
                                              .toString(), Log.UNEXPECTED);
          }
        } //End of if on Type check
      } //End of else on Rel check
    } //End of if on Rel check.
    getLog().write(this, CLASS_PREFIX + METHOD_PREFIX + " END ",
                   Log.PROCEDURE);
  }

  /**
   * Edits image references so that if the image is to be attached its reference
   * is modified to cid:filename, if the image is to be referenced the
   * reference is modified to refer to the image on the web.
   * @param pEvent Listener event that was fired, maybe consumed.
   * @throws MalformedURLException
   * @throws IOException
   */
  private final void editImageRef(HTMLTagEvent pEvent,
                                  String pAttribute) throws MalformedURLException,
                                                            IOException
  {

    String METHOD_PREFIX = CLASS_PREFIX
                             + "editImageRef(HTMLTagEvent, String) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN " + pAttribute, Log.PROCEDURE);
    HTMLTag tag = pEvent.getTag();
    HTMLResource resource = null;
    String resourceName = null;
    String baseURL = null;
    String htmlAgent = null;
    String baseId = null;
    String agentId = null;
    // A src already in the content's resource list is reused without another network probe. The
    // resource's own attachable flag then decides between its cid: name and its web address.
    if (mContentParser.containsResource(pAttribute)) // valid only for local
    // assets not for things
    // with baseurl
    {
      getLog().write(this,
                     METHOD_PREFIX + " Resource already exists in resourceList ",
                     Log.STATEMENT);
      resource = mContentParser.getResource(pAttribute);
      if (resource.isAttachable())
      {
        getLog().write(this, METHOD_PREFIX + "Resource is attachable",
                       Log.PROCEDURE);
        // Rewrites the attribute to cid: followed by the resource's IdName, the content-ID under
        // which the resource is held.
        String replacement = "cid:" + resource.getIdName();
        String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                         pAttribute,
                                                         replacement);
        StringBuffer buffer = new StringBuffer(alter);
        getLog().write(this,
                       METHOD_PREFIX + "Resource Content-ID name"
                         + resource.getIdName(), Log.PROCEDURE);
        HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
        reader.setTagCache(buffer);
        getLog().write(this, METHOD_PREFIX + "Modified tag " + buffer,
                       Log.PROCEDURE);
      }
      else
      {
        getLog().write(this,
                       METHOD_PREFIX
                         + "Not going to attach resource / Image as  INLINE attachable "
                         + resourceName, Log.STATEMENT);
        // A known but non-attachable resource is pointed back to the external form of its stored
        // resource URL.
        String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                         pAttribute,
                                                         resource.getResourceUrl()
                                                                 .toExternalForm());
        StringBuffer buffer = new StringBuffer(alter);
        HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
        reader.setTagCache(buffer);
        getLog().write(this, METHOD_PREFIX + "Modified tag " + buffer,
                       Log.PROCEDURE);
      }
      getLog().write(this, METHOD_PREFIX + "END " + pAttribute,
                     Log.PROCEDURE);
      return;

    }
    else if (!(pAttribute == null || pAttribute.equals("") || pAttribute.toLowerCase()
                                                                         .startsWith("javascript:")))
    {
      // Reached only for a non-empty src that is not javascript: and is not yet a known resource;
      // a null or empty src skips all of this. Two addresses are built. baseId joins the src to
      // the base address and is used to probe and to create the resource. agentId joins it to the
      // HTML agent and is used whenever the image stays a web reference.
      baseURL = mContentParser.retrieveBaseAddress(pAttribute);
      htmlAgent = mContentParser.retrieveHTMLAgent(pAttribute);

      //Creating a basse Complete Baseurl for the relative images
      if (baseURL == null || baseURL.equals(""))
      {
        // With no base address the raw src is used, so the src must then already be an absolute
        // URL for new URL(baseId) below to succeed.
        baseId = pAttribute;
      }
      else if (pAttribute.startsWith("/") && baseURL.endsWith("/"))
      {
        baseId = baseURL + pAttribute.substring(1);
      }
      else if (pAttribute.startsWith("/") || baseURL.endsWith("/"))
      {
        // Exactly one side has the slash, so plain concatenation yields a single one.
        baseId = baseURL + pAttribute;
      }
      else
      {
        baseId = baseURL + "/" + pAttribute;
      }

      //Creating a  Complete path for the relative images
      if (htmlAgent == null || htmlAgent.equals(""))
      {
        // The agent address follows the same slash rules as baseId. With no agent the raw src is
        // kept, so it must be absolute wherever the reference branches below call new
        // URL(agentId).
        agentId = pAttribute;
      }
      else if (pAttribute.startsWith("/") && htmlAgent.endsWith("/"))
      {
        agentId = htmlAgent + pAttribute.substring(1);
      }
      else if (pAttribute.startsWith("/") || htmlAgent.endsWith("/"))
      {
        agentId = htmlAgent + pAttribute;
      }
      else
      {
        agentId = htmlAgent + "/" + pAttribute;
      }
      // A base and src that do not form a valid URL throw MalformedURLException here. It
      // propagates out of tagFound.
      URL url = new URL(baseId);
      // Ask the server for the resource's content type.
      String contentType = getContentType(url, mTimeout);
      getLog().write(this,
                     METHOD_PREFIX + "Resource Content type {" + contentType
                       + "}", Log.STATEMENT);
      // A failed probe, whether an exception or a missing header, yields null. The image is then
      // left on the web at agentId and no resource is created.
      if (contentType == null)
      {
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append("Image URL does not return a content-type. ")
                                          .append("Leaving as a reference")
                                          .toString(),
                       Log.UNEXPECTED);
        String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                         pAttribute,
                                                         new URL(agentId)
                                                          .toExternalForm());
        StringBuffer buffer = new StringBuffer(alter);
        HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
        reader.setTagCache(buffer);
        getLog().write(this, METHOD_PREFIX + "Modified Tag {" + buffer + "}",
                       Log.STATEMENT);

      }

      else if (contentType.toLowerCase().startsWith("image"))
      {
        // Any content type beginning with image, such as image/png, is attached.
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append("contentType is image/* ")
                                          .toString(), Log.STATEMENT);
        // The new resource is keyed by the probed URL and baseId and carries the probed type. Its
        // src becomes cid: plus the ID that addResource returns.
        resource = new HTMLResource(url, baseId);
        //set the contentType for the current resource;
        resource.setContentType(contentType);
        //since adding the Resource the all other operations related to images are managed by the  URLMIMEContent class instance
        String resourceID = mContentParser.addResource(resource);
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append(" Created a HTMLResource (")
                                          .append(url).append(",")
                                          .append(baseId).append(" , true )+  with Attachable flag as true, cid: ")
                                          .append(resourceID).toString(),
                       Log.STATEMENT);

        String replacement = "cid:" + resourceID;
        String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                         pAttribute,
                                                         replacement);
        StringBuffer buffer = new StringBuffer(alter);
        HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
        reader.setTagCache(buffer);
        getLog().write(this, METHOD_PREFIX + "Modified Tag {" + buffer + "}",
                       Log.STATEMENT);
      }
      else
      {
        // A reachable address whose type is not an image stays a web reference at agentId and is
        // not added to the resource list.
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append("contentType is NOT image/*, ")
                                          .append(" leaving as a reference with [")
                                          .append(agentId).append("]")
                                          .toString(), Log.PROCEDURE);
        String replacement = new URL(agentId).toExternalForm();
        String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                         pAttribute,
                                                         replacement);
        StringBuffer buffer = new StringBuffer(alter);
        HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
        reader.setTagCache(buffer);
        getLog().write(this, METHOD_PREFIX + "Modified Tag {" + buffer + "}",
                       Log.STATEMENT);
      }
    }
    getLog().write(this, METHOD_PREFIX + "END " + pAttribute, Log.STATEMENT);

  }

  /**
   * Rewrite url with their htmlAgent if neccessary, leaves absolute,
   * javascript and mailto references alone.
   * @param pEvent Listener event that was fired, maybe consumed.
   * @throws MalformedURLException
   * @throws IOException
   */
  private final void editURLRef(HTMLTagEvent pEvent,
                                String pAttribute) throws MalformedURLException,
                                                          IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX
                             + "editURLRef(HTMLTagEvent, String) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN", Log.PROCEDURE);
    HTMLTag tag = pEvent.getTag();
    String attribute = null;
    String htmlAgent = null;
    if (pAttribute == null)
    {
      return;
    }
    // The lower-cased copy is used only for the prefix tests. The original text is what gets
    // joined to the agent and what alterTag replaces in the tag.
    attribute = pAttribute.toLowerCase();
    // Empty values and values starting with http, javascript: or mailto: are left unchanged. The
    // "http" prefix test already matches "https:" values.
    if (!(attribute.equals("") || attribute.startsWith("http")
          || attribute.startsWith("https:")
          || attribute.startsWith("javascript:") || attribute.startsWith("mailto:")))
    {
      htmlAgent = mContentParser.retrieveHTMLAgent(pAttribute);
      String completeURL = null;
      if (pAttribute.startsWith("/") && htmlAgent.endsWith("/"))
      {
        completeURL = htmlAgent + pAttribute.substring(1);

      }
      else if (htmlAgent != null &&
               !(htmlAgent.equals("")) &&
               (!(pAttribute.startsWith("/") || htmlAgent.endsWith("/"))))
      {
        completeURL = htmlAgent + "/" + pAttribute;
      }
      else
      {
        // Reached when exactly one side has the slash or when the agent is empty. With an empty
        // agent the result is the attribute itself, which new URL then requires to be absolute.
        completeURL = htmlAgent + pAttribute;
      }
      // The joined text must carry a scheme, or new URL throws MalformedURLException to the
      // caller.
      URL url = new URL(completeURL);
      String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                       pAttribute,
                                                       url.toExternalForm());
      StringBuffer buffer = new StringBuffer(alter);
      HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
      reader.setTagCache(buffer);
      getLog().write(this, METHOD_PREFIX + " Modified Tag {" + buffer + "}",
                     Log.PROCEDURE);

    }
    getLog().write(this, METHOD_PREFIX + "END " + pAttribute,
                   Log.PROCEDURE);
  }

  /**
   * Handles stylesheet and URL references, modifiying them if the stylesheet is
   * to be attached (creating a resource entry) or to be referenced only
   * (changing their refernce to a http location)
   * @param pEvent Listener event that was fired, maybe consumed.
   * @throws MalformedURLException
   * @throws IOException
   */
  private final void editStylesheetRef(HTMLTagEvent pEvent,
                                       String pAttribute) throws MalformedURLException,
                                                                 IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX
                             + "editStylesheetRef(HTMLTagEvent, String) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN", Log.PROCEDURE);
    HTMLTag tag = pEvent.getTag();
    String attribute = null;
    String completeURL = null;
    String baseURL = null;
    String contentType = null;
    HTMLResource resource = null;
    String contentID = null;

    if (pAttribute == null)
    {
      return;
    }
    attribute = pAttribute.toLowerCase();
    // Unlike editURLRef, this test does not exclude absolute http or https hrefs. They also go
    // through the base-address join and the content-type probe.
    if (!(attribute.equals("") || attribute.startsWith("javascript:") ||
           attribute.startsWith("mailto:")))
    {
      baseURL = mContentParser.retrieveBaseAddress(pAttribute);

      // The join follows the same slash rules as the other edit methods. An empty base address
      // leaves the href as is, so the href must then be absolute.
      if (pAttribute.startsWith("/") && baseURL.endsWith("/"))
      {
        completeURL = baseURL + pAttribute.substring(1);

      }
      else if (baseURL == null || baseURL.equals("") ||
               (pAttribute.startsWith("/") || baseURL.endsWith("/")))
      {
        completeURL = baseURL + pAttribute;
      }
      else
      {
        completeURL = baseURL + "/" + pAttribute;
      }
      URL url = new URL(completeURL);
      contentType = getContentType(url, mTimeout);
      // With no content type the stylesheet is not attached. editURLRef instead makes the href
      // absolute against the HTML agent, and this method returns.
      if (contentType == null)
      {
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append("URL does not return a content-type. ")
                                          .append("Leaving reference")
                                          .toString(),
                       Log.UNEXPECTED);
        editURLRef(pEvent, pAttribute);
        getLog().write(this, METHOD_PREFIX + " END ", Log.PROCEDURE);
        return;
      }

      getLog().write(this,
                     METHOD_PREFIX + "href has a target type of {" +
                                                       contentType   + "}",
                     Log.STATEMENT);
      getLog().write(this, METHOD_PREFIX + "Saving stylesheet information",
                     Log.STATEMENT);
      getLog().write(this,
                     METHOD_PREFIX + " Creating HTMLResource ( +" + url + ", "
                       + pAttribute + ", true)", Log.PROCEDURE);
      // No check is made on the content type here. The resource is created for the joined address,
      // and the href is swapped for cid: plus the ID that addResource returns.
      resource = new HTMLResource(url, completeURL);
      resource.setContentType(contentType);
      contentID = mContentParser.addResource(resource);
      getLog().write(this,
                     METHOD_PREFIX + " Created Resource with Content-ID {"
                       + contentID + "}", Log.STATEMENT);

      String replacement = "cid:" + contentID;
      String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                       pAttribute,
                                                       replacement);
      StringBuffer buffer = new StringBuffer(alter);
      HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
      getLog().write(this,
                     METHOD_PREFIX + " Modified tag "  + ":[" +
                                                     buffer + "]", Log.STATEMENT);
      reader.setTagCache(buffer);

    }
    getLog().write(this, METHOD_PREFIX + " END ", Log.STATEMENT);
  }

  /**
   * Edits a background-image url in a style attribute so that it refers to
   * the image's web location; the image is not attached.
   * @param pEvent Listener event that was fired, maybe consumed.
   * @throws MalformedURLException
   * @throws IOException
   */
  private final void editStyleRef(HTMLTagEvent pEvent,
                                  String pStyle) throws MalformedURLException,
                                                        IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX
                             + "editStyleRef(HTMLTagEvent, String) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN", Log.PROCEDURE);

    HTMLTag tag = pEvent.getTag();
    String value = pStyle;
    String imgAddress = null;
    String completeURL = null;
    String contentType = null;
    String htmlAgent = null;

    // Only a style value that begins, ignoring case, with exactly "background-image:url(" is
    // handled. A space after the colon, or another declaration before it, leaves the tag
    // unchanged.
    if (!((value == null) || value.equals("") ||
          !value.toLowerCase()
                .startsWith("background-image:url(")))
    {
      getLog().write(this,
                     METHOD_PREFIX
                       + " style attr starts with: background-image",
                     Log.PROCEDURE);
      try
      {
        String backgroundImage = "background-image:url";
        // The pattern needs the closing ");". "background-image:url(a.gif)" without a semicolon
        // does not match, and the method returns without editing.
        String reString = backgroundImage + "\\(.*?\\);";
        RE re = new RE(reString, RE.MATCH_CASEINDEPENDENT);
        if (re.match(value))
        {
          // Example: for "background-image:url(img/a.gif);" the match spans 0 to 32. Skipping the
          // 21 characters of "background-image:url(" gives 21, and dropping ");" gives 30, so
          // substring(21, 30) is "img/a.gif". Any quotes inside the parentheses stay part of the
          // address.
          int fromIndex = re.getParenStart(0);
          fromIndex += (backgroundImage.length() + 1);

          int toIndex = re.getParenEnd(0) - 2;
          value = value.substring(fromIndex, toIndex); // extract the img
          // address.
        }
        else
        {
          getLog().write(this, METHOD_PREFIX + "END", Log.PROCEDURE);
          return;
        }
      }
      catch (RESyntaxException rese)
      {
        // The pattern is fixed text, and a syntax error is treated like no match: the style is
        // left as is.
        getLog().write(this, METHOD_PREFIX + "END", Log.PROCEDURE);
        return;
      }
      imgAddress = value;

      // completeURL, joined from the base address, is used only for the content-type probe.
      // htmlAgent, joined from the HTML agent, is the text written into the tag. Both joins follow
      // the usual slash rules.
      String baseURL =
        mContentParser.retrieveBaseAddress(imgAddress);
      String sourceurl =
        mContentParser.retrieveHTMLAgent(imgAddress);
      if (!(baseURL == null || baseURL.equals("")))
      {

        if (imgAddress.startsWith("/") && baseURL.endsWith("/"))
        {
          completeURL = baseURL + imgAddress.substring(1);
        }
        else if (imgAddress.startsWith("/") || baseURL.endsWith("/"))
        {
          completeURL = baseURL + imgAddress;
        }
        else
        {
          completeURL = baseURL + "/" + imgAddress;
        }
      }

      if (!(sourceurl == null || sourceurl.equals("")))
      {
        if (imgAddress.startsWith("/") && sourceurl.endsWith("/"))
        {
          htmlAgent = sourceurl + imgAddress.substring(1);
        }
        else if (imgAddress.startsWith("/") || sourceurl.endsWith("/"))
        {
          htmlAgent = sourceurl + imgAddress;
        }
        else
        {
          htmlAgent = sourceurl + "/" + imgAddress;
        }

      }
      URL imgURL = new URL(completeURL);
      contentType = getContentType(imgURL, mTimeout);
      // Both outcomes write the same agent address into the tag. A missing content type only
      // changes the log level and returns early.
      if (contentType == null)
      {
        getLog().write(this,
                       new StringBuilder().append(METHOD_PREFIX)
                                          .append("Image URL does not return a content-type. ")
                                          .append("Leaving as a reference with [")
                                          .append(htmlAgent).append("]")
                                          .toString(), Log.UNEXPECTED);

        // alterTag receives the full tag text and the bare extracted address, so the address text
        // is what gets replaced, not the whole style value.
        String replacement = new URL(htmlAgent).toExternalForm();
        String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                         imgAddress,
                                                         replacement);
        StringBuffer buffer = new StringBuffer(alter);
        HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
        reader.setTagCache(buffer);
        getLog().write(this,
                       METHOD_PREFIX + " Modified tag {" + buffer + "}",
                       Log.STATEMENT);
        getLog().write(this, METHOD_PREFIX + "  END ", Log.STATEMENT);
        return;
      }

      // Style images are left as a reference whether attachable or not.
      if (contentType.toLowerCase().startsWith("image")
          && mContentParser.isImagesAttached())
      {
      }

      getLog().write(this,
                     METHOD_PREFIX +
                       " Content-Type is image or not, but " +
                       "Leaving as a reference with [" + htmlAgent +
                       "]", Log.STATEMENT);
      String replacement = new URL(htmlAgent).toExternalForm();
      String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                       imgAddress,
                                                       replacement);
      StringBuffer buffer = new StringBuffer(alter);
      HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
      reader.setTagCache(buffer);
      getLog().write(this,
                     METHOD_PREFIX + " Modified tag {" + buffer + "}",
                     Log.STATEMENT);
    }

    getLog().write(this, METHOD_PREFIX + " END ", Log.STATEMENT);
  }

  // -- JavaScript
  // File Filter to filter out the javascript elements from
  // the tags Script/Comment Script/End Tag Script/Start Tag.
  private final void editScriptTag(HTMLTagEvent pEvent) throws MalformedURLException,
                                                              IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX
                             + "editScriptTag(HTMLTagEvent) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN", Log.PROCEDURE);
    HTMLTag tag = pEvent.getTag();
    // The name SCRIPT in the tag text is replaced by COMMENT, and the result is written back
    // through the reader's tag cache.
    String replacement = "COMMENT";
    String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                     "SCRIPT",
                                                     replacement);
    StringBuffer buffer = new StringBuffer(alter);

    HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
    reader.setTagCache(buffer);
    getLog().write(this, METHOD_PREFIX + "MODIFIED TAG {" + buffer + "}",
                   Log.STATEMENT);
    getLog().write(this, METHOD_PREFIX + " END ", Log.STATEMENT);
  }

  private final void editScriptStartTag(HTMLTagEvent pEvent) throws MalformedURLException,
                                                                    IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX
                             + "editScriptStartTag(HTMLTagEvent) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN", Log.PROCEDURE);
    HTMLTag tag = pEvent.getTag();
    // Together with editScriptEndTag, this wraps a script body in an HTML comment: "<SCRIPT>"
    // becomes "<!-- " here and "</SCRIPT>" becomes " -->" there. Only the exact upper-case strings
    // are passed to alterTag.
    String replacement = "<!-- ";
    String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                     "<SCRIPT>",
                                                     replacement);
    StringBuffer buffer = new StringBuffer(alter);
    HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
    reader.setTagCache(buffer);
    getLog().write(this, METHOD_PREFIX + "MODIFIED TAG {" + buffer + "}",
                   Log.STATEMENT);
    getLog().write(this, METHOD_PREFIX + " END ", Log.STATEMENT);
  }

  private final void editScriptEndTag(HTMLTagEvent pEvent) throws MalformedURLException,
                                                                  IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX
                             + "editScriptEndTag(HTMLTagEvent) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN", Log.PROCEDURE);
    HTMLTag tag = pEvent.getTag();
    String replacement = " -->";
    String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                     "</SCRIPT>",
                                                     replacement);
    StringBuffer buffer = new StringBuffer(alter);
    HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
    reader.setTagCache(buffer);
    getLog().write(this, METHOD_PREFIX + "MODIFIED TAG {" + buffer + "}",
                   Log.STATEMENT);
    getLog().write(this, METHOD_PREFIX + " END ", Log.STATEMENT);
  }

  // Turns NOSCRIPT tags into COMMENT tags.
  private final void editNoScriptTag(HTMLTagEvent pEvent) throws MalformedURLException,
                                                                 IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX
                             + "editNoScriptTag(HTMLTagEvent) ";
    getLog().write(this, METHOD_PREFIX + "BEGIN", Log.PROCEDURE);
    HTMLTag tag = pEvent.getTag();
    String replacement = "COMMENT";
    String alter = GenericHTMLContentParser.alterTag(tag.getTag(),
                                                     "NOSCRIPT",
                                                     replacement);
    StringBuffer buffer = new StringBuffer(alter);
    // The NOSCRIPT edit is applied the same way as the script edits, by replacing the reader's tag
    // cache.
    HTMLTagReader reader = (HTMLTagReader)pEvent.getSource();
    reader.setTagCache(buffer);
    getLog().write(this, METHOD_PREFIX + "MODIFIED TAG {" + buffer + "}",
                   Log.PROCEDURE);
    getLog().write(this, METHOD_PREFIX + " END ", Log.PROCEDURE);
  }

  /**
   * Opens a HEAD connection to the given URL that follows redirects and
   * closes after the response. The timeout is not applied.
   * @param pURL url to connect to.
   * @param pTimeoutSeconds time out seconds.
   * @return the unconnected connection.
   * @throws IOException
   */
  private HttpURLConnection openConnection(URL pURL,
                                           int pTimeoutSeconds) throws java.io.IOException
  {
    HttpURLConnection conn = (HttpURLConnection)pURL.openConnection();
    // HttpURLConnection.setFollowRedirects is static, so this call changes redirect handling for
    // every HttpURLConnection created afterwards in the JVM, not only this one.
    HttpURLConnection.setFollowRedirects(true);
    // Asks the server to close the connection after the response. With the HEAD method only
    // headers come back.
    conn.setRequestProperty("Connection", "close");
    conn.setRequestMethod("HEAD");
    return conn;
  }

  /**
   * Requests the URL and reads its Content-Type header.
   * @param pURL url to get MIME Type for.
   * @param pTimeoutSeconds time out seconds for the connection.
   * @return the content type, or null if it could not be retrieved.
   * @throws IOException
   */
  private String getContentType(URL pURL,
                                int pTimeoutSeconds) throws IOException
  {
    String METHOD_PREFIX = CLASS_PREFIX + "getContentType(): ";
    String contentType = null;
    HTTPClient_2 conn = null;

    try
    {
      // A new client is created for each call, so every probe opens and stops its own connection.
      conn = new HTTPClient_2();
      getLog().write(this,
                     METHOD_PREFIX + "Getting the content type for URL:" +
                                                       pURL, Log.STATEMENT);
      conn.newHTTPConnection(pURL, pTimeoutSeconds * 1000, "Mozilla/4.76");
      // Only the path and query of the URL, as returned by getFile, are requested. Host and port
      // were already given to newHTTPConnection together with the timeout in milliseconds.
      conn.HTTPConnectionGet(pURL.getFile());
      // The header is read before the status check, so an error response that carries a
      // Content-Type still yields that type. A status above 399 is only logged.
      contentType = conn.getHeader("Content-Type");

      if (conn.getResponseStatusCode() > 399)
      {
        getLog().write(this,
                       METHOD_PREFIX + "Making a connection to {" +
                                         pURL.toString() + "} returned {" +
                                         conn.getResponseStatusCode()
                                             + " - " +
                                         conn.getResponseReasonLine() + "}",
                       Log.UNEXPECTED);
      }
      //disconnect from the resource URL.
      conn.stop();
    }
    catch (Exception e)
    {
      // Any exception, including a timeout or an unreachable host, is caught and turns into a null
      // result. The client is then stopped, and a failure in stop is only logged.
      getLog().write(this,
                     METHOD_PREFIX +
                       "Exception occurred while getting the content type ->" +
                       e.toString(), Log.ERROR);
      contentType = null;
      try
      {
        if (conn != null)
        {
          //disconnect the underlying connection.
          conn.stop();
        }
      }
      catch (Exception ex)
      {
        getLog().write(this,
                       METHOD_PREFIX +
                         "Exception occurred while calling HTTPClient.stop() method ->" +
                         ex.toString(), Log.ERROR);
      }
    }
    return contentType; // returns NULL if type is not retrived
  }
} // Class ends.
