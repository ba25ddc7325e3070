package com.lorretec.whoisconnected;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import com.lorretec.whoisconnected.views.activities.DiscoverDevicesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.WifiState;
@RunWith(RobolectricTestRunner.class)
public class DiscoverDbgTmp {
    void p(String w, LottieAnimationView r) {
        System.out.println("DBG " + w + " shown=" + r.isShown() + " anim=" + r.isAnimating() + " init=" + ReflectionHelpers.getField(r, "isInitialized")
          + " pwS=" + ReflectionHelpers.getField(r, "playAnimationWhenShown") + " wasNS=" + ReflectionHelpers.getField(r, "wasAnimatingWhenNotShown") + " comp=" + (r.getComposition() != null) + " mode=" + r.getRepeatMode() + " minF=" + r.getMinFrame() + " maxF=" + r.getMaxFrame() + " vis=" + r.getVisibility() + " att=" + r.isAttachedToWindow() + " rep=" + r.getRepeatCount() + " dur=" + r.getDuration() + " frame=" + r.getFrame() + " scale=" + android.animation.ValueAnimator.getDurationScale() + " en=" + android.animation.ValueAnimator.areAnimatorsEnabled());
    }
    @Test public void t() throws Exception {
        System.setProperty("arp.table", "/dev/null");
        WifiState w = new WifiState(); w.ip = "127.0.0.1"; w.prefix = 29; w.connect(RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<DiscoverDevicesActivity> c = Robolectric.buildActivity(DiscoverDevicesActivity.class);
        c.create(); 
        LottieAnimationView r = ReflectionHelpers.<com.lorretec.whoisconnected.databinding.DiscoverDevicesBaseBinding>getField(c.get(), "binding").radar;
        p("created", r);
        c.start().postCreate(null).resume(); p("resumed", r);
        c.visible(); p("visible", r);
        View d = c.get().getWindow().getDecorView(); d.setVisibility(View.INVISIBLE); d.setVisibility(View.VISIBLE); p("toggled", r);
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20);} p("idled", r);
        r.playAnimation(); p("play", r);
        shadowOf(Looper.getMainLooper()).idle(); p("play idle", r);
    }
}
