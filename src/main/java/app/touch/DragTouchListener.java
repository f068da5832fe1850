/*
 * Lets the user drag a player view by finger. On down it records the raw touch point and its
 * offset from the view's FrameLayout margins. On move it sets the margins so the view follows the
 * finger, clamped to 0..maxX and 0..maxY. On up it tells a tap from a drag. The player's layout
 * params must be FrameLayout.LayoutParams, because both down and move cast them.
 */
package app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Customize FloatView Touch Listener
 */
public class DragTouchListener implements View.OnTouchListener {
    public GSYBaseVideoPlayer player;
    /**
     *  offsetX ,offsetY record the offset between the touch position and the view margins at actionDown
     */
    public int startX, startY, offsetX, offsetY, maxX, maxY;

    /**
     * @param maxX maxX could move
     * @param maxY maxY could move
     * @param player FloatView
     */
    public DragTouchListener(GSYBaseVideoPlayer player, int maxX, int maxY) {
        this.maxX = maxX;
        this.maxY = maxY;
        this.player = player;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen positions, so they do not shift as the view itself moves
        // under the finger.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) player.getLayoutParams();
                // Keeping this offset stops the view jumping to the finger: a touch at x 300 with
                // leftMargin 100 gives offsetX 200, and a move to 350 then sets leftMargin 150.
                offsetX = x - lp.leftMargin;
                offsetY = y - lp.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) player.getLayoutParams();
                lp2.leftMargin = x - offsetX;
                lp2.topMargin = y - offsetY;
                // The upper bound is applied first and then the lower bound, so if maxX is
                // negative the margin ends at 0.
                if (lp2.leftMargin >= maxX) {
                    lp2.leftMargin = maxX;
                }
                if (lp2.topMargin >= maxY) {
                    lp2.topMargin = maxY;
                }

                // keep the view from moving past the left and top edges
                if (lp2.leftMargin <= 0) {
                    lp2.leftMargin = 0;
                }
                if (lp2.topMargin <= 0) {
                    lp2.topMargin = 0;
                }
                player.setLayoutParams(lp2);
                break;
            case MotionEvent.ACTION_UP:
                // An up event within 5 px of the down point on both axes counts as a tap and
                // returns false, so the event is not consumed here; a longer movement returns
                // true.
                if (Math.abs(startY - y) < 5 && Math.abs(startX - x) < 5) {
                    return false;
                }
                return true;
        }
        // Down and move also return false, leaving the events unconsumed by this listener.
        return false;
    }
}
