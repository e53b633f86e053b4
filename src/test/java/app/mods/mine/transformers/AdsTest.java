/*
 * Robolectric checks on classes of the Google ads package. The first test drives an h through
 * calls to b(), a(AdRequest) and a(), counting calls to its listener's a(). The second checks
 * which object j hands to an aot set on it, and that passing a null j.a is expected to throw with
 * a fixed message.
 */
package app.mods.mine.transformers;

import static org.junit.Assert.*;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.j;
import com.google.android.gms.internal.aot;
import com.google.android.gms.internal.apx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialShowsOnceLoadedAndTellsItsListenerItClosed() {
        final h interstitial = new h(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener increment the count, since captured
        // locals must be effectively final.
        final int[] closed = {0};
        interstitial.a(new AdListener() {
            @Override
            public void a() {
                closed[0]++;
            }
        });

        interstitial.b();
        // b() before a(AdRequest) must not reach the listener.
        assertEquals("nothing is shown before a load", 0, closed[0]);
        interstitial.a(new AdRequest.Builder().a());
        assertTrue(interstitial.a());
        interstitial.b();
        assertEquals(1, closed[0]);
        // After b() has run once, a() is expected to read false again.
        assertFalse(interstitial.a());
    }

    @Test
    public void videoCallbacksSetBeforeTheControllerAreHandedToIt() {
        final ArrayList<apx> handed = new ArrayList<>();
        j video = new j();
        j.a callbacks = new j.a();
        // The j.a is set before any aot exists; the test expects it to be handed over as soon as
        // the aot is set.
        video.a(callbacks);

        video.a(new aot() {
            @Override
            public void a(apx wrapped) {
                handed.add(wrapped);
            }
        });
        assertEquals(1, handed.size());
        assertSame(callbacks, handed.get(0).callbacks);

        // Even with an aot in place whose a() throws RemoteException, the null argument below is
        // expected to fail with NullPointerException and its message.
        video.a(new aot() {
            @Override
            public void a(apx wrapped) throws RemoteException {
                throw new RemoteException("gone");
            }
        });
        try {
            video.a((j.a) null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("VideoLifecycleCallbacks may not be null.", expected.getMessage());
        }
    }
}
