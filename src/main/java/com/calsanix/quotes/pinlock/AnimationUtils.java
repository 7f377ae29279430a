package com.calsanix.quotes.pinlock;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations of the PIN dots: a short pop when a digit is entered, a shake on a wrong PIN.
 */
public class AnimationUtils {

    public static void animatePinEntered(View view) {
        // Two animators run together to scale both axes: up to 1.3 and back over 200 ms.
        ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 1f).setDuration(200).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.3f, 1f).setDuration(200).start();
    }

    public static void animatePinError(View view) {
        // Swings 20 px each way and ends at 0, so the view returns to where it was.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 20, -20, 20, -20, 0).setDuration(400).start();
    }
}
