/*
 * Manages video folder rows through the shared DBController DAO and links download entries to a
 * folder by matching the folder_name column. When several rows share a name, lookups use the first
 * one returned.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.DownloadEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.VideoFolderEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.notify.DataChanger;
import com.calsanix.quotes.photoediting.hd_video.downloader.utilities.Trace;

import java.sql.SQLException;
import java.util.List;

public class VideoFolderDao {
	public Context context;
	public VideoFolderDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Because this uses createOrUpdate, adding an entry whose id already exists updates that row.
	 */
	public void add(VideoFolderEntry folderEntry) {
		try {
			Dao<VideoFolderEntry, Integer> dao = DBController.getInstance(context).getVideoFolderDao();
			dao.createOrUpdate(folderEntry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void delete(VideoFolderEntry folderEntry) {
		try {
			DBController.getInstance(context).getVideoFolderDao().delete(folderEntry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null rather than an empty list when the query fails.
	 */
	public List<VideoFolderEntry> queryAll() {
		List<VideoFolderEntry> list = null;
		try {
			list = DBController.getInstance(context).getVideoFolderDao().queryForAll();
		} catch (SQLException e) {
			Trace.e(e.getMessage());
		}
		return list;
	}

	/**
	 * Returns true when any row has this name. A failed query also returns true, so a caller that
	 * checks before add treats an unreadable table as a name conflict.
	 */
	public boolean isFolderNameExist(String folderName) {
		try {
			List<VideoFolderEntry> list = DBController.getInstance(context).getVideoFolderDao().queryForEq("folder_name", folderName);
			if (list != null && list.size() != 0) {
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}
	
	/**
	 * The folder must already exist, because an empty match makes get(0) throw an
	 * IndexOutOfBoundsException that this catch does not handle. The updated entry is then saved
	 * through DataChanger rather than through a DAO here.
	 */
	public void moveToFolder(String folderName, DownloadEntry entry) {
		try {
			List<VideoFolderEntry> folderList = DBController.getInstance(context).getVideoFolderDao().queryForEq("folder_name", folderName);
			entry.videoFolderEntry = folderList.get(0);
			DataChanger.getInstance(context).newOrUpdate(entry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first folder with this name, so the caller must make sure it exists: an empty
	 * result or a failed query both end in an exception from list.get(0).
	 */
	public  VideoFolderEntry getVideoFolderEntryByName(String name) {
		List<VideoFolderEntry> list = null;
		try {
			 list = DBController.getInstance(context).getVideoFolderDao().queryForEq("folder_name", name);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return  list.get(0);
	}
}
