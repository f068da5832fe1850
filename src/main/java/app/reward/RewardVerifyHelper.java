/*
 * A static hook for RewardADListener reward verification that receives the verify flag, a count
 * and a message.
 */
package app.reward;

import com.renviren.ad.RewardADListener;

public final class RewardVerifyHelper {

    // 奖励校验回调的默认实现：不做任何处理
    public static void onRewardVerify(RewardADListener listener, boolean verify, int arbitrationAgentCount, String msg) {
    }
}
