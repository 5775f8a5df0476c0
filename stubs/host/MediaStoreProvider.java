/*
 * Stand-in for the device's media store, the host's part. Robolectric's own fake follows scoped
 * storage and refuses the _data column, which this app (target SDK 22, storage permission) may
 * write on a device. This one keeps inserted rows in memory; tests register it for
 * MediaStore.AUTHORITY.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
	private final List<ContentValues> rows = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** Keeps the row and answers its uri; ids count from 1. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, rows.size());
	}

	/** The row's MIME type, which RingtoneManager checks before it stores a default. */
	@Override
	public String getType(Uri uri) {
		long id = ContentUris.parseId(uri);
		return id > 0 && id <= rows.size() ? rows.get((int) id - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE) : null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Every query answers null here, where a device's store returns rows.
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
