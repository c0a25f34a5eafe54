package base;

import android.app.Activity;

/**
 * The base activity of every screen.
 */
public class EditorHost extends Activity {
}
