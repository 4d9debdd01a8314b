/*
 * Lets a dealer write a complaint for one category, pick a subcategory, optionally attach a file,
 * and send it all as the "feedback" request. The category JSON arrives as the "tag" argument.
 * onCreate parses it, and onCreateView then fills the spinner and headings from it, so onCreate
 * must run first. Attaching runs from onClick through the gallery or camera picker to onResult,
 * which starts a FileUploader. onStateChange tracks that upload in imageUploadState and keeps the
 * returned details in imageDetails. submitComplaints reads both and sends with request id 2, and
 * onFinish hands that answer to parseComplaintSubmitRequest.
 */
package com.pelnora.dealer.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerAdapter;
import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppLogRequests;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.tasks.FileUploader;
import com.pelnora.dealer.app.utils.TraceUtils;

import filepicker.callback.FilePickerCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendComplaint extends Parent implements IResponseHandler, View.OnClickListener, IDownloadCallback, FilePickerCallback {

	private Spinner reasonSpinner;
	private EditText et_comment;
	private FileUploader uploader;

	private TextView tv_image_attachment, charRemainingCharactersTV;

	/**
	 * Upload state: 0 before any upload or after cancel, 1 while progress arrives, 2 after
	 * completion, 3 after a failure; only 1 blocks submitComplaints.
	 */
	private int imageUploadState = 0;
	private View cancelProgressLayout;
	private ProgressBar pb_attachment;
	private CustomTextView percentageTV;
	/**
	 * Holds the attachment label from the layout, so failure and cancel can put it back after a
	 * file name has replaced it.
	 */
	private String attachementText;
	private LinearLayout mainLyt;
	/**
	 * These defaults stay when the "tag" argument is missing or unparsable: an empty category
	 * gives empty names and an empty spinner.
	 */
	private JSONObject tag = new JSONObject();
	private JSONArray subcategories = new JSONArray();
	private CustomSpinnerAdapter subSpinnerAdapter;
	/**
	 * Starts as an empty object, so with no upload optString gives "" for both file fields, the
	 * same as their placeholders in submitComplaints.
	 */
	private JSONObject imageDetails = new JSONObject();


	/**
	 * Recounts the remaining characters after every edit; the other two TextWatcher callbacks do
	 * nothing.
	 */
	private void addTextChangeListner(EditText EditView) {
		EditView.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				calculateRemainingCharacters();
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		});
	}


	/**
	 * Packs the category name and its JSON text; onCreate parses "tag" back into tag and
	 * subcategories.
	 */
	public static SendComplaint newInstance(String name, String tag) {
		SendComplaint fragment = new SendComplaint();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putString("title", name);
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Handles the answer to request id 2. Status "0" shows the success popup, sends a back key to
	 * the host to leave this screen and stores "dorefresh" as true; any other status shows the
	 * failure popup with the server's status_desc.
	 */
	private void parseComplaintSubmitRequest(Object response)
			throws JSONException {
		JSONObject statusObject = new JSONObject(response.toString());
		if (statusObject.optString("status_code").equalsIgnoreCase("0")) {
			pelnora.showokPopUp(pelnora.getString(R.string.label_alert_success),
					statusObject.optString("status_desc"), null);
			pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			AppPreferences.getInstance(pelnora).addBooleanToStore("dorefresh", true);

		} else {
			pelnora.showokPopUp(pelnora.getString(R.string.label_alert_failed),
					statusObject.optString("status_desc"), null);
		}

	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data, Object response) {
		// A null Intent goes straight to startUploadingFile, which shows the error toast.
		if (data == null) {
			startUploadingFile(data);
			return;
		}
		TraceUtils.logE("IMAGE PATH: ", "IMAGE PATH" + data.getStringExtra("filePath"));
		// Shows the chosen file name and removes the attach click listener until onStateChange
		// puts it back on failure or completion.
		tv_image_attachment.setText(data.getStringExtra("fileName"));
		pb_attachment.setVisibility(View.VISIBLE);
		tv_image_attachment.setOnClickListener(null);
		cancelProgressLayout.setVisibility(View.VISIBLE);
		startUploadingFile(data);
	}

	/**
	 * Headers come from stored preferences plus the picker's mime type and file name. The fragment
	 * is passed to the uploader as its callback. The uploader is kept in a field so that cancelImg
	 * can stop it.
	 */
	private void startUploadingFile(Intent data) {
		if (data == null) {
			pelnora.showToast(R.string.label_upload_error);
			return;
		}
		String filePath = data.getStringExtra("filePath");
		String xIMIACCESSTOKEN = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
		Item item = new Item();
		item.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"));
		item.setAttribute("X-IMICMS-IMG-EXT", data.getStringExtra("mimetype"));
		item.setAttribute("X-IMICMS-IMG-NAME", data.getStringExtra("fileName"));
		item.setAttribute("X-IMI-OAUTH", xIMIACCESSTOKEN);
		uploader = new FileUploader(pelnora, SendComplaint.this);
		uploader.setHeaders(item);
		uploader.userRequest("imageupload", filePath);
	}

	/**
	 * Refuses to send an empty or whitespace-only comment, and refuses while an upload is running
	 * (state 1). The same comment goes into both "feedback" and "issue". Request id 2 makes
	 * onFinish route the answer to parseComplaintSubmitRequest. Any exception is only logged, so
	 * the user sees nothing.
	 */
	private void submitComplaints() {
		try {
			String comment = et_comment.getText().toString().trim();
			if (comment.length() == 0) {
				pelnora.showokPopUp(getString(R.string.label_alert_failed), getString(R.string.add_some_comments), "");
				return;
			}

			if (imageUploadState == 1) {
				pelnora.showokPopUp(getString(R.string.label_alert_failed), getString(R.string.label_upload_error_message), "");
				return;
			}

			JSONObject request = new JSONObject();
			request.put("dealercode", AppPreferences.getInstance(pelnora).getFromStore("dealercode"));
			request.put("category", tag.optString("name"));
			request.put("category", tag.optString("name"));
			request.put("id", tag.optString("id"));
			int subCategoryPos = reasonSpinner.getSelectedItemPosition();
			// A category without subcategories leaves the spinner empty, and sends no subcategory.
			JSONObject subCategory = subSpinnerAdapter.getItems().optJSONObject(subCategoryPos);
			request.put("subcategory", subCategory != null ? subCategory.optString("name") : "");
			request.put("feedback", comment);
			request.put("issue", comment);
			request.put("fileid", "");
			request.put("filename", "");
			request.put("region", AppPreferences.getInstance(pelnora).getFromStore("region"));

			// After a successful upload these overwrite the empty placeholders with the uploaded
			// file's id and file name.
			if (imageDetails != null) {
				request.put("fileid", imageDetails.optString("id"));
				request.put("filename", imageDetails.optString("fileName"));
			}
			AppHandler.getInstance().getData(pelnora, this, 2, "feedback", request.toString(), false);
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Counts down from 5000; for example, 120 typed characters show 4880, and since the number is
	 * not clamped, longer text shows a negative value.
	 */
	private void calculateRemainingCharacters() {

		int remChar = 5000 - et_comment.getText().toString().length();
		charRemainingCharactersTV.setText(getString(R.string.remaining_chars)
				+ " " + remChar);
	}

	@Override
	public void onStateChange(int state, int arg1, int arg2, Object resultobj) {
		try {
			if (state == -1) { // failure
				if (resultobj != null)
					pelnora.showToast(resultobj.toString());
				imageUploadState = 3;
				pb_attachment.setVisibility(View.GONE);
				tv_image_attachment.setOnClickListener(this);
				percentageTV.setText("0%");
				cancelProgressLayout.setVisibility(View.GONE);
				tv_image_attachment.setText(attachementText);
			} else if (state == 1) { //progress
				imageUploadState = 1;
				TraceUtils.logE("File upload", "File upload progress: arg1: " + arg1 + ", arg2: " + arg2 + ", obj: " + resultobj);
				Long[] val = (Long[]) resultobj;
				Long percent = val[0];
				cancelProgressLayout.setVisibility(View.VISIBLE);
				pb_attachment.setVisibility(View.VISIBLE);
				if (percent.intValue() == 100) {
					pb_attachment.setProgress(percent.intValue());
				} else pb_attachment.setProgress(percent.intValue());
				percentageTV.setText(percent.intValue() + "%");
			} else if (state == 0) {
				imageUploadState = 2;
				pb_attachment.setVisibility(View.GONE);
				tv_image_attachment.setOnClickListener(this);
			} else if (state == 2) { //success
				imageUploadState = 2;
				imageDetails = (JSONObject) resultobj;
				cancelProgressLayout.setVisibility(View.GONE);
				pb_attachment.setVisibility(View.GONE);
				tv_image_attachment.setOnClickListener(this);
			}

		} catch (Exception e) {
			TraceUtils.logException(e);
		}


	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Removes whatever items the menu held before the parent prepares it.
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the JSON or its "subcategories" array fails to parse, the defaults stay; for example,
		// a tag without "subcategories" keeps its parsed name but leaves the spinner empty.
		if (getArguments() != null) {
			String request = getArguments().getString("tag");
			try {
				tag = new JSONObject(request);
				subcategories = tag.getJSONArray("subcategories");
			} catch (Exception e) {
				TraceUtils.logException(e);
			}
		}
	}

	private BottomSheetDialog dialog;

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

				case R.id.btn_retry:
					submitComplaints();
					break;
				case R.id.bottom_layout:
					try {
						// The dialog field is shared by the attach, gallery and camera cases, so
						// each case that closes it also sets it to null.
						if (dialog != null) {
							dialog.dismiss();
						}
						dialog = null;
					} catch (Exception e) {
						TraceUtils.logException(e);
					}
					break;

				// Opens a bottom sheet offering camera and gallery; both rows send their clicks
				// back into this onClick.
				case R.id.tv_image_attachment:
					dialog = new BottomSheetDialog(pelnora);
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
						}
					});
					dialog.setContentView(R.layout.pick_from);
					dialog.findViewById(R.id.select_camera).setOnClickListener(this);
					dialog.findViewById(R.id.select_camera).setTag("5002");
					TextView txt = (TextView) dialog.findViewById(R.id.txt_media);
					txt.setText(R.string.attach_file);
					dialog.findViewById(R.id.select_gallery).setOnClickListener(this);
					dialog.findViewById(R.id.select_gallery).setTag("5003");
					// With bottom_layout hidden, the sheet closes by picking an option or by the
					// dialog's own dismissal.
					dialog.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
					dialog.show();
					break;

				case R.id.select_gallery:
					if (dialog != null) {
						dialog.dismiss();
					}
					dialog = null;
					pelnora.launchGalleryNew(4785, null, this, true, false);
					break;

				case R.id.select_camera:
					if (dialog != null) {
						dialog.dismiss();
					}
					dialog = null;
					pelnora.launchCameraNew(4786, null, this, true, false);
					break;

				// Cancelling resets imageUploadState so submitting is not left blocked.
				case R.id.cancelImg:
					// uploader is null when cancel is pressed before any file was picked.
					if (uploader != null)
						uploader.cancelrequest();
					imageUploadState = 0;
					cancelProgressLayout.setVisibility(View.GONE);
					pb_attachment.setProgress(0);
					tv_image_attachment.setOnClickListener(this);
					tv_image_attachment.setText(attachementText);
					percentageTV.setText("0%");
					break;

				default:
					break;
			}
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.send_complaint, container, false);
		// Sets the host's title to the send-feedback label; onHiddenChanged repeats this when the
		// screen is shown again.
		pelnora.onFragmentInteraction(2, getString(R.string.title_send_feedback), null, false, true);
		TextView submitTV = (TextView) rootView.findViewById(R.id.btn_retry);
		submitTV.setOnClickListener(this);
		reasonSpinner = (Spinner) rootView.findViewById(R.id.spinner_reason);
		cancelProgressLayout = rootView.findViewById(R.id.cancel_layout);
		ImageView cancelImg = (ImageView) rootView.findViewById(R.id.cancelImg);
		cancelImg.setOnClickListener(this);
		et_comment = (EditText) rootView.findViewById(R.id.comment_for_rejection);
		percentageTV = (CustomTextView) rootView.findViewById(R.id.upload_percentage);
		percentageTV.setText("0%");

		TextView btn_retry = (TextView) rootView
				.findViewById(R.id.btn_retry);
		btn_retry.setOnClickListener(this);

		pb_attachment = (ProgressBar) rootView.findViewById(R.id.pb_attachment);
		tv_image_attachment = (TextView) rootView.findViewById(R.id.tv_image_attachment);
		charRemainingCharactersTV = (TextView) rootView.findViewById(R.id.character_remaining);
		tv_image_attachment.setOnClickListener(this);
		// Read before any file name replaces the label, so this is the text restored on failure
		// and cancel.
		attachementText = tv_image_attachment.getText().toString();
		addTextChangeListner(et_comment);
		// Shows the starting count of 5000 before any typing.
		calculateRemainingCharacters();
		subSpinnerAdapter = new CustomSpinnerAdapter(pelnora,"name");
		// The adapter shows each subcategory's "name"; its item list is what submitComplaints
		// indexes by the spinner position.
		subSpinnerAdapter.setItems(subcategories);
		reasonSpinner.setAdapter(subSpinnerAdapter);
		subSpinnerAdapter.notifyDataSetChanged();
		TextView tvCategory = (TextView) rootView.findViewById(R.id.tv_category);
		tvCategory.setText(tag.optString("name"));
		TextView heading = (TextView) rootView.findViewById(R.id.tv_heading);
		heading.setText(tag.optString("name"));
		AppLogRequests.getInstance().logRequest(pelnora, "Send Complaints Page", tag.optString("name") + "", pelnora.getLCode());
		AppAnalytic.getInstance(pelnora).logScreenView(pelnora,"Send_complaint_page");
		return rootView;
	}


	@Override
	public void onError(String error, int reqID, int errCode) {
		super.onError(error, reqID, errCode);

	}

	@Override
	public void onFinish(Object resultObj, int reqID, boolean isCachedData) {
	}

	/**
	 * A response with status "904" sends the user to the login activity with its status_desc
	 * before the request id is checked; only id 2 is handled further.
	 */
	@Override
	public void onFinish(Object res, int reqID) {
		try {
			JSONObject statusobject = new JSONObject(res.toString());
			if ("904".equalsIgnoreCase(statusobject.optString("status_code"))) {
				pelnora.launchLoginActivity(statusobject.optString("status_desc"));
				return;
			}
			switch (reqID) {
				case 2:
					parseComplaintSubmitRequest(res);
					break;
			}
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Restores the send-feedback title whenever this fragment becomes visible again.
		if (!hidden)
			pelnora.onFragmentInteraction(2, getString(R.string.title_send_feedback), null, false, true);
	}
}
