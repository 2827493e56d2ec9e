/*
 * Splits a menu-style caption into its display text and an optional hot-key character, marked by a
 * delimiter. The constructor parses at once, so the getters only return cached results. getHotKey
 * logs an info message when asked for a key that the caption does not have.
 */
package oracle.apps.ieu.ui.controller;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

/**
 * $Header: LabelObject.java 120.0 2005/06/02 15:40:58 appldev noship $
 */

public class LabelObject 
{
  public final static String RCS_ID = "$Header: LabelObject.java 120.0 2005/06/02 15:40:58 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  private String m_label;
  private char m_hotKey;
  private String m_completeString;
  private String m_delimiter;
  private boolean m_hasHotKey = true;

  public LabelObject (String completeString, String delimiter)
  {
    m_completeString = completeString;
    m_delimiter = delimiter;
    parseString();
  }

  private void parseString() 
  {
    // StringTokenizer treats every character of m_delimiter as its own delimiter. A
    // multi-character delimiter therefore splits on any of its characters.
    StringTokenizer strTok = new StringTokenizer(m_completeString, m_delimiter);
    StringBuffer label = new StringBuffer();
    if(strTok.hasMoreTokens()) 
    {
       // With "Save &As" and "&", delimPos is 5 and the hot key is 'A'. Without a delimiter,
       // indexOf gives -1, so the first character is stored but hasHotKey ends up false.
       int delimPos = m_completeString.indexOf(m_delimiter);
       m_hotKey = m_completeString.charAt(delimPos + 1);   // assume hot key is one char

       // All delimiter characters are dropped, so "Save &As" becomes "Save As". Only the first
       // delimiter chooses the hot key.
       while(strTok.hasMoreTokens())
       {  
          label.append(strTok.nextToken());
       }
       m_label = label.toString();
    } 
    // A label as long as the input means no delimiter was removed. "Open" yields a 4-character
    // label from 4 characters, so it has no hot key.
    if (m_label.length() == m_completeString.length()) 
    {
      m_hasHotKey = false;
    }
  }

  public char getHotKey() 
  {
    if (!m_hasHotKey) {
      Logger.writeInfo("LabelObject: getHotKey(): ", "The string: " + m_completeString + " does not have a hotkey");
    }

    return m_hotKey;
  }

  public String getLabel() 
  {
     return m_label;
  }

  public boolean hasHotKey() 
  {
     return m_hasHotKey;
  }

}
