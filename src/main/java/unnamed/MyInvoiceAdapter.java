/*
 * Binds each invoice title entry into a list row. The row shows text fields (null shown as empty),
 * a QR code panel switched by the showQrCode flag, and a spacer only under the last row. In the
 * short name and the invoice company name, every occurrence of the keyword is coloured with the
 * app's main colour. Row controls report clicks by adapter position to one optional listener,
 * which is read when the click happens.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.myinvoice.MyInvoiceBean;

import java.util.List;

/**
 * 发票抬头列表：各字段可复制，二维码开关与保存，搜索词在企业名称中高亮
 */
public class MyInvoiceAdapter extends BaseRecyclerAdapter<MyInvoiceBean> {
    /**
     * Never null, because setKeyword turns null into empty; an empty keyword turns highlighting
     * off.
     */
    private String keyword = "";
    private OnItemActionListener listener;

    public MyInvoiceAdapter(@NonNull Context context, int layoutId, @NonNull List<MyInvoiceBean> data) {
        super(context, layoutId, data);
    }

    public void setKeyword(String keyword) {
        // Affects only rows bound afterwards, since nothing here asks the list to rebind.
        this.keyword = keyword == null ? "" : keyword;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, MyInvoiceBean item, int position) {
        // Binds to the holder's existing item view on every call instead of keeping the binding in
        // the holder.
        ItemMyinvoiceLayoutBinding binding = ItemMyinvoiceLayoutBinding.bind(holder.itemView);
        binding.tvInvoiceName.setText(highlight(item.getCompanyShortName()));
        binding.tvCompanyName.setText(highlight(item.getInvoiceCompanyName()));
        binding.tvIdentifier.setText(nonNull(item.getSocialCreditCode()));
        binding.tvCreateBank.setText(nonNull(item.getBranchBankName()));
        binding.tvBank.setText(nonNull(item.getBankAccount()));
        binding.tvAddress.setText(nonNull(item.getUnitAddress()));
        binding.tvPhone.setText(nonNull(item.getContactPhoneNo()));

        // showQrCode 1: 展开二维码（invoiceTitleUrl 为 Base64 图片）
        boolean showQr = item.getShowQrCode() == 1;
        binding.switchStatus.setImageResource(showQr ? R.mipmap.me_icon_switch_on : R.mipmap.me_icon_switch_off);
        binding.llQrCode.setVisibility(showQr ? View.VISIBLE : View.GONE);
        if (showQr) {
            // The bitmap is decoded again each time the row is bound with the panel open.
            binding.invoiceQrCode.setImageBitmap(ImageDecodeUtils.toBitmap(item.getInvoiceTitleUrl()));
        }
        // Only the last position shows the spacer; in a 5-entry list that is position 4.
        binding.bottomView.setVisibility(position == dataList.size() - 1 ? View.VISIBLE : View.GONE);

        // getAdapterPosition is read when the click happens, so the reported position reflects
        // later insertions or removals rather than the position at bind time.
        binding.rlSwitchStatus.setOnClickListener(v -> { if (listener != null) listener.onQrCodeClick(holder.getAdapterPosition()); });
        binding.tvSaveQrCode.setOnClickListener(v -> { if (listener != null) listener.onSaveImageClick(holder.getAdapterPosition()); });
        binding.ivCopyPhone.setOnClickListener(v -> { if (listener != null) listener.onCopyPhoneClick(holder.getAdapterPosition()); });
        binding.ivCopyIdentifier.setOnClickListener(v -> { if (listener != null) listener.onCopyCreditCodeClick(holder.getAdapterPosition()); });
        binding.ivCopyCompanyName.setOnClickListener(v -> { if (listener != null) listener.onCopyCompanyNameClick(holder.getAdapterPosition()); });
        binding.ivCopyCreateBank.setOnClickListener(v -> { if (listener != null) listener.onCopyBranchBankClick(holder.getAdapterPosition()); });
        binding.ivCopyBank.setOnClickListener(v -> { if (listener != null) listener.onCopyBankAccountClick(holder.getAdapterPosition()); });
        binding.ivCopyAddress.setOnClickListener(v -> { if (listener != null) listener.onCopyAddressClick(holder.getAdapterPosition()); });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * 搜索词每次出现都着主题色
     */
    private CharSequence highlight(String text) {
        // Returning early on an empty keyword also matters for the loop below: indexOf of an empty
        // string matches at every index, and the next search would never move forward.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return nonNull(text);
        }
        SpannableString span = new SpannableString(text);
        int color = ContextCompat.getColor(context, R.color.appMainColor_19AF7D);
        int from = text.indexOf(keyword);
        // Each search restarts after the end of the previous match, so matches never overlap. For
        // example, keyword "aa" in "aaaa" colours 0–2 and 2–4, and in "aaa" colours only 0–2.
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(color), from, from + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(keyword, from + keyword.length());
        }
        return span;
    }

    public interface OnItemActionListener {
        void onQrCodeClick(int pos);

        void onSaveImageClick(int pos);

        void onCopyPhoneClick(int pos);

        void onCopyCreditCodeClick(int pos);

        void onCopyCompanyNameClick(int pos);

        void onCopyBranchBankClick(int pos);

        void onCopyBankAccountClick(int pos);

        void onCopyAddressClick(int pos);
    }
}
