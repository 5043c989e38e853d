/*
 * Phone-number entry screen for a captcha-style login. A TextWatcher groups the digits as 3-4-4
 * while the user types, keeps the cursor in place and stores the digits without spaces in
 * realMobile. It enables the login button only for 11 digits that start with 1. A login tap first
 * requires the agreement checkbox, then sends a pre-login request through PreLoginPresenter. On
 * success the tenant list is posted and the phone verification screen opens. preLoginPresenter is
 * lateinit, so bindPresenter must run before any request or unbind.
 */
package com.wellarix.qiaocai.module.login.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.milania.libs.base.BundleEvent
import com.milania.libs.utils.GsonManage
import com.wellarix.module.saas.R
import com.wellarix.module.saas.databinding.FragmentCaptchaLoginBinding
import com.wellarix.qiaocai.base.LazyFragment
import com.wellarix.qiaocai.module.login.mvp.LoginDTO
import com.wellarix.qiaocai.module.login.mvp.PreLoginContract
import com.wellarix.qiaocai.module.login.mvp.PreLoginPresenter
import com.wellarix.qiaocai.module.login.mvp.UserTenantVo
import com.wellarix.qiaocai.module.login.verifyphone.VerifyPhoneActivity
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AppGlobals
import unnamed.ToastUtils2

class CaptchaLoginFragment : LazyFragment(), PreLoginContract.View {

    /**
     * Flipped by taps on the agreement row; while false, a login tap only shows the hint and
     * shakes the text.
     */
    private var isAgreement = false
    /**
     * Text length at the end of the previous onTextChanged; a larger value than the current text
     * means the user deleted characters.
     */
    private var mLastLength = 0
    private var mTenantVoList: List<UserTenantVo>? = null
    /**
     * Digits only, refreshed in afterTextChanged; stays null until the field is first edited.
     */
    private var realMobile: String? = null

    private lateinit var mBinding: FragmentCaptchaLoginBinding
    private lateinit var preLoginPresenter: PreLoginPresenter
    /**
     * Loaded on the first failed login tap and reused after that.
     */
    private val animation by lazy {
        AnimationUtils.loadAnimation(mActivity, R.anim.shake)
    }

    companion object {
        @JvmStatic
        fun newInstance() = CaptchaLoginFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = FragmentCaptchaLoginBinding.inflate(layoutInflater)
        // Listeners are attached here, on every view creation, before the root is returned.
        initView()
        setViewClick()
        return mBinding.root
    }

    private fun initEditText() {
        mBinding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Worked example: typing "1381" appends 1, 3 and 8. When the fourth char makes sb
            // length 4, a space goes in before it, giving "138 1".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mBinding.ivClear.visibility = View.VISIBLE
                    // Planned cursor position, one past the edited character, adjusted below for
                    // inserted or removed spaces.
                    var index = start + 1
                    val sb = StringBuilder()
                    // Format as "xxx xxxx xxxx": drop stray spaces, keep those at the separator positions
                    for (i in 0 until s.length) {
                        if (i == 3 || i == 8 || s[i] != ' ') {
                            sb.append(s[i])
                            if (sb.length == 4 || sb.length == 9) {
                                if (sb[sb.length - 1] != ' ') {
                                    sb.insert(sb.length - 1, ' ')
                                }
                            }
                        }
                    }
                    // setText calls this watcher again, but the second pass yields the same
                    // string, so this check ends the recursion.
                    if (sb.toString() != s.toString()) {
                        // If the edit lands on a separator, the cursor skips past it on insertion
                        // or steps back on deletion.
                        if (start < sb.length && sb[start] == ' ') {
                            index = if (before == 0) index + 1 else index - 1
                        } else {
                            if (before == 1) {
                                index--
                            }
                        }
                        // On deletion, a trailing separator is dropped, so "138 " becomes "138"
                        // and the cursor moves back one.
                        if (mLastLength > s.length) {
                            if (sb[sb.length - 1] == ' ') {
                                sb.deleteCharAt(sb.length - 1)
                                index--
                            }
                        }
                        mBinding.etMobile.setText(sb.toString())
                        // minOf stops the cursor from going past the end of the reformatted text.
                        mBinding.etMobile.setSelection(minOf(index, sb.length))
                    }
                    // Covers a deletion that the formatter left unchanged but that ends with a
                    // separator.
                    if (mLastLength > sb.length) {
                        if (sb[sb.length - 1] == ' ') {
                            sb.deleteCharAt(sb.length - 1)
                            mBinding.etMobile.setText(sb.toString())
                            mBinding.etMobile.setSelection(sb.length)
                        }
                    }
                } else {
                    mBinding.ivClear.visibility = View.INVISIBLE
                }
                mLastLength = s.length
            }


            override fun afterTextChanged(s: Editable) {
                // Reads the field instead of s, and strips spaces so that only digits are checked
                // and sent.
                realMobile = mBinding.etMobile.text.toString().replace(" ", "")
                // The length check comes first, so substring never runs on empty text. Example:
                // "138 1234 5678" gives 11 digits starting with 1, so the button is enabled.
                if (realMobile?.length == 11 && s.toString().substring(0, 1) == "1") {
                    mBinding.btnLogin.isEnabled = true
                    mBinding.btnLogin.alpha = 1.0f
                } else {
                    // Disables only when currently enabled, which avoids resetting the alpha on
                    // each keystroke.
                    if (mBinding.btnLogin.isEnabled) {
                        mBinding.btnLogin.isEnabled = false
                        mBinding.btnLogin.alpha = 0.3f
                    }
                }
            }
        });

    }

    private fun initView() {
        initEditText()
        val spannableString =
            SpannableString("登录并同意 《用户服务协议》 《隐私政策》")
        val isAgreementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTvAgreementUserClick()
            }

            @SuppressLint("ResourceAsColor")
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    ContextCompat.getColor(mActivity, R.color.appMainColor_19AF7D)
                ds.isUnderlineText = false
            }

        }
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTvPrivacyClick()
            }

            @SuppressLint("ResourceAsColor")
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    ContextCompat.getColor(mActivity, R.color.appMainColor_19AF7D)
                ds.isUnderlineText = false
            }
        }
        // Offsets match this literal: indices 5 to 13 are the space plus 《用户服务协议》, and 15 to the
        // end is 《隐私政策》. Changing the text means changing these numbers.
        spannableString.setSpan(
            isAgreementClick,
            5,
            14,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            privacyClick,
            15,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpans get no clicks; highlightColor 0 removes
        // the pressed background.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAgreement.text = spannableString
        mBinding.tvAgreement.highlightColor = 0
    }

    private fun net2PreLogin() {
        // loginId comes from realMobile, so this must run after the watcher has filled it.
        val dto = LoginDTO().apply {
            loginType = 3
            source = 5001
            loginId = realMobile
            systemFlag = "qiao_cai"
        }
        preLoginPresenter.requestPreLogin(dto)
    }

    private fun onTvAgreementUserClick() {
        try {
            // The protocol URLs come from JSON cached in SPUtils; if that parses to null, the
            // AppGlobals URL is used instead. Any exception is printed and no page opens.
            val protocol = GsonManage.fromJson(
                SPUtils.getInstance().getString("base_local_protocol"),
                ProtocolBean::class.java
            )
            if (null == protocol) {
                UserAgreementActivity.startPage(mActivity, AppGlobals.userAgreementUrl)
            } else {
                UserAgreementActivity.startPage(mActivity, protocol.userPolicy)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onTvPrivacyClick() {
        try {
            // Same lookup as the user agreement, but it opens privacyPolicy or the global privacy
            // URL.
            val protocol = GsonManage.fromJson(
                SPUtils.getInstance().getString("base_local_protocol"),
                ProtocolBean::class.java
            )
            if (null == protocol) {
                UserAgreementActivity.startPage(mActivity, AppGlobals.privacyAgreementUrl)
            } else {
                UserAgreementActivity.startPage(mActivity, protocol.privacyPolicy)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setViewClick() {
        mBinding.llAgreement.setOnClickListener {
            if (isAgreement) {
                mBinding.ivAgreementCheck.setImageResource(R.mipmap.icon_boxunchecked)
                isAgreement = false
            } else {
                // Checking the box also hides any agreement hint left from an earlier login tap.
                mBinding.tvAgreementHint.visibility = View.INVISIBLE
                mBinding.ivAgreementCheck.setImageResource(R.mipmap.icon_boxchecked)
                isAgreement = true
            }
        }

        mBinding.btnLogin.setOnClickListener {
            if (!isAgreement) {
                // If the hint is already shown, it is hidden and shown again 200 ms later so the
                // user sees it flash.
                if (mBinding.tvAgreementHint.visibility == View.VISIBLE) {
                    mBinding.tvAgreementHint.visibility = View.INVISIBLE
                    mBinding.tvAgreementHint.postDelayed({
                        mBinding.tvAgreementHint.visibility = View.VISIBLE
                    }, 200)
                } else {
                    mBinding.tvAgreementHint.visibility = View.VISIBLE
                }
                mBinding.tvAgreement.startAnimation(animation)
            } else {
                if (realMobile.isNullOrEmpty()) {
                    ToastUtils2.getInstance().showToast("请输入手机号")
                } else {
                    realMobile?.let {
                        // The toast appears only when the number does not start with "1" and is
                        // shorter than 13 characters; every other non-empty value is sent.
                        if (!it.startsWith("1") && it.length < 13) {
                            ToastUtils2.getInstance().showToast("请检查手机号")
                        } else {
                            net2PreLogin()
                        }
                    }
                }
            }
        }

        mBinding.ivClear.setOnClickListener {
            // Clearing the field runs the watcher, which hides this icon and disables the login
            // button.
            mBinding.etMobile.setText("")
        }
    }

    override fun bindPresenter() {
        // The presenter is created only once; later calls rebind the same instance to this view.
        if (!::preLoginPresenter.isInitialized)
            preLoginPresenter = PreLoginPresenter()
        preLoginPresenter.bindView(this)
    }

    override fun unbindPresenter() {
        // Throws if bindPresenter never ran, because the lateinit field would still be unset.
        preLoginPresenter.unbindView()
    }

    override fun onPreLoginSuccess(tenantVoList: MutableList<UserTenantVo>?) {
        // A null list does nothing, with no event and no navigation. The tenant list is posted
        // sticky before the verify screen is started, which receives it when it registers.
        tenantVoList?.let {
            mTenantVoList = it
            EventBus.getDefault().postSticky(BundleEvent("LOGIN_TENANT_LIST", it))
            VerifyPhoneActivity.start(mActivity, realMobile, 3)
        }
    }

    override fun onPreLoginFail(msg: String?, code: String?) {
        // A null message shows nothing, and code is ignored.
        msg?.let { ToastUtils2.getInstance().showToast(it) }
    }
}
