/*
 * Drives the app-version check and update download for the about screen, with the model reporting
 * back through the listener methods this class also implements. checkAppVersion shows a loading
 * indicator, and the model's answer arrives in updataVersion, which hides it and passes the
 * version and file to the view. showUpdateDot puts a badge on a text view, and dragging it opens a
 * dialog that either downloads the package or puts the badge back. A download that fails or saves
 * no file also puts the badge back.
 */
package com.ralnefen.ucccycling.main.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.ralnefen.ucccycling.main.contract.AboutFunsRideContract;
import com.ralnefen.ucccycling.main.model.AboutFunsRideModel;
import com.ralnefen.ucccycling.more.ui.AboutFunsRide;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.FileUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.io.File;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The context must be an AboutFunsRide instance, because the loading calls cast it directly and
 * would throw ClassCastException otherwise.
 */
public class AboutFunsRidePresenter implements AboutFunsRideContract.Presenter,
        AboutFunsRideContract.OnHttpStateListener {

    public Context context;

    private AboutFunsRideContract.Model model;

    public AboutFunsRideContract.View view;

    public AboutFunsRidePresenter(Context context, AboutFunsRideContract.View view) {
        this.context = context;
        this.view = view;
        // The model gets this presenter as its listener, so its results come back into
        // updataVersion.
        model = new AboutFunsRideModel(context, this);
    }

    @Override
    public void checkAppVersion() {
        ((AboutFunsRide)context).showLoading("检查版本中");
        model.checkAppVersion();

    }

    @Override
    public void updataVersion(String version, final AVFile file) {
        ((AboutFunsRide)context).hideLoading();
        view.updataVersion(version,file);
    }


    @Override
    public void showUpdateDot(final TextView textView, final String version, final AVFile avFile) {
        // Each call binds a new badge, and the cancel and failure paths call this method again to
        // restore the prompt.
        new QBadgeView(context).bindTarget(textView).setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeText(" ").setGravityOffset(-5, 15, false).setBadgeTextSize(12, false)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {

                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                        // The update dialog opens only when the drag state is 5, and every other
                        // state is ignored.
                        if (dragState == 5) {
                            TipsDialog tipsDialog = new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void confirm() {
                                    downloadApk(textView, version, avFile);
                                }

                                @Override
                                public void cancel() {
                                    showUpdateDot(textView, version, avFile);
                                }
                            });
                            tipsDialog.setTitle("更新提示")
                                    .setContent("检测到新版本" + version
                                            + "\n" + "当前版本" + BaseUtil.getVerName(context))
                                    .setConfirm("立即更新").setCancel("以后再说").show();

                        }
                    }
                });
    }

    /**
     * 下载安装包
     */
    public void downloadApk(final TextView textView, final String version, final AVFile avFile) {
        // The dialog cannot be cancelled, so it stays up until onSuccess or onError dismisses it.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("版本更新");
        dialog.setMessage("正在下载安装包,请稍后...");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();

        // The request is tagged with the context, and the package is saved in the cache directory
        // under the name that fileNameOf returns.
        OkGo.<File>get(avFile.getUrl()).tag(context)
                .execute(new FileCallback(FileUtil.createCacheDir(),fileNameOf(avFile.getOriginalName())) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        dialog.dismiss();
                        File file = response.body();
                        // When the body is null nothing is installed, and the badge is rebound so
                        // the user can try again.
                        if (file != null){
                            view.installApk(file);
                        }else {
                            ToastUtil.showToast(context,"安装包存储失败");
                            showUpdateDot(textView,version,avFile);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        dialog.dismiss();
                        ToastUtil.showToast(context, "下载安装包失败：" + response.message());
                        showUpdateDot(textView, version, avFile);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // The fraction is scaled to the dialog's 0 to 100 range, so for example
                        // 0.42 becomes 42.
                        dialog.setProgress((int) (progress.fraction * 100));
                    }

                });
    }

    /**
     * Keeps only the last path element, so "a/b/app.apk" gives "app.apk", and returns null for a
     * null, empty, "." or ".." name; that null is passed on to FileCallback as the name.
     */
    private static String fileNameOf(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return null;
        }
        return base;
    }
}
