package app.feature.statistics;

import com.renviren.module.StatisticsListener;
import com.umeng.push.StatisticUtils;

/**
 * Default answer for pages that do not decide for themselves: report while the analytics SDKs
 * are set up (StatisticUtils.init was not told this is a debug build).
 */
public final class StatisticsChecker {
    public static boolean isEnabled(StatisticsListener page) {
        return !StatisticUtils.isDebug;
    }
}
