/*
 * Reward-ad callback bound to one help fragment: on verification it toasts the verify flag, amount
 * and name, then tells the fragment to credit profit only when verification passed; completion and
 * close do nothing.
 */
package app.mine.inject.welfare;

import com.renviren.ad.RewardADListener;
import com.renviren.ui.fragment.main.mine.welfare.BargainHelpFragment;

import app.common.util.ToastUtils;

public class BargainHelpRewardListener implements RewardADListener {

    public final BargainHelpFragment fragment;

    public BargainHelpRewardListener(BargainHelpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRewardVerify(boolean isVerify, int amount, String name) {
        String msg = "verify:" + isVerify + " amount:" + amount + " name:" + name;

        ToastUtils.show("Callback --> " + msg);
        if (isVerify) {
            fragment.notifyRewardVideoProfit();
        }
    }

    @Override
    public void onADComplete() {
    }

    @Override
    public void onADClose() {
    }
}
