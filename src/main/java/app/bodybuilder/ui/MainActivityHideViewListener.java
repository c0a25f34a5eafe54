/*
 * Hides MainActivity's exitLayout on click, using INVISIBLE so the view still takes up its space
 * in the layout.
 */
package app.bodybuilder.ui;

import android.view.View;

import com.dalladex.bodybuilder.MainActivity;

public final class MainActivityHideViewListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainActivityHideViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitLayout.setVisibility(View.INVISIBLE);

    }
}
