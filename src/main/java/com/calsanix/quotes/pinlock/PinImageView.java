package com.calsanix.quotes.pinlock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Pin ImageView. In addition to ImageView it adds two animations to the ImageView:
 * - change selected state
 * - show error
 */
public class PinImageView extends ImageView {

  public PinImageView(Context context) {
    super(context);
  }

  public PinImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Plays the pin error animation on this view only; the selected state stays as it is.
   */
  public void animateError() {
    AnimationUtils.animatePinError(this);
  }

  /**
   * The entered animation plays only when the view becomes selected, so clearing the selection
   * changes state without animating.
   */
  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);

    if (selected) {
      AnimationUtils.animatePinEntered(this);
    }
  }
}
