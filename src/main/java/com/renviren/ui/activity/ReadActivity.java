package com.renviren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.ActivityReadBinding;
import com.renviren.ad.TTAdManagerHolder;
import com.renviren.ui.adapter.reader.CategoryAdapter;
import com.renviren.ui.base.BaseActivity;
import com.renviren.util.ShareUtil;
import com.renviren.viewModel.book.BookViewModel;
import com.renviren.widget.EmptyView;
import com.renviren.widget.pager.SystemBarUtils;
import com.renviren.widget.reader.BookRepository;
import com.renviren.widget.reader.PageLoader;
import com.renviren.widget.reader.PageView;
import com.renviren.widget.reader.TxtChapter;
import com.renviren.widget.reader.util.ReadSettingManager;
import com.xy51.libcommon.bean.book.ChapterBean;
import com.xy51.libcommon.bean.book.ChapterInfoBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.pkg.BookDetailData;
import com.xy51.libcommon.pkg.ChapterData;
import com.xy51.librepository.BaseObserver;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import app.common.util.ToastUtils;
import lib.statusbar.util.StatusBarHelper;
import app.ui.misc.DraftStore;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenBrightnessHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.NovelAddShelfDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The activity hosts its own injector: androidInjector hands back the injected
 * DispatchingAndroidInjector, and initViewModels reads viewModelFactory, so injection has to be
 * done before onCreate reaches initViewModels.
 */
public class ReadActivity extends BaseActivity implements HasAndroidInjector {

    /**
     * Intent keys read by loadReadSettings; each startActivity overload sets the book id and at
     * most one of the other two.
     */
    public static final String EXTRA_BOOK_ID = "extra_book_id";
    public static final String EXTRA_NEXT_CHAPTER = "extra_next_chapter";
    public static final String EXTRA_SKIP_CHAPTER = "extra_skip_chapter";

    /**
     * Posts work back to the activity without the message queue holding it strongly: a message
     * whose activity has been collected is dropped. What 1 scrolls the catalog to the current
     * chapter and what 2 opens the chapter in the page loader; onDestroy removes both kinds.
     */
    public static class ReaderHandler extends Handler {

        public WeakReference<ReadActivity> activityRef;

        public ReaderHandler(ReadActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null) return;
            ReadActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    activity.scrollToCurrentChapter();
                    break;
                case 2:
                    activity.openChapter();
                    break;
            }
        }
    }

    public ActivityReadBinding binding;
    /**
     * Created in onCreate as a ReaderHandler; the chapter fetch callbacks and requestChapters post
     * to it instead of calling the activity directly.
     */
    public Handler handler;

    public BookViewModel bookViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public DispatchingAndroidInjector<Object> injector;
    public EmptyView emptyView;

    public CategoryAdapter categoryAdapter;
    /**
     * Chapter caches, one per sort order. onCategoryFinish appends every delivered page to the
     * matching list, and tvOrderToggle copies the list for the chosen order into categoryAdapter.
     */
    public List<TxtChapter> ascChapterList;
    public List<TxtChapter> descChapterList;

    /**
     * Created in initReader for bookId and set to null in onDestroy, so callbacks that can arrive
     * later, such as reloadPages and onRenderSuccess, test it for null first.
     */
    public PageLoader pageLoader;
    /**
     * Null until the book detail request succeeds; shelf handling, sharing, back handling and
     * catalog loading all check it before use.
     */
    public EBookBean book;

    /**
     * Loaded lazily by loadSlideAnimations on the first menu toggle.
     */
    public Animation slideTopIn;
    public Animation slideTopOut;
    public Animation slideBottomIn;
    public Animation slideBottomOut;

    /**
     * Snapshot of ReadSettingManager taken in loadReadSettings; nightMode is then kept in step by
     * the day and night buttons, while fullScreen is only read.
     */
    public boolean nightMode = false;
    public boolean fullScreen = false;
    /**
     * System brightness read at start, used as the first sbBrightness progress.
     */
    public int systemBrightness;
    public boolean brightnessAuto;

    /**
     * Text size in the same pixel units as the font controls' limits; those controls update it
     * after each change.
     */
    public int textSize;
    /**
     * One-shot requests from the intent, used up by the first ascending catalog page in
     * showCategory; skipChapterIndex is -1 when no jump was asked for.
     */
    public boolean openNextChapter;
    public int skipChapterIndex;

    /**
     * Holds -1 when the intent lacks EXTRA_BOOK_ID, and then loadAscCategory and loadDescCategory
     * send nothing.
     */
    public int bookId;

    /**
     * Settings URIs watched by brightnessObserver; its onChange compares the changed URI with each
     * of them to choose a branch.
     */
    public final Uri brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    public final Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    public final Uri autoBrightnessAdjUri = Settings.System.getUriFor("screen_auto_brightness_adj");

    /**
     * Set by the reward ad's download listener: true once a download reports activity, false when
     * it goes idle.
     */
    public boolean downloadActive;

    /**
     * Keeps brightnessObserver from being registered twice across onStart calls and from being
     * unregistered when it never was.
     */
    public boolean brightnessObserverRegistered = false;
    /**
     * 1-based catalog page numbers for each order. The load-more listener sets them before a
     * request, showCategory turns them into chapter offsets, and the error observers step them
     * back by one.
     */
    public int ascPage = 1;
    public int descPage = 1;
    /**
     * Total chapter count from the latest chapter response; it maps catalog rows to chapter
     * positions in descending order and appears in the book description.
     */
    public int totalChapterCount;
    /**
     * False shows the catalog ascending. It is flipped by the binding.tvOrderToggle click handler.
     */
    public boolean descendingOrder;
    /**
     * Set when the user chooses to add the book from the exit dialog; the next successful
     * shelf-state reply then closes the screen.
     */
    public boolean pendingShelfOpen;

    /**
     * Catalog page size, used both for offsets in showCategory and for the next page number in the
     * load-more listener.
     */
    public int pageSize = 20;
    public TTAdNative adNative;
    /**
     * Most recently rendered express ad view, handed to PageView through getAdView; null until the
     * first render succeeds.
     */
    public View expressAdView;
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Current batch of express ads from one request, with adIndex pointing at the one rendered
     * last; destroyExpressAds releases the batch before it is replaced and in onDestroy.
     */
    public List<TTNativeExpressAd> expressAds;
    public int adIndex;
    /**
     * Subscription of the running chapter-text fetch, kept so a newer request or onDestroy can
     * cancel it.
     */
    public Subscription chapterSubscription;

    /**
     * Passes battery level and the minute tick on to the page loader. ACTION_TIME_TICK reaches
     * only receivers registered in code, as this one is in initReader; broadcasts are ignored once
     * isAlive returns false.
     */
    public BroadcastReceiver timeBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAlive()) return;
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The raw level extra is passed on unchanged, with 0 when it is absent.
                int level = intent.getIntExtra("level", 0);
                pageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                pageLoader.updateTime();
            }
        }
    };
    /**
     * Follows changes of the system brightness settings while the auto-brightness option is ticked
     * in the menu. Its Handler is created during field initialisation, so callbacks run on the
     * main thread where the activity is constructed.
     */
    public ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Callers without a URI are routed to the two-argument form with null, which matches
            // none of the three URIs and lands in the last branch.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            // Changes caused by this observer itself, and any change while ivAutoBrightness is not
            // selected, are ignored.
            if (!selfChange && isAutoBrightnessChecked()) {
                boolean brightAuto = ScreenBrightnessHelper.isAutoBrightness(ReadActivity.this);
                if (brightnessModeUri.equals(uri)) {
                    ToastUtils.info("亮度模式改变");
                } else if (brightnessUri.equals(uri) && !brightAuto) {
                    ToastUtils.info("亮度模式为手动模式 值改变");
                    // With system brightness in manual mode, the new system value is read back and
                    // applied to this activity.
                    int curBright = ScreenBrightnessHelper.getBrightness(ReadActivity.this);
                    ScreenBrightnessHelper.setBrightness(ReadActivity.this, curBright);
                } else if (autoBrightnessAdjUri.equals(uri) && brightAuto) {
                    ToastUtils.info("亮度模式为自动模式 值改变");
                    // With system brightness in automatic mode,
                    // ScreenBrightnessHelper.resetBrightness is called for this activity.
                    ScreenBrightnessHelper.resetBrightness(ReadActivity.this);
                } else {
                    ToastUtils.info("亮度调整 其他");
                }
            }
        }
    };

    /**
     * Opens the reader for bookId with neither a next-chapter request nor a chapter jump.
     */
    public static void startActivity(Context context, int bookId) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId));
    }

    /**
     * With nextChapter true, showCategory calls setRecordNextChapter on the page loader when the
     * first ascending catalog page arrives.
     */
    public static void startActivity(Context context, int bookId, boolean nextChapter) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_NEXT_CHAPTER, nextChapter));
    }

    /**
     * chapterPosition is a 0-based chapter index in ascending order, the same kind of value the
     * catalog click passes to skipToChapter; showCategory jumps there once the first ascending
     * page is added.
     */
    public static void startActivity(Context context, int bookId, int chapterPosition) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_SKIP_CHAPTER, chapterPosition));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read);
        handler = new ReaderHandler(this);

        emptyView = new EmptyView(this);
        // Both caches exist before any observer or page-loader callback can append to them.
        ascChapterList = new ArrayList<>();
        descChapterList = new ArrayList<>();
        // The calls below run in a set order: loadReadSettings fills bookId, nightMode and
        // textSize before initReader builds the page loader, the catalog adapter and the font
        // controls from them, and initViewModels creates bookViewModel before flushReadingTime
        // sends the first request.
        initViewModels();
        loadReadSettings();
        initBackButton();
        initReader();

        initReaderListeners();
        // Sends the book detail request whose success stores book and starts catalog loading.
        flushReadingTime();
        // Ads are requested last, after pageView and its listeners are in place.
        initAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterBrightnessObserver in onStop, so system brightness changes are
        // followed only while the screen is visible.
        registerBrightnessObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page loader's reading position is saved each time the screen leaves the foreground.
        pageLoader.saveRecord();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void onBackPressedSupport() {
        // The first back press only hides layoutTopMenu and layoutBottomMenu when layoutTopMenu is
        // shown and not in full screen. After that, a book not on the shelf gets the add-to-shelf
        // prompt. Otherwise the screen closes with RESULT_OK. While book is still null, the prompt
        // is skipped.
        if (binding.layoutTopMenu.getVisibility() == View.VISIBLE && !ReadSettingManager.getInstance().isFullScreen()) {
            toggleMenuVisibility(true);
        } else {
            if (book != null && !book.isInShelf()) {
                showShelfDialog();
            } else {
                finishWithResult();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean volumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        // With volume-key paging on, each volume key turns a page and the loader's result decides
        // whether the event is consumed; with it off, VOLUME_UP falls through to VOLUME_DOWN,
        // whose check also fails, and both reach the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (volumeTurnPage) {
                    return pageLoader.skipToPrePage();
                }
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeTurnPage) {
                    return pageLoader.skipToNextPage();
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown releases what onCreate started: the receiver, queued handler messages, the
        // running chapter fetch, the ad batch and the open book, before pageLoader is cleared and
        // the binding unbound.
        unregisterReceiver(timeBatteryReceiver);
        handler.removeMessages(1);
        handler.removeMessages(2);
        if (chapterSubscription != null) {
            chapterSubscription.cancel();
        }
        destroyExpressAds();
        pageLoader.closeBook();
        // Later callbacks such as reloadPages and onRenderSuccess test pageLoader for null, so
        // they leave the closed loader alone.
        pageLoader = null;
        binding.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterBrightnessObserver();
    }

    /**
     * Called after each chapter text is saved; only while the loader reports status 1 does it post
     * message 2, so openChapter runs from the handler and not inside the subscriber callback.
     */
    public void finishChapter() {
        if (pageLoader.getPageStatus() == 1) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Called when fetching the first requested chapter fails; the loader is told only while it
     * reports status 1.
     */
    public void errorChapter() {
        if (pageLoader.getPageStatus() == 1) {
            pageLoader.chapterError();
        }
    }

    /**
     * Registers four observers tied to this activity's lifecycle; all replies to bookViewModel
     * requests made elsewhere in the class arrive through them.
     */
    public final void initViewModels() {
        bookViewModel = ViewModelProviders.of(this, viewModelFactory).get(BookViewModel.class);
        // Success stores the book and hands it to the page loader; failure shows the message
        // twice, once through ToastUtils and once through showToast, and closes the screen, since
        // every later step needs book.
        bookViewModel.getBookDetailResult().observe(this, new BaseObserver<BookDetailData>() {
            @Override
            public void onSuccess(BookDetailData data) {
                book = data.getBookDetails();
                applyBookToLoader();
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                ToastUtils.error(errorMessage);
                ReadActivity.this.showToast(errorMessage);
                finish();
            }
        });
        bookViewModel.getChapterResult().observe(this, new BaseObserver<ChapterData>() {
            @Override
            public void onSuccess(ChapterData data) {
                // Ascending catalog pages arrive here; totalChapterCount is refreshed first so
                // that updateBookInfo and the descending row mapping use the newest count.
                List<ChapterBean> chapters = data.getGetBookChapterList();
                totalChapterCount = data.getCount();
                ReadActivity.this.showCategory(chapters, totalChapterCount, false);
                updateBookInfo();
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                // A failed page is rolled back so the next load-more asks for it again, and page 1
                // is never lowered. Example: ascPage 3 fails and drops to 2; with 40 rows shown
                // the next load-more computes page 3 again.
                if (ascPage > 1) {
                    ascPage--;
                }
                if (TextUtils.isEmpty(errorMessage)) return;
                ReadActivity.this.showToast(errorMessage);
            }
        });
        bookViewModel.getExtraChapterResult().observe(this, new BaseObserver<ChapterData>() {
            @Override
            public void onSuccess(ChapterData data) {
                // Descending pages take the same path with descending set to true.
                List<ChapterBean> chapters = data.getGetBookChapterList();
                totalChapterCount = data.getCount();
                ReadActivity.this.showCategory(chapters, totalChapterCount, true);
                updateBookInfo();
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                // Same rollback as for ascending pages, applied to descPage.
                if (descPage > 1) {
                    descPage--;
                }
                if (TextUtils.isEmpty(errorMessage)) return;
                ReadActivity.this.showToast(errorMessage);
            }
        });
        bookViewModel.getBookStateResult().observe(this, new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer state) {
                if (1 == state) { // add
                    ReadActivity.this.showToast("加入成功");
                    if (book != null) {
                        book.setInShelf(true);
                    }
                } else { // delete
                    ReadActivity.this.showToast("移出成功");
                    if (book != null) {
                        book.setInShelf(false);
                    }
                }
                updateShelfButton();
                if (pendingShelfOpen) {
                    finishWithResult();
                }
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                ToastUtils.error(errorMessage);
            }
        });
    }

    public void initReader() {
        // pageView uses a software layer only on API 11 through 17.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            binding.pageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // setupCategoryList has to come before updateThemeSelection, which calls
        // categoryAdapter.setNightMode.
        setupCategoryList();
        updateThemeSelection();

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeBatteryReceiver, filter);
        // The saved brightness choice is applied as soon as the screen opens: auto resets, manual
        // sets the stored value.
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            ScreenBrightnessHelper.resetBrightness(this);
        } else {
            ScreenBrightnessHelper.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        // The screen stays on while the reader is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 隐藏状态栏
        binding.pageView.post(this::hideSystemBars);
        applyStatusBarPadding();
        initReaderLayout();

        // The loader is bound to bookId here, before book itself is known; applyBookToLoader
        // supplies the book later.
        pageLoader = binding.pageView.getPageLoader(bookId);
        pageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            // Called back after showCategory hands a catalog page to addChapterData. Both orders
            // are cached, but only a page in the current sort order reaches the adapter, and
            // currentPage > 1 tells LoadMoreListHelper whether it is a follow-up page.
            @Override
            public void onCategoryFinish(List<TxtChapter> chapters, int count, boolean descending) {
                if (descending) {
                    descChapterList.addAll(chapters);
                } else {
                    ascChapterList.addAll(chapters);
                }
                // only the list in the current sort order is shown
                if (descendingOrder != descending) return;
                int currentPage = descending ? descPage : ascPage;
                LoadMoreListHelper.updateListData(categoryAdapter, emptyView, chapters, currentPage > 1, totalChapterCount);
            }

            @Override
            public void onChapterChange(int pos) {
                // Descending rows run backwards: with 95 chapters, loader position 0 is row 94.
                // Rows not loaded yet give null and leave the selection unchanged.
                int row = descendingOrder ? totalChapterCount - pos - 1 : pos;
                TxtChapter chapter = categoryAdapter.getItemOrNull(row);
                if (chapter == null) return;
                categoryAdapter.setSelectedChapterId(chapter.getChapterId());
            }

            @Override
            public void onPageChange(int pos) {
                // Posted so the progress is set on the UI thread through the seek bar's queue.
                binding.sbPageProgress.post(() -> binding.sbPageProgress.setProgress(pos));
            }

            @Override
            public void onPageCountChange(int count) {
                // Pages are counted from 0: 10 pages give max 9, and 0 pages are clamped to max 0.
                // The bar restarts at the first page and is disabled while the loader status is 1
                // or 3.
                binding.sbPageProgress.setMax(Math.max(0, count - 1));
                binding.sbPageProgress.setProgress(0);
                if (pageLoader.getPageStatus() == 1
                        || pageLoader.getPageStatus() == 3) {
                    binding.sbPageProgress.setEnabled(false);
                } else {
                    binding.sbPageProgress.setEnabled(true);
                }
            }

            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
                // Fetch text for the requested chapters, queue handler message 1 to scroll the
                // catalog, and hide tvPageProgress.
                loadChapter(bookId, requestChapters);
                handler.sendEmptyMessage(1);
                binding.tvPageProgress.setVisibility(View.GONE);
            }
        });
    }

    public void loadReadSettings() {
        nightMode = ReadSettingManager.getInstance().isNightMode();
        fullScreen = ReadSettingManager.getInstance().isFullScreen();
        systemBrightness = ScreenBrightnessHelper.getBrightness(this);
        brightnessAuto = ReadSettingManager.getInstance().isBrightnessAuto();

        textSize = ReadSettingManager.getInstance().getTextSize();

        // Missing extras fall back to -1, false and -1: no book id, no next-chapter request and no
        // chapter jump.
        bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, -1);
        openNextChapter = getIntent().getBooleanExtra(EXTRA_NEXT_CHAPTER, false);
        skipChapterIndex = getIntent().getIntExtra(EXTRA_SKIP_CHAPTER, -1);
    }

    /**
     * Requests the current page in each order; both requests need book to be set.
     */
    public void loadCategory() {
        loadAscCategory();
        loadDescCategory();
    }

    /**
     * Fetches text for the requested chapters one after another. Any earlier fetch is cancelled
     * first; then one publisher per chapter is concatenated, so replies arrive in request order
     * and each is paired with the title polled from a queue filled in the same order.
     */
    public void loadChapter(int bookId, List<TxtChapter> chapters) {
        int size = chapters.size();
        if (chapterSubscription != null) {
            chapterSubscription.cancel();
        }
        List<Publisher<ChapterInfoBean>> publishers = new ArrayList<>(size);
        ArrayDeque<String> titles = new ArrayDeque<>(size);
        for (int i = 0; i < size; i++) {
            int chapterId = chapters.get(i).getChapterId();
            Publisher<ChapterInfoBean> publisher = bookViewModel.loadChapterInfo(bookId, chapterId).toFlowable();
            publishers.add(publisher);
            titles.add(chapters.get(i).getTitle());
        }
        // Requests run on the io scheduler and replies are delivered on the main thread, where the
        // repository write and the handler post happen.
        Flowable.concat(publishers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChapterInfoBean>() {

                    // Title of the chapter whose reply is awaited next; set when the subscriber is
                    // created and advanced after each onNext.
                    String currentTitle = titles.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // All replies are requested at once, and the subscription is kept for
                        // cancellation.
                        s.request(Long.MAX_VALUE);
                        chapterSubscription = s;
                    }

                    @Override
                    public void onNext(ChapterInfoBean chapterInfoBean) {
                        String bookIdText = String.valueOf(bookId);
                        String chapterTitle = currentTitle;
                        String chapterBody = chapterInfoBean.getContent();
                        // Text is stored under the book id as a string and the chapter title, then
                        // finishChapter may open it.
                        BookRepository.getInstance()
                                .saveChapterInfo(bookIdText, chapterTitle, chapterBody);
                        ReadActivity.this.finishChapter();
                        currentTitle = titles.poll();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only a failure on the first requested chapter reaches the loader: with
                        // requests A, B, C, an error while awaiting A calls errorChapter, and an
                        // error while awaiting B only shows the toast. Concat stops at the first
                        // error, so later chapters are not fetched.
                        if (chapters.get(0).getTitle().equals(currentTitle)) {
                            errorChapter();
                        }
                        ToastUtils.error(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    public final void initReaderLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setSplitTrack(false) on API 21 and up keeps each seek bar's track drawn under its
            // thumb.
            binding.sbPageProgress.setSplitTrack(false);
            binding.sbBrightness.setSplitTrack(false);
            binding.sbFontSize.setSplitTrack(false);
        }
        // In full screen layoutBottomMenu is lifted above the navigation bar by its height.
        // Otherwise its bottom margin is 0.
        if (ReadSettingManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.layoutBottomMenu.getLayoutParams();
            params.bottomMargin = ScreenUtils2.getNavigationBarHeight();
            binding.layoutBottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.layoutBottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            binding.layoutBottomMenu.setLayoutParams(params);
        }
        // Tapping tvCatalogMask closes the catalog panel.
        binding.tvCatalogMask.setOnClickListener(v -> hideCatalogPanel());
        initBrightnessControls();
        initThemeToggles();
        initFontSizeControls();
    }

    public final void initFontSizeControls() {
        // Limits are 12dp and 32dp in pixels; on a 2x density screen that is 24 to 64, the range
        // used in the examples here.
        final int maxSize = ScreenUtils2.dpToPx(32f);
        final int minSize = ScreenUtils2.dpToPx(12f);
        // Example: textSize 44 in 24..64 gives 50, so the bar starts half way.
        float progress = calcProgressPercent(textSize, maxSize, minSize);
        binding.sbFontSize.setProgress((int) progress);
        binding.sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekBar停止拖动的时候
                int progress = seekBar.getProgress();
                // Integer math maps 0..100 back onto the size range: progress 50 gives 24 +
                // 50*40/100 = 44, progress 33 gives 24 + 1320/100 = 37.
                int size = minSize + progress * (maxSize - minSize) / 100;
                // The new size reaches the page loader only when the drag ends, not while it
                // moves.
                textSize = size;
                pageLoader.setTextSize(size);
            }
        });

        // text size moves in six steps between minSize and maxSize
        binding.tvFontSizeDown.setOnClickListener(view -> {
            // tvFontSizeDown snaps to the step below the current one, clamped to
            // [minSize, maxSize - perSize]. With 24..64, perSize is about 6.67, and 44 goes to step
            // 3 - 1 = 2, giving 37.
            float perSize = (maxSize - minSize) / 6f;
            int curSize = (int) ((textSize - minSize) / perSize) - 1;
            curSize = (int) ((curSize) * perSize) + minSize;
            if (curSize < minSize) curSize = minSize;
            if (curSize > maxSize - perSize) {
                curSize = (int) (maxSize - perSize);
            }
            // The bar follows the stepped size: 37 in 24..64 gives 32.5, shown as progress 32.
            int newProgress = (int) calcProgressPercent(curSize, maxSize, minSize);
            binding.sbFontSize.setProgress(newProgress);
            pageLoader.setTextSize(curSize);
            textSize = curSize;
        });

        binding.tvFontSizeUp.setOnClickListener(view -> {
            float perSize = (maxSize - minSize) / 6f;
            // tvFontSizeUp snaps to the step above, clamped to [minSize + perSize, maxSize]. With
            // 24..64, 44 goes to step 3 + 1 = 4, giving 50.
            int curSize = (int) ((textSize - minSize) / perSize) + 1;
            curSize = (int) ((curSize) * perSize) + minSize;
            if (curSize > maxSize) curSize = maxSize;
            if (curSize < minSize + perSize) {
                curSize = (int) (minSize + perSize);
            }
            // Example: 50 in 24..64 gives 65.0, so the bar moves to 65.
            int newProgress = (int) calcProgressPercent(curSize, maxSize, minSize);
            binding.sbFontSize.setProgress(newProgress);
            pageLoader.setTextSize(curSize);
            textSize = curSize;
        });
    }

    public final void initThemeToggles() {
        // tvDayMode switches to day and tvNightMode to night. A tap on the mode already active does
        // nothing.
        binding.tvDayMode.setOnClickListener(v -> {
            if (!nightMode) {
                return;
            }
            nightMode = false;
            // The loader is told first; updateThemeSelection then marks the buttons and recolors
            // the menus through applyReadTheme.
            pageLoader.setNightMode(false);
            updateThemeSelection();
        });
        binding.tvNightMode.setOnClickListener(v -> {
            if (nightMode) {
                return;
            }
            nightMode = true;
            pageLoader.setNightMode(true);
            updateThemeSelection();
        });
    }

    public final void initBackButton() {
        // The back arrow finishes directly, so unlike the system back key it shows no shelf prompt
        // and sets no result.
        binding.ivBack.setImageResource(R.mipmap.icon_back_gray);
        binding.ivBack.setOnClickListener(v -> finish());
    }

    public final void applyStatusBarPadding() {
        // From API 19, layoutTopMenu's content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = (int) ScreenUtils2.getStatusBarHeight();
            binding.layoutTopMenu.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Marks the active mode button, then recolors every menu part for that mode.
     */
    public final void updateThemeSelection() {
        if (nightMode) {
            binding.tvDayMode.setSelected(false);
            binding.tvNightMode.setSelected(true);
        } else {
            binding.tvDayMode.setSelected(true);
            binding.tvNightMode.setSelected(false);
        }
        applyReadTheme(nightMode);
    }

    /**
     * Applies day or night colors and icons to both menus, each tab panel and the catalog.
     * updateShelfButton reads the nightMode field rather than this parameter, so its icon follows
     * the field.
     */
    public final void applyReadTheme(boolean nightMode) {
        if (nightMode) {
            int parentBgColor = resolveColor(R.color.color_read_menu_bg_night);
            binding.layoutTopMenu.setBackgroundColor(parentBgColor);
            binding.layoutBottomMenu.setBackgroundColor(parentBgColor);
            binding.layoutCatalog.setBackgroundColor(parentBgColor);
            binding.layoutProgress.setBackgroundColor(parentBgColor);
            binding.layoutBrightness.setBackgroundColor(parentBgColor);
            binding.layoutFont.setBackgroundColor(parentBgColor);

            binding.ivBack.setImageResource(R.mipmap.icon_back_white);
            updateShelfButton();
            int textColor = resolveColor(R.color.color_read_menu_text_night);
            binding.tvShelfState.setTextColor(textColor);
            binding.S.setTextColor(textColor);
            binding.ivShare.setImageResource(R.mipmap.icon_share_gray_night);
            binding.ivTabCatalog.setImageResource(R.drawable.selector_read_menu_gray_select_green_night);
            binding.ivTabProgress.setImageResource(R.drawable.selector_read_progress_gray_select_green_night);
            binding.ivTabBrightness.setImageResource(R.drawable.selector_read_brightness_gray_select_green_night);
            binding.ivTabFont.setImageResource(R.drawable.selector_read_font_gray_select_green_night);
            int subTextColor = resolveColor(R.color.white);
            binding.tvBookName.setTextColor(subTextColor);
            binding.tvBookDesc.setTextColor(subTextColor);
            // categoryAdapter has to exist by now; initReader creates it in setupCategoryList
            // before calling updateThemeSelection.
            categoryAdapter.setNightMode(true);
            binding.b.setBackgroundResource(R.drawable.bg_top_corner_17dp_solid_night_bg);
            binding.layoutCatalogContent.setBackgroundColor(resolveColor(R.color.color_read_menu_bg_night));
            binding.rvCatalog.setBackgroundColor(resolveColor(R.color.color_read_menu_bg_night));
            // tvCatalogMask gets a half-transparent overlay, white at night and black by day.
            binding.tvCatalogMask.setBackgroundColor(Color.parseColor("#80FFFFFF"));
            // chapter navigation
            binding.ivPreChapter.setImageResource(R.mipmap.icon_pre_chapter_night);
            binding.ivNextChapter.setImageResource(R.mipmap.icon_next_chapter_night);
            // part of brightness panel
            binding.ivBrightnessDown.setImageResource(R.mipmap.icon_reader_brightness_night);
            binding.ivBrightnessUp.setImageResource(R.mipmap.icon_reader_brightness_night);
            binding.N.setTextColor(resolveColor(R.color.white));
            binding.ivAutoBrightness.setImageResource(R.drawable.selector_brightness_auto_select_checked_night);
            // font size
            binding.U.setBackgroundResource(R.mipmap.icon_font_size_gray_night);
            binding.V.setBackgroundResource(R.mipmap.icon_font_size_gray_night);
        } else {
            // The day branch mirrors the night one, but gives tvBookDesc a lighter color than
            // tvBookName.
            int parentBgColor = resolveColor(R.color.color_read_menu_bg);
            binding.layoutTopMenu.setBackgroundColor(parentBgColor);
            binding.layoutBottomMenu.setBackgroundColor(parentBgColor);
            binding.layoutCatalog.setBackgroundColor(parentBgColor);
            binding.layoutProgress.setBackgroundColor(parentBgColor);
            binding.layoutBrightness.setBackgroundColor(parentBgColor);
            binding.layoutFont.setBackgroundColor(parentBgColor);

            binding.ivBack.setImageResource(R.mipmap.icon_back_gray);
            updateShelfButton();
            int textColor = resolveColor(R.color.color_read_menu_text);
            binding.tvShelfState.setTextColor(textColor);
            binding.S.setTextColor(textColor);
            binding.ivShare.setImageResource(R.mipmap.icon_share_gray);
            binding.ivTabCatalog.setImageResource(R.drawable.selector_read_menu_gray_select_green);
            binding.ivTabProgress.setImageResource(R.drawable.selector_read_progress_gray_select_green);
            binding.ivTabBrightness.setImageResource(R.drawable.selector_read_brightness_gray_select_green);
            binding.ivTabFont.setImageResource(R.drawable.selector_read_font_gray_select_green);
            int mainTextColor = resolveColor(R.color.text_normal);
            int subTextColor = resolveColor(R.color.text_light);
            binding.tvBookName.setTextColor(mainTextColor);
            binding.tvBookDesc.setTextColor(subTextColor);
            categoryAdapter.setNightMode(false);
            binding.b.setBackgroundResource(R.drawable.bg_top_corner_17dp_solid_feffff);
            binding.layoutCatalogContent.setBackgroundColor(resolveColor(R.color.color_read_menu_bg));
            binding.rvCatalog.setBackgroundColor(resolveColor(R.color.color_read_menu_bg));
            binding.tvCatalogMask.setBackgroundColor(Color.parseColor("#80000000"));
            // chapter navigation
            binding.ivPreChapter.setImageResource(R.mipmap.icon_pre_chapter);
            binding.ivNextChapter.setImageResource(R.mipmap.icon_next_chapter);
            // part of brightness panel
            binding.ivBrightnessDown.setImageResource(R.mipmap.icon_reader_brightness);
            binding.ivBrightnessUp.setImageResource(R.mipmap.icon_reader_brightness);
            binding.N.setTextColor(resolveColor(R.color.text_light));
            binding.ivAutoBrightness.setImageResource(R.drawable.selector_brightness_auto_select_checked);
            // font size
            binding.U.setBackgroundResource(R.mipmap.icon_font_size_gray);
            binding.V.setBackgroundResource(R.mipmap.icon_font_size_gray);
        }
    }

    public final void loadSlideAnimations() {
        // The four animations are created by the first toggleMenuVisibility call; later calls
        // return here.
        if (slideTopIn != null) return;
        slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        // Exit animations are cut to 200 ms; entry animations keep the duration from their
        // resources.
        slideTopOut.setDuration(200);
        slideBottomOut.setDuration(200);
    }

    public final void initBrightnessControls() {
        // Step size, in sbBrightness progress units, for the ivBrightnessDown and ivBrightnessUp
        // buttons.
        final int deltaBrightness = 10;
        // The check mark starts from the saved auto setting, not from the system's brightness
        // mode.
        binding.ivAutoBrightness.setSelected(brightnessAuto);

        // tvAutoBrightness flips ivAutoBrightness. Auto resets the window brightness, manual
        // applies sbBrightness's current value, and the choice is saved.
        binding.tvAutoBrightness.setOnClickListener(view -> {
            boolean brightAuto = !binding.ivAutoBrightness.isSelected();
            if (brightAuto) {
                ScreenBrightnessHelper.resetBrightness(ReadActivity.this);
            } else {
                ScreenBrightnessHelper.setBrightness(ReadActivity.this, binding.sbBrightness.getProgress());
            }
            // Switching to manual saves only the auto flag; no brightness value is stored on this
            // path.
            ReadSettingManager.getInstance().setAutoBrightness(brightAuto);
            binding.ivAutoBrightness.setSelected(brightAuto);
        });

        // sbBrightness starts from the system brightness read in loadReadSettings.
        binding.sbBrightness.setProgress(systemBrightness);
        binding.ivBrightnessDown.setOnClickListener(view -> {
            // Any manual change deselects ivAutoBrightness. A step that would go below 0 is dropped
            // entirely, so progress 5 stays at 5.
            if (binding.ivAutoBrightness.isSelected()) {
                binding.ivAutoBrightness.setSelected(false);
            }
            int curProgress = binding.sbBrightness.getProgress();
            // Example: progress 100 becomes 90, which is shown, applied and saved with auto turned
            // off.
            curProgress -= deltaBrightness;
            if (curProgress < 0) return;
            binding.sbBrightness.setProgress(curProgress);
            ScreenBrightnessHelper.setBrightness(ReadActivity.this, curProgress);
            ReadSettingManager.getInstance().setAutoBrightness(false);
            ReadSettingManager.getInstance().setBrightness(curProgress);
        });

        binding.ivBrightnessUp.setOnClickListener(view -> {
            // A step past sbBrightness's max is dropped as well. This path also saves the value to
            // settings.
            if (binding.ivAutoBrightness.isSelected()) {
                binding.ivAutoBrightness.setSelected(false);
            }
            int curProgress = binding.sbBrightness.getProgress();
            // Example: progress 100 becomes 110, kept only when the bar's max allows it.
            curProgress += deltaBrightness;
            if (curProgress > binding.sbBrightness.getMax()) return;
            binding.sbBrightness.setProgress(curProgress);
            ScreenBrightnessHelper.setBrightness(ReadActivity.this, curProgress);
            ReadSettingManager.getInstance().setAutoBrightness(false);
            ReadSettingManager.getInstance().setBrightness(curProgress);
        });

        binding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekBar停止拖动的时候
                int progress = seekBar.getProgress();
                // A finished drag turns ivAutoBrightness off, then applies and saves the
                // brightness.
                if (binding.ivAutoBrightness.isSelected()) {
                    binding.ivAutoBrightness.setSelected(false);
                }
                ScreenBrightnessHelper.setBrightness(ReadActivity.this, progress);
                ReadSettingManager.getInstance().setAutoBrightness(false);
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

    }

    public final void setupCategoryList() {

        // Flipping the order refills the adapter from the cache for the new order and scrolls to
        // the top; with nothing cached yet the list is emptied and no request is sent here.
        binding.tvOrderToggle.setOnClickListener(v -> {
            descendingOrder = !descendingOrder;
            updateOrderToggle();
            List<TxtChapter> list = descendingOrder ? descChapterList : ascChapterList;
            if (list == null || list.isEmpty()) {
                categoryAdapter.setList(Collections.emptyList());
                return;
            }
            // A copy is passed so the adapter holds a list apart from the cache.
            ArrayList<TxtChapter> listData = new ArrayList<>(list);
            categoryAdapter.setList(listData);
            binding.rvCatalog.scrollToPosition(0);
        });
        // Built with the night mode read in loadReadSettings.
        categoryAdapter = new CategoryAdapter(nightMode);
        categoryAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        categoryAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The next page follows from the rows already shown: 40 rows with page size 20 give
            // page 3. It is stored for the current order before the request, so showCategory and
            // the error observers see it.
            int page = 1 + categoryAdapter.getData().size() / pageSize;
            if (descendingOrder) {
                descPage = page;
            } else {
                ascPage = page;
            }
            bookViewModel.loadChapters(bookId, page, descendingOrder);
        });
        RecyclerView listView = binding.rvCatalog;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            toggleMenuVisibility(true);
            // The tap closes layoutTopMenu and layoutBottomMenu even when the jump is skipped for
            // an empty count.
            if (totalChapterCount <= 0) return;
            // Example: with 95 chapters in descending order, row 0 opens chapter 94.
            int pos = descendingOrder ? totalChapterCount - position - 1 : position;
            pageLoader.skipToChapter(pos);
        });
    }

    /**
     * Runs after book detail arrives; needs both the book and the loader, then starts catalog
     * loading in both orders.
     */
    public final void applyBookToLoader() {
        if (book != null) {
            if (pageLoader != null) {
                pageLoader.setBook(book);
                loadCategory();
            }
        }
    }

    public final void updateBookInfo() {
        if (book == null) return;
        String name = book.getTitle();
        binding.tvBookName.setText(name);
        String finishText = book.getFinishText();
        // The description joins the latest total count with the book's finish text.
        String desc = "共" + totalChapterCount + "章 " + finishText;
        binding.tvBookDesc.setText(desc);
        updateShelfButton();
    }

    public final void updateOrderToggle() {
        int iconRes = descendingOrder ? R.mipmap.icon_order_desc : R.mipmap.icon_order_asc;
        binding.ivOrder.setImageResource(iconRes);
        String text = descendingOrder ? "倒序" : "正序";
        binding.tvOrder.setText(text);
    }

    public final void updateShelfButton() {
        if (book == null) return;
        int iconRes;
        String shelfText;
        if (book.isInShelf()) {
            // One of four icons, on shelf or not, each in a day and a night form chosen by the
            // nightMode field.
            iconRes = nightMode ? R.mipmap.icon_add_shelf_done_night : R.mipmap.icon_add_shelf_done;
            shelfText = "已加入书架";
        } else {
            iconRes = nightMode ? R.mipmap.icon_add_shelf_night : R.mipmap.icon_add_shelf;
            shelfText = "加入书架";
        }
        binding.ivShelfState.setImageResource(iconRes);
        binding.tvShelfState.setText(shelfText);
    }

    public final void toggleShelf() {
        // When ensureLoggedIn returns true nothing is sent. Otherwise the request asks for the
        // opposite of the current shelf state, and the reply lands in the book-state observer in
        // initViewModels, which updates book and the button.
        if (book == null) return;
        if (ensureLoggedIn()) return;
        long curUserId = getLoginUserId();
        bookViewModel.loadBookState(curUserId, bookId, !book.isInShelf());
    }

    public final void showShelfDialog() {
        NovelAddShelfDialog dialog = new NovelAddShelfDialog(this, nightMode);
        dialog.setListener(new NovelAddShelfDialog.NovelAddShelfListener() {
            @Override
            public void onAddToShelf() {
                toggleShelf();
                pendingShelfOpen = true;
            }

            @Override
            public void onRemoveFromShelf() {
                finishWithResult();
            }
        });
        dialog.show();
    }

    public final void showRemoveFromShelfDialog() {
        CommonDialog.showCommonDialog(this, "移出书架?", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                toggleShelf();
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }
        });
    }

    public void showCategory(List<ChapterBean> chapters, int chapterCount, boolean descending) {
        // Turns the page number into the chapter index where the page starts. Ascending page 3
        // with 20 per page starts at 40; descending counts back from the end, so with 95 chapters
        // descending page 1 starts at 75 and page 5 would be -5, clamped to 0.
        int sequence = descending
                ? Math.max(0, chapterCount - descPage * pageSize)
                : (ascPage - 1) * pageSize;
        pageLoader.addChapterData(chapterCount, chapters, sequence, descending);
        // Only ascending pages act on the intent's requests, and each flag is cleared when used,
        // so just the first ascending page after start consumes them. A chapter jump returns early
        // and skips checkForOpenChapter.
        if (!descending) {
            if (openNextChapter) {
                openNextChapter = false;
                pageLoader.setRecordNextChapter();
            } else if (skipChapterIndex >= 0) {
                pageLoader.skipToChapter(skipChapterIndex);
                skipChapterIndex = -1;
                return;
            }
            pageLoader.checkForOpenChapter();
        }
    }

    public final void loadAscCategory() {
        // Nothing is sent without a valid book id or before book detail has arrived;
        // book.getMaxChapter goes along with the page number.
        if (bookId <= 0) return;
        if (book == null) return;
        int totalCount = book.getMaxChapter();
        bookViewModel.loadChapterPage(bookId, ascPage, totalCount, false);
    }

    public final void loadDescCategory() {
        if (bookId <= 0) return;
        if (book == null) return;
        int totalCount = book.getMaxChapter();
        bookViewModel.loadChapterPage(bookId, descPage, totalCount, true);
    }

    /**
     * The status bar is hidden in every case, the navigation bar only in full-screen mode.
     */
    public final void hideSystemBars() {
        SystemBarUtils.hideStableStatusBar(this);
        if (fullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    /**
     * Restores the status bar through StatusBarHelper and, in full-screen mode, shows the
     * navigation bar.
     */
    public final void showSystemBars() {
        StatusBarHelper.apply(this, null);
        if (fullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    public final void finishWithResult() {
        // Calling the superclass back handling directly skips this class's override, which would
        // prompt again.
        setResult(RESULT_OK, new Intent());
        super.onBackPressedSupport();
    }

    public final boolean dismissMenuIfVisible() {
        // System bars are re-hidden either way. Returns true only when layoutTopMenu was visible
        // and has now been hidden.
        hideSystemBars();
        if (binding.layoutTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenuVisibility(true);
            return true;
        }
        return false;
    }

    public final void hideCatalogPanel() {
        binding.ivTabCatalog.setSelected(false);
        binding.layoutCatalog.setVisibility(View.GONE);
    }

    /**
     * The loader's chapter position is used directly as the catalog row, and nothing happens when
     * it lies outside the rows loaded so far, for example chapter 50 with 40 rows.
     */
    public final void scrollToCurrentChapter() {
        if (pageLoader == null || categoryAdapter == null) return;
        int chapterPos = pageLoader.getChapterPos();
        int count = categoryAdapter.getData().size();
        if (count <= 0) return;
        if (chapterPos < 0 || chapterPos >= count) return;
        binding.rvCatalog.scrollToPosition(chapterPos);
    }

    /**
     * Runs from handler message 2 after a chapter's text has been saved.
     */
    public final void openChapter() {
        pageLoader.openChapter();
    }

    public void initReaderListeners() {
        binding.sbPageProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.layoutBottomMenu.getVisibility() == View.VISIBLE) {
                    // The label is 1-based: progress 4 with max 9 shows "5/10". It appears only
                    // while layoutBottomMenu is visible.
                    String value = (progress + 1) + "/" + (binding.sbPageProgress.getMax() + 1);
                    binding.tvPageProgress.setText(value);
                    binding.tvPageProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekBar停止拖动的时候
                int progress = binding.sbPageProgress.getProgress();
                // A page jump happens only when the dragged-to page differs from the current one;
                // the label is hidden either way.
                if (progress != pageLoader.getPagePos()) {
                    pageLoader.skipToPage(progress);
                }
                binding.tvPageProgress.setVisibility(View.GONE);
            }
        });

        binding.pageView.setAdListener(new PageView.AdListener() {
            @Override
            public boolean needAd() {
                // DraftStore holds an ad-free-until time in milliseconds; an ad is due once that
                // time is in the past.
                long lastTime = DraftStore.getLastAdTime();
                long time = System.currentTimeMillis();

                // a stored time beyond the longest ad-free period is clamped back to it
                long serverTime = getCountdownEndTime(true) + 1;
                // Example: a time 45 minutes ahead is pulled back to 30 minutes ahead; needAd
                // returns false in both cases.
                if (lastTime >= serverTime) {
                    DraftStore.setLastAdTime(serverTime - 1);
                }
                return lastTime < time;
            }

            @Override
            public int getAdHeight() {
                // Matches the 300 height requested for express ads in loadExpressAds.
                return 300;
            }

            @Override
            public void loadAd() {
                // Each ad slot request moves to the next ad in the batch or fetches a new batch.
                loadNextExpressAd();
            }

            @Override
            public View getAdView() {
                // Null until the first express ad has rendered.
                return expressAdView;
            }

            @Override
            public void onEncourage() {
                // Nothing happens until a reward video has loaded.
                if (rewardVideoAd != null) {
                    rewardVideoAd.showRewardVideoAd(ReadActivity.this);
                }
            }
        });

        binding.pageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // The page gets the touch only when no open layoutTopMenu was hidden by it.
                return !dismissMenuIfVisible();
            }

            @Override
            public void center() {
                // A tap in the middle of the page opens or closes the menus.
                toggleMenuVisibility(true);
            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage() {
            }

            @Override
            public void cancel() {
            }
        });
        // Each tab button toggles its own panel, and opening one closes the others.
        binding.tvTabCatalog.setOnClickListener(v -> toggleCatalogPanel());
        binding.tvTabProgress.setOnClickListener(v -> toggleProgressPanel());
        binding.tvTabBrightness.setOnClickListener(v -> toggleBrightnessPanel());
        binding.tvTabFont.setOnClickListener(v -> toggleFontPanel());
        // ivPreChapter and ivNextChapter update the catalog selection only when the chapter
        // actually changed.
        binding.ivPreChapter.setOnClickListener(v -> {
            if (pageLoader.skipPreChapter()) {
                // The loader's chapter position is used as the row index here in either sort
                // order.
                TxtChapter selected = categoryAdapter.getItem(pageLoader.getChapterPos());
                if (selected == null) return;
                categoryAdapter.setSelectedChapterId(selected.getChapterId());
            }
        });
        binding.ivNextChapter.setOnClickListener(v -> {
            if (pageLoader.skipNextChapter()) {
                TxtChapter selected = categoryAdapter.getItem(pageLoader.getChapterPos());
                if (selected == null) return;
                categoryAdapter.setSelectedChapterId(selected.getChapterId());
            }
        });

        // Shelf taps go through ShelfClickListener, which adds directly or asks before removing.
        binding.tvShelf.setOnClickListener(new ShelfClickListener(this));

        binding.tvShare.setOnClickListener(v -> {
            // Sharing waits for book detail and uses its image and a link built by ShareUtil.
            if (book == null) return;
            shareRes(book.getImage(), ShareUtil.buildBookUrl(book));
        });
    }


    public final void toggleMenuVisibility(boolean hideBars) {
        loadSlideAnimations();
        // Hiding starts the exit animations, hides layoutTopMenu, layoutBottomMenu and
        // tvPageProgress, and closes every tab panel. System bars are re-hidden only when hideBars
        // is true.
        if (binding.layoutTopMenu.getVisibility() == View.VISIBLE) {
            binding.layoutTopMenu.startAnimation(slideTopOut);
            binding.layoutBottomMenu.startAnimation(slideBottomOut);
            binding.layoutTopMenu.setVisibility(View.GONE);
            binding.layoutBottomMenu.setVisibility(View.GONE);
            binding.tvPageProgress.setVisibility(View.GONE);
            resetMenuTabs();
            if (hideBars) hideSystemBars();
        } else {
            // Showing makes both menus visible before their entry animations start, then brings
            // the system bars back.
            binding.layoutTopMenu.setVisibility(View.VISIBLE);
            binding.layoutBottomMenu.setVisibility(View.VISIBLE);
            binding.layoutTopMenu.startAnimation(slideTopIn);
            binding.layoutBottomMenu.startAnimation(slideBottomIn);
            showSystemBars();
        }
    }

    /**
     * Runs when the menus close, so they reopen with no panel open.
     */
    public final void resetMenuTabs() {
        binding.ivTabCatalog.setSelected(false);
        binding.ivTabProgress.setSelected(false);
        binding.ivTabBrightness.setSelected(false);
        binding.ivTabFont.setSelected(false);
        binding.layoutCatalog.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.layoutBrightness.setVisibility(View.GONE);
        binding.layoutFont.setVisibility(View.GONE);
    }

    public final void toggleCatalogPanel() {
        // selectMenuTab clears the other tabs and hides every panel but leaves this tab's mark, so
        // the check below toggles: a second tap on an open catalog leaves it closed and unmarked,
        // and a tap while another panel is open switches to the catalog.
        selectMenuTab(0);
        if (binding.ivTabCatalog.isSelected()) {
            binding.ivTabCatalog.setSelected(false);
            binding.layoutCatalog.setVisibility(View.GONE);
        } else {
            binding.ivTabCatalog.setSelected(true);
            binding.layoutCatalog.setVisibility(View.VISIBLE);
        }
    }

    public final void toggleProgressPanel() {
        // Same toggle pattern as toggleCatalogPanel, applied to the progress panel.
        selectMenuTab(1);
        if (binding.ivTabProgress.isSelected()) {
            binding.ivTabProgress.setSelected(false);
            binding.layoutProgress.setVisibility(View.GONE);
        } else {
            binding.ivTabProgress.setSelected(true);
            binding.layoutProgress.setVisibility(View.VISIBLE);
        }
    }

    public final void toggleBrightnessPanel() {
        // Same toggle pattern, applied to the brightness panel.
        selectMenuTab(2);
        if (binding.ivTabBrightness.isSelected()) {
            binding.ivTabBrightness.setSelected(false);
            binding.layoutBrightness.setVisibility(View.GONE);
        } else {
            binding.ivTabBrightness.setSelected(true);
            binding.layoutBrightness.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tab indices 0 to 3 stand for catalog, progress, brightness and font; the tab at tabIndex
     * keeps its mark while all four panels are hidden.
     */
    public final void selectMenuTab(int tabIndex) {
        if (0 != tabIndex) {
            binding.ivTabCatalog.setSelected(false);
        }
        if (1 != tabIndex) {
            binding.ivTabProgress.setSelected(false);
        }
        if (2 != tabIndex) {
            binding.ivTabBrightness.setSelected(false);
        }
        if (3 != tabIndex) {
            binding.ivTabFont.setSelected(false);
        }
        binding.layoutCatalog.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.layoutBrightness.setVisibility(View.GONE);
        binding.layoutFont.setVisibility(View.GONE);
    }

    public final void toggleFontPanel() {
        // Same toggle pattern, applied to the font panel.
        selectMenuTab(3);
        if (binding.ivTabFont.isSelected()) {
            binding.ivTabFont.setSelected(false);
            binding.layoutFont.setVisibility(View.GONE);
        } else {
            binding.ivTabFont.setSelected(true);
            binding.layoutFont.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The observer is unregistered before the three registrations, so it ends up registered once
     * per URI. Any failure is caught and shown as a toast, and the flag then stays false.
     */
    public final void registerBrightnessObserver() {
        try {
            if (brightnessObserver == null) {
                return;
            }

            if (brightnessObserverRegistered) {
                return;
            }

            final ContentResolver cr = getContentResolver();
            cr.unregisterContentObserver(brightnessObserver);
            cr.registerContentObserver(brightnessModeUri, false, brightnessObserver);
            cr.registerContentObserver(brightnessUri, false, brightnessObserver);
            cr.registerContentObserver(autoBrightnessAdjUri, false, brightnessObserver);

            brightnessObserverRegistered = true;
        } catch (Throwable e) {
            ToastUtils.error("register mBrightObserver error! " + e);
        }
    }

    public final void unregisterBrightnessObserver() {
        try {
            if (brightnessObserver != null) {
                if (brightnessObserverRegistered) {
                    // Only a registered observer is removed, and the flag is cleared so the next
                    // onStart can register it again.
                    getContentResolver().unregisterContentObserver(brightnessObserver);
                    brightnessObserverRegistered = false;
                }
            }
        } catch (Throwable e) {
            ToastUtils.error("unregister BrightnessObserver error! " + e);
        }
    }

    /**
     * Called from onCreate; it only delegates to reportReadingTime.
     */
    public void flushReadingTime() {
        reportReadingTime();
    }

    public final void reportReadingTime() {
        long curUserId = getLoginUserId();
        // Requests book detail for bookId and the logged-in user; the reply reaches the observer
        // set up in initViewModels, which drives applyBookToLoader.
        bookViewModel.loadBookDetail(bookId, curUserId);
    }

    public final void reloadPages() {
        if (pageLoader == null) return;
        // Has the page loader rebuild its pages; the ad callbacks call this after the ad-free time
        // or the ad view changes.
        pageLoader.reloadPages();
    }

    public final void initAds() {
        // The ad client is created before both requests below, which use adNative.
        adNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        loadExpressAds();
        showRewardAd();
    }

    public final long getCountdownEndTime(boolean longTime) {
        // Returns now plus 30 minutes (1,800,000 ms) when longTime is true, otherwise now plus 3
        // minutes (180,000 ms).
        int adMin = 3;
        if (longTime) {
            adMin = 30;
        }
        return System.currentTimeMillis() + adMin * 60 * 1000L;
    }

    public final void showRewardAd() {
        long userId = getLoginUserId();
        // A negative logged-in id gets a fresh random UUID as the ad user id on each request.
        String curUserId = userId < 0 ? UUID.randomUUID().toString() : String.valueOf(userId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID") //广告位Id
                .setSupportDeepLink(true)
                .setRewardName("免广告") //奖励的名称
                .setRewardAmount(30)  //奖励的数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(curUserId)//用户id
                .setOrientation(1)//期望视频的播放方向
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.error("onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The newest loaded ad replaces any earlier one and is what onEncourage shows.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // 全屏展示
                        hideSystemBars();
                        // After closing, bars are hidden again and the next reward video is
                        // requested, so a fresh one can be ready for the next onEncourage.
                        showRewardAd();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        if (rewardVerify) {
                            // A verified reward stores an ad-free-until time 30 minutes ahead
                            // before the isAlive check, so it is kept even if the screen is gone;
                            // the pages are then rebuilt so ad slots follow needAd again.
                            DraftStore.setLastAdTime(getCountdownEndTime(true));
                            if (!isAlive()) return;
                            reloadPages();
                            showToast3("恭喜你，已成功去除30分钟广告了");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }
                });
            }


        });
    }

    public final void loadExpressAds() {
        // A new batch starts rendering from its first ad.
        adIndex = 0;
        //请求广告，结果回调在ad listener中
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_NATIVE_EXPRESS_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(320, 300) //期望模板广告view的size
                .setImageAcceptedSize(320, 300)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                ToastUtils.error("load error : " + code + ", " + message);
                // For error code 20001 the ad-free-until time is set 3 minutes ahead and the pages
                // rebuilt; other errors only show a toast.
                if (20001 == code) {
                    DraftStore.setLastAdTime(getCountdownEndTime(false));
                    if (!isAlive()) return;
                    reloadPages();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty reply keeps the current batch; otherwise the old batch is destroyed
                // before the new one is stored, set up and its first ad rendered.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                destroyExpressAds();
                expressAds = ads;
                for (TTNativeExpressAd ad : ads) {
                    setupExpressAd(ad);
                }
                renderExpressAd();
            }
        });
    }

    public final void setupExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                ToastUtils.error(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view becomes the page view's ad; pages are rebuilt only when the
                // loader reports an ad that has not been shown.
                expressAdView = view;
                if (!isAlive()) return;
                if (pageLoader != null && pageLoader.hasAdNotShow()) {
                    reloadPages();
                }
            }
        });
        //dislike设置
        configureDislike(ttNativeExpressAd, false);

        // Download listeners are attached only for interaction type 4.
        if (ttNativeExpressAd.getInteractionType() != 4) {
            return;
        }

        ttNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    public final void configureDislike(TTNativeExpressAd ad, boolean isExpress) {
        // With isExpress false, as setupExpressAd passes, a dislike callback bound to this
        // activity is set, and its handlers do nothing.
        if (isExpress) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) return;
            return;
        }
        ad.setDislikeCallback(ReadActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Destroys each non-null ad of the batch and drops the list, so renderExpressAd finds nothing
     * until a new batch arrives.
     */
    private void destroyExpressAds() {
        if (expressAds == null) return;
        for (TTNativeExpressAd ad : expressAds) {
            if (ad != null) {
                ad.destroy();
            }
        }
        expressAds = null;
    }

    public final void renderExpressAd() {
        // Nothing is rendered when no batch is held or adIndex has run past its end; the outcome
        // arrives in onRenderSuccess or onRenderFail.
        if (expressAds == null || adIndex >= expressAds.size()) return;
        TTNativeExpressAd ad = expressAds.get(adIndex);
        if (ad == null) return;
        ad.render();
    }

    public final void loadNextExpressAd() {
        try {
            // Example: with 3 ads and adIndex 0, ad 1 is rendered; with adIndex 2 the step reaches
            // 3 and a new batch is requested, which resets adIndex to 0. Exceptions are caught and
            // shown as a toast.
            if (expressAds == null || expressAds.isEmpty()) {
                loadExpressAds();
                return;
            }
            // 广告列表长度
            int size = expressAds.size();
            // 当前加载到第几条广告
            if (adIndex >= size) {
                loadExpressAds();
                return;
            }
            // 切到下一条广告
            adIndex++;
            if (adIndex >= size) {
                loadExpressAds();
                return;
            }
            renderExpressAd();
        } catch (Exception e) {
            ToastUtils.error(e);
        }
    }

    public final void showToast3(String message) {
        // Builds a centered toast from layout_toast with white message text.
        View view = getLayoutInflater().inflate(R.layout.layout_toast, null);
        view.setBackgroundResource(R.drawable.bg_corner_4dp_solid_e600);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);

        TextView message_text = (TextView) view.findViewById(R.id.message);
        message_text.setTextColor(Color.WHITE);

        message_text.setText(message);

        toast.show();
    }

    public final boolean isAutoBrightnessChecked() {
        // Reads the menu's check mark, not the saved setting; brightnessObserver uses it to decide
        // whether to react.
        return binding.ivAutoBrightness.isSelected();
    }

    public final float calcProgressPercent(int cur, int max, int min) {
        if (cur < min) {
            return 0.0f;
        } else if (cur > max) {
            return 100.0f;
        }
        // The result is a percentage held within 0..100: 37 in 24..64 gives 32.5, 20 gives 0 and
        // 70 gives 100. Callers pass a max greater than min.
        return (cur - min) * 100f / (max - min);
    }

}
