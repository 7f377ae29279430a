/*
 * Stores and looks up video site entries through the shared DBController DAO, matching on the id,
 * url and name columns. Lookups return null or false when nothing matches, and each method handles
 * SQL failures in its own way.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.VideoSiteEntry;
import com.calsanix.quotes.photoediting.hd_video.downloader.utilities.Trace;

import java.sql.SQLException;
import java.util.List;

public class VideoSiteDao {
	public Context context;
	public VideoSiteDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Because this uses createOrUpdate, adding an entry whose id already exists updates that row.
	 */
	public void add(VideoSiteEntry entry) {
		try {
			Dao<VideoSiteEntry, Integer> dao = DBController.getInstance(context).getVideoSiteDao();
			dao.createOrUpdate(entry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void delete(VideoSiteEntry entry) {
		try {
			DBController.getInstance(context).getVideoSiteDao().delete(entry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null rather than an empty list when the query fails.
	 */
	public List<VideoSiteEntry> queryAll() {
		List<VideoSiteEntry> list = null;
		try {
			list = DBController.getInstance(context).getVideoSiteDao().queryForAll();
		} catch (SQLException e) {
			Trace.e(e.getMessage());
		}
		return list;
	}
	
	/**
	 * Matches the id column against the given string and returns the first row, or null when no
	 * row matches. A SQL failure is rethrown as a bare NullPointerException, which callers cannot
	 * tell apart from a null dereference.
	 */
	public VideoSiteEntry queryById(String id) {
		try {
			List<VideoSiteEntry> list = DBController.getInstance(context).getVideoSiteDao().queryForEq("id", id);
			if (list != null && list.size() != 0) {
				return list.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new NullPointerException();
		}
		return null;
	}

	/**
	 * Returns true if any site has this url. A failed query also returns true, so a duplicate
	 * check errs toward refusing.
	 */
	public boolean isSiteUrlExist(String siteUrl) {
		try {
			List<VideoSiteEntry> list = DBController.getInstance(context).getVideoSiteDao().queryForEq("url", siteUrl);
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
	 * Follows the same rule as isSiteUrlExist, applied to the name column.
	 */
	public boolean isnameExist(String siteName) {
		try {
			List<VideoSiteEntry> list = DBController.getInstance(context).getVideoSiteDao().queryForEq("name", siteName);
			if (list != null && list.size() != 0) {
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}
}
