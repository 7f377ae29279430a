/*
 * Dialog that lists each UrlInformation of a VideoInformation as a radio button labelled with its
 * format. It prefills an editable file name with the video name. The download action maps the
 * checked button back to its URL and passes it with the typed name to the listener's Download.
 * Cancel passes the typed name to the listener's cancel. setOnclickListner must be called before
 * either action is tapped, because listner is read on click.
 */
package com.calsanix.quotes.photoediting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.bean.UrlInformation;
import com.calsanix.quotes.photoediting.bean.VideoInformation;

import java.util.List;

/**
 * Lets the user pick one of the video's qualities and name the file; the listener gets the
 * chosen URL and the name.
 */
public class DownloadDialog extends Dialog {
    public Context context;
    public VideoInformation videoInfo;
    public OnclickListner listner;
    public RadioGroup qualities;
    public EditText nameEdit;

    public interface OnclickListner {
        void cancel(Dialog dialog, String name);

        void Download(Dialog dialog, String url, String name);
    }

    public DownloadDialog(Context context, VideoInformation videoInfo) {
        super(context, R.style.PromptDialogStyle);
        this.context = context;
        this.videoInfo = videoInfo;
    }

    public void setOnclickListner(OnclickListner listner) {
        this.listner = listner;
    }

    /**
     * Shows the dialog; the platform calls onCreate on the first show, which is when the view
     * below is built.
     */
    public void Myshow() {
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because setContentView attaches it afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.d_dialog_download, null);
        qualities = view.findViewById(R.id.group_quality);
        nameEdit = view.findViewById(R.id.edit_name);
        nameEdit.setText(videoInfo.getVideoname());
        final List<UrlInformation> infos = videoInfo.getUrlInfos();
        for (int i = 0; i < infos.size(); i++) {
            RadioButton button = new RadioButton(context);
            // Button ids are index plus 1, so the second quality gets id 2 and maps back to
            // infos.get(1).
            button.setId(i + 1);
            button.setText(infos.get(i).getFormat());
            qualities.addView(button);
        }
        // Preselects the first quality, so a choice is already checked when the dialog opens.
        qualities.check(1);
        view.findViewById(R.id.text_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses setId(i + 1); for example, checked id 3 reads infos.get(2).
                String url = infos.get(qualities.getCheckedRadioButtonId() - 1).getUrl();
                listner.Download(DownloadDialog.this, url, nameEdit.getText().toString());
            }
        });
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.cancel(DownloadDialog.this, nameEdit.getText().toString());
            }
        });
        setContentView(view);
    }
}
