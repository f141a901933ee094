/*
 * Shows a transparent window sized as a fraction of the screen, waits for one fused location fix,
 * and hands it back to the caller through setResult. onCreate reads a mock-app check flag and an
 * app list from GlobalPreferences, builds a high-accuracy request, and asks for fine-location
 * permission when it is missing. onResume then checks location settings when the flag and
 * permissions allow. processLocation turns away fixes while mock-location apps are installed or
 * the fix is mocked, showing a dialog at most once; otherwise it returns rounded coordinates with
 * result 0. A denial, a cancelled settings change or a 15 s timer all end with result 1.
 */
package com.valmeza.android.rws.ess.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.cache.GlobalPreferences;
import app.ess.base.BaseActivity;
import app.ess.clock.LocationFailureListener;
import app.ess.clock.LocationSettingsSuccessListener;
import app.ess.clock.LocationUpdateCallback;
import app.ess.clock.MockAppExitListener;
import app.ess.clock.StringMapToken;
import app.ess.clock.StringMapTypeToken2;
import app.log.AppLogger;
import app.util.collections.CollectionUtils2;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.reflect.TypeToken;
import com.reflexisinc.reflexisess43.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ESSLocationActivity extends BaseActivity {
	public static final String TAG = ESSLocationActivity.class.getSimpleName();
	
	public FusedLocationProviderClient locationClient;
	public LocationRequest locationRequest;
	public LocationCallback locationCallback;
	public LocationSettingsRequest settingsRequest;
	public SettingsClient settingsClient;
	/**
	 * Starts from the permission check and is overwritten by saved state on recreation. It must be
	 * true for onResume to check settings.
	 */
	public Boolean locationEnabled = false;
	/**
	 * Static, so the last accepted fix outlives this instance. The denial path returns it as the
	 * LOCATION extra, which is null if no fix was ever accepted.
	 */
	public static Location lastLocation;
	/**
	 * Package names the mock scan ignores, matched by key. Built with CollectionUtils2.invert from
	 * the map stored under ONLINE_HELP_URL.
	 */
	public Map<String, String> allowedApps;
	/**
	 * Limits the mock-app dialog to one showing per activity instance.
	 */
	public int dialogShownCount = 0;
	/**
	 * Only the value "Y" turns on the mock scan and the app list in the dialog; it stays empty
	 * when the stored map is empty.
	 */
	public String mocAppCheck = "";
	/**
	 * Labels found by the last scan, joined with ", " and later split on the same separator by
	 * showMockAppDialog.
	 */
	public String mockAppNames = "";
	public boolean pending = false;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 999) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				try {
					AppLogger.debug(TAG, "User agreed to make required location settings changes.");
				} catch (Exception e) {
					AppLogger.error(TAG, e);
				}
				break;
			case Activity.RESULT_CANCELED:
				try {
					locationEnabled = false;
					setResult(1);
					stopProgressBar();
					finish();
					AppLogger.info(TAG, "User chose not to make required location settings changes.");
				} catch (Exception e) {
					AppLogger.error(TAG, e);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int width;
			int height;
			Bundle extras = getIntent().getExtras();
			locationEnabled = hasLocationPermission(this);
			int apiVersion = Build.VERSION.SDK_INT;

			if (apiVersion >= 21) {
				width = dm.widthPixels;
				height = dm.heightPixels;
			} else if (apiVersion >= 19) {
				width = dm.widthPixels;
				height = dm.heightPixels;
			} else {
				width = dm.widthPixels;
				height = dm.heightPixels;
			}
			WindowManager.LayoutParams params = getWindow().getAttributes();

			Configuration configuration = getResources().getConfiguration();
			// Landscape takes 70% of both sides; portrait takes 80% of the width and 60% of the
			// height. A 1080 x 1920 portrait screen gives 864 x 1152.
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				params.width = (70 * width) / 100;
				params.height = ((70 * height) / 100);
			} else {

				params.width = (80 * width) / 100;
				params.height = (60 * height) / 100;
			}
			getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			TypeToken<Map<String, String>> TacUrlTYPE = new StringMapToken(ESSLocationActivity.this);
			Type type = TacUrlTYPE.getType();

			Map<String, String> mapTacUrl = (Map<String, String>) GlobalPreferences.getInstance().getObject(type, "ONLINE_TAC_URL");

			TypeToken<Map<String, String>> helpUrlTYPE = new StringMapTypeToken2(this);

			Type helpType = helpUrlTYPE.getType();

			Map<String, String> mapHelpUrl = (Map<String, String>) GlobalPreferences.getInstance().getObject(helpType, "ONLINE_HELP_URL");

			if (!CollectionUtils2.isEmptyMap(mapTacUrl)) {
				mocAppCheck = mapTacUrl.get("ENABLE_MOC_APP_CHECK");
			}

			if (!CollectionUtils2.isEmptyMap(mapHelpUrl)) {
				allowedApps = CollectionUtils2.invert(mapHelpUrl);
			}

			this.locationClient = LocationServices.getFusedLocationProviderClient(this);
			this.settingsClient = LocationServices.getSettingsClient(this);
			try {
				this.locationRequest = new LocationRequest();
				// Asks for updates every 5000 ms at high accuracy, with the fastest rate equal to
				// the interval.
				locationRequest.setInterval(5000L);
				locationRequest.setFastestInterval(5000L);
				locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			} catch (Exception e) {
				AppLogger.error(TAG, e);
			}
			try {
				this.settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
			} catch (Exception e) {
				AppLogger.error(TAG, e);
			}
			locationCallback = new LocationUpdateCallback(this);
			// A saved flag overrides the value derived from the permission check.
			if (savedInstanceState != null) {
				try {
					if (savedInstanceState.containsKey("LOCATION_REQUEST_ENABLED")) {
						locationEnabled = savedInstanceState.getBoolean("LOCATION_REQUEST_ENABLED");
					}
				} catch (Exception e) {
					AppLogger.error(TAG, e);
				}
			}
			// hasLocationPermission needs both fine and coarse location, but only fine is
			// requested here, with request code 1. The answer arrives in
			// onRequestPermissionsResult.
			if (!hasLocationPermission(this)) {
				try {
					if (Build.VERSION.SDK_INT >= 23) {
						if (checkCallingOrSelfPermission(
								Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
							ActivityCompat.requestPermissions(this,
									new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
									1);
						}
					}
				} catch (Exception e) {
					AppLogger.error(TAG, e);
				}
			} else {
				// Permission is already held, so a 15000 ms timer closes the window with result 1,
				// bounding how long it waits for a fix.
				new Handler().postDelayed(() -> {
					setResult(1);
					stopProgressBar();
					finish();
				}, 15000);
			}
		} catch (Exception e) {
			AppLogger.error(TAG, e);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Both are null-checked because onCreate can fail before creating them. Removal stops
		// updates delivered to locationCallback.
		if (locationClient != null && locationCallback != null) {
			locationClient.removeLocationUpdates(locationCallback);
		}
		super.onDestroy();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			// Only the first result is read and requestCode is not checked; an empty array throws
			// and is logged. Granted starts the same 15 s timer as onCreate. Denied returns at
			// once with result 1 and lastLocation.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				locationEnabled = true;
				new Handler().postDelayed(() -> {
					setResult(1);
					stopProgressBar();
					finish();
				}, 15000);
			}
			if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				locationEnabled = false;
				Intent localIntent = new Intent();
				localIntent.putExtra("LOCATION", lastLocation);
				setResult(1, localIntent);
				stopProgressBar();
				finish();
			}
		} catch (Exception e) {
			AppLogger.error(TAG, e);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Repeats on every resume while both conditions hold; the success and failure listeners
		// receive this activity.
		if ((this.locationEnabled) && (hasLocationPermission(this))) {
			try {
				this.settingsClient.checkLocationSettings(this.settingsRequest)
				.addOnSuccessListener(this, new LocationSettingsSuccessListener(this))
				.addOnFailureListener(this, new LocationFailureListener(this));
			} catch (Exception e) {
				AppLogger.error(TAG, e);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		try {
			super.onSaveInstanceState(outState);
			// Saved so that recreation keeps the flag instead of recomputing it from permissions.
			outState.putBoolean("LOCATION_REQUEST_ENABLED",locationEnabled);
		} catch (Exception e) {
			AppLogger.error(TAG, e);
		}
	}

	/**
	 * Returns false without scanning unless mocAppCheck is "Y". Otherwise it counts installed apps
	 * that request ACCESS_MOCK_LOCATION and are neither this app nor allowlisted, and stores their
	 * labels in mockAppNames. Example: apps A and B request it and B is allowlisted, so the count
	 * is 1 and only A's label is kept.
	 */
	public final boolean hasMockLocationApps() {
		boolean validate = false;
		if ("Y".equals(mocAppCheck)) {
			StringBuilder appName = new StringBuilder();
			PackageManager packageManager = getPackageManager();
			List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
			int installedMockAppCount = 0;
			if (allowedApps == null) {
				allowedApps = new HashMap<>();
			}

			// These two packages are added to the allowlist on every scan, and the map is created
			// first if it was never built.
			allowedApps.put("com.android.mms", "");
			allowedApps.put("com.android.contacts", "");

			for (ApplicationInfo packageInfo : packages) {
				try {
					// Either flag marks a system or updated system app, which is skipped before
					// its permissions are fetched.
					if ((packageInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) > 0) { // skip system apps
						continue;
					}
					PackageInfo temppackageInfo = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);
					String[] packagePermissions = temppackageInfo.requestedPermissions;
					if (packagePermissions != null) {
						for (String permission : packagePermissions) {
							if (permission.equals("android.permission.ACCESS_MOCK_LOCATION") && !packageInfo.packageName.equals(getPackageName())) {
								installedMockAppCount += 1;
								if (!CollectionUtils2.isEmptyMap(allowedApps)) {
									if (allowedApps.containsKey(packageInfo.packageName)) {
										// An allowlisted package is counted and then uncounted, so
										// it nets zero and adds no label.
										installedMockAppCount -= 1;
										continue;
									} else {
										appName.append(getAppLabel(this, packageInfo.packageName));
										appName.append(", ");
									}
								} else {
									appName.append(getAppLabel(this, packageInfo.packageName));
									appName.append(", ");
								}
							}
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					AppLogger.error(TAG, e);
				}
			}

			if (appName.length() > 0) {
				// Removes the last comma but keeps the trailing space: "Alpha, Beta, " becomes
				// "Alpha, Beta ".
				appName.deleteCharAt(appName.length() - 2);
			}
			mockAppNames = appName.toString();

			if (installedMockAppCount > 0) {
				validate = true;
			}
		}
		return validate;
	}

	public static boolean hasLocationPermission(Context context) {
		// Both fine and coarse location must be granted for this to return true.
		return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED;
	}
	
	public void showMockAppDialog(String title, String message) {
		try {
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle(title);
			String[] mockApps = mockAppNames.split(", ");
			int count = 1;
			StringBuilder allMockApps = new StringBuilder();
			// Numbers each name from 1: "Alpha, Beta " becomes the lines "1. Alpha" and "2. Beta
			// ".
			for (String mockApp : mockApps) {
				allMockApps.append(count);
				allMockApps.append(". ");
				allMockApps.append(mockApp);
				allMockApps.append("\n");
				count++;
			}
			// The numbered list is shown only when the check is on; otherwise the dialog shows the
			// message alone.
			if ("Y".equals(mocAppCheck)) {
				String listOfMockApps = getString(R.string.R_1000000002845);
				StringBuilder finalMessage = new StringBuilder();
				finalMessage.append(message + "\n");
				finalMessage.append(listOfMockApps + "\n");
				finalMessage.append(allMockApps.toString());
				alert.setMessage(finalMessage.toString());
			} else {
				alert.setMessage(message);
			}
			alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.R_1000000002070), new MockAppExitListener(this));
			alert.show();
		} catch (WindowManager.BadTokenException  e) {
			// the activity window is no longer valid, so the dialog is skipped
		}
	}
	
	public final void processLocation(Location location) {

		if(location != null) {
			try {
				// The scan runs again on every fix. After the dialog has shown once, later
				// rejected fixes are dropped without finishing the activity.
				if (hasMockLocationApps() || location.isFromMockProvider()) {
					if (dialogShownCount == 0) {
						dialogShownCount += 1;
						showMockAppDialog(getString(R.string.R_1000000002843), getString(R.string.R_1000000002844));
					}
				} else {
					Intent localIntent = new Intent();
					// Coordinates are rounded to six decimal places before being returned. For
					// example, 12.3456789 becomes 12.345679. The decimal point is fixed, so
					// parseDouble reads the text back in every locale.
					DecimalFormat df = new DecimalFormat("#.000000", DecimalFormatSymbols.getInstance(Locale.US));
					String latitude = df.format(location.getLatitude());
					String longitude = df.format(location.getLongitude());
					AppLogger.debug("Location","Latitude : "+latitude+ " Longitude : "+longitude);
					localIntent.putExtra("lat", Double.parseDouble(latitude));
					localIntent.putExtra("long", Double.parseDouble(longitude));
					// The fix time is replaced with the current clock before the fix is stored in
					// lastLocation.
					location.setTime(Calendar.getInstance().getTimeInMillis());
					lastLocation = location;
					setResult(0, localIntent);
					locationClient.removeLocationUpdates(locationCallback);
					stopProgressBar();
					finish();
				}
			} catch (Exception e) {
				AppLogger.error(TAG, e);
			}
		}
	}

	public static String getAppLabel(Context context, String packagename) {
		PackageManager packageManager = context.getPackageManager();
		// Falls back to the package name when the package cannot be found.
		String appName = packagename;
		try {
			appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packagename, PackageManager.GET_META_DATA)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.error(TAG, e);
		}
		return appName;
	}
}
