/*
 * Writes the label and access key of every enabled FormButton inside a window into a Message. The
 * constructor walks the component tree, then adds the button count, a fixed value of 2, and one
 * label and one upper-cased mnemonic per button. All of these go under the same property id, so a
 * reader must take them in that order.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.engine.Message;

public class ShowButtons {

    public static final String RCS_ID="$Header: ShowButtons.java 120.0 2005/05/07 11:14:19 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
    private static final int PROP_ARGUMENT = 2600;

    /**
     * Constructor
     * @param m is the message the button info is added to
     * @param c is the window
     */
    public ShowButtons(Message m, Container c) {

        // We get both label and mnemonic char of buttons
        Vector v = new Vector();
        int fav = 2;

        extractButtonInfo(c, v);
        int i, count = v.size();
        m.add(PROP_ARGUMENT, new Integer(count));
        m.add(PROP_ARGUMENT, new Integer(fav));
        for (i = 0; i < count; i++) {
            m.add(PROP_ARGUMENT, getButtonLabel((FormButton)v.elementAt(i)));
            m.add(PROP_ARGUMENT, getButtonAccessKey((FormButton)v.elementAt(i)));
        }
    }

    /**
     * Walks depth-first in child order; a FormButton is never searched for nested children, and a
     * disabled one is skipped without descending into it.
     */
    private void extractButtonInfo(Container c, Vector v){

        Component components[] = c.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof FormButton) {
                if (components[i].isEnabled())
                    v.addElement((FormButton)components[i]);
            }
            else if (components[i] instanceof Container)
                extractButtonInfo((Container)components[i], v);
        }

    }


    private String getButtonLabel(FormButton button) {
        AOLDebug.traceEntry();

        String retVal = null;
        retVal = button.getLabel();

        AOLDebug.traceExit();
        return(retVal);
    }

    
    private String getButtonAccessKey(FormButton button) {
        AOLDebug.traceEntry();
        
        int nativeKeyCode = 0;
        String str = "";
        
        nativeKeyCode = button.getMnemonicChar();
        // The mnemonic int is narrowed to a char and returned as a one-character string,
        // upper-cased so a lower-case mnemonic reports as its capital.
        Character ch = new Character( (char) nativeKeyCode);
        str = ch.toString();

        str = str.toUpperCase();
        
        AOLDebug.traceExit();
        return(str);
    }

}
