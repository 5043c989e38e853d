/*
 * Builds and shows modal dialogs on an AppCompatActivity: confirm and detail prompts, an email
 * tip, a password check, a privacy notice with tappable titles, a timed result toast, app-update
 * prompts and progress, and an avatar tip. Each method returns without showing anything when the
 * activity is null or finishing. Otherwise it inflates a layout, fills and wires its views, and
 * then shows the dialog. Button taps go to DialogCallback methods, or to AppConfig, Glide and
 * other listeners. Most dialogs live only in locals; the update-progress dialog is kept in static
 * fields that showUpdateProgress and dismissUpdateProgress share.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.app.AppConst;
import com.milania.libs.dialog.LoadingView;
import com.milania.libs.glide.GlideCircleWithBorder;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.userinformation.UserInformationActivity;
import com.wellarix.qiaocai.module.updateapp.UpdateAppBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.bumptech.glide.Glide;

public class DialogUtils {
    /**
     * Shared by showUpdateProgress and dismissUpdateProgress; it is replaced whenever it is null
     * or no longer showing, so only the most recently created progress dialog is tracked.
     */
    private static AppCompatDialog progressDialog;
    /**
     * Bar inside the tracked progress dialog; it is reassigned together with progressDialog, so it
     * always belongs to the dialog created last.
     */
    private static ProgressBar progressBar;

    /**
     * Every method has an empty default, so a caller overrides only the buttons its dialog has.
     */
    public interface DialogCallback {
        default void onResult(String str) {
        }

        /**
         * Also receives the dialog, because the password dialog's confirm button does not close
         * it; the implementer decides when to dismiss.
         */
        default void onInput(Dialog dialog, String str) {
        }

        default void onLeftClick() {
        }

        default void onRightClick() {
        }

        default void onAgreementClick() {
        }

        default void onPrivacyClick() {
        }
    }

	/**
	 * Shows the content with up to two buttons, and a null or empty label hides that button. Each
	 * visible button calls its callback method first and then cancels the dialog. A null callback
	 * is allowed, and then the buttons only close the dialog.
	 */
	public static void showConfirmDialog(AppCompatActivity activity, @NonNull String content, String left, String rightColorfulText, final DialogCallback callback) {
		if ((null != activity) && (!activity.isFinishing())) {
			final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.custom_style_dialog);
			View view = View.inflate(activity, R.layout.dialog_new_default, null);
			TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
			TextView tvLeft = (TextView) view.findViewById(R.id.tvLeft);
			View vDivider = view.findViewById(R.id.v_divider);
			TextView tvRight = (TextView) view.findViewById(R.id.tvRight);
			tvContent.setText(content);
			// Hiding either button also hides the shared divider, so the divider appears only when
			// both labels are non-empty.
			if (TextUtils.isEmpty(left)) {
				tvLeft.setVisibility(View.GONE);
				vDivider.setVisibility(View.GONE);
			} else {
				tvLeft.setText(left);
				tvLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) callback.onLeftClick();
						dialog.cancel();
					}
				});
			}
			if (TextUtils.isEmpty(rightColorfulText)) {
				tvRight.setVisibility(View.GONE);
				vDivider.setVisibility(View.GONE);
			} else {
				tvRight.setText(rightColorfulText);
				tvRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) callback.onRightClick();
						dialog.cancel();
					}
				});
			}
			dialog.setContentView(view);
			// Outside taps are ignored, so the dialog closes through a button or the back key,
			// which is not disabled here.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

    /**
     * Uses the same layout and button rules as showConfirmDialog, plus an optional title,
     * start-aligned content and optional label colors.
     */
    public static void showDetailDialog(AppCompatActivity activity, String title, @NonNull final String content, String left, String rightColorfulText, int leftColor, int rightColor, final DialogCallback callback) {
        if ((null != activity) && (!activity.isFinishing())) {
            final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.custom_style_dialog);
            View view = View.inflate(activity, R.layout.dialog_new_default, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvDetail = (TextView) view.findViewById(R.id.tvContent);
            tvDetail.setGravity(Gravity.START);
            TextView tvLeft = (TextView) view.findViewById(R.id.tvLeft);
            View vDivider = view.findViewById(R.id.v_divider);
            TextView tvRight = (TextView) view.findViewById(R.id.tvRight);
            // The title is made visible only for non-empty text; otherwise it keeps the visibility
            // set in the layout.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
            tvDetail.setText(content);
            // A color of 0 means keep the layout's color, so fully transparent (0x00000000) cannot
            // be requested. For example, leftColor 0xFFFF0000 paints the left label red.
            if (leftColor != 0) {
                tvLeft.setTextColor(leftColor);
            }
            if (rightColor != 0) {
                tvRight.setTextColor(rightColor);
            }
            if (TextUtils.isEmpty(left)) {
                tvLeft.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            } else {
                tvLeft.setText(left);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) callback.onLeftClick();
                        dialog.cancel();
                    }
                });
            }
            if (TextUtils.isEmpty(rightColorfulText)) {
                tvRight.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            } else {
                tvRight.setText(rightColorfulText);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) callback.onRightClick();
                        dialog.cancel();
                    }
                });
            }
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 提示去邮箱查收邮件
     */
    public static void showEmailTipDialog(final AppCompatActivity activity, final DialogCallback callback) {
        if ((null != activity) && (!activity.isFinishing())) {
            final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.custom_style_dialog);
            View view = View.inflate(activity, R.layout.dialog_email_tip, null);
            LinearLayout lineOpenEmail = (LinearLayout) view.findViewById(R.id.lineOpenEmail);
            TextView tvKnow = (TextView) view.findViewById(R.id.tvKnow);
            // The open-email row maps to onRightClick and the tvKnow label to onLeftClick. The
            // callback is used without a null check here, so callers must pass one.
            lineOpenEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onRightClick();
                    dialog.cancel();
                }
            });
            tvKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onLeftClick();
                    dialog.cancel();
                }
            });
            dialog.setContentView(view);
            dialog.show();
            // After show(), the window is stretched to the width and height that AppConfig reports
            // for the screen.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = AppConfig.getScreenWidth();
            layoutParams.height = AppConfig.getScreenHeight();
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

	/**
	 * 校验解锁密码
	 */
	public static void showPasswordDialog(final AppCompatActivity activity, final DialogCallback callback) {
		if ((null != activity) && (!activity.isFinishing())) {
			final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.custom_style_dialog);
			View view = View.inflate(activity, R.layout.dialog_check_password, null);
			// A one-element array lets the click listener flip the flag, since captured locals
			// must be effectively final; false means the text is masked.
			final boolean[] show = {false};
			final EditText etPwd = (EditText) view.findViewById(R.id.etPwd);
			final ImageView ivPwd = (ImageView) view.findViewById(R.id.ivPwd);
			final TextView tvLeft = (TextView) view.findViewById(R.id.tvLeft);
			final TextView tvRight = (TextView) view.findViewById(R.id.tvRight);
			// Shared transformation instances: the password one masks the characters, and the
			// hide-returns one shows them plainly.
			final TransformationMethod passwordMethod = PasswordTransformationMethod.getInstance();
			final TransformationMethod returnsMethod = HideReturnsTransformationMethod.getInstance();
			ivPwd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (show[0]) {
						ivPwd.setImageResource(R.mipmap.icon_eyes_close);
						etPwd.setTransformationMethod(passwordMethod);
						//关闭密码可见
						show[0] = false;
					} else {
						ivPwd.setImageResource(R.mipmap.icon_eyes_open);
						etPwd.setTransformationMethod(returnsMethod);
						//打开密码可见
						show[0] = true;
					}
					// Puts the cursor back at the end after the transformation swap; this is
					// skipped for empty text and for text longer than 20 characters.
					if (!TextUtils.isEmpty(etPwd.getText().toString()) && etPwd.getText().toString().length() <= 20) {
						etPwd.setSelection(etPwd.getText().toString().length());
					}
				}
			});
			etPwd.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The confirm button is enabled and fully opaque only while the field holds
					// text; clearing the field disables it and dims it to 0.6 alpha.
					if (s != null && s.length() > 0) {
						tvRight.setAlpha(1);
						tvRight.setEnabled(true);
					} else {
						tvRight.setEnabled(false);
						tvRight.setAlpha(0.6f);
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			tvLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) callback.onLeftClick();
					dialog.cancel();
				}
			});
			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm passes the trimmed input and the dialog but does not close it, so
					// the caller can keep the dialog open, for example after a wrong password. An
					// input of "  abc " arrives as "abc".
					if (callback != null)
						callback.onInput(dialog, etPwd.getText().toString().trim());
				}
			});
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// Only the width is stretched to the screen; the height stays as the layout measures
			// it.
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			layoutParams.width = AppConfig.getScreenWidth();
			dialog.getWindow().setAttributes(layoutParams);
		}
	}

	//隐私政策
	public static void showPrivacyDialog(final AppCompatActivity activity, final DialogCallback callback) {
		if ((null != activity) && (!activity.isFinishing())) {
			final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.custom_style_dialog);
			View view = View.inflate(activity, R.layout.dialog_title_layout, null);
			TextView tvCheck = (TextView) view.findViewById(R.id.tvCheck);
			// The span offsets below index into this exact string, so changing the text means
			// recomputing them.
			String content = "您好。我们近期更新了我们的《用户服务协议》和《隐私政策》。为了完善对您信息的保护，保障您的合法权益，我们在此提醒您：在您使用我们的产品和服务前，请务必仔细阅读并充分理解我们《用户服务协议》和《隐私政策》中的各条款。如您同意，请点击“同意”并继续使用我们的产品和服务。";
			SpannableString ssContent = new SpannableString(content);
			// Characters 13 to 20 (end 21 is exclusive) are the first 《用户服务协议》 title, and a tap
			// there calls onAgreementClick.
			ssContent.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					if (callback != null) callback.onAgreementClick();
				}

				@SuppressLint("ResourceAsColor")
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// Colors the link with R.color.web_progress and removes the default underline.
					ds.setColor(ContextCompat.getColor(activity, R.color.web_progress));//设置文字颜色
					ds.setUnderlineText(false);
				}
			}, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Covers characters 22 to 27, the first 《隐私政策》 title, and a tap calls onPrivacyClick.
			ssContent.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					if (callback != null) callback.onPrivacyClick();
				}

				@SuppressLint("ResourceAsColor")
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(ContextCompat.getColor(activity, R.color.web_progress));//设置文字颜色
					ds.setUnderlineText(false);
				}
			}, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Second mention of the agreement title, characters 86 to 93.
			ssContent.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					if (callback != null) callback.onAgreementClick();
				}

				@SuppressLint("ResourceAsColor")
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(ContextCompat.getColor(activity, R.color.web_progress));//设置文字颜色
					ds.setUnderlineText(false);
				}
			}, 86, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Second mention of the privacy title, characters 95 to 100.
			ssContent.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					if (callback != null) callback.onPrivacyClick();
				}

				@SuppressLint("ResourceAsColor")
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(ContextCompat.getColor(activity, R.color.web_progress));//设置文字颜色
					ds.setUnderlineText(false);
				}
			}, 95, 101, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
			// highlight keeps a colored box from showing on a tapped link.
			tvCheck.setMovementMethod(LinkMovementMethod.getInstance());
			tvCheck.setText(ssContent);
			tvCheck.setHighlightColor(Color.TRANSPARENT);
			TextView tvLeft = (TextView) view.findViewById(R.id.tvLeft);
			TextView tvRight = (TextView) view.findViewById(R.id.tvRight);
			// Each of the two buttons reports to the callback and then cancels the dialog; what
			// accepting or declining means is left to the caller.
			tvLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) callback.onLeftClick();
					dialog.cancel();
				}
			});
			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) callback.onRightClick();
					dialog.cancel();
				}
			});
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			layoutParams.width = AppConfig.getScreenWidth();
			dialog.getWindow().setAttributes(layoutParams);
		}
	}

	/**
	 * 显示结果提示，两秒后自动关闭
	 */
	public static void showLoadingDialog(AppCompatActivity activity, boolean success, String msg) {
		if ((null != activity) && (!activity.isFinishing())) {
			final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.LoadingDialogStyle);
			View view = View.inflate(activity, R.layout.base_dialog_loading, null);
			LoadingView loadingView = (LoadingView) view.findViewById(R.id.loadingView);
			TextView tvMsg = (TextView) view.findViewById(R.id.tvLoadingHint);
			ImageView ivIcon = (ImageView) view.findViewById(R.id.ivLoading);

			// Result mode: the spinner view is hidden, and the icon shows the success or failure
			// image chosen by the success flag.
			loadingView.setVisibility(View.GONE);
			ivIcon.setVisibility(View.VISIBLE);
			if (success)
				ivIcon.setBackgroundResource(R.mipmap.icon_email_success);
			else
				ivIcon.setBackgroundResource(R.mipmap.icon_email_fail);

			// The message is shown only when non-empty; otherwise tvMsg keeps the visibility set
			// in the layout.
			if (!TextUtils.isEmpty(msg)) {
				tvMsg.setVisibility(View.VISIBLE);
				tvMsg.setText(msg);
			}
			dialog.setContentView(view);
			dialog.show();
			// Each call creates a fresh Timer. Its task runs once after 2000 ms, cancels the
			// dialog, and then cancels the timer so the timer's thread ends.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					dialog.cancel();
					timer.cancel();
				}
			}, 2 * 1000);
		}
	}

	/**
	 * 版本更新弹框
	 */
	public static void showUpdateDialog(final AppCompatActivity context, final UpdateAppBean updateAppOutput, final UpdateContract.UpdateListener updateListener) {
		// updateAppOutput and updateListener are dereferenced without checks, so both must be
		// non-null.
		if (null == context || context.isFinishing()) {
			return;
		}
		final AppCompatDialog dialog = new AppCompatDialog(context, R.style.custom_style_dialog);
		View view = View.inflate(context, R.layout.dialog_appupdate_layout, null);
		TextView mContent = (TextView) view.findViewById(R.id.content);
		TextView mUpdateBtnTv = (TextView) view.findViewById(R.id.btn_Update);
		TextView mCancelTv = (TextView) view.findViewById(R.id.btn_cancel);
		ImageView mClose = (ImageView) view.findViewById(R.id.close);

		mContent.setText(updateAppOutput.getUpdateContent());
		// For update type 1, the close handler also finishes the activity; for other types it sets
		// AppConst.isNotUpdateApk to true and only dismisses.
		mClose.setOnClickListener(view1 -> {
			if (updateAppOutput.getUpdateType() == 1) {
				dialog.dismiss();
				context.finish();
			} else {
				AppConst.isNotUpdateApk = true;
				dialog.dismiss();
			}
		});
		mCancelTv.setOnClickListener(view1 -> {
			// Cancel stores this version through AppConfig.setRecordUpdateAppVersion before
			// closing.
			AppConfig.setRecordUpdateAppVersion(updateAppOutput.getAppVersion());
			dialog.dismiss();
		});
		mUpdateBtnTv.setOnClickListener(view1 -> {
			// The download starts only when storage write permission is held and the package URL
			// is non-empty. Without permission, the permission is requested first and onGranted
			// starts the download, while a denial shows a toast.
			if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				if (!TextUtils.isEmpty(updateAppOutput.getPkgUrl())) {
					updateListener.startDownload(updateAppOutput.getPkgUrl());
				}
			} else {
				PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
					@Override
					public void onGranted(@NonNull List<String> granted) {
						if (!TextUtils.isEmpty(updateAppOutput.getPkgUrl())) {
							updateListener.startDownload(updateAppOutput.getPkgUrl());
						}
					}

					@Override
					public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
						ToastUtils2.getInstance().showToast("获取必要的权限才能下载更新哦");
					}
				}).request();
			}
			// Runs right after the check or request, so the dialog is already gone when a
			// permission result arrives.
			dialog.dismiss();
		});
		// Type 1 forces the update: close and cancel are hidden, and neither the back key nor
		// outside taps dismiss the dialog. Other types show cancel and allow both.
		if (updateAppOutput.getUpdateType() == 1) {
			mClose.setVisibility(View.GONE);
			mCancelTv.setVisibility(View.GONE);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		} else {
			mCancelTv.setVisibility(View.VISIBLE);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
		}
		dialog.setContentView(view);
		dialog.show();
	}

	public static void showUpdateProgress(AppCompatActivity context, int progress) {
		if ((null == context) || (context.isFinishing())) {
			return;
		}
		// A new dialog is built when none exists or the last one was dismissed; otherwise only the
		// bar moves. For example, calls with 30, 60 and 100 create one dialog, set the bar to 30
		// and then 60, and finally set 100 and dismiss it.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new AppCompatDialog(context, R.style.custom_style_dialog);
			View view = View.inflate(context, R.layout.dialog_updateprogress_layout, null);
			progressBar = (ProgressBar) view.findViewById(R.id.updateProgress);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setContentView(view);
			progressDialog.show();
		}

		// Any value of 100 or more closes the dialog, and the next call then builds a new one.
		progressBar.setProgress(progress);
		if (progress >= 100) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The static reference is kept after dismissal; showUpdateProgress detects this through
	 * isShowing and replaces the dialog.
	 */
	public static void dismissUpdateProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static void showUpdateTipDialog(final AppCompatActivity context) {
		if ((null == context) || (context.isFinishing())) {
			return;
		}
		final AppCompatDialog dialog = new AppCompatDialog(context, R.style.custom_style_dialog);
		View view = View.inflate(context, R.layout.dialog_appupdate_tip_layout, null);
		TextView mContent = (TextView) view.findViewById(R.id.content);
		TextView mUpdateBtnTv = (TextView) view.findViewById(R.id.btn_Update);
		TextView mCancelTv = (TextView) view.findViewById(R.id.btn_cancel);
		ImageView mClose = (ImageView) view.findViewById(R.id.close);
		dialog.setCanceledOnTouchOutside(false);
		// Characters 0 to 3 get the main app color, and the text is appended after whatever the
		// layout already placed in mContent.
		SpannableString ssString = new SpannableString("免费使用，报销更轻松～");
		ssString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.appMainColor_19AF7D)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mContent.append(ssString);
		mClose.setOnClickListener(view1 -> {

		});
		mCancelTv.setOnClickListener(view1 -> {
			// Cancel records the tip as off through AppConfig.setRecordUpdateTip(false) before
			// closing.
			AppConfig.setRecordUpdateTip(false);
			dialog.dismiss();
		});
		mUpdateBtnTv.setOnClickListener(view1 -> {
			// The update button calls UserInformationActivity.startFromHome with true and then
			// closes the dialog.
			UserInformationActivity.startFromHome(context, true);
			dialog.dismiss();
		});
		dialog.setContentView(view);
		dialog.show();
	}

	public static void showEmailUserDialog(final AppCompatActivity context, String url, boolean isOpen) {
		if ((null == context) || (context.isFinishing())) {
			return;
		}
		final AppCompatDialog dialog = new AppCompatDialog(context, R.style.custom_style_dialog);
		View view = View.inflate(context, R.layout.dialog_email_user_tip, null);
		ImageView userAvatar = (ImageView) view.findViewById(R.id.userAvatar);
		ImageView ivTip = (ImageView) view.findViewById(R.id.ivTip);
		TextView tvKnow = (TextView) view.findViewById(R.id.tvKnow);
		//显示头像
		if (!TextUtils.isEmpty(url)) {
			// Glide is given the application context rather than the activity. The avatar is
			// center-cropped and made circular with a 2-wide #f8f8f8 border, and it falls back to
			// the default avatar if loading fails.
			Glide.with(AppConfig.getApplication())
					.load(url)
					.centerCrop()
					.transform(new GlideCircleWithBorder(context, 2, Color.parseColor("#f8f8f8")))
					.dontAnimate()
				.error(R.mipmap.icon_avatar_default)
					.into(userAvatar);
		} else {
			// With no URL, the default avatar is loaded without the circle transform.
			Glide.with(AppConfig.getApplication())
					.load(R.mipmap.icon_avatar_default)
					.into(userAvatar);
		}
		// isOpen picks which of the two tip images is shown.
		if (isOpen) {
			Glide.with(AppConfig.getApplication())
					.load(R.mipmap.user_email_open_tip)
					.into(ivTip);
		} else {
			Glide.with(AppConfig.getApplication())
					.load(R.mipmap.user_email_close_tip)
					.into(ivTip);
		}
		tvKnow.setOnClickListener(view1 -> {
			dialog.cancel();
		});
		dialog.setContentView(view);
		dialog.show();
		// After show(), the window is stretched to the screen width and height reported by
		// AppConfig.
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = AppConfig.getScreenWidth();
		layoutParams.height = AppConfig.getScreenHeight();
		dialog.getWindow().setAttributes(layoutParams);
	}
}
