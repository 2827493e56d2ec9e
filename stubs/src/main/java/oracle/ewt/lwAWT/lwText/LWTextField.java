// Stand-in for the outside class oracle.ewt.lwAWT.lwText.LWTextField: a one-line text field; Enter fires action events from this component.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEventMulticaster;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LWTextField extends LWTextComponent {
    private ActionListener actionListener;

    public LWTextField() {
        this("", 0);
    }

    public LWTextField(Object value) {
        this(value == null ? "" : value.toString(), 0);
    }

    public LWTextField(int columns) {
        this("", columns);
    }

    public LWTextField(String value, int columns) {
        super(new TextField(value, columns));
        ((TextField) text).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ActionListener l = actionListener;
                if (l != null)
                    l.actionPerformed(new ActionEvent(LWTextField.this, e.getID(), e.getActionCommand()));
            }
        });
    }

    public void setColumns(int columns) {
        ((TextField) text).setColumns(columns);
    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }
}
