/*
 * Keeps a comma-separated history of previewed file names in shared preferences under
 * "web_file_preview_history", capped at 20 entries, and deletes a name's file from previewDir when
 * it falls out of the history. Clearing wipes both the stored string and every file in that
 * directory.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.utils.SDCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FilePreviewHistory {

    /**
     * Directory that evicted history entries are resolved against, built once when the class
     * loads.
     */
    public static String previewDir = SDCardUtils.getDownloadCreatePath() + File.separator + "Files";

    public static void clearPreviewHistory() {
        SPUtils.getInstance().put("web_file_preview_history", "");
        FileUtils.deleteAllInDir(previewDir);
    }

    public static void addPreviewHistory(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        filePath = filePath.trim();
        String historyStr = SPUtils.getInstance().getString("web_file_preview_history", "");
        // An empty stored string splits into one empty entry, so a first call yields ["", path];
        // that empty entry counts toward the cap.
        String[] historyList = historyStr.split(",");
        List<String> historyLists = new ArrayList<>(Arrays.asList(historyList));

        Iterator<String> iterator = historyLists.iterator();
        // Drops earlier copies so a re-previewed path moves to the newest end.
        while (iterator.hasNext()) {
            if (filePath.equals(iterator.next())) {
                iterator.remove();
            }
        }

        historyLists.add(filePath);
        if (historyLists.size() > 20) {
            String oldest = historyLists.remove(0);
            // The oldest entry may be that empty placeholder, which has no file to delete.
            if (!TextUtils.isEmpty(oldest)) {
                FileUtils.delete(previewDir + File.separator + oldest);
            }
        }

        StringBuilder temp = new StringBuilder();
        // Every entry, the last included, gets a trailing comma; split drops the trailing empty
        // piece on the next read.
        for (int i = 0; i < historyLists.size(); i++) {
            temp.append(historyLists.get(i) + ",");
        }

        SPUtils.getInstance().put("web_file_preview_history", temp.toString());
    }
}
