/*
 * Builds HTML markup as plain strings by wrapping text in start and end tags named by Swing's
 * HTML.Tag constants. Each helper ends in startTag and endTag, either through tag, which keeps
 * everything on one line, or tagOnNewLines, which puts the content on its own line. Text passes
 * through unchanged, with no character escaping. All methods are static and keep no state.
 */
package oracle.apps.fnd.oam.sdk.util;

import javax.swing.text.html.HTML;

/**
 * A very basic HTML encoding class.
 *
 */
public class HTMLUtil {
    public static final String RCS_ID = "$Header: HTMLUtil.java 120.0 2005/05/07 10:35:08 cwhite noship $";
  public HTMLUtil() {}

  public static final char QUOTE = '\"';
  public static final String ENDLINE = "\n";
  public static final String TAB = "\t";

  /**
   * The h1 sits between the empty head and the body inside one html element, so doc("T", "x")
   * gives a head element, then "<h1>T</h1>", then the body block, each on its own line.
   */
  public static String doc(String title, String bodyText) {
     return html(
                 head("")+ENDLINE+
                 h1(title)+ENDLINE+
                 body(bodyText)
                 );
  }

  public static String html(String str) {
    return tagOnNewLines(str,HTML.Tag.HTML.toString());
  }

  public static String head(String str) {
    return tag(str,HTML.Tag.HEAD.toString());
  }

  public static String h1(String str) {
    return tag(str,HTML.Tag.H1.toString());
  }

  public static String body(String str) {
    return tagOnNewLines(str,HTML.Tag.BODY.toString());
  }

  public static String table(String htmlText) {
    // The attribute text goes inside startTag with the tag name, while endTag gets the bare name,
    // so the closing tag carries no attributes.
    String tb = startTag(HTML.Tag.TABLE.toString() + "  BORDER WIDTH="+
                        QUOTE + "100%" + QUOTE);
    return tb+ENDLINE+htmlText+ENDLINE+endTag(HTML.Tag.TABLE.toString());
  }

  public static String row(String columns) {
    return tag(columns,HTML.Tag.TR.toString());
  }

  public static String bold(String text) {
    return tag(text,HTML.Tag.B.toString());
  }

  public static String cell(String text) {
    return tag(text,HTML.Tag.TD.toString());
  }

  public static String boldCell(String str) {
    return cell(bold(str));
  }

  /**
   * Gives the same output as row.
   */
  public static String toRow(String cellStr) {
    return tag(cellStr,HTML.Tag.TR.toString());
  }

  public static String NBSP() { return "&nbsp;"; }

  //Common methods for generating HTML
  public static String tagOnNewLines(String string, String tag) {
    return startTag(tag) + ENDLINE + string + ENDLINE + endTag(tag);
  }

  public static String tag(String string, String tag) {
    return startTag(tag) + string + endTag(tag);
  }

  //Common methods for generating HTML
  public static String startTag(String tag) { return "<" + tag + ">"; }

  public static String endTag(String tag) { return "</" + tag + ">"; }


  public static void main(String[] args) {

  }

}
