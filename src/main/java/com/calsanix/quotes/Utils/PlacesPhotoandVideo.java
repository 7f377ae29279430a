/*
 * Builds a date-grouped gallery list from the device's MediaStore on a background thread.
 * doInBackground resets the static lists, then place_fn_imagespath and place_fn_videospath each
 * group their files into one Model_dates per dd/MM/yyyy day, newest first. place_combine merges
 * the two by day and flattens the result into dDatess as a Header followed by one ContentItem per
 * file, with one AdItem after the first day. Each Model_dates keeps four parallel lists (path,
 * last modified, title, size) that must stay the same length, since the flattening reads index j
 * from all four.
 */
package com.calsanix.quotes.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.calsanix.quotes.Models.AdItem;
import com.calsanix.quotes.Models.ContentItem;
import com.calsanix.quotes.Models.Header;
import com.calsanix.quotes.Models.ListItems;
import com.calsanix.quotes.Models.Model_dates;
import com.calsanix.quotes.Models.Packaage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PlacesPhotoandVideo extends AsyncTask<Void, Void, Void>{

    /**
     * Merged days, newest first, built by place_combine from the image and video groups; static,
     * so it outlives the task and is replaced with a new list on each run.
     */
    public static ArrayList<Model_dates> dDates = new ArrayList<>();
    public ArrayList<String> dImageDatess = new ArrayList<>();
    /**
     * Date string of each new video day, appended in step with dVideoDates, so index i in both
     * lists refers to the same day; place_combine relies on this pairing.
     */
    public ArrayList<String> dVideoDatess = new ArrayList<>();
    /**
     * Flattened output: for each day in dDates order, a Header and then that day's ContentItems.
     */
    public static ArrayList<ListItems> dDatess = new ArrayList<>();

    /**
     * Set by the day searches in the two scans to tell whether the current row's date already has
     * a group.
     */
    public boolean dBoolean_folder, dBoolean_folder1;
    public static ArrayList<Model_dates> dImagesDates = new ArrayList<>();
    public static ArrayList<Model_dates> dVideoDates = new ArrayList<>();

    public boolean dIsAdded;
    /**
     * Insertion index written by place_positionget and read by place_combine right after that
     * call.
     */
    public int position = 0;


    /**
     * Number of ContentItems added to dDatess; reset to zero at the start of each doInBackground.
     */
    public static int photovideocounts;

    /**
     * Used only to reach the ContentResolver for the two MediaStore queries.
     */
    public Context dContext;

    public static ArrayList<Packaage> dPackages = new ArrayList<>();
    public PlacesPhotoandVideo(Context context) {
        
        dContext=context;
    }
    /**
     * Needs both scans to have run first. When both image and video groups are empty it leaves
     * dDates empty and does not touch dDatess.
     */
    private void place_combine()
    {

        dDates.clear();
        if (dImagesDates.size()>0 || dVideoDates.size()>0)
        {

            // For a day that has both images and videos, the merged entry lists the image files
            // first, then the video files; the image group itself is not modified.
            for (int i = 0; i < dImagesDates.size(); i++) {
                dIsAdded = false;
                if (dVideoDates.size()>0) {

                    for (int j = 0; j < dVideoDates.size(); j++) {
                        // Dates are compared as dd/MM/yyyy strings, so equal means the same
                        // calendar day.
                        if (dImagesDates.get(i).getDate().equals(dVideoDates.get(j).getDate())) {
                            Model_dates dates = new Model_dates();

                            ArrayList<String> path = new ArrayList<>();
                            ArrayList<String> last_modified = new ArrayList<>();
                            ArrayList<String> title = new ArrayList<>();
                            ArrayList<String> size = new ArrayList<>();

                            path.addAll(dImagesDates.get(i).getAl_imagepath());
                            path.addAll(dVideoDates.get(j).getAl_imagepath());

                            last_modified.addAll(dImagesDates.get(i).getLast_modified());
                            last_modified.addAll(dVideoDates.get(j).getLast_modified());

                            title.addAll(dImagesDates.get(i).getTitle());
                            title.addAll(dVideoDates.get(j).getTitle());

                            size.addAll(dImagesDates.get(i).getSize());
                            size.addAll(dVideoDates.get(j).getSize());

                            dates.setAl_imagepath(path);
                            dates.setLast_modified(last_modified);
                            dates.setTitle(title);
                            dates.setSize(size);
                            dates.setDate(dImagesDates.get(i).getDate());
                            dDates.add(dates);

                            // Marks the image day as merged so it is not also added unchanged
                            // below.
                            dIsAdded = true;
                        }


                    }
                    // With no matching video date, the image entry is added unchanged.
                    if (!dIsAdded) {
                        dDates.add(dImagesDates.get(i));
                    }
                }
                else
                {
                        dDates.add(dImagesDates.get(i));
                }
            }


            // insert video dates that have no matching image date
            for (int i = 0; i < dVideoDatess.size(); i++) {
                dIsAdded=false;
                Log.d("videodatess", "place_combine: "+dVideoDatess.get(i));
                    // A day already present here came from an image group or a merge, in which
                    // case its videos are already included and the video group is skipped.
                    for (int j = 0; j < dDates.size(); j++) {
                        Log.d("datessss", "place_combine: "+dDates.get(j).getDate());
                        if (dVideoDatess.get(i).equals(dDates.get(j).getDate()))
                        {
                            dIsAdded=true;
                            position=j;
                            break;
                        }
                        else
                        {
                            dIsAdded=false;
                        }
                    }
                if (!dIsAdded)
                {
                    // Newest first: the video date goes before the first entry with an older date.
                    place_positionget(0, dVideoDatess.get(i));
                    Log.d("position", "place_combine: "+position);
                    // dVideoDates.get(i) belongs to dVideoDatess.get(i) because both are appended
                    // together when a video day is first seen. Example: with image days D5 and D1
                    // (newest first) and a video-only day D3 between them, place_positionget stops
                    // at D1, the first older day, at index 1, giving D5, D3, D1.
                    dDates.add(position, dVideoDates.get(i));

                }
            }

            // Each day becomes a Header holding its date, then one ContentItem per file built from
            // index j of the four parallel lists.
            if (dDates.size()>0) {
                dDatess.clear();
                for (int i = 0; i < dDates.size(); i++) {
                    Model_dates place_date = dDates.get(i);
                    Header header = new Header();
                    header.setDate(place_date.getDate());


                    dDatess.add(header);

                    for (int j = 0; j < place_date.getAl_imagepath().size(); j++) {
                        ContentItem item = new ContentItem();

                        item.setAl_imagepath(place_date.getAl_imagepath().get(j));
                        item.setLast_modified(place_date.getLast_modified().get(j));
                        item.setTitle(place_date.getTitle().get(j));
                        item.setSize(place_date.getSize().get(j));
                        dDatess.add(item);
                        photovideocounts++;

                    }

                    // Only the first day gets an AdItem, placed after its files and before the
                    // second Header.
                    if (i==0) {
                        dDatess.add(new AdItem());
                    }

                }
            }
        }


    }
    /**
     * Formats an epoch-millisecond timestamp with the given SimpleDateFormat pattern in the
     * default time zone; the scans pass DATE_TAKEN with dd/MM/yyyy, so files taken on the same
     * local day share one key.
     */
    public static String place_getDate(long time_stamp, String format_) {

        SimpleDateFormat format = new SimpleDateFormat(format_);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time_stamp);
        String date = format.format(cal.getTime());
        return date;
    }
    /**
     * Searches forward from the given index for the first entry with a date older than date, and
     * stores its index in this.position, or the list's size when there is none.
     */
    private void place_positionget(int position, String date)
    {

        Log.d("post", "place_positionget: ");
        this.position = dDates.size();
        for (int i = position; i < dDates.size(); i++) {

                String date1 = dDates.get(i).getDate();

                // The strings are parsed back to Date because dd/MM/yyyy text does not sort
                // chronologically, since the day comes first.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date strDate1 = null;
                try {
                    strDate1 = sdf.parse(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                Date strDate3 = null;
                try {
                    strDate3 = sdf.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // before is strict, so an entry on the same day is passed over; place_combine only
                // calls this for dates not yet in dDates.
                if (strDate1.before(strDate3)) {
                    this.position = i;
                    break;
                }
        }

    }
    /**
     * Scans all images in MediaStore and groups them into dImagesDates, one Model_dates per day,
     * and returns that same static list. Rows arrive newest DATE_TAKEN first, so groups are
     * created newest day first and each group's files keep that order.
     */
    public ArrayList<Model_dates> place_fn_imagespath() {
        dImagesDates.clear();
        Uri uri;
        Cursor cursor;
        int column_index_data, column_index_folder_name,column_index_datetaken,column_last_modified,column_index_filr_name,size_index;

        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;


        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME};

        // The sort in this query is what orders the groups; place_combine and place_positionget
        // assume newest-first order.
        cursor = dContext.getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
        // result.
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        column_index_folder_name = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        column_index_datetaken = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
        column_last_modified = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
        column_index_filr_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        size_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

        try {
        while (cursor.moveToNext()) {
            // Rows without DATE_TAKEN are skipped entirely, since the day key is derived from it.
            if (cursor.getString(column_index_datetaken) != null) {
                absolutePathOfImage = cursor.getString(column_index_data);
                String last_modify = cursor.getString(column_last_modified);
                String file_name = cursor.getString(column_index_filr_name);

                String _size = cursor.getString(size_index);
                // When SIZE is null, both size and last modified are read from the file on disk
                // instead of from the row.
                if (_size == null) {
                    _size = String.valueOf(new File(absolutePathOfImage).length());
                    last_modify = String.valueOf(new File(absolutePathOfImage).lastModified());
                }

                String img_date = place_getDate(Long.parseLong(cursor.getString(column_index_datetaken)), "dd/MM/yyyy");

                int folder_duplicate = 0;

                    // Finds the group for img_date, if any; folder_duplicate keeps its index for
                    // the append branch.
                    for (int i = 0; i < dImagesDates.size(); i++) {

                        if(dImagesDates.get(i).getDate().equals(img_date))
                        {
                            dBoolean_folder=true;
                            folder_duplicate=i;
                            break;
                        }
                        else
                        {
                            dBoolean_folder=false;
                        }
                    }

                if (!dBoolean_folder)
                {

                    // Files whose path contains .gaVault are left out of every group and are only
                    // logged.
                    if (absolutePathOfImage.contains(".gaVault"))
                    {
                        Log.d("vault", "place_fn_imagespath: "+absolutePathOfImage);
                    }

                    if (!absolutePathOfImage.contains(".gaVault")) {
                        ArrayList<String> al_path = new ArrayList<>();
                        ArrayList<String> al_last = new ArrayList<>();
                        ArrayList<String> al_title = new ArrayList<>();
                        ArrayList<String> al_size = new ArrayList<>();
                        al_path.add(absolutePathOfImage);
                        al_last.add(last_modify);
                        al_title.add(file_name);
                        al_size.add(_size);
                        Model_dates dates = new Model_dates();
                        dates.setDate(img_date);
                        dates.setAl_imagepath(al_path);
                        dates.setLast_modified(al_last);
                        dates.setTitle(al_title);
                        dates.setSize(al_size);
                        dImageDatess.add(img_date);
                        Log.d("image_datee", "place_fn_imagespath: "+img_date);
                        dImagesDates.add(dates);

                    }

                }
                else
                {
                    if (!absolutePathOfImage.contains(".gaVault")) {


                        // The existing group's lists are copied, extended by one item each and set
                        // back, keeping all four the same length.
                        ArrayList<String> al_path = new ArrayList<>();
                        ArrayList<String> al_last = new ArrayList<>();
                        ArrayList<String> al_title = new ArrayList<>();
                        ArrayList<String> al_size = new ArrayList<>();

                        al_path.addAll(dImagesDates.get(folder_duplicate).getAl_imagepath());
                        al_path.add(absolutePathOfImage);

                        al_last.addAll(dImagesDates.get(folder_duplicate).getLast_modified());
                        al_last.add(last_modify);

                        al_title.addAll(dImagesDates.get(folder_duplicate).getTitle());
                        al_title.add(file_name);

                        al_size.addAll(dImagesDates.get(folder_duplicate).getSize());
                        al_size.add(_size);

                        dImagesDates.get(folder_duplicate).setAl_imagepath(al_path);
                        dImagesDates.get(folder_duplicate).setLast_modified(al_last);
                        dImagesDates.get(folder_duplicate).setTitle(al_title);
                        dImagesDates.get(folder_duplicate).setSize(al_size);
                    }
                }
            }
        }
        } finally {
            // Closed in finally so the cursor is released even if a row throws, for example
            // Long.parseLong on a non-numeric DATE_TAKEN.
            cursor.close();
        }

        return dImagesDates;

    }
    /**
     * Same grouping as place_fn_imagespath, applied to the video table and filling dVideoDates and
     * dVideoDatess; unlike the image scan, no path is filtered out.
     */
    public ArrayList<Model_dates>place_fn_videospath() {
        dVideoDates.clear();
        Uri uri_video;
        Cursor cursor_video;
        int column_index_data, column_index_folder_name, column_last_modified, column_index_filr_name, size_index;
        String absolutePathOfVideo = null;
        uri_video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME};


        cursor_video = dContext.getContentResolver().query(uri_video, projection, null,
                null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        column_index_data = cursor_video.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        column_index_folder_name = cursor_video
                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int column_index_datetaken = cursor_video.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
        column_last_modified = cursor_video.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
        column_index_filr_name = cursor_video.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        size_index = cursor_video.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

        try {
        while (cursor_video.moveToNext()) {
            if (cursor_video.getString(column_index_datetaken) != null) {


                absolutePathOfVideo = cursor_video.getString(column_index_data);
                String last_modify = cursor_video.getString(column_last_modified);
                String file_name = cursor_video.getString(column_index_filr_name);
                String size = cursor_video.getString(size_index);
                if (size == null) {
                    size = String.valueOf(new File(absolutePathOfVideo).length());
                    last_modify = String.valueOf(new File(absolutePathOfVideo).lastModified());
                }

                String video_date = place_getDate(Long.parseLong(cursor_video.getString(column_index_datetaken)), "dd/MM/yyyy");
                int folder_duplicate = 0;


                for (int i = 0; i < dVideoDates.size(); i++) {

                    if(dVideoDates.get(i).getDate().equals(video_date))
                    {
                        dBoolean_folder1=true;
                        folder_duplicate=i;
                        break;
                    }
                    else
                    {
                        dBoolean_folder1=false;
                    }
                }

                if (dBoolean_folder1) {
                    ArrayList<String> al_path = new ArrayList<>();
                    ArrayList<String> al_last = new ArrayList<>();
                    ArrayList<String> al_title = new ArrayList<>();
                    ArrayList<String> al_size = new ArrayList<>();

                    al_path.addAll(dVideoDates.get(folder_duplicate).getAl_imagepath());
                    al_path.add(absolutePathOfVideo);

                    al_last.addAll(dVideoDates.get(folder_duplicate).getLast_modified());
                    al_last.add(last_modify);

                    al_title.addAll(dVideoDates.get(folder_duplicate).getTitle());
                    al_title.add(file_name);

                    al_size.addAll(dVideoDates.get(folder_duplicate).getSize());
                    al_size.add(size);

                    dVideoDates.get(folder_duplicate).setAl_imagepath(al_path);
                    dVideoDates.get(folder_duplicate).setLast_modified(al_last);
                    dVideoDates.get(folder_duplicate).setTitle(al_title);
                    dVideoDates.get(folder_duplicate).setSize(al_size);
                } else {


                    ArrayList<String> al_path = new ArrayList<>();
                    ArrayList<String> al_last = new ArrayList<>();
                    ArrayList<String> al_title = new ArrayList<>();
                    ArrayList<String> al_size = new ArrayList<>();

                    al_path.add(absolutePathOfVideo);
                    al_last.add(last_modify);
                    al_title.add(file_name);
                    al_size.add(size);
                    Model_dates dates = new Model_dates();
                    dates.setDate(video_date);
                    dates.setAl_imagepath(al_path);
                    dates.setLast_modified(al_last);
                    dates.setTitle(al_title);
                    dates.setSize(al_size);
                    // Appended together with dVideoDates just below so both lists stay
                    // index-aligned.
                    dVideoDatess.add(video_date);
                    Log.d("video_datee", "place_fn_imagespath: "+video_date);
                    dVideoDates.add(dates);

                }

            }
        }
        } finally {
  cursor_video.close();
        }


        return dVideoDates;
    }
    /**
     * Starts the scan only when storage is true; an AsyncTask can be executed once, so a second
     * true call on the same instance throws IllegalStateException.
     */
    public void setChangedStorage(boolean storage) {
        if (storage)
        {
            execute();
        }
    }
    @Override
    public Void doInBackground(Void... voids) {
        // Static state is reset on the worker thread by assigning new lists rather than clearing
        // them, so a reader still holding an old list keeps its contents.
        photovideocounts=0;
        dImagesDates=new ArrayList<>();
        dVideoDates=new ArrayList<>();
        dDates=new ArrayList<>();
        dDatess=new ArrayList<>();
        // Order matters: place_combine reads the image and video groups that these two calls
        // build.
        place_fn_imagespath();
        place_fn_videospath();
        place_combine();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        for (int i = 0; i < dDatess.size(); i++) {



        }
        // Runs on the main thread after doInBackground and only logs.
        Log.d("gallary", "onPostExecute: updated");
    }

}
