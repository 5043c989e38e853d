/*
 * Binds WorkBean.WorkItem entries to rows that show an icon and a title. The constructor builds a
 * resize suffix, which convert appends to each icon URL before loading it with Glide. convert also
 * colors every occurrence of the highlight keyword in the title. A row click reports the position
 * from its last bind to the optional ItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.mvp.WorkBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;

public class WorkAdapter extends BaseRecyclerAdapter<WorkBean.WorkItem> {
    private String imageSuffix;
    private ItemClickListener itemClickListener;
    private String highlightKeyword;

    public WorkAdapter(@NonNull Context context, int layoutId, @NonNull List<WorkBean.WorkItem> list) {
        super(context, layoutId, list);
        int avatarSize = ConvertUtils.dp2px(40.0F);
        // Square size of 40dp in pixels, computed once: at density 3 it is 120, giving
        // h_120,w_120.
        imageSuffix = "?x-oss-process=image/resize,m_fill,h_" + avatarSize + ",w_" + avatarSize;
    }

    private void notifyItemClick(int position, View view) {
        if (itemClickListener != null) {
            // The listener field is read at click time, so setting it after binding still works,
            // and the view argument is unused.
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void convert(BaseRecyclerAdapter.ViewHolder viewHolder, WorkBean.WorkItem item, int position) {
        ImageView workLogo = (ImageView) viewHolder.getView(R.id.workLogo);
        TextView workTitle = (TextView) viewHolder.getView(R.id.workTitle);

        Glide.with(this.context).load(item.getIcon() + imageSuffix)
                .into(workLogo);

        if (!TextUtils.isEmpty(item.getIterName())) {
            if (!TextUtils.isEmpty(highlightKeyword)) {
                SpannableString spannableString = new SpannableString(item.getIterName());
                // The keyword is quoted, so it is matched as literal text. Characters
                // such as . or ( match themselves rather than acting as regex
                // syntax.
                Pattern pattern = Pattern.compile(Pattern.quote(highlightKeyword));
                Matcher matcher = pattern.matcher(item.getIterName());
                // Matching is case-sensitive and non-overlapping: keyword "aa" in "aaa-aa" colors
                // offsets 0 to 2 and 4 to 6.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.textColor_45c07c)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                workTitle.setText(spannableString);
            } else {
                workTitle.setText(item.getIterName());
            }
        } else {
            // Clears the text for a null or empty name so a recycled row does not keep an earlier
            // title.
            workTitle.setText("");
        }
        viewHolder.itemView.setOnClickListener(view -> {
            notifyItemClick(position, view);
        });
    }

    public void setHighlightKeyword(String keyword) {
        // Only stores the keyword, so rows show it after they are bound again.
        this.highlightKeyword = keyword;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
