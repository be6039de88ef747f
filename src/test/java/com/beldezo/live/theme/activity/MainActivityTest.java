/*
 * Drives MainActivity under Robolectric through its start, asset caching, video layout, background
 * blur, hand-off to the locker package and exit dialog. launch builds the activity and calls
 * awaitMain, which alternates short sleeps with main-looper idles so that work posted from
 * background threads arrives. clearCache deletes both cached files before each test, so every
 * launch copies afresh. The locker's presence and version come from installed package info.
 * cutOffAfter100Bytes supplies a mock context whose asset stream fails part way through.
 */
package com.beldezo.live.theme.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldezo.live.theme.ThemeApplication;
import com.beldezo.live.theme.single10.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The package whose installed versionCode decides the hand-off and what the exit dialog
     * offers.
     */
    private static final String LOCKER = "com.flkeyguard.lockscreen";

    /** Lets the copy and blur threads and the main looper run until done holds, 10 s at most. */
    static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // When time runs out, the loop returns without failing; the caller's assertions then catch
        // the missing result.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sets MainActivity up as the launcher does and waits until its blurred background is set. */
    static MainActivity launch(Intent intent) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The blurred background arriving is used as the sign that start-up work has finished.
        awaitMain(() -> activity.blurImage.getDrawable() != null);
        return activity;
    }

    static File cached(String extension) {
        // The paths depend only on the package name, so every test and LiveThemeStart share the
        // same two files.
        return new File(MainActivity.VIDEO_CACHE_DIR,
                RuntimeEnvironment.getApplication().getPackageName() + extension);
    }

    @Before
    public void clearCache() {
        // delete returns false when a file is absent, and that result is ignored.
        cached(".mp4").delete();
        cached(".jpg").delete();
    }

    @Test
    public void previewPlaysCachedCopiesAlsoWhenTheCopyEndsAfterTheScreenShows() throws Exception {
        MainActivity activity = launch(null);

        // The first started activity is LockGpDialogActivity.
        assertEquals(LockGpDialogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertArrayEquals(asset(activity, "91locker_live_theme.mp4"), Files.readAllBytes(cached(".mp4").toPath()));
        assertArrayEquals(asset(activity, "theme_home_pic.jpg"), Files.readAllBytes(cached(".jpg").toPath()));
        assertPlaysCachedVideo(activity);
        assertFalse(activity.isFinishing());

        // The video's copy ends on its own thread once the screen shows.
        activity.liveThemeLayout.setVisibility(View.GONE);
        shadowOf(activity.getApplication()).clearBroadcastIntents();
        // onCopySuccess runs off the main thread, as the real copy's callback would. join, then
        // idle, runs whatever it posted to the main looper.
        Thread copy = new Thread(() -> new VideoCopyCallback(new CopyAssetsTask(activity)).onCopySuccess());
        copy.start();
        copy.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaysCachedVideo(activity);
    }

    private static void assertPlaysCachedVideo(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.liveThemeLayout.getVisibility());
        assertEquals(cached(".mp4").getPath(), shadowOf(activity.videoView).getVideoPath());
        // FINISH_ACTION is what LockGpDialogActivityTest sends to close that dialog one second
        // later.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> LockGpDialogActivity.FINISH_ACTION.equals(intent.getAction())));
    }

    private static byte[] asset(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void existingVideoCopyIsKept() throws Exception {
        // A file already at the cache path, even one of three bytes, counts as a finished copy and
        // is not overwritten.
        cached(".mp4").getParentFile().mkdirs();
        Files.write(cached(".mp4").toPath(), new byte[] {1, 2, 3});

        launch(null);

        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(cached(".mp4").toPath()));
    }

    /** A context whose asset gives its first 100 bytes, then fails as a full disk would. */
    private static Context cutOffAfter100Bytes(String name) throws Exception {
        byte[] start = Arrays.copyOf(asset(RuntimeEnvironment.getApplication(), name), 100);
        AssetManager assets = mock(AssetManager.class);
        when(assets.open(name)).thenReturn(new FilterInputStream(new ByteArrayInputStream(start)) {
            @Override
            public int read(byte[] buffer) throws IOException {
                // Once the 100 bytes are used up, this read throws instead of returning -1. The
                // copy therefore sees a failure, not the end of the stream.
                int length = super.read(buffer);
                if (length < 0) {
                    throw new IOException("No space left on device");
                }
                return length;
            }
        });
        Resources resources = mock(Resources.class);
        when(resources.getAssets()).thenReturn(assets);
        // Only getResources().getAssets() is stubbed; every other call on this context returns
        // Mockito's defaults.
        Context context = mock(Context.class);
        when(context.getResources()).thenReturn(resources);
        return context;
    }

    @Test
    public void copyCutOffPartWayLeavesNoFileAndTheNextRunCopiesItWhole() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String dir = MainActivity.VIDEO_CACHE_DIR;
        AssetCopyCallback callback = mock(AssetCopyCallback.class);

        // Both helpers are static and take the context as an argument, so they run here on the
        // test thread against the mocks.
        MainActivity.copyAssetToFile(cutOffAfter100Bytes("91locker_live_theme.mp4"),
                "91locker_live_theme.mp4", dir, cached(".mp4").getName(), callback);
        MainActivity.loadAssetBitmap(cutOffAfter100Bytes("theme_home_pic.jpg"),
                "theme_home_pic.jpg", dir, cached(".jpg").getName(), callback);
        // A cut-off copy must leave no partial file at either path and must call neither callback.
        assertFalse(cached(".mp4").exists());
        assertFalse(cached(".jpg").exists());
        verify(callback, never()).onCopySuccess();
        verify(callback, never()).onBitmapReady(any());

        // The real context then copies both assets whole, which shows the failed attempt left
        // nothing that looked finished.
        MainActivity.copyAssetToFile(app, "91locker_live_theme.mp4", dir, cached(".mp4").getName(), callback);
        MainActivity.loadAssetBitmap(app, "theme_home_pic.jpg", dir, cached(".jpg").getName(), callback);
        assertArrayEquals(asset(app, "91locker_live_theme.mp4"), Files.readAllBytes(cached(".mp4").toPath()));
        assertArrayEquals(asset(app, "theme_home_pic.jpg"), Files.readAllBytes(cached(".jpg").toPath()));
        verify(callback).onCopySuccess();
        verify(callback).onBitmapReady(any());
    }

    @Test
    public void videoKeepsNineBySixteenAndTheOverlayItsSize() throws Exception {
        MainActivity activity = launch(null);

        // At height 1600, a 9:16 width is 1600 × 9 / 16 = 900, which fits inside 1000. So the
        // video becomes 900 wide, and the overlay matches 900 by 1600.
        activity.videoView.layout(0, 0, 1000, 1600);
        // Runs the global layout listeners, which do the resizing.
        activity.videoView.getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals(900, activity.videoView.getLayoutParams().width);
        ViewGroup.LayoutParams overlay = activity.unstallSettingView.getLayoutParams();
        assertEquals(900, overlay.width);
        assertEquals(1600, overlay.height);
    }

    @Test
    public void blurredCachedImageBecomesTheBackground() throws Exception {
        // Checks that Robolectric created the manifest's application class, which the start path
        // runs under.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ThemeApplication);

        MainActivity activity = launch(null);

        // The cached image, decoded directly, is the reference for the shown bitmap's size and one
        // sample pixel.
        Bitmap image = BitmapFactory.decodeFile(cached(".jpg").getPath());
        Bitmap shown = ((BitmapDrawable) activity.blurImage.getDrawable()).getBitmap();
        assertEquals(image.getWidth(), shown.getWidth());
        assertEquals(image.getHeight(), shown.getHeight());
        assertEquals(image.getPixel(45, 80), shown.getPixel(45, 80));
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // Registers the package with the shadow package manager, so MainActivity's version lookups
        // find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void handsOffToTheLockerFromVersion18050() throws Exception {
        // 18050 gets the hand-off, while olderLockerGetsNoHandOff shows that 18049 does not.
        install(LOCKER, 18050);

        // The fromLiveThemeActivity extra given at launch must reappear on the hand-off intent, as
        // the last assertion checks.
        MainActivity activity = launch(new Intent().putExtra("fromLiveThemeActivity", true));

        assertTrue(activity.isFinishing());
        Intent handOff = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(LOCKER, "com.baidu.screenlock.lockcore.activity.DiyTransferActivity"),
                handOff.getComponent());
        assertTrue(handOff.getBooleanExtra("FromSingThemeAPK", false));
        assertEquals(activity.getPackageName(), handOff.getStringExtra("packname"));
        assertTrue(handOff.getBooleanExtra("isFromLock", false));
        assertTrue(handOff.getBooleanExtra("fromLiveThemeActivity", false));
    }

    @Test
    public void olderLockerGetsNoHandOff() throws Exception {
        install(LOCKER, 18049);

        MainActivity activity = launch(null);

        assertFalse(activity.isFinishing());
        // Drops the first started activity, the dialog activity seen in the first test, so the
        // null that follows proves no hand-off was started.
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.liveThemeLayout.getVisibility());
    }

    private static TextView exitDialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void backOpensTheExitDialogAndQuitFinishes() throws Exception {
        MainActivity activity = launch(null);
        // Drops the start-up launch, so the later null shows that quitting started nothing.
        shadowOf(activity).getNextStartedActivity();

        activity.onBackPressed();
        // In this dialog, the lockgp_dialog_cancle button is the quit choice, and clicking it
        // finishes the activity.
        exitDialogButton(R.id.lockgp_dialog_cancle).performClick();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closeButtonDialogOpensTheLockerWhenItIsThere() throws Exception {
        MainActivity activity = launch(null);
        shadowOf(activity).getNextStartedActivity();
        // The locker is installed after launch, so the dialog reflects the state when it opens,
        // not at start.
        install(LOCKER, 18050);

        activity.findViewById(R.id.demo_back).performClick();
        TextView toLocker = exitDialogButton(R.id.lockgp_dialog_ok);
        assertEquals(activity.getString(R.string.activity_dialog_tip_tolocker), toLocker.getText().toString());
        toLocker.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(LOCKER, "com.flkeyguard.lockgp.activity.LockGpMainActivity"),
                started.getComponent());
        // The tab value 2000 is passed through as the CURRENT_TAB_INT extra.
        assertEquals(2000, started.getIntExtra("CURRENT_TAB_INT", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogWithoutTheLockerOffersItsStorePage() throws Exception {
        MainActivity activity = launch(null);
        shadowOf(activity).getNextStartedActivity();

        activity.onBackPressed();
        // Without the locker, the ok button is labelled with the install text.
        TextView install = exitDialogButton(R.id.lockgp_dialog_ok);
        assertEquals(activity.getString(R.string.activity_install), install.getText().toString());
        install.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(LOCKER, started.getData().getQueryParameter("id"));
        // No package is set, so any handler of the view intent can open the store page.
        assertNull(started.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeButtonOpensTheStoreAppWhenItIsThere() throws Exception {
        // With this package installed, the store intent is pinned to it, as the last assertion
        // checks.
        install("com.android.vending", 1);
        MainActivity activity = launch(null);
        shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.to_91_locker_uninstall).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(LOCKER, started.getData().getQueryParameter("id"));
        assertEquals("com.android.vending", started.getPackage());
    }
}
