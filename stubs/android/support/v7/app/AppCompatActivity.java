/*
 * Stand-in for the support library's AppCompatActivity (MainActivity's base), which would need the
 * whole AppCompat theme and resource set. MainActivity uses only Activity members.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Lacks the real AppCompatActivity's delegate and support action bar.
 */
public class AppCompatActivity extends Activity {
}
