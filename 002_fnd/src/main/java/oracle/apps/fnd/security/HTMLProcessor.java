/*
 * Rejects input that could carry markup or script. A first pass looks for any '<' followed by a
 * letter, '/', '!' or '?'. A second pass searches for script schemes in a lower-cased copy with
 * white space and control characters stripped, and maps the match back to its position in the
 * original.
 */
package oracle.apps.fnd.security;

/**
 * Scans user input for markup or script that could be injected into a page (cross-site
 * scripting). processInput returns -1 for clean input, otherwise the position at which the
 * first offending construct starts.
 */
public class HTMLProcessor
{
  /**
   * Script schemes and constructs refused anywhere in the input (compared in lower case, with
   * white space and control characters removed).
   */
  private static final String[] SUSPICIOUS = {
    "javascript:", "vbscript:", "livescript:", "expression(", "data:text/html"
  };

  private HTMLProcessor()
  {
  }

  /**
   * @return -1 when the input holds no markup or script, else the index of the first
   *         offending character
   */
  public static int processInput(String input)
  {
    if (input == null)
      return -1;
    int n = input.length();
    for (int i = 0; i < n; i++)
    {
      char c = input.charAt(i);
      // A '<' at the very end, or one followed by a digit or a space as in "a < b", is allowed.
      if (c == '<' && i + 1 < n)
      {
        char d = input.charAt(i + 1);
        // a tag, closing tag, comment, declaration or processing instruction
        if (Character.isLetter(d) || d == '/' || d == '!' || d == '?')
          return i;
      }
    }

    // Compact the input so that "java script:" or "java\tscript:" are caught too; keep a map
    // back to the original positions.
    StringBuffer compact = new StringBuffer(n);
    int[] pos = new int[n];
    for (int i = 0; i < n; i++)
    {
      char c = input.charAt(i);
      if (Character.isWhitespace(c) || Character.isISOControl(c))
        continue;
      // pos maps each kept character to its original index; for "Java Script:", compact position 4
      // (the 's') maps to original position 5, after the skipped space.
      pos[compact.length()] = i;
      compact.append(Character.toLowerCase(c));
    }
    String s = compact.toString();
    int first = -1;
    for (int k = 0; k < SUSPICIOUS.length; k++)
    {
      int at = s.indexOf(SUSPICIOUS[k]);
      // The earliest match of any pattern wins, whatever the order of SUSPICIOUS.
      if (at >= 0 && (first < 0 || at < first))
        first = at;
    }
    return (first < 0) ? -1 : pos[first];
  }
}
