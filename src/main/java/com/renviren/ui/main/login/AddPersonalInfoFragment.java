/*
 * Collects profile details (nickname, birthday, province and city, job) for a freshly signed-in
 * user, saves them through UserViewModel and then hands control back to the host activity through
 * OnLoginResultListener. onCreate reads the gender flag and the stored user id. onCreateView binds
 * the layout and registers the LiveData observers. onActivityCreated then starts the loads whose
 * results feed the pickers and the nickname. Picker choices are kept in fields that saveProfile
 * reads. Submitting either finishes at once or goes through a nickname check and an update
 * request, whose observers end in finishLogin.
 */
package com.renviren.ui.main.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renviren.R;
import com.renviren.databinding.FragmentAddPersonalInfoBinding;
import com.renviren.ui.adapter.InterestLabelAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.ShowCity;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.UserInfo;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.base.core.picker.DatePickerHelper;
import common.lib.data.user.UserManager;
import app.ui.util.glide.ImageLoader;
import com.renviren.ui.main.login.OnLoginResultListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * Fragment for gathering user's personal information during profile setup.
 * </p>
 */
public class AddPersonalInfoFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Bundle key under which newInstance stores the gender flag that onCreate reads back.
     */
    private static final String PARAM_IS_BOY = "param_is_boy";
    /**
     * Province entries for the city picker, filled by parseCityData; while this is null, pickCity
     * returns without showing anything.
     */
    private List<ShowCity> cityList;
    /**
     * Per-province city lists, index-aligned with cityList, so the picker's first option selects
     * an entry in both.
     */
    private List<List<ShowCity>> districtList;
    private UserViewModel viewModel;
    /**
     * Handed to ViewModelProviders in observeViewModel to build the UserViewModel.
     */
    ViewModelProvider.Factory viewModelFactory;
    FragmentAddPersonalInfoBinding binding;
    private InterestLabelAdapter interestAdapter;
    private OnLoginResultListener loginListener;
    private boolean isBoy;
    private String userId;
    /**
     * Latest user info from the view model; refreshNickname reads it, and finishLogin stores it
     * through UserManager only when it is non-null.
     */
    private UserInfo userInfo;
    /**
     * Nickname as loaded with the user info; the submit handler compares the typed text with it to
     * decide whether a uniqueness check is needed.
     */
    private String originalNickname;
    /**
     * Birthday as yyyy-MM-dd, followed by the chosen province and city names; each stays null
     * until picked, and saveProfile sends only the non-null ones.
     */
    private String birthday;
    private String province;
    private String city;
    String visualize; // Profession/Occupation
    /**
     * JobConfirmListener reads jobList and jobIndex and writes visualize directly, which is why
     * these three fields are package-visible.
     */
    List<String> jobList;
    /**
     * Wheel position in the job picker, reset to the middle item each time pickJob opens.
     */
    int jobIndex = 0;
    /**
     * Set only when the typed nickname differs from originalNickname; saveProfile sends it as
     * nickName, and null means the nickname is left out of the update.
     */
    private String pendingNickname;

    /**
     * The flag travels in the arguments Bundle, so the system can restore it when it recreates the
     * fragment.
     */
    public static AddPersonalInfoFragment newInstance(boolean isBoy) {
        AddPersonalInfoFragment fragment = new AddPersonalInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_IS_BOY, isBoy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModel is created in observeViewModel during onCreateView, which runs before this
        // callback, so the requests below find the view model and its observers in place.
        requestInitialData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; failing here at attach time means finishLogin can
        // assume loginListener is set while attached.
        if (context instanceof OnLoginResultListener) {
            loginListener = (OnLoginResultListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnLoginResultListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Read once; if it is empty, requestInitialData and saveProfile both return without doing
        // anything.
        userId = UserManager.getInstance().getUserId();
        if (args != null) {
            isBoy = args.getBoolean(PARAM_IS_BOY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_personal_info, container, false);
        initViews();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity after detaching.
        loginListener = null;
    }

    private void initViews() {
        // The placeholder images depend on the gender flag from the arguments.
        int headResource = isBoy ? R.mipmap.img_gender_boy : R.mipmap.img_gender_girl;
        ImageLoader.with(binding.f)
                .load(headResource)
                .placeholder(headResource)
                .into(binding.f);
        int photoResource = isBoy ? R.mipmap.img_camera_boy : R.mipmap.img_camera_girl;
        ImageLoader.with(binding.e)
                .load(photoResource).into(binding.e);
        interestAdapter = new InterestLabelAdapter();
        binding.h.setNavigationOnClickListener(view -> navigateBack());
        binding.d.setOnEditorActionListener((v, actionId, event) -> {
            // Done or Enter hides the keyboard and consumes the event; any other action returns
            // false so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                hideSoftInput();
                return true;
            }
            return false;
        });
        binding.a.setOnClickListener(view -> pickBirthday());
        binding.b.setOnClickListener(view -> pickCity());
        binding.c.setOnClickListener(view -> pickJob());
        binding.q.setOnClickListener(view -> finishLogin());
        binding.k.setOnClickListener(view -> {
            String nickname = binding.d.getText().toString();
            if (TextUtils.isEmpty(nickname)) {
                showToast("昵称不能为空!");
                return;
            }
            // length() counts UTF-16 units, so 12 Chinese characters pass and 13 show a toast
            // without sending anything.
            if (nickname.length() > 12) {
                showToast("昵称不能超过12个字!");
                return;
            }
            // Example: the user info had "abc", the text is still "abc" and nothing was picked, so
            // finishLogin runs with no request; picking a birthday first sends an update instead.
            if (nickname.equals(originalNickname)) {
                pendingNickname = null;
                // Nickname hasn't changed, check if any other field has been filled in
                if (!TextUtils.isEmpty(birthday) || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(province) || !TextUtils.isEmpty(visualize)) {
                    saveProfile();
                } else {
                    // Nothing to save, just finish
                    finishLogin();
                }
            } else {
                // Nickname changed, check if it exists
                pendingNickname = nickname;
                // saveProfile runs later, from the nickname-check observer, and only if the name
                // is not taken.
                requestNicknameCheck(nickname);
            }
        });
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // Registers the view model as an observer of the fragment lifecycle, which outlives the
        // view, while the LiveData observers below use the view lifecycle.
        getLifecycle().addObserver(viewModel);
        // Observers are tied to the view's lifecycle, not the fragment's.
        viewModel.getUserInfoResult().observe(getViewLifecycleOwner(), new BaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                userInfo = data;
                refreshNickname();
            }

            @Override
            public void onError(boolean isNetWorkError, String msg) {
                showToast(msg);
            }
        });
        viewModel.getHotTagList().observe(getViewLifecycleOwner(), new BaseObserver<List<String>>() {
            @Override
            public void onFailure() {
                // A failed load is replaced by an empty ArrayList, which is mutable, so
                // setInterestLabels can add its default labels to it.
                setInterestLabels(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<String> data) {
                setInterestLabels(data);
            }
        });
        viewModel.getCityListResult().observe(getViewLifecycleOwner(), new BaseObserver<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> data) {
                parseCityData(data);
            }

            @Override
            public void onError(boolean isNetWorkError, String msg) {
                LogUtils.e(msg);
            }
        });
        viewModel.getNicknameCheckResult().observe(getViewLifecycleOwner(), new BaseObserver<NicknameRepeat>() {
            @Override
            public void onSuccess(NicknameRepeat data) {
                // A taken name stops here with a toast; pendingNickname stays set, so a later
                // submit with the same text checks again.
                if (data.isRepeat()) {
                    showToast("用户昵称已存在！");
                } else {
                    saveProfile();
                }
            }

            @Override
            public void onError(boolean isNetWorkError, String msg) {
                showToast(msg);
            }
        });
        viewModel.getUpdateUserResult().observe(getViewLifecycleOwner(), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                finishLogin();
            }

            @Override
            public void onError(boolean isNetWorkError, String msg) {
                showToast(msg);
            }

            // An empty update result is treated as success and also finishes.
            @Override
            public void onEmpty() {
                finishLogin();
            }
        });
        viewModel.getTagList().observe(getViewLifecycleOwner(), new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                jobList = data;
            }

            @Override
            public void onError(boolean isNetWorkError, String msg) {
                LogUtils.e(msg);
            }
        });
    }

    private void finishLogin() {
        // Saving is skipped when the user info never loaded, but the listener is still told to
        // finish.
        if (userInfo != null) {
            UserManager.getInstance().saveUserInfo(userInfo);
        }
        loginListener.onLogin(-1L, null, false, null);
    }

    private void pickBirthday() {
        DatePickerHelper.create(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A fixed locale keeps the yyyy-MM-dd output independent of the device's locale
                // settings.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                birthday = sdf.format(date);
                binding.i.setText(birthday);
            }
        }).m();
    }

    private void pickCity() {
        // The picker opens only after parseCityData has built both lists.
        if (cityList == null || districtList == null) {
            return;
        }
        OptionsPickerBuilder cityPicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                province = cityList.get(option1).getPickerViewText();
                List<ShowCity> cities = districtList.get(option1);
                // A province with no cities has an empty list, so any option2 is out of range and
                // city becomes null; e.g. province "A" alone shows "A", while "A" with city "B"
                // shows "A B".
                city = option2 < cities.size() ? cities.get(option2).getPickerViewText() : null;
                String addressText = city == null ? province : province + " " + city;
                binding.j.setText(addressText);
            }
        });
        cityPicker.setTitleText("城市选择");
        cityPicker.setContentTextSize(16);
        cityPicker.setDividerColor(Color.LTGRAY);
        // The picker opens on the first province and its first city.
        cityPicker.setSelectOptions(0, 0);
        cityPicker.setBgColor(Color.WHITE);
        cityPicker.setTitleBgColor(Color.WHITE);
        cityPicker.setTitleColor(getResources().getColor(R.color.text_normal));
        cityPicker.setCancelColor(getResources().getColor(R.color.colorPrimary));
        cityPicker.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        cityPicker.setTextColorCenter(getResources().getColor(R.color.text_normal));
        cityPicker.setTextColorOut(getResources().getColor(R.color.text_light));
        cityPicker.isRestoreItem(true);
        cityPicker.isCenterLabel(false);
        cityPicker.setOutSideColor(0);
        OptionsPickerView pickerView = cityPicker.build();
        // The first column comes from cityList and the second from the matching districtList
        // entry.
        pickerView.setPicker(cityList, districtList);
        pickerView.show();
    }

    private void pickJob() {
        // The picker opens only after the tag list result has arrived.
        if (jobList == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_job_picker);
        WheelView wheelView = dialog.findViewById(R.id.wheel_view);
        // The confirm listener copies the wheel selection into visualize; cancel only closes the
        // sheet.
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new JobConfirmListener(AddPersonalInfoFragment.this, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new JobCancelListener(AddPersonalInfoFragment.this, dialog));
        wheelView.setCyclic(false);
        wheelView.setTextSize(16.0f);
        wheelView.setTextColorCenter(getResources().getColor(R.color.text_normal));
        wheelView.setTextColorOut(getResources().getColor(R.color.text_light));
        // Starts on the middle item; e.g. 5 jobs give index 2, and jobIndex gets the same value,
        // so confirming without scrolling picks that item.
        wheelView.setCurrentItem(jobList.size() / 2);
        jobIndex = jobList.size() / 2;
        wheelView.setAdapter(new ArrayWheelAdapter<>(jobList));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                jobIndex = index;
            }
        });
        dialog.show();
    }

    private void refreshNickname() {
        if (userInfo == null) {
            return;
        }
        // The loaded nickname becomes the baseline that the submit handler compares against.
        originalNickname = userInfo.getNickname();
        binding.d.setText(originalNickname);
    }

    /**
     * Splits the flat list into provinces (type 1) and cities grouped by parent code, then builds
     * the city lists in province order; a null list leaves the earlier data in place.
     */
    private void parseCityData(List<CityBean> beanList) {
        if (beanList == null) {
            return;
        }
        int arrayLength = beanList.size();
        Map<String, List<ShowCity>> districtMap = new HashMap<>();
        List<ShowCity> provinceList = new ArrayList<>();
        for (int idx = 0; idx != arrayLength; ++idx) {
            CityBean bean = beanList.get(idx);
            if (1 == bean.getType()) {
                provinceList.add(new ShowCity(bean));
            } else {
                String key = bean.getParentCode();
                List<ShowCity> cityList = districtMap.get(key);
                if (cityList == null) {
                    cityList = new ArrayList<>();
                    districtMap.put(key, cityList);
                }
                cityList.add(new ShowCity(bean));
            }
        }
        // Entry i of the city lists matches province i. E.g. provinces with codes 11 and 12 and
        // two cities under 11 give [[c1, c2], []]; a province with no cities gets an empty entry,
        // and cities whose parent code matches no province are dropped.
        arrayLength = provinceList.size();
        List<List<ShowCity>> cityList10 = new ArrayList<>();
        for (int idx = 0; idx != arrayLength; ++idx) {
            List<ShowCity> districtList = districtMap.get(provinceList.get(idx).getCode());
            cityList10.add(districtList != null ? districtList : new ArrayList<>());
        }
        // Both fields are replaced only after both lists are complete.
        districtList = cityList10;
        cityList = provinceList;
    }

    private void setInterestLabels(List<String> labelList) {
        // The three default labels are added to the passed list itself before it goes to the
        // adapter.
        if (labelList.size() == 0) {
            labelList.add("二次元");
            labelList.add("手绘");
            labelList.add("coser");
        }
        interestAdapter.setList(labelList);
    }

    private void requestInitialData() {
        // Without a user id, none of the four loads start, so the pickers never get data.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        viewModel.triggerTagList();
        viewModel.triggerHotTagList();
        viewModel.loadUserInfo(userId);
        viewModel.triggerCityList();
    }

    private void requestNicknameCheck(String nickname) {
        viewModel.checkNickname(nickname);
    }

    /**
     * Always sends userId and gender (1 for boy, 0 otherwise) plus only the fields that were set;
     * e.g. with just a birthday chosen, the map holds userId, gender and birthday.
     */
    private void saveProfile() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("gender", isBoy ? 1 : 0);
        if (birthday != null) {
            params.put("birthday", birthday);
        }
        if (pendingNickname != null) {
            params.put("nickName", pendingNickname);
        }
        if (city != null) {
            params.put("city", city);
        }
        if (province != null) {
            params.put("province", province);
        }
        if (visualize != null) {
            params.put("visualize", visualize);
        }
        // The result arrives in the getUpdateUserResult observer, which finishes on success or
        // empty and shows a toast on error.
        viewModel.submitUserUpdate(params);
    }
}
