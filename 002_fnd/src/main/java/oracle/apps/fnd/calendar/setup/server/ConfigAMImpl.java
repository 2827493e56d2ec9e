package oracle.apps.fnd.calendar.setup.server;

import oracle.apps.fnd.calendar.setup.webui.Calendar;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jbo.Row;

// ---------------------------------------------------------------------
// ---    Description: Application Module implementation class.
// ---------------------------------------------------------------------
public class ConfigAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID = "$Header: ConfigAMImpl.java 120.0.12020000.3 2017/05/16 01:37:03 devuser noship $";
    /**
     * Evaluated once when the class loads, so the version string is recorded as soon as the class
     * is first used.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // ---------------------------------------------------------------------
    // ---Constructor
    // ---------------------------------------------------------------------
    /**
     * This is the default constructor (do not remove)
     */
    public ConfigAMImpl() {
    }

    /**
     * main - Creates a standalone OA Application Module Test Bed.
     * @param p_args - The arguments for the main routine.
     */
    public static void main(String[] p_args) {
        // Starts the framework tester with the ConfigAMLocal configuration of this package; used
        // only when the class is run directly.
        launchTester("oracle.apps.fnd.calendar.setup.server", /* package name */
                     "ConfigAMLocal" /* Configuration Name */
                     );
    }

    // ---------------------------------------------------------------------
    // ---Class Methods
    // ---------------------------------------------------------------------
    /**
     * Container's getter for DeviationVO
     */
    public DeviationVOImpl getDeviationVO() {
        return (DeviationVOImpl)findViewObject("DeviationVO");
    }

    /**
     * Container's getter for CalendarEraVO
     */
    public CalendarEraVOImpl getCalendarEraVO() {
        return (CalendarEraVOImpl)findViewObject("CalendarEraVO");
    }

    /**
     * Container's getter for CalendarVO
     */
    public CalendarVOImpl getCalendarVO() {
        return (CalendarVOImpl)findViewObject("CalendarVO");
    }

    /**
     * Container's getter for DownloadVO
     */
    public DownloadVOImpl getDownloadVO() {
        return (DownloadVOImpl)findViewObject("DownloadVO");
    }

    /**
     * Container's getter for TrainVO
     */
    public TrainVOImpl getTrainVO() {
        return (TrainVOImpl)findViewObject("TrainVO");
    }

    // -------------------------------------------------------------
    // ---PUBLIC METHODS
    // -------------------------------------------------------------
    /**
     * 指定カレンダの翻訳されたカレンダ名を返します。
     * @param p_calendar 翻訳するカレンダ。
     * @return 翻訳されたカレンダ名。
     */
    public String getTranslatedCalendarName(Calendar p_calendar) {
        OADBTransaction trans = getOADBTransaction();
        // The message name is FND_DE_ followed by the name of the value from getCalendar(), so
        // every such value needs a matching FND message; p_calendar must not be null.
        return trans.getMessage("FND", "FND_DE_" + p_calendar.getCalendar().name(), null);
    }

    /**
     * 引数で指定されたView Objectから選択行を削除します。
     * @param p_ovo 対象となるView Object。 
     * @throws OAException 指定された対象行に選択行が一つも存在しない場合。
     */
    public void deleteRows(OAViewObject p_ovo) {
        // 引数の妥当性チェック。
        if (p_ovo == null) {
            // A null view object is ignored with no error and no commit.
            return;
        }
        // 選択されている行をすべて取得する。
        Row rows[] = p_ovo.getFilteredRows("Selected", "Y");
        // An empty selection is reported as an error rather than committing nothing; a row counts
        // as selected only when Selected is exactly "Y".
        if (rows.length == 0) {
            // メッセージ種別はエラー(0)。
            throw new OAException(
                    getOADBTransaction().getMessage("FND", "FND_DE_SELECT_ROWS_TO_DELETE", null),
                    OAException.ERROR);
        }
        // 選択されている行を順次削除してゆく。
        for (Row row: rows) {
            row.remove();
        }
        // 変更内容をコミットする。
        OADBTransaction trans = getOADBTransaction();
        // The commit covers the whole transaction of this module, so any other pending changes are
        // saved along with the removals.
        trans.commit();
    }
}
