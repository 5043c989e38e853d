/*
 * Keeps the app-search history as a JSON string array in SharedPreferences. Each save rereads the
 * stored list and writes it back whole, so there is no copy in memory to keep in step. The newest
 * keyword is kept first and the list never grows past MAX entries.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.utils.GsonManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用搜索历史：最近的关键字在前，去重，最多 10 条，存于 SP "work_search_history"
 */
public class SearchHistoryStore {
    private static final String KEY = "work_search_history";
    private static final int MAX = 10;

    public static List<String> load() {
        List<String> list = new ArrayList<>();
        String json = SPUtils.getInstance().getString(KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // A stored value that cannot be parsed is logged and treated as no history, so
                // callers always get a list they can change.
                list.addAll(GsonManage.fromJsonList(json, String.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static void save(String keyword) {
        // Null, empty and whitespace-only keywords are ignored, and other keywords are stored
        // trimmed, so " a " and "a" are one entry.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) return;
        keyword = keyword.trim();
        List<String> list = load();
        // Removing an equal entry first moves a repeated keyword to the front. For example,
        // [a,b,c] with b saved becomes [b,a,c].
        list.remove(keyword);
        list.add(0, keyword);
        // Entries are dropped from the end, so with 10 stored a new keyword pushes out the oldest
        // one.
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        SPUtils.getInstance().put(KEY, GsonManage.toJson(list));
    }

    public static void clear() {
        SPUtils.getInstance().remove(KEY);
    }
}
