/*
 * Reads a support file, which is a zip holding the cart's files and an XML description, and turns
 * it into a PageDataProvider; it also builds link markup for file references in page data.
 * prepareParseZipFile first unpacks every entry into one directory under tmpDir and records where
 * each entry name went. It then parses the description and resolves each page's file and template
 * attributes through that record. Link text and link targets both pass through escape before they
 * go into markup.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML helpers of the support cart: links to files in page data, and reading a support file
 * (a zip holding the cart's files and an XML description of its pages).
 *
 * The description is the zip entry SUPPORT_META_FILE:
 * <pre>
 * &lt;oamsupport tar_number="..."&gt;
 *   &lt;details&gt;...&lt;/details&gt;
 *   &lt;page name="..." apps="..." desc="..." type="..." category="..." encoding="..."
 *         output_type="..." file="entry" template="entry"/&gt;
 * &lt;/oamsupport&gt;
 * </pre>
 */
public class XMLUtil
{
    public static final String SUPPORT_META_FILE = "oamsupport.xml";

    /**
     * Marks a page data key as a file link; getFileLinkNodeName puts it in front of the given
     * name.
     */
    private static final String FILE_LINK_PREFIX = "_oam_file_link_";

    public XMLUtil()
    {
    }

    /**
     * The page data key under which a link to a file is kept, e.g. "_oam_file_link_log_data".
     */
    public static String getFileLinkNodeName(String name)
    {
        return FILE_LINK_PREFIX + name;
    }

    /**
     * The markup of a link to the file, with the name as its text.
     */
    public static String getFileLinkNodeCode(String fileName, String name)
    {
        // Both parts are escaped, so a name such as a<b becomes a&lt;b, and a null part gives an
        // empty href or empty link text.
        return "<a href=\"" + escape(fileName) + "\">" + escape(name) + "</a>";
    }

    /**
     * Unpacks the support file into a directory below tmpDir and builds the cart its description
     * lists, with the page files pointing at the unpacked copies. Returns null when the file
     * cannot be read or holds no description.
     */
    public static PageDataProvider prepareParseZipFile(File tmpDir, String fileName)
    {
        ZipFile zip = null;
        try
        {
            // Opening throws for a missing or non-zip file, which the catch below turns into null.
            // The finally closes the zip on every path, including the early return for a missing
            // description.
            File zipFile = new File(fileName);
            zip = new ZipFile(zipFile);
            ZipEntry metaEntry = zip.getEntry(SUPPORT_META_FILE);
            if (metaEntry == null)
            {
                Logger.println("No " + SUPPORT_META_FILE + " in " + fileName, 1);
                return null;
            }

            // one directory per support file and version of it
            File dir = new File(tmpDir, "zip_" + zipFile.getName().replaceAll("[^A-Za-z0-9_.-]", "_")
                                        + "_" + zipFile.lastModified());
            // A file named "report 1.zip" gets the directory zip_report_1.zip_ followed by its
            // modification time in milliseconds. A changed file therefore unpacks into a new
            // directory, while the same file reuses its old one. If mkdirs fails, the first copy
            // throws and the call returns null.
            dir.mkdirs();
            // Maps each entry's full name in the zip to the absolute path of its unpacked copy;
            // page attributes are looked up by that full name.
            Hashtable extracted = new Hashtable();
            for (Enumeration e = zip.entries(); e.hasMoreElements();)
            {
                ZipEntry entry = (ZipEntry) e.nextElement();
                if (entry.isDirectory())
                    continue;
                // entries are flattened into the directory, so no name leads out of it
                File target = new File(dir, new File(entry.getName()).getName());
                // A file left there by an earlier call on the same version is reused, not
                // rewritten. Entries whose names end the same way, such as a/log.txt and
                // b/log.txt, share one target: only the first is written, and both names map to
                // it.
                if (!target.exists())
                    copy(zip.getInputStream(entry), target);
                extracted.put(entry.getName(), target.getAbsolutePath());
            }

            // The description is read from the zip itself, not from the unpacked copy; parse
            // closes this stream.
            Document doc = parse(zip.getInputStream(metaEntry));
            Element root = doc.getDocumentElement();

            PageDataProvider pdp = new PageDataProvider();
            // attr gives null for an absent attribute, so a missing tar_number is stored as "".
            String tar = attr(root, "tar_number");
            // the support file list shows and filters on this number
            pdp.setTARNumber((tar != null) ? tar : "");

            // Only direct children of the root count: text, comments and unknown elements are
            // skipped, and setDetails is called for each details element in document order.
            NodeList children = root.getChildNodes();
            for (int i = 0; i < children.getLength(); i++)
            {
                Node n = children.item(i);
                if (n.getNodeType() != Node.ELEMENT_NODE)
                    continue;
                Element el = (Element) n;
                if ("details".equals(el.getTagName()))
                {
                    pdp.setDetails(el.getTextContent());
                }
                else if ("page".equals(el.getTagName()))
                {
                    String pageName = attr(el, "name");
                    PageDataProviderAdapter holder =
                        new PageDataProviderAdapter(pageName, attr(el, "apps"));
                    holder.setPageDesc(attr(el, "desc"));
                    holder.setPageType(attr(el, "type"));
                    holder.setPageCategory(attr(el, "category"));
                    holder.setEncoding(attr(el, "encoding"));
                    holder.setOutputFileType(attr(el, "output_type"));
                    // A file or template naming an entry that is not in the zip looks up to null,
                    // so the page gets a null path.
                    String file = attr(el, "file");
                    if (file != null)
                        holder.setOutputFilePath((String) extracted.get(file));
                    String template = attr(el, "template");
                    if (template != null)
                        holder.setSupportPageTemplateName((String) extracted.get(template));
                    pdp.addPageDataProvider(pageName, holder);
                }
            }
            return pdp;
        }
        catch (Exception e)
        {
            // Any failure (unreadable zip, failed copy, or a malformed or DOCTYPE-bearing
            // description) is logged and gives null. Files already unpacked stay in the directory.
            Logger.println(e, 1);
            return null;
        }
        finally
        {
            if (zip != null)
            {
                try
                {
                    zip.close();
                }
                catch (IOException ioe)
                {
                }
            }
        }
    }

    private static Document parse(InputStream in) throws Exception
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // A description carrying a DOCTYPE declaration makes parsing throw, and entity
            // references are not expanded, so the XML cannot pull in outside content.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            return db.parse(in);
        }
        finally
        {
            // Closing here releases the entry stream whether parsing succeeded or threw.
            in.close();
        }
    }

    private static String attr(Element el, String name)
    {
        // getAttribute returns an empty string for an absent attribute; checking hasAttribute
        // first lets callers tell absent (null) from present but empty.
        return el.hasAttribute(name) ? el.getAttribute(name) : null;
    }

    private static void copy(InputStream in, File target) throws IOException
    {
        OutputStream out = new FileOutputStream(target);
        try
        {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
        }
        finally
        {
            // copy owns both streams and closes the entry stream it was given as well as the file
            // it wrote.
            out.close();
            in.close();
        }
    }

    private static String escape(String s)
    {
        // Null becomes empty text, so the markup never contains the word null.
        if (s == null)
            return "";
        // Each of the five markup characters becomes its entity, so the result fits both element
        // text and quoted attributes; for example "x&y" gives &quot;x&amp;y&quot;.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
            case '<':  sb.append("&lt;"); break;
            case '>':  sb.append("&gt;"); break;
            case '&':  sb.append("&amp;"); break;
            case '"':  sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default:   sb.append(c);
            }
        }
        return sb.toString();
    }
}
