/*
 * Static helpers that build share links for posts, books, comics, circles, images and art
 * projects, and open a ShareSDK OnekeyShare panel with a title, text, image, link and result
 * listener. Each share method creates a fresh OnekeyShare, fills it and shows it with the
 * application context from RenvirenApp. Some methods register the listener with
 * ShareListener.bindListener every time, while others register it only for the two WeChat platform
 * names. When no image URL is given, the launcher icon is used instead. The link builders only
 * join strings, and the resource and topic builders return the same fixed link as buildHomeUrl.
 */
package com.renviren.util;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renviren.AppConstant;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.ui.listener.ShareListener;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.ResourceInfoBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.circle.CircleInfo;

import java.util.Random;

public class ShareUtil implements AppConstant {

    /**
     * Pool of share titles that shareRandomLink picks from, one per call.
     */
    public static final String[] shareTexts = {
            "求求你\n",
            "(｀･ω･´)ゞ敬礼っ\n",
            "朋友，感谢你\n",
            "钞票不是万能的，有时还需要礼包\n",
            "就像你发现了花，我又发现了你一样",
            "木叶飞舞之处，火亦生生不息\n",
            "你对她微笑，她也对你微笑\n",
            "我喜欢用微笑去感染身边的每一个人\n",
            "我喜欢雨，因为它带来天空的味道\n",
            "好梦向来易醒\n"
    };

    public static void shareWithImageAndText(String title, String text,
                                             String imgUrl, String titleUrl, PlatformActionListener listener) {
        // Passes a null platform, so setPlatform is skipped in the delegate.
        shareWithTitleAndPlatform(title, text, imgUrl, titleUrl, null, listener);
    }

    /**
     * 分享图片到指定平台
     */
    public static void shareToPlatform(String imgUrl, String platform, PlatformActionListener listener) {
        // Only the WeChat and WeChat Moments targets register the listener with ShareListener;
        // other platforms rely only on the callback set below.
        if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform)) {
            ShareListener.bindListener(listener);
        }
        OnekeyShare oks = new OnekeyShare();
        // A null or empty platform leaves the platform unset on the panel.
        if (!TextUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }
        oks.setTitle(null);
        oks.setText(null);
        oks.setSite("示例社区");
        if (!TextUtils.isEmpty(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            // Fallback image; the cast requires the launcher mipmap to resolve to a
            // BitmapDrawable, otherwise a ClassCastException is thrown here.
            oks.setImageData(((BitmapDrawable) RenvirenApp.getApp().getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
        }
        oks.setCallback(listener);
        oks.show(RenvirenApp.getApp());
    }

    /**
     * 分享固定标题和文案的链接
     */
    public static void shareFixedLink(String imgUrl, String titleUrl, PlatformActionListener listener) {
        // Unlike shareToPlatform, the listener is bound for every platform.
        ShareListener.bindListener(listener);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("示例社区");
        oks.setText("海量福利动漫好图等你来拿");
        oks.setSite("示例社区");
        if (!TextUtils.isEmpty(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageData(((BitmapDrawable) RenvirenApp.getApp().getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
        }
        // The same link is used for both the content URL and the title URL.
        oks.setUrl(titleUrl);
        oks.setTitleUrl(titleUrl);
        oks.setCallback(listener);
        oks.show(RenvirenApp.getApp());
    }

    /**
     * 分享带标题、文案和图片的链接
     */
    public static void shareWithTitleAndPlatform(String title, String text, String imgUrl, String titleUrl, String platform, PlatformActionListener listener) {
        ShareListener.bindListener(listener);
        OnekeyShare oks = new OnekeyShare();
        // A null or empty title falls back to the site name.
        oks.setTitle(TextUtils.isEmpty(title) ? "示例社区" : title);
        oks.setText(text);
        oks.setSite("示例社区");
        if (!TextUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageData(((BitmapDrawable) RenvirenApp.getApp().getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
        }

        oks.setUrl(titleUrl);
        oks.setTitleUrl(titleUrl);
        oks.setCallback(listener);
        oks.show(RenvirenApp.getApp());
    }

    /**
     * 制作Mineart分享链接
     */
    public static String buildMineArtUrl(int projectId) {
        // The id is appended unchanged, so projectId 42 ends the link with "?id=42".
        return "http://www.share-site.example/share/MineArt.html?id=" + projectId;
    }

    /**
     * 分享链接，标题随机取一句文案
     */
    public static void shareRandomLink(String linkUrl, String platform, PlatformActionListener listener) {
        if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform)) {
            ShareListener.bindListener(listener);
        }
        String baseShareUrl = linkUrl;
        OnekeyShare oks = new OnekeyShare();
        oks.setSite("示例社区");
        // Only null is checked here, so an empty string is still passed to setPlatform, unlike the
        // TextUtils.isEmpty checks in the other methods.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        Random rand = new Random();
        // nextInt(length) returns 0 to 9, so the modulo below leaves the index unchanged and the
        // title and the text prefix use the same sentence.
        int type = rand.nextInt(shareTexts.length);
        oks.setTitle(shareTexts[type % shareTexts.length]);
        // Only Wechat, not WechatMoments, gets the sentence prepended to the text; for index 9 the
        // text becomes the last sentence directly followed by the link.
        if (Wechat.NAME.equals(platform)) {
            baseShareUrl = shareTexts[type % shareTexts.length] + baseShareUrl;
        }
        oks.setText(baseShareUrl);
        oks.setUrl(linkUrl);
        oks.setTitleUrl(linkUrl);
        oks.setCallback(listener);
        oks.show(RenvirenApp.getApp());
    }

    /**
     * Shares a local image file with no title or text; the WeChat-only listener binding and the
     * null-tolerant platform and callback handling match shareRandomLink.
     */
    public static void shareImageFile(boolean isRandomLink, String imgFilePath, String platform, PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(null);
        oks.setText(null);
        oks.setSite("示例社区");
        oks.setImagePath(imgFilePath);
        if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform)) {
            ShareListener.bindListener(listener);
        }
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // A null listener leaves the callback unset.
        if (listener != null) {
            oks.setCallback(listener);
        }
        oks.show(RenvirenApp.getApp());
    }

    /**
     * 制作帖子分享链接
     */
    public static String buildPostingUrl(PostingBean posting) {
        // type is 2 for a video post and 1 otherwise.
        return "http://h5system.share-site.example/app/share.html#/post?postingId=" + posting.getId() + "&type=" + (posting.isVideo() ? 2 : 1);
    }

    /**
     * 制作小说分享链接
     */
    public static String buildBookUrl(EBookBean bookBean) {
        return "http://fx.share-site.example/sharePageBook.html?bookId=" + bookBean.getId();
    }

    /**
     * 制作漫画分享链接
     */
    public static String buildComicUrl(ComicBean comicBean, int position) {
        // position is zero-based, while current is one-based: position 0 gives current=1.
        return "http://www.share-site.example/share/DynamicCartoon.html?resourceId=" + comicBean.getId() + "&type=3&current="
                + (position + 1);
    }

    /**
     * 制作圈子分享链接
     */
    public static String buildCircleUrl(CircleInfo circle) {
        return "http://h5system.share-site.example/app/share.html#/subject?subjectId=" + circle.getId();
    }

    /**
     * 制作图片分享链接
     */
    public static String buildImageUrl(int imgId) {
        return "http://www.share-site.example/share/Imagedetails.html?resourceId=" + imgId;
    }

    /**
     * 制作主页分享链接
     */
    public static String buildHomeUrl() {
        return "http://home.portal.example/";
    }

    /**
     * 制作资源分享链接
     */
    public static String buildResourceUrl(ResourceInfoBean resourceInfoBean) {
        return "http://home.portal.example/";
    }

    /**
     * 制作话题分享链接
     */
    public static String buildTopicUrl(TopicBean topicBean) {
        return "http://home.portal.example/";
    }

}
