// Stand-in for the outside class oracle.ewt.alert.Alert: a message dialog with a row of buttons; runAlert shows it and gives back the button chosen.
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;

public class Alert extends BaseAlert {
    public static final int INFORMATION = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int QUESTION = 4;

    /** Button sets, and the results runAlert gives back. */
    public static final int OK = 1;
    public static final int OK_CANCEL = 2;
    public static final int YES_NO = 3;
    public static final int YES_NO_CANCEL = 4;
    public static final int CANCEL = 0;

    private final LWTextArea message = new LWTextArea("", 4, 40);
    private final ButtonBar buttons = new ButtonBar();
    private int result = CANCEL;
    private int defaultButton;

    public Alert(String message, int icon, int buttonSet) {
        this(null, message, icon, buttonSet);
    }

    public Alert(Window owner, String message, int icon, int buttonSet) {
        super(owner instanceof Frame ? (Frame) owner : null, buttonSet);
        this.message.setEditable(false);
        setMessage(message);
        getPane().add(this.message, BorderLayout.CENTER);
        getPane().add(buttons, BorderLayout.SOUTH);
        String[] labels;
        int[] results;
        switch (buttonSet) {
        case OK_CANCEL: labels = new String[] { "OK", "Cancel" }; results = new int[] { 1, 2 }; break;
        case YES_NO: labels = new String[] { "Yes", "No" }; results = new int[] { 1, 2 }; break;
        case YES_NO_CANCEL: labels = new String[] { "Yes", "No", "Cancel" }; results = new int[] { 1, 2, 3 }; break;
        default: labels = new String[] { "OK" }; results = new int[] { 1 };
        }
        for (int i = 0; i < labels.length; i++) {
            final int r = results[i];
            PushButton b = new PushButton(labels[i]);
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    result = r;
                    setVisible(false);
                }
            });
            buttons.add(b);
        }
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public String getMessage() {
        return message.getText();
    }

    /** The button (1 for the first) that Enter presses. */
    public void setDefaultButton(int index) {
        defaultButton = index;
        for (int i = 0; i < buttons.getComponentCount(); i++)
            ((PushButton) buttons.getComponent(i)).setDefault(i + 1 == index);
    }

    public LWContainer getAlertPane() {
        return getPane();
    }

    /** Shows the alert, centered; when modal, waits and gives back the chosen button (1 for the first, 0 if closed). */
    public int runAlert() {
        result = CANCEL;
        pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
        setVisible(true);
        return result;
    }
}
