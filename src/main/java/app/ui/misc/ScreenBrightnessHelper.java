/*
 * Reads and writes the brightness override of one activity's window. It converts between the 0 to
 * 255 scale used by callers and the 0 to 1 fraction stored in the window attributes. It also
 * reports whether the system's automatic brightness mode is on. resetBrightness returns control to
 * the system setting by storing a negative value.
 */
package app.ui.misc;

import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class ScreenBrightnessHelper {

    // 获取屏幕亮度
    public static int getBrightness(AppCompatActivity activity) {
        float mScreenBrightness = activity.getWindow().getAttributes().screenBrightness;
        // 当亮度<=0时亮度代码做了特殊处理，这里假定亮度一半
        if (mScreenBrightness <= 0.00f) {
            mScreenBrightness = 0.50f;
            // 当亮度 < 0.01f时代码做了特殊处理，这里假定是最小的1%
        } else if (mScreenBrightness < 0.01f) {
            mScreenBrightness = 0.01f;
        }
        // The fraction is scaled to 0 to 255 and truncated, so 0.5 gives 127; a window with no
        // override, which reads as negative, also reports 127 rather than the system level.
        return (int) (mScreenBrightness / (1.0f) * 255);
    }

    // 是否开启了自动亮度
    public static boolean isAutoBrightness(AppCompatActivity activity) {
        boolean isAutoBrightness = false;
        try {
            // If the setting is missing, the exception is printed and false is returned.
            isAutoBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isAutoBrightness;
    }


    // 重置屏幕亮度
    public static void resetBrightness(AppCompatActivity activity) {
        // 重置系统亮度值
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // 负值表示使用系统亮度
            lp.screenBrightness = -1;
            // Changes to the attributes take effect only once they are set back on the window.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置屏幕亮度
    public static void setBrightness(AppCompatActivity activity, int brightness) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // 当亮度为255时，即为100%
            float mScreenBrightness = (1.0f * brightness) / 255;
            // 当亮度<=0时亮度代码做了特殊处理，这里假定亮度一半
            if (mScreenBrightness <= 0.00f) {
                mScreenBrightness = 0.50f;
                // 当亮度 < 0.01f时代码做了特殊处理，这里假定是最小的1%
            } else if (mScreenBrightness < 0.01f) {
                mScreenBrightness = 0.01f;
            }
            // For example, 128 becomes about 0.502, 1 gives about 0.0039 and is raised to 0.01,
            // and 0 or less becomes 0.5; values above 255 give fractions above 1 unchanged.
            lp.screenBrightness = mScreenBrightness;
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
