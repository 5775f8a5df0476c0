/*
 * Copies one raw audio resource into a new .mp3 file at the external storage root while a
 * non-cancelable dialog shows byte progress, then hands the file's path to SettingDialog.
 * startDownload builds the dialog on the calling thread first, because the worker thread it then
 * starts writes into pb, cur_val and dialog through runOnUiThread. The worker and the UI callbacks
 * share downloadedSize and totalSize, and each posted runnable reads them when it runs, not when
 * it was posted. The success path and showError both dismiss that same dialog.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ferdaznewera.RingtoneBabySharkHits.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {
	/**
	 * Raw resource id of the tone, opened twice: once as a stream for the bytes and once as a
	 * descriptor for the length.
	 */
	int dwnload_file_id;
	Activity activity;
	int downloadedSize = 0;
	int totalSize = 0;
	TextView cur_val;
	ProgressBar pb;
	Dialog dialog;
	String downloadedFileName;
	String localStoreFilePath;

	public FileDownloader(Activity activity, int file_id) {
		this.activity = activity;
		dwnload_file_id = file_id;
	}

	public void startDownload() {
		showProgress(dwnload_file_id);
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadFile();
			}
		}).start();
	}

	void downloadFile() {
		try {
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// The name carries milliseconds since boot, e.g. tone1234567.mp3, so calls made at
			// different milliseconds write to different files.
			downloadedFileName = "tone" + SystemClock.elapsedRealtime() + ".mp3";
			File file = new File(SDCardRoot, downloadedFileName);
			localStoreFilePath = file.getAbsolutePath();
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = activity.getResources().openRawResource(dwnload_file_id);
			AssetFileDescriptor sampleFD = activity.getResources().openRawResourceFd(dwnload_file_id);
			// The descriptor is used only for this byte count, which becomes the progress bar's
			// maximum.
			totalSize = (int) sampleFD.getLength();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					pb.setMax(totalSize);
				}
			});
			byte[] buffer = new byte[1024];
			int bufferLength = 0; // used to store a temporary size of the
									// buffer
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						pb.setProgress(downloadedSize);
						// Worked example: 51200 of 204800 bytes gives 25.0, shown as "Downloaded
						// 50KB / 200KB (25%)". The KB figures use integer division, so 1500 bytes
						// shows as 1KB.
						float per = ((float) downloadedSize / totalSize) * 100;
						cur_val.setText("Downloaded " + downloadedSize / 1024 + "KB / " + totalSize / 1024 + "KB (" + (int) per + "%)");
					}
				});
			}
			fileOutput.close();
			inputStream.close();
			sampleFD.close();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
					new SettingDialog(activity, localStoreFilePath).showDialog();
				}
			});
		} catch (final Exception e) {
			showError("Error : Please check your internet connection " + e);
		}
	}

	void showError(final String err) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				dialog.dismiss();
				Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
			}
		});
	}

	void showProgress(int file_id) {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myprogressdialog);
		dialog.setTitle("Download Progress");
		// Not cancelable, so the only exits are the dismiss after copying and the one on error.
		dialog.setCancelable(false);
		TextView text = dialog.findViewById(R.id.tv1);
		text.setText("Downloading... ");
		cur_val = dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText("Starting download...");
		dialog.show();
		pb = dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);
		pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));
	}
}
