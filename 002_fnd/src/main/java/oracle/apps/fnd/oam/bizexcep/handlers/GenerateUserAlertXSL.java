/*
 * Supplies, through one static getter, the fixed XSL text that turns a user alert's XML attachment
 * into an HTML table; the class cannot be instantiated.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

/**
 * The XSL style sheet that renders the XML attachment of a user alert as
 * HTML: every element becomes a row with its name and, for an element that
 * holds only text, its text; elements with children become nested tables.
 */
public class GenerateUserAlertXSL
{
  public static final String RCS_ID = "$Header: GenerateUserAlertXSL.java noship $";

  /**
   * Two templates split the elements. An element with no child elements becomes a row of its local
   * name and its string value. An element with child elements becomes a row whose cell holds a
   * nested table, built by applying the templates again to its children. Attributes never appear,
   * and text directly inside an element that also has children is dropped.
   */
  private static final String XSL =
    "<?xml version=\"1.0\"?>\n"
    + "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">\n"
    + "<xsl:output method=\"html\" indent=\"yes\"/>\n"
    + "<xsl:template match=\"/\">\n"
    + "<html><body>\n"
    + "<table border=\"1\" cellspacing=\"0\" cellpadding=\"3\">\n"
    + "<xsl:apply-templates select=\"*\"/>\n"
    + "</table>\n"
    + "</body></html>\n"
    + "</xsl:template>\n"
    + "<xsl:template match=\"*[not(*)]\">\n"
    + "<tr><th align=\"left\" valign=\"top\"><xsl:value-of select=\"local-name()\"/></th>\n"
    + "<td><xsl:value-of select=\".\"/></td></tr>\n"
    + "</xsl:template>\n"
    + "<xsl:template match=\"*[*]\">\n"
    + "<tr><th align=\"left\" valign=\"top\"><xsl:value-of select=\"local-name()\"/></th>\n"
    + "<td><table border=\"1\" cellspacing=\"0\" cellpadding=\"3\">"
    + "<xsl:apply-templates select=\"*\"/></table></td></tr>\n"
    + "</xsl:template>\n"
    + "</xsl:stylesheet>\n";

  private GenerateUserAlertXSL()
  {
  }

  public static String getUserAlertXSL()
  {
    return XSL;
  }
}
