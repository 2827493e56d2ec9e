/*
 * Builds a CartFile whose type argument is fixed to html, passing the other constructor arguments
 * through unchanged.
 */
package oracle.apps.fnd.oam.sdk.util.support;

public class HTMLCartFile extends CartFile {
    public final static String RCS_ID = "$Header: HTMLCartFile.java 120.0 2005/05/07 10:34:11 appldev noship $";

    public HTMLCartFile(String data, String desc,  String tmpDir, String encoding, String name) {
	super(data,desc,tmpDir, "html",encoding,name);
    }

}
