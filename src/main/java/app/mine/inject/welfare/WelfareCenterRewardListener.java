package app.mine.inject.welfare;

import com.renviren.ad.RewardADListener;
import com.renviren.ad.RewardVideoAdHelper;
import com.renviren.ui.fragment.main.mine.welfare.WelfareCenterFragment;

import app.common.util.ToastUtils;

public class WelfareCenterRewardListener implements RewardADListener {

    /**
     * Held strongly for as long as this listener lives.
     */
    public final WelfareCenterFragment fragment;
    public WelfareCenterRewardListener(WelfareCenterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRewardVerify(boolean isVerify, int amount, String name) {
        String msg = "verify:" + isVerify + " amount:" + amount + " name:" + name;

        // Shown whether or not the reward was verified; profit is sent only when isVerify is true.
        ToastUtils.showMessage("Callback --> " + msg);

        if (isVerify) {
            WelfareCenterFragment.runSendVideoProfit(fragment);
        }
    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onADComplete() {

        // ad type 1 needs no follow-up video check
        if(RewardVideoAdHelper.getInstance().adType != 1){
            // Every other ad type, including unrecognised ones, requests the check.
            WelfareCenterFragment.runRequestAdVideoCheck(fragment);
        }
    }
}
