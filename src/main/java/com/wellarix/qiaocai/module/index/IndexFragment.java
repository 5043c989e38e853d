/*
 * Drives the home screen: it asks the index presenter for data, turns the result into typed rows
 * for IndexAdapter, and routes menu, template and invoice-recognition results to H5 pages. Three
 * presenters are created and bound together in bindPresenter and released together in
 * unbindPresenter; loadBills does no more than show the dialog while billPresenter is null. A
 * result naming an H5 package either opens its page at once, when the package is already stored,
 * or asks packPresenter to download it, after which showDownloadResult saves it, records its
 * version and opens the page.
 */
package com.wellarix.qiaocai.module.index;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.FileUtils;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.milania.libs.view.VpSwipeRefreshLayout;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.mvp.AliTokenBean;
import com.wellarix.qiaocai.module.index.mvp.BillTemplateBean;
import com.wellarix.qiaocai.module.index.mvp.IndexParentBean;
import com.wellarix.qiaocai.module.index.mvp.IndexResultBean;
import com.wellarix.qiaocai.module.index.mvp.QuickBillResultBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuBean;
import com.wellarix.qiaocai.module.index.mvp.SysMenuResultBean;
import com.wellarix.qiaocai.module.index.takephoto.mvp.PhotoRecognitionBean;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BaseFragment;
import unnamed.DialogUtils;
import unnamed.FileDownloadContract;
import unnamed.IndexAdapter;
import unnamed.IndexContract;
import unnamed.IndexPresenterImpl;
import unnamed.InvoiceDetailBean;
import unnamed.InvoiceUtils;
import unnamed.MediaFiles;
import unnamed.PhotoPresenterImpl;
import unnamed.PhotoRecognitionContract;
import unnamed.QuickBillHelper;
import unnamed.ResourcePresenter;
import unnamed.ToastUtils2;

public class IndexFragment extends BaseFragment implements IndexContract.View, FileDownloadContract.View2, PhotoRecognitionContract.View {

    @BindView(R.id.ivTag1)
    public ImageView ivTag1;

    @BindView(R.id.ivArrow)
    public ImageView ivArrow;

    @BindView(R.id.tvCompanyName)
    public TextView tvCompanyName;    //企业名称

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.topLayout)
    public RelativeLayout topLayout;

    @BindView(R.id.ll_SwitchCompany)
    public LinearLayout llSwitchCompany;

    @BindView(R.id.mSwipeRefreshLayout)
    public VpSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_Layout)
    public FrameLayout emptyLayout;

    /**
     * Loads the index and menus and fetches the archive token; its results come back through the
     * IndexContract.View methods below.
     */
    private IndexContract.Presenter billPresenter;

    /**
     * Downloads H5 packages; a download ends in showDownloadResult or showError.
     */
    private FileDownloadContract.Presenter packPresenter;
    //拍照识别presenter
    private PhotoRecognitionContract.RecognitionListener menuPresenter;

    private IndexAdapter adapter;

    /**
     * Rows for the list; showIndex clears and refills this same list object, which is the one
     * handed to IndexAdapter, instead of replacing it.
     */
    private List<IndexParentBean> parentBeans = new ArrayList<>();

    /**
     * Company count last set through setCompanyCount; both the switch arrow and the switch click
     * need it above 1.
     */
    private int companyCount = 0;

    /**
     * Flag taken from the last index result, given to the adapter when it is built and again
     * through setBound after each load.
     */
    private boolean bindEmp = false;

    /**
     * Kept so onDestroyView can clear the bound view fields.
     */
    private Unbinder unbinder;

    /**
     * 显示异常空数据布局
     */
    private void showEmptyState(int drawableId, String title) {

        showEmptyView(0, emptyLayout, this::onEmptyRetry, drawableId, title);
    }

    private void initAdapter() {

        // bindEmp is still false before the first load, and packPresenter is read at this moment,
        // so the adapter gets whatever presenter is bound when the view is created.
        adapter = new IndexAdapter(parentBeans, bindEmp, requireActivity(), packPresenter);
        adapter.setItemClickListener(new IndexAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {
                //电子化归档
                billPresenter.loadAliToken();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(0);
    }

    private void initRecyclerView() {
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The spinner scales in and travels from 50 to 200 pixels from the top.
        mSwipeRefreshLayout.setProgressViewOffset(true, 50, 200);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.appMainColor_19AF7D);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        initAdapter();
    }

    private void initLayout() {

        // Top padding is replaced by status-bar height plus 12dp, and bottom padding grows by 2dp;
        // with a 72px status bar at density 3 the top becomes 72 + 36 = 108px and the bottom grows
        // by 6px.
        topLayout.setPadding(
                topLayout.getPaddingLeft(),
                AppConfig.getStatusBarHeight() + ConvertUtils.dp2px(12f),
                topLayout.getPaddingRight(),
                topLayout.getPaddingBottom() + ConvertUtils.dp2px(2f));
        // The recycler and adapter must exist before loadBills, whose result fills the adapter's
        // list.
        initRecyclerView();
        loadBills(1);
        //判断跳转过来是哪个页面
        if (getActivity().getIntent() != null && !TextUtils.isEmpty(getActivity().getIntent().getAction())) {

            String action = getActivity().getIntent().getAction();
            if ("com.wellarix.qiaocai.onInputInvoiceClick".equals(action)) {
                //录入发票
                billPresenter.loadAliToken();
            } else if ("com.wellarix.qiaocai.onRecordingCostClick".equals(action)) {
                //录入单据
                billPresenter.openMenu(new SysMenuBean("makeNote"));
            } else if ("com.wellarix.qiaocai.commitDocumentsClick".equals(action)) {
                //提交票据
                billPresenter.loadAliToken();
            }
        }
    }

    private void onEmptyRetry(View v) {

        // Retry is skipped while no presenter is bound, so the empty view stays as it is.
        if (billPresenter != null) {

            loadBills(1);
        }
    }

    private void onRefresh() {
        // Pull-to-refresh reloads without the dialog; its spinner is stopped in showIndex,
        // showLoadError or showMessage.
        loadBills(0);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The tenant name is redrawn on every resume so it follows the current tenant.
        QuickBillHelper.showTenantName(tvCompanyName);
    }

    @Override
    public void showBillTemplate(BillTemplateBean.TemplateForm templateForm, boolean allowed) {

        // allowed true lets the flow continue; false means an unpaid loan form blocks starting
        // another loan.
        if (allowed) {

            // A download is requested when no pack is recorded, the package folder is missing, or
            // hasLocalWebPack finds no entry for this code and version, and only if both pack URL
            // and package code are set; otherwise the page opens from storage. For example, a
            // stored code at version 2 and a form asking for version 3 leads to a download whose
            // completion opens pageUrl with empty jsonData.
            List<PackApiBean> webPacks = InvoiceUtils.getLocalWebPacks();
            if (webPacks.isEmpty() || !InvoiceUtils.isSdCardDirExists(templateForm.getPackageCode())
                    || !InvoiceUtils.hasLocalWebPack(templateForm.getPackageCode(), templateForm.getPackVersion())) {

                if (!TextUtils.isEmpty(templateForm.getPackUrl()) && !TextUtils.isEmpty(templateForm.getPackageCode())) {
                    packPresenter.submitRequest(templateForm.getPackUrl(), templateForm.getPackageCode(), templateForm.getPackVersion(), templateForm.getPageUrl(), "");
                }
            } else {
                //之前已下载过最新的H5包，直接启动H5界面
                WebH5Activity.startWithUrl(getActivity(), templateForm.getPageUrl());
            }
        } else {
            ToastUtils2.getInstance().showToast("存在未还清借款单，暂不允许再次发起借款");
        }
    }

    /**
     * 加载首页票据列表
     */
    public void loadBills(int loading) {
        // 1 shows the blocking dialog and 0 relies on the swipe spinner; the same value goes to
        // the presenter and comes back in showIndex, which hides the dialog only for 1.
        if (loading == 1) {
            showLoading();
        }
        if (billPresenter != null) {

            billPresenter.selectMenu(loading);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.getInstance().showToast(msg);
    }

    /**
     * 切换公司/重试时刷新企业信息
     */
    public void refreshCompanyInfo() {
        QuickBillHelper.showTenantName(tvCompanyName);   //企业名称更新
        loadBills(1);                 //重新请求数据显示
    }

    public void setCompanyCount(int companyCount) {

        // Read by onClick to decide whether switching is allowed.
        this.companyCount = companyCount;

        // With one company the arrow is hidden and onClick ignores taps; with two or more it is
        // shown.
        if (companyCount > 1) {
            //当前是多公司时才允许切换公司
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoadError(String errorMsg) {
        // The dialog and the swipe spinner are both closed, whichever one the load started; the
        // null check covers calls that arrive after unbind has cleared the view fields.
        hideLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils2.getInstance().showToast(errorMsg);
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void bindPresenter() {

        // Each presenter is created once and reused on later calls, then bound to this fragment
        // again.
        if (billPresenter == null) {

            billPresenter = new IndexPresenterImpl();
        }
        billPresenter.bindView(this);
        if (packPresenter == null) {
            packPresenter = new ResourcePresenter();
        }
        packPresenter.bindView(this);

        //绑定拍照识别 presenter
        if (menuPresenter == null) {
            menuPresenter = new PhotoPresenterImpl();
        }
        menuPresenter.bindView(this);
    }

    @Override
    public void showQuickBill(QuickBillResultBean resultBean) {

        if (resultBean != null) {
            // The dialog receives all three presenters bound to this fragment, so actions started
            // from it report back to the view methods here.
            QuickBillHelper.showQuickBillDialog(this, resultBean, billPresenter, packPresenter, menuPresenter);
        } else {
            ToastUtils2.getInstance().showToast("获取数据失败");
        }
    }

    /**
     * 电子化归档获取到令牌
     */
    @Override
    public void showAliToken(AliTokenBean bean) {
        // The launch URI is built from the token and serial number; the intent carries only that
        // data and no component or action.
        String url = QuickBillHelper.buildAlipayUrl(bean.getIsvToken(), bean.getSerialNo());
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * 显示结果页面地址
     */
    @Override
    public void onRecognitionSuccess(InvoiceDetailBean resultBean, String jsonData) {

        if (resultBean != null) {
            // Same package check as showBillTemplate, but the recognition JSON goes along into the
            // download request or straight into startWithInvoiceJson, so the page opens with the
            // recognized data on either path.
            List<PackApiBean> webPacks = InvoiceUtils.getLocalWebPacks();
            //取出本地已下载的H5包信息，当前没有H5包或没有当前包编码或H5包版本有更新，需要重新下载
            if (webPacks.isEmpty() || !InvoiceUtils.isSdCardDirExists(resultBean.getPackageCode())
                    || !InvoiceUtils.hasLocalWebPack(resultBean.getPackageCode(), resultBean.getPackVersion())) {

                if (!TextUtils.isEmpty(resultBean.getPackUrl()) && !TextUtils.isEmpty(resultBean.getPackageCode())) {
                    packPresenter.submitRequest(resultBean.getPackUrl(), resultBean.getPackageCode(), resultBean.getPackVersion(), resultBean.getPageUrl(), jsonData);
                }
            } else {
                //之前已下载过最新的H5包，直接启动H5界面
                WebH5Activity.startWithInvoiceJson(getActivity(), resultBean.getPageUrl(), false, jsonData);
            }
        } else {
            ToastUtils2.getInstance().showToast("获取结果失败请重试");
        }
    }

    @Override
    public void onRecognitionFailed(String error) {
        // Closes the dialog shown in onActivityResult while the file was being uploaded.
        hideLoading();
        ToastUtils2.getInstance().showToast(error);
    }

    //文件识别上传阿里
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10401 with a successful result and a picked URI is handled; any other
        // result is ignored.
        if (requestCode == 10401 && resultCode == Activity.RESULT_OK && data.getData() != null) {
            try {
                int maxVolume = 6;
                // 获取选择的文件的绝对路径
                String filePath = FileUtils.getFileAbsolutePath(data.getData());
                boolean isSupported = InvoiceUtils.isSupportedFileType(filePath, 2);
                if (isSupported) {
                    File selectedFile = new File(filePath);
                    // The limit in bytes is 6 × 1024 × 1024 = 6,291,456, so a 6,300,000-byte file
                    // is refused before any upload starts.
                    if (selectedFile.length() > maxVolume * 1024 * 1024L) {
                        ToastUtils2.getInstance().showToast("单个文件大小不能超过" + maxVolume + "M");
                        return;
                    }
                    showLoading("文件识别中...");
                    // The upload path is built from the file's suffix; both callbacks below are
                    // posted to the UI thread before they touch views or the presenter.
                    String aliyunImgPath = MediaFiles.buildUploadPath(FileUtils.getSuffixName(filePath), 2);
                    AliyunUpOrDownloadFile.getInstance().uploadFile(mActivity, aliyunImgPath, filePath, new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                        @Override
                        public void uploadSuccess(String imgPath) {
                            // The remote path returned by the upload is wrapped and handed to
                            // menuPresenter for recognition.
                            PhotoRecognitionBean router = new PhotoRecognitionBean(imgPath);
                            mActivity.runOnUiThread(() -> notifyRecognition(router));
                        }

                        @Override
                        public void uploaddefeated(String msg) {

                            mActivity.runOnUiThread(() -> showRecognitionError());

                        }

                        private void notifyRecognition(PhotoRecognitionBean router) {
                            menuPresenter.onRecognized(router);
                        }

                        private void showRecognitionError() {
                            // A failed upload closes the dialog and shows a retry toast.
                            hideLoading();
                            ToastUtils2.getInstance().showToast("文件识别失败，请重试");
                        }
                    });
                } else {
                    ToastUtils2.getInstance().showToast("文件格式不支持");
                }

            } catch (Exception e) {
            }
        }
    }

    @OnClick({R.id.ll_SwitchCompany})
    public void onClick(View view) {

        if (view.getId() == R.id.ll_SwitchCompany) {

            // Switching needs all three: the click passes isNotFastClick, the host is
            // AppMainActivity, and more than one company is known; with companyCount 1 the tap
            // does nothing.
            if (isNotFastClick() && (getActivity() instanceof AppMainActivity) && companyCount > 1) {

                ((AppMainActivity) getActivity()).refreshCompanyList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Registration is paired with unregister in onDestroyView; EventBus throws when the same
        // subscriber registers twice, so the pair must stay matched.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // initLayout runs after binding because it reads the bound views and starts the first
        // load.
        initLayout();
        return view;
    }

    @Override
    public void onDestroyView() {

        if (unbinder != null) {
            // Unbinding nulls the view fields, so later callbacks find mSwipeRefreshLayout null
            // and skip it.
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        String eventKey = event.getEventKey();
        // Only the index_config_success key triggers a reload, without the dialog; other keys are
        // ignored.
        if ("index_config_success".equals(eventKey)) {
            loadBills(0);
        }
    }

    @Override
    public void showSysMenus(SysMenuResultBean bean) {
        // A null bean is reported with a permission toast; otherwise the same package check
        // chooses between download and opening pageUrl.
        if (bean != null) {
            List<PackApiBean> webPacks = InvoiceUtils.getLocalWebPacks();
            //取出本地已下载的H5包信息，当前没有H5包或没有当前包编码或H5包版本有更新，需要重新下载
            if (webPacks.isEmpty() || !InvoiceUtils.isSdCardDirExists(bean.getPackageCode())
                    || !InvoiceUtils.hasLocalWebPack(bean.getPackageCode(), bean.getPackVersion())) {

                if (!TextUtils.isEmpty(bean.getPackUrl()) && !TextUtils.isEmpty(bean.getPackageCode())) {

                    packPresenter.submitRequest(bean.getPackUrl(), bean.getPackageCode(), bean.getPackVersion(), bean.getPageUrl(), "");
                }
            } else {
                //之前已下载过最新的H5包，直接启动H5界面
                WebH5Activity.startWithUrl(getActivity(), bean.getPageUrl());
            }
        } else {
            ToastUtils2.getInstance().showToast("暂无操作权限");
        }
    }

    @Override
    public void showIndex(IndexResultBean resultBean, int loading) {
        // The dialog is hidden only for loads that showed it; the spinner is stopped whenever the
        // view is still bound.
        if (loading == 1) {
            hideLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Rows are rebuilt from scratch: an optional type 0 row, report rows typed 2 for
        // app_report and 1 otherwise, then a type 3 row when home config is allowed; a lading
        // flag, statics [app_report, other] and allowed config give types 0, 2, 1, 3, while a null
        // result leaves the list empty.
        parentBeans.clear();
        if (resultBean != null) {
            //首页消息条显示
            if (resultBean.isLadingBillFlag()) {
                parentBeans.add(new IndexParentBean(0));
            }
            bindEmp = resultBean.isBindEmpFlag();
            //首页报表
            if (resultBean.getStatics() != null
                    && resultBean.getStatics().size() > 0
                    && resultBean.getStatics() != null
                    && resultBean.getStatics().size() > 0) {

                List<IndexParentBean> reportList = resultBean.getStatics();
                for (IndexParentBean indexParentBean : reportList) {
                    if (indexParentBean.getModuleCode().equals("app_report")) {
                        indexParentBean.setItemType(2);
                    } else {
                        indexParentBean.setItemType(1);
                    }
                }
                parentBeans.addAll(reportList);
            }
            //权限判断
            if (resultBean.isHomeConfigFlag()) {
                // Without home config the list gets no type 3 row and the permission empty state
                // is shown instead.
                emptyLayout.setVisibility(View.GONE);
                parentBeans.add(new IndexParentBean(3));
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                showEmptyState(R.mipmap.ic_no_permission, getResources().getString(R.string.text_empty_permission));
            }
            //首页更新提示
            boolean hasMailBox = resultBean.isOpenMailboxFlag();
            // The tip shows only when the mailbox flag is off, AppConfig still asks for the tip,
            // and comparing the version name with 1.4.0 gives zero or more.
            if (!hasMailBox && AppConfig.getRecordUpdateTip() && AppConfig.compareVersion(AppConfig.getVersionName(), "1.4.0") >= 0) {
                DialogUtils.showUpdateTipDialog((AppCompatActivity) getActivity());
            }
        }
        // Runs even for a null result, in which case the previous bindEmp is passed again.
        adapter.setBound(bindEmp);
    }

    @Override
    public void unbindPresenter() {

        // The null checks let this run even if bindPresenter never did.
        if (billPresenter != null) {

            billPresenter.unbindView();
        }

        if (packPresenter != null) {

            packPresenter.unbindView();
        }

        if (menuPresenter != null) {

            menuPresenter.unbindView();
        }
    }

    @Override
    public void showError(String error) {
        hideLoading();
        // The error text is dropped in favour of a fixed resource-load message.
        ToastUtils2.getInstance().showToast("资源加载失败");
    }


    /**
     * 保存下载的H5包并记录版本，然后打开页面
     */
    @Override
    public void showDownloadResult(ResponseBody responseBody, String packUrl, String packageCode, String packVersion, String pageUrl, String jsonData) {

        // The stream is written in doInBackground under the name packageCode + .zip, so a second
        // download of the same code writes the same file name.
        SenAsyncTask<Void, Void, Void> task = new SenAsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... v) throws Throwable {

                // save download H5 resource to sdcard
                InvoiceUtils.saveStreamToSdCard(packageCode + ".zip", responseBody.byteStream());
                return null;
            }

            @Override
            public void onResultOK(Void v) {

                hideLoading();

                // The stored list is matched by code: an existing code only gets the new version
                // and keeps its old URL, while a new code is appended with its URL and an empty
                // subsystem. [A v1, B v2] plus B v3 gives [A v1, B v3]; adding C v1 instead gives
                // [A v1, B v2, C v1].
                List<PackApiBean> localPacks = InvoiceUtils.getLocalWebPacks();
                List<String> packCodes = new ArrayList<>();

                PackApiBean packApi = new PackApiBean();
                packApi.setSubSystem("");
                packApi.setPackVersion(packVersion);
                packApi.setCode(packageCode);
                packApi.setPackUrl(packUrl);
                if (localPacks.size() > 0) {

                    for (int i = 0; i < localPacks.size(); i++) {

                        packCodes.add(localPacks.get(i).getCode());
                    }

                    if (packCodes.contains(packageCode)) {

                        localPacks.get(packCodes.indexOf(packageCode)).setPackVersion(packVersion);
                    } else {

                        localPacks.add(packApi);
                    }
                } else {

                    localPacks.add(packApi);
                }

                // Saved before the page opens, so later package checks read the updated list.
                InvoiceUtils.saveLocalWebData(GsonManage.toJson(localPacks));
                // Nonempty jsonData comes only from recognition downloads, which reopen with that
                // data; template and menu downloads pass an empty string.
                if (!TextUtils.isEmpty(jsonData)) {

                    WebH5Activity.startWithInvoiceJson(getActivity(), pageUrl, false, jsonData);
                } else {

                    WebH5Activity.startWithUrl(getActivity(), pageUrl);
                }
            }

            @Override
            public void onResultError(String error) {
                // Failure goes to showError, which closes the dialog with a fixed message.
                showError(error);
            }
        };
        task.execute();
    }
}
