package app.bodybuilder.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.MainActivity;

import java.util.concurrent.Executor;

/**
 * Click listener that shows the consent form, or requests a consent
 * information update when no form is available.
 */
public final class ConsentClick implements View.OnClickListener {
    public final MainActivity activity;

    public ConsentClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The consent request needs the network; when offline, only a toast is shown.
        if (activity.isNetworkAvailable()) {
            AdCallback adCallback = new AdCallback();

            n5.m_2 controller =
                    (n5.m_2) ((n5.s0_2) n5.c_2.c(activity).f).a_5();
            n5.b0_2.a();
            n5.w0_2 consentInfo =
                    (n5.w0_2) ((n5.s0_2) n5.c_2.c(activity).l).a_5();
            // With no consent information object, the callback is posted with 0 and nothing more
            // happens.
            if (consentInfo
                    == null) {
                n5.b0_2.a.post(
                        new n5.k_2(adCallback, 0));
                return;
            }


            // The form path runs when consentInfo.c.c holds a value or consent is NOT_REQUIRED.
            // NOT_REQUIRED ends here with 2.
            if (consentInfo.c.c.get()
                    != null || consentInfo.b() == v6.d_2.NOT_REQUIRED) {

                if (consentInfo.b() == v6.d_2.NOT_REQUIRED) {
                    n5.b0_2.a.post(
                            new n5.k_2(adCallback, 2));
                    return;
                }

                n5.h_2 consentForm = (n5.h_2) controller.d.get();
                if (consentForm != null) {
                    // Show the consent form.
                    consentForm.a(activity, adCallback);
                    // After the form is shown, formRunnable is queued on controller.b. Without a
                    // form, 3 is posted instead.
                    l4.n2_2 formRunnable =
                            new l4.n2_2(9, controller);
                    controller.b.execute(formRunnable);

                } else {
                    n5.b0_2.a.post(
                            new n5.k_2(adCallback, 3));
                }

                return;
            }
            // Otherwise 1 is posted first. A retry starts only if consentInfo.d() holds and no
            // retry is already running.
            n5.b0_2.a.post(
                    new n5.k_2(adCallback, 1));
            if (consentInfo.d()) {
                boolean retryInProgress;
                // The in-progress flag is read under the lock on consentInfo.e.
                synchronized (consentInfo.e) {
                    retryInProgress = consentInfo.g;
                }
                if (!retryInProgress) {
                    // Retry the consent information request.
                    consentInfo.c(true);
                    v6.e_2 params = consentInfo.h;
                    x2.c_2 successCallback = new x2.c_2(19, consentInfo);
                    h.v_2 failureCallback = new h.v_2(23, consentInfo);
                    c2.m_2 loader = consentInfo.b;
                    // The request goes to the executor in loader.e, with the success and failure
                    // callbacks built above.
                    o0.k1_2 consentInfoRunnable =
                            new o0.k1_2(
                                    loader,
                                    activity,
                                    params,
                                    successCallback,
                                    failureCallback,
                                    3,
                                    0);
                    ((Executor) loader.e).execute(consentInfoRunnable);
                    return;
                }
            }
            // Reached only when no retry was started; both flags are logged.
            Log.w(
                    "UserMessagingPlatform",
                    "Retry request is not executed. consentInfoUpdateHasBeenCalled="
                            + consentInfo.d()
                            + ", retryRequestIsInProgress="
                            + consentInfo.e());

        }
        else
        {
            Toast.makeText(activity, "Please connect to the Internet", Toast.LENGTH_SHORT).show();
        }
    }
}
