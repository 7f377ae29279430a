/*
 * Reads and writes status download entries keyed by a String id, going through the shared
 * DBController and its cached DAO on every call. The write and read methods are synchronized on
 * this object, and deleteById is not.
 */
package com.calsanix.quotes.photoediting.hd_video.downloader.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.entry.StatusDownloadEntry;

import java.sql.SQLException;
import java.util.ArrayList;

public class StatusDownloadDao {
	public Context context;
	public StatusDownloadDao(Context context){
		this.context = context;
	}

	public void deleteById(String id) {
		try {
			DBController.getInstance(context).getStatusDownloadDao().deleteById(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts a new row, or updates the row that already has the same id.
	 */
	public synchronized void newOrUpdate(StatusDownloadEntry entry) {
		try {
			Dao<StatusDownloadEntry, String> dao = DBController.getInstance(context).getStatusDownloadDao();
			dao.createOrUpdate(entry);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns every row, or null if the query fails, because the exception is swallowed.
	 */
	public synchronized ArrayList<StatusDownloadEntry> queryAll() {
		ArrayList<StatusDownloadEntry> entries = null;
		try {
			Dao<StatusDownloadEntry, String> dao = DBController.getInstance(context).getStatusDownloadDao();
			PreparedQuery<StatusDownloadEntry> mQuery = dao.queryBuilder().prepare();
			entries = (ArrayList<StatusDownloadEntry>) dao.query(mQuery);
		} catch (SQLException e) {
		}
		return entries;
	}

	/**
	 * Looks the entry up by primary key and returns null both when no row has that id and when the
	 * query fails.
	 */
	public synchronized StatusDownloadEntry queryById(String id) {
		StatusDownloadEntry entry = null;
		try {
			Dao<StatusDownloadEntry, String> dao = DBController.getInstance(context).getStatusDownloadDao();
			entry = dao.queryForId(id);
		} catch (SQLException e) {
		}
		return entry;
	}
}
