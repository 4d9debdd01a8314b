/*
 * Shows a dealer's NPWP re-registration form, builds it from a server schema, refills it with the
 * dealer's saved details, and submits it. onCreateView binds the views and sends request type 1
 * for the schema. onFinish builds labels and spinners from that schema, then sends request type 2
 * for the saved details, which fill the text fields and the shared Constants.imageList. Category
 * choices and some checkboxes edit re_linkIdList, and onGetLinkIdListValues rebuilds
 * Constants.imageList from it, one empty entry per required document. The upload screen works on
 * that same list, and onSupportDocument refreshes the upload button from it. Submit validates the
 * form and sends it as request type 3.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerArrayAdapter;
import com.pelnora.dealer.app.adapters.NPWPSupportDocumentAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.MessageDialog;
import com.pelnora.dealer.app.dialogfragments.NPWPReRegisterAlertDialog;
import com.pelnora.dealer.app.npwpmodel.UploadNPWPModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for the network calls (onFinish, onError), for the category-change alert
 * (request code 100 in onOK, 200 in onCancel) and for clicks on the upload, submit and return
 * buttons.
 */
public class NPWPReRegister extends Parent implements NPWPReRegisterAlertDialog.IDialogCallbacks, View.OnClickListener {

	/**
	 * Root of the inflated layout. intReRegister looks up every view inside it, so it must be
	 * assigned before intReRegister runs.
	 */
	private View reRegisterView;
	/**
	 * Rows of the form. The code shows and hides the sub category, other-sub-category, tnc and
	 * uploaded-document rows according to the chosen category and sub category.
	 */
	private LinearLayout re_category_layout, re_sub_category_layout, re_sub_category_other_layout, re_npwp_number_layout
			, re_name_layout, re_address_layout, re_position_layout, re_email_layout, re_contact_number_layout
			, re_tnc_1_layout, re_tnc_2_layout, re_tnc_3_layout, re_tnc_1_1_layout, re_tnc_1_2_layout
			, re_tnc_1_3_layout, re_supporting_document_layout, re_upload_document_layout;

	private AppCompatTextView re_category_title, re_sub_category_title, re_sub_category_other_title, re_npwp_number_title,
			re_name_title, re_address_title, re_position_title, re_email_title, re_contact_number_title;

	/**
	 * Both spinners are filled in onShowData, and position 0 of each is a locally added "Select"
	 * entry with key "0".
	 */
	private AppCompatSpinner re_category_spinner, re_sub_category_spinner;

	private CustomEditText re_sub_category_other, re_npwp_number, re_name, re_address, re_position, re_email, re_contact_number;

	/**
	 * Their listeners in intReRegister copy the checked state into the re_mSelected_tnc_* strings
	 * ("1" or "0"). Some of them also add or remove document ids in re_linkIdList.
	 */
	private AppCompatCheckBox re_tnc_1, re_tnc_2, re_tnc_3, re_tnc_1_1, re_tnc_1_2, re_tnc_1_3;
	private CustomTextView re_btnUpload, re_tnc_3_txt, re_btnSubmit, re_btnReturn;
	private RecyclerView re_rvDocuments;
	private CardView re_reregistercard;
	/**
	 * Created in onShowPreviousData, so it is still null while only the schema has arrived;
	 * onSupportDocument wraps notifyDataSetChanged in a try for that reason.
	 */
	private NPWPSupportDocumentAdapter re_documentAdapter;

	// flags en lists
	public ArrayList<String> re_linkIdList = new ArrayList<>();
	/**
	 * Holds the split linkid of the chosen category and is used only to decide which tnc rows
	 * show. re_linkIdList above drives the document list instead: the checkboxes change it, and it
	 * is set to null when "Select" is chosen.
	 */
	public ArrayList<String> re_linkIdListValues = new ArrayList<>();
	/**
	 * True once a real category (not "Select") is chosen in the category spinner listener.
	 */
	public boolean re_isSelectPrimaryCategory = false;
	public boolean re_isSelectSecondCategory = false;

	// selected values
	private String re_mSelectedCategory = "0";
	/**
	 * Key of the chosen sub category. It is cleared to "" when category key 3 or 5 hides the sub
	 * category row, and an empty value makes onValidation send subcategory 0.
	 */
	private String re_mSelectedSubcategory = "";

	// support doc
	private int re_isValidateImageList = -1,
			re_isValidateSupportImageList = -1,
			re_mTariff_0_5 = -1,
			re_mTariff_0_0 = -1;

	// category update alert flag
	private int re_isCategoryUpdateAlert = -1;
	/**
	 * Category key held before the latest real category change, or -1 if there was none. onCancel
	 * passes it to setSelection to undo the change. re_isCategoryUpdateAlert above is -1 at first,
	 * becomes 1 once a category's document list has been reset, and becomes 0 after the alert is
	 * cancelled. Only 0 lets the saved NPWP number be written back.
	 */
	private int re_mPreviousCategory2 = -1;

	// upload doc
	private int re_isValidateUploadImageList = -1;

	/**
	 * Category options with the "Select" entry at index 0, so spinner position i matches index i.
	 * onOK instead indexes it with Integer.parseInt(re_mSelectedCategory), that is, with the
	 * category key.
	 */
	public JSONArray re_dropDownJSONOpt;

	/**
	 * After a successful submit the form container is hidden and the progress status layout is
	 * shown.
	 */
	private LinearLayout re_llre_Registration_layout, re_registration_progress_status_layout;

	// attachments
	private String re_attachment_sppkp = "", re_attachment_ktp = "", re_attachment_npwp = "",
			re_attachment_skb = "", re_attach_surat_tp_0_5 = "", re_attach_surat_tp_0 = "", re_attach_kartu = "";

	// prev details
	private String re_mPrevious_Others = "", re_mPrevious_npwp_number = "", re_mPrevious_name = "",
			re_mPrevious_address = "", re_mPrevious_position = "", re_mPrevious_email = "", re_mPrevious_contact_number = "";
	/**
	 * The tnc strings go into the submit JSON as they are. The two *KeyValues fields hold the
	 * "key" of the last chosen spinner option, which is "0" for "Select".
	 */
	private String re_mSelected_tnc_1 = "0", re_mSelected_tnc_2 = "0", re_mSelected_tnc_3 = "0", re_mSelected_tnc_1_1 = "0",
			re_mSelected_tnc_1_2 = "0", re_mSelected_tnc_1_3 = "0", re_mSelectedCategorykeyValues = "", re_mSelectedSubcategoryKeyValues = "";
	/**
	 * Parsed from the saved details in onShowPreviousData when those hold numeric text.
	 */
	private int re_mPreviousCategory,
			re_mPreviousSubCategory;

	/**
	 * Takes no arguments; all state is loaded through the network calls.
	 */
	public static NPWPReRegister newInstance() {
		return new NPWPReRegister();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Passes the screen's header setup to the host activity. onHiddenChanged repeats this call
		// whenever the fragment is shown again.
		mainActivity.onFragmentInteraction(2, getString(2131952367), "", false, true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.re_btnUpload:
				// The required document list depends on the category, so uploading is refused
				// while the key is empty or "0" (the "Select" entry).
				if (re_mSelectedCategory.isEmpty() || re_mSelectedCategory.equalsIgnoreCase("0")) {
					showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_select_category_required), false);
				} else {
					// When the user comes back from the upload screen, onHiddenChanged(false) runs
					// onSupportDocument so the button reflects the uploads.
					mainActivity.launchNPWPUploadDocuments();
				}
				break;

			case R.id.re_btnSubmit:
				onValidation();
				break;

			case R.id.re_btnReturn:
				// Hands the return action to the host as if the hardware back key had been
				// pressed.
				mainActivity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logged once per fragment creation. Returning from the upload screen only unhides the
		// fragment and does not log again.
		AppAnalytic.getInstance(mainActivity).logScreenViewWithData(mainActivity, "NPWP ReRegistration Page", "", "", "",
				"", "", "NPWP ReRegistration Page", "", "", "");
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Order matters: intReRegister must bind the views before the schema request goes out,
		// because the response handler writes into those views.
		reRegisterView = inflater.inflate(R.layout.fragment_npwp_reregister, container, false);
		intReRegister();
		onGetReRegisterData();
		return reRegisterView;
	}

	@Override
	public void onCancel(int requestCode, Object object) {
		// Code 200 means the user cancelled the category-change alert. The previous category goes
		// back into the spinner, or "Select" if there was no earlier real category, and the saved
		// field values are restored.
		if (requestCode == 200) {
			if (re_mPreviousCategory2 != -1) {
				re_category_spinner.setSelection(re_mPreviousCategory2);
				re_mSelectedCategory = String.valueOf(re_mPreviousCategory2);
				re_npwp_number.setText(re_mPrevious_npwp_number);
			} else {
				re_mSelectedCategory = "0";
				re_category_spinner.setSelection(0);
			}
			// The flag is set to 0 only after onPreFillData, so that call still sees the earlier
			// value and clears the NPWP field. Later runs of the category listener that see 0
			// write the saved number back.
			onPreFillData();
			re_isCategoryUpdateAlert = 0;
		}
	}

	@Override
	public void onError(String statusDesc, int requestType, int resultCode) {
		// Adds nothing to the Parent handling.
		super.onError(statusDesc, requestType, resultCode);
	}

	@Override
	public void onFinish(Object object, int requestType) {
		try {
			// Dispatches by request type: 1 is the schema, 2 the saved details, 3 the submit
			// result. Any exception is only logged, so a bad response leaves the form partly
			// filled without notice to the user.
			if (requestType == 1) {
				onParseGetReRegistration(object);
				// the saved form once the option lists it selects from exist
				onGetPreviosReRegisterData();
			} else if (requestType == 2) {
				onParseGetPreviousReRegistration(object);
			} else if (requestType == 3) {
				onParseSubmitReRegistration(object);
			}
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs when the fragment becomes visible again, for example after the upload screen. It
		// reapplies the header and recomputes the upload button from Constants.imageList, which
		// may have changed while the fragment was hidden.
		if (!hidden) {
			mainActivity.onFragmentInteraction(2, getString(2131952367), "", false, true);
			onSupportDocument();
		}
	}

	@Override
	public void onOK(int requestCode, Object object) {
		// Code 100 means the user confirmed the category change. The sub category, NPWP number and
		// document list are reset, then the list is rebuilt from the new category's linkid.
		if (requestCode == 100) {
			onClear();
			try {
				re_isCategoryUpdateAlert = 1;
				re_linkIdList = null;
				// Uses the category key as the index; "Select" sits at 0, so key "2" reads element
				// 2. For a linkid such as "attachment_ktp,tnc_1", split gives two ids, and only
				// the document id becomes a list entry.
				String str = re_dropDownJSONOpt.getJSONObject(Integer.parseInt(re_mSelectedCategory)).getString("linkid");
				re_linkIdList = new ArrayList<>(Arrays.asList(str.split(",")));
				onGetLinkIdListValues();
				onSupportDocument();
				re_sub_category_spinner.setSelection(0);
			} catch (JSONException e) {
				TraceUtils.logException(e);
			}
		}
	}

	/**
	 * The dialog does not block: the caller carries on at once, and the user's answer arrives
	 * later in onOK or onCancel.
	 */
	public void onReRegisterAlert() {
		final NPWPReRegisterAlertDialog alertDialog = new NPWPReRegisterAlertDialog();
		alertDialog.show(requireActivity().getSupportFragmentManager(), "");
		alertDialog.setIDialogListener(this);
	}

	/**
	 * Builds the MessageDialog from a bundle with "title", "message" and "showcancel", and shows
	 * it under the tag "dialog". The validation steps use it for "required" messages.
	 */
	public void showOkPopUp(String title, String message, boolean showcancel) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putBoolean("showcancel", showcancel);
		final MessageDialog dialog = MessageDialog.newInstance(bundle);
		dialog.show(mainActivity.getSupportFragmentManager(), "dialog");
	}

	/**
	 * Binds every view, sets up NPWP input and formatting, and attaches the button and checkbox
	 * listeners. It must finish before onShowData, which writes into these views.
	 */
	private void intReRegister() {

		re_category_layout = reRegisterView.findViewById(R.id.re_category_layout);
		re_sub_category_layout = reRegisterView.findViewById(R.id.re_sub_category_layout);
		re_sub_category_other_layout = reRegisterView.findViewById(R.id.re_sub_category_other_layout);
		re_npwp_number_layout = reRegisterView.findViewById(R.id.re_npwp_number_layout);
		re_name_layout = reRegisterView.findViewById(R.id.re_name_layout);
		re_address_layout = reRegisterView.findViewById(R.id.re_address_layout);
		re_position_layout = reRegisterView.findViewById(R.id.re_position_layout);
		re_email_layout = reRegisterView.findViewById(R.id.re_email_layout);
		re_contact_number_layout = reRegisterView.findViewById(R.id.re_contact_number_layout);
		re_tnc_1_layout = reRegisterView.findViewById(R.id.re_tnc_1_layout);
		re_tnc_2_layout = reRegisterView.findViewById(R.id.re_tnc_2_layout);
		re_tnc_3_layout = reRegisterView.findViewById(R.id.re_tnc_3_layout);
		re_tnc_1_1_layout = reRegisterView.findViewById(R.id.re_tnc_1_1_layout);
		re_tnc_1_2_layout = reRegisterView.findViewById(R.id.re_tnc_1_2_layout);
		re_tnc_1_3_layout = reRegisterView.findViewById(R.id.re_tnc_1_3_layout);
		re_supporting_document_layout = reRegisterView.findViewById(R.id.re_supporting_document_layout);
		re_upload_document_layout = reRegisterView.findViewById(R.id.re_upload_document_layout);
		re_registration_progress_status_layout = reRegisterView.findViewById(R.id.re_registration_progress_status_layout);
		re_llre_Registration_layout = reRegisterView.findViewById(R.id.re_llre_Registration_layout);

		re_category_title = reRegisterView.findViewById(R.id.re_category_title);
		re_sub_category_title = reRegisterView.findViewById(R.id.re_sub_category_title);
		re_sub_category_other_title = reRegisterView.findViewById(R.id.re_sub_category_other_title);
		re_npwp_number_title = reRegisterView.findViewById(R.id.re_npwp_number_title);
		re_name_title = reRegisterView.findViewById(R.id.re_name_title);
		re_address_title = reRegisterView.findViewById(R.id.re_address_title);
		re_position_title = reRegisterView.findViewById(R.id.re_position_title);
		re_email_title = reRegisterView.findViewById(R.id.re_email_title);
		re_contact_number_title = reRegisterView.findViewById(R.id.re_contact_number_title);

		re_category_spinner = reRegisterView.findViewById(R.id.re_category_spinner);
		re_sub_category_spinner = reRegisterView.findViewById(R.id.re_sub_category_spinner);

		re_sub_category_other = reRegisterView.findViewById(R.id.re_sub_category_other);
		re_npwp_number = reRegisterView.findViewById(R.id.re_npwp_number);
		re_name = reRegisterView.findViewById(R.id.re_name);
		re_address = reRegisterView.findViewById(R.id.re_address);
		re_position = reRegisterView.findViewById(R.id.re_position);
		re_email = reRegisterView.findViewById(R.id.re_email);
		re_contact_number = reRegisterView.findViewById(R.id.re_contact_number);

		// The numeric type with the signed and decimal flags lets the keyboard offer "-" and ".",
		// and the key listener lets through only digits, "." and "-".
		re_npwp_number.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		re_npwp_number.setKeyListener(DigitsKeyListener.getInstance("0123456789.-"));
		// inserts the NPWP separators while typing
		re_npwp_number.addTextChangedListener(new TextWatcher() {
			// The length before each edit is kept so afterTextChanged can tell typing from
			// deleting; deleting never inserts a separator.
			int mPreviousLength = 0;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				mPreviousLength = re_npwp_number.getText().toString().length();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				int number = editable.length();
				if (mPreviousLength < number) {
					if (number == 2 || number == 6 || number == 10 || number == 16)
						editable.append(".");
				}
				if (mPreviousLength < number) {
					if (number == 12)
						editable.append("-");
				}
			}
		});

		re_tnc_1 = reRegisterView.findViewById(R.id.re_tnc_1);
		re_tnc_2 = reRegisterView.findViewById(R.id.re_tnc_2);
		re_tnc_3 = reRegisterView.findViewById(R.id.re_tnc_3);
		re_tnc_1_1 = reRegisterView.findViewById(R.id.re_tnc_1_1);
		re_tnc_1_2 = reRegisterView.findViewById(R.id.re_tnc_1_2);
		re_tnc_1_3 = reRegisterView.findViewById(R.id.re_tnc_1_3);

		re_btnUpload = reRegisterView.findViewById(R.id.re_btnUpload);
		re_tnc_3_txt = reRegisterView.findViewById(R.id.re_tnc_3_txt);
		re_btnSubmit = reRegisterView.findViewById(R.id.re_btnSubmit);
		re_btnReturn = reRegisterView.findViewById(R.id.re_btnReturn);

		re_rvDocuments = reRegisterView.findViewById(R.id.re_rvDocuments);
		re_reregistercard = reRegisterView.findViewById(R.id.re_reregistercard);

		re_btnUpload.setOnClickListener(this);
		re_btnSubmit.setOnClickListener(this);
		re_btnReturn.setOnClickListener(this);

		// tnc_1 and tnc_2 exclude each other. Checking tnc_1 requires attachment_skb, unchecks
		// tnc_2 (whose own listener then runs) and drops attach_surat_tp_0 from the ids.
		re_tnc_1.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton comp, boolean isChecked) {
						if (isChecked) {
							re_linkIdList.add("attachment_skb");
							re_tnc_2.setChecked(false);
							if (re_linkIdList.contains("attach_surat_tp_0") || re_linkIdList.contains("attach_surat_tp_5")) {
								re_linkIdList.remove("attach_surat_tp_0");
							}
							re_mSelected_tnc_1 = "1";
						} else {
							re_linkIdList.remove("attachment_skb");
							re_mSelected_tnc_1 = "0";
						}
						// The rebuild makes a fresh entry for each id with no image, so documents
						// attached before the toggle are replaced by empty entries.
						onGetLinkIdListValues();
					}
				}
		);

		// Mirror of tnc_1: this box adds attach_surat_tp_0 and drops attachment_skb.
		re_tnc_2.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton comp, boolean isChecked) {
						if (isChecked) {
							re_linkIdList.add("attach_surat_tp_0");
							re_tnc_1.setChecked(false);
							re_linkIdList.remove("attachment_skb");
							re_mSelected_tnc_2 = "1";
						} else {
							re_linkIdList.remove("attach_surat_tp_0");
							re_mSelected_tnc_2 = "0";
						}
						onGetLinkIdListValues();
					}
				}
		);

		// Changes only the flag; onValidation refuses to submit while this box is unchecked.
		re_tnc_3.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton comp, boolean isChecked) {
						if (isChecked) {
							re_mSelected_tnc_3 = "1";
						} else {
							re_mSelected_tnc_3 = "0";
						}
					}
				}
		);

		// The only sub-row box that changes the document list, by adding or removing attach_kartu.
		re_tnc_1_1.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton comp, boolean isChecked) {
						if (isChecked) {
							re_linkIdList.add("attach_kartu");
							re_mSelected_tnc_1_1 = "1";
						} else {
							re_linkIdList.remove("attach_kartu");
							re_mSelected_tnc_1_1 = "0";
						}
						onGetLinkIdListValues();
					}
				}
		);

		// Changes only the flag sent as tnc_1_2.
		re_tnc_1_2.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton comp, boolean isChecked) {
						if (isChecked) {
							re_mSelected_tnc_1_2 = "1";
						} else {
							re_mSelected_tnc_1_2 = "0";
						}
					}
				}
		);

		// Changes only the flag sent as tnc_1_3.
		re_tnc_1_3.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton comp, boolean isChecked) {
						if (isChecked) {
							re_mSelected_tnc_1_3 = "1";
						} else {
							re_mSelected_tnc_1_3 = "0";
						}
					}
				}
		);

	}

	/**
	 * Called from onOK before the list is rebuilt for the new category. The button refresh runs on
	 * the now empty list.
	 */
	private void onClear() {
		re_sub_category_spinner.setSelection(0);
		re_npwp_number.setText("");
		Constants.imageList.clear();
		onSupportDocument();
	}

	/**
	 * Rebuilds Constants.imageList from re_linkIdList in a fixed order: sppkp, ktp, npwp, skb,
	 * surat_tp_0, kartu. Each entry has no image and appears once, even if its id occurs twice.
	 * Other ids such as tnc_1 or idsubcatg are skipped. For example, ids [attachment_npwp, tnc_1,
	 * attachment_ktp] give entries ktp then npwp. re_linkIdList must not be null here.
	 */
	private void onGetLinkIdListValues() {
		Constants.imageList.clear();
		if (re_linkIdList.contains("attachment_sppkp")) {
			Constants.imageList.add(new UploadNPWPModel("attachment_sppkp", null));
		}
		if (re_linkIdList.contains("attachment_ktp")) {
			Constants.imageList.add(new UploadNPWPModel("attachment_ktp", null));
		}
		if (re_linkIdList.contains("attachment_npwp")) {
			Constants.imageList.add(new UploadNPWPModel("attachment_npwp", null));
		}
		if (re_linkIdList.contains("attachment_skb")) {
			Constants.imageList.add(new UploadNPWPModel("attachment_skb", null));
		}
		if (re_linkIdList.contains("attach_surat_tp_0")) {
			Constants.imageList.add(new UploadNPWPModel("attach_surat_tp_0", null));
		}
		if (re_linkIdList.contains("attach_kartu")) {
			Constants.imageList.add(new UploadNPWPModel("attach_kartu", null));
		}
	}

	/**
	 * Request type 2 asks for the saved form by the NPWP number kept in preferences. onFinish
	 * sends the reply to onParseGetPreviousReRegistration.
	 */
	private void onGetPreviosReRegisterData() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("npwp_number", AppPreferences.getInstance(mainActivity).getFromStore("npwp_number"));
			AppHandler.getInstance().getData(mainActivity, NPWPReRegister.this, 2, "getRegistrationFormDetails", jsonObject.toString(), true);
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Request type 1 asks for the form schema for the stored user and role. Its reply leads to
	 * onShowData and then to the saved-details request.
	 */
	private void onGetReRegisterData() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", AppPreferences.getInstance(mainActivity).getFromStore("userid"));
			jsonObject.put("roleid", AppPreferences.getInstance(mainActivity).getFromStore("roleid"));
			AppHandler.getInstance().getData(mainActivity, NPWPReRegister.this, 1, "getRegistrationForm", jsonObject.toString(), true);
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Needs status_code "200". NPWPDetailsList is read through optString and parsed again, so it
	 * works whether the server sends an array or its text. Only the first record is used; an empty
	 * list or another status shows a toast.
	 */
	private void onParseGetPreviousReRegistration(Object object) {
		try {
			JSONObject jsonObject = new JSONObject(object.toString());
			if (jsonObject.optString("status_code").equalsIgnoreCase("200")) {
				String nppd = jsonObject.optString("NPWPDetailsList");
				JSONArray jsonArray = new JSONArray(nppd);
				if (jsonArray.length() > 0) {
					onShowPreviousData(jsonArray.getJSONObject(0));
				} else {
					mainActivity.showToast("NPWP Registration Details are empty!");
				}
			} else {
				mainActivity.showToast(jsonObject.optString("status_desc"));
			}
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * On status 200 only the "data" object goes on to onShowData; any other status shows
	 * status_desc as a toast.
	 */
	private void onParseGetReRegistration(Object object) {
		try {
			JSONObject jsonObject = new JSONObject(object.toString());
			if (jsonObject.optString("status_code").equalsIgnoreCase("200")) {
				JSONObject jsonObject2 = new JSONObject(object.toString()).getJSONObject("data");
				onShowData(jsonObject2);
			} else {
				mainActivity.showToast(jsonObject.optString("status_desc"));
			}
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * On success the form is replaced by the progress status layout and the host may offer an
	 * in-app rating. On failure the form stays as it is and a toast shows status_desc.
	 */
	private void onParseSubmitReRegistration(Object object) {
		try {
			JSONObject jsonObject = new JSONObject(object.toString());
			if (jsonObject.optString("status_code").equalsIgnoreCase("200")) {
				AppHandler.getInstance().getInAppRatingPopUp(mainActivity);
				re_llre_Registration_layout.setVisibility(View.GONE);
				re_registration_progress_status_layout.setVisibility(View.VISIBLE);
			} else {
				mainActivity.showToast(jsonObject.optString("status_desc"));
			}
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Restores the text fields from the re_mPrevious_* copies. The NPWP number is set twice, and
	 * the second write wins: it keeps the saved number only when one exists and the alert flag is
	 * 0, and is cleared otherwise, as after onOK sets the flag to 1.
	 */
	private void onPreFillData() {
		re_sub_category_other.setText(re_mPrevious_Others);
		re_npwp_number.setText(re_mPrevious_npwp_number);
		re_name.setText(re_mPrevious_name);
		re_address.setText(re_mPrevious_address);
		re_position.setText(re_mPrevious_position);
		re_email.setText(re_mPrevious_email);
		re_contact_number.setText(re_mPrevious_contact_number);
		if (!re_mPrevious_npwp_number.isEmpty() && re_isCategoryUpdateAlert == 0) {
			re_npwp_number.setText(re_mPrevious_npwp_number);
		} else {
			re_npwp_number.setText("");
		}
	}

	/**
	 * Walks the "schema" array, and each entry's "id" picks the views that get its "title" and
	 * "placeholder". Ids that match no branch are ignored. The category and idsubcatg entries also
	 * build their spinners, each with a local "Select" entry at position 0.
	 */
	private void onShowData(JSONObject jsonObject) {
		try {
			JSONArray jArray = jsonObject.getJSONArray("schema");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jsonObject2 = jArray.getJSONObject(i);
				if (jsonObject2.optString("id").equalsIgnoreCase("category")) {
					re_category_title.setText(jsonObject2.optString("title"));
					re_dropDownJSONOpt = new JSONArray();
					// Key "0" matches the checks for no category in onClick and onValidation. Its
					// empty linkid splits to a single empty id, so no documents or tnc rows are
					// required.
					JSONObject selectJSON = new JSONObject("{\"key\":\"0\",\"order\":\"0\",\"value\":\"Select\",\"linkid\":\"\",\"linkvisible\":\"true\"}");
					re_dropDownJSONOpt.put(selectJSON);
					JSONArray jsonArray = jsonObject2.getJSONArray("enum");
					for (int j = 0 ; j < jsonArray.length() ; j++) {
						re_dropDownJSONOpt.put(jsonArray.getJSONObject(j));
					}
					ArrayList<String> categoryData = new ArrayList<>();
					for (int k = 0 ; k < re_dropDownJSONOpt.length() ; k++) {
						categoryData.add(re_dropDownJSONOpt.getJSONObject(k).getString("value"));
					}
					// Creating adapter for spinner
					CustomSpinnerArrayAdapter dataAdapter = new CustomSpinnerArrayAdapter(mainActivity);
					dataAdapter.setItems(categoryData);
					re_category_spinner.setPrompt(jsonObject2.optString("id"));
					re_category_spinner.setBackgroundResource(R.drawable.spinner_background);
					re_category_spinner.setAdapter(dataAdapter);
					// Sets "Select" before the listener is attached, and the third-party
					// setSelection flag false skips the animation.
					re_category_spinner.setSelection(0, false);
					re_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							try {
								String sub_category = re_dropDownJSONOpt.getJSONObject(position).getString("linkid");
								re_mSelectedCategorykeyValues = re_dropDownJSONOpt.getJSONObject(position).getString("key");
								logEventNPWPReRegisterCategory("select category", "category_title", re_mSelectedCategorykeyValues);
								// For keys "3" and "5" the NPWP field shows the NotAvailable text
								// and is disabled, and the sub category is dropped. onValidation
								// treats that text like an empty field and sends the default
								// number.
								if (re_mSelectedCategorykeyValues.equalsIgnoreCase("3") || re_mSelectedCategorykeyValues.equalsIgnoreCase("5")) {
									re_npwp_number.setText(R.string.NotAvailable);
									re_npwp_number.setHint("Not Available");
									re_npwp_number.setEnabled(false);
									re_npwp_number.setClickable(false);
									re_npwp_number.setBackgroundResource(R.drawable.my_edittext_backgroundgraynew);
									re_sub_category_layout.setVisibility(View.GONE);
									re_mSelectedSubcategory = "";
								} else {
									re_npwp_number.setBackgroundResource(R.drawable.my_edittext_background_white);
									re_npwp_number.setEnabled(true);
									re_npwp_number.setClickable(true);
									re_npwp_number.setFocusable(true);

									// The saved NPWP number comes back only after the alert was
									// cancelled (flag 0) and a saved number exists; otherwise the
									// re-enabled field starts empty.
									if (!re_mPrevious_npwp_number.isEmpty() && re_isCategoryUpdateAlert == 0) {
										re_npwp_number.setHint("");
										re_npwp_number.setText(re_mPrevious_npwp_number);
									} else {
										re_npwp_number.setHint("");
										re_npwp_number.setText("");
									}
									re_sub_category_layout.setVisibility(View.VISIBLE);
								}

								// Position 0 ("Select") skips the change handling, so
								// re_mSelectedCategory keeps the last real key. For example, going
								// from key "2" to key "4" sets the previous value to 2 and the
								// selection to "4"; the keys differ, so the list is handled.
								if (position != 0) {
									re_mPreviousCategory2 = Integer.parseInt(re_mSelectedCategory);
									re_mSelectedCategory = re_mSelectedCategorykeyValues;
									if (re_mPreviousCategory2 != Integer.parseInt(re_mSelectedCategory)) {
										onPreFillData();
										onCheckUploadListData();
										// A result of 1 means some entry has an image, so the user
										// is asked to confirm through the alert. The result keeps
										// its last value when the list is empty, so a 1 from an
										// earlier call can arrive here with an empty list; in that
										// case the list is rebuilt at once while the alert is
										// still open.
										if (onCheckUploadListData() == 1) {
											onReRegisterAlert();
											if (Constants.imageList.size() <= 0) {
												re_linkIdList = null;
												String linkSplitValue = re_dropDownJSONOpt.getJSONObject(position).getString("linkid");
												re_linkIdList = new ArrayList<String>(Arrays.asList(linkSplitValue.split(",")));
												onGetLinkIdListValues();
												onSupportDocument();
											}
										} else {
											// No uploaded image (result 0, or -1 for a list never
											// checked), so the new category's documents replace
											// the list without asking.
											re_isCategoryUpdateAlert = 1;
											re_linkIdList = null;
											String linkSplitValue = re_dropDownJSONOpt.getJSONObject(position).getString("linkid");
											re_linkIdList = new ArrayList<String>(Arrays.asList(linkSplitValue.split(",")));
											onGetLinkIdListValues();
											onSupportDocument();
											re_sub_category_spinner.setSelection(0);
										}
									}
								}
								// Unchecking fires the listeners of the boxes that were checked,
								// which remove their document ids and rebuild the list again.
								re_tnc_1_1.setChecked(false);
								re_tnc_1_2.setChecked(false);
								re_tnc_1_3.setChecked(false);
								re_tnc_1.setChecked(false);
								re_tnc_2.setChecked(false);
								re_tnc_1.setChecked(false);
								// Only the display text tells "Select" apart here. For "Select",
								// re_linkIdList becomes null until a real category or onOK sets it
								// again.
								if (re_dropDownJSONOpt.getJSONObject(position).getString("value").equalsIgnoreCase("Select")) {
									re_isSelectPrimaryCategory = false;
									re_linkIdList = null;
								} else {
									re_isSelectPrimaryCategory = true;
								}
								// A substring test on the raw linkid; when the sub category is
								// hidden, the other-sub-category field is hidden with it.
								if (sub_category.contains("idsubcatg")) {
									re_sub_category_spinner.setVisibility(View.VISIBLE);
									re_sub_category_title.setVisibility(View.VISIBLE);
								} else {
									re_sub_category_spinner.setVisibility(View.GONE);
									re_sub_category_title.setVisibility(View.GONE);
									re_sub_category_other_title.setVisibility(View.GONE);
									re_sub_category_other.setVisibility(View.GONE);
								}
								// contains on the split list needs whole ids, so a linkid like
								// "tnc_1,tnc_1_1" shows the tnc_1 row and only the tnc_1_1 sub
								// row. Ids with spaces around the commas would not match.
								String splitValue = re_dropDownJSONOpt.getJSONObject(position).getString("linkid");
								re_linkIdListValues = new ArrayList<String>(Arrays.asList(splitValue.split(",")));
								if (re_linkIdListValues.contains("tnc_1") && re_linkIdListValues.contains("tnc_2")) {
									re_tnc_1_layout.setVisibility(View.VISIBLE);
									re_tnc_2_layout.setVisibility(View.VISIBLE);
								} else if (re_linkIdListValues.contains("tnc_1")) {
									re_tnc_1_layout.setVisibility(View.VISIBLE);
									re_tnc_2_layout.setVisibility(View.GONE);
								} else if (re_linkIdListValues.contains("tnc_2")) {
									re_tnc_1_layout.setVisibility(View.GONE);
									re_tnc_2_layout.setVisibility(View.VISIBLE);
								} else {
									re_tnc_1_layout.setVisibility(View.GONE);
									re_tnc_2_layout.setVisibility(View.GONE);
								}

								// Every one of the eight show/hide combinations of the three sub
								// rows has its own branch.
								if (re_linkIdListValues.contains("tnc_1_1") && re_linkIdListValues.contains("tnc_1_2")
										&& re_linkIdListValues.contains("tnc_1_3")) {
									re_tnc_1_1_layout.setVisibility(View.VISIBLE);
									re_tnc_1_2_layout.setVisibility(View.VISIBLE);
									re_tnc_1_3_layout.setVisibility(View.VISIBLE);
								} else if (re_linkIdListValues.contains("tnc_1_1") && re_linkIdListValues.contains("tnc_1_2")) {
									re_tnc_1_1_layout.setVisibility(View.VISIBLE);
									re_tnc_1_2_layout.setVisibility(View.VISIBLE);
									re_tnc_1_3_layout.setVisibility(View.GONE);
								} else if (re_linkIdListValues.contains("tnc_1_1") && re_linkIdListValues.contains("tnc_1_3")) {
									re_tnc_1_1_layout.setVisibility(View.VISIBLE);
									re_tnc_1_2_layout.setVisibility(View.GONE);
									re_tnc_1_3_layout.setVisibility(View.VISIBLE);
								} else if (re_linkIdListValues.contains("tnc_1_2") && re_linkIdListValues.contains("tnc_1_3")) {
									re_tnc_1_1_layout.setVisibility(View.GONE);
									re_tnc_1_2_layout.setVisibility(View.VISIBLE);
									re_tnc_1_3_layout.setVisibility(View.VISIBLE);
								} else if (re_linkIdListValues.contains("tnc_1_1")) {
									re_tnc_1_1_layout.setVisibility(View.VISIBLE);
									re_tnc_1_2_layout.setVisibility(View.GONE);
									re_tnc_1_3_layout.setVisibility(View.GONE);
								} else if (re_linkIdListValues.contains("tnc_1_2")) {
									re_tnc_1_1_layout.setVisibility(View.GONE);
									re_tnc_1_2_layout.setVisibility(View.VISIBLE);
									re_tnc_1_3_layout.setVisibility(View.GONE);
								} else if (re_linkIdListValues.contains("tnc_1_3")) {
									re_tnc_1_1_layout.setVisibility(View.GONE);
									re_tnc_1_2_layout.setVisibility(View.GONE);
									re_tnc_1_3_layout.setVisibility(View.VISIBLE);
								} else {
									re_tnc_1_1_layout.setVisibility(View.GONE);
									re_tnc_1_2_layout.setVisibility(View.GONE);
									re_tnc_1_3_layout.setVisibility(View.GONE);
								}
							} catch (JSONException e) {
								TraceUtils.logException(e);
							}
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}

				// Built like the category spinner but kept hidden until a category whose linkid
				// contains "idsubcatg" shows it. The options array is final so the listener below
				// can read it.
				if (jsonObject2.optString("id").equalsIgnoreCase("idsubcatg")) {
					re_sub_category_title.setText(jsonObject2.optString("title"));
					final JSONArray sub_dropDownJSONOpt = new JSONArray();
					JSONObject sub_selectJSON = new JSONObject("{\"key\":\"0\",\"order\":\"0\",\"value\":\"Select\",\"linkid\":\"\",\"linkvisible\":\"true\"}");
					sub_dropDownJSONOpt.put(sub_selectJSON);
					final JSONArray sub_category_jsonArray = jsonObject2.getJSONArray("enum");
					for (int j = 0 ; j < sub_category_jsonArray.length() ; j++) {
						sub_dropDownJSONOpt.put(sub_category_jsonArray.getJSONObject(j));
					}
					ArrayList<String> sub_categoryData = new ArrayList<>();
					for (int k = 0 ; k < sub_dropDownJSONOpt.length() ; k++) {
						sub_categoryData.add(sub_dropDownJSONOpt.getJSONObject(k).getString("value"));
					}
					// Creating adapter for spinner
					CustomSpinnerArrayAdapter sub_dataAdapter = new CustomSpinnerArrayAdapter(mainActivity);
					sub_dataAdapter.setItems(sub_categoryData);
					re_sub_category_spinner.setPrompt(jsonObject2.optString("id"));
					re_sub_category_spinner.setBackgroundResource(R.drawable.spinner_background);
					re_sub_category_spinner.setAdapter(sub_dataAdapter);
					re_sub_category_spinner.setSelection(0, false);
					re_sub_category_spinner.setVisibility(View.GONE);
					re_sub_category_title.setVisibility(View.GONE);
					re_sub_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							try {
								// Choosing "Select" stores key "0", not "", so onValidation then
								// sends the string "0" as subcategory. The other-sub-category
								// field shows only when the chosen option's linkid contains
								// "npwp_others".
								String linkId = sub_dropDownJSONOpt.getJSONObject(position).getString("linkid");
								re_mSelectedSubcategoryKeyValues = sub_dropDownJSONOpt.getJSONObject(position).getString("key");
								logEventNPWPReRegisterCategory("select sub category", "sub_category_title", re_mSelectedSubcategoryKeyValues);
								re_mSelectedSubcategory = re_mSelectedSubcategoryKeyValues;
								if (linkId.contains("npwp_others")) {
									re_sub_category_other_title.setVisibility(View.VISIBLE);
									re_sub_category_other.setVisibility(View.VISIBLE);
									re_sub_category_other_layout.setVisibility(View.VISIBLE);
								} else {
									re_sub_category_other_title.setVisibility(View.GONE);
									re_sub_category_other.setVisibility(View.GONE);
									re_sub_category_other_layout.setVisibility(View.GONE);
								}
							} catch (JSONException e) {
								TraceUtils.logException(e);
							}
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}

				// The remaining schema ids only set a label and, for text fields, a hint.
				if (jsonObject2.optString("id").equalsIgnoreCase("npwp_others")) {
					re_sub_category_other_title.setText(jsonObject2.optString("title"));
					re_sub_category_other.setHint(jsonObject2.optString("placeholder"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("npwp_number")) {
					re_npwp_number_title.setText(jsonObject2.optString("title"));
					re_npwp_number.setHint(jsonObject2.optString("placeholder"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("name")) {
					re_name_title.setText(jsonObject2.optString("title"));
					re_name.setHint(jsonObject2.optString("placeholder"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("address")) {
					re_address_title.setText(jsonObject2.optString("title"));
					re_address.setHint(jsonObject2.optString("placeholder"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("position")) {
					re_position_title.setText(jsonObject2.optString("title"));
					re_position.setHint(jsonObject2.optString("placeholder"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("emailid")) {
					re_email_title.setText(jsonObject2.optString("title"));
					re_email.setHint(jsonObject2.optString("placeholder"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("contactnumber")) {
					re_contact_number_title.setText(jsonObject2.optString("title"));
					re_contact_number.setHint(jsonObject2.optString("placeholder"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("tnc_1")) {
					re_tnc_1.setText(jsonObject2.optString("title"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("tnc_2")) {
					re_tnc_2.setText(jsonObject2.optString("title"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("tnc_3")) {
					re_tnc_3_txt.setText(jsonObject2.optString("title"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("tnc_1_1")) {
					re_tnc_1_1.setText(jsonObject2.optString("title"));
				}
				if (jsonObject2.optString("id").equalsIgnoreCase("tnc_1_2")) {
					re_tnc_1_2.setText(jsonObject2.optString("title"));
				}
			}
		} catch (JSONException e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Copies each saved field into its view and into the matching re_mPrevious_* field, and skips
	 * a field whose value is the text "null". A missing key gives "" through optString, which is
	 * copied. Attachments are then appended to Constants.imageList without clearing it first.
	 */
	private void onShowPreviousData(JSONObject jsonObject) {
		if (jsonObject.optString("othersubcatg").equalsIgnoreCase(null) || !jsonObject.optString("othersubcatg").equalsIgnoreCase("null")) {
			re_sub_category_other.setText(jsonObject.optString("othersubcatg"));
			re_mPrevious_Others = jsonObject.optString("othersubcatg");
		}

		if (jsonObject.optString("npwp_number").equalsIgnoreCase(null) || !jsonObject.optString("npwp_number").equalsIgnoreCase("null")) {
			re_npwp_number.setText(jsonObject.optString("npwp_number"));
			re_mPrevious_npwp_number = jsonObject.optString("npwp_number");
		}

		// Same rule as the other fields, written another way: only the text "null" is skipped.
		if (!jsonObject.optString("name").equalsIgnoreCase("null")) {
			re_name.setText(jsonObject.optString("name"));
			re_mPrevious_name = jsonObject.optString("name");
		} else if (jsonObject.optString("name").equalsIgnoreCase(null)) {
			re_name.setText(jsonObject.optString("name"));
			re_mPrevious_name = jsonObject.optString("name");
		}

		if (jsonObject.optString("address").equalsIgnoreCase(null) || !jsonObject.optString("address").equalsIgnoreCase("null")) {
			re_address.setText(jsonObject.optString("address"));
			re_mPrevious_address = jsonObject.optString("address");
		}

		if (jsonObject.optString("position").equalsIgnoreCase(null) || !jsonObject.optString("position").equalsIgnoreCase("null")) {
			re_position.setText(jsonObject.optString("position"));
			re_mPrevious_position = jsonObject.optString("position");
		}

		if (jsonObject.optString("emailid").equalsIgnoreCase(null) || !jsonObject.optString("emailid").equalsIgnoreCase("null")) {
			re_email.setText(jsonObject.optString("emailid"));
			re_mPrevious_email = jsonObject.optString("emailid");
		}

		if (jsonObject.optString("contact_number").equalsIgnoreCase(null) || !jsonObject.optString("contact_number").equalsIgnoreCase("null")) {
			re_contact_number.setText(jsonObject.optString("contact_number"));
			re_mPrevious_contact_number = jsonObject.optString("contact_number");
		}

		// The text "null" is skipped; Integer.parseInt throws on other non-numeric text, the exception goes to the
		// catch in onParseGetPreviousReRegistration, and the fields after this point are skipped.
		if (!jsonObject.optString("category").isEmpty() && !jsonObject.optString("category").equalsIgnoreCase("null")) {
			re_mPreviousCategory = Integer.parseInt(jsonObject.optString("category"));
			// The spinner is reset to "Select"; the saved category is stored but not chosen in the
			// spinner.
			re_category_spinner.setSelection(0, false);
		}
		if (!jsonObject.optString("subcategory").isEmpty() && !jsonObject.optString("subcategory").equalsIgnoreCase("null")) {
			re_mPreviousSubCategory = Integer.parseInt(jsonObject.optString("subcategory"));
		}

		// Each non-empty stored attachment becomes an entry titled with its id, holding the stored
		// value. attach_surat_tp_0_5 is loaded here although onGetLinkIdListValues never creates
		// it.
		if (!jsonObject.optString("attachment_sppkp").isEmpty()) {
			Constants.imageList.add(new UploadNPWPModel("attachment_sppkp", jsonObject.optString("attachment_sppkp")));
		}
		if (!jsonObject.optString("attachment_ktp").isEmpty()) {
			Constants.imageList.add(new UploadNPWPModel("attachment_ktp", jsonObject.optString("attachment_ktp")));
		}
		if (!jsonObject.optString("attachment_npwp").isEmpty()) {
			Constants.imageList.add(new UploadNPWPModel("attachment_npwp", jsonObject.optString("attachment_npwp")));
		}
		if (!jsonObject.optString("attachment_skb").isEmpty()) {
			Constants.imageList.add(new UploadNPWPModel("attachment_skb", jsonObject.optString("attachment_skb")));
		}
		if (!jsonObject.optString("attach_surat_tp_0_5").isEmpty()) {
			Constants.imageList.add(new UploadNPWPModel("attach_surat_tp_0_5", jsonObject.optString("attach_surat_tp_0_5")));
		}
		if (!jsonObject.optString("attach_surat_tp_0").isEmpty()) {
			Constants.imageList.add(new UploadNPWPModel("attach_surat_tp_0", jsonObject.optString("attach_surat_tp_0")));
		}
		if (!jsonObject.optString("attach_kartu").isEmpty()) {
			Constants.imageList.add(new UploadNPWPModel("attach_kartu", jsonObject.optString("attach_kartu")));
		}
		// The only place the adapter is created, so it exists only after the saved details arrive.
		// The final refresh sets the upload button from the loaded documents.
		re_documentAdapter = new NPWPSupportDocumentAdapter(mainActivity, Constants.imageList);
		re_rvDocuments.setAdapter(re_documentAdapter);
		onSupportDocument();
	}

	/**
	 * Sends the form JSON built by onValidation as request type 3; onFinish hands the reply to
	 * onParseSubmitReRegistration.
	 */
	private void onSubmitRegistration(JSONObject jsonObject) {
		try {
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("userid", AppPreferences.getInstance(mainActivity).getFromStore("userid"));
			jsonObject2.put("roleid", AppPreferences.getInstance(mainActivity).getFromStore("roleid"));
			AppHandler.getInstance().getData(mainActivity, NPWPReRegister.this, 3, "submitRegistrationForm",
					jsonObject.toString(), true);
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Sets the upload button from Constants.imageList. The general flag is overwritten on each
	 * pass, so it reflects only the last entry; the two tariff flags follow their own entries.
	 * None of them is reset, so an empty list keeps earlier values. For example, [ktp with image,
	 * npwp without] leaves 0 and, without tariff entries, shows "upload documents" and hides the
	 * layout.
	 */
	private void onSupportDocument() {
		for (int i = 0; i < Constants.imageList.size(); i++) {
			if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
				re_isValidateSupportImageList = 0;
			} else {
				re_isValidateSupportImageList = 1;
			}
			if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0")) {
				if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
					re_mTariff_0_0 = 0;
				} else {
					re_mTariff_0_0 = 1;
				}
			}
			if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0_5")) {
				if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
					re_mTariff_0_5 = 0;
				} else {
					re_mTariff_0_5 = 1;
				}
			}
		}
		if (re_isValidateSupportImageList == 1) {
			re_btnUpload.setText(mainActivity.getResources().getString(R.string.edit_documents));
			re_upload_document_layout.setVisibility(View.VISIBLE);
		} else if (re_mTariff_0_0 == 1 || re_mTariff_0_5 == 1) {
			re_btnUpload.setText(mainActivity.getResources().getString(R.string.edit_documents));
			re_upload_document_layout.setVisibility(View.VISIBLE);
		} else {
			re_btnUpload.setText(mainActivity.getResources().getString(R.string.upload_documents));
			re_upload_document_layout.setVisibility(View.GONE);
		}

		try {
			// Before the saved details arrive the adapter is null; the resulting exception is only
			// logged.
			re_documentAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Copies each entry's file id into the matching re_attach* field, checks that every entry has
	 * an image, and validates the fields in a fixed order. It shows only the first failure and
	 * submits only when all checks pass. The attachment fields are not reset, so ids from an
	 * earlier attempt remain.
	 */
	private void onValidation() {
		try {
			for (int i = 0; i < Constants.imageList.size(); i++) {
				if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0")) {
					re_attach_surat_tp_0 = Constants.imageList.get(i).getImageFileId();
				}
				if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_surat_tp_0_5")) {
					re_attach_surat_tp_0_5 = Constants.imageList.get(i).getImageFileId();
				}
				if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_sppkp")) {
					re_attachment_sppkp = Constants.imageList.get(i).getImageFileId();
				}
				if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_skb")) {
					re_attachment_skb = Constants.imageList.get(i).getImageFileId();
				}
				if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_ktp")) {
					re_attachment_ktp = Constants.imageList.get(i).getImageFileId();
				}
				if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attach_kartu")) {
					re_attach_kartu = Constants.imageList.get(i).getImageFileId();
				}
				if (Constants.imageList.get(i).getmTitle().equalsIgnoreCase("attachment_npwp")) {
					re_attachment_npwp = Constants.imageList.get(i).getImageFileId();
				}
			}
			// Any list entry without an image URL makes re_isValidateImageList 0;
			// with an empty list it stays -1, which does not block submission because only 0 is
			// rejected below.
			for (int i = 0; i < Constants.imageList.size(); i++) {
				if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
					re_isValidateImageList = 0;
					break;
				} else {
					re_isValidateImageList = 1;
				}
			}
			JSONObject jsonObject = new JSONObject();
			// category validation
			if (re_mSelectedCategory.isEmpty() || re_mSelectedCategory.equalsIgnoreCase("0")) {
				showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_select_category_required), false);
			} else if (re_name.getText().toString().isEmpty()) {
				showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_name_required), false);
			} else if (re_address.getText().toString().isEmpty()) {
				showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_address_required), false);
			} else if (re_position.getText().toString().isEmpty()) {
				showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_position_required), false);
			} else if (re_email.getText().toString().isEmpty()) {
				showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_email_required), false);
			} else if (re_contact_number.getText().toString().isEmpty()) {
				showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_contact_number_required), false);
			} else if (!re_tnc_3.isChecked()) {
				showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_tnc_required), false);
			} else if (re_isValidateImageList == 0) {
				showOkPopUp(getString(R.string.required), mainActivity.getResources().getString(R.string.npwp_upload_documents_required), false);
			} else {
				// Sends the key of the last chosen category option, which matches
				// re_mSelectedCategory once a real category is chosen.
				jsonObject.put("category", re_mSelectedCategorykeyValues);
				// An empty sub category, as after key 3 or 5, is sent as the number 0; otherwise
				// the stored key string is sent.
				if (re_mSelectedSubcategory == "null" || re_mSelectedSubcategory == null || re_mSelectedSubcategory.isEmpty()) {
					jsonObject.put("subcategory", 0);
				} else {
					jsonObject.put("subcategory", re_mSelectedSubcategoryKeyValues);
				}
				if (!re_sub_category_other.getText().toString().trim().isEmpty()) {
					jsonObject.put("othersubcatg", re_sub_category_other.getText().toString());
				}
				// An empty field, or one showing the NotAvailable text for keys 3 and 5, is sent
				// as a fixed number in the same dotted pattern the formatter produces.
				if (!re_npwp_number.getText().toString().trim().isEmpty() && !re_npwp_number.getText().toString().equalsIgnoreCase(mainActivity.getResources().getString(R.string.NotAvailable))) {
					jsonObject.put("npwp_number", re_npwp_number.getText().toString().trim());
				} else {
					jsonObject.put("npwp_number", "00.000.000.0-000.000");
				}
				if (!re_name.getText().toString().trim().isEmpty()) {
					jsonObject.put("name", re_name.getText().toString());
				}
				if (!re_address.getText().toString().trim().isEmpty()) {
					jsonObject.put("address", re_address.getText().toString());
				}
				if (!re_position.getText().toString().trim().isEmpty()) {
					jsonObject.put("position", re_position.getText().toString());
				}
				if (!re_email.getText().toString().trim().isEmpty()) {
					jsonObject.put("emailid", re_email.getText().toString());
				}
				if (!re_contact_number.getText().toString().trim().isEmpty()) {
					jsonObject.put("contact_number", re_contact_number.getText().toString());
				}
				// Sent as the strings "1" or "0" that the checkbox listeners keep.
				jsonObject.put("tnc_1", re_mSelected_tnc_1);
				jsonObject.put("tnc_1_1", re_mSelected_tnc_1_1);
				jsonObject.put("tnc_1_2", re_mSelected_tnc_1_2);
				jsonObject.put("tnc_1_3", re_mSelected_tnc_1_3);
				jsonObject.put("tnc_2", re_mSelected_tnc_2);
				jsonObject.put("tnc_3", re_mSelected_tnc_3);

				// A field that no list entry filled keeps "" (or an id from an earlier attempt),
				// and that value is sent under its key.
				if (re_attachment_sppkp != "null" || re_attachment_sppkp != null || !re_attachment_sppkp.isEmpty())
					jsonObject.put("attachment_sppkp", re_attachment_sppkp);

				if (re_attachment_ktp != "null" || re_attachment_ktp != null || !re_attachment_ktp.isEmpty())
					jsonObject.put("attachment_ktp", re_attachment_ktp);

				if (re_attachment_npwp != "null" || re_attachment_npwp != null || !re_attachment_npwp.isEmpty())
					jsonObject.put("attachment_npwp", re_attachment_npwp);

				if (re_attachment_skb != "null" || re_attachment_skb != null || !re_attachment_skb.isEmpty())
					jsonObject.put("attachment_skb", re_attachment_skb);

				if (re_attach_surat_tp_0_5 != "null" || re_attach_surat_tp_0_5 != null || !re_attach_surat_tp_0_5.isEmpty())
					jsonObject.put("attach_surat_tp_0_5", re_attach_surat_tp_0_5);

				if (re_attach_surat_tp_0 != "null" || re_attach_surat_tp_0 != null || !re_attach_surat_tp_0.isEmpty())
					jsonObject.put("attach_surat_tp_0", re_attach_surat_tp_0);

				if (re_attach_kartu != "null" || re_attach_kartu != null || !re_attach_kartu.isEmpty())
					jsonObject.put("attach_kartu", re_attach_kartu);

				onSubmitRegistration(jsonObject);
			}
		} catch (JSONException e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Returns 1 when any entry in Constants.imageList has an image URL, 0 when none has,
	 * and the previous value (initially -1) when the list is empty.
	 */
	private int onCheckUploadListData() {
		// Stops at the first entry with an image, so [empty, image] gives 0 and then 1, and the
		// result is 1.
		for (int i = 0; i < Constants.imageList.size(); i++) {
			if ("null".equals(Constants.imageList.get(i).getmImageURL()) || Constants.imageList.get(i).getmImageURL() == null || Constants.imageList.get(i).getmImageURL().isEmpty()) {
				re_isValidateUploadImageList = 0;
			} else {
				re_isValidateUploadImageList = 1;
				break;
			}
		}
		return re_isValidateUploadImageList;
	}

	/**
	 * The second and third arguments become a key and value in the event. For example, a category
	 * choice logs {"action":"select category","category_title":"2","dealertype":...} under the
	 * event name "NPWP Re-Register".
	 */
	private void logEventNPWPReRegisterCategory(String string, String categorytitle, String categorytype) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("action", string);
			jsonObject.put(categorytitle, categorytype);
			jsonObject.put("dealertype", AppPreferences.getInstance(mainActivity).getFromStore("dealertype"));
			AppAnalytic.getInstance(mainActivity).logEventView(mainActivity, "NPWP Re-Register", jsonObject);
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

}
