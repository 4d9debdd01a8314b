/*
 * Shows a set of check-in points on a Google map, either as a single marker or as driving routes
 * drawn through them. The JSON given to newInstance is turned into point objects under a "routes"
 * key in onCreate. Once the map is ready, a worker thread splits the points into pages of eight.
 * For each page it asks the Directions web service for a route from the first point to the last,
 * passing through the points between. FetchUrl downloads the response or reads it from cache, then
 * ParserTask draws it as a blue polyline and adds one marker per page point, and the shared
 * markers list sets the camera bounds. The page counter is advanced inside getJsonArray, so the
 * paging loop in onCreateView depends on that side effect.
 */
package com.pelnora.dealer.app.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.MapInfoAdapter;
import com.pelnora.dealer.app.cache.CacheManager;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.DataParser;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInHistoryMap extends Parent implements LocationListener,
		AdapterView.OnItemSelectedListener, IResponseHandler, GoogleMap.OnInfoWindowClickListener {
	/**
	 * Set in onMapReady and null until the map is ready, which is why requestLocations and the
	 * permission handler test it before use.
	 */
	GoogleMap googleMap;
	private View layout;
	private ProgressBar progressBar;
	/**
	 * Every marker added so far, across all pages; zoomGoogleMap fits the camera to the whole
	 * list, so later pages widen the view rather than replace it.
	 */
	private final List<Marker> markers = new ArrayList<>();
	/**
	 * Point objects built in onCreate, in the order they are paged and drawn.
	 */
	private final JSONArray latLongArray = new JSONArray();
	/**
	 * Holds latLongArray under "routes"; the map thread and ParserTask check for that key before
	 * drawing.
	 */
	private final JSONObject jsonObject = new JSONObject();
	/**
	 * Set once, on the first non-null location fix from the map's my-location layer.
	 */
	private boolean requestedLocations = false;
	private MapInfoAdapter mapInfoAdapter;
	/**
	 * One-based page counter: the page index passed to getJsonArray is currentPageNumber - 1, and
	 * getJsonArray increments it after each page.
	 */
	private int currentPageNumber = 1;
	private CacheManager mCacheManager;

	/**
	 * Returns the body of a GET to strUrl, with its lines joined and no separators. A cached entry
	 * for this URL is returned first if CacheManager has one. Otherwise the response is fetched
	 * and cached only when its JSON "status" is OK, so failed directions replies are fetched again
	 * next time. Any exception is logged, and whatever data was read by then is returned.
	 */
	private String downloadUrl(final String strUrl) throws IOException {
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(strUrl);
			mCacheManager = CacheManager.getInstance();
			Object cache = mCacheManager.getCache(
					activity, strUrl, 3);
			if (cache != null) {
				TraceUtils.logE("CACHE", "Returning from cache URL: " + strUrl
						+ "\n" + cache);
				return cache.toString();
			}

			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.connect();
			iStream = urlConnection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(
					iStream));
			StringBuilder sb = new StringBuilder();
			String line = "";
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			data = sb.toString();

			// Cache only successful responses
			if (!TextUtils.isEmpty(data)) {
				JSONObject object = new JSONObject(data);
				String status = object.optString("status");
				if ("OK".equalsIgnoreCase(status)) {
					TraceUtils.logE("CACHE", "Setting to cache URL: " + strUrl
							+ "\n" + data);
					mCacheManager.setCache(activity, strUrl,
							3, data);
				}
			}
			br.close();
		} catch (Exception e) {
			TraceUtils.logException(e);
		} finally {
			// Closed in finally so the stream and connection are released even when reading or
			// JSON parsing throws.
			if (iStream != null) {
				iStream.close();
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return data;
	}

	/**
	 * Copies page currentPage (zero-based) of up to eight entries; for example page 1 takes
	 * indices 8 to 15, and the last page may be shorter or empty. It also increments
	 * currentPageNumber, which is what moves the caller's loop forward.
	 */
	private JSONArray getJsonArray(JSONArray jsonArray, final int currentPage) {
		final int maxPerPage = 8;
		JSONArray array = new JSONArray();
		if (jsonArray != null) {
			try {
				int from = currentPage * maxPerPage;
				int to = currentPage * maxPerPage + maxPerPage;
				TraceUtils.logE("Pages", "MAP Pages: From: " + from + ", To: "
						+ to);
				// Bounded by both the page end and the array length, so a page past the end gives
				// an empty array rather than an error.
				for (int i = from; i < jsonArray.length() && i < to; i++) {
					array.put(jsonArray.getJSONObject(i));
				}
				currentPageNumber++;
			} catch (Exception e) {
				TraceUtils.logException(e);
			}
		}
		return array;
	}

	/**
	 * Builds a Directions API request URL in JSON format, reading the API key from the app
	 * manifest meta-data entry "com.google.android.geo.API_KEY".
	 */
	private String getUrl(LatLng origin, LatLng dest) {
		// Origin of route
		String str_origin = "origin=" + origin.latitude + ","
				+ origin.longitude;
		// Destination of route
		String str_dest = "destination=" + dest.latitude + ","
				+ dest.longitude;
		// Sensor parameter
		String sensor = "sensor=false";
		// Building the parameters to the web service
		String parameters = str_origin + "&" + str_dest + "&" + sensor;

		// Only NameNotFoundException is caught here; a manifest with no meta-data or no such entry
		// makes this block throw a NullPointerException, which showRouteOnMap catches and reports
		// as failure.
		String key = "";
		try {
			ApplicationInfo ai = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle aBundle = ai.metaData;
			key = aBundle.get("com.google.android.geo.API_KEY").toString();

			TraceUtils.logE("Dircetions key =====", "Dircetions key ***********"
					+ " == aInfo" + ai);
		} catch (PackageManager.NameNotFoundException e) {
			TraceUtils.logException(e);
		}

		// Output format
		String output = "json";

		// Building the url to the web service
		return "https://maps.googleapis.com/maps/api/directions/" + output
				+ "?" + parameters + "&key=" + key;
	}

	/**
	 * Turns on the map's my-location layer once permission may be available. The location-services
	 * check shows a toast asking to enable GPS when its dialog button is pressed. A
	 * SecurityException from setMyLocationEnabled, thrown when location permission is missing, is
	 * logged rather than passed on.
	 */
	private void requestLocations() {
		try {
			Utils.isLocationServicesEnabled(activity, true,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							activity.showToast(getResources().getString(
									R.string.txt_please_enable_gps));
						}
					});
			if (googleMap != null) {
				googleMap.setMyLocationEnabled(true);

				// Remember once the first location fix has been received
				googleMap
						.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
							@Override
							public void onMyLocationChange(Location location) {
								if (!requestedLocations && location != null) {
									requestedLocations = true;
								}
							}
						});
			}
		} catch (SecurityException e) {
			TraceUtils.logException(e);
		} catch (Throwable e) {
			TraceUtils.logThrowable(e);
		}
	}

	/**
	 * Requests a route for one page and blocks the calling thread until the download finishes, so
	 * it is called from the worker thread in onCreateView. Returns true only for a response with
	 * status OK; the drawing happens later in FetchUrl and ParserTask on the main thread. Any
	 * exception gives false, which stops the paging loop.
	 */
	private boolean showRouteOnMap(final LatLng from, final LatLng to,
			final JSONArray jsonArray) {
		try {
			// Getting URL to the Google Directions API
			String url = getUrl(from, to);

			// The first and last entries are already origin and destination, so a page of eight
			// gives at most six waypoints (indices 1 to 6), and a two-point page adds none,
			// leaving the waypoints parameter empty.
			int maxPointToShow = 8;
			String strWaypoints = "";

			// Loop to add waypoints here
			for (int i = 0; i < jsonArray.length() && i < maxPointToShow; i++) {
				// If i == 0 that means start location and if
				// position of i is equal to last record then it
				// means stop point, no need to add there
				if (i == 0 || i == jsonArray.length() - 1) {
					continue;
				}

				JSONObject object = jsonArray.getJSONObject(i);
				// The first waypoint has no leading "|", and later ones are joined with "|" as the
				// Directions API expects.
				if (TextUtils.isEmpty(strWaypoints)) {
					strWaypoints = strWaypoints
							+ object.optDouble("latitude") + ","
							+ object.optDouble("longitude");
				} else {
					strWaypoints = strWaypoints + "|"
							+ object.optDouble("latitude") + ","
							+ object.optDouble("longitude");
				}
			}

			url = url + "&waypoints=" + strWaypoints;
			TraceUtils.logE("MAP  FINAL URL", "FINAL URL: " + url);
			FetchUrl FetchUrl = new FetchUrl(jsonArray);
			// get() waits for doInBackground and returns the raw response, while onPostExecute
			// runs separately on the main thread to draw it.
			String s = FetchUrl.execute(url).get();

			TraceUtils.logE("Dircetions", "Dircetions: " + s);

			if (!TextUtils.isEmpty(s)) {
				JSONObject object = new JSONObject(s);
				String status = object.optString("status");
				if ("OK".equalsIgnoreCase(status)) {
					return true;
				}
			}
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
		return false;
	}

	/**
	 * The list must not be empty, because LatLngBounds.Builder.build throws IllegalStateException
	 * when no point was included. Each call also installs the info-window adapter and click
	 * handler.
	 */
	private void zoomGoogleMap(final List<Marker> markerList) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Marker marker : markerList) {
			builder.include(marker.getPosition());
		}
		LatLngBounds bounds = builder.build();

		int padding = 100; // offset from edges of the map in pixels
		CameraUpdate cu = CameraUpdateFactory
				.newLatLngBounds(bounds, padding);
		googleMap.animateCamera(cu);
		googleMap.setInfoWindowAdapter(mapInfoAdapter);
		googleMap.setOnInfoWindowClickListener(CheckInHistoryMap.this);
	}

	private final String[] LOCATION_PERMISSIONS = new String[] {
			android.Manifest.permission.ACCESS_COARSE_LOCATION,
			android.Manifest.permission.ACCESS_FINE_LOCATION };

	/**
	 * On Android 6.0 and later, asks the host activity for both location permissions with request
	 * code 6001, the code onRequestPermissionsResult matches. Older versions grant them at
	 * install, so locations are requested straight away.
	 */
	public void checkLocationPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activity.requestPermissions(LOCATION_PERMISSIONS, 6001);
		} else {
			requestLocations();
		}
	}

	/**
	 * Stores the point data as a string in the "latLong" argument that onCreate reads back, so it
	 * survives fragment recreation.
	 */
	public static CheckInHistoryMap newInstance(JSONObject jsonObject) {
		CheckInHistoryMap frag = new CheckInHistoryMap();
		Bundle args = new Bundle();
		args.putString("latLong", jsonObject.toString());
		frag.setArguments(args);
		return frag;
	}

	private String latLong;

	/**
	 * With a non-empty "hotspots" array, each entry is rewritten in place so later code finds
	 * "latitude", "longitude", "title" (from "name") and "time" (from "checkintime"). Otherwise
	 * the whole argument object is taken as a single point and must carry those keys itself.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		latLong = getArguments().getString("latLong");

		try {
			JSONObject object = new JSONObject(latLong);
			JSONArray hotspotsArray = object.optJSONArray("hotspots");

			if (hotspotsArray != null && hotspotsArray.length() > 0) {
				for (int i = 0; i < hotspotsArray.length(); i++) {
					JSONObject obj = hotspotsArray.getJSONObject(i);
					// Coordinates are stored as strings; the optDouble calls at draw time turn
					// them back into numbers.
					obj.put("latitude",
							obj.optString("latitude"));
					obj.put("longitude",
							obj.optString("longitude"));

					obj.put("title", obj.optString("name"));
					obj.put("time", obj.optString("checkintime"));

					latLongArray.put(obj);
				}
			} else {
				latLongArray.put(object);
			}
		} catch (JSONException e) {
			TraceUtils.logException(e);
		}

		try {
			jsonObject.put("routes", latLongArray);
		} catch (JSONException e) {
			TraceUtils.logException(e);
		}

		// Initializes the Maps SDK so factory classes such as CameraUpdateFactory can be used.
		MapsInitializer.initialize(getContext());
	}

	/**
	 * Inflates the map layout and starts loading the map. The rest happens in onMapReady, where
	 * permission is requested and drawing moves to a worker thread, since showRouteOnMap blocks on
	 * network calls.
	 */
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_check_in_history_new,
				container, false);

		// Sends the check-in history title to the host activity; onHiddenChanged repeats this when
		// the fragment is shown again.
		activity.onFragmentInteraction(2, getString(R.string.label_checkin_history), null, false, true);

		try {
			progressBar = layout
					.findViewById(R.id.progressBar);

			SupportMapFragment support = (SupportMapFragment) getChildFragmentManager()
					.findFragmentById(R.id.map);

			support.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(final GoogleMap p_googleMap) {
					googleMap = p_googleMap;
					checkLocationPermission();

					new Thread(new Runnable() {
						@Override
						public void run() {
							if (jsonObject != null) {
								try {
									if (jsonObject.has("routes")) {
										final JSONArray jsonArray = jsonObject
												.getJSONArray("routes");

										TraceUtils.logE("Total Routes",
												"Total Routes: " + jsonArray);

										int size = jsonArray.length();
										// Example: 10 points give maxPages 2, drawn as page 0 (8
										// points) and page 1 (2 points); 16 points give 3, and the
										// third page is empty and skipped.
										int maxPages = 1 + (size / 8);

										if (jsonArray.length() > 0) {

											mapInfoAdapter = new MapInfoAdapter(
													activity.getLayoutInflater(),
													activity);

											// A single point needs no route, so one marker is
											// added on the main thread, where Maps objects must be
											// touched, and the method returns before the paging
											// loop.
											if (jsonArray.length() == 1) {
												activity.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														try {
															JSONObject object = jsonArray
																	.getJSONObject(0);
															TraceUtils.logE("MAP Add Marker", "MAP Add Marker started: ");
															LatLng point1 = new LatLng(
																	object.optDouble("latitude"),
																	object.optDouble("longitude"));
															MarkerOptions options = new MarkerOptions()
																	.position(point1)
																	.title(object.optString("title"))
																	.snippet(object.optString("address")
																			+ "\n" + object.optString("time"));

															Marker marker = googleMap
																	.addMarker(options);
															marker.setTag(object);
															mapInfoAdapter
																	.getInfoWindow(marker);
															mapInfoAdapter.setData(object.optString("time"));
															markers.add(marker);

															zoomGoogleMap(markers);
														} catch (Exception e) {
															TraceUtils.logException(e);
														}
													}
												});

												return;
											}

											// Runs while the zero-based page index
											// currentPageNumber - 1 is below maxPages, relying on
											// getJsonArray to advance the counter on each pass.
											while (maxPages > currentPageNumber - 1) {
												JSONArray pageJsonArray = getJsonArray(
														jsonArray,
														currentPageNumber - 1);
												// The first and last points of the page become the
												// route's origin and destination.
												if (pageJsonArray.length() > 0) {
													JSONObject fromObject
															= pageJsonArray.getJSONObject(0);
													JSONObject toObject
															= pageJsonArray.getJSONObject(pageJsonArray.length() - 1);

													LatLng from = new LatLng(
															fromObject.optDouble("latitude"),
															fromObject.optDouble("longitude"));
													LatLng to = new LatLng(
															toObject.optDouble("latitude"),
															toObject.optDouble("longitude"));

													// A failed page ends the loop, so later pages are
													// never requested and only the routes already drawn
													// stay on the map.
													if (!showRouteOnMap(from,
															to, pageJsonArray)) {
														showProgress(false);
														return;
													}
												}
											}
										}
									}
								} catch (Exception e) {
									TraceUtils.logException(e);
								}
							}
						}
					}).start();
				}
			});
		} catch (Throwable e) {
			TraceUtils.logThrowable(e);
		}
		return layout;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {

	}

	@Override
	public void onProviderEnabled(String s) {

	}

	@Override
	public void onProviderDisabled(String s) {

	}

	/**
	 * When the fragment becomes visible again, restores its title in the host activity.
	 */
	@Override
	public void onHiddenChanged(boolean flag) {
		super.onHiddenChanged(flag);
		if (!flag) {
			activity.onFragmentInteraction(
					2,
					getString(R.string.label_checkin_history), null, false,
					true);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
							   int pos, long l) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		try {
			JSONObject object = (JSONObject) marker.getTag();
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}

	/**
	 * Handles request code 6001, where any non-granted result counts as denial. Denial moves the
	 * camera to a fixed fallback position at zoom 8 and shows a toast. An empty grantResults array
	 * leaves permissionsGranted true, so requestLocations runs and relies on its SecurityException
	 * catch.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		try {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			if (requestCode == 6001) {
				boolean permissionsGranted = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						permissionsGranted = false;
						break;
					}
				}

				if (!permissionsGranted) {
					if (googleMap != null) {
						googleMap.moveCamera(CameraUpdateFactory
								.newLatLngZoom(new LatLng(2.0363601, 116.3220199), 8));
					}

					activity.showToast(getResources().getString(
							R.string.txt_please_enable_location_permission));
					return;
				}

				// Permissions granted, start listening for locations
				requestLocations();
			}
		} catch (Throwable e) {
			TraceUtils.logThrowable(e);
		}
	}

	/**
	 * Parses a Directions response off the main thread, then on the main thread draws it and adds
	 * markers for the page points held in jsonArray.
	 */
	@SuppressLint("StaticFieldLeak")
	private class ParserTask extends
			AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
		private final JSONArray jsonArray;

		ParserTask(JSONArray jsonArray) {
			this.jsonArray = jsonArray;
		}

		@Override
		protected List<List<HashMap<String, String>>> doInBackground(
				String... jsonData) {
			try {
				JSONObject jObject = new JSONObject(jsonData[0]);

				// Starts parsing data
				return new DataParser().parse(jObject);
			} catch (Exception e) {
				TraceUtils.logException(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<List<HashMap<String, String>>> result) {
			try {
				// Traversing through all the routes
				PolylineOptions lineOptions = null;
				// Each route gets fresh options, so only those built for the last route in result
				// reach addPolyline.
				for (int i = 0; i < result.size(); i++) {
					ArrayList<LatLng> points = new ArrayList<>();
					lineOptions = new PolylineOptions();

					// Fetching i-th route
					List<HashMap<String, String>> path = result.get(i);

					// Fetching all the points in i-th route
					for (int j = 0; j < path.size(); j++) {
						HashMap<String, String> point = path.get(j);
						String lat = point.get("lat");
						String lng = point.get("lng");

						// Each point's "lat" and "lng" strings are parsed as doubles; a
						// non-numeric value throws, and the catch below skips the rest of this
						// page's drawing.
						double latitude = Double.parseDouble(lat);
						double longitude = Double.parseDouble(lng);
						LatLng position = new LatLng(latitude, longitude);
						points.add(position);
					}

					// Adding all the points in the route to LineOptions
					lineOptions.addAll(points);
					lineOptions.width(6);
					lineOptions.color(Color.BLUE);
				}

				// Draw polyline over the map
				if (lineOptions != null) {
					googleMap.addPolyline(lineOptions);
				}

				if (jsonObject.has("routes")) {
					mapInfoAdapter = new MapInfoAdapter(activity.getLayoutInflater(), activity);

					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							LatLng point = new LatLng(object.optDouble("latitude"),
									object.optDouble("longitude"));
							MarkerOptions options = new MarkerOptions()
									.position(point)
									.title(object.optString("title"))
									.snippet(object.optString("address")
											+ "\n" + object.optString("time"));
							Marker marker = googleMap.addMarker(options);
							marker.setTag(object);
							mapInfoAdapter.getInfoWindow(marker);
							mapInfoAdapter.setData(object.optString("time"));
							markers.add(marker);
						}

						// Fits the camera to the markers of every page drawn so far, not only this
						// one.
						zoomGoogleMap(markers);
					}
				}
				// The progress bar is hidden only after the route and markers for this page are on
				// the map.
				showProgress(false);
			} catch (Exception e) {
				TraceUtils.logException(e);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress(true);
		}
	}

	// Fetches data from url passed
	@SuppressLint("StaticFieldLeak")
	private class FetchUrl extends AsyncTask<String, Void, String> {
		/**
		 * The page's points, handed to ParserTask so its markers are added only after the route
		 * request succeeds.
		 */
		JSONArray jsonArray;

		FetchUrl(JSONArray jsonArray) {
			this.jsonArray = jsonArray;
		}

		@Override
		protected String doInBackground(String... url) {
			String data = "";
			// Downloading data in non-ui thread
			try {
				// Fetching the data from web service
				data = downloadUrl(url[0]);
			} catch (Exception e) {
				TraceUtils.logException(e);
			}
			return data;
		}

		/**
		 * On an OK status, parsing is handed to ParserTask, which hides the progress bar when it
		 * finishes; any other result hides it here.
		 */
		@Override
		protected void onPostExecute(String result) {
			try {
				super.onPostExecute(result);
				if (!TextUtils.isEmpty(result)) {
					JSONObject object = new JSONObject(result);
					String status = object.optString("status");
					if ("OK".equalsIgnoreCase(status)) {
						new ParserTask(jsonArray).execute(result);
						return;
					}
				}
				showProgress(false);
			} catch (Exception e) {
				TraceUtils.logException(e);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress(true);
		}
	}

	/**
	 * Posts to the main thread so both the worker thread in onCreateView and the AsyncTask
	 * callbacks can call it; bringToFront keeps the bar above the map.
	 */
	public void showProgress(final boolean flag) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (flag) {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setIndeterminate(true);
				} else {
					progressBar.setIndeterminate(false);
					progressBar.setVisibility(View.GONE);
				}
				progressBar.bringToFront();
			}
		});
	}
}
