/*
 * Text helpers for display: padding a string to four characters, stripping everything except ASCII
 * letters, digits and characters from U+4E00 to U+9FA5, and colouring keyword matches in a
 * SpannableString.
 */
package app.ui.misc;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil2 {
    /**
     * Appends "a" until the length is four, so "ab" becomes "abaa" and "" becomes "aaaa"; a string
     * of four or more characters is returned as is and never cut. A null s throws
     * NullPointerException.
     */
    public static String padToFour(String s)
    {
        String result = s;
        switch (s.length())
        {
            case 0:
                result = "aaaa";
                break;
            case 1:
                result += "aaa";
                break;
            case 2:
                result += "aa";
                break;
            case 3:
                result += "a";
                break;
            default:
                break;
        }
        return result;
    }

    public static String stripSpecialChars(String data) {
        String result = "";
        try {
            // For example "a-b 1!" becomes "ab1". Any exception, including the one a null data
            // causes, is caught and the empty string is returned.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]"); //只保留中文，英文，数字
            Matcher matcher = pattern.matcher(data);
            result = matcher.replaceAll("").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     *
     * @param color 搜索关键字字体颜色
     * @param text 待显示的文本
     * @param keyWords 关键字字符串
     * @return SpannableString
     * 代码注释：把文本中匹配关键字的部分变色显示
     */
    public static SpannableString highlight(int color, String text, String keyWords) {
        try {
            SpannableString spannableString = new SpannableString(text);
            // keyWords is quoted, so it matches as literal text. Null input makes the method
            // return null.
            Pattern pattern = Pattern.compile(Pattern.quote(keyWords));
            // Matching runs on a lower-cased copy while spans go on the original text at the same
            // offsets, so a lower-case keyword such as "ab" also colours "AB", but a keyword
            // containing capitals finds nothing.
            Matcher matcher = pattern.matcher(new SpannableString(text.toLowerCase()));
            while (matcher.find()) {

                int start = matcher.start();
                int end = matcher.end();
                // A new span is made per match because setting one span object again would move it
                // to the last match instead of adding another.
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
