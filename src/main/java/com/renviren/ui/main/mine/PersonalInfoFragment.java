/*
 * Shows and edits the signed-in user's profile as a six-row list: avatar, nickname, birthday,
 * city, gender and job. Rows are filled from the user held by UserManager. Each picker or dialog
 * writes its choice into one row and one field of the shared updateRequest, then sends the whole
 * request through UserViewModel. When the update succeeds, the observer saves the returned user
 * and refills every row from it. City and job lists load asynchronously when the view is created,
 * and their pickers do nothing until that data has arrived.
 */
package com.renviren.ui.main.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.ShowCity;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.PersonalText;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.module.RecycleViewDivider;
import com.xy51.libcommon.moduler.recycle.BaseRecyclerAdapter;
import com.xy51.libcommon.widget.recycle.SmartViewHolder;
import com.xy51.librepository.BaseObserver;

import dagger.android.DispatchingAndroidInjector;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.util.TimeUtils;
import app.media.MediaUtils2;
import app.ui.dialog.AvatarMoreDialog;
import app.ui.misc.PermissionUtils;
import app.ui.util.glide.GlideImageEngine;
import common.lib.data.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PersonalInfoFragment extends BaseFragment implements ResourceObserverCallback
{

    public DispatchingAndroidInjector<Object> androidInjector;
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;

    public ProgressDialog progressDialog;
    public ActivityPersonalInformationBinding binding;
    /**
     * The index of each title is its row position, and that position also drives the click switch
     * and every setItemValue call.
     */
    public static final String[] titles = {"头像", "昵称", "生日", "城市", "性别", "职业"};
    public BaseRecyclerAdapter<PersonalText> adapter;
    public AvatarMoreDialog photoDialog;
    /**
     * initData fills this with one placeholder per title, so setItemValue can replace entries by
     * index without going out of range.
     */
    public ArrayList<PersonalText> personalTexts = Lists.newArrayList();
    // 提交给服务器更新用户资料
    public RequestUpdateUserInfo updateRequest = new RequestUpdateUserInfo();


    // 出生年月
    public TimePickerView birthPicker;
    // 性别选择器
    public OptionsPickerView genderPicker;
    // cities相关
    public List<ShowCity> cities;
    /**
     * Each entry is aligned by index with cities and holds that province's child entries; an entry
     * is null when a province has no children.
     */
    public List<List<ShowCity>> cityGroups;
    // 职业
    public List<String> jobs;

    /**
     * binding must already be inflated, which onCreateView does before calling this.
     */
    public final void initView() {
        binding.titleBar.tvTitle.setText("个人中心");
        binding.titleBar.ivBack.setOnClickListener(view -> {
            pop();
        });
        initData();
    }

    public void editNickname() {
    }

    /**
     * The picker is built on first use and reused afterwards, so the selection lambda is created
     * only once.
     */
    public void showBirthdayPicker() {
        if(birthPicker != null) {
            birthPicker.show();
            return;
        }

        birthPicker = TimeUtils.createTimePicker(_mActivity, (date, v1) -> {
            // 展示出生日期
            SimpleDateFormat dfMsec = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Row 2 is the birthday row; the same yyyy-MM-dd text goes both to the list and,
            // below, into the request.
            setItemValue(2, dfMsec.format(date), true);

            // 调整为提交给服务器的格式
            SimpleDateFormat dfKill = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            updateRequest.setBirthday(dfKill.format(date));
            showProgressDialog("正在上传中，请稍后！", false);
            // The progress dialog stays up until the userInfoResult observer calls hideLoading.
            userViewModel.updateUserInfo(updateRequest);
        });
        birthPicker.show();
    }

    public void showGenderPicker() {
        if(genderPicker != null) {
            genderPicker.show();
            return;
        }

        List<String> options1 = new ArrayList<>();
        options1.add("男");
        options1.add("女");

        // The picker is built once and cached in genderPicker; later calls only show it again.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(_mActivity, (options1Index, options2, options3, v) -> {
            // If no user is signed in, the selection is ignored and nothing is sent.
            if (UserManager.getInstance().getUserInfo() == null) {
                return;
            }

            String value = options1.get(options1Index);
            // Maps "男" to 1 and anything else to 0, the inverse of how fillUserInfo reads
            // getGender.
            int newGender = value.equals("男") ? 1 : 0;
            updateRequest.setGender(newGender);
            setItemValue(4, value, true);
            showProgressDialog("正在上传中，请稍后！", false);
            userViewModel.updateUserInfo(updateRequest);

        });

        builder.setCancelColor(0xFF62A5F8);
        builder.setSubmitColor(0xFF62A5F8);

        genderPicker = builder.build();
        genderPicker.setPicker(options1);
        genderPicker.show();
    }

    public final void  showCityPicker() {
        // Both lists stay null until the cities observer has run buildCityData, so an early tap
        // does nothing.
        if (cities == null || cityGroups == null) {
            return;
        }

        OptionsPickerBuilder builder = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            String province = cities.get(options1).getPickerViewText();
            List<ShowCity> towns = cityGroups.get(options1);
            // A province with no child list yields an empty city name, giving a row text such as
            // "P " with a trailing space.
            String city = towns == null ? "" : towns.get(option2).getPickerViewText();
            setItemValue(3, province + " " + city, true);
            updateRequest.setProvince(province);
            updateRequest.setCity(city);

            // Unlike the other editors, no progress dialog is shown before this update.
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

        builder.isRestoreItem(true);
        builder.isCenterLabel(false);

        OptionsPickerView pickerView = builder.build();
        // Passing both lists links the wheels: the second wheel shows cityGroups.get(i) for the
        // province at index i.
        pickerView.setPicker(cities, cityGroups);
        pickerView.show();
    }

    /**
     * The steps run in a fixed order: observeViewModel creates userViewModel, which the click
     * handlers use; initRecyclerView creates adapter, which fillUserInfo's refreshing setItemValue
     * calls need.
     */
    public final void initData(){
        for (int i=0; i<titles.length; i++) {
            personalTexts.add(i, new PersonalText(titles[i], ""));
        }
        // a static page: no refresh, no load-more
        binding.refreshLayout.setEnabled(false);

        // Both dialog choices lead to a picture request with code 321, which onActivityResult
        // handles.
        photoDialog = new AvatarMoreDialog(_mActivity, new AvatarMoreDialog.AvatarMoreCallback() {
            @Override
            public void onAlbumSelected() {
                openGallery2();
            }

            @Override
            public void onTakePhoto() {
                openCamera2();
            }
        });

        observeViewModel();
        initRecyclerView();
        fillUserInfo();
    }
    /**
     * viewModelFactory must be set before this runs, because it is used to create the view model.
     */
    public final void observeViewModel() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // Observers are tied to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered.
        userViewModel.userInfoResult.observe(getViewLifecycleOwner(), new BaseObserver<AppUser>() {
            @Override
            public void onSuccess(AppUser data) {
                // The saved user becomes the source for fillUserInfo, so every row is redrawn from
                // server data, not from local picker values.
                UserManager.getInstance().saveUserInfo(data);
                showToast("修改成功！");
                photoDialog.cancel();
                hideLoading();
                fillUserInfo();
            }

            @Override
            public void onCacheError() {
                showToast("修改成功！");
                photoDialog.cancel();
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(boolean isRequest, String msg) {
                showToast(msg);
            }
        });
        userViewModel.cities.observe(getViewLifecycleOwner(), new BaseObserver<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> data) {
                buildCityData(data);
            }

            @Override
            public void onError(boolean isRequest, String msg) {
                LogUtils.e(msg);
            }
        });

        userViewModel.tags.observe(getViewLifecycleOwner(), new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                jobs = data;
            }

            @Override
            public void onError(boolean isRequest, String msg) {
                LogUtils.e(msg);
            }
        });
        // Loading starts only after the observers are registered, so the results reach
        // buildCityData and jobs.
        userViewModel.loadCities();
        userViewModel.loadTags();
    }

    public final void initRecyclerView() {
        binding.personalListRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.personalListRecycler.addItemDecoration(new RecycleViewDivider(_mActivity, LinearLayoutManager.VERTICAL, AutoSizeUtils.dp2px(_mActivity, 6), getResources().getColor(R.color.color_F6F6F6)));
        binding.personalListRecycler.setItemAnimator(new DefaultItemAnimator());
        (adapter = new BaseRecyclerAdapter<PersonalText>(personalTexts, R.layout.item_personal_list_avatar) {
            @Override
            public void onBindItem(SmartViewHolder holder, PersonalText model, int position) {
                // One item layout serves every row: row 0 shows the image and hides the value
                // text, and all other rows do the reverse.
                RoundedImageView roundedImageView = holder.itemView.findViewById(R.id.paAlIvImage);
                TextView textView = holder.itemView.findViewById(R.id.paAlTVTextName);
                if(position == 0) {
                    roundedImageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    holder.setText2(R.id.paAlIvTitle, model.getText());
                    // 纯数字表示本地默认头像的资源 id
                    if(!TextUtils.isEmpty(model.getName()) && TextUtils.isDigitsOnly(model.getName())) {
                        holder.setImageResource(R.id.paAlIvImage, Integer.parseInt(model.getName()));
                    } else {
                        holder.setImageUrl(R.id.paAlIvImage, model.getName());
                    }

                }else {
                    roundedImageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    holder.setText2(R.id.paAlIvTitle, model.getText());
                    holder.setText2(R.id.paAlTVTextName, model.getName());
                }
            }
        }).setOnItemClickListener((AdapterView.OnItemClickListener) (view, holder, position, id) -> {
            // Positions follow the titles array, so cases 0 to 5 match the six rows.
            switch (position) {
                case 0:
                    showPhotoDialog();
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
                default:
                    // Any other position resends the current request unchanged.
                    userViewModel.updateUserInfo(updateRequest);
            }
        });
        binding.personalListRecycler.setAdapter(adapter);
        // The user id is set once here, so every later update carries it.
        updateRequest.setUserId(UserManager.getInstance().getUserId());
    }
    /**
     * Remembers the wheel position across openings of the job sheet; a value of 0 is treated as
     * not yet chosen.
     */
    public int selectedJobIndex = 0;
    // 职业选择
    public final void showJobPicker() {
        if(jobs == null) {
            return;
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(_mActivity);
        bottomSheetDialog.setContentView(R.layout.dialog_job_picker);
        // This changes the host activity's window background, not the sheet's, and the change
        // persists after the sheet closes.
        _mActivity.getWindow().setBackgroundDrawableResource(R.color.color_default_eeeeee);

        WheelView wheelView = bottomSheetDialog.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);
        wheelView.setTextSize(16);
        wheelView.setTextColorCenter(getResources().getColor(R.color.text_normal));
        wheelView.setTextColorOut(getResources().getColor(R.color.text_light));
        if(selectedJobIndex == 0) {
            // On first use the wheel starts in the middle, for example at index 3 when there are 7
            // jobs; choosing index 0 makes the next opening start in the middle again.
            selectedJobIndex = jobs.size() / 2;
        }
        wheelView.setCurrentItem(selectedJobIndex);
        wheelView.setAdapter(new ArrayWheelAdapter<>(jobs));
        // Scrolling updates the index right away, so even a cancelled sheet keeps the last
        // scrolled position for next time.
        wheelView.setOnItemSelectedListener(index -> selectedJobIndex = index);

        bottomSheetDialog.findViewById(R.id.tv_confirm)
                .setOnClickListener(v -> {
            if(jobs != null) {
                setItemValue(5, jobs.get(selectedJobIndex), true);
                showProgressDialog("正在上传中，请稍后！", false);
                // The chosen job is sent in the constellation field, which fillUserInfo reads back
                // for row 5.
                updateRequest.setConstellation(jobs.get(selectedJobIndex));
                userViewModel.updateUserInfo(updateRequest);
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    /**
     * Returns without changes when no user is stored, so the rows keep their empty placeholders.
     */
    public final void fillUserInfo() {
        AppUser info = UserManager.getInstance().getUserInfo();
        if(info == null) {
            return;
        }
        String birthdayText = "待填写";
        // String.valueOf turns a null birthday into "null", which fails the digits check, so the
        // row keeps "待填写"; a digits-only value is passed to TimeUtils.formatTime.
        if(!TextUtils.isEmpty(String.valueOf(info.getBirthday())) && TextUtils.isDigitsOnly(String.valueOf(info.getBirthday()))) {
            birthdayText = TimeUtils.formatTime(String.valueOf(info.getBirthday()), "yyyy年MM月dd日");
        }
        // Holds a drawable id as text, used only as the avatar fallback when getPortraitUrl is
        // null.
        String gender = 1 == info.getGender() ? String.valueOf(R.mipmap.icon_default_male) : String.valueOf(R.mipmap.icon_default_female);

        setItemValue(0, Optional.fromNullable(info.getPortraitUrl()).or(gender), false);
        setItemValue(1, info.getNickname(), false);
        setItemValue(2, birthdayText, false);
        // Province and city are joined without a separator; a null province adds nothing and a
        // null city shows "待填写", so with both null the row reads "待填写".
        setItemValue(3, Optional.fromNullable(info.getProvince()).or("") + Optional.fromNullable(info.getCity()).or("待填写"), false);
        setItemValue(4, info.getGender() == 1 ? "男" : "女", false);
        // Only this last call refreshes, so the six updates redraw the list once.
        setItemValue(5, Optional.fromNullable(info.getConstellation()).or("待填写"), true);
    }
    /**
     * Replaces the entry rather than changing it, keeping the title for that position; a refresh
     * with refresh=false is left for a later call.
     */
    public final void setItemValue(int position, String value, boolean refresh) {
        personalTexts.set(position, new PersonalText(titles[position], value));
        if(refresh) {
            adapter.refresh(personalTexts);
        }
    }

    public final void showPhotoDialog() {
        // Without storage permission it only asks for it; onRequestPermissionsResult calls back
        // here with code 300 once it is granted.
        if(!PermissionUtils.hasPermission(_mActivity, PermissionUtils.STORAGE)) {
            PermissionUtils.requestPermission(this, PermissionUtils.STORAGE, 300);
        }else {
            photoDialog.show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is enough because each request asks for the
        // single STORAGE group.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                requestCode == 300) {
            showPhotoDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1008 is handled before and separately from the request code, reloading the
        // nickname from UserManager into row 1 and into the request.
        if(resultCode == 1008) {
            AppUser info = UserManager.getInstance().getUserInfo();
            updateRequest.setNickname(info.getNickname());
            setItemValue(1, info.getNickname(), true);
            adapter.refresh(personalTexts);
        }

        // Parsed for every result; only request code 321, the picture request, uses it.
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        switch (requestCode) {
            case 321:
                String path = null;
                if (localMedias != null && localMedias.size() > 0) {
                    LocalMedia localMedia = localMedias.get(0);
                    // Prefers the Android Q copy path when it is non-empty and otherwise uses the
                    // plain path.
                    path = TextUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getPath() : localMedia.getAndroidQToPath();
                    showProgressDialog("正在上传中，请稍后！", false);
                    updateRequest.setHeadPicturePath(path);
                    userViewModel.updateUserInfo(updateRequest);
                }

                // Covers both a cancelled picker and an empty selection, since path stays null in
                // either case.
                if (TextUtils.isEmpty(path)) {
                    showToast("获取图片失败!");
                }
                break;
        }
    }

    /**
     * The camera result comes back with code 321, the same as the gallery, so onActivityResult
     * handles both alike.
     */
    public final void openCamera2()
    {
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
                .forResult(321);
    }

    public final void openGallery2()
    {
        // If permission is missing, the grant reopens the photo dialog through
        // onRequestPermissionsResult, not the gallery itself.
        if (!PermissionUtils.hasPermission(_mActivity,PermissionUtils.STORAGE))
        {
            PermissionUtils.requestPermission(PersonalInfoFragment.this,PermissionUtils.STORAGE,300);
        }
        else
        {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideImageEngine.getInstance())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .imageFormat(PictureMimeType.ofPNG())
                    .isZoomAnim(true)
                    .setOutputCameraPath(MediaUtils2.getPicturesDirectory())
                    .compress(false)
                    .withAspectRatio(1,1)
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
                    .synOrAsy(true)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .forResult(321);
        }
    }

    /**
     * Builds the two picker levels in two passes: type 1 entries become provinces, and every other
     * entry is grouped under its parent code. For example, [P code 11, A parent 11, B parent 11, Q
     * code 12] gives cities [P, Q] and cityGroups [[A, B], null].
     */
    public final void buildCityData(List<CityBean> beans) {
        if(beans == null) {
            return;
        }
        int len = beans.size();
        Map<String, List<ShowCity>> map = new HashMap<>();
        List<ShowCity> first = new ArrayList<>();

        // Child entries may come before their parent in the input, because grouping uses the map
        // and not the order of the list.
        for(int i=0; i != len; ++i) {
            CityBean current = beans.get(i);
            if(1 == current.getType()) {
                first.add(new ShowCity(current));
            } else {
                String id = current.getParentCode();
                List<ShowCity> lst = map.get(id);
                if(lst == null) {
                    lst = new ArrayList<>();
                    map.put(id, lst);
                }

                lst.add(new ShowCity(current));
            }
        }

        len = first.size();
        List<List<ShowCity>> second = new ArrayList<>();
        for(int i=0; i != len; ++i) {
            // Lookup by province code keeps cityGroups index-aligned with cities; a missing key
            // adds null.
            second.add(map.get(first.get(i).getCode()));
        }

        // Both lists are assigned only after they are fully built, and showCityPicker checks both
        // before use.
        cityGroups = second;
        cities = first;
    }

    /**
     * Each call dismisses and discards any existing dialog, then shows a new indeterminate one;
     * async sets whether the user can cancel it.
     */
    public void showProgressDialog(String tip, boolean async) {
        if(progressDialog != null) {
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.cancel();
            progressDialog = null;
        }
        if(progressDialog == null) {
            progressDialog = ProgressDialog.show(_mActivity, null, tip, true, async);
        } else if(!progressDialog.isShowing()) {
            progressDialog.setMessage(tip);
            progressDialog.show();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // The binding must exist before initView, which reads its title bar, refresh layout and
         // recycler.
         binding = DataBindingUtil.inflate(inflater, R.layout.activity_personal_information, container, false);
         initView();
        return binding.getRoot();
    }

    /**
     * Only hides the dialog and keeps the reference; the next showProgressDialog cancels it and
     * creates a new one.
     */
    public void hideLoading() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
