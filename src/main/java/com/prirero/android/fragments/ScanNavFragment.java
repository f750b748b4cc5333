/*
 * Hosts a camera preview alongside a web page. It checks for a camera in onCreate and asks for
 * camera permission in onStart, optionally after an explanation dialog. The camera is attached
 * once permission is granted and released in onStop. While resumed, and unless this is an
 * activation scan, the web view is resumed, its JavaScript loaded and its URL requests routed
 * through a page listener, and onPause undoes these.
 */
package com.prirero.android.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.api.PrireRoUri;
import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.ui.elements.PrireRoWebView;
import com.prirero.android.ui.views.ScanFragmentView;
import com.prirero.android.utils.CameraPermissionMessages;
import com.prirero.android.utils.Logger2;
import com.prirero.android.utils.PermissionUtils;
import com.prirero.android.utils.RenderValues;

import app.branding.AppHelpers;
import alert.AlertDialogBuilder;
import ef.aa_2;
import androidx.activity.result.ActivityResultLauncher;
import app.services.AppContainer;
import androidx.activity.result.contract.ActivityResultContracts;
import app.i18n.AndroidUtils;

import java.util.Map;

/**
 * Camera scan screen with a web view. Scanned codes fire Scan nav events, and prirero: URLs
 * requested by the page run functions.
 */
public class ScanNavFragment extends NavFragment<WebViewNavDoc, ScanFragmentView> implements UrlLoadingTarget {

   public static final int RUN_PREVIEW = 1;

   protected static final String TAG = "ScanNavFragment";

   protected final CameraPreviewCallback qrCodeReaderCallback = new CameraPreviewCallback(this);
   final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(PrireRoApplication.instance)
         .build();
   protected final Handler reschedulePreviewHandler = new ScanPreviewHandler(this);
   /**
    * Registered during field initialization, before the fragment is created, as
    * registerForActivityResult requires; the result lands in onCameraPermissionResult.
    */
   private final ActivityResultLauncher<String> cameraPermissionRequest = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onCameraPermissionResult);
   protected boolean hasCamera = false;
   protected String lastCodeScanned = aa_2.a(4963);
   /**
    * True only between onResume and onPause.
    */
   protected boolean isFragmentActive = false;
   protected PrireRoWebView.WebViewPageListener webViewPageListener = new ScanWebViewPageListener(this);
   /**
    * When true, onResume skips resuming the web view and loading its JavaScript.
    */
   protected boolean isActivationScanFragment;
   protected boolean isCameraPermissionGranted;

   private void colorizeCameraCrosshairs(Map<String, Object> params) {
      final String hexColor = (String) params.get("color");
      final Object targetObj = params.get("for");
      navView.colorizeCameraCrosshairs(hexColor, targetObj);
   }

   /**
    * On denial only a translated toast is shown; the camera is not added and the granted flag
    * keeps its previous value.
    */
   private void onCameraPermissionResult(Boolean isGranted) {
      if (isGranted) {
         isCameraPermissionGranted = true;
         navView.addCamera();
      } else {
         Toast.makeText(getActivity(), AppContainer.userSessionServiceProvider().translate("camera_nav.no_access"), Toast.LENGTH_SHORT)
               .show();
      }
   }

   private void onPermissionRationaleConfirmed(final DialogInterface dialog, final int which) {
      cameraPermissionRequest.launch(Manifest.permission.CAMERA);
   }

   private void requestCameraPermission() {
      // When the pre-permission dialog is shown, its confirm button launches the request
      if (!showPrePermissionRequestDialog()) {
         cameraPermissionRequest.launch(Manifest.permission.CAMERA);
      }
   }

   /**
    * Returns true when it showed the explanation dialog, which happens only if explanations are
    * enabled and the permission is still missing. Cancel just closes the dialog without
    * requesting.
    */
   private Boolean showPrePermissionRequestDialog() {
      if (PermissionUtils.shouldExplainPermissions() && !AppHelpers.hasPermission(Manifest.permission.CAMERA)) {
         final AlertDialogBuilder builder = new AlertDialogBuilder(getContext(), R.style.CustomDialogTheme).setTitle(
               CameraPermissionMessages.Companion.getCameraAccessRequest());
         builder.setPositiveButton(getTrHelper().translate("general.continue"), this::onPermissionRationaleConfirmed);
         builder.setNegativeButton(getTrHelper().translate("general.cancel"), null);
         String permissionsText = CameraPermissionMessages.Companion.getPermissionsText();
         builder.setMessage(permissionsText);
         builder.show();
         return true;
      }
      return false;
   }

   public Handler getReschedulePreviewHandler() {
      return reschedulePreviewHandler;
   }

   public WebView getWebView() {
      if (navView != null) {
         return navView.getWebView();
      } else {
         return null;
      }
   }

   /**
    * Non-prirero schemes are ignored. Parse or execution failures are logged rather than thrown.
    */
   public void handlePrireRoUrl(final String url) {
      if (url == null) {
         return;
      }

      try {
         Uri uri = Uri.parse(url);
         if ("prirero".equals(uri.getScheme())) {
            final PrireRoUri prireRoUri = PrireRoUri.parse(url);
            final PrireRoFunction function = prireRoUri.toFunction();

            // The setcrosshaircolor authority is handled here instead of being executed: its color
            // and for parameters go to the view.
            if ("setcrosshaircolor".equals(prireRoUri.authority)) {
               colorizeCameraCrosshairs(function.getParameters());
            } else {
               function.execute(this);
            }
         }
      } catch (final Exception e) {
         Logger2.logErrorWithThrowable(TAG, "Unable to execute target url: " + url, e);
      }
   }

   @Override
   public void loadUrlOnTarget(final String url) {
      final WebView webView = getWebView();

      if (webView != null) {
         webView.loadUrl(url);
      }
   }

   @Override
   public void onActivityCreated(final Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // setupViews runs here, after onCreateView has built navView; without a camera the preview
      // is hidden and a no-camera dialog is shown.
      navView.setupViews();

      if (hasCamera) {
         navView.showCameraPreview(true);
      } else {
         navView.showCameraPreview(false);
         navView.displayNoCameraDialog();
      }
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Checked once per creation; onStart and onStop both rely on this flag.
      hasCamera = AndroidUtils.hasCamera(PrireRoApplication.instance.getApplicationContext());
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      final View v = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav);
      navView = new ScanFragmentView(this, navDoc, v);
      return v;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Unregisters the permission launcher, then, if the view was built, marks its web view
      // inactive.
      cameraPermissionRequest.unregister();
      if (navView == null) {
         return;
      }
      navView.setWebViewInactive();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onPause() {
      super.onPause();
      isFragmentActive = false;
      if (navView == null) {
         return;
      }
      // Releases the page's JavaScript and detaches the URL listener, so URL requests are no
      // longer routed here while paused.
      navView.releaseJs();
      navView.setOnUrlRequestedListener(null);
      if (navView.getWebView() != null) {
         navView.getWebView().onPause();
      }
   }

   @Override
   public void onReloadTriggered() {

   }

   @Override
   public void onResume() {
      super.onResume();
      isFragmentActive = true;
      if (navView == null) {
         return;
      }
      // Reverses onPause: the listener is attached first, then the web view resumes, then the
      // JavaScript loads.
      if (!isActivationScanFragment) {
         navView.setOnUrlRequestedListener(webViewPageListener);
         if (navView.getWebView() != null) {
            navView.getWebView().onResume();
         }
         navView.loadJs();
      }
   }

   @Override
   @TargetApi(Build.VERSION_CODES.M)
   public void onStart() {
      super.onStart();
      if (navView == null) {
         return;
      }
      // Without permission, the camera is added later by onCameraPermissionResult; with it, the
      // camera is added now and the crosshair is set for the current orientation.
      if (hasCamera) {
         DisplayMetrics displayMetrics = AndroidUtils.displayMetrics;
         if (!AppHelpers.hasPermission(Manifest.permission.CAMERA)) {
            requestCameraPermission();
         } else {
            navView.addCamera();
            navView.showOrHideCrosshair(getResources().getConfiguration().orientation);
         }
      }
   }

   @Override
   public void onStop() {
      // The camera is released before super.onStop, under the same hasCamera check as in onStart.
      if (hasCamera) {
         navView.releaseCamera();
      }
      super.onStop();
   }

   public void runScanEvents(final String scanResult) {
      // Surrounding whitespace is trimmed, so a scan of "  ABC  " is exposed to Scan events as
      // "ABC" under the result key; a null scan result throws.
      final String result = scanResult.trim();

      final RenderValues renderValues = new RenderValues();
      renderValues.put("result", result);

      executeEvents(NavEvent.NavEventType.Scan, renderValues);
   }
}
