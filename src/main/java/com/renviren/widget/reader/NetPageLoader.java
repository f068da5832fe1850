/*
 * Page loader for books whose chapters come from the network and are cached per book as ".nb"
 * files named after chapter titles. After each parse it works out a small window of chapter
 * positions around the current one. It asks mPageChangeListener to fetch the chapters in that
 * window that are not cached yet. Catalog batches from addChapterData fill mChapterArray.
 * saveRecord also stores the current chapter index on the e-book entry.
 */
package com.renviren.widget.reader;

import com.xy51.libcommon.bean.book.ChapterBean;

import app.common.util.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class NetPageLoader extends PageLoader {

    public NetPageLoader(PageView pageView, int bookId) {
        super(pageView, bookId);
    }

    @Override
    public boolean hasChapterData(TxtChapter chapter) {
        if (chapter == null) return false;

        return BookManager.isChapterCached(String.valueOf(mBookId), chapter.title);
    }

    @Override
    public BufferedReader getChapterReader(TxtChapter chapter) throws Exception {
        File bookDir = new File(Constant.BOOK_CACHE_PATH+mBookId);
        File file = new File(Constant.BOOK_CACHE_PATH+mBookId+ File.separator
                +chapter.title+".nb");
        String bookDirPath = bookDir.getCanonicalPath() + File.separator;
        // Both paths are made canonical, and the file must lie under the book directory plus a
        // separator, so a title with ".." gets null instead of a reader. The trailing separator
        // also stops book "12" from matching a sibling directory "123".
        if (!file.getCanonicalPath().startsWith(bookDirPath)) return null;
        if (!file.exists()) return null;
        FileReader fileReader = new FileReader(file);
        return new BufferedReader(fileReader);
    }

    @Override
    public boolean isChapterPrepare(int chapterPos) {
        // A slot counts as prepared only once addChapterData has stored a chapter in it.
        return mChapterArray != null
                &&mChapterArray.length != 0
                &&mChapterArray[chapterPos]!=null;
    }


    @Override
    public boolean parseCurChapter() {
        boolean parsed = super.parseCurChapter();
        // While loading, the chapters around the current one are requested after parsing.
        if(mStatus==STATUS_LOADING){
            loadCurrentChapter();
        }
        return parsed;
    }

    @Override
    public boolean parsePrevChapter() {
        boolean parsed = super.parsePrevChapter();
        // A finished parse requests the chapters on one side of the current one, while a parse
        // that is still loading requests the window around the current chapter.
        if(mStatus==STATUS_FINISH){
            loadPrevChapter();
        }else if(mStatus==STATUS_LOADING){
            loadCurrentChapter();
        }
        return parsed;
    }

    @Override
    public boolean parseNextChapter() {
        boolean parsed = super.parseNextChapter();
        if(mStatus==STATUS_FINISH){
            loadNextChapter();
        }else if(mStatus==STATUS_LOADING){
            loadCurrentChapter();
        }
        return parsed;
    }

    private void loadCurrentChapter(){
        if(mPageChangeListener!=null){
            // With 10 chapters, position 4 requests chapters 3 to 5, position 0 requests 0 to 1,
            // and position 9 clamps to 8 to 9.
            int begin = mCurChapterPos;
            int end = mCurChapterPos;
            if(mCurChapterPos<mChapterArray.length){
                end = end + 1;
                if(end>=mChapterArray.length) end = mChapterArray.length-1;
            }
            if(mCurChapterPos!=0){
                begin = begin - 1;
                if(begin<0) begin=0;
            }
            requestChapters(begin, end);
        }
    }

    private void loadPrevChapter(){
        if(mPageChangeListener!=null){
            //当前章节的前一章
            int end = mCurChapterPos;
            // Position 5 requests 3 to 5, and position 1 clamps to 0 to 1.
            int begin = end - 2;
            if(begin<0) begin = 0;
            requestChapters(begin, end);
        }
    }

    private void loadNextChapter(){
        if(mPageChangeListener!=null){
            //当前章节的下一章
            int begin = mCurChapterPos+1;
            // With 10 chapters, position 7 requests 8 to 9, and position 9 returns early. If begin
            // is the last chapter, end can equal the length, and requestChapters clamps it.
            if (begin >= mChapterArray.length) return;
            int end = begin+1;
            if(end>mChapterArray.length) end = mChapterArray.length-1;
            requestChapters(begin, end);
        }
    }

    private void requestChapters(int begin, int end) {

        // The range is clamped again because callers may pass ends past the array. Null slots make
        // hasChapterData false, so they are added to the request list too.
        if (begin < 0) begin = 0;
        if (end >= mChapterArray.length) end = mChapterArray.length - 1;

        List<TxtChapter> requestChapters = new ArrayList<>();
        for (int i = begin; i <= end; i++) {
            TxtChapter txtChapter = mChapterArray[i];
            if(txtChapter == null)
                ToastUtils.show("!!!!!!!");
            if (!hasChapterData(txtChapter)) {
                requestChapters.add(txtChapter);
            }
        }

        // The listener is called only when at least one chapter is missing.
        if (!requestChapters.isEmpty()) {
            mPageChangeListener.requestChapters(requestChapters);
        }
    }

    @Override
    public void addChapterData(int total, List<ChapterBean> beanList, int pos, boolean previous) {
        // The array is sized from total only for the first batch, and later batches rely on that
        // size.
        if (mChapterArray.length == 0) {
            mChapterArray = new TxtChapter[total];
        }

        int listSize = beanList.size();
        TxtChapter txtChapter;

        ArrayList<TxtChapter> txtChapters = new ArrayList<>();

        for (int i = 0; i != listSize; ++i) {
            txtChapter = convertTxtChapter(beanList.get(i));
            int innerPos;
            if (previous) {
                innerPos = pos + listSize - i - 1;
            } else {
                // A forward batch at pos 10 with three beans fills slots 10, 11 and 12, so pos
                // plus the list size must not exceed the array length.
                innerPos = pos + i;
            }
            // chapters loaded before the current position are only reported, not stored
            if (!previous) {
                mChapterArray[innerPos] = txtChapter;
            }
            txtChapters.add(txtChapter);
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(txtChapters, pos, previous);
        }
    }

    @Override
    public void checkForOpenChapter() {
        // A chapter is opened automatically only on first open, only after the catalog has
        // entries, and only if none is open yet.
        if (!isFirstOpen) return;
        if (mChapterArray.length == 0) return;
        if (!isChapterOpen()) openChapter();
    }

    private TxtChapter convertTxtChapter(ChapterBean chapter) {
        // Only the book id, title and chapter id are copied, and the title is what the cache
        // lookup and file name use.
        TxtChapter txtChapter = new TxtChapter();
        txtChapter.bookId = chapter.getBookId();
        txtChapter.title = chapter.getTitle();
        txtChapter.chapterId = chapter.getId();
        return txtChapter;
    }

    @Override
    public void saveRecord() {
        super.saveRecord();
        // On top of the base record, the e-book entry gets the read time and chapter index, but
        // only once the current slot holds a chapter.
        if (eBookBean != null && isChapterPrepare(mCurChapterPos)) {
            eBookBean.setLastReadTime(System.currentTimeMillis());
            eBookBean.setCurrentChapterIndex(mCurChapterPos);
            eBookBean.setSaveType(0);
            BookRepository.getInstance().saveEBook(eBookBean);
        }
    }
}
