/*
 * Checks the terms popup from end to end. Its notice text must hold exactly two URLSpan links with
 * the given URLs, the links must be clickable and use the LinkTextColor resource, a back press
 * must neither close the dialog nor set agreement, and a click on the agree view must do both.
 */
package com.fenridex.nativetermspopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TermsDialogTest {
    @Before
    public void resetFlag() {
        // The agreement flag is held statically and outlives a test, so clearing it first keeps
        // the hasAgreed assertions independent of run order.
        TermsDialog.resetAgreement();
    }

    @Test
    public void popupLinksBothPagesAndOnlyAgreeClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TermsDialog.showPopup(activity, "https://example.com/tos", "https://example.com/privacy");
        Dialog dialog = ShadowDialog.getLatestDialog();

        TextView notice = dialog.findViewById(R.id.noticeText);
        Spanned text = (Spanned) notice.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // Spans are read over the whole text in order, so index 0 is the terms link and index 1
        // the privacy link.
        assertEquals(2, links.length);
        assertEquals("https://example.com/tos", links[0].getURL());
        assertEquals("Terms of Service", text.subSequence(
                text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("https://example.com/privacy", links[1].getURL());
        assertTrue(notice.getLinksClickable());
        assertEquals(ContextCompat.getColor(activity, R.color.LinkTextColor),
                notice.getLinkTextColors().getDefaultColor());

        // The back press comes before agree to show that the dialog cannot be cancelled: it stays
        // showing and the flag stays false.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(TermsDialog.hasAgreed());

        dialog.findViewById(R.id.agreeTextView).performClick();
        assertTrue(TermsDialog.hasAgreed());
        assertFalse(dialog.isShowing());

        TermsDialog.resetAgreement();
        assertFalse(TermsDialog.hasAgreed());
    }
}
