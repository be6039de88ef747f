/*
 * Application subclass whose onCreate runs LauncherAnimationHelp.init once per process, printing
 * and swallowing any exception it throws.
 */
package com.beldezo.live.theme;

import android.app.Application;

import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

public class ThemeApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();

    try {
      LauncherAnimationHelp.init();
    } catch (final Exception e) {
      e.printStackTrace();
    }

  }
}
