/*
 * Edits one custom material: it reads the material passed under the "data" argument, fills a name
 * field capped at 6 characters, the image and a privacy label, and requests the category tree so
 * the user can choose a category in a three-level picker. The save button is enabled only when the
 * name, the privacy flag or the category differs from what was loaded. Save sends moveMaterials
 * and delete sends deleteMaterials; both answers arrive on infoResult, and operationType, set just
 * before each request, picks the toast text. On success a bus event is posted and the screen
 * returns to MaterialSeeFragment.
 */
package com.renviren.ui.fragment.creation.material;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renviren.R;
import com.renviren.databinding.FragmentMaterialEditBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.dialog.MoreListDialog;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.creation.CreationViewModel;
import com.renviren.viewModel.material.CustomMaterialViewModel;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.ui.dialog.CommonDialog;
import app.ui.util.glide.ImageLoader;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.common.collect.Lists;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.util.RichTextUtils;
import app.common.support.text.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 个人 -- 自定义素材 -- 编辑 fragment
 */
public class MaterialEditFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener {
	/**
	 * Created in onCreateView and released both in onDetach and after a successful request.
	 */
	private FragmentMaterialEditBinding binding;
	public ViewModelProvider.Factory viewModelFactory;
	private CustomMaterialViewModel materialViewModel;
	private CreationViewModel creationViewModel;

	// 储存的数据
	private SourceMaterialListBean material;
	/**
	 * Holds the name as the field shows it, not as stored, because loadArguments overwrites it
	 * after setText.
	 */
	private String originalName;
	/**
	 * privateFlag 1 means private and 2 means public, matching the labels. selectedCategoryId
	 * stays -1 until the picker sets it to the id of the deepest level chosen.
	 */
	private int privateFlag = 1, selectedCategoryId = -1;
	/**
	 * Selects which top-level entries of the category response are kept, and the first-level
	 * label: 2 gives scenes, 3 gives props, and any other value gives role.
	 */
	private int materialTypeParentId;

	/**
	 * 0-保存, 1-删除
	 */
	private int operationType = 0;

	/**
	 * Only one entry is ever added, a synthetic one built from materialTypeParentId.
	 */
	private List<MaterialSource> sourceList;    //分类1级菜单--素材类型
	/**
	 * Index i holds the children of sourceList entry i.
	 */
	private List<List<MaterialSource>> secondLevelList;    //分类2级菜单--素材父类型
	/**
	 * Entry [i][j] holds the children of secondLevelList entry [i][j]; a missing list is stored as
	 * an empty list.
	 */
	private List<List<List<MaterialSource>>> thirdLevelList;    //分类3级菜单--素材子类型
	/**
	 * Built on first use and then reused, so later changes to the lists are not shown.
	 */
	private OptionsPickerView categoryPicker;    //三级联动弹窗

	/**
	 * The "data" key must match the one loadArguments reads.
	 */
	public static MaterialEditFragment newInstance(SourceMaterialListBean material) {
		MaterialEditFragment frag = new MaterialEditFragment();
		Bundle args = new Bundle();
		args.putSerializable("data", material);
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// The text watcher is removed before unbind, so it cannot write into a released binding.
		releaseBinding();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_edit, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// load arguments
		if (!loadArguments()) {
			binding.emptyView.setVisibility(View.VISIBLE);
			binding.emptyView.showError(_mActivity.getResources().getString(R.string.txt_error_default));
		} else binding.emptyView.setVisibility(View.GONE);
		
		initViewModels();
		bindListeners();
	}
	
	private void releaseBinding() {
		if (binding != null) {
			binding.layoutMaterialInfo.etName.removeTextChangedListener(textWatcher);
			binding.unbind();
		}
	}
	
	/** binding */
	
	private void bindListeners() {
		binding.commonHeadBinding.headIvBack.setOnClickListener(this);
		binding.commonHeadBinding.headTvRight.setOnClickListener(this);
		
		// Without a material, only the header back and delete buttons are wired; name, privacy,
		// save and category stay inert.
		if (material == null) return;
		
		binding.layoutMaterialInfo.etName.addTextChangedListener(textWatcher);
		binding.layoutMaterialInfo.constraintLayoutLock.setOnClickListener(this);
		binding.tvSave.setOnClickListener(this);
		
		binding.tvCategory.setOnClickListener(v -> showCategoryPicker());
		binding.categoryArrow.setOnClickListener(v -> binding.tvCategory.performClick());
	}

	/**
	 * The header is set before the argument checks, so title and delete text appear even on
	 * failure.
	 */
	private boolean loadArguments() {
		// 设置头部
		binding.commonHeadBinding.headTvTitle.setText("编辑");
		binding.commonHeadBinding.headTvRight.setText("删除");
		// load arguments
		if (getArguments() == null) return false;
		material = (SourceMaterialListBean) getArguments().getSerializable("data");
		if (material == null) return false;
		
		originalName = material.getName();
		privateFlag = material.getPrivateFlag();
		materialTypeParentId = material.getMaterialTypeParentId();
		// The 6-character limit matches the "/6" counter.
		binding.layoutMaterialInfo.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		binding.layoutMaterialInfo.etName.setText(RichTextUtils.format(material.getName()));
		// Read back after setText because the filters also apply to the formatted text; an
		// 8-character name shows as 6, and that shorter text counts as unchanged.
		originalName = binding.layoutMaterialInfo.etName.getText().toString();
		ImageLoader.loadUrlOrLocalPlain(binding.layoutMaterialInfo.ivImage, material.getUrl());

		int textLength = binding.layoutMaterialInfo.etName.getText().length();
		binding.layoutMaterialInfo.tvCount.setText(textLength + "/6");

		// init page data
		refreshPrivacyLabel();
		return true;
	}
	
	public void initViewModels() {
		materialViewModel = new ViewModelProvider(this, viewModelFactory).get(CustomMaterialViewModel.class);
		creationViewModel = new ViewModelProvider(this, viewModelFactory).get(CreationViewModel.class);
		
		// Shared by save and delete; operationType tells which request produced the result.
		materialViewModel.infoResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
			@Override
			public void onCacheError() {
				onSuccess(null);
			}

			@Override
			public void onLoading() {
				showProgressLoading();
			}

			@Override
			public void onComplete() {
				hideLoadingLater();
			}

			@Override
			public void onSuccess(Object response) { // 没有有效的返回数据
				showToast(operationType == 0 ? "保存成功~" : "删除成功~");
				// 发送保存成功广播, 界面销毁
				LiveDataBus.get().with("MaterialEditFragment_Save_Success").postValue(null);
				// Removes the watcher before leaving, while the view still exists.
				releaseBinding();
				popTo(MaterialSeeFragment.class, true);
			}

			@Override
			public void onError(boolean isOut, String message) {
				// An empty server message falls back to a default that depends on operationType;
				// otherwise the server text is shown.
				String msg = TextUtils.isEmpty(message) ? operationType == 0 ? "保存失败~" : "删除失败~" : message;
				showToast(msg);
			}
		});
		
		// 获取筛选的列表
		creationViewModel.materialSourcesResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<List<MaterialSource>>() {
			
			@Override
			public void onSuccess(List<MaterialSource> response) {
				// The first level is not taken from the response; it is a single entry made from
				// materialTypeParentId.
				MaterialSource tempSourceBean = new MaterialSource();
				tempSourceBean.setId(materialTypeParentId);
				String name = getResText(R.string.role);
				name = materialTypeParentId == 2 ? getResText(R.string.scenes) : name;
				name = materialTypeParentId == 3 ? getResText(R.string.props) : name;
				tempSourceBean.setName(name);
				sourceList = new ArrayList<>();
				sourceList.add(tempSourceBean);    //一级分类
				
				secondLevelList = new ArrayList<>();    //分类2级菜单
				thirdLevelList = new ArrayList<>();    //分类3级菜单
				
				// Only top-level nodes whose id equals materialTypeParentId contribute, so one
				// match leaves one entry aligned with sourceList index 0.
				for (MaterialSource data : response) {
					if (data.getId() != materialTypeParentId) continue;
					
					//二级标签
					List<MaterialSource> secondList = data.getList();
					// A match with no children gets an empty second level and no third-level
					// entry, which leaves thirdLevelList shorter.
					if (secondList != null && !secondList.isEmpty()) {
						secondLevelList.add(secondList);
					} else {
						secondLevelList.add(new ArrayList<>());
						continue;
					}
					
					//三级标签
					List<List<MaterialSource>> thirdList = new ArrayList<>();
					
					for (MaterialSource s : secondList) {
						List<MaterialSource> toAdd = s.getList();
						if (toAdd == null) toAdd = new ArrayList<>();
						thirdList.add(toAdd); //这里特别注意, 添加空列表而不是null
					}
					
					thirdLevelList.add(thirdList);
				}
			}
		});
		// Requested after both observers are attached, so the result is observed.
		creationViewModel.requestMaterialSources();
	}
	
	/** 隐私设置 */
	
	private void showPrivacyDialog() {
		if (_mActivity == null) return;
		MoreListDialog listDialog = new MoreListDialog(_mActivity);
		listDialog.setData(Lists.newArrayList(new String[]{"公开", "私密"}));
		listDialog.setItemClickListener((adapter, view, position) -> {
			// Position 0 ("公开") maps to 2 and position 1 ("私密") to 1.
			privateFlag = position == 0 ? 2 : 1;
			refreshPrivacyLabel();
		});
		listDialog.show();
	}

	private void refreshPrivacyLabel() {
		binding.layoutMaterialInfo.tvPrivacy.setText(privateFlag == 2 ? "公开" : "私密");
		updateSaveButtonState(binding.layoutMaterialInfo.etName.getText().toString());
	}
	
	/** 删除素材 */

	private void deleteMaterial() {
		if (materialViewModel == null || material == null) return;
		// Set before the request so the shared observer shows the delete messages.
		operationType = 1;
		materialViewModel.deleteMaterials(material.getId() + "");
	}
	
	private void confirmDelete() {
		CommonDialog.showCommonDialog(this._mActivity, "您确定删除此素材?", new CommonDialog.Callback() {
			@Override
			public boolean shouldDismissOnPositive() {
				return true;
			}
			
			@Override
			public boolean shouldDismissOnNegative() {
				deleteMaterial();
				return true;
			}
		});
	}

	/** 分类选择 */

	private void showCategoryPicker() {
		// A picker that was already built is shown again as is.
		if (categoryPicker != null) {
			categoryPicker.show();
			return;
		}
		// sourceList is null until the category response arrives.
		if (sourceList == null || sourceList.isEmpty()) {
			showToast("正在获取分类...快了");
			return;
		}
		if (secondLevelList == null) secondLevelList = new ArrayList<>();
		if (thirdLevelList == null) thirdLevelList = new ArrayList<>();
		// For example, when the matching node had no children, secondLevelList is [[]] and
		// thirdLevelList is empty, so the user is told to save directly.
		if (secondLevelList.isEmpty() || thirdLevelList.isEmpty()) {
			showToast("当前没有分类, 可以直接保存");
			return;
		}
		// The callback builds a "first-second-third" label and keeps the id of the deepest level
		// found. Choosing 0,1,2 gives sourceList[0] + "-" + second[1] + "-" + third[1][2], with
		// that third item's id. Each out-of-range index stops at the level reached.
		com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(_mActivity, (options1, options2, options3, view) -> {
			//先判断一级列表是否存在获取的位置的元素
			if (sourceList.size() <= options1) return;
			
			//头部拼接
			String firstLevelName = sourceList.get(options1).getName();
			StringBuilder txBuilder = new StringBuilder().append(firstLevelName);
			selectedCategoryId = sourceList.get(options1).getId();
			
			//次级拼接, 先判断二级列表是否存在获取的位置的元素
			if (secondLevelList.size() <= options1) {
				showToast("选择了" + txBuilder.toString());
				binding.tvCategory.setText(txBuilder.append("无-无").toString());
				refreshPrivacyLabel();
				return;
			}

			List<MaterialSource> secondList = secondLevelList.get(options1);
			if (secondList == null || secondList.size() <= options2) return;
			
			txBuilder.append("-").append(secondList.get(options2).getName());
			selectedCategoryId = secondList.get(options2).getId();
			
			//三级拼接, 先判断三级列表是否存在获取的位置的元素
			if (thirdLevelList.size() <= options1) {
				showToast("选择了" + txBuilder.toString());
				binding.tvCategory.setText(txBuilder.append("无").toString());
				refreshPrivacyLabel();
				return;
			}
			List<List<MaterialSource>> thirdList = thirdLevelList.get(options1);
			if (thirdList == null && thirdList.size() <= options2) return;
			
			List<MaterialSource> thirdSourceBeanList = thirdList.get(options2);
			// If the chosen third list is empty or too short, the id stays at the second level and
			// no third name is added.
			if (thirdSourceBeanList != null && thirdSourceBeanList.size() > options3) {
				txBuilder.append("-").append(thirdSourceBeanList.get(options3).getName());
				selectedCategoryId = thirdSourceBeanList.get(options3).getId();
			}
			binding.tvCategory.setText(txBuilder.toString());
			// Recomputes save state, since selectedCategoryId is no longer -1.
			refreshPrivacyLabel();
		});

		pickerBuilder.setTitleText("选择所属市场分类");
		pickerBuilder.setContentTextSize(16);
		pickerBuilder.setDividerColor(0xffcccccc);
		pickerBuilder.setSelectOptions(0, 0);
		pickerBuilder.setBgColor(0xffeeeeee);
		pickerBuilder.setTitleBgColor(0xffffffff);
		pickerBuilder.setTitleColor(resolveColor(R.color.text_normal));
		pickerBuilder.setCancelColor(resolveColor(R.color.colorPrimary));
		pickerBuilder.setSubmitColor(resolveColor(R.color.colorPrimary));
		pickerBuilder.setTextColorCenter(resolveColor(R.color.text_normal));
		pickerBuilder.setTextColorOut(resolveColor(R.color.text_light));
		pickerBuilder.isRestoreItem(true);

		categoryPicker = pickerBuilder.build();
		
		if (secondLevelList.isEmpty()) categoryPicker.setPicker(sourceList);
		else if (thirdLevelList.isEmpty()) categoryPicker.setPicker(sourceList, secondLevelList);
		else categoryPicker.setPicker(sourceList, secondLevelList, thirdLevelList);
		
		categoryPicker.show();
	}

	/** base */

	@Override
	public void onClick(View v) {
		// Dispatches on view id; the category views use their own lambdas instead.
		switch (v.getId()) {
			case R.id.head_iv_back:
				pop();
				break;
			case R.id.head_tv_right:
				confirmDelete();
				break;
			case R.id.constraintLayout_lock:
				showPrivacyDialog();
				break;
			case R.id.tv_save:
				saveMaterial(binding.layoutMaterialInfo.etName.getText().toString());
				break;
			default:
				break;
		}
	}

	/**
	 * Keeps the counter and the save button in step with every edit.
	 */
	private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			String text = s.toString();
			// For example, typing "abcd" shows "4/6".
			binding.layoutMaterialInfo.tvCount.setText((TextUtils.isEmpty(text) ? 0 : text.length()) + "/6");
			updateSaveButtonState(text);
		}
	};
	
	/**
	 * Save is enabled if any of these holds: a non-empty name differs from originalName, the
	 * privacy flag differs from the material's, or a category was picked. Clearing the name with
	 * nothing else changed leaves it disabled.
	 */
	private void updateSaveButtonState(String text) {
		//名称没有变化, 角色属性没有变化, 市场分类没有变化 会变为不可操作
		boolean isNoEdit = (TextUtils.isEmpty(text) || text.equals(originalName)) &&
				privateFlag == material.getPrivateFlag() &&
				selectedCategoryId == -1;
		
		binding.tvSave.setSelected(!isNoEdit);
		binding.tvSave.setClickable(!isNoEdit);
		binding.tvSave.setEnabled(!isNoEdit);
	}
	
	private void saveMaterial(String name) {
		// A negative material id is rejected with the failure toast before any request.
		if (materialViewModel == null || material == null || material.getId() < 0) {
			showToast("保存失败~");
			return;
		}
		if (TextUtils.isEmpty(name)) {
			showToast("请输入名称~");
			return;
		}
		operationType = 0;
		// selectedCategoryId is sent as -1 when no category was picked; the parent id always comes
		// from the loaded material.
		materialViewModel.moveMaterials(name, String.valueOf(material.getId()), selectedCategoryId, material.getParentId(), privateFlag);
	}
}
