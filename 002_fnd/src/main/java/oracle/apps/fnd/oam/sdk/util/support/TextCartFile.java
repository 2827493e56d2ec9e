/*
 * CartFile for plain-text contents: the constructor fixes the file type passed to CartFile as
 * "txt" and passes every other argument through unchanged.
 */
package oracle.apps.fnd.oam.sdk.util.support;

/**
 * TextCartFile concrete impl of a CartFile
 */
public class TextCartFile extends CartFile
{
    public static final String RCS_ID = "$Header: TextCartFile.java 120.0 2005/05/07 10:34:46 builduser noship $";

    public TextCartFile(String name, String title, String abstrct,
                        String contents, String footer)
    {
        super(name, title, abstrct, "txt", contents, footer);
    }

}
