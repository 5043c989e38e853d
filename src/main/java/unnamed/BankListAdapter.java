/*
 * Binds one bank entry to a recycled list row. It loads the logo and background images through
 * Glide and fills the bank name and the head and end texts. It shows a default badge when the
 * entry is flagged, and shows the bottom view only on the last row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.banklist.BankListBean;

import java.util.List;
import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;

public class BankListAdapter extends BaseRecyclerAdapter<BankListBean> {
    private String logoUrlSuffix;
    /**
     * The 24dp size in pixels for the current screen density; at density 3 this is 72.
     */
    private int dpSize = ConvertUtils.dp2px(24f);
    public BankListAdapter(@NonNull Context context, int layoutResId, @NonNull List<BankListBean> dataList
    ) {
        super(context, layoutResId, dataList);
        // Built once per adapter. It asks the image host to fill-resize the logo to a square of
        // dpSize pixels; at density 3 the suffix ends in h_72,w_72.
        logoUrlSuffix = "?x-oss-process=image/resize,m_fill,h_" + dpSize + ",w_" + dpSize;//拼接图片Logo地址，24dp大小
    }

    @Override
    public void convert(ViewHolder holder, BankListBean model, int position) {
        ImageView bankLogo = holder.getView(R.id.bankLogo);
        ImageView bankBg = holder.getView(R.id.bankBg);
        TextView bankName = holder.getView(R.id.bankName);
        TextView headText = holder.getView(R.id.headText);
        TextView endText = holder.getView(R.id.endText);
        TextView tvDefault = holder.getView(R.id.tvDefault);
          TextView bottomView = holder.getView(R.id.bottomView);
        Glide.with(context).load(model.getBankLogo() + logoUrlSuffix).into(bankLogo);
        Glide.with(context).load(model.getBackGround()).into(bankBg);

        // Each text view is cleared when its value is null or empty, so a recycled row never keeps
        // the previous row's text.
        if (!TextUtils.isEmpty(model.getAccountBank())) {
            bankName.setText(model.getAccountBank());
        } else {
            bankName.setText("");
        }

        if (!TextUtils.isEmpty(model.getTopFlour())) {
            headText.setText(model.getTopFlour());
        } else {
            headText.setText("");
        }

        if (!TextUtils.isEmpty(model.getLastFlour())) {
            endText.setText(model.getLastFlour());
        } else {
            endText.setText("");
        }

        // Only the value 1 shows the badge; any other value hides it and frees its space.
        if (model.getIsDefault() == 1) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }

        // dataList is the adapter's backing list, so the extra bottom view follows whichever row
        // is currently last.
        if(position == dataList.size() -1){
            bottomView.setVisibility(View.VISIBLE);
        }else {
            bottomView.setVisibility(View.GONE);
        }
    }
}
