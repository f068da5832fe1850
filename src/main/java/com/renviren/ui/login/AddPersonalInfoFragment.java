/*
 * Collects optional profile details after the gender step (nickname, birthday, province and city,
 * job) and submits them through a UserViewModel, then asks the host to close the flow through an
 * ExitCallback. onCreateView builds the views and subscribes to the view model's results, and
 * onActivityCreated then starts the loads for tags, history, user detail and cities, so the view
 * model must exist before loading starts. Pickers write each choice into a field, and saveUserInfo
 * sends only the fields that are non-null. Pressing complete may first check the nickname for
 * duplicates, and a successful update or a cache error ends the page.
 */
package com.renviren.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renviren.R;
import com.renviren.databinding.FragmentAddPersonalInfoBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.InterestLabelAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.ShowCity;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.bean.CityBean;
import com.xy51.libcommon.bean.NicknameRepeat;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.util.TimeUtils;
import app.common.util.ToastUtils;
import app.ui.util.glide.ImageLoader;
import app.login.inject.ExitCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddPersonalInfoFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Bundle key for the gender flag; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_PARAM = "param_is_boy";
    /**
     * True picks the boy artwork and sends gender 1 on save; false picks the girl artwork and
     * sends gender 0.
     */
    public boolean isBoy;
    public FragmentAddPersonalInfoBinding binding;

    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel viewModel;

    public InterestLabelAdapter interestAdapter;

    /**
     * Job names from the tags result; null until it arrives, and showJobPicker does nothing while
     * it is null.
     */
    public List<String> jobs;
    /**
     * Filled by buildCities; entry i here matches entry i in cities, as the cascading picker
     * needs.
     */
    public List<ShowCity> provinces;
    public List<List<ShowCity>> cities;
    /**
     * Updated by the wheel's selection listener; the confirm button reads the wheel directly
     * instead.
     */
    public int jobIndex;

    /**
     * Picker results stay null until the user chooses one, and saveUserInfo leaves null ones out
     * of the request.
     */
    public String job;
    public String city;
    public String province;
    public String birthday;
    /**
     * Set only when the typed nickname differs from originalNickname; null means the nickname is
     * not sent.
     */
    public String nickName;
    public String userId;
    /**
     * Nickname shown when the page opened; complete compares the edit box against it to decide
     * whether a duplicate check is needed.
     */
    public String originalNickname;
    public AppUser user;

    public ExitCallback exitListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AddPersonalInfoFragment.
     */
    public static AddPersonalInfoFragment newInstance(boolean isBoy) {
        // Passing the flag through arguments lets it survive fragment re-creation, which a
        // constructor argument would not.
        AddPersonalInfoFragment fragment = new AddPersonalInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM, isBoy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ExitCallback or attaching fails at once; exitPage relies on this
        // listener.
        if (context instanceof ExitCallback) {
            exitListener = (ExitCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnExitListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // An empty user id makes loadInitialData and saveUserInfo return without doing anything.
        userId = UserTokenManager.getInstance().getUserId();

        if (args != null) {
            isBoy = args.getBoolean(ARG_PARAM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddPersonalInfoBinding.inflate(inflater);

        // initViews runs first because the history observer set up next writes into
        // interestAdapter, which initViews creates.
        initViews();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so viewModel has already been set by observeViewModel.
        loadInitialData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no reference to a detached host; exitPage needs the
        // listener, so it only works while attached.
        exitListener = null;
    }

    public final void initViews() {
        // The same variable holds the background image first and the camera image next, both
        // chosen by isBoy.
        @DrawableRes int resId = isBoy ? R.mipmap.img_gender_boy : R.mipmap.img_gender_girl;
        ImageLoader.with(binding.ivTopBg).load(Integer.valueOf(resId)).placeholder(resId).into(binding.ivTopBg);
        resId = isBoy ? R.mipmap.img_camera_boy : R.mipmap.img_camera_girl;
        ImageLoader.with(binding.ivAvatar).load(Integer.valueOf(resId)).into(binding.ivAvatar);

        interestAdapter = new InterestLabelAdapter();

        // events
        binding.tvNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME done action or an Enter key event hides the keyboard; returning
                // true consumes it, while false leaves other actions to default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    hideSoftInput();
                    return true;
                }

                return false;
            }
        });
        binding.clBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
        binding.clCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
        binding.clJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJobPicker();
            }
        });
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        binding.tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty text, then more than 12 characters, then whether it
                // changed; the first failing check shows a toast and stops. For example 13
                // characters is rejected and 12 pass.
                String text = binding.tvNickname.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showToast("昵称不能为空!");
                    return;
                }
                if (text.length() > 12) {
                    showToast("昵称不能超过12个字!");
                    return;
                }

                // An unchanged nickname skips the duplicate check. If originalNickname is null
                // because no user was cached, any non-empty text counts as changed.
                if (TextUtils.equals(originalNickname, text)) { // 未修改
                    nickName = null;
                    if (TextUtils.isEmpty(birthday)
                    && TextUtils.isEmpty(city)
                            && TextUtils.isEmpty(province)
                            && TextUtils.isEmpty(job)) { // 所有的信息均没有修改，点击完成就是退出当前页面
                        exitPage();
                    } else {
                        saveUserInfo();
                    }
                } else {
                    nickName = text;
                    // The save happens later, in the nicknameRepeat observer, and only when the
                    // name is not taken.
                    checkNickname(text);
                }
            }
        });

        // toolbar
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the base fragment's pop(), while the cancel icon leaves through
                // the host's exit callback.
                pop();
            }
        });
    }

    /**
     * Fills originalNickname from the cached user; with no user it stays null.
     */
    public final void showNickname() {
        if (user == null) {
            return;
        }

        originalNickname = user.getNickname();
        binding.tvNickname.setText(originalNickname);
    }

    public final void loadInitialData() {
        if(TextUtils.isEmpty(userId)) {
            return;
        }

        // Each load reports into a LiveData subscribed in observeViewModel: tags fill jobs,
        // history fills the interest labels, and cities feed buildCities.
        viewModel.loadTags();
        viewModel.loadHistory();
        viewModel.loadUserDetail(userId);
        viewModel.loadCities();
    }

    public final void showJobPicker() {
        if (jobs == null) {
            return;
        }

        // A new dialog is built on each call, so the wheel starts fresh every time.
        BottomSheetDialog jobPickerDialog = new BottomSheetDialog(_mActivity);
        jobPickerDialog.setContentView(R.layout.dialog_job_picker);

        WheelView wheelView = jobPickerDialog.findViewById(R.id.wheel_view);
        // Confirm takes the entry the wheel currently shows.
        jobPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (jobs != null) {
                job = jobs.get(wheelView.getCurrentItem());
                binding.tvJob.setText(job);
            }
            jobPickerDialog.dismiss();
        });
        jobPickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> jobPickerDialog.dismiss());
        initJobPickerWheels(wheelView);
        jobPickerDialog.show();
    }

    private void initJobPickerWheels(WheelView picker) {
        picker.setCyclic(false);
        picker.setTextSize(16);
        picker.setTextColorCenter(getResources().getColor(R.color.text_normal));
        picker.setTextColorOut(getResources().getColor(R.color.text_light));
        // Starts in the middle of the list, e.g. 7 jobs start at index 3 and a single job at index
        // 0.
        picker.setCurrentItem(jobs.size() / 2);
        picker.setAdapter(new ArrayWheelAdapter(jobs));
        picker.setOnItemSelectedListener(index -> jobIndex = index);
    }

    public final void showCityPicker() {
        if (provinces == null || cities == null) {
            return;
        }

        // options1 indexes provinces and options2 indexes the matching entry of cities; the third
        // level is unused.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(_mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {//返回的分别是三个级别的选中位置
                province = provinces.get(options1).getPickerViewText();
                List<ShowCity> sub = cities.get(options1);
                // A province with no cities leaves city null and shows only the province name,
                // e.g. "A"; otherwise the label is province, a space, then city, e.g. "A B".
                city = sub.isEmpty() ? null : sub.get(options2).getPickerViewText();
                String cityLabel = city == null ? province : province + " " + city;
                binding.tvCity.setText(cityLabel);
            }
        });
        builder.setTitleText("城市选择");
        builder.setContentTextSize(16);
        builder.setDividerColor(Color.LTGRAY);
        // Opens on the first province and its first city.
        builder.setSelectOptions(0, 0);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.WHITE);
        builder.setTitleColor(getResources().getColor(R.color.text_normal));
        builder.setCancelColor(getResources().getColor(R.color.colorPrimary));
        builder.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        builder.setTextColorCenter(getResources().getColor(R.color.text_normal));
        builder.setTextColorOut(getResources().getColor(R.color.text_light));
        builder.isRestoreItem(true);
        builder.isCenterLabel(false);
        builder.setOutSideColor(Color.TRANSPARENT);
        OptionsPickerView pickerView = builder.build();
        // Two lists give a two-level picker; cities must line up with provinces by index, which
        // buildCities ensures.
        pickerView.setPicker(provinces, cities);
        pickerView.show();
    }

    public final void showBirthdayPicker() {
        // time picker dialog
        TimeUtils.createTimePicker(_mActivity, (date, v) -> {
            // Formats as year-month-day, e.g. 5 March 1990 becomes "1990-03-05"; the same string
            // is shown and later sent on save.
            birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
            binding.tvBirthday.setText(birthday);
        }).show();
    }

    public final void observeViewModel() {
        // Must run before loadInitialData, which calls into viewModel.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        user = UserTokenManager.getInstance().getUser();

        showNickname(); // This method should be called after initializing viewModel and user fields!
        viewModel.history.observe(getViewLifecycleOwner(), new BaseObserver<List<String>>() {

            @Override
            public void onSuccess(List<String> strings) {
                setInterestLabels(strings);
            }

            // Completion also sets the labels, to an empty list, which setInterestLabels fills
            // with its three defaults.
            @Override
            public void onComplete() {
                setInterestLabels(new ArrayList<>());
            }
        });
        viewModel.cities.observe(getViewLifecycleOwner(), new BaseObserver<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> cityBeans) {
                buildCities(cityBeans);
            }

            @Override
            public void onError(boolean isCache, String msg) {
                ToastUtils.show(msg);
            }
        });
        viewModel.nicknameRepeat.observe(getViewLifecycleOwner(), new BaseObserver<NicknameRepeat>() {
            @Override
            public void onSuccess(NicknameRepeat nicknameRepeat) {
                // A free name goes straight to saveUserInfo, carrying the nickName set just before
                // the check.
                if(nicknameRepeat.isRepeat()) {
                    showToast("用户昵称已存在！");
                } else {
                    saveUserInfo();
                }
            }

            @Override
            public void onError(boolean isCache, String msg) {
                showToast(msg);
            }
        });
        viewModel.userUpdateResult.observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                exitPage();
            }

            @Override
            public void onError(boolean isCache, String msg) {
                showToast(msg);
            }

            // A cache error is handled like success and closes the page.
            @Override
            public void onCacheError() {
                exitPage();
            }
        });
        viewModel.tags.observe(getViewLifecycleOwner(), new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                // Once set, showJobPicker can open.
                jobs = strings;
            }

            @Override
            public void onError(boolean isCache, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public final void saveUserInfo() {
        if(TextUtils.isEmpty(userId)) {
            return;
        }
        // For example, a boy who kept his nickname and only chose a job sends userId, gender 1 and
        // visualize with the job name, nothing else.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("gender", isBoy ? 1 : 0);
        if(birthday != null) {
            map.put("birthday", birthday);
        }
        if(nickName != null) {
            map.put("nickName", nickName);
        }
        if(city != null) {
            map.put("city", city);
        }
        if(province != null) {
            map.put("province", province);
        }
        if(job != null) {
            // The job is sent under the key "visualize".
            map.put("visualize", job);
        }

        viewModel.updateUser(map);
    }

    public final void exitPage() {
        exitListener.onExit(true);
    }

    /**
     * Design a cascading list of cities
     */
    public final void buildCities(List<CityBean> cities) {
        if (cities == null) {
            return;
        }

        ShowCity pc;
        int level;
        String code;
        int size = cities.size();

        // First pass: type 1 entries become provinces in input order; every other entry is grouped
        // under its parent code in temp. For example [P (type 1, code "a"), X (type 2, parent
        // "a"), Q (type 1, code "b")] gives provinces [P, Q] and cities [[X], []].
        HashMap<String, List<ShowCity>> temp = new HashMap<>();
        List<ShowCity> provinces = new ArrayList<>();
        for (int i = 0; i != size; ++i) {
            CityBean node = cities.get(i);
            level = node.getType();
            if (1 == level) { // 第一级是省份
                provinces.add(new ShowCity(node));
            } else { // 第二级是城市
                code = node.getParentCode();
                List<ShowCity> dest = temp.get(code);
                if (null == dest) {
                    dest = new ArrayList<>();
                    temp.put(code, dest);
                }
                dest.add(new ShowCity(node));
            }
        }

        // Second pass: each province in order looks up its cities by code, so both lists line up
        // by index. Cities whose parent matches no province are dropped.
        size = provinces.size();
        List<List<ShowCity>> dest = new ArrayList<>();
        for (int i = 0; i != size; ++i) {
            pc = provinces.get(i);
            // The entry is empty when no city names that province as its parent.
            List<ShowCity> sub = temp.get(pc.getCode());
            dest.add(sub != null ? sub : new ArrayList<>());
        }

        // Both fields are replaced once building ends; before the first result both are null and
        // showCityPicker does nothing.
        this.cities = dest;
        this.provinces = provinces;
    }

    /**
     * An empty list gets three default labels added into it before going to the adapter, so the
     * passed list is changed in place.
     */
    public final void setInterestLabels(List<String> labels) {
        // 兴趣点
        if (labels.size() == 0) {
            labels.add("二次元");
            labels.add("手绘");
            labels.add("coser");
        }

        interestAdapter.setList(labels);
    }

    /**
     * The answer arrives through the nicknameRepeat observer, not as a return value.
     */
    public final void checkNickname(String nickname) {
        viewModel.checkNickname(nickname);
    }
}
