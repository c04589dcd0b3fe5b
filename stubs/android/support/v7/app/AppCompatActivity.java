package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which Maven Central does not serve: a
 * plain Activity, so the app runs on the framework's own action bar and fragments.
 */
public class AppCompatActivity extends Activity {
}
