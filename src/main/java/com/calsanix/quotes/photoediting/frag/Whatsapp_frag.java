/*
 * Lists the media files found directly in one folder for the status screen: images when pos is 0
 * and .mp4 videos otherwise. newInstance stores the folder path and pos in the arguments.
 * onCreateView reads them, loads a banner and fades the top background, and onViewCreated computes
 * the save folder and starts a background scan. The scan's result becomes mStatusesList, and
 * setAdapter shows it in a vertical list, or a "No media found" message when it is empty. Each
 * time the page becomes visible, the fragment is detached and re-attached, which rebuilds the view
 * and rescans the folder.
 */
package com.calsanix.quotes.photoediting.frag;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.adp.Status_adp;
import com.calsanix.quotes.photoediting.bean.WAStatus;
import com.calsanix.quotes.photoediting.utils.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Whatsapp_frag extends Fragment {


	public static final String TAG = "Whatsapp_fragment";
	public RecyclerView mRecyclerWAStatus;
	public Status_adp mAdapter;
	public TextView mTvNothingFound;
	public ArrayList<WAStatus> mStatusesList;
	/**
	 * Holds the name of the file getStatses is checking; it is overwritten for each file.
	 */
	public String fileNames;
	public String filepath;
	public File[] listFile;
	public File file;
	/**
	 * Set in onAttach and returned by getContext.
	 */
	public Context mContext;
	/**
	 * Defaults to empty, so without arguments the scanned path is the separator alone, "/".
	 */
	public String mPath = "";
	/**
	 * 0 selects images and any other value selects .mp4 videos in getStatses; the value is also
	 * passed to Status_adp.
	 */
	public int pos;

	/**
	 * Folder for saved copies: the external storage root, a slash, then app_name with "wp"
	 * appended. onViewCreated sets it before the scan starts, and getStatses uses it for each
	 * item's destination path.
	 */
	public String SAVED_MEDIA_PATH2;

	// newInstance constructor for creating fragment with arguments
	public static Fragment newInstance(String mPath, int pos) {
		Fragment fragment = new Whatsapp_frag();
		Bundle args = new Bundle();
		// These keys must match the ones onCreateView reads back.
		args.putString("args_arg1", mPath);
		args.putInt("args_arg2", pos);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	private void init(View view) {

		mRecyclerWAStatus = view.findViewById(R.id.recyclerWAStatusFragment);
		mTvNothingFound = view.findViewById(R.id.tvNothingFoundWA_Status);

	}

	@Override
	public android.content.Context getContext() {
		return mContext;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View view = inflater.inflate(R.layout.d_frag_wastatus, container, false);
		LinearLayout ads_nfb = view.findViewById(R.id.ads_nfb);
		// Fills the ads_nfb container with a banner from AppManage.
		AppManage.getInstance(getActivity()).banner(ads_nfb);

		init(view);

		if (getArguments() != null) {
			if (getArguments().containsKey("args_arg1")) {
				mPath = getArguments().getString("args_arg1");
			}
		}
		if (getArguments() != null) {
			if (getArguments().containsKey("args_arg2")) {
				pos = getArguments().getInt("args_arg2");
			}
		}
		// After one second, the top_bg view fades to fully transparent.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				view.findViewById(R.id.top_bg).animate().alpha(0);
			}
		}, 1000L);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		String SAVED_MEDIA_PATH1 = Environment.getExternalStorageDirectory().toString();
		SAVED_MEDIA_PATH2 = SAVED_MEDIA_PATH1 + "/" + getResources().getString(R.string.app_name) + "wp";



		// Both tasks scan the same path, and pos picks the filter inside getStatses, so the task
		// chosen does not change the result.
		if (pos == 0) {
			new GetStatusesAsyncTask().execute();
		} else {
			new GetStatusesAsyncTask1().execute();
		}
	}

	public void setAdapter() {

		// The task's onPostExecute sets mStatusesList just before this call.
		if (mStatusesList.size() == 0) {
			mTvNothingFound.setVisibility(View.VISIBLE);
			mTvNothingFound.setText("No media found");
		} else {
			mTvNothingFound.setVisibility(View.GONE);
		}
		mRecyclerWAStatus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		mAdapter = new Status_adp(getContext(), mStatusesList, mPath, pos);
		mRecyclerWAStatus.setAdapter(mAdapter);
	}



	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Detaching and re-attaching re-creates the view, which runs onCreateView and
			// onViewCreated again and so rescans the folder each time the page is shown.
			getFragmentManager().beginTransaction().detach(this).attach(this).commit();
		}
	}

	public class GetStatusesAsyncTask extends AsyncTask<Void, Void, List<WAStatus>> {
		private GetStatusesAsyncTask() {}

		@Override
		public List<WAStatus> doInBackground(Void... voids) {

			// Runs on the background thread; mPath plus a trailing separator names the folder to
			// scan.
			return getStatses(new File(mPath + File.separator));
		}

		@Override
		public void onPostExecute(List<WAStatus> waStatusList) {
			super.onPostExecute(waStatusList);
			// The cast holds because getStatses builds an ArrayList.
			mStatusesList = (ArrayList<WAStatus>) waStatusList;
			setAdapter();

		}
	}

	public class GetStatusesAsyncTask1 extends AsyncTask<Void, Void, List<WAStatus>> {
		private GetStatusesAsyncTask1() {}

		@Override
		public List<WAStatus> doInBackground(Void... voids) {
			return getStatses(new File(mPath + File.separator));
		}

		@Override
		public void onPostExecute(List<WAStatus> waStatusList) {
			super.onPostExecute(waStatusList);
			mStatusesList = (ArrayList<WAStatus>) waStatusList;
			setAdapter();
		}
	}


	/**
	 * Fills a new list on the background thread; onPostExecute stores it in mStatusesList, which
	 * setAdapter reads. With pos 0 only .jpg, .jpeg, .png and .gif are kept; otherwise only
	 * .mp4. Subfolders are skipped. A null listFiles(), such as for a missing folder, gives an
	 * empty list.
	 */
	private List<WAStatus> getStatses(File fileToSearch) {
		ArrayList<WAStatus> statuses = new ArrayList<>();

		File[] files = fileToSearch.listFiles();
		Log.e("oooooo",fileToSearch.toString());
		if (files != null) {
			for (File file : files) {
				if (!file.isDirectory()) {
					fileNames = file.getName();
					Log.e("oooooooooo", "fileNames..." + fileNames);
					if (pos == 0) {
						// Matching is case-sensitive, so a name ending in ".JPG" is not listed.
						if (fileNames.endsWith(".jpg") || fileNames.endsWith(".jpeg") || fileNames.endsWith(".png") || fileNames.endsWith(".gif")) {
							WAStatus status = new WAStatus();
							status.setFileName(file.getName());
							// Each item records its relative age, MIME type, absolute path,
							// readable size and destination path under SAVED_MEDIA_PATH2.
							status.setDate(getTimeAgo(file.lastModified()));
							status.setStatusType(FileUtils.getMimeType(file));
							status.setFilePath(file.getAbsolutePath());
							status.setFileSize(getHumanReadableSize(file.length(),getContext()));
							status.setDestPath(SAVED_MEDIA_PATH2 + File.separator + file.getName());
							statuses.add(status);
						}

					} else {
						if (fileNames.endsWith(".mp4" )) {

							WAStatus status = new WAStatus();
							status.setFileName(file.getName());
							status.setDate(getTimeAgo(file.lastModified()));
							status.setStatusType(FileUtils.getMimeType(file));
							status.setFilePath(file.getAbsolutePath());
							status.setFileSize(getHumanReadableSize(file.length(),getContext()));
							status.setDestPath(SAVED_MEDIA_PATH2 + File.separator + file.getName());
							statuses.add(status);
						}

					}
				}
			}
		}
		return statuses;
	}


	public static String getTimeAgo(long timestamp) {
		// Gives the age relative to the current time, counted in minutes or coarser units.
		return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
	}

	public static String getHumanReadableSize(long byteSize, Context context) {

		try {
			// KB is a whole number; MB and GB are divided as doubles. For example, 1,572,864 bytes
			// gives 1536 KB, then 1.5 MB, shown as "1.50 MB".
			long fileSizeInKB = byteSize / 1024;
			double fileSizeInMB = fileSizeInKB / 1024.0;
			double fileSizeInGB = fileSizeInMB / 1024;

			DecimalFormat dec = new DecimalFormat("#.00");
			DecimalFormat dec1 = new DecimalFormat("#");
			// Examples: 500 bytes gives "500 B", and 2,048 bytes gives "2 KB". 2,097,152 bytes is
			// exactly 2 MB, so the whole-number format gives "2 MB".
			if (fileSizeInKB < 1) {
				return byteSize + " B";
			} else if (fileSizeInKB >= 1 && fileSizeInKB < 1024) {
				return fileSizeInKB + " KB";
			} else if (fileSizeInKB >= 1024 && fileSizeInMB < 1024) {
				double x = fileSizeInMB % 1;
				if (x == 0) {
					return dec1.format(fileSizeInMB) + " MB";

				}

				return dec.format(fileSizeInMB) + " MB";
			} else if (fileSizeInMB >= 1024) {
				double x = fileSizeInGB % 1;
				if (x == 0) {
					return dec1.format(fileSizeInGB) + " GB";
				}
				return dec.format(fileSizeInGB) + " GB";
			}
		} catch (Exception e) {

		}
		// Reached only when the try block throws, because its branches cover every size.
		return "1 MB";
	}

}
