/*
 * Builds a Robolectric activity and prints the music volume and muted state read by AudioHelper.
 * Unless TermsDialog already reports agreement, it shows the terms popup with URLs taken from the
 * tos and privacy system properties. It then reads the popup's notice text as a Spanned and prints
 * each linked phrase beside its URL.
 */
import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.fenridex.nativeaudio.AudioHelper;
import com.fenridex.nativetermspopup.R;
import com.fenridex.nativetermspopup.TermsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Does the game's part with the two plug-ins, on the device that Robolectric stands in for.
// Run: mvn -q test -Dtest=Example -Dtos=https://... -Dprivacy=https://...
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AudioHelper audio = new AudioHelper(activity.getApplicationContext());
        System.out.println("Music volume: " + audio.getCurrentVolume() + ", muted: " + audio.isMuted());

        if (!TermsDialog.hasAgreed()) {
            TermsDialog.showPopup(activity, System.getProperty("tos", "https://example.com/terms"),
                    System.getProperty("privacy", "https://example.com/privacy"));
            // The notice is taken from the most recent dialog Robolectric recorded, which is the
            // one showPopup just opened.
            TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.noticeText);
            Spanned text = (Spanned) notice.getText();
            System.out.println("Popup: " + text);
            for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
                System.out.println("  " + text.subSequence(text.getSpanStart(link), text.getSpanEnd(link))
                        + " -> " + link.getURL());
            }
        }
    }
}
