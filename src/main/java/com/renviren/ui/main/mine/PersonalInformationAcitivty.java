/*
 * Shows the user's profile as six rows (avatar, nickname, birthday, city, gender, job) and lets
 * each be edited. refreshItems fills the rows from the AppUser stored in UserManager. Tapping a
 * row opens its editor: the avatar picker, the nickname screen for a result, a date picker, a
 * two-level city picker, a gender picker or a job wheel. Each editor writes its value into a row
 * through updateItem and into one shared request object, which viewModel.updateUserInfo sends. On
 * success the returned user is saved and the rows are redrawn. Cities and jobs load asynchronously
 * when the screen starts, and their pickers do nothing until the data has arrived.
 */
package com.renviren.ui.main.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;
import com.renviren.databinding.ActivityPersonalInformationBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.bean.ShowCity;
import com.renviren.ui.dialog.AvatarPicker;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.PersonalText;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.module.RecycleViewDivider;
import com.xy51.libcommon.moduler.recycle.BaseRecyclerAdapter;
import com.xy51.libcommon.widget.recycle.SmartViewHolder;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.common.base.util.TimeUtils;
import common.lib.data.user.UserManager;
import lib.statusbar.util.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PersonalInformationAcitivty extends BaseActivity implements HasAndroidInjector {

    private ActivityPersonalInformationBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Dagger asks this activity for this dispatcher when injecting members attached to it.
        return this.injector;
    }


    /**
     * Row titles in display order. Row positions 0 to 5 used by updateItem, onItemClick and
     * onBindItem all refer to this order.
     */
    public static final String[] PERSONAL_VALUE = {"头像", "昵称", "生日", "城市", "性别", "职业"};
    // 头像权限申请
    public static final int CODE_REQUEST_PERMISSION_HEAD = 300;
    // 背景权限申请
    public static final int CODE_REQUEST_PERMISSION_CARD_BG = 400;
    // 头像编辑
    public static final int CODE_REQUEST_SELECT_HEAD = 321;
    // 背景编辑
    public static final int CODE_REQUEST_SELECT_CARD_BG = 123;
    /**
     * Used both as the request code when opening MineReviseActivity and as the resultCode that
     * screen sets, and onActivityResult tests resultCode against it.
     */
    public static final int USER_NAME_MODIFICATION = 1008;


    /**
     * The same list instance is given to the adapter. updateItem replaces entries in place by
     * position, so it must always hold six entries.
     */
    private ArrayList<PersonalText> items = Lists.newArrayList();
    // 用户信息更新请求
    private RequestUpdateUserInfo request = new RequestUpdateUserInfo();
    // 当前选择的职业下标
    private int selectedJobIndex = 0;

    /**
     * Province entries for the first picker column, built by bindCityData; null until the city
     * list arrives.
     */
    private List<ShowCity> cities;
    /**
     * Parallel to cities: districts.get(i) holds the children of cities.get(i), and it is null
     * when that province has none.
     */
    private List<List<ShowCity>> districts;
    private BaseRecyclerAdapter<PersonalText> adapter;

    /**
     * Both pickers are built on first use and reused on later taps.
     */
    private TimePickerView timePicker;
    private OptionsPickerView genderPicker;
    // 头像编辑
    private AvatarPicker avatarPicker;
    /**
     * Job names from loadTags; null until that request succeeds.
     */
    private List<String> jobs;
    private UserViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_information);
        binding.titleBar.tvTitle.setText("个人中心");
        binding.titleBar.ivBack.setOnClickListener(this::onBackClick);
        init();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void init() {
        // Six placeholder rows with empty values exist before the adapter is created, so later
        // set(position) calls in updateItem have an entry to replace.
        for (int i = 0; i < PERSONAL_VALUE.length; i++) {
            items.add(i, new PersonalText(PERSONAL_VALUE[i], ""));
        }
        StatusBarHelper.init(this);
        StatusBarHelper.fitTitleBar(this, binding.titleBar.getRoot());
        // a static page: no refresh, no load-more
        binding.refreshLayout.setEnabled(false);

        avatarPicker = new AvatarPicker(this, this);    // 头像编辑

        // Observers are registered first; observeViewModel then triggers loadCities and loadTags.
        observeViewModel();
        // Must come before refreshItems, whose final updateItem call refreshes the adapter created
        // here.
        initRecyclerView();
        refreshItems();         // 刷新页面
    }

    private void observeViewModel() {
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(UserViewModel.class);
        this.viewModel.userInfoResult.observe(this, new BaseHttpObserver<AppUser>() {
            // 请求结束
            @Override
            public void onComplete() {
                // Runs at the end of every update request, so the upload dialog shown by the
                // editors is closed whether the request succeeded or not.
                hideDialog();
            }

            // 上传失败
            @Override
            public void onError(boolean isNetError, String msg) {
                showToast(msg);
            }

            // 上传成功
            @Override
            public void onSuccess(AppUser userInfo) {
                // The returned user becomes the stored one and the rows are redrawn from it.
                // onCacheError leaves the locally set row values in place.
                UserManager.getInstance().saveUserInfo(userInfo);
                showToast("修改成功！");
                avatarPicker.cancel();
                hideDialog();
                refreshItems();
            }

            @Override
            public void onCacheError() {
                showToast("修改成功！");
                avatarPicker.cancel();
                hideDialog();
            }
        });

        this.viewModel.cities.observe(this, new BaseHttpObserver<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> list) {
                // Replaces the city and district lists, which makes the city row's picker usable
                // from then on.
                PersonalInformationAcitivty.this.bindCityData(list);
            }

            @Override
            public void onError(boolean isNetError, String msg) {
                LogUtils.d(msg);
            }
        });
        this.viewModel.tags.observe(this, new BaseHttpObserver<List<String>>(){
            @Override
            public void onSuccess(List<String> list) {
                // Stores the list only; an open job wheel is not updated, and the list is used the
                // next time the picker opens.
                jobs = list;
            }

            @Override
            public void onError(boolean isNetError, String msg) {
                LogUtils.d(msg);
            }
        });
        // Fired once per activity creation, after the observers above are in place to receive the
        // results.
        this.viewModel.loadCities();
        this.viewModel.loadTags();
    }

    private void initRecyclerView() {
        binding.personalListRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.personalListRecycler.addItemDecoration(new RecycleViewDivider(this, 1, AutoSizeUtils.dp2px(this, 6), getResources().getColor(R.color.color_F6F6F6)));
        binding.personalListRecycler.setItemAnimator(new DefaultItemAnimator());
        // All rows share one layout. Position 0 shows the image view and hides the text, and every
        // other position does the opposite.
        adapter = new BaseRecyclerAdapter<PersonalText>(items, R.layout.item_personal_list_avatar) {
            @Override
            public void onBindItem(SmartViewHolder vh, PersonalText textItem, int position) {
                RoundedImageView title = (RoundedImageView) vh.itemView.findViewById(R.id.paAlIvImage);
                TextView textName = (TextView) vh.itemView.findViewById(R.id.paAlTVTextName);
                if (position == 0) {// 头像布局
                    title.setVisibility(View.VISIBLE);
                    textName.setVisibility(View.GONE);
                    vh.setText2(R.id.paAlIvTitle, (CharSequence) textItem.getText());
                    // The avatar value is either a path or URL, or a drawable resource id stored
                    // as a decimal string by refreshItems. For example,
                    // String.valueOf(R.mipmap.icon_default_male) is all digits and is parsed back
                    // to an int. A cut path containing "/" is not all digits, so it goes to
                    // setImageUrl, and so does an empty value.
                    if (TextUtils.isEmpty(textItem.getName()) || !TextUtils.isDigitsOnly(textItem.getName())) {
                        vh.setImageUrl(R.id.paAlIvImage, textItem.getName());
                    } else {
                        vh.setImageResource(R.id.paAlIvImage, Integer.valueOf(textItem.getName()).intValue());
                    }
                } else {// 其它item
                    title.setVisibility(View.GONE);
                    textName.setVisibility(View.VISIBLE);
                    vh.setText2(R.id.paAlIvTitle, (CharSequence) textItem.getText());
                    vh.setText2(R.id.paAlTVTextName, (CharSequence) textItem.getName());
                }
            }
        };
        this.adapter.setOnItemClickListener(this::onItemClick);
        binding.personalListRecycler.setAdapter(this.adapter);
        // The user id is set once here, so every later update request carries it.
        request.setUserId(UserManager.getInstance().getUserId());
    }

    // 点击事件
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cases follow the PERSONAL_VALUE order. Only a position outside 0–5 reaches default,
        // which sends the current request unchanged.
        switch (position) {
            case 0:
                this.avatarPicker.show();
                break;
            case 1:
                openNicknameEditor();
                break;
            case 2:
                showBirthdayPicker();
                break;
            case 3:
                showCityPicker();
                break;
            case 4:
                showGenderPicker();
                break;
            case 5:
                showJobPicker();
                break;
            default:
                viewModel.updateUserInfo(request);
                break;
        }
    }

    // 刷新页面
    private void refreshItems() {
        AppUser userInfo = UserManager.getInstance().getUserInfo();
        // Without a stored user the rows keep their previous values, which are empty strings on
        // first load.
        if (userInfo == null) {
            return;
        }

        String birthday;
        String rawBirthday = String.valueOf(userInfo.getBirthday());
        // Only an all-digit value is formatted, as yyyy年MM月dd日. Anything else, including an empty
        // string, shows 待填写.
        if (TextUtils.isEmpty(rawBirthday) || !TextUtils.isDigitsOnly(rawBirthday)) {
            birthday = "待填写";
        } else {
            birthday = TimeUtils.formatTime(String.valueOf(userInfo.getBirthday()), "yyyy年MM月dd日");
        }

        String avatar;
        // Gender 1 picks the male default icon and any other value picks the female one. A
        // non-null portrait URL then replaces either. For example, gender 0 with no portrait gives
        // the female icon's id as a string.
        if (1 == userInfo.getGender()) {
            avatar = String.valueOf(R.mipmap.icon_default_male);
        } else {
            avatar = String.valueOf(R.mipmap.icon_default_female);
        }

        avatar = Optional.fromNullable(userInfo.getPortraitUrl()).or(avatar);
        String nickname = userInfo.getNickname();
        String province = Optional.fromNullable(userInfo.getProvince()).or("");
        String gender;
        if (userInfo.getGender() == 1) {
            gender = "男";
        } else {
            gender = "女";
        }

        // The job row is filled from the constellation field, and onJobConfirmed writes the job
        // back to the same field.
        String jobValue = Optional.fromNullable(userInfo.getConstellation()).or("待填写");

        updateItem(0, avatar, false);
        updateItem(1, nickname, false);
        updateItem(2, birthday, false);
        // A missing province contributes "" and a missing city contributes 待填写. The two values are
        // joined with no separator.
        updateItem(3, province + Optional.fromNullable(userInfo.getCity()).or("待填写"), false);
        updateItem(4, gender, false);
        // Only this last call passes true, so the adapter is refreshed once after all six rows are
        // replaced.
        updateItem(5, jobValue, true);
    }

    private void updateItem(int position, String path, boolean isNotify) {
        // Each call builds a new PersonalText with the fixed title for that position. When
        // notifying, the whole list is refreshed, not only the changed row.
        this.items.set(position, new PersonalText(PERSONAL_VALUE[position], path));
        if (isNotify) {
            this.adapter.refresh(this.items);
        }
    }


    //城市选择
    private void showCityPicker() {
        // Returns silently until bindCityData has filled both lists.
        if (this.cities == null || this.districts == null) {
            return;
        }
        OptionsPickerView cityPicker = new OptionsPickerBuilder(this, this::onCityPicked)
                .setTitleText("城市选择")
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .setBgColor(-1118482)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.text_normal))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(getResources().getColor(R.color.text_normal))
                .setTextColorOut(getResources().getColor(R.color.text_light))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .build();
        // Two columns only: provinces and their districts.
        cityPicker.setPicker(this.cities, this.districts);
        cityPicker.show();
    }
    //城市选择
    private void onCityPicked(int options1, int options2, int options3, View v) {
        String province = this.cities.get(options1).getPickerViewText();
        List<ShowCity> towns = this.districts.get(options1);
        // A province whose districts entry is null yields an empty city, so the row shows the
        // province followed by a space.
        String city = towns == null ? "" : towns.get(options2).getPickerViewText();
        updateItem(3, province + " " + city, true);
        this.request.setProvince(province);
        this.request.setCity(city);
        // The request sent here also carries every field set by earlier edits on this screen.
        this.viewModel.updateUserInfo(this.request);
    }

    private void bindCityData(List<CityBean> data) {
        if (data == null) {
            return;
        }
        int size = data.size();
        HashMap<String, List<ShowCity>> citiesSource = new HashMap<>();
        List<ShowCity> tempProvinces = new ArrayList<>();
        // A single pass splits the data. Entries of type 1 become provinces, and every other entry
        // is grouped under its parentCode. For example, province P with code "11" and city C with
        // parentCode "11" give cities = [P] and districts = [[C]].
        for (int i = 0; i != size; i++) {
            CityBean bean = data.get(i);
            if (1 == bean.getType()) {
                tempProvinces.add(new ShowCity(bean));
            } else {
                String parentCode = bean.getParentCode();
                List<ShowCity> cities = citiesSource.get(parentCode);
                if (cities == null) {
                    cities = new ArrayList<>();
                    citiesSource.put(parentCode, cities);
                }
                cities.add(new ShowCity(bean));
            }
        }
        int count = tempProvinces.size();
        List<List<ShowCity>> districtsTemp = new ArrayList<>();
        for (int j = 0; j != count; j++) {
            // Looked up by each province's code, keeping districts index-aligned with cities.
            // citiesSource.get gives null for a province with no children.
            districtsTemp.add(citiesSource.get(tempProvinces.get(j).getCode()));
        }
        // Both fields are assigned only after the lists are complete, so showCityPicker never sees
        // a half-built pair.
        this.districts = districtsTemp;
        this.cities = tempProvinces;
    }

    //昵称修改
    protected void openNicknameEditor() {
        AppUser userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(this, MineReviseActivity.class);
        intent.putExtra("name", userInfo.getNickname());
        // The outcome arrives in onActivityResult, which reacts to resultCode 1008 whatever the
        // request code.
        startActivityForResult(intent, USER_NAME_MODIFICATION);
    }

    //职业选择
    private void showJobPicker() {
        // jobs stays null until loadTags delivers a list.
        if (this.jobs == null) {
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_job_picker);
        // This sets the background of the activity's own window, not the dialog's.
        this.getWindow().setBackgroundDrawableResource(R.color.color_default_eeeeee);
        WheelView wheelView = (WheelView) dialog.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);//是否循环
        wheelView.setTextSize(16);
        wheelView.setTextColorCenter(getResources().getColor(R.color.text_normal));
        wheelView.setTextColorOut(getResources().getColor(R.color.text_light));

        // With 10 jobs and index 0, the wheel opens at item 5.
        if (this.selectedJobIndex == 0) {
            this.selectedJobIndex = this.jobs.size() / 2;
        }
        wheelView.setCurrentItem(this.selectedJobIndex);
        wheelView.setAdapter(new ArrayWheelAdapter<>(this.jobs));
        // Scrolling only records the index. Nothing is written until confirm is pressed.
        wheelView.setOnItemSelectedListener(this::setSelectedJobIndex);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> onJobConfirmed(dialog,v));
        // The sheet cannot be dismissed by touching outside or by the back key, so it closes only
        // through its confirm and cancel buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> PersonalInformationAcitivty.onJobCancelled(dialog,v));

        dialog.show();
    }

    private void setSelectedJobIndex(int selectedIndex) {
        this.selectedJobIndex = selectedIndex;
    }

    private void onJobConfirmed(BottomSheetDialog dialog, View v) {
        if (this.jobs != null) {
            // The job row, the request's constellation field and the upload all use the last index
            // reported by the wheel.
            updateItem(5, this.jobs.get(this.selectedJobIndex), true);
            showDialog("正在上传中，请稍后！", false);
            this.request.setConstellation(this.jobs.get(this.selectedJobIndex));
            this.viewModel.updateUserInfo(this.request);
        }
        dialog.dismiss();
    }

    private static void onJobCancelled(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    //图片选择 权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED. Only the first entry of grantResults is checked,
        // and only the avatar code 300 leads to any action.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            switch (requestCode) {
                case CODE_REQUEST_PERMISSION_HEAD        /*300*/:
                    this.avatarPicker.onPermissionGranted(this);
                    return;
                case CODE_REQUEST_PERMISSION_CARD_BG /*400*/:
                default:
                    return;
            }
        }
    }
    //生日选择器
    protected void showBirthdayPicker() {
        // Later taps reopen the same picker, which keeps the last chosen date.
        if (this.timePicker != null) {
            timePicker.show();
            return;
        }
        this.timePicker = TimeUtils.createTimePicker(this,this::onBirthdayPicked);
        this.timePicker.show();
    }
    //生日选择器
    private void onBirthdayPicked(Date date, View view) {
        // The same yyyy-MM-dd text goes into the birthday row and into the request.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String birthday = dateFormat.format(date);
        updateItem(2, birthday, true);
        this.request.setBirthday(dateFormat.format(date));
        showDialog("正在上传中，请稍后！", false);
        this.viewModel.updateUserInfo(this.request);
    }


    //性别选择器
    protected void showGenderPicker() {
        // Built once. Later taps reopen it at its previous selection.
        if (this.genderPicker != null) {
            this.genderPicker.show();
            return;
        }
        List<String> genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
        this.genderPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v)
                -> onGenderPicked(genderList, options1, option2, options3, v))
                .setCancelColor(-10312200)
                .setSubmitColor(-10312200)
                .build();
        this.genderPicker.setPicker(genderList);
        this.genderPicker.show();
    }
    //性别选择器
    private void onGenderPicked(List<String> genderList, int options1, int option2, int options3, View v) {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        String genderValue = genderList.get(options1);
        // "男" maps to 1 and "女" maps to 0, matching refreshItems, which treats 1 as male and any
        // other value as female.
        int gender = genderValue.equals("男") ? 1 : 0;
        this.request.setGender(gender);
        updateItem(4, genderValue, true);
        showDialog("正在上传中，请稍后！", false);
        this.viewModel.updateUserInfo(this.request);
    }

    //拍照结果回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs for any request code. The nickname is reread from UserManager, which
        // MineReviseActivity updated before closing, and it is also copied into the shared request
        // so later uploads carry it.
        if (resultCode == USER_NAME_MODIFICATION) {
            AppUser userInfo = UserManager.getInstance().getUserInfo();
            this.request.setNickname(userInfo.getNickname());
            updateItem(1, userInfo.getNickname(), true);
            adapter.refresh(items);
        }
        // This runs for every result, including the nickname one, before the request code is
        // examined.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        switch (requestCode) {
            case CODE_REQUEST_SELECT_CARD_BG /*123*/:
                break;
            case CODE_REQUEST_SELECT_HEAD /*321*/:
                if (result != null && result.size() > 0) {
                    // Only the first selected item's cropped path is used. It becomes the avatar
                    // row value and the request's head picture path.
                    String path = result.get(0).getCutPath();
                    updateItem(0, path, true);
                    adapter.refresh(this.items);
                    this.request.setHeadPicturePath(path);
                    this.viewModel.updateUserInfo(this.request);
                    showDialog("正在上传中，请稍后！", false);
                    break;
                }
            // An empty or missing selection for code 321 falls through to here and changes
            // nothing.
            default:
                break;
        }
    }
}
