// Stand-in for AnimUtils of the anim_utils library (com.sardari.anim_utils, not served by any
// registry): plays a technique on a view and calls the end callback when it finishes.
package com.sardari.anim_utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtils {
    public interface AnimatorCallback {
        void call(Animator animator);
    }

    private final Techniques technique;
    private long delay;
    private long duration = 1000;
    private AnimatorCallback onEnd;

    private AnimUtils(Techniques technique) {
        this.technique = technique;
    }

    public static AnimUtils with(Techniques technique) {
        return new AnimUtils(technique);
    }

    public AnimUtils delay(long delay) {
        this.delay = delay;
        return this;
    }

    public AnimUtils duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimUtils onEnd(AnimatorCallback callback) {
        this.onEnd = callback;
        return this;
    }

    public void playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        if (technique == Techniques.Pulse) {
            set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f));
        } else {
            set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1.05f, 0.9f, 1f));
        }
        set.setStartDelay(delay);
        set.setDuration(duration);
        if (onEnd != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.call(animation);
                }
            });
        }
        set.start();
    }
}
