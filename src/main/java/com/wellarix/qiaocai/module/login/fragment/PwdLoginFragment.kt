/*
 * Runs a phone-and-password login screen: it formats the phone field into space-separated groups,
 * strips spaces from the password, and enables the login button only while both fields pass simple
 * checks. A login tap checks the agreement box and the inputs, then sends a pre-login request
 * through PreLoginPresenter. onPreLoginSuccess stores the tenant list and calls loginWithPassword,
 * which picks a corpId and calls LoginPresenter.login. onLoginSuccess keeps the result and asks
 * SwitchCompanyPresenter for companies, and showCurrentCompany saves the user and navigates. The
 * shared fields realMobile, password, tenantVoList and mLoginUser are filled in that order, and
 * presenters must be bound through bindPresenter before any request.
 */
package com.wellarix.qiaocai.module.login.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.milania.libs.app.AppConfig
import com.milania.libs.base.BaseUserInfo
import com.milania.libs.utils.GsonManage
import com.wellarix.module.saas.R
import com.wellarix.qiaocai.module.login.findpsw.FindPswActivity
import com.wellarix.qiaocai.module.login.modifypsw.ModifyPswActivity
import com.wellarix.qiaocai.module.login.mvp.LoginDTO
import com.wellarix.qiaocai.module.login.mvp.LoginResultBean
import com.wellarix.qiaocai.module.login.mvp.PreLoginContract
import com.wellarix.qiaocai.module.login.mvp.PreLoginPresenter
import com.wellarix.qiaocai.module.login.mvp.UserTenantVo
import com.wellarix.qiaocai.module.mainpage.AppMainActivity
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity

import unnamed.AppGlobals
import unnamed.FragmentPwdLoginBinding
import com.wellarix.qiaocai.base.LazyFragment
import unnamed.LoginContract
import unnamed.LoginPresenter
import unnamed.SwitchCompanyContract
import unnamed.SwitchCompanyPresenter
import unnamed.ToastUtils2

/**
 * Implements three view contracts so that the login, pre-login and company presenters can each
 * call back into this fragment.
 */
class PwdLoginFragment : LazyFragment(),
    LoginContract.LoginView,
    PreLoginContract.View,
    SwitchCompanyContract.SwitchCompanyView {

    companion object {
        @JvmStatic
        fun newInstance(): PwdLoginFragment {
            val ft = PwdLoginFragment()
            return ft
        }
    }

    /**
     * Trimmed password captured on the login tap; onPreLoginSuccess reads it later, so it holds
     * the value from the last tap rather than the live field.
     */
    private var password: String? = null
    /**
     * Toggled by agreementLayout; the login tap stops early while this is false.
     */
    private var isAgreement = false
    /**
     * True while the password shows as plain text; the eye icon flips it.
     */
    private var isShowPwd = false  //密码状态
    /**
     * Both transformation methods stay null until initEditText runs; the eye toggle swaps the
     * password field between them.
     */
    private var pwdMethod: TransformationMethod? = null
    private var textMethod: HideReturnsTransformationMethod? = null

    private var loginPresenter: LoginPresenter? = null
    /**
     * Created on first access, which is normally bindPresenter.
     */
    private val preLoginPresenter by lazy { PreLoginPresenter() }
    private val switchPresenter by lazy { SwitchCompanyPresenter() }
    /**
     * Loaded on first use, so mActivity must already be attached when the login tap first needs
     * the shake.
     */
    private val animation by lazy {
        AnimationUtils.loadAnimation(mActivity, R.anim.shake)
    }
    /**
     * Phone text length at the end of the previous onTextChanged; a larger value than the new
     * length means the user deleted characters.
     */
    private var mLastLength = 0
    /**
     * Phone digits without spaces, refreshed in afterTextChanged; used as the pre-login loginId,
     * the login userName and the key for saved user info.
     */
    private var realMobile: String? = null
    private lateinit var mBinding: FragmentPwdLoginBinding
    /**
     * Set in onLoginSuccess and read with !! in showCurrentCompany, so the company callback must
     * arrive only after a login success.
     */
    private var mLoginUser: LoginResultBean? = null
    /**
     * Tenants returned by pre-login; loginWithPassword picks the corpId from them.
     */
    private var tenantVoList: List<UserTenantVo>? = null

    private fun initEditText() {
        //密码是否可见
        pwdMethod = PasswordTransformationMethod.getInstance()
        textMethod = HideReturnsTransformationMethod.getInstance()
        // onTextChanged rewrites the phone text into groups and moves the cursor; afterTextChanged
        // then recomputes realMobile and the button state from the result.
        mBinding!!.etMobile.addTextChangedListener(object : TextWatcher {
            //一个字符串从长度0变成1,count是1，编辑后发生变化的位置上的字符串长度
            //一个字符串从长度1变成0,count是0，编辑后发生变化的位置上的字符串长度

            //一个字符串从长度0变成2,count是2，编辑后发生变化的位置上的字符串长度
            //一个字符串从长度1变成2,count是1，编辑后发生变化的位置上的字符串长度

            //after变化后的长度
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                //变化前的长度
            }

            override fun afterTextChanged(s: Editable) {
                // Removing spaces turns "138 1234 5678" back into 11 digits.
                realMobile = mBinding!!.etMobile.text.toString().replace(" ", "")
                var isEnable = true
                // Enabling needs 11 digits, at least 2 password characters and a leading '1'; the
                // disabling branches run only while the button is enabled, so alpha changes only
                // on transitions.
                if (realMobile != null && realMobile!!.length == 11) {
                    if (mBinding!!.etPassword.length() > 1) {
                        // s is non-empty here because realMobile has 11 characters, so the
                        // substring cannot fail.
                        val firstStr = s.toString().substring(0, 1)
                        if ("1" == firstStr) {
                            isEnable = true
                            //button背景色
                            mBinding!!.btnLogin.isEnabled = isEnable
                            mBinding!!.btnLogin.alpha = 1f
                        } else if (mBinding!!.btnLogin.isEnabled) {
                            isEnable = false
                            //button背景色
                            mBinding!!.btnLogin.isEnabled = isEnable
                            mBinding!!.btnLogin.alpha = 0.3f
                        }
                    } else if (mBinding!!.btnLogin.isEnabled) {
                        isEnable = false
                        //button背景色
                        mBinding!!.btnLogin.isEnabled = isEnable
                        mBinding!!.btnLogin.alpha = 0.3f
                    }
                } else if (mBinding!!.btnLogin.isEnabled) {
                    isEnable = false
                    //button背景色
                    mBinding!!.btnLogin.isEnabled = isEnable
                    mBinding!!.btnLogin.alpha = 0.3f
                }
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) { // 添加输入框清空按键
                //当lenth为0时，隐藏
                if (s.isNotEmpty()) {
                    mBinding!!.ivClearMobile.visibility = View.VISIBLE
                    // 添加空格
                    val builder = StringBuilder()
                    // Rebuilds the text by dropping spaces everywhere except indices 3 and 8, and
                    // inserts a space before the last character whenever the builder reaches
                    // length 4 or 9. Example: "13812" gives "138" then "1381", which becomes "138
                    // 1", then "138 12".
                    var index = 0
                    while (index < s.length) {
                        // 4、 9为添加空格位置
                        if (index != 3 && index != 8 && s[index] == ' ') {
                            // 当前为空格，不需要添加空格
                        } else {
                            builder.append(s[index])
                            if (builder.length == 4 || builder.length == 9) {
                                if (builder[builder.length - 1] != ' ') {
                                    builder.insert(builder.length - 1, ' ')
                                }
                            }
                        }
                        index++
                    }
                    // The cursor starts at start+1. Typing the 4th digit gives start=3 and
                    // before=0; builder[3] is a space, so index becomes 5, right after "138 1".
                    if (builder.toString() != s.toString()) {
                        // 当前光标位置
                        var index = start + 1
                        // 当前位置为空格才需要移动光标
                        if (start < builder.length && builder[start] == ' ') {
                            // 光标向后移一位
                            if (before == 0) index++ else index--
                        } else {
                            // 光标向前移一位
                            if (before == 1) index--
                        }
                        // 删除空格，danf删除时不满9个数字的时候往前多退一格到空格，不用处理
                        if (mLastLength > s.length && builder[builder.length - 1] == ' ') {
                            builder.deleteCharAt(builder.length - 1)
                            index--
                        }
                        // setText calls this watcher again at once; a well-formed string such as
                        // "138 12" rebuilds to itself, so that nested pass does not set the text
                        // again.
                        mBinding!!.etMobile.setText(builder.toString())
                        // 调整光标位置
                        mBinding!!.etMobile.setSelection(minOf(index, builder.length))
                    }
                    // 删除自动生成的最后一位空格
                    if (mLastLength > builder.length && builder[builder.length - 1] == ' ') {
                        builder.deleteCharAt(builder.length - 1)
                        // 调整光标位置
                        mBinding!!.etMobile.setText(builder.toString())
                        mBinding!!.etMobile.setSelection(builder.length)
                    }
                } else {
                    // INVISIBLE hides the clear button but keeps its layout space.
                    mBinding!!.ivClearMobile.visibility = View.INVISIBLE
                }
                // Recorded so the next call can tell a deletion from an insertion.
                mLastLength = s.length
                // Any edit of the phone number clears a previous error message.
                if (!TextUtils.isEmpty(mBinding!!.errorMsg.text.toString())) {
                    mBinding!!.errorMsg.text = ""
                }
            }
        })

        // Removes spaces from the password, shows the clear icon while there is text, and updates
        // the login button.
        mBinding!!.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // 添加输入框清空按键
                if (s.toString().contains(" ")) {
                    // Splitting on spaces and joining removes every space, so "ab c" becomes
                    // "abc"; the setText re-enters this watcher, which then takes the branch
                    // without spaces.
                    val str = s.toString()
                    val strArray = str.split(" ".toRegex()).toTypedArray()
                    val sb = StringBuffer()
                    for (i in strArray.indices) {
                        sb.append(strArray[i])
                    }
                    mBinding!!.etPassword.setText(sb.toString())
                    mBinding!!.etPassword.setSelection(start)
                    if (sb.isNotEmpty()) {
                        mBinding!!.ivClearPwd.visibility = View.VISIBLE
                    } else {
                        mBinding!!.ivClearPwd.visibility = View.INVISIBLE
                    }
                } else {
                    if (s.isNotEmpty()) {
                        mBinding!!.ivClearPwd.visibility = View.VISIBLE
                    } else {
                        mBinding!!.ivClearPwd.visibility = View.INVISIBLE
                    }
                }
                var isEnable = true
                // 13 is the formatted length of an 11-digit number with its two spaces. Here any
                // non-empty password is enough, while the phone watcher asks for at least 2
                // characters.
                if (s.isNotEmpty() && mBinding!!.etMobile.length() == 13) {
                    val firstStr: String = mBinding!!.etMobile.text.toString().substring(0, 1)
                    if ("1" == firstStr) {
                        isEnable = true
                        //button背景色
                        mBinding!!.btnLogin.isEnabled = isEnable
                        mBinding!!.btnLogin.alpha = 1f
                    } else if (mBinding!!.btnLogin.isEnabled) {
                        isEnable = false
                        //button背景色
                        mBinding!!.btnLogin.isEnabled = isEnable
                        mBinding!!.btnLogin.alpha = 0.3f
                    }
                } else if (mBinding!!.btnLogin.isEnabled) {
                    isEnable = false
                    //button背景色
                    mBinding!!.btnLogin.isEnabled = isEnable
                    mBinding!!.btnLogin.alpha = 0.3f
                }
                // Editing the password also clears the error message.
                if (!TextUtils.isEmpty(mBinding!!.errorMsg.text.toString())) {
                    mBinding!!.errorMsg.text = ""
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Sets up the field watchers and the agreement line with two clickable links.
     */
    private fun initView() {
        //初始化输入框
        initEditText()
        // The span offsets match this exact string: 5 to 14 covers the space plus 《用户服务协议》 and 15
        // to its end covers 《隐私政策》, so changing the text means changing the offsets.
        val ssb = SpannableString("登录并同意 《用户服务协议》 《隐私政策》")
        //添加点击事件
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showUserAgreement()
            }

            // Draws both links in the app main colour with no underline.
            @SuppressLint("ResourceAsColor")
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    mActivity,
                    R.color.appMainColor_19AF7D
                )
                ds.isUnderlineText = false
            }
        }, 5, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showPrivacyPolicy()
            }

            @SuppressLint("ResourceAsColor")
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    mActivity,
                    R.color.appMainColor_19AF7D
                )
                ds.isUnderlineText = false
            }
        }, 15, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; the transparent
        // highlight removes the pressed background.
        mBinding!!.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding!!.tvAgreement.text = ssb
        mBinding!!.tvAgreement.highlightColor = Color.TRANSPARENT

    }

    /**
     * 预登录
     */
    private fun net2PreLogin() {
        // Sends the cleaned phone number as loginId; the answer comes back through
        // onPreLoginSuccess or onPreLoginFail.
        val dto = LoginDTO()
        dto.loginType = 3
        dto.source = 5001
        dto.loginId = realMobile
        dto.systemFlag = "qiao_cai"
        preLoginPresenter.requestPreLogin(dto)
    }

    private fun showUserAgreement() {
        // Opens the user-policy URL from the cached protocol JSON; if parsing yields null it uses
        // the AppGlobals URL, and any exception is printed and nothing opens.
        try {
            val strProtocolJson = SPUtils.getInstance().getString("base_local_protocol")
            val protocolBean = GsonManage.fromJson(strProtocolJson, ProtocolBean::class.java)
            if (protocolBean == null)
                UserAgreementActivity.startPage(mActivity, AppGlobals.userAgreementUrl)
            else
                UserAgreementActivity.startPage(mActivity, protocolBean.userPolicy)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPrivacyPolicy() {
        // Same pattern as showUserAgreement, but for the privacy-policy URL.
        try {
            val strProtocolJson = SPUtils.getInstance().getString("base_local_protocol")
            val protocolBean = GsonManage.fromJson(strProtocolJson, ProtocolBean::class.java)
            if (protocolBean == null)
                UserAgreementActivity.startPage(mActivity, AppGlobals.privacyAgreementUrl)
            else
                UserAgreementActivity.startPage(mActivity, protocolBean.privacyPolicy)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setViewClick() {
        // Checking the box also hides agreementTip; unchecking does not show it again, which
        // happens only on a login tap.
        mBinding!!.agreementLayout.setOnClickListener {
            if (isAgreement) {
                //未选中
                mBinding!!.ivAgreement.setImageResource(R.mipmap.icon_boxunchecked)
                isAgreement = false
            } else {
                //选中
                mBinding!!.agreementTip.visibility = View.INVISIBLE
                mBinding!!.ivAgreement.setImageResource(R.mipmap.icon_boxchecked)
                isAgreement = true
            }
        }
        mBinding!!.tvForgetPwd.setOnClickListener {
            FindPswActivity.start(mActivity)
        }
        mBinding!!.btnLogin.setOnClickListener {
            // The loop trims characters at or below ' ' from both ends. "  abc " gives startIndex
            // 2 and endIndex 4, so the password is "abc"; an empty field skips the loop and yields
            // "".
            val sequence = mBinding!!.etPassword.getText().toString()
            var startIndex = 0
            var endIndex = sequence.length - 1
            var isStart = false
            while (startIndex <= endIndex) {
                val c = sequence[if (!isStart) startIndex else endIndex]
                val isSpace = c <= ' '
                if (!isStart) {
                    if (!isSpace) {
                        isStart = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!isSpace) {
                        break
                    }
                    endIndex--
                }
            }
            password = sequence.subSequence(startIndex, endIndex + 1).toString()
            // Without agreement, a visible tip is hidden and shown again after 200 ms so it
            // blinks, the agreement text shakes, and the tap ends here.
            if (!isAgreement) {
                //未选中
                if (mBinding!!.agreementTip.getVisibility() == View.VISIBLE) {
                    mBinding!!.agreementTip.setVisibility(View.INVISIBLE)
                    mBinding!!.agreementTip.postDelayed(
                        { mBinding!!.agreementTip.setVisibility(View.VISIBLE) },
                        200
                    )
                } else {
                    mBinding!!.agreementTip.setVisibility(View.VISIBLE)
                }
                mBinding!!.tvAgreement.startAnimation(animation)
                return@setOnClickListener  //不往下面执行
            }
            // Checks run in order and the first failure writes errorMsg; pre-login starts only
            // when all pass. A password under 6 characters shows the combined phone-or-password
            // error without contacting the server.
            if (TextUtils.isEmpty(realMobile)) {
                mBinding!!.errorMsg.text = "请输入手机号"
            } else if (!realMobile!!.startsWith("1") && realMobile!!.length < 13) {
                mBinding!!.errorMsg.text = "请检查手机号"
            } else if (TextUtils.isEmpty(password)) {
                mBinding!!.errorMsg.text = "请输入密码"
            } else if (password!!.length < 6) {
                mBinding!!.errorMsg.text = "手机号或密码错误，请检查后重新输入"
            } else {
                mBinding!!.errorMsg.text = ""
                net2PreLogin()
            }
        }
        //清空用户输入字
        mBinding!!.ivClearPwd.setOnClickListener { mBinding!!.etPassword.setText("") }
        //设置输入框可见
        mBinding!!.ivPwdEye.setOnClickListener {
            // Swaps the icon and transformation method together so the icon always matches what
            // the field shows.
            if (isShowPwd) {
                mBinding!!.ivPwdEye.setImageResource(R.mipmap.icon_eyes_close)
                mBinding!!.etPassword.setTransformationMethod(pwdMethod)
                isShowPwd = false
            } else {
                mBinding!!.ivPwdEye.setImageResource(R.mipmap.icon_eyes_open)
                mBinding!!.etPassword.setTransformationMethod(textMethod)
                isShowPwd = true
            }
            //将光标移到文本末尾
            if (!TextUtils.isEmpty(mBinding!!.etPassword.getText().toString())) {
                if (mBinding!!.etPassword.getText().toString().length <= 20) {
                    mBinding!!.etPassword.setSelection(mBinding!!.etPassword.getText().toString().length)
                }
            }
        }
        //清空用户输入手机号
        mBinding!!.ivClearMobile.setOnClickListener { mBinding!!.etMobile.setText("") }
    }

    private fun loginWithPassword(password: String?) {
        // Picks the corpId from the tenant whose tenantTargetId equals the saved
        // currentUser.tenantId for this phone. The loop has no break, so the last match wins;
        // without a match it uses the first tenant's companyId, or null for an empty list. The
        // result arrives in onLoginSuccess.
        val dto = LoginDTO()
        dto.systemTerminalFlag = "YOUR_SYSTEM_TERMINAL_FLAG"
        dto.loginType = 1
        dto.source = 5001
        dto.userName = realMobile
        dto.passwordOrCode =password
        dto.systemFlag = "qiao_cai"
        val baseUserInfo = AppConfig.getMMKVUserInfo(realMobile)
        if (baseUserInfo != null) {
            if (baseUserInfo.currentUser != null) {
                // 判断存储的租户和本地的租户一样不一样
                if (tenantVoList != null) {
                    for (vo in tenantVoList!!)
                        if (TextUtils.equals(
                                baseUserInfo.currentUser.tenantId,
                                vo.tenantTargetId
                            )
                        )
                            dto.corpId = vo.companyId
                }
            }
        }
        if (TextUtils.isEmpty(dto.corpId))
            dto.corpId = tenantVoList?.firstOrNull()?.companyId
        loginPresenter!!.login(dto)
    }

    override fun showAccountInfo(id: String?, code: String?) {
        // Shows the given id in the error area and ignores code.
        mBinding!!.errorMsg.text = id
    }

    override fun bindPresenter() {
        // Keeps an existing LoginPresenter, so rebinding reuses it; the lazy presenters are
        // created by their first bindView.
        loginPresenter = if (loginPresenter == null) {
            LoginPresenter()
        } else {
            loginPresenter
        }
        loginPresenter!!.bindView(this)
        preLoginPresenter.bindView(this)
        switchPresenter.bindView(this)
    }

    override fun showCurrentCompany(currentCompany: CompanyBean?) {
        // Builds the stored user from the company's current user and the token and mobile saved by
        // onLoginSuccess. isPassFalg false sends the user to change the password and marks them
        // new; otherwise the main page starts in a new task.
        val info = BaseUserInfo()
        info.currentUser = currentCompany?.currentUser?.toTenantUserData()
        info.ucsAuthenToken = mLoginUser!!.token
        info.mobile = mLoginUser!!.mobile
        AppConfig.setUserInfo(info)

        if (!mLoginUser!!.isPassFalg) {
            //用户未修改密码
            ModifyPswActivity.start(mActivity, realMobile, 3) // 修改密码
            AppConfig.setIsNewUser(true)
        } else {
            //跳转主页面
            AppMainActivity.startNewTask(mActivity)
            AppConfig.setIsNewUser(false)
        }
    }

    override fun onPreLoginSuccess(bean: List<UserTenantVo>?) {
        // A null list ends the flow silently, with no login request and no message.
        if (bean != null) {
            tenantVoList = bean
            loginWithPassword(password)
        }
    }

    override fun showSwitchError(s: String?) {
        //切换公司失败
        ToastUtils2.getInstance().showToast(s)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no container; initView comes before
        // setViewClick so the watchers and transformation methods exist before any click can run.
        mBinding = FragmentPwdLoginBinding.inflate(layoutInflater)
        initView()
        setViewClick()
        return mBinding!!.root
    }

    override fun onPreLoginFail(msg: String?, code: String?) {
        if (null != msg) {
            // Shows the message, and shows nothing when it is null.
            ToastUtils2.getInstance().showToast(msg)
        }
    }

    override fun unbindPresenter() {
        // Uses !! on loginPresenter, so bindPresenter must have run first.
        loginPresenter!!.unbindView()
        preLoginPresenter.unbindView()
        switchPresenter.unbindView()
    }

    override fun onLoginSuccess(bean: LoginResultBean?) {
        // Loading companies continues the flow, and the result arrives in showCurrentCompany; a
        // null bean stops it silently.
        if (bean != null) {
            mLoginUser = bean
            switchPresenter.loadCompanies()
        }
    }

    override fun showSwitchedCompany(switchedCompany: CompanyBean?) {

    }

}
