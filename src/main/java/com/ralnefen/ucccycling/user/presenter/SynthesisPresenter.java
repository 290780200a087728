/*
 * Drives fragment synthesis in two steps: getFragments loads the user's fragments through
 * SynthesisModel, and composeFragments sends the chosen ones back as one comma-separated id
 * string. Each model callback hides the loading indicator that was shown before the request, then
 * either updates the view or shows a toast. The context must be a SynthesisActivity, because every
 * loading and UI-thread call casts it.
 */
package com.ralnefen.ucccycling.user.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.user.bean.ComposeResult;
import com.ralnefen.ucccycling.user.bean.CupLevleTwo;
import com.ralnefen.ucccycling.user.contract.SynthesisContract;
import com.ralnefen.ucccycling.user.model.SynthesisModel;
import com.ralnefen.ucccycling.user.ui.SynthesisActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SynthesisPresenter implements SynthesisContract.Presenter, SynthesisContract.OnHttpListener {

    public Context context;
    private SynthesisContract.Model model;
    public SynthesisContract.View view;

    public SynthesisPresenter(Context context, SynthesisContract.View view) {
        this.context=context;
        this.view=view;
        model=new SynthesisModel(context,this);
    }

    @Override
    public void getFragments() {
        ((SynthesisActivity)context).showLoading("正在初始化");
        model.getFragments();
    }

    @Override
    public void composeFragments(List<CupLevleTwo> selectList) {
        // At least five fragments must be selected; with fewer, only a toast is shown and no
        // request is sent.
        if (selectList.size()<5){
            ToastUtil.showToast(context,"所选择的碎片数量不足");
        }else {
            ((SynthesisActivity)context).showLoading("正在合成奖品中");
            String treasureIds=null;
            // Joins the ids with commas and no trailing separator, so ids a, b, c, d and e become
            // "a,b,c,d,e".
            for (int i = 0; i <selectList.size() ; i++) {
                if (i!=0){
                    treasureIds=treasureIds+","+selectList.get(i).id;
                }else {
                    treasureIds=selectList.get(i).id;
                }
            }

            model.composeFragments(treasureIds);
        }
    }

    @Override
    public void getFragmentSuccess(ArrayList<CupLevleTwo> cupLevleTwoList) {
        ((SynthesisActivity)context).hideLoading();
        if (cupLevleTwoList.isEmpty()){
            ToastUtil.showToast(context,"您还未得到任何宝物碎片");
        }else {
            view.getFragmentSuccess(cupLevleTwoList);
        }
    }

    @Override
    public void getFragmentFaild(String message) {
        ((SynthesisActivity)context).hideLoading();
        ToastUtil.showToast(context,message);
    }

    @Override
    public void composeFragmentsSuccess( final  ComposeResult composeResult) {
        // The success result is held back for 5000 ms, keeping the loading indicator on screen
        // before the view is told. The timer cancels itself when its single task runs.
        final Timer timer=new Timer();//定时器
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                ((SynthesisActivity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((SynthesisActivity)context).hideLoading();
                        view.composeFragmentsSuccess(composeResult);
                    }
                });
            }};
        timer.schedule(task, 5000);
    }

    @Override
    public void composeFragmentsFaild(String message) {
        ((SynthesisActivity)context).hideLoading();
        ToastUtil.showToast(context,message);
    }
}
