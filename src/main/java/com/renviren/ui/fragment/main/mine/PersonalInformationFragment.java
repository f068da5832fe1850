/*
 * Shows the signed-in user's profile as a seven-row list (avatar, nickname, birthday, city,
 * gender, signature, tags) and lets each row be edited through a picker, a dialog or a pushed
 * fragment. onViewCreated runs initView before observeViewModel because the user observer calls
 * bindUser, which refreshes the adapter that initRecyclerView creates. loadInitialData in turn
 * needs the view model that observeViewModel obtains. Every edit writes into the one shared
 * updateRequest and sends it with viewModel.updateUserInfo, and the result observer shows a
 * loading message, then refetches the user on success. City data arrives asynchronously and is
 * reshaped by buildCityLists into the two-level lists the city picker reads.
 */
package com.renviren.ui.fragment.main.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Optional;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.R;
import com.renviren.databinding.ActivityPersonalInformationBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.ShowCity;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.mine.PersonalSignatureFragment;
import com.renviren.ui.v2.mine.TagChooseFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.PersonalText;
import com.xy51.libcommon.bean.RequestUpdateUserInfo;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.moduler.recycle.BaseRecyclerAdapter;
import com.xy51.libcommon.module.RecycleViewDivider;
import com.xy51.libcommon.widget.recycle.SmartViewHolder;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.common.collect.Lists;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.util.TimeUtils;
import app.ui.dialog.AvatarMoreDialog;
import app.ui.misc.PermissionUtils;
import app.ui.util.glide.GlideImageEngine;
import app.media.MediaUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PersonalInformationFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Row titles in display order. An index here is the row position used by updateItem, by the
     * click switch in initRecyclerView and by bindUser, so reordering it must be matched in all
     * three; for example, index 3 is the city row.
     */
    public static final String[] titles = new String[]{
            "头像", "昵称", "生日", "城市", "性别", "个性签名", "身份标签"
    };

    /**
     * Avatar source chooser, built once in initView and cancelled by onUpdateSuccess after every
     * successful update, not only an avatar change.
     */
    public AvatarMoreDialog photoDialog;
    public BaseRecyclerAdapter<PersonalText> adapter;
    /**
     * Backing list for the adapter. initView fills it with one placeholder per title, and
     * updateItem replaces entries in place, so its size stays equal to titles.length.
     */
    public ArrayList<PersonalText> items = Lists.newArrayList();
    /**
     * Accumulates every field edited on this screen and is never reset, so each later request
     * resends earlier edits. For example, after a birthday pick, a gender pick sends both birthday
     * and gender. Its user id is set in initRecyclerView.
     */
    public RequestUpdateUserInfo updateRequest = new RequestUpdateUserInfo();
    public UserViewModel viewModel;
    public ActivityPersonalInformationBinding binding;
    /**
     * The birthday and gender pickers are built on first use and reused afterwards, while the city
     * picker is rebuilt on every open.
     */
    public TimePickerView datePicker;
    public OptionsPickerView genderPicker;
    /**
     * Parallel lists filled by buildCityLists: cities.get(i) holds the children of
     * provinces.get(i), or null when that province has none.
     */
    public List<ShowCity> provinces;
    public List<List<ShowCity>> cities;
    /**
     * Set by the tags observer in observeViewModel.
     */
    public List<String> tags;

    /**
     * Passed to ViewModelProvider in observeViewModel, so it must hold a factory before the view
     * is created.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public static PersonalInformationFragment newInstance() {
        return new PersonalInformationFragment();
    }

    /**
     * Builds the adapter over items, which initView must have filled first. Row 0 binds as an
     * image row and all others as text rows, and the click listener routes each position to its
     * editor.
     */
    public final void initRecyclerView() {
        binding.personalListRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.personalListRecycler.addItemDecoration(new RecycleViewDivider(_mActivity,
                1, AutoSizeUtils.dp2px(_mActivity, 6),
                getResources().getColor(R.color.color_F6F6F6)));
        binding.personalListRecycler.setItemAnimator(new DefaultItemAnimator());
        (adapter = new BaseRecyclerAdapter<PersonalText>(items, R.layout.item_personal_list_avatar) {
            @Override
            public void onBindItem(SmartViewHolder holder, PersonalText data, int pos) {
                ImageView avatar = holder.itemView.findViewById(R.id.paAlIvImage);
                TextView tvName = holder.itemView.findViewById(R.id.paAlTVTextName);
                if (pos == 0) {
                    avatar.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                    holder.setText2(R.id.paAlIvTitle, data.getText());
                    // Row 0's name holds either a drawable id written as digits (the gender
                    // default built by bindUser) or an image URL. A digit-only string is parsed
                    // back to an int and loaded as a resource, while anything else, including an
                    // empty name, goes to setImageUrl.
                    if (!TextUtils.isEmpty(data.getName()) && TextUtils.isDigitsOnly(data.getName())) {
                        holder.setImageResource(R.id.paAlIvImage, Integer.parseInt(data.getName()));
                    } else {
                        holder.setImageUrl(R.id.paAlIvImage, data.getName());
                    }
                } else {
                    avatar.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                    holder.setText2(R.id.paAlIvTitle, data.getText());
                    holder.setText2(R.id.paAlTVTextName, data.getName());
                }
            }
        }).setOnItemClickListener((vh, v, pos, id) -> {
            switch (pos) {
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
                    // Pushes the signature editor with the current signature only when a user is
                    // cached; otherwise the tap does nothing.
                    if (UserTokenManager.getInstance().getUser() != null) {
                        start(PersonalSignatureFragment.newInstance(UserTokenManager.getInstance().getUser().getAutograph()));
                    }
                    break;
                case 6:
                    start(TagChooseFragment.newInstance());
                    break;
                default:
                    viewModel.updateUserInfo(updateRequest);
                    break;
            }
        });

        binding.personalListRecycler.setAdapter(adapter);
        // Every request carries the current user id, set once here.
        updateRequest.setUserId(UserTokenManager.getInstance().getId());
    }

    /**
     * Both loads report back through the cities and tags observers registered in observeViewModel,
     * so this must run after that method.
     */
    public final void loadInitialData() {
        viewModel.loadCities();
        viewModel.loadTags();
    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        // Rebinds all rows whenever the cached user changes, which needs the adapter that initView
        // has already created.
        UserTokenManager.getInstance().userLiveData.observe(getViewLifecycleOwner(), appUser -> bindUser());
        // 观察上传结果
        viewModel.userInfoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<AppUser>() {
            @Override
            public void onLoading() {
                showLoading("正在上传中，请稍后！");
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            // A cache error is handled like a success: it also refetches the user and shows the
            // success toast.
            @Override
            public void onCacheError() {
                onUpdateSuccess();
            }

            @Override
            public void onSuccess(@Nullable AppUser data) {
                onUpdateSuccess();
            }

            @Override
            public void onError(boolean isEmpty, String msg) {
                showToast(msg);
            }
        });

        // On success the flat city list is reshaped. On error it is only logged, leaving provinces
        // and cities null so showCityPicker returns without opening.
        viewModel.cities.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> data) {
                buildCityLists(data);
            }

            @Override
            public void onError(boolean isEmpty, String msg) {
                com.apkfuns.logutils.LogUtils.e(msg);
            }
        });
        viewModel.tags.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                tags = data;
            }

            @Override
            public void onError(boolean isEmpty, String msg) {
                com.apkfuns.logutils.LogUtils.e(msg);
            }
        });
    }

    public final void initView() {
        binding.titleBar.titleText.setText("个人中心");
        binding.titleBar.backButton.setOnClickListener(v -> {
            pop();
        });
        // One placeholder row per title with an empty value, which bindUser later overwrites.
        for (int i = 0; i < titles.length; i++) {
            items.add(i, new PersonalText(titles[i], ""));
        }
        // a static page in an over-scroll container: no refresh, no load-more
        binding.refreshLayout.setEnabled(false);
        // The dialog's two choices go to openGallery or openCamera, and both end in
        // resultCallback.
        photoDialog = new AvatarMoreDialog(_mActivity, new AvatarMoreDialog.AvatarMoreCallback() {
            @Override
            public void onAlbumSelected() {
                openGallery();
            }

            @Override
            public void onTakePhoto() {
                openCamera();
            }
        });
        initRecyclerView();
    }

    /**
     * Runs after a successful update or a cache error. It refetches the user through
     * UserTokenManager and cancels the avatar dialog after every kind of update.
     */
    public final void onUpdateSuccess() {
        UserTokenManager.getInstance().fetchUser();
        showToast("修改成功！");
        photoDialog.cancel();
    }

    /**
     * Replaces the row at index with a new PersonalText under its fixed title. Passing update
     * false lets bindUser change several rows and refresh only once at the end.
     */
    public final void updateItem(int index, String text, boolean update) {
        items.set(index, new PersonalText(titles[index], text));
        if (update) {
            adapter.refresh(items);
        }
    }

    public void showBirthdayPicker() {
        if (datePicker != null) {
            datePicker.show();
            return;
        }
        datePicker = TimeUtils.createTimePicker(_mActivity, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // The row shows the picked date as yyyy-MM-dd, for example "1995-03-08", and the same
            // string goes into the request, while bindUser shows stored birthdays as yyyy年MM月dd日.
            updateItem(2, format.format(date), true);
            updateRequest.setBirthday(format.format(date));
            viewModel.updateUserInfo(updateRequest);
        });
        datePicker.show();
    }

    /**
     * Splits the flat list: type 1 entries become provinces in input order, and every other entry
     * is grouped under its parent code. For example, [province 44, city under 44, city under 44,
     * province 11] gives provinces [44, 11] and cities [[two cities], null]. A null list leaves
     * both fields untouched.
     */
    public final void buildCityLists(List<CityBean> list) {
        if (list == null)
            return;
        int length = list.size();
        HashMap<String, List<ShowCity>> allCities = new HashMap<>();
        List<ShowCity> allProvinces = new ArrayList<>();
        for (int i = 0; i != length; ++i) {
            CityBean data = list.get(i);
            if (1 == data.getType()) {
                allProvinces.add(new ShowCity(data));
            } else {
                String parentCode = data.getParentCode();
                List<ShowCity> temp = allCities.get(parentCode);
                if (temp == null) {
                    temp = new ArrayList<>();
                    allCities.put(parentCode, temp);
                }
                temp.add(new ShowCity(data));
            }
        }

        int provinceSize = allProvinces.size();
        List<List<ShowCity>> cityGroup = new ArrayList<>();
        for (int i = 0; i != provinceSize; ++i) {
            // Looking up each province's code keeps cities aligned by index with provinces. A
            // province with no children gets a null slot, which showCityPicker turns into an empty
            // town name.
            cityGroup.add(allCities.get(allProvinces.get(i).getCode()));
        }
        // Both fields are assigned only after the loops finish, so the picker never reads a partly
        // built pair.
        cities = cityGroup;
        provinces = allProvinces;
    }

    public void showGenderPicker() {
        if (genderPicker != null) {
            genderPicker.show();
            return;
        }

        final List<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(_mActivity,
                (options1, option2, options3, v) -> {
                    // With no cached user the pick is dropped: neither the row nor the request
                    // changes.
                    if (null == UserTokenManager.getInstance().getUser()) {
                        return;
                    }
                    String gender = genders.get(options1);
                    // Index 0 "男" maps to 1 and index 1 "女" maps to 0, matching bindUser, which
                    // shows 男 only for gender 1.
                    int intGender = gender.equals("男") ? 1 : 0;
                    updateRequest.setGender(intGender);
                    updateItem(4, gender, true);
                    viewModel.updateUserInfo(updateRequest);
                });
        builder.setCancelColor(0xFF62A5F8);
        builder.setSubmitColor(0xFF62A5F8);
        genderPicker = builder.build();
        genderPicker.setPicker(genders);
        genderPicker.show();
    }

    public final void openGallery() {
        // Without the permissions it requests them with code 300 and returns.
        // onRequestPermissionsResult then opens the photo dialog rather than the gallery.
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, 300);
            return;
        }
        // Single-image selection with cropping enabled, so resultCallback can read the cropped
        // file's path.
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
                .enableCrop(true)//-->是否裁剪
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
                .synOrAsy(true)//同步or异步
                .rotateEnabled(false)//裁剪是否可旋转图片
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .isDragFrame(true)
                .forResult(resultCallback);
    }

    public final void openCamera() {
        // The camera path also enables cropping, so both sources hand resultCallback a cut path.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .minimumCompressSize(100)
                .synOrAsy(true)//同步or异步
                .rotateEnabled(false)//裁剪是否可旋转图片
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .isDragFrame(true)

                .imageFormat(PictureMimeType.ofPNG())
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .isEnableCrop(true)
                .setOutputCameraPath(MediaUtils2.getPicturesDirectory())
                .forResult(resultCallback);
    }

    /**
     * 异步方式 --> (不采用Activity/Fragment 回调的方式)
     */
    public OnResultCallbackListener<LocalMedia> resultCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Only the first item's cropped path is used, and an empty result or a missing cut
            // path ends without a request. The avatar row itself is not changed here.
            if (result == null || result.size() <= 0)
                return;
            String path = result.get(0).getCutPath();
            if (TextUtils.isEmpty(path))
                return;
            updateRequest.setHeadPicturePath(path);
            viewModel.updateUserInfo(updateRequest);
        }

        @Override
        public void onCancel() {
        }
    };

    public final void showCityPicker() {
        // Returns silently until buildCityLists has run with data.
        if (provinces == null || cities == null) {
            return;
        }
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            String city = provinces.get(options1).getPickerViewText();
            List<ShowCity> towns = cities.get(options1);
            // option2 indexes the selected province's child list, and a province with no children
            // sends an empty city. For example, picking 广东 then 广州 shows "广东 广州" and sets province
            // 广东 and city 广州.
            String town = towns == null ? "" : towns.get(option2).getPickerViewText();
            updateItem(3, city + " " + town, true);
            updateRequest.setProvince(city);
            updateRequest.setCity(town);
            viewModel.updateUserInfo(updateRequest);
        });
        builder.setTitleText("城市选择");
        builder.setContentTextSize(16);
        builder.setDividerColor(0xFFCCCCCC);
        // The picker opens on the first province and its first city.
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
        pickerView.setPicker(provinces, cities);
        pickerView.show();
    }

    public void editNickname() {
        AppUser user = UserTokenManager.getInstance().getUser();
        if (user == null)
            return;
        // Opens the nickname editor with the current nickname; with no cached user nothing opens.
        start(MineReviseFragment.newInstance(user.getNickname()));
    }

    public final void showPhotoDialog() {
        // Uses the same permission set and code 300 as openGallery, so a grant from either path
        // leads back here and shows the dialog.
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, 300);
            return;
        }
        photoDialog.show();
    }

    public final void bindUser() {
        AppUser user = UserTokenManager.getInstance().getUser();
        if (user == null)
            return;
        // Only an all-digit birthday is passed to TimeUtils.formatTime with the pattern
        // yyyy年MM月dd日. Anything else, such as an empty or non-numeric value, shows 待填写.
        String birthdayStr = String.valueOf(user.getBirthday());
        if (TextUtils.isEmpty(birthdayStr) || !TextUtils.isDigitsOnly(birthdayStr)) {
            birthdayStr = "待填写";
        } else {
            birthdayStr = TimeUtils.formatTime(String.valueOf(user.getBirthday()), "yyyy年MM月dd日");
        }
        // The gender's default avatar id is turned into a digit string, which onBindItem
        // recognizes and loads as a resource when the portrait URL is null. Gender 1 picks the
        // male icon, and any other value picks the female one.
        String defaultAvatarRes = String.valueOf(1 == user.getGender() ? R.mipmap.icon_default_male : R.mipmap.icon_default_female);
        updateItem(0, Optional.fromNullable(user.getPortraitUrl()).or(defaultAvatarRes), false);
        updateItem(1, user.getNickname(), false);
        updateItem(2, birthdayStr, false);
        // Province and city are joined without a space, unlike the picker's "province city" form.
        // A missing province adds nothing and a missing city shows 待填写, so 广东 with no city gives
        // "广东待填写".
        updateItem(3, Optional.fromNullable(user.getProvince()).or("") + Optional.fromNullable(user.getCity()).or("待填写"), false);
        // Row 6 (身份标签) is not filled here and keeps its placeholder.
        updateItem(4, user.getGender() == 1 ? "男" : "女", false);
        updateItem(5, user.getAutograph(), false);
        adapter.refresh(items);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the binding's root becomes the fragment's view, and later
        // methods reach views through binding.
        binding = ActivityPersonalInformationBinding.inflate(inflater);
        return binding.getRoot();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. On request code 300 it reopens the photo dialog,
        // which rechecks all permissions before showing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 300) {
                showPhotoDialog();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        observeViewModel();
        loadInitialData();
    }
}
