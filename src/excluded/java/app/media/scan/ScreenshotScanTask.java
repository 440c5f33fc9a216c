/*
 * Scans the media store on a background thread for files whose path contains "Screenshots" and
 * passes each one to a listener as it is found. The query, column layout and row-to-MediaFile
 * mapping match PhotoScanTask, but the path filter is inverted, and a null mime type still passes.
 * Errors while reading rows are printed, yet the scan still counts as successful. onPostExecute
 * reports the outcome under the SCREENSHOT category.
 */
package app.media.scan;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cm.plugincluster.junkengine.junk.bean.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class ScreenshotScanTask extends AsyncTask {
  public Context context;
  public callback.MediaScanListener listener;
  public ArrayList<String> folders = null;

  static {
    // Hash of the camera folder path; the result is not kept
    String.valueOf(
        (Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera").toLowerCase().hashCode());
  }

  public ScreenshotScanTask(Context context2, callback.MediaScanListener listener2) {
    context = context2;
    listener = listener2;
  }

  @TargetApi(11)
  public final boolean scan(options.ScanOptions scanOptions) {
    int idColumn = 0;
    int idColumn2 = 0;
    String sdPath = Environment.getExternalStorageDirectory().toString();
    // A null path list falls back to the external storage root when that path is non-empty;
    // otherwise scan returns false.
    folders = new storage.StoragePathProvider().getPaths();
    if ((!TextUtils.isEmpty(sdPath)) && folders == null) {
      (folders = new ArrayList<String>()).add(sdPath);
    }
    if (folders == null) {
      return false;
    }
    try {
      String[] columns1 = { "_id", "_data", "_size", "date_modified", "mime_type", "media_type",
          "datetaken", "date_added" };
      // On API 29 and later, slot 5 holds a second _id, but the loop never reads index 5.
      if (Build.VERSION.SDK_INT >= 29) {
        // media_type is not queried here; "_id" takes its column slot
        columns1
            = new String[] { "_id", "_data", "_size", "date_modified", "mime_type", "_id", "datetaken",
            "date_added" };
      }
      String selection = "(media_type=1 or media_type=3) and format!=12289 and _size > 0";
      String sortOrder = "date_modified DESC";
      String[] selectionArgs = null;
      Uri uri = MediaStore.Files.getContentUri("external");
      // On API 29 and later, only the images collection is queried, filtered by positive size.
      if (Build.VERSION.SDK_INT >= 29) {
        uri = MediaStore.Images.Media.getContentUri("external");
        selection = "_size > 0";
      }
      Cursor cursor = context.getContentResolver().query(uri, columns1, selection, selectionArgs, sortOrder);
      Objects.toString(cursor);
      if (cursor != null) {
        cursor.getCount();
        long id;
        String data;
        long size;
        long date1;
        String mimeType;
        long mediaType;
        MediaFile mediaFile;
        // The name lookups let API 29 and later reread _data from its actual index.
        idColumn = cursor.getColumnIndexOrThrow("_id");
        idColumn2 = cursor.getColumnIndexOrThrow("_data");

        boolean hasNext;
        try {
          hasNext = cursor.moveToFirst();
          if (hasNext) {
            do {
              id = cursor.getLong(0);
              data = cursor.getString(1);
              if (Build.VERSION.SDK_INT >= 29) {
                cursor.getLong(idColumn);
                data = cursor.getString(idColumn2);
              }

              size = cursor.getLong(2);
              date1 = cursor.getLong(3);
              mimeType = cursor.getString(4);
              // Column 6 is datetaken, and its value is stored into dateTaken.
              mediaType = cursor.getLong(6);
              cursor.getLong(7);

              // The empty check comes first because contains on a null path would throw.
              if (!TextUtils.isEmpty(data)) {
                folders.iterator();
                // Only paths containing "Screenshots" are kept; PhotoScanTask drops exactly these.
                if (data.contains("Screenshots")) {
                  mediaFile = new MediaFile(media.MediaSource.MYPHOTO);
                  mediaFile.path = data;
                  mediaFile.id = id;
                  mediaFile.lastModified = date1;
                  mediaFile.setSize(size);
                  mediaFile.mimeType = mimeType;
                  mediaFile.mediaType = 1;
                  mediaFile.dateTaken = mediaType;
                  mediaFile.title = new File(mediaFile.path).getName();
                  mediaFile.toString();
                  // A null mime type is treated as not video.
                  if (listener != null && (mediaFile.mimeType == null || !mediaFile.mimeType.contains("video"))) {
                    data.lastIndexOf('/');

                    // There is a 50 ms pause for each published file, so 40 screenshots add two
                    // seconds.
                    Thread.sleep((long) 50);
                    this.publishProgress((MediaFile[]) new MediaFile[]{mediaFile});
                  }
                }
              }
            } while (cursor.moveToNext());
          }
        } catch (Exception localException) {
          // The error is printed and iteration stops, but the method falls through to return true.
          localException.printStackTrace();
        } finally {
          if (!cursor.isClosed()) {
            cursor.close();
          }
        }
      }

      // Both branches return true; the finally block has normally closed the cursor already.
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
        return true;
      } else {
        return true;
      }
    } catch (Exception e) {
      // Failures after the storage check are reported as failure.
      e.toString();
      return false;
    }
  }

  @Override
  public final Object doInBackground(Object[] params) {
    boolean res;
    try {
      // Any Throwable becomes false, which onPostExecute turns into onScanFailed.
      res = this.scan((options.ScanOptions) null);
    } catch (Throwable e) {
      res = false;
    }
    return res;
  }

  @Override
  public final void onPostExecute(Object result) {
    super.onPostExecute((Boolean) result);
    if (this.listener != null) {
      if ((Boolean) result) {
        this.listener.onScanFinished(media.ScanCategory.SCREENSHOT);
      } else {
        this.listener.onScanFailed();
      }
    }
  }

  @Override
  public final void onProgressUpdate(Object[] values) {
    MediaFile[] files = (MediaFile[]) values;
    super.onProgressUpdate(files);
    // Each progress call carries exactly one file and is only issued after scan has seen a
    // non-null listener.
    this.listener.onScanProgress(media.ScanCategory.SCREENSHOT, files[0]);
  }
}
