/*
 * Converts an RTF template file into an XSL stylesheet that produces XSL-FO. process reads the
 * file as bytes, and paragraphs strips RTF control words and skipped groups, leaving one
 * plain-text string per paragraph. convert then turns each string into FO blocks, rewriting its
 * fields as xsl:value-of, xsl:for-each and xsl:if elements. Loop and condition tags are always
 * written outside any fo:block, so a for-each opened in one paragraph and closed in a later one
 * still nests correctly. Both the template and the output path must be set before process is
 * called.
 */
package oracle.apps.xdo.template;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.xdo.XDOException;

/**
 * Turns an RTF template into an XSL-FO stylesheet. The template's text is taken paragraph by
 * paragraph; its form fields are processing instructions in the text:
 * &lt;?NAME?&gt; (value of the element NAME), &lt;?for-each:PATH?&gt; ... &lt;?end for-each?&gt;
 * and &lt;?if:TEST?&gt; ... &lt;?end if?&gt;. Paths are taken from the root element of the data.
 */
public class RTFProcessor {

    /**
     * Reluctant match, so "<?A?> x <?B?>" yields two fields A and B rather than one field spanning
     * both.
     */
    private static final Pattern FIELD = Pattern.compile("<\\?(.*?)\\?>");

    /**
     * Path of the RTF file to read; it stays null unless given to the constructor, and process
     * refuses to run while it is null.
     */
    private String mTemplate;
    private String mOutput;

    public RTFProcessor() {
    }

    public RTFProcessor(String templatePath) {
        mTemplate = templatePath;
    }

    public void setOutput(String xslPath) {
        mOutput = xslPath;
    }

    /** Plain text of the RTF document, one entry per paragraph. */
    static List paragraphs(String rtf) {
        List paras = new ArrayList();
        StringBuffer cur = new StringBuffer();
        // Brace nesting level; skipDepth is the level of the group whose content is being dropped,
        // or -1 when nothing is being dropped.
        int depth = 0;
        int skipDepth = -1;
        for (int i = 0; i < rtf.length(); i++) {
            char c = rtf.charAt(i);
            if (c == '{') {
                depth++;
                // A group opening with a \* destination or a font table, color table, stylesheet
                // or info group holds no body text, so its level is remembered and everything
                // inside it, nested groups included, is dropped.
                if (skipDepth < 0 && i + 2 < rtf.length() && rtf.charAt(i + 1) == '\\'
                    && (rtf.charAt(i + 2) == '*' || rtf.startsWith("fonttbl", i + 2) || rtf.startsWith("colortbl", i + 2)
                        || rtf.startsWith("stylesheet", i + 2) || rtf.startsWith("info", i + 2)))
                    skipDepth = depth;
            } else if (c == '}') {
                // Closing the brace that opened the skipped group ends skipping, checked before
                // the level drops.
                if (depth == skipDepth)
                    skipDepth = -1;
                depth--;
            } else if (c == '\\') {
                int j = i + 1;
                // A backslash followed by a non-letter is a control symbol: \' takes the next two
                // hex digits as one character code, an escaped backslash or brace is kept as the
                // literal character, and any other symbol is dropped.
                if (j < rtf.length() && !Character.isLetter(rtf.charAt(j))) {
                    char e = rtf.charAt(j);
                    if (skipDepth < 0) {
                        if (e == '\'' && j + 2 < rtf.length()) {
                            cur.append((char) Integer.parseInt(rtf.substring(j + 1, j + 3), 16));
                            j += 2;
                        } else if (e == '\\' || e == '{' || e == '}') {
                            cur.append(e);
                        }
                    }
                    // Leaves i on the symbol's last character (the second hex digit for \'), so
                    // the loop's increment resumes just after it.
                    i = j;
                    continue;
                }
                // Otherwise a control word: its letters, then an optional signed number, then at
                // most one space delimiter are all consumed; for "\f0 Report" the word is "f" and
                // scanning resumes at "R".
                while (j < rtf.length() && Character.isLetter(rtf.charAt(j)))
                    j++;
                String word = rtf.substring(i + 1, j);
                while (j < rtf.length() && (rtf.charAt(j) == '-' || Character.isDigit(rtf.charAt(j))))
                    j++;
                if (j < rtf.length() && rtf.charAt(j) == ' ')
                    j++;
                i = j - 1;
                if (skipDepth >= 0)
                    continue;
                // Matched as a whole word, so \pard does not end a paragraph; \par and \line both
                // do, and consecutive ones add empty strings.
                if (word.equals("par") || word.equals("line")) {
                    paras.add(cur.toString());
                    cur.setLength(0);
                } else if (word.equals("tab")) {
                    cur.append('\t');
                }
            } else if (c != '\r' && c != '\n' && skipDepth < 0) {
                cur.append(c);
            }
        }
        // Text after the last \par is kept as a final paragraph; an empty remainder adds nothing.
        if (cur.length() > 0)
            paras.add(cur.toString());
        return paras;
    }

    private static String text(String s) {
        // & is replaced first so the & of the entities added for < and > is not escaped a second
        // time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String attr(String s) {
        // Also escapes double quotes, since the result is placed inside a quoted attribute value.
        return text(s).replace("\"", "&quot;");
    }

    /** One paragraph as FO, its fields turned into XSL. */
    static String convert(String para) {
        StringBuffer sb = new StringBuffer();
        Matcher m = FIELD.matcher(para);
        int last = 0;
        // Set once any loop or condition tag has been written for this paragraph; inline collects
        // literal text and value-of elements not yet wrapped in a block.
        boolean block = false;
        StringBuffer inline = new StringBuffer();
        while (m.find()) {
            inline.append(text(para.substring(last, m.start())));
            String f = m.group(1).trim();
            if (f.startsWith("for-each:")) {
                // Pending inline content is closed into its own block first, so the loop tag sits
                // between blocks; "<?for-each:ROW?>" becomes <xsl:for-each select="ROW">, where 9
                // is the length of "for-each:".
                sb.append(flush(inline)).append("<xsl:for-each select=\"").append(attr(f.substring(9).trim())).append("\">");
                block = true;
            } else if (f.equals("end for-each")) {
                sb.append(flush(inline)).append("</xsl:for-each>");
                block = true;
            } else if (f.startsWith("if:")) {
                // 3 skips "if:"; the rest, trimmed and escaped, becomes the test expression.
                sb.append(flush(inline)).append("<xsl:if test=\"").append(attr(f.substring(3).trim())).append("\">");
                block = true;
            } else if (f.equals("end if")) {
                sb.append(flush(inline)).append("</xsl:if>");
                block = true;
            } else {
                // Any other field is a value reference kept inline: "<?NAME?> = <?VALUE?>" becomes
                // one block holding two xsl:value-of elements around " = ".
                inline.append("<xsl:value-of select=\"").append(attr(f)).append("\"/>");
            }
            last = m.end();
        }
        inline.append(text(para.substring(last)));
        // flush returns nothing for blank text, so a paragraph that is only whitespace, or only
        // loop and condition tags, adds no empty block.
        if (inline.toString().trim().length() > 0 || !block)
            sb.append(flush(inline));
        return sb.toString();
    }

    private static String flush(StringBuffer inline) {
        String s = inline.toString();
        // Clears the buffer so the next block holds only what is gathered after this call.
        inline.setLength(0);
        return (s.trim().length() == 0) ? "" : "<fo:block>" + s + "</fo:block>";
    }

    public void process() throws XDOException {
        if (mTemplate == null || mOutput == null)
            throw new XDOException("Template and output must be set before process");
        try {
            InputStream in = new FileInputStream(new File(mTemplate));
            byte[] buf;
            try {
                // The buffer is sized from the file length, and the loop repeats because one read
                // may return fewer bytes than asked; it stops when the buffer is full or the
                // stream ends.
                buf = new byte[(int) new File(mTemplate).length()];
                int off = 0;
                int n;
                while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0)
                    off += n;
            } finally {
                in.close();
            }
            // ISO-8859-1 maps every byte to exactly one char, so RTF syntax and 8-bit text reach
            // the parser unchanged.
            List paras = paragraphs(new String(buf, "ISO-8859-1"));
            // Encoded as UTF-8 to match the XML declaration written first.
            Writer w = new OutputStreamWriter(new FileOutputStream(mOutput), "UTF-8");
            try {
                w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
                w.write("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" "
                        + "xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">\n");
                w.write("<xsl:template match=\"/\"><fo:root><fo:layout-master-set><fo:simple-page-master master-name=\"page\">"
                        + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
                        + "<fo:page-sequence master-reference=\"page\"><fo:flow flow-name=\"xsl-region-body\">"
                        + "<xsl:for-each select=\"/*\">\n");
                for (int i = 0; i < paras.size(); i++)
                    w.write(convert((String) paras.get(i)) + "\n");
                w.write("</xsl:for-each></fo:flow></fo:page-sequence></fo:root></xsl:template>\n</xsl:stylesheet>\n");
            } finally {
                w.close();
            }
        } catch (IOException e) {
            // Read and write failures are rethrown with the template path; the input stream and
            // the writer are closed in their finally blocks either way.
            throw new XDOException("Cannot convert template " + mTemplate + ": " + e.getMessage(), e);
        }
    }
}
