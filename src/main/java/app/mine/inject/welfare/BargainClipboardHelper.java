/*
 * Reads the first clipboard item looking for text holding "renviren" and an '@'-separated number;
 * on a match it opens the bargain-help fragment for that number, overwrites the clipboard with a
 * space and returns false. A null argument, empty clip, non-text item or bad number all end in
 * true. copyToClipboard writes plain text as the primary clip and is also used here to clear the
 * match.
 */
package app.mine.inject.welfare;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.mine.welfare.BargainHelpFragment;

public class BargainClipboardHelper {

    /**
     * 检测剪切板是否有助力
     * @return true 没有助力，false 有
     */
    public static boolean checkClipboardForBargain(Activity activity, BaseFragment targetFragment){
        // A missing activity or fragment is treated as no bargain found, so callers get true.
        if(activity == null || targetFragment == null){
            return true;
        }
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clipboardManager.getPrimaryClip();
        // A null clip or one with zero items skips the parse and falls through to true.
        if(data != null && data.getItemCount() > 0){
            ClipData.Item item = data.getItemAt(0);
            if(item == null){
                return true;
            }
            CharSequence charSequence = item.getText();
            if(charSequence == null){
                return true;
            }
            String content = charSequence.toString();

            // Both markers must appear, in any order, anywhere in the text.
            if(!TextUtils.isEmpty(content)
                    && content.contains("renviren") && content.contains("@")){
                try {
                    // Only the text between the first and second '@' is used: "renviren@42" gives
                    // "42", parsed to 42.
                    String pId = content.split("@")[1];
                    // "renviren@" splits to one element, so index 1 throws
                    // ArrayIndexOutOfBoundsException, which the catch turns into true.
                    if(!TextUtils.isEmpty(pId)){

                        // A non-number such as "renviren@abc" throws NumberFormatException here,
                        // caught below, so the method returns true.
                        int pIdInt = Integer.parseInt(pId);
                        targetFragment.start(BargainHelpFragment.createWithArgs(pIdInt, false));
                        //通过后，清空剪切板
                        copyToClipboard(activity, " ");
                        // The replacement space lacks "renviren", so the next check returns true.
                        return false;
                    }
                }catch (Exception e){
                    // Any failure is only printed; control falls through to return true.
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 复制
     */
    public static void copyToClipboard(Activity activity, String content) {
        // A null activity makes this a silent no-op.
        if (activity == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        {
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("text",content);
            //将ClipData内容放到系统剪贴板里
            cmb.setPrimaryClip(mClipData);
        }
    }
}
