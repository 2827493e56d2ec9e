// Stand-in for the outside class oracle.cabo.ui.beans.form.ChoiceBean: only the members this project uses.
package oracle.cabo.ui.beans.form;
import oracle.cabo.ui.beans.MarlinBean;

public class ChoiceBean extends MarlinBean {
    public ChoiceBean() {
    }

    public void addOption(OptionBean optBean) {
    }

    public static char resolveCharacter(Character character) {
        return 0;
    }
}
