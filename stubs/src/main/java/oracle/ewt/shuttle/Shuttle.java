// Stand-in for the outside class oracle.ewt.shuttle.Shuttle: two lists with buttons between them that move the selected items from one to the other.
package oracle.ewt.shuttle;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

public class Shuttle extends LWContainer {
    private final LWContainer fromSide = new LWContainer(new BorderLayout());
    private final LWContainer toSide = new LWContainer(new BorderLayout());
    private ListPicker fromPicker;
    private ListPicker toPicker;

    public Shuttle() {
        super(new BorderLayout(6, 0));
        LWContainer buttons = new LWContainer(new GridLayout(0, 1, 0, 4));
        PushButton move = new PushButton(">");
        PushButton back = new PushButton("<");
        move.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (fromPicker != null && toPicker != null)
                    toPicker.addItems(fromPicker.takeSelected());
            }
        });
        back.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (fromPicker != null && toPicker != null)
                    fromPicker.addItems(toPicker.takeSelected());
            }
        });
        buttons.add(move);
        buttons.add(back);
        LWContainer middle = new LWContainer(new java.awt.FlowLayout());
        middle.add(buttons);
        add(fromSide, BorderLayout.WEST);
        add(middle, BorderLayout.CENTER);
        add(toSide, BorderLayout.EAST);
    }

    private static void put(LWContainer side, java.awt.Component c, String where) {
        java.awt.Component old = ((BorderLayout) side.getLayout()).getLayoutComponent(where);
        if (old != null)
            side.remove(old);
        side.add(c, where);
        side.validate();
    }

    public void setFromPicker(ListPicker p) {
        fromPicker = p;
        put(fromSide, p, BorderLayout.CENTER);
    }

    public void setToPicker(ListPicker p) {
        toPicker = p;
        put(toSide, p, BorderLayout.CENTER);
    }

    public void setFromHeader(LWLabel header) {
        put(fromSide, header, BorderLayout.NORTH);
    }

    public void setToHeader(LWLabel header) {
        put(toSide, header, BorderLayout.NORTH);
    }
}
