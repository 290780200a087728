/*
 * Collects a rider's personal details for a frame record handed over by the number-entry screen,
 * then either creates a new warranty card on the cloud backend or updates an existing one.
 * onCreate fills the read-only bike fields from the frame_number extra. If a warranty_card extra
 * is also present, the screen is in edit mode and every picker handler below does nothing. Each
 * click handler writes its pick into a TextView; clickConfirm reads those views back, validates
 * them, re-checks the frame's status on the server and then calls upload. A new card is saved
 * first and the frame is marked active second, and the card is deleted again if that second save
 * fails.
 */
package com.ralnefen.ucccycling.cardbag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cardbag.bean.frame_number;
import com.ralnefen.ucccycling.cardbag.bean.warranty_card;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;
import com.orhanobut.logger.Logger;

import java.util.List;

public class InputCarBagInfoActivity extends BaseActivity {

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvBirthDay)
    TextView tvBirthDay;
    @BindView(R.id.tvCarColor)
    TextView tvCarColor;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R.id.tvCarSize)
    TextView tvCarSize;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    /**
     * Non-null only when a card was passed in. It switches the screen to edit mode, blocks the
     * picker handlers and makes upload update this card by its objectId instead of creating a new
     * one.
     */
    public warranty_card warranty_card;
    /**
     * Frame record from the number-entry screen. onCreate reads its fields without a null check,
     * so the "data" extra is required. Its objectId links the card to the frame, and its type
     * decides the warranty length.
     */
    public frame_number frameNumber;
    /**
     * Card being saved. It is kept in a field so the nested save callback in upload can delete it
     * if marking the frame active fails.
     */
    public AVObject avObject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputcarbaginfo);

        // Defaults the start date to today; in edit mode it is replaced below by the stored start
        // date. upload later derives the expiry years from this text.
        tvStartDate.setText(TimeUtil.getDateToStringDate(System.currentTimeMillis()));

        // The keys "data" and "number" match the extras that InputNumberActivity puts.
        frameNumber = (frame_number) getIntent().getSerializableExtra("data");

        String number = getIntent().getStringExtra("number");

        tvCarNumber.setText(number);

        tvCarType.setText(frameNumber.type);

        tvCarName.setText(frameNumber.wares_name);

        tvCarColor.setText(frameNumber.color);

        tvCarSize.setText(frameNumber.size);

        // Optional extra, absent for a fresh activation.
        warranty_card = (warranty_card) getIntent().getSerializableExtra("warranty_card");
        if (warranty_card != null) {

            tvStartDate.setText(warranty_card.start_time);

            tvName.setText(warranty_card.customer_name);

            tvSex.setText(warranty_card.customer_sex);

            tvPhone.setText(warranty_card.customer_phone);

            tvBirthDay.setText(warranty_card.customer_birthday);

            tvJob.setText(warranty_card.customer_job);

            tvSource.setText(warranty_card.car_buying_source);

            btnConfirm.setText("确认修改信息");
            // Edit mode hides both buttons, so clickConfirm and clickReSet cannot be reached from
            // them.
            btnReset.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
        }
    }

    public void clickBack(View view) {
        finish();
    }

    public void clickName(View view) {
        // Like every picker handler here, this does nothing in edit mode. The dialog's input
        // length is set to 12, and the entered text goes straight into tvName.
        if (warranty_card == null)
            new InputDialog(this, new InputDialog.InputDialogListener() {
                @Override
                public void messageStr(String inputMessage) {
                    tvName.setText(inputMessage);
                }
            }).setTitle("姓名").setInputHint("在此输入姓名...").setInputType(InputType.TYPE_CLASS_TEXT).setInputLength(12).show();
    }

    public void clickAge(View view) {
    }

    public void clickSex(View view) {
        if (warranty_card == null)
            new ChooseWheelDialog(this, 18, new ChooseWheelDialog.ChooseListener() {
                @Override
                public void choose(String content) {
                    tvSex.setText(content);
                }
            }).show();
    }

    public void clickPhone(View view) {
        if (warranty_card == null)
            new InputDialog(this, new InputDialog.InputDialogListener() {
                @Override
                public void messageStr(String inputMessage) {
                    // Input shorter than 11 characters is rejected with a toast, and tvPhone keeps
                    // its previous value.
                    if (inputMessage.length() < 11) {
                        ToastUtil.showToast(getApplicationContext(), "请输入有效手机号。");
                    } else {
                        tvPhone.setText(inputMessage);
                    }
                }
            }).setTitle("手机号").setInputHint("在此输入手机号...").setInputLength(11).setInputType(InputType.TYPE_CLASS_PHONE).show();
    }

    public void clickBirthday(View view) {
        if (warranty_card == null) {
            OnDateSetListener callBack = new OnDateSetListener() {
                @Override
                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                    String birthday = TimeUtil.getDateToStringDate(millseconds);
                    // Age is only the difference between the four-digit year prefixes, with month
                    // and day ignored. A pick in a later year gives a negative age and is
                    // rejected, while a later day within the current year gives 0 and is accepted.
                    int age = Integer.parseInt(TimeUtil.getDateToStringDate(System.currentTimeMillis()).substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
                    if (age < 0) {
                        ToastUtil.showToast(getApplicationContext(), "请选择有效日期");
                    } else {
                        tvBirthDay.setText(birthday);
                        tvAge.setText(String.valueOf(age));
                    }
                }
            };
            // Upper bound of the picker: ten years from now
            String timeS = TimeUtil.getDateToString(System.currentTimeMillis());
            // Rebuilds the current timestamp string with its leading four-digit year raised by 10
            // and the remaining characters copied, so the maximum keeps today's month, day and
            // time.
            String year = timeS.substring(0, 4);
            int y = Integer.parseInt(year);
            y += 10;
            year = y + timeS.substring(4);
            // The picker spans from the Unix epoch to that maximum, opens on the current time and
            // returns the chosen date through callBack.
            TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                    .setCallBack(callBack)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("请选择生日")
                    .setCyclic(false)
                    .setMinMillseconds(TimeUtil.dateStringToLong("1970-01-01 00:00:00"))
                    .setMaxMillseconds(TimeUtil.dateStringToLong(year))
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(ContextCompat.getColor(getApplicationContext(), R.color.baseColorTheme))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(ContextCompat.getColor(getApplicationContext(), R.color.baseColorAnnotation))
                    .setWheelItemTextSelectorColor(ContextCompat.getColor(getApplicationContext(), R.color.baseColorTextTitle))
                    .setWheelItemTextSize(14)
                    .build();
            timePickerDialog.show(getSupportFragmentManager(), "birthday");
        }
    }

    public void clickJob(View view) {
        if (warranty_card == null)
            new ChooseWheelDialog(this, 19, new ChooseWheelDialog.ChooseListener() {
                @Override
                public void choose(String content) {
                    tvJob.setText(content);
                }
            }).show();
    }

    public void clickSource(View view) {
        if (warranty_card == null) {
            // The chosen province, city and district names become the purchase source, joined with
            // "/"; their ids are only logged.
            JDCityPicker cityPicker = new JDCityPicker();
            cityPicker.init(this);
            cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("城市选择结果：");
                    sb.append("\n").append(province.getName()).append("(").append(province.getId()).append(")");
                    sb.append("\n").append(city.getName()).append("(").append(city.getId()).append(")");
                    sb.append("\n").append(district.getName()).append("(").append(district.getId()).append(")");
                    Logger.d(sb.toString());
                    tvSource.setText(province.getName() + "/" + city.getName() + "/" + district.getName());
                }

                // Cancelling leaves tvSource unchanged.
                @Override
                public void onCancel() {

                }
            });
            cityPicker.showCityPicker();
        }

    }

    /**
     * Resets the customer fields to the "-" placeholder, which clickConfirm treats as unset.
     * tvAge, the start date and the bike fields are left as they are.
     */
    public void clickReSet(View view) {
        tvName.setText("-");
        tvSex.setText("-");
        tvPhone.setText("-");
        tvBirthDay.setText("-");
        tvJob.setText("-");
        tvSource.setText("-");
    }

    public void clickConfirm(View view) {
        // Fields are checked in screen order. The first one that is empty or "-" stops the method
        // with its own toast, so each tap shows at most one message.
        final String name = tvName.getText().toString().trim();
        if (name.isEmpty() || name.equals("-")) {
            ToastUtil.showToast(getApplicationContext(), "请输入您姓名。");
            return;
        }
        final String sex = tvSex.getText().toString().trim();
        if (sex.isEmpty() || sex.equals("-")) {
            ToastUtil.showToast(getApplicationContext(), "请选择您的性别。");
            return;
        }
        final String phone = tvPhone.getText().toString().trim();
        if (phone.isEmpty() || phone.equals("-")) {
            ToastUtil.showToast(getApplicationContext(), "请输入您的手机号。");
            return;
        }
        final String birthday = tvBirthDay.getText().toString().trim();
        if (birthday.isEmpty() || birthday.equals("-")) {
            ToastUtil.showToast(getApplicationContext(), "请选择您的生日。");
            return;
        }
        final String job = tvJob.getText().toString().trim();
        if (job.isEmpty() || job.equals("-")) {
            ToastUtil.showToast(getApplicationContext(), "请选择您的职业。");
            return;
        }
        final String source = tvSource.getText().toString().trim();
        if (source.isEmpty() || source.equals("-")) {
            ToastUtil.showToast(getApplicationContext(), "请选择车辆购买来源。");
            return;
        }


        // Looks the frame up again by its frame_number value instead of relying on the status
        // received in the intent, so a frame activated after the previous screen is refused.
        AVQuery<AVObject> query = new AVQuery<>("frame_number");
        query.whereEqualTo("frame_number", frameNumber.frame_number);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(final List<AVObject> list, AVException e) {
                if (e != null) {
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), e.getMessage());
                } else {
                    // Only the first match is used. An empty result means the frame number is
                    // unknown.
                    if (!list.isEmpty()) {
                        // Moves decoding and the upload call onto the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Converts the server object to the frame_number bean through its
                                // JSON form, so status can be read as a plain field.
                                Gson gson = new Gson();
                                String json = list.get(0).toJSONObject().toString();
                                frame_number bean = gson.fromJson(json, frame_number.class);
                                // Status 0 leads to upload; any other value is refused. upload
                                // sets the value to 1 after a successful activation.
                                if (bean.status == 0) {
                                    upload(name, sex, phone, birthday, job, source);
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

    /**
     * Builds either a new card or an update to the existing one, then sets the six customer fields
     * common to both and saves in the background. After a successful save, the two modes take
     * different paths.
     */
    public void upload(String name, String sex, String phone, String birthday, String job, String source) {
        if (warranty_card == null) {
            // A new card is linked to the frame through a pointer built from its objectId, stamped
            // with the start date and tied to the current user.
            avObject = new AVObject("warranty_card");
            AVObject aVObjectTmp = AVObject.createWithoutData("frame_number", frameNumber.objectId);

            avObject.put("frame_number", aVObjectTmp);
            avObject.put("start_time", tvStartDate.getText().toString().trim());
            // Whole bikes: two years, parts one year; otherwise one year
            if (frameNumber.type.equals("整车")) {
                // Expiry dates reuse the start-date text with its four-digit year prefix raised:
                // by 2 for expire_time and by 1 for parts_expire_time, so a start year N gives N+2
                // and N+1 with the rest of the text unchanged.
                int y = Integer.parseInt(tvStartDate.getText().toString().trim().substring(0, 4));
                y = y + 2;
                avObject.put("expire_time", y + tvStartDate.getText().toString().trim().substring(4));

                y = Integer.parseInt(tvStartDate.getText().toString().trim().substring(0, 4));
                y = y + 1;
                avObject.put("parts_expire_time", y + tvStartDate.getText().toString().trim().substring(4));
            } else {
                // Other types get only expire_time, at start year plus 1; no parts_expire_time is
                // written for them.
                int y = Integer.parseInt(tvStartDate.getText().toString().trim().substring(0, 4));
                y = y + 1;
                avObject.put("expire_time", y + tvStartDate.getText().toString().trim().substring(4));
            }
            avObject.put("user_id", AVUser.getCurrentUser());
        } else {
            // Edit mode refers to the existing card by objectId, so only the fields put below are
            // sent and the stored start and expiry dates are not touched.
            avObject = AVObject.createWithoutData("warranty_card", warranty_card.objectId);
        }
        avObject.put("customer_sex", sex);
        avObject.put("customer_job", job);
        avObject.put("customer_phone", phone);
        avObject.put("car_buying_source", source);
        avObject.put("customer_birthday", birthday);
        avObject.put("customer_name", name);


        avObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e != null) {
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), e.getMessage());
                } else {
                    // In edit mode the single save completes the task.
                    if (warranty_card != null) {
                        ToastUtil.showToast(getApplicationContext(), "信息修改成功。");
                        finish();
                    } else {
                        // For a new card, the frame is marked activated by setting status to 1,
                        // the value that the status checks here and in InputNumberActivity refuse.
                        final AVObject tmpObject = AVObject.createWithoutData("frame_number", frameNumber.objectId);
                        tmpObject.put("status", 1);
                        tmpObject.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e == null) {
                                    ToastUtil.showToast(getApplicationContext(), "成功激活保修卡。");
                                    finish();
                                } else {
                                    // Roll back the new warranty card if the frame could not be marked active
                                    avObject.deleteInBackground();
                                    e.printStackTrace();
                                    ToastUtil.showToast(getApplicationContext(), e.getMessage());
                                }
                            }
                        });
                    }


                }
            }
        });

    }

}
