/*
 * Holds app-wide state for an image catalog and its ad placements in one Application object.
 * onCreate stores the instance, resets the StrictMode VM policy, starts OneSignal and opens the
 * shared preferences, and other code reaches the object through getInstance. Image URLs come from
 * an encrypted asset template that is decrypted once into jsonCache and then filled in for each
 * position from imageIds. Native ads use a cached Google Mobile Ads app-install ad when
 * NativeAdLoadedListener has stored one, and StartApp otherwise; every loadNativeAd call also
 * requests the next ad. Full-screen ads depend on adReady, which startAdCooldown clears after each
 * ad is shown.
 */
package com.dalvomex.baate;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.onesignal.OneSignal;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class JA extends Application {

    /**
     * Set in onCreate. getInstance constructs a plain JA when this is still null, and that object
     * has not run onCreate.
     */
    public static JA instance;
    /**
     * Static so any class can read it, but assigned only in onCreate, so it is null before the
     * application is created.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;
    public Typeface typeface;
    public int clickCount = 0;
    public int adHeight = 50;
    public int itemCount = 1442;
    /**
     * Position i maps to imageIds.get(i) in both getImageUrl and getImageFileName, so the URL and
     * the file name always refer to the same id; a position past the list's size throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<Integer> imageIds = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public final String appName = "Dalvomex Baate";

    /**
     * An empty value means not loaded. It stays empty after a failed read or decrypt, so each
     * later getImageUrl call tries again.
     */
    String jsonCache = "";
    /**
     * Starts at -1 so the first advanceRotation lands on 0; after that it indexes the three-slot
     * packageIds and remoteLogos arrays.
     */
    int rotationIndex = -1;
    /**
     * Prefix joined to a remoteLogos entry in loadBanner to form the image URL.
     */
    public String imageBaseUrl = "";

    /**
     * Latest app-install ad stored by NativeAdLoadedListener. It is null until the first load
     * completes, and loadNativeAd falls back to StartApp while it is null.
     */
    NativeAppInstallAd nativeAd;
    /**
     * Only while true may showRandomAd try to show a full-screen ad; startAdCooldown clears it and
     * its timer sets it again.
     */
    boolean adReady = true;
    CountDownTimer adTimer = null;
    InterstitialAd interstitialAd = null;
    /**
     * Chooses the prefix in getStoreAppUrl and getStoreWebUrl: 0, 1 or 2 pick a store, and any
     * other value gives "".
     */
    int storeType = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // A builder with nothing enabled yields a VM policy with no checks, and it replaces
            // whatever VM policy was in place.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any exception during notification setup is dropped so that startup goes on to open
            // the preferences.
            OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        } catch (Exception e) {}
        // The preferences file is named after the app_name string resource and is private to the
        // app.
        preferences = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        // One shared editor, so callers must still commit or apply their own changes.
        preferencesEditor = preferences.edit();
    }

    public static JA getInstance() {
        if (instance == null) {
            instance = new JA();
        }
        return instance;
    }

    public final float scale(float f) {
        // Scales a value designed for a 720-pixel width. With screenWidth 720, scale(32) is 32;
        // with 1080, it is 48.
        return screenWidth * f / 720.0f;
    }

    // Decrypts the bundled template once, then fills in the image id for the given position.
    public final String getImageUrl(Context context, int i) {
        if (jsonCache.equals("")) {
            jsonCache = decryptValue(readAssetJson(context));
        }
        // Every occurrence of the marker is replaced. For example, if imageIds.get(3) is 250, each
        // "ZORVEX" becomes "250".
        return jsonCache.replace("ZORVEX", String.valueOf(imageIds.get(i)) + "");
    }

    /**
     * These 1280 by 720 defaults match the divisors used in scale and in the StartApp layout math,
     * so while they are unchanged each scaled size equals its base value.
     */
    public int screenHeight = 1280;
    public int screenWidth = 720;
    int quality = 90;
    int clicksPerAd = 100;
    public int nativeAdItem = 9999;
    public int startAppAdItem = 9998;
    /**
     * Three slots to match rotationIndex's 0 to 2 cycle. Entries are null until assigned.
     */
    public String[] packageIds = new String[3];
    public String[] remoteLogos = new String[3];
    /**
     * For example, when imageIds.get(0) is 17 this returns "image_17.jpg".
     */
    public final String getImageFileName(int i) {
        return "image_" + String.valueOf(imageIds.get(i)) + ".jpg";
    }

    public String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";

    /**
     * Any exception becomes "", which getImageUrl treats as not yet loaded.
     */
    private String decryptValue(String str) {
        try {
            // Uses the key field below. A failed decrypt yields "" rather than an exception.
            return AesCrypto.decrypt(key, str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String readAssetJson(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("array.json");
            // The buffer is sized by available() and filled by a single read call before the
            // stream is closed.
            byte[] bArr = new byte[inputStream.available()];
            inputStream.read(bArr);
            inputStream.close();
            // An IOException returns "", which makes the decrypt step fail and return "" too.
            return new String(bArr, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String key = "YourSecKey";
    public String nativeAdMode = "1";
    public String packageName;
    public int adPosition;
    public RewardedVideoAd adManager;

    /**
     * Returns true only when the mobile or Wi-Fi network reports CONNECTED, so other network types
     * give false. Each type's info is looked up twice, once for the null check and once for the
     * state.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }

    // Blocks further full-screen ads until the 25 second timer finishes.
    private void startAdCooldown() {
        try {
            // Cancelling the older timer keeps its onFinish from setting adReady back to true
            // before the new cooldown ends.
            if (adTimer != null) {
                adTimer.cancel();
                adTimer = null;
            }
        } catch (Exception e) {}
        adReady = false;
        adTimer = new CountDownTimer(25000, 1000) {
            // Ticks do nothing; only onFinish matters.
            public final void onTick(long j) {
            }

            public final void onFinish() {
                adReady = true;
            }
        }.start();
    }

    /**
     * Returns true only when a loaded interstitial was shown. In every case it then starts a new
     * load, so a later call can find a ready ad.
     */
    private boolean showInterstitial(Context context) {
        boolean shown = false;
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                shown = true;
                startAdCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadInterstitial(context);
        return shown;
    }

    /**
     * Cycles 0, 1, 2, 0; from the starting -1 the first call gives 0.
     */
    public final void advanceRotation() {
        rotationIndex++;
        if (rotationIndex >= 3) {
            rotationIndex = 0;
        }
    }

    public final void loadInterstitial(Context context) {
        // A new object replaces the previous one on each call, so an earlier ad that has not
        // loaded yet is dropped.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the logo for the current rotation slot and makes a click open that package's store
     * page. If rotationIndex is still -1, the array access throws, the exception is ignored, and
     * no image or listener is set.
     */
    public final void loadBanner(final ImageView imageView, final Context context) {
        try {
            Picasso.with(context).load(imageBaseUrl + remoteLogos[rotationIndex]).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // rotationIndex is read at click time, so an advanceRotation after binding
                        // sends the click to the next package rather than the logo on screen.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageIds[rotationIndex]));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        // Used only when no activity can handle the market: URI.
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageIds[rotationIndex]));
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Requests one StartApp native ad. On receipt it replaces frameLayout's content with layout i,
     * fills the views and registers them for clicks. If no ad arrives, the frame is left as it
     * was.
     */
    public final void loadStartAppNative(final Context context, final FrameLayout frameLayout, final int i) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setPrimaryImageSize(4), new AdEventListener() {
            @Override
            public final void onReceiveAd(Ad ad) {
                try {
                    ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();
                    if (nativeAds != null && nativeAds.size() > 0) {
                        try {
                            // Clearing first keeps only one ad view in the frame.
                            frameLayout.removeAllViews();
                            View inflate = LayoutInflater.from(context).inflate(i, null);
                            frameLayout.addView(inflate);
                            ImageView imageView = (ImageView) inflate.findViewById(R.id.ad_app_icon);
                            Button button = (Button) inflate.findViewById(R.id.ad_call_to_action);
                            try {
                                // The secondary image goes to the icon view and the primary image
                                // to the banner view below. Each is guarded on its own, so a
                                // failed image load does not stop the rest.
                                Picasso.with(context).load(nativeAds.get(0).getSecondaryImageUrl()).into(imageView);
                            } catch (Exception ignored) {
                            }
                            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.ad_app_banner);
                            try {
                                Picasso.with(context).load(nativeAds.get(0).getImageUrl()).into(imageView2);
                            } catch (Exception ignored) {
                            }
                            ArrayList<View> arrayList = new ArrayList<>();
                            // The compact layout registers only the icon, banner and button. Every
                            // other layout also gets scaled text, typefaces and filled text
                            // fields.
                            if (i == R.layout.startapp_native) {
                                arrayList.add(imageView);
                                arrayList.add(imageView2);
                                arrayList.add(button);
                            } else {
                                AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) inflate.findViewById(R.id.appinstall_stars);
                                TextView textView = (TextView) inflate.findViewById(R.id.ad_headline);
                                // Sizes are in pixels, so a width of 720 gives 32 px and a width
                                // of 1080 gives 48 px.
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth * 32) / 720);
                                TextView textView2 = (TextView) inflate.findViewById(R.id.ad_body);
                                // For example, at a width of 1080 the body size is 1080*21/720 =
                                // 31.5, which integer division cuts to 31 px.
                                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth * 21) / 720);
                                TextView textView3 = (TextView) inflate.findViewById(R.id.ad_price);
                                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth * 25) / 720);
                                try {
                                    textView.setTypeface(typeface);
                                    textView2.setTypeface(typeface);
                                    textView3.setTypeface(typeface);
                                    button.setTypeface(typeface);
                                } catch (Exception ignored) {
                                }
                                // The icon is a square 80 px wide at a height of 1280. With integer
                                // division, a height of 1920 gives 120.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenHeight * 80) / 1280, (screenHeight * 80) / 1280);
                                // The margins are 5 px at a width of 720; at 1080 they are 7 px
                                // after truncation.
                                layoutParams.leftMargin = (screenWidth * 5) / 720;
                                layoutParams.rightMargin = (screenWidth * 5) / 720;
                                imageView.setLayoutParams(layoutParams);
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (screenHeight * 80) / 1280);
                                layoutParams2.rightMargin = (screenWidth * 2) / 720;
                                button.setLayoutParams(layoutParams2);
                                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth * 25) / 720);
                                try {
                                    // A title that is null or the literal text "null" is shown as
                                    // empty.
                                    if (nativeAds.get(0).getTitle() == null || nativeAds.get(0).getTitle().equals("null")) {
                                        textView.setText("");
                                    } else {
                                        textView.setText(nativeAds.get(0).getTitle());
                                    }
                                } catch (Exception ignored) {
                                }
                                try {
                                    appCompatRatingBar.setRating(nativeAds.get(0).getRating());
                                } catch (Exception ignored) {
                                }
                                try {
                                    if (nativeAds.get(0).getDescription() == null || nativeAds.get(0).getDescription().equals("null")) {
                                        textView2.setText("");
                                    } else {
                                        textView2.setText(nativeAds.get(0).getDescription());
                                    }
                                } catch (Exception ignored) {
                                }
                                try {
                                    // A null installs value throws here, and the exception is
                                    // caught, so the text keeps whatever the layout set.
                                    if (nativeAds.get(0).getInstalls().equals("null")) {
                                        textView3.setText("");
                                    } else {
                                        textView3.setText("   " + nativeAds.get(0).getInstalls());
                                    }
                                } catch (Exception ignored) {
                                }
                                arrayList.add(imageView);
                                arrayList.add(imageView2);
                                arrayList.add(textView);
                                arrayList.add(appCompatRatingBar);
                                arrayList.add(textView2);
                                arrayList.add(textView3);
                                arrayList.add(button);
                            }
                            // Only the views in arrayList are bound to the ad's click handling.
                            nativeAds.get(0).registerViewForInteraction(inflate, arrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onFailedToReceiveAd(Ad ad) {
            }
        });
    }

    /**
     * Shows the cached Google ad if there is one, and otherwise a StartApp ad whose layout z
     * selects. Either way it then starts a new Google load, and the result becomes nativeAd for
     * the next call, so the same cached ad is shown again until it is replaced.
     */
    public final void loadNativeAd(final Context context, final FrameLayout frameLayout, int i, boolean z) {
        if (nativeAd != null) {
            try {
                // The frame is made visible only on this branch; the StartApp path does not change
                // visibility.
                frameLayout.setVisibility(View.VISIBLE);
                NativeAppInstallAdView nativeAppInstallAdView = (NativeAppInstallAdView) LayoutInflater.from(context).inflate(i, null);
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAppInstallAdView);
                VideoController videoController = nativeAd.getVideoController();
                videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                });
                // The rect layout skips price, store, rating, headline and body. Its headline view
                // is then unset, so the typeface block below stops at its first line and that
                // exception is swallowed.
                if (i != R.layout.ad_native_app_install_rect) {
                    nativeAppInstallAdView.setPriceView(nativeAppInstallAdView.findViewById(R.id.appinstall_price));
                    nativeAppInstallAdView.setStarRatingView(nativeAppInstallAdView.findViewById(R.id.appinstall_stars));
                    nativeAppInstallAdView.setStoreView(nativeAppInstallAdView.findViewById(R.id.appinstall_store));
                    nativeAppInstallAdView.setHeadlineView(nativeAppInstallAdView.findViewById(R.id.appinstall_headline));
                    nativeAppInstallAdView.setBodyView(nativeAppInstallAdView.findViewById(R.id.appinstall_body));
                    ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) nativeAppInstallAdView.getBodyView()).setText(nativeAd.getBody());
                    // INVISIBLE rather than GONE keeps the layout's space for a missing price;
                    // store and rating work the same way.
                    if (nativeAd.getPrice() == null) {
                        nativeAppInstallAdView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAppInstallAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAppInstallAdView.getPriceView()).setText(nativeAd.getPrice());
                    }
                    if (nativeAd.getStore() == null) {
                        nativeAppInstallAdView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAppInstallAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAppInstallAdView.getStoreView()).setText(nativeAd.getStore());
                    }
                    if (nativeAd.getStarRating() == null) {
                        nativeAppInstallAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((AppCompatRatingBar) nativeAppInstallAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                        nativeAppInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                }
                // The call-to-action and icon views are set for every layout, including the rect
                // one.
                nativeAppInstallAdView.setCallToActionView(nativeAppInstallAdView.findViewById(R.id.appinstall_call_to_action));
                nativeAppInstallAdView.setIconView(nativeAppInstallAdView.findViewById(R.id.appinstall_app_icon));
                ((Button) nativeAppInstallAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                try {
                    ((TextView) nativeAppInstallAdView.getHeadlineView()).setTypeface(typeface);
                    ((TextView) nativeAppInstallAdView.getBodyView()).setTypeface(typeface);
                    ((TextView) nativeAppInstallAdView.getPriceView()).setTypeface(typeface);
                    ((TextView) nativeAppInstallAdView.getStoreView()).setTypeface(typeface);
                    ((Button) nativeAppInstallAdView.getCallToActionView()).setTypeface(typeface);
                } catch (Exception ignored) {
                }
                try {
                    ((ImageView) nativeAppInstallAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                } catch (Exception ignored) {
                }
                MediaView mediaView = (MediaView) nativeAppInstallAdView.findViewById(R.id.appinstall_media);
                ImageView imageView = (ImageView) nativeAppInstallAdView.findViewById(R.id.appinstall_image);
                // When hasVideoContent() is true, the media view is registered and the image is
                // hidden. Otherwise only the first image is shown, and only if there is one.
                if (videoController.hasVideoContent()) {
                    // With video, the image view is hidden and only the media view is registered.
                    nativeAppInstallAdView.setMediaView(mediaView);
                    imageView.setVisibility(View.GONE);
                } else {
                    nativeAppInstallAdView.setImageView(imageView);
                    mediaView.setVisibility(View.GONE);
                    List<NativeAd.Image> images = nativeAd.getImages();
                    if (images != null && images.size() > 0) {
                        imageView.setImageDrawable(images.get(0).getDrawable());
                    }
                }
                // Binds the ad only after all asset views are assigned.
                nativeAppInstallAdView.setNativeAd(nativeAd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (z) {
            loadStartAppNative(context, frameLayout, R.layout.startapp_native);
        } else {
            loadStartAppNative(context, frameLayout, R.layout.startapp_native_pager);
        }
        try {
            // A failure to start the load is ignored, so the next call may use the same cached ad
            // again or fall back to StartApp.
            new AdLoader.Builder(context, nativeAdUnitId).forAppInstallAd(new NativeAdLoadedListener(this)).withAdListener(new AdLoadListener(context, new Handler())).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception ignored) {
        }
    }

    public final void showRandomAd(Context context) {
        // nextInt(2) returns 0 or 1, so when adReady is true half of the calls try to show an ad.
        if (adReady && new Random().nextInt(2) == 1) {
            try {
                // When no interstitial was ready, a StartApp ad is shown instead and the cooldown
                // is started for that too.
                if (!showInterstitial(context)) {
                    StartAppAd.showAd(context);
                    startAdCooldown();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the app deep-link prefix for storeType; callers append the package id. Its storeType
     * mapping matches getStoreWebUrl.
     */
    public final String getStoreAppUrl() {
        if (storeType == 0) {
            return "market://details?id=";
        }
        if (storeType == 1) {
            return "amzn://apps/android?p=";
        }
        if (storeType == 2) {
            return "samsungapps://ProductDetail/";
        }
        return "";
    }

    /**
     * Web fallback prefixes in the same storeType order as getStoreAppUrl.
     */
    public final String getStoreWebUrl() {
        if (storeType == 0) {
            return "http://play.google.com/store/apps/details?id=";
        }
        if (storeType == 1) {
            return "http://www.amazon.com/gp/mas/dl/android?p=";
        }
        if (storeType == 2) {
            return "http://www.samsungapps.com/appquery/appDetail.as?appId=";
        }
        return "";
    }

    /**
     * These fixed prefixes hold the same strings the two getters return for each store.
     */
    public final String marketUrl = "market://details?id=";
    public final String playStoreUrl = "http://play.google.com/store/apps/details?id=";
    public final String samsungAppUrl = "samsungapps://ProductDetail/";
    public final String samsungWebUrl = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
    public final String amazonAppUrl = "amzn://apps/android?p=";
    public final String amazonWebUrl = "http://www.amazon.com/gp/mas/dl/android?p=";

}
