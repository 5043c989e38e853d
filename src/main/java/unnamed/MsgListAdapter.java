/*
 * Binds message entries into list rows: each row gets a banner sized from the screen width, a
 * formatted receive time, a title, an optional new tag and a stack of colored name/value lines
 * parsed from the entry's JSON note content. The constructor fixes the image options and the
 * receive time that marks the newest message. convert fills one row and reads the shared items
 * list to find the last row. Clicks go through dispatchItemClick to whichever listener
 * setOnItemClickListener last stored.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.view.MyTextView;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.msg.documents.NoteContentBean;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgListBean;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MsgListAdapter extends BaseRecyclerAdapter<MsgListBean> {
    private OnItemClickListener listener;
    private RequestOptions mImageRequestOptions;
    /**
     * Millisecond timestamp as text; a row shows the new tag only when its receive time prints to
     * exactly this value, and an empty or null value shows the tag on no row.
     */
    private String latestReceiveTime;

    public MsgListAdapter(@NonNull Context context, int itemLayoutId, @NonNull List<MsgListBean> items, String latestReceiveTime) {
        super(context, itemLayoutId, items);
        this.latestReceiveTime = latestReceiveTime;
        // Covers skip the disk cache, and each loaded cover gets the rounded-corner transformation
        // built with arguments 4 and true.
        mImageRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornersTransformation(4, true));
    }

    /**
     * Wraps each non-empty part in a font tag of the given color and joins the parts with a
     * non-breaking space entity, which stays even when a part is empty; name and value go into the
     * HTML unescaped.
     */
    private Spanned formatNameValue (String name, String value, String nameColor, String valueColor) {
        String nameHtml="";
        String valueHtml="";

        if (!TextUtils.isEmpty(name)) {
            nameHtml = "<font color="+ nameColor+">" + name +  "</font>";
        }
        if (!TextUtils.isEmpty(value)) {
            valueHtml = "<font color="+ valueColor+">" + value +  "</font>";
        }
        // Android N and later take the mode flag; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(nameHtml + "&nbsp" + valueHtml, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(nameHtml + "&nbsp" + valueHtml);
        }
    }


    @Override
    public void convert(final ViewHolder holder, MsgListBean item, int position) {
        ImageView imageBanner = (ImageView) holder.getView(R.id.imageBanner);
        ViewGroup.LayoutParams layoutParams = imageBanner.getLayoutParams();
        int width =  AppConfig.getScreenWidth() - SizeUtils.dp2px(32);
        // Keeps a 343:105 aspect after removing 32dp of margin, e.g. a width of 1000 px gives
        // 1000*105/343 = 306 after integer division.
        int height = width*105/343;
        layoutParams.width = width;
        layoutParams.height = height;
        imageBanner.setLayoutParams(layoutParams);
        MyTextView title = (MyTextView) holder.getView(R.id.title);
        TextView receiveTime = (TextView) holder.getView(R.id.receiveTime);
        LinearLayout linearNoteContent = (LinearLayout) holder.getView(R.id.linearNoteContent);
        // Rows are reused, so note lines left from an earlier item are cleared before new ones are
        // added.
        linearNoteContent.removeAllViews();
        TextView newMsgTag = (TextView) holder.getView(R.id.newMagTag);
        View viewNull = holder.getView(R.id.viewNull);
        receiveTime.setText(TimeUtils.millis2String(item.getReceiveTime(), "yyyy-MM-dd HH:mm"));
        // Template type 1 hides the banner; any other type loads the cover into it.
        if (item.getNoteTemplateType() == 1) {
            imageBanner.setVisibility(View.GONE);
        } else {
            imageBanner.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getCover())
                    .centerCrop()
                    .apply(mImageRequestOptions)
                    .into(imageBanner);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            title.setText(item.getTitle());
        } else {
            title.setText("");
        }
        // Only the final row shows the spacer view.
        if (position == items.size() - 1) {
            viewNull.setVisibility(View.VISIBLE);
        } else {
            viewNull.setVisibility(View.GONE);
        }
        // Compares as strings, so latestReceiveTime must hold the plain decimal millis form.
        if (TextUtils.isEmpty(latestReceiveTime) || !latestReceiveTime.equals(String.valueOf(item.getReceiveTime()))) {
            newMsgTag.setVisibility(View.GONE);
        } else {
            newMsgTag.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getNoteContent())) {
            try {
                // A parse failure is caught below and only printed; the container then stays empty
                // with whatever visibility the reused row last had.
                List<NoteContentBean> noteContentList = GsonManage.fromJsonList(item.getNoteContent(), NoteContentBean.class);
                if (noteContentList != null && noteContentList.size()>0) {
                    linearNoteContent.setVisibility(View.VISIBLE);
                    for (int i=0;i<noteContentList.size();i++) {
                        View inflater = LayoutInflater.from(context).inflate(R.layout.item_note_content, null);
                        TextView textView = inflater.findViewById(R.id.title2);
                        // A missing name or value becomes an empty string, and missing colors fall
                        // back to #666666 for names and #000000 for values.
                        textView.setText(formatNameValue(TextUtils.isEmpty(noteContentList.get(i).getName())?"":noteContentList.get(i).getName(),
                                TextUtils.isEmpty(noteContentList.get(i).getValue())?"":noteContentList.get(i).getValue(),
                                TextUtils.isEmpty(noteContentList.get(i).getNameColor())?"#666666":noteContentList.get(i).getNameColor(),
                                TextUtils.isEmpty(noteContentList.get(i).getValueColor())?"#000000":noteContentList.get(i).getValueColor()));
                        linearNoteContent.addView(textView);
                    }
                } else {
                    linearNoteContent.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            linearNoteContent.setVisibility(View.GONE);
        }

        // The tag and the click handler both capture the bound position, and binding again
        // replaces the handler.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    /**
     * Clicks made before a listener is set are dropped.
     */
    private void dispatchItemClick(int position, View view) {
        if (this.listener != null)
            this.listener.onItemClick(position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
