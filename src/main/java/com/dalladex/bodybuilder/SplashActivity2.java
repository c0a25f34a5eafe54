/*
 * Shows a full-screen splash with a gradient-painted title, starts the Mobile Ads SDK and the app
 * preferences, then hands control to a TaskRunner after a 5000 ms delay. A relaunch from the
 * launcher into a task that already exists closes the splash at once. The resumed flag and the
 * handler are shared with onPause, which marks the screen not resumed and removes messages with
 * code 0 from the handler.
 */
package com.dalladex.bodybuilder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import tasks.TaskRunner;

import app.bodybuilder.ui.EmptyCallback;

import com.google.android.gms.ads.MobileAds;

import uihelpers.AppPreferences;

import base.EditorHost;

import ads.AdState;

public class SplashActivity2 extends EditorHost {

    public boolean resumed = true;
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // When the launcher starts this activity on top of a task that already exists, it finishes
        // before setContentView, so the running task is shown instead of a new splash.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN))
        {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash2);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView name = (TextView) findViewById(R.id.t11);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF");
        name.setTypeface(typeface, Typeface.BOLD);


        // The gradient runs from x 0 to the measured width of the title string, and from y 0 to
        // the text size. CLAMP extends the end colors past those bounds.
        float txtwth = name.getPaint().measureText("Six Pack PhotoEditor");
        Shader textShader = new LinearGradient(0, 0, txtwth, name.getTextSize(),
                new int[]{Color.parseColor("#E91E63"), Color.parseColor("#2196F3"), Color.parseColor("#EC9719"), Color.parseColor("#9C27B0"), Color.parseColor("#E91E63")},
                null, Shader.TileMode.CLAMP);
        name.getPaint().setShader(textShader);


        handler = new Handler();

        System.out.println("^^^^^^@@@@@   onCreate before intent" +resumed);



            //setup AdMob
            MobileAds.initialize(SplashActivity2.this, new EmptyCallback(3, SplashActivity2.this));
            AdState.isAdShowing = false;



      new AppPreferences(this);
      PreferenceManager.getDefaultSharedPreferences(this);


        // onRestart and onResume make the same 5000 ms TaskRunner post, so each of these lifecycle
        // calls queues its own runner.
        handler.postDelayed(new TaskRunner(27, this), 5000);
    }




    @Override
    public final void onRestart() {
        super.onRestart();
        System.out.println("^^^^^^@@@@@   onRestart is handler " +resumed);
        handler.postDelayed(new TaskRunner(27, this),5000);



    }

    @Override
    public final void onResume() {

       resumed = true;

        System.out.println("^^^^^^@@@@@   onResume  "+resumed);

        handler.postDelayed(new TaskRunner(27, this), 5000);
        super.onResume();

    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        if (this.handler != null) {
            this.handler.removeMessages(0);
        }

        System.out.println("^^^^^^@@@@@   onPause "+resumed);

    }

}
