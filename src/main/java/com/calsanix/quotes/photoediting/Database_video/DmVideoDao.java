package com.calsanix.quotes.photoediting.Database_video;

import android.database.Cursor;

import com.calsanix.quotes.photoediting.utils.DatabaseModel;
import com.calsanix.quotes.photoediting.utils.dailymotion.DmVideo;

import javax.inject.Inject;

/**
 * Reads the stored flags of a video from DatabaseModel's table.
 */
public class DmVideoDao {
    public DatabaseModel databaseModel;

    @Inject
    public DmVideoDao(DatabaseModel databaseModel) {
        this.databaseModel = databaseModel;
    }

    /**
     * The stored row as a DmVideo holding only id and flags, or null when the video has none.
     */
    public DmVideo getDmVideo(String id) {
        // Column order matters: index 0 is favorite and 1 is watch_later. The id is bound as an
        // argument, not spliced into the clause.
        Cursor cursor = databaseModel.getReadableDatabase().query(DatabaseModel.TABLE_DM_VIDEO,
                new String[]{"favorite", "watch_later"}, "id = ?", new String[]{id}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DmVideo video = new DmVideo();
            video.id = id;
            // Only a stored 1 means true; 0 or any other value reads as false.
            video.favorite = cursor.getInt(0) == 1;
            video.watchLater = cursor.getInt(1) == 1;
            return video;
        } finally {
            // Runs on both the null return and the normal return.
            cursor.close();
        }
    }
}
