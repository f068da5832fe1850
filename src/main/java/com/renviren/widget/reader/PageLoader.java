package com.renviren.widget.reader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.renviren.widget.reader.util.IOUtils;
import com.renviren.widget.reader.util.ReadSettingManager;
import com.xy51.libcommon.bean.book.ChapterBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.book.ReadRecord;

import java.io.BufferedReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lays a chapter's text out in pages the size of the PageView and turns them. Chapters are known
 * from the catalog (mChapterArray); their text comes from getChapterReader once it is cached.
 * Status: 1 loading (text not here yet), 2 shown, 3 failed.
 */
public abstract class PageLoader {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;

    protected final PageView mPageView;
    protected final int mBookId;
    protected TxtChapter[] mChapterArray = new TxtChapter[0];
    protected int mStatus = STATUS_LOADING;
    protected int mCurChapterPos;
    protected OnPageChangeListener mPageChangeListener;
    protected boolean isFirstOpen = true;
    protected EBookBean eBookBean;

    private boolean chapterOpen;
    private boolean recordNextChapter;
    private boolean restoreRecord;
    private boolean toLastPage;
    private ReadRecord record;
    private List<Page> pages = new ArrayList<>();
    private int pagePos;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private boolean nightMode;
    private int battery = 100;
    private String time = "";

    public interface OnPageChangeListener {
        /** A page of the catalog arrived (count: its offset, descending: its order). */
        void onCategoryFinish(List<TxtChapter> chapters, int count, boolean descending);

        void onChapterChange(int pos);

        /** These chapters' text is needed and not cached. */
        void requestChapters(List<TxtChapter> requestChapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);
    }

    /** One page: its lines, how many of them belong to the chapter title, and where it starts in the text. */
    private static final class Page {
        final List<String> lines = new ArrayList<>();
        int titleLines;
        int start;
    }

    public PageLoader(PageView pageView, int bookId) {
        mPageView = pageView;
        mBookId = bookId;
        tipPaint.setTextSize(dp(12));
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        setTextSizeOnly(ReadSettingManager.getInstance().getTextSize());
        applyColors(ReadSettingManager.getInstance().isNightMode());
        updateTime();
    }

    public abstract boolean hasChapterData(TxtChapter chapter);

    public abstract BufferedReader getChapterReader(TxtChapter chapter) throws Exception;

    public abstract boolean isChapterPrepare(int chapterPos);

    /** Catalog entries from the server: total chapters, this page of them, its offset and order. */
    public abstract void addChapterData(int total, List<ChapterBean> beanList, int pos, boolean previous);

    /** Opens the chapter once the catalog allows it, the first time only. */
    public abstract void checkForOpenChapter();

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /** The book and where the user stopped reading it last time. */
    public void setBook(EBookBean book) {
        eBookBean = book;
        record = BookRepository.getInstance().getBookRecord(mBookId);
        if (record != null) {
            mCurChapterPos = Math.max(0, record.getChapterIndex());
        } else if (book != null) {
            mCurChapterPos = Math.max(0, book.getCurrentChapterIndex());
        }
    }

    /** On opening, go to the chapter after the recorded one. */
    public void setRecordNextChapter() {
        recordNextChapter = true;
    }

    public boolean isChapterOpen() {
        return chapterOpen;
    }

    /** Shows the current chapter (again, once its text has arrived). */
    public void openChapter() {
        boolean first = !chapterOpen;
        if (first) restoreRecord = true;
        isFirstOpen = false;
        chapterOpen = true;
        if (first && recordNextChapter && mCurChapterPos + 1 < mChapterArray.length) {
            mCurChapterPos++;
            record = null;
        }
        int keep = first ? -1 : toLastPage ? Integer.MAX_VALUE : pagePos;
        parseCurChapter();
        if (mStatus == STATUS_FINISH) {
            if (restoreRecord && record != null && record.getChapterIndex() == mCurChapterPos) {
                pagePos = pageAt(record.getWordIndex());
            } else if (keep >= 0) {
                pagePos = Math.min(keep, pages.size() - 1);
            }
            restoreRecord = false;
            pageChanged();
        }
        mPageView.invalidate();
    }

    public void skipToChapter(int pos) {
        if (pos < 0 || (mChapterArray.length > 0 && pos >= mChapterArray.length)) return;
        isFirstOpen = false;
        chapterOpen = true;
        mCurChapterPos = pos;
        parseCurChapter();
        pageChanged();
        mPageView.invalidate();
    }

    public boolean skipPreChapter() {
        if (mCurChapterPos <= 0) return false;
        mCurChapterPos--;
        parsePrevChapter();
        pageChanged();
        mPageView.invalidate();
        return true;
    }

    public boolean skipNextChapter() {
        if (mCurChapterPos + 1 >= mChapterArray.length) return false;
        mCurChapterPos++;
        parseNextChapter();
        pageChanged();
        mPageView.invalidate();
        return true;
    }

    public boolean skipToPrePage() {
        if (mStatus == STATUS_FINISH && pagePos > 0) {
            pagePos--;
        } else if (mCurChapterPos > 0) {
            mCurChapterPos--;
            parsePrevChapter();
            pagePos = Math.max(0, pages.size() - 1);
            toLastPage = mStatus != STATUS_FINISH;
        } else {
            return false;
        }
        pageChanged();
        mPageView.invalidate();
        return true;
    }

    public boolean skipToNextPage() {
        if (mStatus == STATUS_FINISH && pagePos + 1 < pages.size()) {
            pagePos++;
        } else if (mCurChapterPos + 1 < mChapterArray.length) {
            mCurChapterPos++;
            parseNextChapter();
        } else {
            return false;
        }
        pageChanged();
        mPageView.invalidate();
        return true;
    }

    public void skipToPage(int pos) {
        if (mStatus != STATUS_FINISH || pages.isEmpty()) return;
        pagePos = Math.max(0, Math.min(pos, pages.size() - 1));
        if (mPageChangeListener != null) mPageChangeListener.onPageChange(pagePos);
        mPageView.invalidate();
    }

    public int getPageStatus() {
        return mStatus;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public boolean parseCurChapter() {
        return parse();
    }

    public boolean parsePrevChapter() {
        return parse();
    }

    public boolean parseNextChapter() {
        return parse();
    }

    /** Lays the current chapter out from page 0; status 1 while its text is not here. */
    private boolean parse() {
        pagePos = 0;
        toLastPage = false;
        pages = new ArrayList<>();
        TxtChapter chapter = mCurChapterPos < mChapterArray.length ? mChapterArray[mCurChapterPos] : null;
        if (chapter == null || !hasChapterData(chapter)) {
            mStatus = STATUS_LOADING;
            notifyChapter();
            return false;
        }
        List<String> paragraphs = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = getChapterReader(chapter);
            if (reader == null) {
                mStatus = STATUS_LOADING;
                notifyChapter();
                return false;
            }
            for (String line; (line = reader.readLine()) != null; ) {
                String p = line.replace('\u3000', ' ').trim();
                if (!p.isEmpty()) paragraphs.add(p);
            }
        } catch (Exception e) {
            mStatus = STATUS_ERROR;
            notifyChapter();
            return false;
        } finally {
            IOUtils.close(reader);
        }
        pages = layout(chapter.title, paragraphs);
        mStatus = STATUS_FINISH;
        notifyChapter();
        return true;
    }

    private List<Page> layout(String title, List<String> paragraphs) {
        List<Page> result = new ArrayList<>();
        int width = mPageView.getWidth(), height = mPageView.getHeight();
        if (width <= 0 || height <= 0) {
            result.add(new Page());
            return result;
        }
        float contentWidth = width - 2 * dp(16);
        float contentHeight = height - dp(36) - dp(28);
        float lineHeight = textPaint.getTextSize() * 1.5f;
        float titleHeight = titlePaint.getTextSize() * 1.6f;
        Page page = new Page();
        float used = 0;
        if (title != null && !title.isEmpty()) {
            for (String line : breakLines(title, titlePaint, contentWidth)) {
                page.lines.add(line);
                page.titleLines++;
                used += titleHeight;
            }
            used += lineHeight;
        }
        int offset = 0;
        for (String paragraph : paragraphs) {
            String text = "\u3000\u3000" + paragraph;
            int consumed = -2;
            for (String line : breakLines(text, textPaint, contentWidth)) {
                if (used + lineHeight > contentHeight && !page.lines.isEmpty()) {
                    result.add(page);
                    page = new Page();
                    page.start = offset + Math.max(0, consumed);
                    used = 0;
                }
                page.lines.add(line);
                used += lineHeight;
                consumed += line.length();
            }
            offset += paragraph.length();
            used += textPaint.getTextSize() * 0.5f;
        }
        result.add(page);
        return result;
    }

    private static List<String> breakLines(String text, Paint paint, float width) {
        List<String> lines = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int n = Math.max(1, paint.breakText(text, i, text.length(), true, width, null));
            lines.add(text.substring(i, i + n));
            i += n;
        }
        return lines;
    }

    private int pageAt(int textOffset) {
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).start <= textOffset) return i;
        }
        return 0;
    }

    private void notifyChapter() {
        if (mPageChangeListener == null) return;
        mPageChangeListener.onChapterChange(mCurChapterPos);
        mPageChangeListener.onPageCountChange(mStatus == STATUS_FINISH ? pages.size() : 0);
    }

    private void pageChanged() {
        if (mPageChangeListener != null && mStatus == STATUS_FINISH) mPageChangeListener.onPageChange(pagePos);
    }

    public void chapterError() {
        mStatus = STATUS_ERROR;
        mPageView.invalidate();
    }

    /** Lays the chapter out again (e.g. after a size change), keeping the place in the text. */
    public void reloadPages() {
        if (!chapterOpen) return;
        int start = mStatus == STATUS_FINISH && pagePos < pages.size() ? pages.get(pagePos).start : 0;
        parse();
        if (mStatus == STATUS_FINISH) {
            pagePos = pageAt(start);
            pageChanged();
        }
        mPageView.invalidate();
    }

    /** No ad pages are laid out between chapters. */
    public boolean hasAdNotShow() {
        return false;
    }

    public void setTextSize(int px) {
        ReadSettingManager.getInstance().setTextSize(px);
        setTextSizeOnly(px);
        reloadPages();
    }

    private void setTextSizeOnly(int px) {
        textPaint.setTextSize(px);
        titlePaint.setTextSize(px * 1.25f);
    }

    public void setNightMode(boolean night) {
        ReadSettingManager.getInstance().setNightMode(night);
        applyColors(night);
        mPageView.invalidate();
    }

    private void applyColors(boolean night) {
        nightMode = night;
        int text = night ? Color.parseColor("#8A8A8A") : Color.parseColor("#2B2B2B");
        textPaint.setColor(text);
        titlePaint.setColor(text);
        tipPaint.setColor(night ? Color.parseColor("#5A5A5A") : Color.parseColor("#8C8C8C"));
    }

    public void updateBattery(int level) {
        battery = level;
        mPageView.invalidate();
    }

    public void updateTime() {
        time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        mPageView.invalidate();
    }

    /** Stores where the user is: chapter and the position in its text of the page shown. */
    public void saveRecord() {
        if (mStatus != STATUS_FINISH || mCurChapterPos >= mChapterArray.length || mChapterArray[mCurChapterPos] == null) {
            return;
        }
        ReadRecord r = record != null ? record : new ReadRecord();
        r.setBookId(mBookId);
        r.setChapterId(mChapterArray[mCurChapterPos].chapterId);
        r.setChapterIndex(mCurChapterPos);
        r.setWordIndex(pagePos < pages.size() ? pages.get(pagePos).start : 0);
        r.setChangeTime(System.currentTimeMillis());
        BookRepository.getInstance().saveBookRecord(r);
        record = r;
    }

    public void closeBook() {
        mPageChangeListener = null;
        pages = new ArrayList<>();
        mChapterArray = new TxtChapter[0];
        chapterOpen = false;
    }

    void onSizeChanged() {
        reloadPages();
    }

    void draw(Canvas canvas) {
        canvas.drawColor(nightMode ? Color.parseColor("#1C1C1E") : Color.parseColor("#F5EFDF"));
        float left = dp(16);
        TxtChapter chapter = mCurChapterPos < mChapterArray.length ? mChapterArray[mCurChapterPos] : null;
        if (chapter != null && chapter.title != null) canvas.drawText(chapter.title, left, dp(22), tipPaint);
        float bottom = mPageView.getHeight() - dp(10);
        canvas.drawText(time + "  " + battery + "%", left, bottom, tipPaint);
        if (mStatus != STATUS_FINISH || pages.isEmpty()) {
            String tip = mStatus == STATUS_ERROR ? "加载失败" : "正在拼命加载中...";
            float w = textPaint.measureText(tip);
            canvas.drawText(tip, (mPageView.getWidth() - w) / 2, mPageView.getHeight() / 2f, textPaint);
            return;
        }
        String progress = (pagePos + 1) + "/" + pages.size();
        canvas.drawText(progress, mPageView.getWidth() - left - tipPaint.measureText(progress), bottom, tipPaint);
        Page page = pages.get(Math.min(pagePos, pages.size() - 1));
        float y = dp(36);
        for (int i = 0; i < page.lines.size(); i++) {
            boolean title = i < page.titleLines;
            TextPaint p = title ? titlePaint : textPaint;
            y += title ? p.getTextSize() * 1.6f : p.getTextSize() * 1.5f;
            canvas.drawText(page.lines.get(i), left, y - p.getTextSize() * 0.3f, p);
            if (title && i == page.titleLines - 1) y += textPaint.getTextSize() * 1.5f;
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mPageView.getResources().getDisplayMetrics());
    }
}
