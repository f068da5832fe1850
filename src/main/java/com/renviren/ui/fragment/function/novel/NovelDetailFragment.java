/*
 * Shows one novel's detail page: its cover, metadata, a preview of a starting chapter, a pageable
 * chapter catalog in both orders, shelf add and remove, and a rotating grid of related books. Each
 * time the fragment becomes visible, reloadChapters requests the detail and the first page of each
 * catalog order from BookViewModel. LiveData observers then fill the shared fields book, bookList,
 * chapterList, reversedChapterList and totalCount, and refresh the views from them. The detail
 * result also triggers the chapter preview, which is fetched through an RxJava Single whose
 * subscription is kept in disposables until the view is destroyed.
 */
package com.renviren.ui.fragment.function.novel;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.databinding.FragmentNovelDetailBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.activity.ReadActivity;
import com.renviren.ui.adapter.reader.BookHorizontal3Adapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.AppBarStateChangeListener;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.book.BookViewModel;
import com.renviren.widget.ExpandableTextView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.book.ChapterBean;
import com.xy51.libcommon.bean.book.ChapterInfoBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.book.ReadRecord;
import com.xy51.libcommon.pkg.BookDetailData;
import com.xy51.libcommon.pkg.ChapterData;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;
import app.ui.dialog.CatalogDialog;
import app.ui.dialog.CommonDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页
 */

public class NovelDetailFragment extends BaseFragment implements ResourceObserverCallback {

    private static final String PARAM_NOVEL_ID = "param_novel_id";

    /**
     * Builds the fragment with the novel id stored in its arguments; onCreate reads it back under
     * PARAM_NOVEL_ID, so the id survives recreation of the fragment.
     */
    public static BaseFragment newInstance(int novelId) {
        NovelDetailFragment fragment = new NovelDetailFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_NOVEL_ID, novelId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Holds the preview subscriptions from loadChapterContent; onDestroyView clears it so pending
     * requests stop before the binding goes away.
     */
    public CompositeDisposable disposables;
    /**
     * Stays -1 when there are no arguments; the load methods skip any id of zero or less, so
     * nothing is requested then.
     */
    public int novelId = -1;
    public ReadRecord readRecord;
    public BookViewModel bookViewModel;
    public ViewModelProvider.Factory viewModelFactory;
    public FragmentNovelDetailBinding binding;

    //在线预览
    public int chapterPage = 1;
    /**
     * Catalog page numbers for ascending (chapterPage) and descending (reversePage) order, both
     * 1-based and reset to 1 by reloadChapters.
     */
    public int reversePage = 1;
    /**
     * Created in onCreate and set to null in onDestroy, so isChapterDialogShowing checks for null
     * before using it.
     */
    public CatalogDialog chapterDialog;
    /**
     * Chapters loaded so far in ascending order; each result page is appended, so the list only
     * grows until reloadChapters clears it.
     */
    public List<ChapterBean> chapterList;
    /**
     * Descending counterpart of chapterList, filled by the extra-chapter result.
     */
    public List<ChapterBean> reversedChapterList;
    // false ---> 升序
    public boolean isDescending = false;
    /**
     * Set once the chapter preview has expanded; it switches the read-more button from loading
     * more lines to opening the reader.
     */
    public boolean isExpanded;
    /**
     * Line limit of the collapsed preview, raised by 20 per read-more tap: 10, then 30, then 50.
     */
    public int maxLines = 10;

    /**
     * Page size the catalog uses to work out the next page from the number of items it already
     * shows.
     */
    public int pageSize = 20;
    //相关
    public int tabIndex;
    /**
     * Related-books grid adapter; renderPage feeds it at most six books from bookList at a time.
     */
    public BookHorizontal3Adapter adapter;
    public List<EBookBean> bookList;



    //总数
    public int totalCount;
    //顶端
    public boolean isCollapsed = false;
    /**
     * Book from the latest detail result; shelf actions, share and read all return early while it
     * is null.
     */
    public EBookBean book;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view, so the same container lasts across view
        // recreation; onDestroyView clears it without disposing it.
        disposables = new CompositeDisposable();

        // 初始化章节数据对应的容器
        chapterList = new ArrayList<>();
        reversedChapterList = new ArrayList<>();


        // The dialog never keeps its own lists: it reads this fragment's lists through the
        // callback and asks it to page further.
        chapterDialog = new CatalogDialog(_mActivity, isDescending, new CatalogDialog.CatalogCallback() {
            @Override
            public List<ChapterBean> getChapters(boolean isReverse) {
                return isReverse ? reversedChapterList : chapterList;
            }

            @Override
            public void onOrderChanged(boolean isReverse) {
                isDescending = isReverse;
            }

            @Override
            public void onLoadMore() {
                // Derives the next page from what the dialog holds: with 40 items and pageSize 20,
                // page is 40 / 20 + 1 = 3. That page is stored for the current order before it is
                // requested.
                int page = chapterDialog.getItemCount() / pageSize + 1;
                if (isDescending) {
                    reversePage = page;
                } else {
                    chapterPage = page;
                }
                bookViewModel.loadChapters(novelId, page, isDescending);
            }

            @Override
            public void onChapterClick(int index) {
                ReadActivity.startActivity(_mActivity, novelId, index);
            }
        });

        // The dialog is built before this check, so it exists even when the fragment has no
        // arguments.
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        novelId = bundle.getInt(PARAM_NOVEL_ID, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before setupListeners and observeViewModel, since both use its
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_novel_detail,container,false);

        setupListeners();

        observeViewModel();

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        chapterDialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the data binding once the view is gone; clearing disposables cancels preview
        // callbacks that would otherwise write to it.
        binding.unbind();
        disposables.clear();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化广告
        RenvirenApp.getApp().initTTAd();
    }

    public final void setupListeners() {
        // Share is ignored until the detail result has set book.
        binding.shareView.setOnClickListener(v -> {
            if (this.book==null){
                return;
            }
            shareEBook(book);
        });
        // The title-bar shelf button stays hidden until the app bar reports the collapsed state.
        binding.tvTitleAddShelf.setVisibility(View.INVISIBLE);
        binding.catalogView.setOnClickListener(v -> showChapterDialog());

        // When the preview expands, the fade mask is removed and the read-more button changes to
        // opening the next chapter.
        binding.tvChapterContent.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                binding.viewMask.setVisibility(View.GONE);
                isExpanded = true;
                binding.tvReadMore.setText("继续阅读下一章");
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                ToastUtils.debug("onShrink");
            }

            @Override
            public void onContentClick(View v) {
            }
        });
        // Before expansion each tap shows 20 more lines of the preview; after expansion the tap
        // opens ReadActivity for this novel.
        binding.tvReadMore.setOnClickListener(v -> {
            if (isExpanded){
                //跳转阅读
                ReadActivity.startActivity(_mActivity, novelId, true);
            }else {
                maxLines+=20;
                binding.tvChapterContent.setMaxLinesOnShrink(maxLines);
            }
        });

        //返回按钮
        binding.ivBack.setImageResource(R.mipmap.icon_back_white);
        binding.ivBack.setOnClickListener(v -> pop());
        //背景
        applyGradient("#E8E8E8-#797B78");
        //相关
        adapter = new BookHorizontal3Adapter();
        // A three-column grid that scrolls vertically; six books fill two rows.
        LinearLayoutManager layoutManager = new GridLayoutManager(_mActivity, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRelated.setLayoutManager(layoutManager);
        binding.rvRelated.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = this.adapter.getItem(position);
            if (null == item) {
                return;
            }
            // Opening a related book pushes another detail fragment for that book's id on top of
            // this one.
            start(newInstance(item.getId()));
        });
        binding.changeView.setOnClickListener(v -> {
            // Cycles tabIndex through 0, 1, 2 and back to 0, so renderPage shows the next group of
            // related books.
            tabIndex = (tabIndex + 1) % 3;
            renderPage();
        });
        binding.readView.setOnClickListener(v ->{
            if (this.book==null){
                return;
            }
            StatisticUtils.onEvent(_mActivity,"HOME_MEET_NOVEL_DETAILS_READ",book.getTitle());
            ReadActivity.startActivity(_mActivity, book.getId());
        });

        // Only the fully collapsed state counts as collapsed; expanded and in-between states both
        // clear the flag, and the shelf buttons are refreshed on every state change.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {

                    // 折叠状态
                    isCollapsed = true;

                } else if (state == State.EXPANDED) {
                    // 展开状态
                    isCollapsed = false;
                } else {
                    // 中间状态
                    isCollapsed = false;
                }
                updateShelfButtons();

            }
        });

        // Shared by the body and title-bar shelf buttons. It returns at once when ensureLoggedIn
        // reports true or no book is loaded, and otherwise adds the book or asks to confirm
        // removal, based on isInShelf.
        View.OnClickListener onClickListener = v -> {
            if(ensureLoggedIn()){
                return;
            }

            if(null==book){
                return;
            }

            if(!book.isInShelf()){
                StatisticUtils.onEvent(_mActivity,"HOME_MEET_NOVEL_DETAILS_ADD_SELF",book.getTitle());
                addToShelf();
            }else {
                StatisticUtils.onEvent(_mActivity,"HOME_MEET_NOVEL_DETAILS_REMOVE_SELF",book.getTitle());
                confirmRemoveFromShelf();
            }
        };
        binding.addShelfView.setOnClickListener(onClickListener);
        binding.tvTitleAddShelf.setOnClickListener(onClickListener);

    }

    public final void observeViewModel() {

        // Scoped to this fragment, so a related-book detail pushed on top gets its own
        // BookViewModel.
        bookViewModel = new ViewModelProvider(this, viewModelFactory).get(BookViewModel.class);

        // A successful detail result applies the color gradient, binds the book, shows the related
        // books and loads the preview chapter, in that order.
        bookViewModel.getBookDetailResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<BookDetailData>() {
            @Override
            public void onSuccess(BookDetailData data) {
                String color = data.getColor();
                //渐变
                applyGradient(color);

                book = data.getBookDetails();
                bindBook(book);
                bookList = data.getBookListRand();
                renderPage();
                // The preview needs the freshly bound book for its shelf state and current chapter
                // id.
                loadStartChapter(book);
            }

            @Override
            public void onError(boolean isNet, String message) {
                ToastUtils.error(message);
                showToast(message);
                // Failing to load the detail closes the page after showing the message.
                pop();
            }
        });
        bookViewModel.getChapterResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<ChapterData>(){

            @Override
            public void onSuccess(ChapterData chapterData) {
                if (null == chapterData) {
                    return;
                }
                // Empty pages and any type other than 1 or 2 are ignored, so neither the list nor
                // totalCount changes for them.
                List<ChapterBean> chapters = chapterData.getGetBookChapterList();
                if (null == chapters || chapters.isEmpty()) {
                    return;
                }
                //章节
                int type = chapterData.getType();
                if (1 != type && 2 != type) {
                    return;
                }
                //暂存总数
                totalCount = chapterData.getCount();
                // Appends to the ascending list and passes the same page to the dialog with the
                // ascending flag.
                chapterList.addAll(chapters);
                chapterDialog.updateChapters(chapters, false);
            }

            @Override
            public void onError(boolean isNet, String message) {
                ToastUtils.error(message);
            }
        });
        bookViewModel.getExtraChapterResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<ChapterData>() {
            @Override
            public void onSuccess(ChapterData chapterData) {
                if (null == chapterData) {
                    return;
                }
                List<ChapterBean> chapters = chapterData.getGetBookChapterList();
                if (null == chapters || chapters.isEmpty()) {
                    return;
                }
                //章节
                int type = chapterData.getType();
                if (1 != type && 2 != type) {
                    return;
                }
                //暂存总数
                totalCount = chapterData.getCount();
                // Same handling as the ascending result, but it appends to the descending list.
                // Both results write the same totalCount.
                reversedChapterList.addAll(chapters);
                chapterDialog.updateChapters(chapters, true);
            }

            @Override
            public void onError(boolean isNet, String message) {
                ToastUtils.error(message);
            }
        });
        bookViewModel.getBookStateResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(Integer type) {
                String message;
                // Type 1 marks the book as on the shelf; any other value marks it as removed.
                if (1 == type) {
                    if (book != null) {
                        book.setInShelf(true);
                    }
                    message = "加入成功";
                } else {
                    if (book != null) {
                        book.setInShelf(false);
                    }
                    message = "移出成功";
                }
                showToast(message);
                updateShelfButtons();
            }

            @Override
            public void onError(boolean isNet, String message) {
                ToastUtils.error(message);
            }
        });
    }

    /**
     * The cover, name and shelf button in the title bar are shown only while the app bar is
     * collapsed. INVISIBLE keeps their space in the layout.
     */
    public final void updateShelfButtons() {
        if (!isCollapsed){
            binding.tvTitleAddShelf.setVisibility(View.INVISIBLE);
            binding.ivTitleCover.setVisibility(View.INVISIBLE);
            binding.tvTitleName.setVisibility(View.INVISIBLE);
        }else {
            binding.tvTitleAddShelf.setVisibility(View.VISIBLE);
            binding.ivTitleCover.setVisibility(View.VISIBLE);
            binding.tvTitleName.setVisibility(View.VISIBLE);
        }
        // Visibility is updated even without a book; the labels and icon need the book's shelf
        // state.
        if (null == book) {
            return;
        }

        int imgResId;
        String shelfText;
        String color;
        // A book on the shelf gets the done icon, grey text and the added label; otherwise the add
        // icon and dark text.
        if (book.isInShelf()) {
            imgResId = R.mipmap.icon_add_shelf_done_green;
            shelfText = "已加入书架";
            color = "#6F6F6F";
        } else {
            imgResId = R.mipmap.icon_add_shelf_green;
            shelfText = "加入书架";
            color = "#212121";
        }
        binding.ivAddShelf.setImageResource(imgResId);
        binding.tvAddShelf.setTextColor(Color.parseColor(color));
        binding.tvAddShelf.setText(shelfText);
        binding.tvTitleAddShelf.setText(shelfText);
    }

    public final boolean isChapterDialogShowing() {
        return chapterDialog != null && chapterDialog.isShowing();
    }

    public final void showChapterDialog() {
        if (isChapterDialogShowing()) {
            return;
        }
        // The dialog is shown first and then given the list that matches the current order, with
        // the last known totalCount.
        chapterDialog.show();
        List<ChapterBean> chapterList = isDescending ? reversedChapterList : this.chapterList;
        chapterDialog.setChapters(chapterList, totalCount);
    }

    /**
     * A shelved book starts from the chapter in its stored read record for this user, if one
     * exists. Any other book starts from its current chapter id.
     */
    public final void loadStartChapter(EBookBean book) {
        if (null == book) {
            return;
        }
        int chapterId;
        if (book.isInShelf()) {
            long userId = getUserId2();
            readRecord = bookViewModel.findReadRecord(book.getId(), userId);
            chapterId = null != readRecord ? readRecord.getChapterId() : book.getCurrentChapterId();
        } else {
            chapterId = book.getCurrentChapterId();
        }
        loadChapterContent(chapterId);
    }

    /**
     * Requests the current descending page. Results arrive through getExtraChapterResult, while
     * loadChapterPage's arrive through getChapterResult.
     */
    public final void loadReversedChapterPage() {
        if (novelId <= 0) {
            return;
        }
        bookViewModel.loadChapters(novelId, reversePage, true);
    }

    public final void loadChapterPage() {
        if (novelId <= 0) {
            return;
        }
        bookViewModel.loadChapters(novelId, chapterPage, false);
    }

    /**
     * Requests the detail for this novel and user; the result reaches the observer registered in
     * observeViewModel.
     */
    public final void loadBookDetail() {
        if (novelId <= 0) {
            return;
        }
        long userId = getUserId2();
        bookViewModel.loadBookDetail(novelId, userId);
    }

    /**
     * Returns when no book is loaded. Users that still need to log in are sent to LoginActivity
     * instead, and otherwise the request asks for the opposite of the current shelf state.
     */
    public final void addToShelf() {
        if (novelId < 0 || null == book) {
            return;
        }
        //登录
        if (UserTokenManager.getInstance().needUser()) {
            LoginActivity.startActivity(_mActivity);
            return;
        }
        long userId = getUserId2();
        bookViewModel.loadBookState(userId, novelId, !book.isInShelf());
    }

    public final void confirmRemoveFromShelf() {
        // Both button callbacks close the dialog.
        CommonDialog.showCommonDialog(_mActivity, "移出书架?", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }

            @Override
            public boolean shouldDismissOnNegative() {
                // Confirming removal (the dialog's confirm button, as in ReadActivity) reuses
                // addToShelf, which toggles the shelf state off.
                addToShelf();
                return true;
            }
        });
    }

    /**
     * Loads the detail and restarts both catalogs from page 1. The lists are cleared first, since
     * the chapter observers only append.
     */
    public final void reloadChapters() {
        loadBookDetail();
        //正序
        chapterPage = 1;
        chapterList.clear();
        loadChapterPage();
        //倒序
        reversePage = 1;
        reversedChapterList.clear();
        loadReversedChapterPage();
    }

    /**
     * 在线阅读
     * @param id 章节id
     */
    public final void loadChapterContent(int id) {
        // Ignores non-positive novel or chapter ids, so a book without a usable chapter id gets no
        // preview.
        if (novelId <= 0 || id <= 0) {
            return;
        }
        // Fetches on the io scheduler and delivers on the main thread, where the views can be
        // written.
        bookViewModel.loadChapterInfo(novelId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ChapterInfoBean>() {
                    @Override
                    public void onSuccess(ChapterInfoBean chapterInfoBean) {
                        // A null result shows the error text, while an empty content leaves the
                        // preview as it is.
                        if(null == chapterInfoBean){
                            binding.tvChapterContent.setText("章节内容获取异常！");
                            return;
                        }
                        String content = chapterInfoBean.getContent();
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        binding.tvChapterContent.setText(content);
                        showChapterContent(chapterInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.error(e);

                        binding.tvChapterContent.setText("章节内容获取异常！");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so onDestroyView can cancel it.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Shows the chapter title and builds the read-more label from the part of the title before its
     * first space.
     */
    public final void showChapterContent(ChapterInfoBean data) {
        if (null == data) {
            return;
        }
        String title = data.getTitle();
        binding.tvChapterTitle.setText(title);
        String menu = "抢先阅读";
        // For a title such as "Ch1 Start" the label becomes "抢先阅读Ch1"; a title without a space
        // leaves just "抢先阅读".
        if (!TextUtils.isEmpty(title) && title.contains(" ")) {
            menu = menu+ title.substring(0, title.indexOf(" "));
        }
        binding.tvReadMore.setText(menu);
    }



    /**
     * Nothing happens while bookList is null or empty, so the grid keeps its previous content.
     */
    public final void renderPage() {
        if (null == bookList || bookList.isEmpty()) {
            return;
        }
        int size = bookList.size();
        // Three tabs of six related books each. Worked values: tabIndex 0 gives items 0–5,
        // tabIndex 1 gives items 6–11, and tabIndex 2 gives items 12–17. The end is capped at the
        // list size, and a tab that starts past the list shows the first page.
        int start = tabIndex * 6;
        start = start < size ? start : 0;
        int end = start + 6;
        end = end <= size ? end : size;
        // subList is a view backed by bookList, so the adapter gets a window onto that list rather
        // than a copy.
        List<EBookBean> books = bookList.subList(start, end);
        adapter.setList(books);
    }

    /**
     * Fills the header and the collapsed title bar from the same book, then refreshes the shelf
     * buttons.
     */
    public final void bindBook(EBookBean book) {

        if (null==book){
            return;
        }
        binding.tvBookName.setText(book.getTitle());
        binding.tvAuthor.setText(book.getZuozhe());

        binding.tvWordCount.setText(book.getTextNumText());
        binding.tvDescribe.setText(book.getDescribes());
        String maxChapterText = "连载至" + book.getMaxChapter() + "章";
        binding.tvMaxChapter.setText(maxChapterText);
        String title = book.getTitle();
        binding.tvTitleName.setText(title);
        updateShelfButtons();
        ImageLoader.with(binding.ivCover).load(book.getImage()).into(binding.ivCover);
        ImageLoader.with(binding.ivTitleCover).load(book.getImage()).into(binding.ivTitleCover);

    }

    /**
     * Takes two colors joined by "-", such as "#E8E8E8-#797B78", and paints the header from the
     * top-right corner to the bottom-left.
     */
    public final void applyGradient(String color) {

        if (TextUtils.isEmpty(color) || !color.contains("-")) {
            return;
        }
        String[] colors = color.split("-");

        // Exactly two parts are needed, so a string like "#A-#B-#C" is ignored. Each part must be
        // in a form Color.parseColor accepts.
        if (2 != colors.length) {
            return;
        }

        int startColor = Color.parseColor(colors[0]);
        int endColor = Color.parseColor(colors[1]);
        int[] gradient = {startColor, endColor};

        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, gradient);

        binding.layoutTop.setBackground(drawable);
        // The collapsed toolbar uses the end color, so it matches the bottom of the gradient.
        binding.collapsingToolbarLayout.setContentScrimColor(endColor);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        reloadChapters();
    }
}
