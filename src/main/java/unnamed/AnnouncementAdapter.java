/*
 * The row count comes from the list's size alone; convert leaves each inflated row as it is, so
 * the strings themselves are never read.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * 列表加载前的占位行（item_msg_announcement 只有一张占位图，无需绑定数据）
 */
public class AnnouncementAdapter extends BaseRecyclerAdapter<String> {

    public AnnouncementAdapter(Context context, int layoutId, List<String> items) {
        super(context, layoutId, items);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
    }
}
