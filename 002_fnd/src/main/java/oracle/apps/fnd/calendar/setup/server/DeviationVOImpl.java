/*
 * Converts between the deviation list held by a Calendar and the rows of this view object, in both
 * directions. deserialize first clears the rows through initialize, then creates one
 * DeviationVORowImpl per DeviationData entry. It validates each entry and stores a status code,
 * plus, for invalid entries, a translated message that includes the calendar name from
 * ConfigAMImpl. serialize walks the rows back into new DeviationData objects. Because deserialize
 * always clears first, calling it twice replaces the rows rather than adding to them.
 */
package oracle.apps.fnd.calendar.setup.server;

import java.util.ArrayList;

import oracle.apps.fnd.calendar.setup.webui.Calendar;
import oracle.apps.fnd.calendar.setup.webui.DeviationData;
import oracle.apps.fnd.calendar.setup.webui.ValidationException;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;

public class DeviationVOImpl extends OAViewObjectImpl {
    // -------------------------------------------------------------
    // ---リビジョン定義
    // -------------------------------------------------------------
    public static final String RCS_ID = "$Header: DeviationVOImpl.java 120.0.12020000.3 2017/05/16 01:48:40 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // -------------------------------------------------------------
    // ---初期化
    // -------------------------------------------------------------
    /**
     * ビューオブジェクトの初期化を行います。
     */
    public void initialize() {
        // The query runs first so the row set is loaded. The loop then removes every row it
        // returned, leaving the view object empty for deserialize.
        executeQuery();
        reset();
        // 古いデータはすべて捨てる。
        while (hasNext()) {
            next();
            removeCurrentRow();
        }
    }

    /**
     * 引数のオブジェクトの内容を現在のView Objectに展開します。
     * 呼び出し元がnullまたはnullを含むRDRを渡すと初期化されたState状態になります。
     * @param p_calendar データを取り込む対象のオブジェクト。
     */
    public void deserialize(Calendar p_calendar) {
        // 初期化する。
        initialize();
        // 引数がnullならなにもしない。
        if (p_calendar == null) {
            // initialize has already run, so this early return leaves an empty view object rather
            // than the previous rows.
            return;
        }
        ArrayList rdrList = p_calendar.getDeviation();
        if (rdrList == null) {
            return;
        }
        // リストはfIFOで与えられるのでView Objectに挿入するときは逆から処理する。
        for (int i = rdrList.size(); i > 0; i--) {
            // The index runs from size-1 down to 0. With three entries, the one at index 2 is
            // created and inserted first and the one at index 0 last.
            DeviationData rdr = (DeviationData)rdrList.get(i - 1);
            DeviationVORowImpl dvo = (DeviationVORowImpl)createRow();
            // 開始日はnullではない。
            dvo.setStartDate(new Date(new java.sql.Date(rdr.getStartDate().getTime())));
            // 終了日が上限値の場合はnullにする。
            if ((rdr.getEndDate() != null) && (rdr.getEndDate().getTime() != 95256086400000L)) {
                // When the end date is null or equals the constant above, EndDate is never set and
                // stays null, so serialize later passes null for it.
                dvo.setEndDate(new Date(new java.sql.Date(rdr.getEndDate().getTime())));
            }
            dvo.setDeviationDays(new oracle.jbo.domain.Number(rdr.getDeviationDays()));
            // 選択された状態は常にfalse。
            dvo.setSelected("N");
            // 不整合があるかどうかを判断し、Statusを設定する。
            try {
                rdr.validate();
                dvo.setStatus("caseValidDeviation");
            } catch (ValidationException e) {
                // A failed validate does not stop the loop. The row is still inserted, only marked
                // with the invalid status and a message.
                dvo.setStatus("caseInvalidDeviation");
                // MESSAGETEXTの取得。
                MessageToken[] tokens = { new MessageToken("CALENDAR",
                                                           ((ConfigAMImpl)getApplicationModule()).getTranslatedCalendarName(p_calendar))
                };
                OADBTransaction trans = (OADBTransaction)getDBTransaction();
                // The CALENDAR token is filled with the translated calendar name. That needs
                // getApplicationModule to return a ConfigAMImpl, otherwise the cast above throws
                // ClassCastException.
                String messageText = trans.getMessage("FND", e.getErrorCode().getFndMessageId(),
                                                      tokens);
                if (messageText.startsWith("Message not found.")) {
                    // メッセージが見つからないという意味のメッセージが返ってきて
                    // この文字列は翻訳していないので検出することは簡単。
                    // この場合は英文メッセージを表示するしかない。
                    messageText = e.getMessage();
                }
                dvo.setStatusText(messageText);
            }
            insertRow(dvo);
            // 新規行として扱われないよう初期化状態(-1)にする。
            dvo.setNewRowState(Row.STATUS_INITIALIZED);
        }
    }

    /**
     * 現在のView Objectにあるデータを新規のRDRのリストとして構築します。
     * @return 現在のView Objectにあるデータを新しいRDRリストにして返します。
     * 項目がひとつもない場合はしかしnullを返します。
     */
    public ArrayList serialize() {
        ArrayList rdrList = new ArrayList();
        // reset moves back before the first row, so every row is read whatever position an earlier
        // call left.
        reset();
        while (hasNext()) {
            DeviationVORowImpl dvo = (DeviationVORowImpl)next();
            if (dvo != null) {
                Date startDate = dvo.getStartDate();
                Date endDate = dvo.getEndDate();
                // The day count is floored to an int, so 2.7 becomes 2 and -1.5 becomes -2. A null
                // count is passed on as 0.
                Integer deviationDays = (dvo.getDeviationDays() == null) ? null :
                    Integer.valueOf((int)Math.floor(dvo.getDeviationDays().doubleValue()));
                DeviationData rdr =
                    DeviationData.getInstance((startDate == null) ? null :
                                              new java.util.Date(startDate.dateValue().getTime()),
                                              (endDate == null) ? null :
                                              new java.util.Date(endDate.dateValue().getTime()),
                                              (deviationDays == null) ? 0 :
                                              deviationDays.intValue());
                rdrList.add(rdr);
            }
        }
        // An empty row set yields null, not an empty list, so callers must check for null.
        if (rdrList.size() > 0) {
            return rdrList;
        } else {
            return null;
        }
    }
}
