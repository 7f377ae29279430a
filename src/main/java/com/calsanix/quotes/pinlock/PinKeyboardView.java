/*
 * Builds a twelve-key pin pad from an inflated layout and forwards each press to an attached
 * PinView. Every constructor runs init, which inflates the layout, looks up the twelve
 * RelativeLayout keys and then gives each one a click listener. A click plays a 500 ms pulse on
 * the key, vibrates briefly when the stored Vibrate setting is "1", and passes that key's
 * PinButtons value to sendKey. Presses reach nothing until setPinView supplies a PinView, and the
 * keyboard calls only that view's sendKey.
 */
package com.calsanix.quotes.pinlock;

import android.animation.Animator;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calsanix.quotes.R;
import com.calsanix.quotes.Utils.SharedPref;
import com.sardari.anim_utils.AnimUtils;
import com.sardari.anim_utils.Techniques;

/**
 * Keyboard View for pin entry.
 */
public class PinKeyboardView extends LinearLayout
{

  /**
   * Stays null until setPinView is called, and until then key presses are dropped in
   * sendKey.
   */
  public PinView pinView;

  /**
   * Each constructor ends in init, so the keys are wired the same way whether the view is created
   * from code or from XML.
   */
  public PinKeyboardView(Context context)
  {
    super(context);
    init();
  }

  public PinKeyboardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public PinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init()
  {
    // The layout is inflated with a null root, so the layout parameters of its own root are not
    // applied; these MATCH_PARENT params make it fill this view instead.
    LayoutParams layoutParams =
      new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    View v = inflate(getContext(), R.layout.superpin_keyboard, null);
    // setupButtons must run before setupListeners, because the listeners are attached to the
    // fields it fills; swapping the two calls would throw a NullPointerException.
    setupButtons(v);
    setupListeners(getContext());
    addView(v, layoutParams);
  }


  /**
   * Key containers, one per PinButtons value; each is set by setupButtons from the inflated layout
   * and gets its click listener in setupListeners.
   */
  public RelativeLayout relpin0;
  public RelativeLayout relPin1;
  public RelativeLayout relPin2;
  public RelativeLayout relPin3;
  public RelativeLayout relPin4;
  public RelativeLayout relPin5;
  public RelativeLayout relPin6;
  public RelativeLayout relPin7;
  public RelativeLayout relPin8;
  public RelativeLayout relPIn9;
  public RelativeLayout relPinDot;
  public RelativeLayout relPinDelete;

  /**
   * Maps each layout id to its key field: rel0 to rel9 for the digits, and relDot and relDelete
   * for the two other keys. The lookups run on the inflated child v, because it is not yet added
   * to this view when init calls this method.
   */
  private void setupButtons(View v)
  {
    relpin0 = v.findViewById(R.id.rel0);
    relPin1 = v.findViewById(R.id.rel1);
    relPin2 = v.findViewById(R.id.rel2);
    relPin3 = v.findViewById(R.id.rel3);
    relPin4 = v.findViewById(R.id.rel4);
    relPin5 = v.findViewById(R.id.rel5);
    relPin6 = v.findViewById(R.id.rel6);
    relPin7 = v.findViewById(R.id.rel7);
    relPin8 = v.findViewById(R.id.rel8);
    relPIn9 = v.findViewById(R.id.rel9);
    relPinDelete = v.findViewById(R.id.relDelete);
    relPinDot = v.findViewById(R.id.relDot);

  }


  /**
   * All twelve listeners follow the same three steps with a different PinButtons value: pulse the
   * pressed key, vibrate, then send the key. sendKey is called right after playOn returns, not
   * from the end callback, whose body is empty, so a key is sent without waiting for its pulse to
   * finish.
   */
  private void setupListeners(final Context context)
  {

    relpin0.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {
        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }
        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_0);
      }
    });

    relPin1.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {
        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }

        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_1);

      }
    });
    relPin2.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {

        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_2);

      }
    });
    relPin3.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {
        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }


        }).playOn(view);


        vibrate(view);
        sendKey(PinButtons.PINBUTTON_3);

      }
    });
    relPin4.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {

        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_4);

      }
    });
    relPin5.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {


        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_5);

      }
    });
    relPin6.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {
        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_6);

      }
    });
    relPin7.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {

        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_7);

      }
    });
    relPin8.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {
        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_8);

      }
    });
    relPIn9.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {

        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {
          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_9);

      }
    });

    relPinDot.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {

        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {

          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_DOT);

      }
    });

    // Delete reaches PinView through the same sendKey path as the digits; what it removes is
    // decided in PinView.sendKey.
    relPinDelete.setOnClickListener(new OnClickListener()
    {
      @Override public void onClick(View view)
      {

        AnimUtils.with(Techniques.Pulse).delay(0).duration(500).onEnd(new AnimUtils.AnimatorCallback()
        {
          @Override public void call(Animator animator)
          {
          }


        }).playOn(view);

        vibrate(view);
        sendKey(PinButtons.PINBUTTON_DELETE);

      }
    });


  }

  /**
   * Vibrates for 50 ms only when the stored "Vibrate" preference is exactly the string "1"; any
   * other value, such as "0", leaves the device still. hasVibrator skips the call on devices
   * without vibration hardware. The view argument is not read.
   */
  public void vibrate(View view)
  {
    String isVibrate = SharedPref.getSharedPrefData(getContext(), "Vibrate");
    if (isVibrate.equals("1"))
    {
      Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
      if (v.hasVibrator())
      {
        v.vibrate(50);
      }
    }
  }


  /**
   * Replaces any PinView set before; passing null detaches the keyboard, and presses are then
   * dropped again.
   */
  public void setPinView(PinView pinView)
  {
    this.pinView = pinView;
  }

  /**
   * Forwards a press to the attached PinView when there is one. Any exception thrown by
   * PinView.sendKey is caught and printed, so one failing press does not end the click handler,
   * and later presses still go through.
   */
  public void sendKey(PinButtons buttons)
  {
    try
    {
      if (pinView != null)
      {
        pinView.sendKey(buttons);
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }


}
