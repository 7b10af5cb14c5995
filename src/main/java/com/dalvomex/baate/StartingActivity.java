/*
 * Serves as the launch screen. It sizes every view from the screen's pixel size, fills a side
 * drawer of store links and a list of promoted apps, and shows a featured-app banner. onCreate
 * stores screen size, typeface and ad state on config and builds the shuffled id list. When a
 * network is present it then starts FetchAppsTask, which posts to a server on a worker thread and,
 * back on the UI thread, swaps the banner's name, icon and store package. The main button and the
 * download icon open MainActivity or DownloadGrid once both storage permissions are held;
 * otherwise they record pendingTarget and request the permissions, and onRequestPermissionsResult
 * completes the navigation. Back presses show a cached exit dialog instead of closing the
 * activity.
 */
package com.dalvomex.baate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import network.JsonHttpClient;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so one onClick serves the menu icon, download icon, banner
 * and main button by comparing the clicked view's identity against the fields.
 */
public class StartingActivity extends Activity implements OnClickListener { 
	/**
	 * Read and write storage are checked and requested as one set, always with request code 0;
	 * hasPermissions rejects the set if either one is missing.
	 */
	private static final String[] STORAGE_PERMISSIONS = {
                     Manifest.permission.WRITE_EXTERNAL_STORAGE,
                     Manifest.permission.READ_EXTERNAL_STORAGE};
	
	Animation scaleAnim;
	TextView topText,downloadTitle,bottomDownloadTitle,valentineGifText,rateView;
	TextView selectText,baateButton;
	Dialog exitDialog;
	LinearLayout topLinear;
	LinearLayout bottomLinear,valentineGif;
	ImageView menuIcon,downloadIcon,valentineGifIcon;
	ListView appsList;
	DrawerLayout drawerLayout;
	LinearLayout drawerFrame;
	LinearLayout contentFrame;
	FrameLayout valentineFrame,adBar;
	ListView  optionsList;
	TextView drawerText;
	/**
	 * config comes from JA.getInstance(). The screen size, typeface, package name, share link and
	 * ad fields written on it in onCreate are read back by every size calculation, adapter and
	 * dialog in this class.
	 */
	JA config = JA.getInstance();
	ResourceCache utils = new ResourceCache();
	
	/**
	 * appIcons, appPackages, appTitles and appDescriptions are parallel arrays of 37 entries each,
	 * read by the same row index in AppListAdapter. Adding an app means adding one entry at the
	 * same position in all four arrays; otherwise rows show mismatched data, or a shorter array
	 * runs out before appIcons, which sets the row count.
	 */
	int appIcons[] = {R.drawable.icon_attitude_status,R.drawable.icon_pyar_bhari_shayari,R.drawable.icon_majedar_chutkule,
			R.drawable.icon_deep_life,R.drawable.icon_true_love_shayari,R.drawable.icon_shayari_cocktail,
			R.drawable.icon_tere_sang_yaara,R.drawable.icon_angat_vaat,R.drawable.icon_gujju_quotes,
			R.drawable.icon_good_morning_inspire,R.drawable.icon_bewafa_status,R.drawable.icon_hindi_love_shayari,
			R.drawable.icon_sad_love_shayari,R.drawable.icon_animal_lover,R.drawable.icon_good_night,
			R.drawable.icon_rochak_tathya_hindi,R.drawable.icon_whatsapp_status_download,R.drawable.icon_insta_image_download,
			R.drawable.icon_fb_video_download,R.drawable.icon_fuel_price,R.drawable.icon_image_compressor,R.drawable.icon_sad_shayari_hindi,
			R.drawable.icon_ek_nayi_soch, R.drawable.icon_dard_bhari_shayari, 
	        R.drawable.icon_dhakkan_quotes, R.drawable.icon_i_will_be_millionaire, 
	        R.drawable.icon_daily_motivational_quotes, R.drawable.icon_funny_pic_meme, 
	        R.drawable.icon_mahadev_status, R.drawable.icon_ilove_shayari, 
	        R.drawable.icon_hindi_status_whatsapp, R.drawable.icon_rochak_tathya_guj, 
	        R.drawable.icon_love_status_shayari, R.drawable.icon_mahadev_video_status, 
	        R.drawable.icon_chutkule_hindi, R.drawable.icon_girls_attitude,
	        R.drawable.icon_ganesha_video_status };
	
	String appPackages[] = {"com.attitude.killerattitude","com.status.pyarbharishayari","com.funny.majedarchutkule",
			"com.quotes.deeplivelifequotes","com.shayari.trueloveshayari","com.shayari.allinonebestshayari",
			"com.status.teresangyaara","com.quotes.gujaratistatus","com.quotes.gujjuquotesandshayari",
			"com.images.goodmorninginspire","com.status.bewafastatus","com.shayari.latesthindiloveshayari",
			"com.shayari.sadloveshayari","com.quotes.animallover","com.images.goodnightapp",
			"com.interestingfacts.hindirochaktathy","com.status.whatstatusdownload","com.insta.postdownload",
			"com.download.facebookvideodownload","com.price.fuel","com.image.imagecompressor","com.shayari.sadhindishayari",
			"com.quotes.eknayisoch","com.shayari.dardbharishayari","com.quotes.flirtyquotesstatus","com.quotes.iwillbemillionaire",
			"com.quotes.dailymotivationalquotes","com.funny.picandmeme","com.status.mahadevkabhaktstatus",
			"com.ilove.shayari","com.allinone.hindistatus","com.interestingfacts.rochaktathy","com.status.shayari.lovequotes",
			"com.status.mahadevvideostatus","com.funny.chutkulejokes","com.attitude.girlsattitude","com.status.ganeshavideostatus"};
	
	/**
	 * Titles carry <u> tags because AppListAdapter passes them through Html.fromHtml, which
	 * renders them underlined.
	 */
	String appTitles[] = {"<u>Attitude Killer Status</u>","<u>Pyar bhari shayari</u>",	"<u>मजेदार चुटकुले | Majedar Chutkule | Hindi Jokes</u>",
			"<u>Deep Life Quotes</u>","<u>True Love Shayari & Status</u>","<u>Shayari</u>",
			"<u>Tere Sang Yaara</u>","<u>Angat Vaat</u>",
			"<u>Gujju quotes</u>","<u>Good Morning Images & Quotes</u>","<u>Bewafa Shayari, Status & Quotes</u>",
			"<u>Hindi Love Shayari</u>","<u>Sad & Love Hindi Shayari, Status & Quotes</u>","<u>Animal Lover Quotes - Dog & Cat Lover Status</u>",
			"<u>Good Night Images, Hindi Status, Wishes & Quotes</u>","<u>रोचक तथ्य | Facts in Hindi</u>","<u>Whatsapp Status Download</u>",
			"<u>Instagram Images & Video Download</u>","<u>Facebook Video Downloader</u>","<u>Live Petrol Price - Diesel Price</u>",
			"<u>Image Compressor - Photo Resize </u>","<u>Hindi Sad Shayari, Status & Quotes</u>","<u>एक नयी सोच - Ek Nayi Soch - Life changing quotes!</u>",
			"<u>Dard bhari Shayari - Broken Heart Status & Quotes</u>",
			"<u>Dhakkan Quotes - Flirty Quotes - Love Status</u>",
			"<u>I will be Millionaire</u>",
			"<u>Daily Motivational Quotes - Inspiring Status</u>",
			"<u>Funny Pictures | Funny Jokes & meme</u>",
			"<u>Mahadev Status - Mahakal ke Bhakt</u>",
			"<u>I Love Shayari</u>","<u>हिन्दी स्टेटस - Hindi Status for Whatsapp</u>",
			"<u>રોચક તથ્ય - Facts in Gujarati</u>","<u>Love Status</u>",
			"<u>Mahadev Videos Status</u>",
			"<u>Latest Hindi Jokes</u>",
			"<u>Attitude Status for Girls</u>",
			"<u>Ganesha Video Status</u>"
			};
	
	String appDescriptions[] = {"Largest collection of Attitude Status & Quotes!","Awesome Love Status, Shayari & Quotes of 2018",
			"Awesome Funny Majedar Jokes & Picture!",
			"Best Inspire Status - Live Life Happy",
			"World's best collection of True Love Shayari & Status!",
			"World's largest collection of best Shayari in Hindi!",
			"Awesome Love & Sad Hindi Status, Shayari!",
			"જીવન મા ખુશ રહેતા સીખો!","Best Gujarati Status - Gujarati Suvichar",
			"Largest collection of Good Morning images & Status with Inspire quotes!",
			"World's best Bewafa Shayari & Status collection app!",
			"largest collection of Love Status & Shayari in Hindi app!",
			"Awesome collection of latest Sad & Love Status, Shayari & quotes!",
			"Awesome collection of Animal lovers Quotes & Status!",
			"Largest collection of Good Night images, Status & quotes!",
			"Latest awesome unknown facts in Hindi!",
			"Download any status of whatsapp easily & View them offline even after 24 hrs!",
			"Download Videos & Images post from Instagram easily!",
			"Download any Videos from Facebook easily!",
			"Get Live Fuel Price : Daily Petrol Diesel Price of India!",
			"Reduce photo size up to 99% without losing quality of an image!",
			"World's largest collection of Hindi Sad Shayari 2018!",
			"“एक नयी सोच” हमें जिन्दगी को सकारात्मक तरीके से जीने में मदद करते हैं.",
			"Awesome heart touching dard bhari shayari in Hindi!",
			"Express Your Love with impressive flirty Love Quotes!",
			"Awesome inspire quotes from Millionaire's saying!",
			"Motivate your self & Live happy life!",
			"Latest Funny Jokes, Picture & Meme of 2018!",
			"Largest collection of Shivay Status for Mahakal ke Bhakt",
			"Largest collection of Latest Shayari & Quotes of 2018!",
			"हिंदी स्टेटस 2018 सर्वश्रेष्ठ स्टेटस एप्लिकेशन में से एक है!",
			"Awesome collection of interesting facts in Gujarati",
			"Latest Love Shayari & Quotes 2018!",
			"Latest Lord Shivay Video lyrical Status!",
			"Funny Hindi Chutkule Jokes of 2018",
			"Best latest Attitude Status & quotes for Girls!",
			"Latest Lord Ganesh Video lyrical Status of 2018!",
			};
	
	/**
	 * Written by FetchAppsTask on its worker thread and read in onPostExecute. appName replaces
	 * the banner text, and logoUrl is appended to a base URL to load the banner icon.
	 */
	String logoUrl = "",appName = "";
	 
	JsonHttpClient httpClient = new JsonHttpClient();
	/**
	 * Store package opened by a banner tap. onCreate sets the default, and the fetch replaces it
	 * with the server's featured package, so a tap follows whichever value is current.
	 */
	String currentPackage = "";
	/**
	 * onCreate appends a newline, the web store link and this package name to this text, and the
	 * drawer's share row sends the combined string.
	 */
	String shareText = "Hey, I just got awesome reality thoughts of life. Its Amazing. You would love it. You can download from here";
	
	/**
	 * optionIcons and optionTitles are parallel 12-entry arrays. OptionsAdapter takes its row
	 * count from optionIcons and its click handler acts on row position, so rows 9, 10 and 11 are
	 * More Apps, Rate and Share.
	 */
	int optionIcons[] = {
			R.drawable.icon_ilove_shayari,R.drawable.icon_ilove_shayari,
			R.drawable.icon_ilove_shayari,R.drawable.icon_ilove_shayari,
			R.drawable.icon_ilove_shayari,R.drawable.icon_ilove_shayari,
			R.drawable.icon_ilove_shayari,R.drawable.icon_ilove_shayari,
			R.drawable.icon_ilove_shayari,R.drawable.more,R.drawable.rate,
			R.drawable.share_black
			};
	
	
	/**
	 * The first nine titles are empty strings, so those drawer rows show only an icon.
	 */
	String optionTitles[] = {"","","","","","","","","","More Apps","Rate this app","Share this app"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState); 
        setContentView(R.layout.starting_activity); 
        // Keeps the display awake while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Any exception from ad SDK start-up is swallowed, so the screen still builds without ads.
        try{
        	StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableAutoInterstitial();
        }catch(Exception e){
        	
        }
        
        config.packageName = getPackageName();
        config.loadInterstitial(getApplicationContext());
        
        DisplayMetrics displaymetrics = new DisplayMetrics();
        
        // Screen size has to be stored before the layout code below. Every size in this class is
        // computed in raw pixels from config.screenWidth and config.screenHeight against a 720 by
        // 1280 reference.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        config.screenHeight = displaymetrics.heightPixels;
        config.screenWidth = displaymetrics.widthPixels;
        // The title.otf asset typeface is loaded once and applied to text here, in both adapters
        // and in the exit dialog.
        config.typeface = Typeface.createFromAsset(getAssets(), "title.otf");
        shareText = shareText+"\n"+config.getStoreWebUrl()+getPackageName();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        contentFrame = (LinearLayout) findViewById(R.id.content_frame);
        topLinear = (LinearLayout) findViewById(R.id.top_linear);
        menuIcon = (ImageView) findViewById(R.id.menu_icon);
        topText = (TextView) findViewById(R.id.top_text);
        downloadIcon = (ImageView) findViewById(R.id.download_list);
        adBar = (FrameLayout) findViewById(R.id.ad_bar);
        drawerFrame = (LinearLayout) findViewById(R.id.drawer_frame);
        drawerText = (TextView) findViewById(R.id.drawer_text);
        optionsList = (ListView)findViewById(R.id.listview);
		appsList = (ListView)findViewById(R.id.listview1);
		
		baateButton = (TextView)findViewById(R.id.no1);
		selectText = (TextView) findViewById(R.id.select);
		// The activity starts with the drawer closed.
		drawerLayout.closeDrawers();
		bottomLinear = (LinearLayout) findViewById(R.id.bottom_linear);
		bottomDownloadTitle = (TextView) findViewById(R.id.bottom_download_title);
		bottomDownloadTitle.setTypeface(config.typeface);
		// Integer math scales and truncates the reference values. On a 1080 by 1920 screen,
		// 1080*28/720 gives 42 px text, and 1920*8/1280 gives 12 px top and bottom padding.
		bottomDownloadTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth*28/720);
		bottomDownloadTitle.setPadding(0, config.screenHeight*8/1280, 0, config.screenHeight*8/1280);
		downloadTitle = (TextView) findViewById(R.id.download_title);
		valentineFrame = (FrameLayout) findViewById(R.id.valentine_frame);
		valentineGif = (LinearLayout) findViewById(R.id.valentine_gif);
		valentineGifText = (TextView) findViewById(R.id.valentine_gif_text);
		valentineGifIcon = (ImageView) findViewById(R.id.valentine_gif_icon);
		downloadTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth*20/720);
		downloadTitle.setPadding(0, config.screenHeight*5/1280, 0,config.screenHeight*5/1280);
		valentineGif.setOnClickListener(this);
		valentineGifText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth*30/720);
		
		// Only onDrawerSlide has a body; open, close and state changes need no extra handling
		// here.
		drawerLayout.setDrawerListener(new DrawerListener(){
			@Override 
			public void onDrawerOpened(View drawerView){
			}
			@Override
			public void onDrawerClosed(View drawerView){
				
			}
			@Override
			public void onDrawerStateChanged(int newState){
				
			}
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset){
				// Shifts the content by the drawer's visible width so it slides along with the
				// drawer. At slideOffset 0.5 with a 600 px drawer, the content moves 300 px.
				contentFrame.setTranslationX(slideOffset * drawerView.getWidth());
				// The drawer is raised and the layout refreshed on every slide step, so the drawer
				// stays drawn above the moving content.
				drawerLayout.bringChildToFront(drawerView);
				drawerLayout.requestLayout();
			}
		});
		
       // One params object sizes both the top bar and the drawer header at 80/1280 of screen
       // height, which is 120 px on a 1920-high screen.
       LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, config.screenHeight*80/1280);
       topLinear.setLayoutParams(topParams);
       
       drawerText.setLayoutParams(topParams);
       
       // The menu and download icons share one params object: a square side of 60/1280 of screen
       // height, with a right margin of 10/720 of screen width.
       LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(config.screenHeight*60/1280, config.screenHeight*60/1280);
       menuParams.rightMargin = config.screenWidth*10/720;
       menuIcon.setLayoutParams(menuParams);
       downloadIcon.setLayoutParams(menuParams);
       
       // These params are taken from the inflated layout and edited in place rather than replaced.
       // Because this runs in onCreate, before the first layout pass, the new sizes apply when the
       // views are first measured.
       LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomLinear.getLayoutParams();
	   bottomParams.height = config.screenHeight*600/1280;
	   
	   LinearLayout.LayoutParams valentineParams = (LinearLayout.LayoutParams) valentineFrame.getLayoutParams();
	   valentineParams.height = config.screenHeight*130/1280;
	   valentineParams.rightMargin = valentineParams.leftMargin = valentineParams.bottomMargin = valentineParams.topMargin = config.screenHeight*5/1280;
	   
	   FrameLayout.LayoutParams newTagParams = (FrameLayout.LayoutParams) findViewById(R.id.new_tag).getLayoutParams();
	   // The new tag badge is a square of 110/1280 of screen height, the same size as the banner
	   // icon below.
	   newTagParams.height = newTagParams.width = (config.screenHeight*110/1280);
	   
	   LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) valentineGifIcon.getLayoutParams();
	   iconParams.width = iconParams.height =  config.screenHeight*110/1280;
	   iconParams.leftMargin = iconParams.rightMargin = config.screenWidth*10/720;
	   
	   LinearLayout.LayoutParams gifTextParams = (LinearLayout.LayoutParams) valentineGifText.getLayoutParams();
	   gifTextParams.topMargin = gifTextParams.bottomMargin =  config.screenHeight*2/1280;
	   gifTextParams.rightMargin = config.screenWidth*70/720;
	   
	   LinearLayout.LayoutParams selectParams = (LinearLayout.LayoutParams) selectText.getLayoutParams();
	   selectParams.bottomMargin = config.screenHeight*25/1280;
	   
	   LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) baateButton.getLayoutParams();
	   buttonParams.width = config.screenWidth*350/720;
	   buttonParams.height = config.screenWidth*120/720;
	   
	   LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) findViewById(R.id.bottom_line).getLayoutParams();
	   lineParams.bottomMargin = config.screenHeight*30/1280;
	   
	   optionsList.setDividerHeight(config.screenHeight*2/1280);
	   baateButton.setText("Baate >");
	   
       
       menuIcon.setOnClickListener(this);
       downloadIcon.setOnClickListener(this);
       
       topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(35));
       drawerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(35));
       selectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(38));
       baateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(60));
       
       topText.setTypeface(config.typeface);
       drawerText.setTypeface(config.typeface);
       selectText.setTypeface(config.typeface);
       baateButton.setTypeface(config.typeface);
       baateButton.setOnClickListener(this);
       // The select label is sized and styled but stays hidden.
       selectText.setVisibility(View.GONE);
       
       
       // Both lists get their adapters once. Their rows come from fixed arrays, so no data refresh
       // is needed afterwards.
       OptionsAdapter adapter = new OptionsAdapter();
       optionsList.setAdapter(adapter);
       appsList.setAdapter(new AppListAdapter());
       
       downloadTitle.setText("Download our more apps");
       
       // These banner defaults stay visible offline or when the fetch fails. The text, icon and
       // currentPackage must describe the same app, because a tap opens currentPackage whatever
       // the banner shows.
       valentineGifText.setText("Attitude Killer Status - Attitude Status & Quotes");
       valentineGifIcon.setImageResource(R.drawable.icon_attitude_status);
       currentPackage = "com.attitude.killerattitude";
       
       // config.imageIds is rebuilt from config.itemCount on every launch, independently of the
       // network fetch.
       buildShuffledList();
       // Depends on readAssetFile and decrypt both returning "" on failure, so imageBaseUrl is never
       // null here.
       config.imageBaseUrl = decrypt(readAssetFile(getApplicationContext(), "banner.json"));
       
       // With no network, the fetch is skipped and the banner keeps its defaults. An AlertDialog
       // button closes its dialog by default, so the empty OK handler just closes the notice.
       if (JA.isNetworkConnected(this)) {
	    	FetchAppsTask mTask = new FetchAppsTask();
	 		mTask.execute(new String[0]);
	    }
        else{
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle("Attention");
        	builder.setMessage("You are not connected with Internet, Please check your Internet.");
        	builder.setCancelable(true);
        	builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
        	});
        	builder.show();
        }
        // The rewarded video ad object and the ad position counter are reset on config every time
        // this activity is created.
        config.adManager = MobileAds.getRewardedVideoAdInstance(this);
        config.adPosition = 0;
    }
    
    

    /**
     * Rebuilds config.imageIds as a shuffled ordering of item ids 1..itemCount, with ad or promo
     * markers mixed in. The list is cleared first, so calling this again never stacks old entries.
     * With itemCount 0 or less, the list ends up empty.
     */
    private void buildShuffledList(){
    	config.imageIds.clear();
    	for (int i=0; i < config.itemCount; i++){
    		config.imageIds.add(i + 1);
    	}
    	Collections.shuffle(config.imageIds);
    	// Markers are inserted while the loop walks the growing list, so they land at indexes 17,
    	// 34, 51 and so on of the final list. With itemCount 40, a marker goes in at 17 (size 41)
    	// and another at 34 (size 42), and the loop ends before reaching 51. Each insertion pushes
    	// the following ids one place to the right.
    	for (int i=0; i<config.imageIds.size(); i++){
    		if (i==0 || i%17!=0)
    			continue;
    		// every 17th slot gets an ad or a promo entry
    		Random r = new Random();
    		// nextInt(3) yields 0, 1 or 2. A slot gets nativeAdItem for 0 or 1 and startAppAdItem
    		// for 2, roughly two in three against one in three.
    		if (r.nextInt(3) <=1)
    			config.imageIds.add(i, config.nativeAdItem);
    		else
    			config.imageIds.add(i, config.startAppAdItem);
    	}
    }
    /**
     * Passes the text to AesCrypto.decrypt with a fixed key and returns the result. If decryption
     * throws, the stack trace is printed and the initial "" is returned instead.
     */
    public static String decrypt(String cipher) {
		String mcipher = "";
		try {
			mcipher = AesCrypto.decrypt("YourSecKey", cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mcipher;
	}
    
/**
 * Sizes one buffer from available(), reads the asset into it and decodes the bytes as UTF-8. An
 * IOException, such as a missing asset, is logged and "" is returned. Every asset read in this
 * class is passed through decrypt afterwards.
 */
public static String readAssetFile(Context context, String path) {
        
        try {
            InputStream is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "UTF-8");
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

/**
 * Records which screen to open once permission is granted: 0 for MainActivity from the main
 * button, 1 for DownloadGrid from the download icon. It is set just before each permission
 * request.
 */
int pendingTarget = 0;
@Override
public void onRequestPermissionsResult(int requestCode,
                  String[] permissions, int[] grantResults) {
	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A single denied permission cancels the navigation, as does an interrupted request, which
    // gives an empty grantResults array.
    if (grantResults.length == 0)
        return;
    for ( int grantResult: grantResults) {
        if ( grantResult == PackageManager.PERMISSION_DENIED ) {
            return;
        }
    }
    // requestCode is not checked, so every result delivered here navigates. Both requests in this
    // class use code 0, and pendingTarget picks the screen the user tapped before the prompt
    // appeared.
    if(pendingTarget==0)
    startActivity(new Intent(getApplicationContext(),MainActivity.class));
    else
    	startActivity(new Intent(getApplicationContext(),DownloadGrid.class));
      }
/**
 * Returns true only when every permission in the array is granted. The first missing one returns
 * false, and an empty array returns true.
 */
private static boolean hasPermissions(Activity activity, String[] permissions) {
    for (String permission: permissions) {
        if (ContextCompat.checkSelfPermission(activity,
               permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
    }
    return true;
}

    @Override
    public void onClick(View arg0) { 
    	// The menu icon opens the drawer and also starts this app's store page, so the drawer is
    	// already open when the user returns.
    	if(arg0==menuIcon){
    		drawerLayout.openDrawer(drawerFrame);
    		try{
    			// Store links first try the URL from getStoreAppUrl. If no activity can handle it,
    			// the ActivityNotFoundException is caught and the getStoreWebUrl version is opened
    			// instead; the same pattern repeats throughout this class.
    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getStoreAppUrl()+getPackageName())));
    		}catch(ActivityNotFoundException e2){
    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getStoreWebUrl()+getPackageName())));
    		}
    	}
    	else if(arg0==downloadIcon){
    		// With both permissions already held, DownloadGrid opens at once. Otherwise
    		// pendingTarget is set before the request, so the result callback knows where to go.
    		if(hasPermissions(this, STORAGE_PERMISSIONS))
    		startActivity(new Intent(getApplicationContext(),DownloadGrid.class));
    		else{
    			pendingTarget = 1;
    			ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 0);
    		}	
    	}
    	else if(arg0==valentineGif){
    			try{
    				// Opens the store page of currentPackage, which is either the onCreate default
    				// or the package from a successful fetch.
    				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getStoreAppUrl()+currentPackage)));
    			}catch(ActivityNotFoundException e2){
    				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getStoreWebUrl()+currentPackage)));
    			}
    	}
    	else if(arg0==baateButton){
    		// Same flow as the download icon, except that pendingTarget 0 routes to MainActivity
    		// after a grant.
    		if(hasPermissions(this, STORAGE_PERMISSIONS))
    		startActivity(new Intent(getApplicationContext(), MainActivity.class));
    		else{
    			pendingTarget = 0;
    			ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 0);
    		}
    	}
    }
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    }
    
    /**
     * A raw AsyncTask. doInBackground runs fetchAppInfo off the UI thread, and fetchAppInfo always
     * returns null, so success is reported through the succeeded field rather than the result.
     * onPostExecute then runs on the UI thread, where the banner views may be updated.
     */
    private final class FetchAppsTask extends AsyncTask{
    	
    	boolean succeeded = false;
    	
		@Override
		protected Object doInBackground(Object... arg0) {
			return fetchAppInfo();
		}
     
		@Override
		protected void onPostExecute(Object result) {
			// result is always null here, and casting null to String cannot throw.
			super.onPostExecute((String)result);
			// On failure nothing changes, and the banner keeps the defaults set in onCreate.
			if(succeeded){
				try{
					
					valentineGifText.setText(appName);
					// The icon URL is a base read from the array2.json asset through decrypt,
					// followed by the fetched logoUrl. noFade shows the image without a fade-in.
					// Any exception while building the request is ignored, which leaves the
					// default icon in place.
					Picasso.with(getApplicationContext()).load(decrypt(readAssetFile(getApplicationContext(), "array2.json"))+logoUrl)
					.noFade().into(valentineGifIcon, new Callback(){
						@Override
						public void onSuccess() {
						}

						@Override
						public void onError() {
						}
					});
				}catch(Exception e){
					
				}
			}
		}
    	
		// Loads the featured app and three promoted apps from the server
		private String fetchAppInfo(){
			// Expects a "data" array with at least four objects. Index 0 is the featured app shown
			// in the banner; indexes 1 to 3 fill packageIds and remoteLogos slots 0 to 2.
			String response = "";
			try{
				// The request sends one form field, app, set to this package name, by POST to a
				// URL read from the array1.json asset through decrypt.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("app",getPackageName()));
				response = JsonHttpClient.request(decrypt(readAssetFile(getApplicationContext(), "array1.json")),"POST",nameValuePairs);
				// If the response text does not contain "data" anywhere, or the request throws,
				// the fetch ends here with succeeded still false.
				if(!response.contains("data"))
					return null;
		    }
			catch(Exception e){
	    		e.printStackTrace();
				return null;
		    }
			// A data array of fewer than four entries returns before any field is changed, so the
			// banner keeps its defaults and their package.
			try{
				if(new JSONObject(response).getJSONArray("data").length() < 4)
					return null;
				// The response is parsed again for each field. Fields are written one at a time,
				// so a JSONException partway through leaves the earlier ones already set while
				// succeeded stays false.
				appName = new JSONObject(response).getJSONArray("data").getJSONObject(0).getString("name");
				currentPackage = new JSONObject(response).getJSONArray("data").getJSONObject(0).getString("package");
				logoUrl = new JSONObject(response).getJSONArray("data").getJSONObject(0).getString("logo");
				config.packageIds[0] = new JSONObject(response).getJSONArray("data").getJSONObject(1).getString("package");
				config.remoteLogos[0] = new JSONObject(response).getJSONArray("data").getJSONObject(1).getString("logo");
				config.packageIds[1] = new JSONObject(response).getJSONArray("data").getJSONObject(2).getString("package");
				config.remoteLogos[1] = new JSONObject(response).getJSONArray("data").getJSONObject(2).getString("logo");
				config.packageIds[2] = new JSONObject(response).getJSONArray("data").getJSONObject(3).getString("package");
				config.remoteLogos[2] = new JSONObject(response).getJSONArray("data").getJSONObject(3).getString("logo");
				// Reached only after all nine values have been read and stored, which is the only
				// way onPostExecute updates the banner.
				succeeded = true;
			}catch(Exception e){
				
			}
		return null;
		}
	}

	/**
	 * Backs the drawer list. getItem and getItemId just return the position, because rows are
	 * identified only by their index into optionIcons and optionTitles.
	 */
	private final class OptionsAdapter extends BaseAdapter{
				
		@Override
		public int getCount() {
			return optionIcons.length;
		}

		@Override
		public Object getItem(int pos) {
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			
			// Only a newly inflated row is sized and styled. A recycled row already carries its
			// sizes and its ViewHolder in the tag, so only the icon, text and click listener are
			// set again below.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.list_item,parent, false);
				holder.container = (LinearLayout) convertView.findViewById(R.id.main_linear);
				holder.icon = (ImageView) convertView.findViewById(R.id.image);
				holder.label = (TextView) convertView.findViewById(R.id.text);
				
				// Each row is 110/1280 of screen height with a 90/1280 square icon; on a 1920-high
				// screen that is 165 px and 135 px.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, config.screenHeight*110/1280);
				holder.container.setLayoutParams(p);
				
				p = new LinearLayout.LayoutParams(config.screenHeight*90/1280, config.screenHeight*90/1280);
				p.leftMargin = p.rightMargin = config.screenWidth*20/720;
				holder.icon.setLayoutParams(p);
				
				holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(32));
				holder.label.setTypeface(config.typeface);
				
				convertView.setTag(holder);
			}
			
			else holder = (ViewHolder) convertView.getTag();
			holder.icon.setBackgroundResource(optionIcons[position]);
			holder.label.setText(""+optionTitles[position]);		
			// A new listener is set on every bind because a recycled row may now show a different
			// position, and the handler branches on that position.
			convertView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					drawerLayout.closeDrawer(drawerFrame);
					// Rows 0 to 8 all open the link from getStoreAppUrl with no package name
					// appended, falling back to getStoreWebUrl.
					if(position==0){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e2){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==1){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==2){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==3){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==4){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==5){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==6){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==7){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==8){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl())));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl())));
							      }
					}
					else if(position==9){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:")));
							      }
						catch(ActivityNotFoundException e){
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub:")));
							      }
					}
					else if(position==10){
						try{
							       startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreAppUrl()+getPackageName())));
							      }
						catch(ActivityNotFoundException e2){
							 startActivity(new Intent("android.intent.action.VIEW", Uri.parse(config.getStoreWebUrl()+getPackageName())));
							  }
					}
					else if(position==11){
						// Row 11 offers shareText as plain text through a chooser. If nothing can
						// receive it, a short toast is shown instead of crashing.
						Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
						shareintent.setType("text/plain");
						shareintent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
						try{
		                StartingActivity.this.startActivity(Intent.createChooser(shareintent, "Share App by..."));
		                }catch(ActivityNotFoundException excp){
		                	Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
		                }
					}
				}
				
			});
			
			return convertView;
		}
		
		final class ViewHolder{
			LinearLayout container;
			ImageView icon;
			TextView label;
		}
	}
	
    /**
     * Lists the promoted apps from the four parallel arrays; a tap opens the store page for the
     * appPackages entry at that position.
     */
    private final class AppListAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return appIcons.length;
		}

		@Override
		public Object getItem(int pos) {
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.list_item,parent, false);
				holder.container = (LinearLayout) convertView.findViewById(R.id.main_linear);
				holder.icon = (ImageView) convertView.findViewById(R.id.image);
				holder.title = (TextView) convertView.findViewById(R.id.text);
				holder.subtitle = (TextView) convertView.findViewById(R.id.text1);
				
				// Rows here are taller than the drawer's: 170/1280 of screen height with a
				// 140/1280 square icon, which is 255 px and 210 px on a 1920-high screen.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, config.screenHeight*170/1280);
				holder.container.setLayoutParams(p);
				
				p = new LinearLayout.LayoutParams(config.screenHeight*140/1280, config.screenHeight*140/1280);
				p.leftMargin = p.rightMargin = config.screenWidth*20/720;
				holder.icon.setLayoutParams(p);
				
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(34));
				holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(30));
				holder.title.setTypeface(config.typeface);
				holder.subtitle.setTypeface(config.typeface);
				
				convertView.setTag(holder);
			}
			
			else holder = (ViewHolder) convertView.getTag();
			// Icon, title and description are read by the same position, which relies on the four
			// arrays staying the same length and order.
			holder.icon.setBackgroundResource(appIcons[position]);
			holder.title.setText(Html.fromHtml(""+appTitles[position]));
			holder.subtitle.setText(""+appDescriptions[position]);
			// As in the drawer, the listener is set again on each bind so that a recycled row
			// opens the package for its current position.
			convertView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					 Intent marketIntent;
					 try {
					marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(config.getStoreAppUrl()+appPackages[position]));
					startActivity(marketIntent);
					}
					 catch (ActivityNotFoundException e){
					marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(config.getStoreWebUrl()+appPackages[position]));
					startActivity(marketIntent);
					}
				}
			});
			return convertView;
		}
		
		final class ViewHolder{
			LinearLayout container;
			ImageView icon;
			TextView title;
			TextView subtitle;
		}
	}
    
    /**
     * Back never closes the activity directly, because super is not called. The first press builds
     * the exit dialog and caches it in exitDialog, and each press then only shows it; only the
     * dialog's Exit button finishes the activity.
     */
    @Override
    public void onBackPressed() {
    	if(exitDialog==null){
    	exitDialog = new Dialog(this,R.style.Theme_Transparent);
    	exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	exitDialog.setContentView(R.layout.exit);
    	exitDialog.setCancelable(true);
    	// The dialog's show and hide transitions use this window animation style.
    	exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
    	scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
    	LinearLayout content = (LinearLayout) exitDialog.findViewById(R.id.main_linear);
		TextView titleView = (TextView) exitDialog.findViewById(R.id.title);
		TextView description = (TextView) exitDialog.findViewById(R.id.desc);
		LinearLayout buttonLinear =  (LinearLayout) exitDialog.findViewById(R.id.button_linear);
		TextView exitView = (TextView) exitDialog.findViewById(R.id.exit);
		// rateView is kept in a field because the show step at the end of this method checks and
		// starts its animation on later presses as well.
		rateView = (TextView) exitDialog.findViewById(R.id.rate);
		TextView laterView = (TextView) exitDialog.findViewById(R.id.later);
		ImageView icon = (ImageView) exitDialog.findViewById(R.id.icon);
		
		// Dialog text is scaled from a 720-wide reference; on a 1080-wide screen the title is 75
		// px and the buttons are 63 px.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth*50/720);
		description.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth*40/720);
		exitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth*42/720);
		rateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth*42/720);
		laterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth*42/720);
		
		titleView.setTypeface(config.typeface);
		description.setTypeface(config.typeface);
		exitView.setTypeface(config.typeface);
		rateView.setTypeface(config.typeface);
		laterView.setTypeface(config.typeface);
		
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,config.screenHeight*100/1280);
		p.bottomMargin = config.screenHeight*15/1280;
		titleView.setLayoutParams(p);
		
		p = new LinearLayout.LayoutParams(config.screenWidth*670/720,config.screenHeight*100/1280);
		p.bottomMargin = config.screenHeight*15/1280;
		p.topMargin = config.screenHeight*55/1280;
		buttonLinear.setLayoutParams(p);
		
		p = (LinearLayout.LayoutParams) icon.getLayoutParams();
		p.width = p.height = config.screenWidth*150/720;
		
		// exitView and laterView share this params object with weight 1, so they take equal widths
		// in the button row. rateView gets its own weighted params so that it can have side
		// margins.
		p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1);
		exitView.setLayoutParams(p);
		
		laterView.setLayoutParams(p);
		
		p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1);
		p.rightMargin = p.leftMargin = config.screenWidth*20/720;
		rateView.setLayoutParams(p);
		
		FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		p2.rightMargin = p2.leftMargin =  config.screenWidth*10/720;
		
		content.setLayoutParams(p2);
		
		exitView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before the activity closes, so its window is not leaked.
				exitDialog.dismiss();
				finish();
			}
		});
		// Rate opens this app's store page but leaves the dialog on screen.
		rateView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				try{
	    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getStoreAppUrl()+getPackageName())));
	    		}catch(ActivityNotFoundException e2){
	    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getStoreWebUrl()+getPackageName())));
	    		}
			}
		});
		laterView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				// Later only hides the dialog; the cached instance is reused on the next back
				// press.
				exitDialog.dismiss();
			}
		});
    }
    	// The cached dialog is shown only when it is not already on screen. The pulse animation on
    	// rateView starts only while rateView has no animation attached, so repeated presses do
    	// not restart it.
    	if(exitDialog!=null && !exitDialog.isShowing()){
			exitDialog.show();
			if(rateView.getAnimation()==null)
    		rateView.startAnimation(scaleAnim);
		}
    }
}
