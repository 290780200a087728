/*
 * First step of warranty activation. It takes a frame number, either typed in or returned by a
 * scanner screen, checks it against the frame_number table on the cloud backend, and opens
 * InputCarBagInfoActivity for a match that is not yet activated. clickScan starts ScanActivity for
 * a result, and onActivityResult copies the returned text into the input field. clickNext queries
 * by the trimmed number, uses only the first match, and passes the decoded record and the number
 * on before closing this screen.
 */
package com.ralnefen.ucccycling.cardbag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cardbag.bean.frame_number;
import com.ralnefen.ucccycling.more.ui.ScanActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class InputNumberActivity extends BaseActivity {

    @BindView(R.id.etNumber)
    EditText etNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputnumber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onAnalyzeSuccess", "onActivityResult");
        // Reacts to result code 999 without checking requestCode. The scanned text arrives in the
        // "data" extra, and an empty value leaves the field unchanged.
        if (resultCode == 999) {
            String content = data.getStringExtra("data");
            Log.d("onAnalyzeSuccess", "onActivityResult-" + content);
            if (!TextUtils.isEmpty(content)) {
                etNumber.setText(content);
            }
        }
    }

    public void clickBack(View view) {
        finish();
    }

    public void clickScan(View view) {
        Intent intent = new Intent(this, ScanActivity.class);
        // Tells the scanner which screen started it by simple class name; the request code is 999.
        intent.putExtra("activity", this.getClass().getSimpleName());
        startActivityForResult(intent, 999);
    }

    public void clickReSet(View view) {
        etNumber.setText("");
    }

    public void clickNext(View v) {
        final String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast(getApplicationContext(), "请输入车架号。");
            return;
        }

        AVQuery<AVObject> query = new AVQuery<>("frame_number");
        query.whereEqualTo("frame_number", number);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(final List<AVObject> list, AVException e) {
                if (e != null) {
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), e.getMessage());
                } else {
                    // An empty result means no frame has this number.
                    if (!list.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                String json = list.get(0).toJSONObject().toString();
                                frame_number bean = gson.fromJson(json, frame_number.class);
                                Log.d("asdasdas", bean.toString());
                                // Only status 0 may proceed; any other status means the frame
                                // already has an active card.
                                if (bean.status == 0) {
                                    // The keys "data" and "number" are the ones
                                    // InputCarBagInfoActivity reads. Because this screen finishes,
                                    // going back from the next screen skips it.
                                    Intent intent = new Intent(InputNumberActivity.this, InputCarBagInfoActivity.class);
                                    intent.putExtra("data", bean);
                                    intent.putExtra("number", number);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), "该车辆已被其他用户激活。");
                                }

                            }
                        });

                    } else {
                        ToastUtil.showToast(getApplicationContext(), "车架号无效，请重新输入车架号。");
                    }
                }
            }
        });
    }


}
