/*
 * Extends XMLOutputMethod to pretty-print markup: each start tag goes on a new line indented one
 * tab per nesting level, tracked by pos. Writing text sets start_text, so the next end tag stays
 * on the text's line; otherwise the end tag gets its own indented line.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import oracle.cabo.ui.io.XMLOutputMethod;

public class XMLWrapper extends XMLOutputMethod
{
	 public static final String RCS_ID = "$Header: XMLWrapper.java 120.0 2005/05/07 10:34:52 builduser noship $";

	/**
	 * Nesting depth of the open element; -1 means none is open, so the first start tag gets zero
	 * tabs.
	 */
	private long pos = -1L;	
	private boolean start_text = false;
	
	private static String desc_file_template = "<?xml-stylesheet type=\"text/xsl\" href=\"%desc_file_template%" + ".xsl\"?>";	

	public XMLWrapper(PrintWriter pwr) {
		super(pwr);
	}

	public XMLWrapper(PrintWriter pwr, String s)
		throws UnsupportedEncodingException {
		super(pwr, s);		
	}

	public void startElement(String elName){
		++pos;
		try {
			super.writeText("\n");
			int indexJ = 0;
			while(indexJ < pos ){
				super.writeText("\t");
				indexJ++;
			}
		}catch(Exception ex){

		}
		super.startElement(elName);		
	}
	
	public void writeText(String s) throws IOException{		
		start_text =true;
		super.writeText(s);		
		
	}

	public void writeRawText(String s) throws IOException{		
		start_text = true;		
		super.writeRawText(s);		
	}
	
	public void endElement(String elName){
		try {
			// Element with only child elements: close it on its own indented line. After text,
			// just clear the flag for the parent's end tag.
			if(!start_text){		
				super.writeText("\n");
				int indexJ = 0;
				while(indexJ < pos ){
					super.writeText("\t");
					indexJ++;
				}
			} else {
				start_text = false;
			}
		}catch(Exception ex){
	
		}
		super.endElement(elName);	
		--pos;		
	}	
}
