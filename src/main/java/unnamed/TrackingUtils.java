/*
 * Keeps up to eight recently used work items in SharedPreferences under "work_use_history", most
 * recent first. Each item is stored as JSON followed by '>'. saveHistory prepends an item and
 * drops stored items with the same applyId. loadHistory turns the separators into commas and wraps
 * the result in brackets so that Gson can parse it as an array.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.work.mvp.WorkBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TrackingUtils {
    public static void clearHistory() {
        SPUtils.getInstance().put("work_use_history", "");
    }

    public static List<WorkBean.WorkItem> loadHistory() {
        String saveHistory = SPUtils.getInstance().getString("work_use_history", "");
        List<WorkBean.WorkItem> historyBeans = new ArrayList<>();
        // For example, "{a}>{b}>" becomes "{a},{b}," and then "[{a},{b}]". An empty history
        // becomes "[]".
        String replacedHistory = saveHistory.replace(">", ",");
        if (!replacedHistory.startsWith("[") || !replacedHistory.endsWith("]")) {
            if (replacedHistory.endsWith(",")) {
                saveHistory = "[" + replacedHistory.substring(0, replacedHistory.length() - 1) + "]";
            } else {
                saveHistory = "[" + replacedHistory + "]";
            }
        }

        // Any parse failure is printed, and the empty list is returned.
        try {
            List<WorkBean.WorkItem> object =
                    GsonManage.fromJsonList(saveHistory, WorkBean.WorkItem.class);
            historyBeans.clear();
            historyBeans.addAll(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyBeans;
    }

    public static void saveHistory(String history) {
        if (TextUtils.isEmpty(history)) return;
        String saveHistory = SPUtils.getInstance().getString("work_use_history", "");
        history = history.trim();
        String[] historyArrays = saveHistory.split(">");
        List<String> historyList = new ArrayList<>(Arrays.asList(historyArrays));
        // Drops empty pieces, such as the single "" that comes from splitting an empty history.
        historyList.removeAll(Collections.singletonList(""));
        try {
            WorkBean.WorkItem currentHistory = GsonManage.fromJson(history, WorkBean.WorkItem.class);
            if (historyList.size() > 0)
                for (int i = 0; i < historyList.size(); i++) {
                    WorkBean.WorkItem sourceHistory = GsonManage.fromJson(historyList.get(i), WorkBean.WorkItem.class);
                    // Items match on applyId. A stored item with an empty applyId is never
                    // removed.
                    if (sourceHistory != null && !TextUtils.isEmpty(sourceHistory.getApplyId()) &&
                            currentHistory.getApplyId().equals(sourceHistory.getApplyId())) {
                        historyList.remove(i);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        historyList.add(0, history);
        // The list holds at most eight before the prepend, so removing one oldest item keeps it at
        // eight.
        if (historyList.size() > 8) {
            historyList.remove(historyList.size() - 1);
        }
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i < historyList.size(); i++) {
            // Every entry, including the last, is followed by '>', which is why loadHistory strips
            // a trailing comma.
            resultBuilder.append(historyList.get(i) + ">");
        }
        SPUtils.getInstance().put("work_use_history", resultBuilder.toString());
    }
}
