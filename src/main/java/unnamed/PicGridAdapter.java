/*
 * Shows the picked pictures as a grid of fixed-size square cells, each loaded with Glide and given
 * a delete badge, plus one trailing "add" cell while adding is enabled and fewer than MAX_PICS are
 * picked. The adapter only reads the list it shares with the page. Clicks are reported through
 * OnItemClickListener, so the page changes the list and refreshes the adapter. Click positions are
 * read when the click happens, so they stay correct after earlier removals.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.wellarix.module.saas.R;

import java.util.ArrayList;

/**
 * 意见反馈的图片网格：已选图片（可预览、删除），未满时末尾一个添加格
 */
public class PicGridAdapter extends RecyclerView.Adapter<PicGridAdapter.PicHolder> {
    /**
     * 最多可选图片数
     */
    private static final int MAX_PICS = 5;

    private final Context context;
    private final boolean addEnabled;
    private final ArrayList<LocalMedia> list;
    private final int itemSize;
    private OnItemClickListener listener;

    /**
     * @param addEnabled 是否显示添加格与删除按钮
     * @param list       已选图片，与页面共用同一个列表
     * @param itemSizeDp 每格边长（dp）
     */
    public PicGridAdapter(Context context, boolean addEnabled, ArrayList<LocalMedia> list, int itemSizeDp) {
        this.context = context;
        this.addEnabled = addEnabled;
        this.list = list;
        // The dp size is turned into pixels once here, and every cell created later uses that
        // value for both width and height.
        this.itemSize = ConvertUtils.dp2px(itemSizeDp);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private boolean isAddCell(int position) {
        // This holds only for the trailing add cell. When the grid is full or adding is off,
        // getItemCount equals list.size(), so no position reaches this index.
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // Example: with adding on and 3 pictures there are 4 cells, and the add cell is at
        // position 3. With 5 pictures there are 5 cells and no add cell.
        return addEnabled && list.size() < MAX_PICS ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_grid, parent, false);
        // Inflating against the parent without attaching gives the view layout params from the
        // parent, which are then resized to the square cell size.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        view.setLayoutParams(params);
        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        // The add cell hides the delete badge and shows the add icon. It returns early so the
        // picture bindings below never touch it.
        if (isAddCell(position)) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPic.setImageResource(R.mipmap.icon_pic_add);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onAddClick();
            });
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is used when one exists; otherwise the original path is loaded.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.ivPic);
        holder.ivDelete.setVisibility(addEnabled ? View.VISIBLE : View.GONE);
        holder.ivDelete.setOnClickListener(v -> {
            // The position is read at click time, not bound from onBindViewHolder, because
            // removals shift cells without rebinding them. NO_POSITION clicks are dropped.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemRemove(pos, list.get(pos));
        });
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(pos);
        });
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;
        final ImageView ivDelete;

        PicHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemRemove(int position, LocalMedia media);

        void onAddClick();
    }
}
