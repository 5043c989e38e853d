/*
 * Dialog that asks the user to agree before enabling an email feature, and shows a notice whose
 * privacy policy phrase is a clickable link. initViews wires the views, builds that link and
 * attaches the handlers. The agreement row toggles the agreed flag together with the Save button's
 * enabled state and background. Save calls the confirm listener before dismissing, while Close and
 * Cancel only dismiss.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.utils.GsonManage;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity;

public class EmailOpenDialog extends BaseDialogFragment {
    private ImageView closeView;
    private TextView noticeText;
    private LinearLayout agreementLayout;
    private ImageView agreementIcon;
    private TextView cancelText;
    private TextView saveText;
    /**
     * Starts false, so the first tap on the agreement row checks the box and enables Save.
     */
    private boolean agreed = false;

    private OnConfirmListener confirmListener;

    /**
     * All three context accessors return the inherited context field; the anonymous span uses them
     * for its click and its colour lookup.
     */
    public static Context contextForSpanClick(EmailOpenDialog dialog) {
        return dialog.context;
    }

    public static Context contextForSpanUnderline(EmailOpenDialog dialog) {
        return dialog.context;
    }

    public static Context contextForColor(EmailOpenDialog dialog) {
        return dialog.context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_email_open;
    }

    @Override
    public void initViews(View view) {
        closeView = (ImageView) view.findViewById(R.id.close);
        noticeText = (TextView) view.findViewById(R.id.tvNotice);
        agreementLayout = (LinearLayout) view.findViewById(R.id.lineAgreement);
        agreementIcon = (ImageView) view.findViewById(R.id.ivAgreement);
        cancelText = (TextView) view.findViewById(R.id.tvCancel);
        saveText = (TextView) view.findViewById(R.id.tvSave);


        closeView.setOnClickListener(this::onCloseClicked);

        SpannableString string = new SpannableString("开通本功能后，我们有权获取我们分配给您的邮箱所接收的内容，您的开通则视为您同意上述授权。我们保证将严格按照《隐私政策》，合法、正当的使用所获取的内容。");
        // If parsing or span setup throws, the catch only logs it and the notice is still shown,
        // just without the link. The span offsets 53 to 60 are fixed character positions around
        // 《隐私政策》 in the sentence, so rewording it means updating them.
        try {

            // The stored protocol JSON is parsed once, when the views are built, and captured by
            // the span. A null result makes the click fall back to AppGlobals.privacyAgreementUrl.
            ProtocolBean protocolBean = GsonManage.fromJson(SPUtils.getInstance().getString("base_local_protocol"), ProtocolBean.class);

            //隐私政策
            string.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (protocolBean == null) {
                        UserAgreementActivity.startPage(((Activity) contextForSpanClick(EmailOpenDialog.this)), AppGlobals.privacyAgreementUrl);
                    } else {
                        UserAgreementActivity.startPage(((Activity) contextForSpanUnderline(EmailOpenDialog.this)), protocolBean.getPrivacyPolicy());
                    }
                }

                @SuppressLint("ResourceAsColor")
                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    // Colours the link with web_progress in place of the default link colour.
                    paint.setColor(ContextCompat.getColor(contextForColor(EmailOpenDialog.this), R.color.web_progress));
                    //去掉下划线
                    paint.setUnderlineText(false);
                }
            }, 53, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // LinkMovementMethod is what lets the ClickableSpan receive taps. Highlight colour 0 is
        // fully transparent, so no highlight shows behind the link on press.
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        noticeText.setText(string);
        noticeText.setHighlightColor(0);

        agreementLayout.setOnClickListener(this::onAgreementClicked);

        cancelText.setOnClickListener(this::onCancelClicked);
        saveText.setOnClickListener(this::onSaveClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Each tap flips agreed and keeps Save's enabled state and drawable in step with it, so a tap
     * that unchecks the box also disables Save.
     */
    private void onAgreementClicked(View view) {
        if (agreed) {
            agreementIcon.setImageResource(R.mipmap.icon_boxunchecked);
            agreed = false;

            saveText.setEnabled(false);
            saveText.setBackgroundResource(R.drawable.round_cc_4dp);
        } else {
            agreementIcon.setImageResource(R.mipmap.icon_boxchecked);
            agreed = true;

            saveText.setEnabled(true);
            saveText.setBackgroundResource(R.drawable.round_appmaincolor_4dp);
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSaveClicked(View view) {
        if (confirmListener != null) confirmListener.onConfirm();
        dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }


}
