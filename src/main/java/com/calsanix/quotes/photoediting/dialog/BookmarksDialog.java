/*
 * Shows a modal dialog that asks for a bookmark title and URL, optionally pre-filled, and passes
 * both strings to a caller-supplied listener once neither is empty. Callers open it with Myshow,
 * which stores the listener, schedules the keyboard to open on the title field and then shows the
 * dialog. onCreate inflates the layout, fills in the defaults and wires the two buttons. Back
 * presses and outside touches cannot close it, so it closes through the cancel button or a dismiss
 * by whoever holds it.
 */
package com.calsanix.quotes.photoediting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.MyApplication;
import com.calsanix.quotes.photoediting.utils.SystemUtils;

public class BookmarksDialog extends Dialog {
    public Context context;
    public View view;
    public EditText title;
    public String default_title;
    public String default_url;
    /**
     * Assigned only in Myshow, and the confirm button calls it directly, so open the dialog
     * through Myshow rather than show().
     */
    public OnResultListner resultListner;

    public interface OnResultListner {
        public void OnResult(Dialog dialog, String title, String url);
    }

    public BookmarksDialog(Context context) {
        super(context, R.style.PromptDialogStyle);
        this.context = context;
    }

    public BookmarksDialog(Context context, String title, String url) {
        super(context, R.style.PromptDialogStyle);
        this.context = context;
        this.default_title = title;
        this.default_url = url;
    }

    public void Myshow(OnResultListner resultListner) {
        this.resultListner = resultListner;
        // Delay so the keyboard opens once the dialog is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // title is assigned in onCreate, which the show() call below triggers on first
                // display, so it is set by the time this runs 200 ms later.
                SystemUtils.showInputmethod(title);
            }
        }, 200);
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.d_dialog_bookmarks, null);
        // The minimum width is the screen width minus SystemUtils.dp2px(context, 100f), which
        // keeps the dialog narrower than the screen.
        view.setMinimumWidth(MyApplication.getInstance().getScreenWidth() - SystemUtils.dp2px(context, 100f));
        title = view.findViewById(R.id.title_edit);
        final EditText url = view.findViewById(R.id.url_rdit);
        // Pre-fill only non-empty defaults. With the one-argument constructor both defaults are
        // null, so the fields keep their layout contents.
        if (!TextUtils.isEmpty(default_url)) {
            url.setText(default_url);
        }
        if (!TextUtils.isEmpty(default_title)) {
            title.setText(default_title);
        }
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the keyboard for both fields before dismissing, since either one may hold
                // focus.
                SystemUtils.hideInputmethod(title);
                SystemUtils.hideInputmethod(url);
                dismiss();
            }
        });
        view.findViewById(R.id.text_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_title = BookmarksDialog.this.title.getText().toString();
                String str_url = url.getText().toString();
                // The title is checked before the URL, so when both are empty only the title
                // message appears. Each toast is moved to the top of the screen so the open
                // keyboard does not hide it.
                if (TextUtils.isEmpty(str_title)) {
                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.title_not_null), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(str_url)) {
                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.url_not_null), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                } else {
                    SystemUtils.hideInputmethod(title);
                    SystemUtils.hideInputmethod(url);
                    // On success this dialog stays open. The listener receives the dialog itself
                    // and must dismiss it.
                    resultListner.OnResult(BookmarksDialog.this, str_title, str_url);
                }
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}
