/*
 * Holds the app's storage locations as static strings, built by concatenation from the external
 * storage root, which is read once when the class is first loaded. Most entries hang off appDir,
 * some off cachesDir or cacheDir, and a few sit directly under the storage root. Nothing here
 * creates directories or checks that storage is mounted, so callers use the strings as given. Some
 * paths end in a slash and some do not, so callers must check which form they have before
 * appending a name.
 */
package com.beldezo.live.theme.common;

import android.os.Environment;

public class LockerPaths {

	/** 外部存储根目录 **/
	public static final String externalStorageRoot = Environment
			.getExternalStorageDirectory().getPath();
	/** 锁屏数据根目录 **/
	public static final String lockScreenDir = LockerPaths.externalStorageRoot + "/91LockScreen";

	/** 应用数据目录 **/
	public static final String appDir = LockerPaths.lockScreenDir + "/91Lock";

	/** 视频存储目录 **/
	public static final String videoCacheDir = LockerPaths.appDir + "/videoCache";

	/** 应用缓存目录 **/
	public static final String cachesDir = LockerPaths.appDir + "/caches/";

	/** 网络数据目录 **/
	public static final String netDataDir = LockerPaths.appDir + "/91NetData";

	/** 网络数据目录 - 图片滤镜 **/
	public static final String imageFilterDir = LockerPaths.netDataDir + "/imageFilter";

	/** 临时文件路径 **/
	public static final String tmpDir = LockerPaths.appDir + "/tmp/";

	/** 本地备份路径 **/
	public static final String backupDir = LockerPaths.appDir + "/Backup/";

	/** 异常备份路径 **/
	public static final String exceptionBackupDir = LockerPaths.appDir
			+ "/ExceptionBackup/";

	/** 本地分享路径 **/
	public static final String shareDir = LockerPaths.appDir + "/Share/";

	/** 本地的主题缩略图缓存路径 **/
	public static final String localThemeThumbnailDir = LockerPaths.appDir
			+ "/LocalThemeThumbnail/";

	/**
	 * Ends with a slash, so callers can append a bare file name; entries without one, such as
	 * netDataDir, need a separator added first.
	 */
	public static final String downloadsDir = LockerPaths.appDir + "/Downloads/";
	
	/**
	 * This folder lives under appDir, unlike pandaHomeThemesRootDir and themesDir, which point at
	 * a PandaHome2/Themes folder directly under the storage root.
	 */
	public static final String pandaHomeThemesDir = LockerPaths.appDir
			+ "/PandaHome2/Themes";

	/**
	 * Sibling of pandaHomeThemesDir under appDir/PandaHome2, with no trailing slash.
	 */
	public static final String pandaHomeCachesDir = LockerPaths.appDir
			+ "/PandaHome2/caches";

	/**
	 * Slash-terminated directory under appDir.
	 */
	public static final String sharedPreferencesDir = LockerPaths.appDir
			+ "/sharedpreferences/";

	/**
	 * Same string as cachesDir. cacheRoot, cachedWallpaperDir and cachedWallpaperCollectDir derive
	 * from this field, so both fields must change together to keep all cache paths in one folder.
	 */
	public static final String cacheDir = LockerPaths.appDir + "/caches/";

	/** 广告缓存文件的根目录 **/
	public static final String advertCachesDir = LockerPaths.cachesDir + "/advertCaches/";

	/** 从网络下载锁屏壁纸文件所在路径 */
	public static final String changingBgNetDir = LockerPaths.appDir
			+ "/changingBG_NET/";

	/** 壁纸收藏路径 */
	public static final String wallpaperCollectDir = LockerPaths.appDir
			+ "/wallpaperCollect";

	/**
	 * cacheDir already ends in '/', so this resolves to .../caches//wallpaperCollect. java.io.File
	 * normalizes the doubled separator; plain string comparisons of paths do not.
	 */
	public static final String cachedWallpaperCollectDir = LockerPaths.cacheDir
			+ "/wallpaperCollect";

	/** 壁纸缓存路径 **/
	public static final String cachedWallpaperDir = cacheDir + "/wallpaper_cache";

	/** APK 缓存路径 **/
	public static final String apkCacheDir = LockerPaths.cachesDir + "/apk/";

	/** 缓存根目录 **/
	public static final String cacheRoot = LockerPaths.cacheDir;

	/** 缓存根目录--.noMedia文件 */
	public static final String cacheNoMediaFile = LockerPaths.cacheRoot
			+ "/.nomedia";

	/** 元件存放目录 */
	public static final String packagesDir = LockerPaths.appDir + "/Packages";

	/** 应用的外部存储总路径 */
	public static final String lockDir = LockerPaths.appDir;

	/** 应用的外部存储总路径--.noMedia文件 */
	public static final String lockDirNoMediaFile = LockerPaths.lockDir
			+ "/.nomedia";

	/** 应用的外部存储总路径--包目录 */
	public static final String lockPackagesDir = LockerPaths.lockDir
			+ "/Packages/";

	/** 应用目录--caches目录 */
	public static final String lockCachesDir = LockerPaths.lockDir
			+ "/caches/";

	/** 应用目录--缓存目录 */
	public static final String cachesPath = LockerPaths.cachesDir;

	/** 个人中心缓存目录 **/
	public static final String personalCenterDir = LockerPaths.cachesDir
			+ "personalCenter/";

	/**
	 * Same value as themesDir: the PandaHome2 theme folder at the storage root, not the copy under
	 * appDir.
	 */
	public static final String pandaHomeThemesRootDir = LockerPaths.externalStorageRoot
			+ "/PandaHome2/Themes";

	/**
	 * Path of a .nomedia marker for the storage-root PandaHome2 folder; only the path is defined
	 * here, and no file is created.
	 */
	public static final String pandaHomeNoMediaFile = LockerPaths.externalStorageRoot
			+ "/PandaHome2/.nomedia";

	/** 锁屏元件目录 */
	public static final String widgetLockScreenDir = LockerPaths.externalStorageRoot
			+ "/PandaHome2/module/widget/lockscreen";

	/** 动态壁纸的resources目录 */
	public static final String livewallpaperResourceDir = LockerPaths.externalStorageRoot
			+ "/91lwp/resource/livewallpaper";

	/** 锁屏元件目录 */
	public static final String lockScreenWidgetDir = LockerPaths.externalStorageRoot
			+ "/PandaHome2/module/widget/lockscreen";

	/** 桌面主题目录 **/
	public static final String themesDir = LockerPaths.externalStorageRoot
			+ "/PandaHome2/Themes";

	/** Dianxinos 主题目录 **/
	public static final String dianxinosThemesDir = LockerPaths.externalStorageRoot
			+ "/Dianxinos/Themes";

	/** DIY动态壁纸目录 */
	public static final String diyLiveWallpaperDir = LockerPaths.externalStorageRoot
			+ "/91lwp/diy_livewallpaper/.zmstaticwallpaper";

	/** 基础路径 **/
	public static final String lockBaseDir = LockerPaths.appDir;

	/** 壁纸目录 **/
	public static final String wallpaperDir = LockerPaths.appDir
			+ "/wallpaper/";

	/** 壁纸缩略图目录 **/
	public static final String wallpaperThumbDir = LockerPaths.appDir
			+ "/wallpaper/thumb/";

	/** 锁屏主题根目录 **/
	public static final String themeDir = LockerPaths.appDir + "/theme/";

	/** 锁屏第3代主题的根目录 **/
	public static final String themeV3Dir = LockerPaths.appDir + "/themeV3/";

	/** Push Wallpaper */
	public static final String wallpaperPushDir = LockerPaths.appDir + "/wallpaper/push/";

	/** 正则表达式组件保存路径 */
	public static final String regexParseDir = LockerPaths.externalStorageRoot + "/RegexParse/";

	/** 锁屏第3代主题的根目录 **/
	public static final String themeV3RootDir = LockerPaths.appDir + "/themeV3";

	/** 锁屏第4代主题的根目录 **/
	public static final String themeV4RootDir = LockerPaths.appDir + "/themeV4";

	/** 锁屏资源目录 */
	public static String lockResourceDir;

	/**
	 * Not final; the static block below gives it its first value.
	 */
	public static String lockScreenRootDir;

	/**
	 * Holds only the folder name, without separators, matching the segment that lockScreenDir
	 * appends to the root.
	 */
	public static String lockScreenName;

	/**
	 * Set in the static block below, so it is non-null once the class has loaded.
	 */
	public static String emptyPath;

	static {
        // Static initialisers run in textual order, so appDir and lockScreenDir are already set
        // when this block runs.
        LockerPaths.lockResourceDir = LockerPaths.appDir + "/resource/lock";
		LockerPaths.emptyPath = "";
		// Appends a second 91LockScreen segment; for example, the root /storage/emulated/0 gives
		// /storage/emulated/0/91LockScreen/91LockScreen.
		LockerPaths.lockScreenRootDir = LockerPaths.lockScreenDir + "/91LockScreen";
		LockerPaths.lockScreenName = "91LockScreen";
	}


}
