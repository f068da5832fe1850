// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, here renamed magicindicator;
// not served here), written from the app's callers: a rounded line under the selected title; while the pager scrolls its
// ends move to the next title (through the start/end interpolators) and its colour blends.
package magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_MATCH_EDGE = 0;
  public static final int MODE_WRAP_CONTENT = 1;
  public static final int MODE_EXACTLY = 2;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF lineRect = new RectF();
  private final ArgbEvaluator argb = new ArgbEvaluator();
  private int mode;
  private float lineHeight;
  private float lineWidth;
  private float roundRadius;
  private float yOffset;
  private Interpolator startInterpolator = new LinearInterpolator();
  private Interpolator endInterpolator = new LinearInterpolator();
  private List<Integer> colors;
  private List<PositionData> positions;

  public LinePagerIndicator(Context context) {
    super(context);
    paint.setStyle(Paint.Style.FILL);
    lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    lineWidth = 10 * context.getResources().getDisplayMetrics().density;
  }

  public void setMode(int mode) {
    if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) throw new IllegalArgumentException("mode " + mode + " not supported.");
    this.mode = mode;
  }

  public void setLineHeight(float lineHeight) {
    this.lineHeight = lineHeight;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  public void setRoundRadius(float roundRadius) {
    this.roundRadius = roundRadius;
  }

  public void setYOffset(float yOffset) {
    this.yOffset = yOffset;
  }

  public void setStartInterpolator(Interpolator startInterpolator) {
    this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
  }

  public void setEndInterpolator(Interpolator endInterpolator) {
    this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
  }

  public void setColors(Integer... colors) {
    this.colors = Arrays.asList(colors);
  }

  private float left(PositionData d) {
    if (mode == MODE_MATCH_EDGE) return d.mLeft;
    if (mode == MODE_WRAP_CONTENT) return d.mContentLeft;
    return d.mLeft + (d.width() - lineWidth) / 2;
  }

  private float right(PositionData d) {
    if (mode == MODE_MATCH_EDGE) return d.mRight;
    if (mode == MODE_WRAP_CONTENT) return d.mContentRight;
    return d.mLeft + (d.width() + lineWidth) / 2;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (positions == null || positions.isEmpty()) return;
    PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
    PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
    if (colors != null && !colors.isEmpty()) {
      int from = colors.get(Math.abs(position) % colors.size());
      int to = colors.get(Math.abs(position + 1) % colors.size());
      paint.setColor((Integer) argb.evaluate(positionOffset, from, to));
    }
    float l = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset);
    float r = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset);
    lineRect.set(l, getHeight() - lineHeight - yOffset, r, getHeight() - yOffset);
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPositionDataProvide(List<PositionData> dataList) {
    positions = dataList;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
  }
}
