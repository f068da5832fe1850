/*
 * Callbacks a reward video ad sends back when it closes, finishes playing or verifies the reward.
 */
package com.renviren.ad;

import androidx.annotation.Keep;

@Keep
public interface RewardADListener {
    /**
     * close
     */
    void onADClose();

    void onRewardVerify(boolean isVerify, int amount, String name);

    /**
     * complete
     */
    void onADComplete();
}
