/*
 * Shows a non-cancellable tips dialog with an image that Glide loads from the bundled asset
 * screen2.png, a message, and an OK button that dismisses it. The message defaults to the
 * download_tips string resource. setTips can replace it before the dialog is first shown, because
 * onCreate copies it into the TextView.
 */
package com.calsanix.quotes.photoediting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.utils.SystemUtils;

public class DownloadTipsDialog extends Dialog {
    public Context context;
    public View view;
    public TextView text_tips;
    public ImageView img;
    public String tips;

    public DownloadTipsDialog(Context context) {
        super(context, R.style.PromptDialogStyle);
        this.context = context;
        tips = context.getResources().getString(R.string.download_tips);
    }

    public void Myshow() {
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.d_dialog_downloadtips, null);
        // Fixed minimum width from dp2px(context, 240f), which does not depend on the screen
        // width.
        view.setMinimumWidth(SystemUtils.dp2px(context, 240f));

        view.findViewById(R.id.btn_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img = view.findViewById(R.id.img);
        Glide.with(context).load(Uri.parse("file:///android_asset/screen2.png")).into(img);

        text_tips = view.findViewById(R.id.text_tips);
        text_tips.setText(tips);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    /**
     * Returns this for chaining, for example new DownloadTipsDialog(ctx).setTips(text).Myshow().
     * Once onCreate has run for this instance, the new text no longer reaches the TextView.
     */
    public DownloadTipsDialog setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public DownloadTipsDialog setDrawable(int resid) {
        return this;
    }
}
