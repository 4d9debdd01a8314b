/*
 * A fragment screen where a dealer picks a game from a spinner, sees that game's voucher
 * denominations in a list, types a game id and buys a voucher through a confirmation dialog and a
 * signed HTTP post. Game data comes from the static bundle filled by newInstance and is read in
 * onCreate. onCreateView runs initUI, then onActivityCreated wires the spinner and list. Pressing
 * buy registers the local receiver and opens the dialog; its result comes back as a broadcast or
 * through onOK, and both lead to gameVoucherActivatePack, whose reply is handled in onFinish under
 * request code 2.
 */
package com.pelnora.dealer.app.model.voucherinjection.gamevoucher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.GameContentAdapter;
import com.pelnora.dealer.app.adapters.VoucherInjectionAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.ILocationCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.LocationAPI;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameVoucher extends Parent implements AdapterView.OnItemSelectedListener, View.OnClickListener, ILocationCallback, IDialogCallbacks {


  /**
   * Static, so every instance shares it; onCreate reads "gameArray" and "gameTabs" from it, so
   * newInstance must run before the fragment is created.
   */
  public static Bundle bundles = new Bundle();
  private View gameVoucherView;
  private LinearLayoutManager layoutManager;
  private AppCompatSpinner sp_game_list;
  private RecyclerView rv_game_content_list;
  private ArrayList<String> gameList = new ArrayList<>();
  private VoucherInjectionAdapter voucherAdapter;
  private LinearLayout ll_game_content;
  private CustomEditText et_game_id;
  /**
   * Parsed in onCreate from the "gameArray" JSON string and handed, with the chosen game name, to
   * the voucher adapter when a game is selected.
   */
  private JSONArray gameDataArray;
  /**
   * Both stay 0.0 until onLocationChange fires, and are sent as the gpsposition value.
   */
  private double currentLatitude;
  private double currentLongitude;
  private ODPRC4 odpRC4;
  private LocationAPI locationGameAPI;
  /**
   * lacCode and cellId stay null unless getPhoneLacCi finds a GSM cell location with a location
   * permission granted.
   */
  String lacCode;
  String cellId;
  /**
   * Set only in onItemSelected, so position 0 never becomes the selected game.
   */
  public int mSelectedGamePosition;
  public String mSelectedGame = "";


  /**
   * The screen later reads its data from the static bundles field set here, not from the
   * fragment's arguments.
   */
  public static GameVoucher newInstance(Bundle bundle) {
    GameVoucher fragment = new GameVoucher();
    fragment.setArguments(bundle);
    bundles = bundle;
    return new GameVoucher();
  }

  /**
   * Handles two actions, but clearGameBroadcast always runs before each registration, so at any
   * time the receiver listens only for the action most recently registered.
   */
  private final BroadcastReceiver gameBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        if (intent != null && intent.getAction() != null) {

          // Scanner action: unregisters first; empty content or the literal text "null" shows the
          // scanner error popup, and any other content returns without further use.
          if (intent.getAction().equalsIgnoreCase("com.pelnora.selfcare.selfscan")) {
            String content = intent.getStringExtra("content");
            clearGameBroadcast();
            if (!TextUtils.isEmpty(content) && !content.equalsIgnoreCase("null")) {
              return;
            } else {
              pelnora.showokPopUp(getString(R.string.app_name), getString(R.string.str_scanner_error), null);
            }
          } else if (intent.getAction().equalsIgnoreCase("com.pelnora.dealer.app.sales.pack.activation.dialog")) {
            // The "jsonobject" extra is the data built in onClick; the PIN is encrypted here with
            // the field cipher from initUI. Unregistering before the request means a repeated
            // broadcast cannot submit a second purchase.
            JSONObject jsonObject = new JSONObject(intent.getStringExtra("jsonobject"));
            jsonObject.put("mpin", odpRC4.encrypt(intent.getStringExtra("mpin")));
            jsonObject.put("wtype", intent.getStringExtra("wtype"));
            clearGameBroadcast();
            gameVoucherActivatePack(jsonObject);
          }

        }
      } catch (Exception e) {
        TraceUtils.logException(e);
      }
    }
  };

  /**
   * Called before every registration and after every handled broadcast; any exception from
   * unregistering is only logged.
   */
  private void clearGameBroadcast() {
    try {
      LocalBroadcastManager.getInstance(pelnora).unregisterReceiver(gameBroadcastReceiver);
    } catch (Exception e) {
      TraceUtils.logException(e);
    }
  }


  /**
   * Builds and sends the purchase request: headers from ProjectHeaders plus the stored access key
   * as X-IMI-OAUTH, language and local IP, and a JSON body signed into X-IMI-SIGNATURE.
   */
  private void gameVoucherActivatePack(JSONObject jsonObject) {
    try {


      Item headers = (Item) (ProjectHeaders.getInstance().getHeaders(pelnora)).clone();

      String key = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
      headers.setAttribute("X-IMI-OAUTH", key);
      headers.setAttribute("X-IMI-LANG", pelnora.getLCode());
      headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

      JSONObject body = new JSONObject();
      body.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
      body.put("roleid", "");
      body.put("amount", jsonObject.optString("amount"));
      body.put("dnmcode", jsonObject.optString("dnmcode"));
      // Joined as "lat,lng"; for example 1.5 and 2.25 give "1.5,2.25", and before any fix it is
      // "0.0,0.0".
      body.put("gpsposition", currentLatitude + "," + currentLongitude);
      body.put("mpin", jsonObject.optString("mpin"));
      body.put("wtype", jsonObject.optString("wtype"));
      // Read from the field at send time, so the id sent is whatever the field holds when the
      // dialog is confirmed.
      body.put("usermsisdn", odpRC4.encrypt(et_game_id.getText().toString()));
      body.put("lacid", odpRC4.encrypt(lacCode));
      body.put("ciid", odpRC4.encrypt(cellId));

      //Encryption Section
      MixUpValue mixupvalues = new MixUpValue();
      String date = Utils.getCurrentDate();
      // The signed text joins the exact body JSON, a salt derived from the access key and the
      // date; the same date string goes into X-IMI-DT, so both must come from this single value.
      String mixUpKey = "REQBODY=" + body + "&" +
          "SALT=" + mixupvalues.getValues(key) + "&" +
          "DT=" + date;
      String mixUp = mixupvalues.encryption(mixUpKey);
      headers.setAttribute("X-IMI-SIGNATURE", mixUp);
      headers.setAttribute("X-IMI-DT", date);
      //Encryption Section

      HTTPPostTask cashTranferTask = new HTTPPostTask(pelnora, this);
      cashTranferTask.setContentType("application/json");
      cashTranferTask.setHeaders(headers);
      // Request code 2 is the one onFinish checks to handle the purchase reply.
      cashTranferTask.userRequest(getString(R.string.URL_dealer_panel), 2, "gameVoucherReload", body.toString());

    } catch (Exception e) {
      TraceUtils.logException(e);
    }
  }

  /**
   * Reads the current location area code and cell id. Only GSM phones are handled, and it returns
   * early when neither fine nor coarse location permission is granted.
   */
  private void getPhoneLacCi() {
    TelephonyManager telephonyManager = (TelephonyManager) pelnora.getSystemService(Context.TELEPHONY_SERVICE);

    // here process work only for GSM based otherwise lac, ci stay empty
    if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
      if(ContextCompat.checkSelfPermission(pelnora, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
          && ContextCompat.checkSelfPermission(pelnora, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        return;
      }
      GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
      if (gsmCellLocation != null) {
        lacCode = String.valueOf(gsmCellLocation.getLac());
        cellId = String.valueOf(gsmCellLocation.getCid());
        TraceUtils.logE("PhoneLacCi", "location area code : " + lacCode + " cell id : " + cellId);
      }
    }
  }



  private void initUI() {
    // The field cipher must exist before any broadcast arrives, because the receiver uses it to
    // encrypt the PIN; it is created before the receiver is registered.
    odpRC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
    // Unregister before registering so the receiver is never registered twice; here it listens for
    // the scanner action only.
    clearGameBroadcast();
    IntentFilter scrollFilter = new IntentFilter();
    scrollFilter.addAction("com.pelnora.selfcare.selfscan");
    LocalBroadcastManager.getInstance(pelnora).registerReceiver(gameBroadcastReceiver, scrollFilter);
    ll_game_content = gameVoucherView.findViewById(R.id.ll_game_content);
    et_game_id = gameVoucherView.findViewById(R.id.et_game_id);
    // Cell data is read once per view creation, not per purchase.
    getPhoneLacCi();
  }

  /**
   * Sends an analytics event with the game, id, product and amount, tagged with the stored dealer
   * type; failures are only logged.
   */
  private void logEventGameVoucherActivationPack(String strGameName, String strGameId, String strProductName,String strDenomination) {
    try {
      JSONObject fbLog = new JSONObject();
      fbLog.put("gameId",strGameId);
      fbLog.put("gameName", strGameName);
      fbLog.put("productName", strProductName);
      fbLog.put("denomination", strDenomination);
      fbLog.put("action", "Game Voucher Pack Activation");
      fbLog.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
      AppAnalytic.getInstance(pelnora).logEventView(pelnora,"Game Voucher Pack Activation ", fbLog);
    } catch (Exception e) {
      TraceUtils.logException(e);
    }

  }
  /**
   * Sends an analytics event naming the selected game; failures are only logged.
   */
  private void logEventSelectedGame(String strGameName) {
    try {
      JSONObject fbLog = new JSONObject();
      fbLog.put("gameName", strGameName);
      fbLog.put("action", "Selected Game Content");
      fbLog.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
      AppAnalytic.getInstance(pelnora).logEventView(pelnora,"Game Voucher Select Game Content", fbLog);
    } catch (Exception e) {
      TraceUtils.logException(e);
    }

  }


  public GameVoucher() {
    // Required empty public constructor
  }

  /**
   * Hides the voucher area, clears the id and installs fresh spinner and voucher adapters, which
   * drops the current selection. It needs sp_game_list and rv_game_content_list, which
   * onActivityCreated assigns.
   */
  private void onResetGameVoucher() {
    ll_game_content.setVisibility(View.GONE);
    et_game_id.setText("");
    GameContentAdapter gameAdapter = new GameContentAdapter(pelnora, gameList);
    sp_game_list.setOnItemSelectedListener(this);
    sp_game_list.setAdapter(gameAdapter);
    gameAdapter.notifyDataSetChanged();

    voucherAdapter = new VoucherInjectionAdapter(pelnora);
    voucherAdapter.setOnClickListener(this);
    rv_game_content_list.setAdapter(voucherAdapter);
    voucherAdapter.notifyDataSetChanged();
  }

  /**
   * Starts a location lookup with this fragment as observer; called only after every permission in
   * request 100 is granted.
   */
  private void showUserCurrentLocation() {
    locationGameAPI = new LocationAPI(pelnora);
    locationGameAPI.initialize();
    locationGameAPI.addTrackObserver(this);
    locationGameAPI.getLocation();
  }

  /**
   * Runs after onCreateView, so gameVoucherView already exists when the views are looked up here.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    try {
      // Initialize Views
      layoutManager = new LinearLayoutManager(pelnora);
      sp_game_list = gameVoucherView.findViewById(R.id.sp_game_list);
      GameContentAdapter gameAdapter = new GameContentAdapter(pelnora, gameList);
      sp_game_list.setOnItemSelectedListener(this);
      sp_game_list.setAdapter(gameAdapter);

      // Initialize Vouchers recyclerView.
      rv_game_content_list = gameVoucherView.findViewById(R.id.rv_game_content_list);
      rv_game_content_list.setNestedScrollingEnabled(false);
      rv_game_content_list.setLayoutManager(layoutManager);
      rv_game_content_list.setItemAnimator(new DefaultItemAnimator());
      voucherAdapter = new VoucherInjectionAdapter(pelnora);
      voucherAdapter.setOnClickListener(this);
      rv_game_content_list.setAdapter(voucherAdapter);
      voucherAdapter.notifyDataSetChanged();
      // Updates the host with this screen's title; onHiddenChanged repeats it when the fragment
      // becomes visible again.
      pelnora.onFragmentInteraction(2, pelnora.getString(R.string.str_game_voucher), "", false, true);
    } catch (Exception e) {
      TraceUtils.logException(e);
    }
  }

  /**
   * The buy button's tag holds its row position, which indexes the array returned by
   * voucherAdapter.getItems().
   */
  @Override
  public void onClick(View v) {
    try {
      int getId = v.getId();
      if (getId == R.id.btn_buy_now) {
        JSONArray jsonArray = voucherAdapter.getItems();
        int position = (int) v.getTag();
        JSONObject jsonObject = jsonArray.getJSONObject(position);

        // An empty game id shows a popup and stops before any receiver is registered or dialog
        // shown.
        if (TextUtils.isEmpty(et_game_id.getText().toString())) {
          pelnora.showokPopUp(getString(R.string.app_name), getString(R.string.toast_enter_game_id), "");
          return;
        }

        // A local cipher that shadows the field; it only encrypts the id put into the dialog data.
        ODPRC4 odpRC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
        JSONObject jsonDataObject = new JSONObject();
        try {
          jsonDataObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
          jsonDataObject.put("usermsisdn", odpRC4.encrypt(et_game_id.getText().toString()));
          jsonDataObject.put("roleid", "");
          jsonDataObject.put("productname", jsonObject.optString("name"));
          jsonDataObject.put("amount", jsonObject.optString("amount"));
          jsonDataObject.put("dnmcode", jsonObject.optString("dnmcode"));
        } catch (Throwable tx) {
          TraceUtils.logThrowable(tx);
        }

        // Swaps the scanner registration for the activation-dialog action, so the dialog's
        // broadcast reaches gameVoucherActivatePack.
        clearGameBroadcast();
        IntentFilter scrollFilter = new IntentFilter();
        scrollFilter.addAction("com.pelnora.dealer.app.sales.pack.activation.dialog");
        LocalBroadcastManager.getInstance(pelnora).registerReceiver(gameBroadcastReceiver, scrollFilter);

        // Passes the built data and this fragment as callback; the result may return as the
        // broadcast or through onOK.
        pelnora.showSalesPackActivationDialog(getString(R.string.confirm_submit),
                mSelectedGame,
                et_game_id.getText().toString(),
                jsonObject.optString("name"),
                "", "",
                jsonObject.optString("amount"),
                jsonDataObject, null, this, 2);

          // Logged when the dialog is shown, before the user confirms.
          logEventGameVoucherActivationPack(mSelectedGame,et_game_id.getText().toString(),jsonObject.optString("name"),
                      jsonObject.optString("amount"));

      }

    } catch (Exception e) {
      TraceUtils.logException(e);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // A missing "gameArray" gives an empty string, whose parse throws and is silently caught,
      // leaving gameDataArray null.
      gameDataArray = new JSONArray(bundles.getString("gameArray", ""));
      gameList = bundles.getStringArrayList("gameTabs");

    } catch (Exception e) {
    }

    AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Game Voucher Page");
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    gameVoucherView = inflater.inflate(R.layout.fragment_game_voucher, container, false);
    initUI();
    return gameVoucherView;
  }

  @Override
  public void onError(String message, int requestCode, int responseCode) {

    super.onError(message, requestCode, responseCode);

  }

  /**
   * Status 904 sends the user to login for any request. For request 2, status 0 shows success and
   * resets the form, 2170 shows the generic activation-failed popup, and any other code shows the
   * server's description.
   */
  @Override
  public void onFinish(Object response, int request) {
    super.onFinish(response, request);

    try {
      JSONObject jsonObject = new JSONObject(response.toString());
      String strStatusCode = jsonObject.optString("status_code");
      if ("904".equalsIgnoreCase(strStatusCode)) {
        pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
        return;
      }
      if (request == 2) {
        if (jsonObject.has("status_code") &&
            "0".equalsIgnoreCase(jsonObject.optString("status_code"))) {
          pelnora.showTransactionPopUp("", jsonObject.optString("status_desc"), "1");
          onResetGameVoucher();
        }
        else if (jsonObject.optString("status_code").equalsIgnoreCase("2170")){
          pelnora.showTransactionPopUp("", pelnora.getString(R.string.msg_activation_failed),"2");
        }else {
          pelnora.showokPopUp(pelnora.getString(R.string.msg_activation_failed), jsonObject.optString("status_desc"), null);
        }

      }

    } catch (JSONException e) {
      TraceUtils.logException(e);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      pelnora.onFragmentInteraction(2, pelnora.getString(R.string.str_game_voucher), "", false, true);
    }
  }

  /**
   * Position 0 is ignored, so the first spinner entry acts as a prompt; choosing position 2 loads
   * vouchers for gameList.get(2) and shows the voucher area.
   */
  @Override
  public void onItemSelected(AdapterView<?> a, View v, int p_position, long id) {

    if (p_position > 0 && a.getId() == R.id.sp_game_list) {
      mSelectedGame = gameList.get(p_position);
      mSelectedGamePosition = p_position;
      voucherAdapter.clear();
      voucherAdapter.setItems(gameDataArray, mSelectedGame);
      voucherAdapter.notifyDataSetChanged();
      ll_game_content.setVisibility(View.VISIBLE);
      logEventSelectedGame(mSelectedGame);
    }
  }

  /**
   * One-shot: the observer is removed after the first fix, so later movement does not update the
   * coordinates.
   */
  @Override
  public void onLocationChange(double latitude, double longitude, double accuracy, Object extra) {
    this.currentLatitude = latitude;
    this.currentLongitude = longitude;
    locationGameAPI.removeTrackObserver(this);
  }

  @Override
  public void onLocationFailed(Object obj) {

  }

  @Override
  public void gpsSetting(int status) {
  }

  @Override
  public void locationEnabled(boolean enabled) {
  }

  /**
   * Passes the dialog data straight to the request, while the broadcast path adds the encrypted
   * PIN and wtype first.
   */
  @Override
  public void onOK(int requestCode, Object data) {
    clearGameBroadcast();
    gameVoucherActivatePack((JSONObject) data);
  }

  @Override
  public void onCancel(int requestCode, Object data) {
  }

  /**
   * Hiding the voucher area prevents buying from a list left over from an earlier game.
   */
  @Override
  public void onNothingSelected(AdapterView<?> a) {
    ll_game_content.setVisibility(View.GONE);
  }

  /**
   * For request 100, any denied permission shows a toast and stops; only when none is denied does
   * the location lookup start.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String permissions[],
                                         @NonNull int[] grantResults) {
    try {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      switch (requestCode) {
        case 100:
          for (int result : grantResults) {

            if (result != PackageManager.PERMISSION_GRANTED) {
              pelnora.showToast(getResources().getString(R.string.toast_permission_denined));
              return;
            }
          }
          showUserCurrentLocation();

          return;
      }
    } catch (Exception e) {
      TraceUtils.logThrowable(e);
    }
  }

  /**
   * Resets the form each time the fragment becomes visible; this can run before the views exist,
   * and the resulting exception is only logged.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    try {
      if (isVisibleToUser) {
        onResetGameVoucher();
      }
    } catch (Exception e) {
      TraceUtils.logException(e);
    }

  }

}
