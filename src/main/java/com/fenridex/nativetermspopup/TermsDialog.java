package com.fenridex.nativetermspopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

// Renders the Terms and Conditions dialog with links to our Terms of Service and Privacy pages
public class TermsDialog extends Dialog {
    /**
     * Static, so every dialog shares this one flag; only the AGREE tap sets it, and it lasts as
     * long as the process.
     */
    private static boolean hasUserAgreed = false;

    // Contains the raw HTML of the message to display
    private final String dialogString;

    public TermsDialog(Context context, String tosLink, String privacyLink) {
        super(context);
        String dialogRaw = "By clicking “AGREE” button below, " +
                "you agree to our <a href='%s'>Terms of Service</a> " +
                "and accept our <a href='%s'>Privacy Policy</a>.";
        // The first %s gets the terms link and the second gets the privacy link; a null link is
        // inserted as the text "null".
        dialogString = String.format(dialogRaw, tosLink, privacyLink);
    }

    // Launches the popup
    public static void showPopup(Activity activity, String tosLink, String privacyLink) {
        TermsDialog dialog = new TermsDialog(activity, tosLink, privacyLink);
        dialog.create();
        dialog.show();
    }

    // Returns whether or not the player has "signed" the agreement
    public static boolean hasAgreed() {
        return hasUserAgreed;
    }

    // Resets the agreement between the player and our application
    public static void resetAgreement() {
        hasUserAgreed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call has to run
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.terms_popup);
        } catch (Exception e) {
            System.out.println("[TERMSDIALOG] setContentView");
            System.out.println(e.getMessage());
            // If the layout fails, the dialog stays cancelable and no listeners are attached.
            return;
        }

        // Back presses and outside touches can't close the dialog, so the AGREE tap is the only
        // way out.
        setCancelable(false);

        // Limit the width of the popup to be 90% of the device width
        int width = (int)(getContext().getResources().getDisplayMetrics().widthPixels*0.90);
        Window window = getWindow();

        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView noticeText = findViewById(R.id.noticeText);
        TextView agreeTextView = findViewById(R.id.agreeTextView);
        SpannableString ss = new SpannableString("By clicking “AGREE” button below, " +
                "you agree to our Terms of Service " +
                "and accept our Privacy Policy.");

        // Underline the two links in our dialog
        ss.setSpan(new UnderlineSpan(), 51, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new UnderlineSpan(), 83, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Show the HTML string built in the constructor
        noticeText.setText(HtmlCompat.fromHtml(dialogString, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Without this movement method the anchors still render, but tapping them does nothing.
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        noticeText.setLinksClickable(true);

        // Set the colour of the links from a colour resource
        noticeText.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.LinkTextColor));
        agreeTextView.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.LinkTextColor));

        // The flag is set before dismissing, so code reacting to the dismissal already sees
        // hasAgreed() as true.
        agreeTextView.setOnClickListener(v -> {
            hasUserAgreed = true;
            dismiss();
        });
    }
}
