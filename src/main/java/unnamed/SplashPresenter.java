/*
 * Runs the splash screen's network work. It loads the protocol and the pack list for the view,
 * stores the latest version info where other screens can read it, and downloads H5 packs.
 * requestPackList fills serverPacks, which downloadPack reads to find each pack's version, so a
 * download started before the list loads records a null version. Finished downloads are added to
 * the local pack list by the static savePack.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.milania.libs.mvp.BasePresenter;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;
import com.wellarix.qiaocai.module.updateapp.UpdateAppBean;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 闪屏页 presenter：请求APP协议、H5资源包列表和版本信息，下载资源包。
 * The three requests are cancelled in unbindView; pack downloads are not, so a download started on
 * the splash finishes after the splash has gone.
 */
public class SplashPresenter extends BasePresenter implements SplashContract.Presenter {

    private SplashContract.View view;
    private SplashContract.SplashModel model;
    /** The pack list last loaded from the server; downloadPack takes each pack's version from it. */
    private List<PackApiBean> serverPacks = new ArrayList<>();

    @Override
    public void bindView(IBaseView v) {
        this.view = (SplashContract.View) v;
        model = new SplashContract.SplashModel();
    }

    @Override
    public void unbindView() {
        // Only tracked subscriptions are cancelled here. The download chain is never added with
        // addDisposable.
        dispose();
        this.view = null;
    }

    @Override
    public void requestProtocol() {
        model.getProtocol().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String code, String msg) {
                if (view != null) view.showError(msg);
            }

            @Override
            public void onComplete() {
                // 冷启动时退出代理模式
                if (view != null) view.clearAgentName();
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // An empty or JSON-null payload is ignored and the view gets no protocol.
                if (view != null && resultBean.getData() != null && !resultBean.getData().isJsonNull()) {
                    view.onProtocolLoaded(GsonManage.fromJson(resultBean.getData(), ProtocolBean.class));
                }
            }
        });
    }

    @Override
    public void requestPackList() {
        model.getPackList().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFail(String code, String msg) {
                if (view != null) view.showError(msg);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // Only an array replaces the cached list. Any other payload keeps the previous
                // packs, and the view is not told.
                if (resultBean.getData() != null && resultBean.getData().isJsonArray()) {
                    // The cached list is replaced even if the view has gone, so downloads started
                    // later can still find their versions.
                    serverPacks = GsonManage.fromJsonList(resultBean.getData(), PackApiBean.class);
                    if (view != null) view.onPackListLoaded(serverPacks);
                }
            }
        });
    }

    @Override
    public void checkAppVersion() {
        model.checkAppVersion().subscribe(new RetrofitObserver() {
            @Override
            public void onStart(@NonNull Disposable d) {
                addDisposable(d);
            }

            // Failures are ignored, so the stored version info keeps its previous value.
            @Override
            public void onFail(String code, String msg) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSucceed(ResultBean resultBean) throws Exception {
                // Kept for the "me" tab, which shows a new-version dot from it.
                if (resultBean.getData() != null && resultBean.getData().isJsonObject()) {
                    AppGlobals.updateAppInfo = GsonManage.fromJson(resultBean.getData(), UpdateAppBean.class);
                }
            }
        });
    }

    /**
     * Downloads the zip to the files folder, unzips it there and records the pack in the local
     * list. The code becomes a file name, so one holding a path part is refused.
     */
    @Override
    public void downloadPack(String packUrl, String code) {
        if (TextUtils.isEmpty(packUrl) || TextUtils.isEmpty(code)
                || code.contains("/") || code.contains("\\") || code.contains("..")) {
            return;
        }
        String version = null;
        // The loop does not stop at a match, so if several server packs share a code, the last
        // one's version is used.
        for (PackApiBean pack : serverPacks) {
            if (code.equals(pack.getCode())) {
                version = pack.getPackVersion();
            }
        }
        // The version is copied into a final local so the lambdas can capture it.
        final String packVersion = version;
        model.downloadPack(packUrl)
                .observeOn(Schedulers.io())
                .map(body -> {
                    InvoiceUtils.saveStreamToSdCard(code + ".zip", body.byteStream());
                    return InvoiceUtils.isSdCardDirExists(code);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unzipped -> {
                    if (unzipped) {
                        // Recording the pack happens on the main thread and only after a
                        // successful result. A failed stream is printed and leaves the local list
                        // unchanged.
                        savePack(packUrl, code, packVersion);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 更新本地已下载的H5包列表：同一code只更新版本号
     */
    private static void savePack(String packUrl, String code, String version) {
        // The local list is reread from storage each time and written back whole after one change.
        List<PackApiBean> localPacks = InvoiceUtils.getLocalWebPacks();
        for (PackApiBean pack : localPacks) {
            // An existing entry is updated in place, so the local list keeps a single entry per
            // code.
            if (code.equals(pack.getCode())) {
                pack.setPackVersion(version);
                pack.setPackUrl(packUrl);
                InvoiceUtils.saveLocalWebData(GsonManage.toJson(localPacks));
                return;
            }
        }
        PackApiBean pack = new PackApiBean();
        pack.setCode(code);
        pack.setPackUrl(packUrl);
        pack.setPackVersion(version);
        // New entries get an empty subsystem, because the download call does not receive one.
        pack.setSubSystem("");
        localPacks.add(pack);
        InvoiceUtils.saveLocalWebData(GsonManage.toJson(localPacks));
    }
}
