/*
 * Shows a six-row profile screen (avatar, nickname, birthday, city, gender, job) built from the
 * cached user in UserManager, and lets the user edit each row. Each row click opens a picker,
 * dialog or screen. The chosen value is written both into the row list and into one shared
 * RequestUpdateUserInfo, which is then sent through UserViewModel. The view model's userInfoResult
 * observer stores the returned user, closes dialogs and rebuilds every row with fillUserInfo. City
 * and job choices come from lists the view model loads at startup. Those pickers do nothing until
 * the lists arrive.
 */
package com.renviren.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;
import com.renviren.databinding.ActivityPersonalInformationBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.bean.ShowCity;
import com.renviren.ui.fragment.creation.PortraitComicFragment;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.PersonalText;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.module.RecycleViewDivider;
import com.xy51.libcommon.moduler.recycle.BaseRecyclerAdapter;
import com.xy51.libcommon.widget.recycle.SmartViewHolder;
import com.xy51.librepository.BaseObserver;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.common.base.util.TimeUtils;
import app.media.MediaUtils2;
import app.ui.dialog.AvatarMoreDialog;
import app.ui.misc.PermissionUtils;
import app.ui.util.glide.GlideImageEngine;
import common.lib.data.user.UserManager;
import lib.statusbar.util.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity implements HasAndroidInjector {

    /**
     * Request codes for the image picker and the permission request. The permission code is reused
     * by both openGallery and showAvatarDialog, so granting it always reopens the avatar dialog.
     */
    public static final int CODE_REQUEST_SELECT_HEAD = 321;
    public static final int CODE_REQUEST_PERMISSION_HEAD = 300;
    public static final int CODE_REQUEST_SELECT_CARD_BG = 123;
    public static final int CODE_REQUEST_PERMISSION_CARD_BG = 400;
    /**
     * Used as a result code, not a request code: onActivityResult refreshes the nickname only when
     * the editing screen finishes with this value.
     */
    public static final int USER_NAME_MODIFICATION = 1008;
    /**
     * Built on first use and then reused, so a later opening shows the same picker instance.
     */
    public TimePickerView datePicker;
    public OptionsPickerView optionsPicker;
    /**
     * Row labels; their index order is the row index used by updateItem, fillUserInfo and the
     * click switch in setupRecycler (0 avatar through 5 job).
     */
    public static final String[] PERSONAL_VALUE = {"头像", "昵称", "生日", "城市", "性别", "职业"};
    public ActivityPersonalInformationBinding binding;
    public BaseRecyclerAdapter<PersonalText> adapter;
    /**
     * Filled by buildCityData; cities.get(i) holds the child list for provinces.get(i), and an
     * entry is null when a province has no children.
     */
    public List<ShowCity> provinces;
    public List<List<ShowCity>> cities;
    public ArrayList<PersonalText> personalItems = Lists.newArrayList();
    /**
     * Accumulates every edited field across the session, so each update call resends all fields
     * set so far, not just the latest one; the user id is set in setupRecycler.
     */
    public RequestUpdateUserInfo updateRequest = new RequestUpdateUserInfo();
    public List<String> jobs;
    /**
     * Last wheel position of the job picker; 0 is treated as "never chosen" and replaced by the
     * middle of the list.
     */
    public int jobIndex = 0;
    public AvatarMoreDialog avatarDialog;
    public UserViewModel userViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    /**
     * Subscribes to three view-model streams and then starts the city and tag loads; observers are
     * attached first so the results are not missed. avatarDialog must already exist, because the
     * success and cache-error handlers cancel it.
     */
    public final void initViewModel() {

        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);

        userViewModel.userInfoResult.observe(this, new BaseObserver<AppUser>() {

            @Override
            public void onSuccess(AppUser info) {
                UserManager.getInstance().saveUserInfo(info);
                showToast("修改成功！");
                avatarDialog.cancel();
                hideDialog();
                fillUserInfo();
            }

            @Override
            public void onCacheError() {
                showToast("修改成功！");
                avatarDialog.cancel();
                hideDialog();
            }

            @Override
            public void onComplete() {
                hideDialog();
            }

            @Override
            public void onError(boolean isServiceAvailable, String info) {
                showToast(info);
            }
        });

        userViewModel.cities.observe(this, new BaseObserver<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> cities) {
                buildCityData(cities);
            }

            @Override
            public void onError(boolean isServiceAvailable, String info) {
                LogUtils.e(info);
            }
        });
        userViewModel.tags.observe(this, new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> tags) {
                // Job names are taken as-is; until this arrives jobs stays null and showJobPicker
                // returns without showing anything.
                jobs = tags;
            }

            @Override
            public void onError(boolean isServiceAvailable, String info) {
                LogUtils.e(info);
            }
        });

        userViewModel.loadCities();
        userViewModel.loadTags();
    }

    /**
     * The callback formats the picked date as yyyy-MM-dd, for example 1995-03-07, puts it in row 2
     * and in the request, shows a blocking progress dialog and submits.
     */
    public void showBirthdayPicker() {
        if (null != datePicker) {
            datePicker.show();
            return;
        }
        datePicker = TimeUtils.createTimePicker(this, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);

            updateItem(2, format.format(date), true);
            updateRequest.setBirthday(format.format(date));
            showDialog("正在上传中，请稍后！", false);
            userViewModel.updateUserInfo(updateRequest);
        });

        datePicker.show();
    }

    public final void openGallery() {
        // Without storage/camera permissions it only requests them; onRequestPermissionsResult
        // then reopens the avatar dialog rather than the gallery.
        if (!PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, CODE_REQUEST_PERMISSION_HEAD);
        } else {
            // Single-image selection with a square crop; the cropped file path is read back in
            // onActivityResult under CODE_REQUEST_SELECT_HEAD.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideImageEngine.getInstance())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .imageFormat(PictureMimeType.ofPNG())
                    .isZoomAnim(true)
                    .setOutputCameraPath(MediaUtils2.getPicturesDirectory())
                    .enableCrop(true)
                    .compress(false)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .compressSavePath(MediaUtils2.getPicturesDirectory())
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)
                    .minimumCompressSize(100)
                    .synOrAsy(true)//开启同步或异步
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .isDragFrame(true)//是否可拖动裁剪框(固定)
                    .forResult(CODE_REQUEST_SELECT_HEAD);
        }
    }

    public void showGenderPicker() {
        if (null != optionsPicker) {
            optionsPicker.show();
            return;
        }
        List<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");

        // The first wheel index maps back to the list below: "男" sends gender 1, and any other
        // choice sends 0. The update is skipped when no user is cached.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            AppUser info = UserManager.getInstance().getUserInfo();
            if (null == info) {
                return;
            }
            String genderText = genders.get(options1);
            int gender = genderText.equals("男") ? 1 : 0;
            updateRequest.setGender(gender);
            updateItem(4, genderText, true);

            showDialog("正在上传中，请稍后！", false);
            userViewModel.updateUserInfo(updateRequest);
        });
        builder.setCancelColor(0xFF62A5F8);
        builder.setSubmitColor(0xFF62A5F8);

        optionsPicker = builder.build();
        optionsPicker.setPicker(genders);
        optionsPicker.show();
    }

    /**
     * The current nickname is passed under the "name" extra. The new value is not read from the
     * result Intent but from UserManager once the editing screen returns.
     */
    public void editNickname() {
        AppUser info = UserManager.getInstance().getUserInfo();
        if (null == info) {
            return;
        }

        Intent eit = new Intent(this, MineReviseActivity.class);
        eit.putExtra("name", info.getNickname());
        startActivityForResult(eit, PersonalInformationActivity.USER_NAME_MODIFICATION);
    }

    /**
     * Returns silently until buildCityData has run. Unlike the other pickers, a new picker is
     * built on every call.
     */
    public final void showCityPicker() {
        if (null == provinces || null == cities) {
            return;
        }

        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx_pro = provinces.get(options1).getPickerViewText();
            List<ShowCity> towns = cities.get(options1);
            // A province with no child list gives an empty city, so the row shows "Province " with
            // a trailing space and the request carries an empty city. This branch sends no
            // progress dialog before submitting.
            String tx_city = towns == null ? "" : towns.get(option2).getPickerViewText();
            updateItem(3, tx_pro + " " + tx_city, true);
            updateRequest.setProvince(tx_pro);
            updateRequest.setCity(tx_city);
            userViewModel.updateUserInfo(updateRequest);
        });
        builder.setTitleText("城市选择");
        builder.setContentTextSize(16);
        builder.setDividerColor(0xFFCCCCCC);
        builder.setSelectOptions(0, 0);
        builder.setBgColor(0xFFEEEEEE);
        builder.setTitleBgColor(0xFFFFFFFF);
        builder.setTitleColor(getResources().getColor(R.color.text_normal));
        builder.setCancelColor(getResources().getColor(R.color.colorPrimary));
        builder.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        builder.setTextColorCenter(getResources().getColor(R.color.text_normal));
        builder.setTextColorOut(getResources().getColor(R.color.text_light));
        builder.isRestoreItem(true);//是否联动
        builder.isCenterLabel(false);//循环
        OptionsPickerView pvOptions = builder.build();

        pvOptions.setPicker(provinces, cities);
        pvOptions.show();
    }

    /**
     * Rebuilds all six rows from the cached user. Only the last updateItem refreshes the adapter,
     * so the list redraws once. It requires adapter to exist, which is why initViews calls
     * setupRecycler first.
     */
    public final void fillUserInfo() {
        AppUser info = UserManager.getInstance().getUserInfo();
        if (null == info)
            return;

        String receiveTime = String.valueOf(info.getBirthday());
        // A birthday counts as set only when its string form is all digits, for example
        // 788457600000; it is then formatted as yyyy年MM月dd日. Anything else shows the "to be
        // filled" text.
        if (!TextUtils.isEmpty(receiveTime) && TextUtils.isDigitsOnly(receiveTime)) {
            receiveTime = TimeUtils.formatTime(String.valueOf(info.getBirthday()), "yyyy年MM月dd日");
        } else {
            receiveTime = "待填写";
        }

        // The default avatar is a drawable resource id turned into a string. The row binder
        // recognises an all-digit name and loads it as a resource instead of a URL.
        String avatar = 1 == info.getGender() ? String.valueOf(R.mipmap.icon_default_male) : String.valueOf(R.mipmap.icon_default_female);
        // Province and city are joined with no separator. A missing province adds nothing, and a
        // missing city becomes the placeholder, so both missing gives just "待填写".
        String address = Optional.fromNullable(info.getProvince()).or("")
                + Optional.fromNullable(info.getCity()).or("待填写");

        updateItem(0, Optional.fromNullable(info.getPortraitUrl()).or(avatar), false);
        updateItem(1, info.getNickname(), false);
        updateItem(2, receiveTime, false);
        updateItem(3, address, false);
        updateItem(4, info.getGender() == 1 ? "男" : "女", false);
        updateItem(5, Optional.fromNullable(info.getConstellation()).or("待填写"), true);

    }

    public final void showAvatarDialog() {
        if (!PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this,
                    PermissionUtils.PERMISSIONS, CODE_REQUEST_PERMISSION_HEAD);
        } else {
            avatarDialog.show();
        }
    }

    /**
     * Shows a non-cancelable bottom sheet with a wheel of jobs and confirm/cancel buttons. Only
     * confirm submits, and it uses whatever index the wheel last reported.
     */
    public final void showJobPicker() {

        if (null == jobs)
            return;

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_job_picker);
        getWindow().setBackgroundDrawableResource(R.color.color_default_eeeeee);

        WheelView wheelView = bottomSheetDialog.findViewById(R.id.wheel_view);

        wheelView.setCyclic(false);
        wheelView.setTextSize(16);
        wheelView.setTextColorCenter(getResources().getColor(R.color.text_normal));
        wheelView.setTextColorOut(getResources().getColor(R.color.text_light));

        // The first opening centres the wheel. For example, 9 jobs gives jobs.size() / 2 = 4, the
        // fifth item.
        int beforeIndex = jobIndex;
        if (beforeIndex == 0)
            jobIndex = jobs.size() / 2;

        wheelView.setCurrentItem(jobIndex);
        wheelView.setAdapter(new ArrayWheelAdapter<>(jobs));
        // The lambda parameter shadows the field, so the field is written through this.jobIndex.
        wheelView.setOnItemSelectedListener(jobIndex ->
                this.jobIndex = jobIndex);

        bottomSheetDialog.findViewById(R.id.tv_confirm).setOnClickListener(clickme -> {
            if (null != jobs) {
                updateItem(5, jobs.get(jobIndex), true);
                showDialog("正在上传中，请稍后！", false);
                updateRequest.setConstellation(jobs.get(jobIndex));
                userViewModel.updateUserInfo(updateRequest);
            }
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.findViewById(R.id.tv_cancel).setOnClickListener(clickme ->
                bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    /**
     * Binds the row list and routes taps by position. The adapter wraps personalItems itself, so
     * updateItem's set calls are what the list shows after refresh.
     */
    public final void setupRecycler() {
        binding.personalListRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.personalListRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                AutoSizeUtils.dp2px(this, 6), getResources().getColor(R.color.color_F6F6F6)));
        binding.personalListRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new BaseRecyclerAdapter<PersonalText>(personalItems, R.layout.item_personal_list_avatar) {
            @Override
            public void onBindItem(SmartViewHolder holder, PersonalText model, int position) {
                RoundedImageView imageView = holder.itemView.findViewById(R.id.paAlIvImage);
                TextView textView = holder.itemView.findViewById(R.id.paAlTVTextName);
                // Row 0 shows an image instead of text. Its name is either an all-digit resource
                // id from fillUserInfo's default or a URL or local path, such as the crop path
                // from onActivityResult.
                if (position == 0) {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    holder.setText2(R.id.paAlIvTitle, model.getText());

                    if (!TextUtils.isEmpty(model.getName()) && TextUtils.isDigitsOnly(model.getName())) {
                        holder.setImageResource(R.id.paAlIvImage, Integer.parseInt(model.getName()));
                    } else {
                        holder.setImageUrl(R.id.paAlIvImage, model.getName());
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);

                    holder.setText2(R.id.paAlIvTitle, model.getText());
                    holder.setText2(R.id.paAlTVTextName, model.getName());
                }
            }
        };

        adapter.setOnItemClickListener((v, holder, pos, data) -> {
            switch (pos) {
                case 0:
                    showAvatarDialog();
                    break;
                case 1:
                    editNickname();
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
                // Unreachable with six rows, but any other position resubmits the current request
                // unchanged.
                default:
                    userViewModel.updateUserInfo(updateRequest);
                    break;
            }
        });

        binding.personalListRecycler.setAdapter(adapter);
        // The user id is set here, once, so every later update carries it.
        updateRequest.setUserId(UserManager.getInstance().getUserId());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(PersonalInformationActivity.this, R.layout.activity_personal_information);
        binding.titleBar.tvTitle.setText("个人中心");
        binding.titleBar.ivBack.setOnClickListener(v -> finish());
        // initViews runs after setContentView because it uses binding.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname row refresh depends on the result code alone. It reads the new name from
        // UserManager, so the editing screen must have saved it there first.
        if (resultCode == PersonalInformationActivity.USER_NAME_MODIFICATION) {
            AppUser info = UserManager.getInstance().getUserInfo();
            updateRequest.setNickname(info.getNickname());
            updateItem(1, info.getNickname(), true);
            adapter.refresh(personalItems);
        }

        // The picker result is parsed for every returned request. Only a non-empty list under
        // CODE_REQUEST_SELECT_HEAD is used, and only its first, cropped item.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (requestCode == CODE_REQUEST_SELECT_HEAD
                && selectList != null && selectList.size() > 0) {

            String avatarPath = selectList.get(0).getCutPath();

            // The row and request are updated with the crop path and the upload is started before
            // the empty-path check. The check only guards opening PortraitComicFragment with that
            // path.
            updateItem(0, avatarPath, true);
            adapter.refresh(personalItems);
            updateRequest.setHeadPicturePath(avatarPath);
            userViewModel.updateUserInfo(updateRequest);
            showDialog("正在上传中，请稍后！", false);

            if (TextUtils.isEmpty(avatarPath)) {
                return;
            }

            start(PortraitComicFragment.newInstance(avatarPath));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Only the first permission's
        // result is checked.
        if (grantResults.length > 0 && grantResults[0] == 0 && requestCode == CODE_REQUEST_PERMISSION_HEAD) {
            showAvatarDialog();
        }
    }

    /**
     * Order matters here. Placeholder rows must exist before updateItem can set them, and the
     * dialog must exist before the observers can cancel it. The adapter must exist before
     * fillUserInfo triggers a refresh.
     */
    public final void initViews() {
        // Seeds one placeholder per label so personalItems.set in updateItem has an index to
        // replace. fillUserInfo overwrites all six.
        for (int i = 0; i < PERSONAL_VALUE.length; i++) {
            personalItems.add(i, new PersonalText(PERSONAL_VALUE[0], ""));
        }
        StatusBarHelper.init(this);
        StatusBarHelper.fitTitleBar(this, binding.titleBar.layoutTitle);

        // a static page: no refresh, no load-more
        binding.refreshLayout.setEnabled(false);

        avatarDialog = new AvatarMoreDialog(this, new AvatarMoreDialog.AvatarMoreCallback() {
            @Override
            public void onAlbumSelected() {
                openGallery();
            }

            @Override
            public void onTakePhoto() {
                openCamera();
            }
        });
        initViewModel();
        setupRecycler();
        fillUserInfo();
    }

    /**
     * Replaces the row at index, taking its label from PERSONAL_VALUE[index]. Index must be 0 to
     * 5. Passing refresh false lets callers batch several changes before one redraw.
     */
    public final void updateItem(int index, String text, boolean refresh) {
        personalItems.set(index, new PersonalText(PERSONAL_VALUE[index], text));
        if (refresh) {
            adapter.refresh(personalItems);
        }
    }

    /**
     * Camera capture with cropping. It returns under the same request code as the gallery, so
     * onActivityResult handles both the same way.
     */
    public final void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isDragFrame(true)
                .imageFormat(PictureMimeType.ofPNG())
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .isEnableCrop(true)
                .setOutputCameraPath(MediaUtils2.getPicturesDirectory())
                .forResult(CODE_REQUEST_SELECT_HEAD);
    }

    /**
     * Splits a flat list into provinces (type 1) and children grouped by parentCode. It then lines
     * up one child list per province, in province order, as the two-level city picker needs. For
     * example, provinces A and B with two children under A's code give cities = [[a1, a2], null].
     */
    public final void buildCityData(List<CityBean> cityList) {
        if (null == cityList) {
            return;
        }
        int size = cityList.size();

        // child cities grouped by the code of their parent province
        Map<String, List<ShowCity>> cityMap = new HashMap<>();
        List<ShowCity> provinceList = new ArrayList<>();

        for (int i = 0; i != size; ++i) {
            CityBean city = cityList.get(i);
            if (1 == city.getType()) {
                provinceList.add(new ShowCity(city));
                continue;
            }

            String key = city.getParentCode();
            List<ShowCity> subCityVMList = cityMap.get(key);
            if (null == subCityVMList) {
                subCityVMList = new ArrayList<>();
                cityMap.put(key, subCityVMList);
            }

            subCityVMList.add(new ShowCity(city));
        }

        size = provinceList.size();
        List<List<ShowCity>> subCityVMListList = new ArrayList<>();
        for (int i = 0; i != size; ++i) {
            ShowCity provinceVM = provinceList.get(i);
            // A province whose code has no children gets null, which showCityPicker turns into an
            // empty city.
            subCityVMListList.add(cityMap.get(provinceVM.getCode()));
        }

        // Both lists are assigned only at the end, so showCityPicker sees either no data or a
        // complete, aligned pair.
        cities = subCityVMListList;
        provinces = provinceList;
    }
}
