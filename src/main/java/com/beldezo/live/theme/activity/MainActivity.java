/*
 * Shows a live theme preview: a looping video in a view sized by aspect ratio, over a blurred copy
 * of a theme image, with a store button and an exit dialog. onCreate opens LockGpDialogActivity as
 * a waiting screen and starts CopyAssetsTask, which copies the bundled video and image into
 * VIDEO_CACHE_DIR on a background thread. Their callbacks set videoReady and imageReady and call
 * tryLaunchLocker, which hands over to the locker and finishes this screen once both are set and
 * the locker is installed at version 18050 or later. Otherwise, view changes from the callbacks
 * are posted to handler and playback closes the waiting screen by broadcast.
 */
package com.beldezo.live.theme.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.beldezo.live.theme.single10.R;
import com.beldezo.live.theme.common.DialogHelper;
import com.beldezo.live.theme.common.LockerPaths;
import com.beldezo.live.theme.common.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Directory under LockerPaths.appDir holding the cached video and image; the copy methods
     * create it when missing and skip any file already present.
     */
    public static final String VIDEO_CACHE_DIR=LockerPaths.appDir+"/videoCache";

    /**
     * Read from the launching intent's fromLiveThemeActivity extra and passed on unchanged in the
     * locker launch intent.
     */
    private boolean fromLiveTheme;

    private LinearLayout uninstallLayout;
    private LinearLayout titleBar;
    private Button uninstallButton;
    private RelativeLayout backLayout;// 关闭按钮

    /**
     * Created with the activity on the main thread; background callbacks post their view work
     * here.
     */
    Handler handler=new Handler();

    /**
     * Stays set after dismissal, so onBackPressed checks isShowing rather than null.
     */
    Dialog tipDialog;
    ImageView unstallSettingView;
    ImageView blurImage;
    RelativeLayout liveThemeLayout;
    VideoView videoView;



    /**
     * Asset names inside the APK; onCreate gives their cached copies names based on the package
     * name.
     */
    String videoFileName="91locker_live_theme.mp4";
    String imageFileName="theme_home_pic.jpg";
    String localVideoName=null;
    String localImageName=null;
    String videoPath;
    /**
     * Set by the video and image copy callbacks on the copy thread; tryLaunchLocker needs both and
     * clears them before launching.
     */
    boolean videoReady=false;
    boolean imageReady=false;

    String lockerPackage="com.flkeyguard.lockscreen";
    /**
     * Width-to-height ratio used by VideoLayoutListener, e.g. a height of 1920 px gives a width of
     * 1080 px.
     */
    float videoAspectRatio=0.5625f;
    private String storeUrl="https://play.google.com/store/apps/details?id=com.flkeyguard.lockscreen&referrer=utm_source%3Ddanxingben%26utm_medium%3Ddanxingben";
    /**
     * Chosen by showExitDialog; DialogActionListener compares it with the to-locker string to pick
     * its action.
     */
    String dialogButtonText=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_theme);

        // Started before any other work, so the waiting screen comes up while the assets are
        // copied.
        Intent intent=new Intent(MainActivity.this,LockGpDialogActivity.class);
        startActivity(intent);

        // The cached copies are named <package name>.mp4 and <package name>.jpg inside
        // VIDEO_CACHE_DIR.
        localVideoName=getPackageName()+".mp4";
        localImageName=getPackageName()+".jpg";

        blurImage=findViewById(R.id.demo_blur_image);
        videoView=findViewById(R.id.vedioview);
        uninstallButton = findViewById(R.id.to_91_locker_uninstall);
        uninstallLayout = findViewById(R.id.unInstall_bt_rl);
        titleBar = findViewById(R.id.titlebar_ll);
        backLayout = findViewById(R.id.demo_back);
        unstallSettingView=findViewById(R.id.locker_unstall_setting_view);
        // Both stay hidden until playback: VideoCopyCallback shows the theme layout, and
        // ShowBroadcastRunnable shows the setting view once the video is prepared.
        unstallSettingView.setVisibility(View.GONE);
        liveThemeLayout=findViewById(R.id.live_theme_rl);
        liveThemeLayout.setVisibility(View.GONE);


        if (getIntent() != null) {
            fromLiveTheme = getIntent().getBooleanExtra("fromLiveThemeActivity",false);
        }

        //判断已经有了
        File savedVideoFile=new File(VIDEO_CACHE_DIR+"/"+localVideoName);
        File tempVideoFile=new File(VIDEO_CACHE_DIR+"/"+localVideoName);
        // The early return needs the cached video, the locker at version 18050 or later, and a
        // launch reported by tryLaunchLocker, which in turn needs both ready flags set; otherwise
        // the copy thread starts.
        if(savedVideoFile.exists()&&tempVideoFile.exists()
                &&isPackagePresent(getApplicationContext(), lockerPackage)
                &&isInstalledWithVersion(getApplicationContext(),lockerPackage,18050)&&tryLaunchLocker()){
            return;
        }

        // Copying runs off the main thread, video first, then image. The video's callback hands
        // its screen work to the main thread.
        new Thread(new CopyAssetsTask(this)).start();

        // Sizes the video and setting views from the video view's height on global layout.
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this));


    }

    /**
     * Called on the main thread from VideoCopyCallback; the prepared listener then loops the video
     * and sends the finish broadcast, and the completion listener restarts the same path.
     */
    void playVideo(String path){
        videoView.setVideoPath(path);
        videoView.start();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this, path));
        videoView.requestFocus();
    }

    /**
     * Hands over to the locker's transfer activity and finishes this screen when both assets are
     * cached and the locker is installed at version 18050 or later. It returns false only when one
     * of those conditions is unmet; a caught launch failure still returns true.
     */
    final boolean tryLaunchLocker()
    {
        boolean launchSuccess = true;
        if(videoReady&&imageReady&&isPackagePresent(getApplicationContext(), lockerPackage)
    &&isInstalledWithVersion(getApplicationContext(),lockerPackage,18050)){
            try {
                // Cleared before launching, so a later callback cannot launch a second time.
                videoReady=false;
                imageReady=false;
                Intent intent=new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                ComponentName cn=new ComponentName(lockerPackage, "com.baidu.screenlock.lockcore.activity.DiyTransferActivity");
                intent.setComponent(cn);
                intent.putExtra("FromSingThemeAPK", true);
                intent.putExtra("packname", getPackageName());
                intent.putExtra("isFromLock",true);
                intent.putExtra("fromLiveThemeActivity",fromLiveTheme);
                startActivity(intent);
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else{
            launchSuccess=false;
        }

        return launchSuccess;
    }


    /**
     * True only when the package is found and its version code reaches the minimum, e.g. 18050
     * passes and 18049 fails; getVersionCode's 0 on failure fails any positive minimum.
     */
    protected boolean isInstalledWithVersion(Context context, String packageName,int miniVersionCode) {
        return isPackageInstalled(context,packageName)&&getVersionCode(context,packageName)>=miniVersionCode;
    }

    /**
     * 描述：判断一个应用是否安装
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name gives false without a lookup; a NameNotFoundException also means
        // not installed.
        boolean isInstalled = false;
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(packageName, 0);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return isInstalled;
    }

    public int getVersionCode(Context ctx,String pkgName) {
        int versionCode=0;
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    pkgName, PackageManager.GET_INSTRUMENTATION);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        uninstallLayout.setVisibility(View.VISIBLE);
        uninstallButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * May be called from the copy thread; the blur runs through TaskExecutor and its result is
     * posted back through handler.
     */
    void showBlurBackground(Bitmap wallPaper){
        TaskExecutor.execute(new BlurRunnable(this, wallPaper));
    }

    /**
     * 虚拟键盘，返回
     */
    @Override
    public void onBackPressed() {
        // With the exit dialog showing, the default back handling runs; otherwise back opens the
        // exit dialog instead of leaving.
        if (tipDialog!=null&&tipDialog.isShowing()) {
            super.onBackPressed();
        }else {
            showExitDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog(){
        // The to-locker text is used when the locker is present at version 18050 or later;
        // otherwise the install text is used.
        if (isPackagePresent(getApplicationContext(), lockerPackage)
                &&isInstalledWithVersion(getApplicationContext(), lockerPackage, 18050)) {
            dialogButtonText=getString(R.string.activity_dialog_tip_tolocker);
        }else {
            dialogButtonText= getString(R.string.activity_install);
        }

        tipDialog= DialogHelper.showTwoButtonDialog(this,
                getString(R.string.activity_dialog_tip_title),
                getString(R.string.activity_dialog_tip_quit),
                dialogButtonText,
                new DismissClickListener(this),
                new DialogActionListener(this));//确定
        // Any dismissal, including from either button, finishes this activity.
        tipDialog.setOnDismissListener(new FinishOnDismissListener(this));
    }

    final void openStorePage(){
        // Targets the store app directly when that package is present; otherwise any app that
        // handles the view intent may open the link.
        if (isPackagePresent(getApplicationContext(), "com.android.vending")) {
            Intent storeIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
            storeIntent.setPackage("com.android.vending");
            startActivity(storeIntent);
        }else{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // uninstallButton opens the store page; backLayout opens the exit dialog.
        if (v == uninstallButton) {
            openStorePage();
        }
        else if (v==backLayout){//关闭按钮
            this.showExitDialog();
        }
    }

    /**
     * Copies an asset into desDir/desFileName unless that file already exists, then calls
     * onCopySuccess on the caller's thread, so an existing file also counts as success. Any
     * failure, including a failed rename, is printed and skips the callback.
     */
    public static void copyAssetToFile(Context context, String assetFileName, String desDir, String desFileName, AssetCopyCallback callback){
        File cacheDir=new File(desDir);
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        String desFullName=desDir+"/"+desFileName;

        File desFile=new File(desDir);
        if(!desFile.exists()){
            try{
                desFile.createNewFile();
            }catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        try{
            File file=new File(desFullName);
            if (!file.exists()){
                AssetManager assetManager = context.getResources().getAssets();
                // The copy goes to a temporary file, renamed only once whole, so a copy cut off
                // part way leaves no file under the final name. Both streams close even on failure.
                File tempFile=new File(desFullName+".tmp");
                try (InputStream myInput = assetManager.open(assetFileName);
                     OutputStream myOutput = new FileOutputStream(tempFile)) {
                    // Copies in chunks of 7168 bytes, e.g. a 20000-byte asset takes at least three
                    // reads (7168 + 7168 + 5664).
                    byte[] buffer = new byte[7168];
                    int length;
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                }
                // renameTo reports failure only by returning false, so it is turned into an
                // exception that skips the callback.
                if (!tempFile.renameTo(file)) {
                    throw new IOException("Cannot rename "+tempFile+" to "+file);
                }
            }
            if (callback!=null) {
                callback.onCopySuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same cache-or-skip copy as copyAssetToFile, then decodes the whole file and passes
     * the Bitmap to onBitmapReady; decodeFile returns null for an undecodable file, and that null
     * is still passed on.
     */
    public static void loadAssetBitmap(Context context, String assetFileName, String desDir, String desFileName, AssetCopyCallback callback){
        File cacheDir=new File(desDir);
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        String desFullName=desDir+"/"+desFileName;

        try{
            File file=new File(desFullName);
            if (!file.exists()){
                AssetManager assetManager = context.getResources().getAssets();
                // Written under a .tmp name and renamed once complete, as in copyAssetToFile.
                File tempFile=new File(desFullName+".tmp");
                try (InputStream myInput = assetManager.open(assetFileName);
                     OutputStream myOutput = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[7168];
                    int length;
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                }
                if (!tempFile.renameTo(file)) {
                    throw new IOException("Cannot rename "+tempFile+" to "+file);
                }
            }

            // Decodes at full size from the cached path, whether the file was just copied or
            // already present.
            Bitmap bitmap= BitmapFactory.decodeFile(desFullName);

            if (callback!=null) {
                callback.onBitmapReady(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     *  检测某包名的App是否存在
     *
     */
    public boolean isPackagePresent(Context context,String packageName) {
        // Any exception from the lookup, not only a missing package, counts as absent.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
