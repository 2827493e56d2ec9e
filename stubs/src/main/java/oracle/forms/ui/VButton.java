// Stand-in for the outside class oracle.forms.ui.VButton (forms client): a push button on a form.
package oracle.forms.ui;

import oracle.ewt.button.PushButton;

public class VButton extends PushButton {
    public VButton() {
    }

    public VButton(String label) {
        super(label);
    }
}
