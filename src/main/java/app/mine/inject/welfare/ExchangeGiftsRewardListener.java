package app.mine.inject.welfare;

import com.renviren.ad.RewardADListener;
import com.renviren.ad.RewardVideoAdHelper;
import com.renviren.ui.fragment.main.mine.welfare.ExchangeGiftsFragment;

import app.common.util.ToastUtils;

public class ExchangeGiftsRewardListener implements RewardADListener {

    /**
     * Held strongly for as long as this listener lives.
     */
    public final ExchangeGiftsFragment fragment;

    public ExchangeGiftsRewardListener(ExchangeGiftsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRewardVerify(boolean isVerify, int amount, String name) {
        String msg = "verify:" + isVerify + " amount:" + amount + " name:" + name;

        // Shown whether or not the reward was verified; profit is sent only when isVerify is true.
        ToastUtils.showMessage("Callback --> " + msg);

        if (isVerify) {
            ExchangeGiftsFragment.runSendVideoProfit(fragment);
        }
    }

    @Override
    public void onADComplete() {
        // ad type 1 needs no follow-up video check
        if(RewardVideoAdHelper.getInstance().adType != 1){
            // Every other ad type, including unrecognised ones, requests the check.
            ExchangeGiftsFragment.runRequestAdVideoCheck(fragment);
        }
    }

    @Override
    public void onADClose() {

    }
}
