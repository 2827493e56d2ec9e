/*
 * The base of node keys, with one static helper that reads fields back out of a key's string form.
 */
package oracle.apps.fnd.hierarchy.common;

import java.util.StringTokenizer;

/**
 * The key of a node of a hierarchy. Keys are sent between client and
 * server in their string form; subclasses write it in toString and read it
 * back with their KeyInfoFactory. Equal keys must have equal hash codes.
 */
public abstract class KeyInfo
{
  public static final String RCS_ID = "$Header: KeyInfo.java noship $";

  /**
   * The next field of a string read with a tokenizer that returns its
   * delimiters: null for an empty field (two delimiters in a row) or for the
   * text "null", else the field, whose following delimiter is skipped.
   */
  public static String getNextToken(StringTokenizer tokens)
  {
    // Example with "|" as the delimiter and delimiters returned, for "5|null||7": the calls give
    // "5", then null for the text "null", then null for the empty field, then "7". A one-character
    // field that is itself '|' or '\0' cannot be told from a delimiter.
    if (!tokens.hasMoreTokens())
      return null;
    String token = tokens.nextToken();
    if (token.length() == 1 && isDelimiter(token, tokens))
      return null;
    if (tokens.hasMoreTokens())
      tokens.nextToken();
    return "null".equals(token) ? null : token;
  }

  private static boolean isDelimiter(String token, StringTokenizer tokens)
  {
    char c = token.charAt(0);
    return c == '|' || c == '\0';
  }
}
