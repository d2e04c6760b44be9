/*
 * Backs a testing header panel with a phone-number field and buttons. The buttons open the
 * pre-call or post-call overlay, dial the number, clear the field, show an info dialog or start
 * onboarding; the panel also lists missing permissions. None of the view or helper fields are set
 * here: the subclass fills them in init_ and onViewChanged, then calls onAfterViews, so no method
 * here may run before inflation. Each action that uses the number first passes
 * validatePhoneNumberInput, which marks the field with an error and stops the action when the text
 * is blank.
 */
package de.evlavo.cdand.sdk.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.ColorUtils;

import de.evlavo.cdand.sdk.CleverDialerSdk;
import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.AbstractOverlayManager;
import de.evlavo.cdand.sdk.controller.CoreFeatureHelper;
import de.evlavo.cdand.sdk.controller.OverlayManager;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.utils.PermissionUtils;
import de.evlavo.cdand.util.AbstractPermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CdSdkTestingFragmentHeaderView extends LinearLayout {
    protected TextView mTvVersionName;

    protected AppCompatEditText mPhoneNumberTxt;

    protected TextView mTvMissingPermissions;

    protected LinearLayout mLayMissingPermissions;

    /**
     * Like the other three helper fields, this is fetched through getInstance_ when the subclass
     * is constructed; the methods below use it without a null check.
     */
    protected OverlayManager mOverlayManager;

    protected PreferencesManager mPrefManager;

    protected CoreFeatureHelper mFeatureHelper;

    protected PermissionUtils mPermissionUtils;

    public CdSdkTestingFragmentHeaderView(Context context) {
        super(context);
    }

    public CdSdkTestingFragmentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CdSdkTestingFragmentHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the views are bound. It joins the version and the partner id with " | ", and sets
     * the hint colour's alpha to 128 of 255, about half opacity.
     */
    public void onAfterViews() {
        mTvVersionName.setText(getResources().getString(R.string.cd_sdk_version, "1.11.0") + " | " + getResources().getString(R.string.cd_sdk_partner_id));

        mPhoneNumberTxt.setHintTextColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.cd_sdk_text_color), 128));
    }

    /**
     * Check if input in {@link #mPhoneNumberTxt} is non-null and not blank, set error otherwise.
     *
     * @return <code>true</code> if input valid, <code>false</code> otherwise.
     */
    private boolean validatePhoneNumberInput() {
        // Whitespace-only text such as "   " counts as blank, so it fails the same way as null or
        // empty input.
        if (mPhoneNumberTxt.getText() == null || StringUtils.isBlank(mPhoneNumberTxt.getText().toString())) {
            mPhoneNumberTxt.setError(getResources().getString(R.string.cd_sdk_mocked_contact_error_number_not_valid));
            return false;
        }

        return true;
    }

    public void openPreCallBtn() {
        if (!validatePhoneNumberInput()) {
            return;
        }

        // The pre-call overlay is always simulated as an incoming call, and it gets the raw field
        // text with no trimming.
        mOverlayManager.manageOverlay(new CallInfo(mPhoneNumberTxt.getText().toString(), CallInfo.CallType.INCOMING), AbstractOverlayManager.Overlay.PRECALL);
    }

    public void openPostCallBtn() {
        if (!validatePhoneNumberInput()) {
            return;
        }

        //set simulated dialed/incoming call
        CallInfo.CallType lastCallType = mFeatureHelper.getFeatureCallerId().isDesired() ? CallInfo.CallType.INCOMING : CallInfo.CallType.OUTGOING;

        // The post-call info also carries the literal 8L and the current time in milliseconds.
        mOverlayManager.manageOverlay(new PostCallInfo(mPhoneNumberTxt.getText().toString(), lastCallType, 8L, System.currentTimeMillis()), AbstractOverlayManager.Overlay.POSTCALL);
    }

    public void onCallBtnClicked() {
        if (!validatePhoneNumberInput()) {
            return;
        }

        // Passes the unmodified field text and this view's context to interceptOrDial.
        CleverDialerSdk.interceptOrDial(getContext(), mPhoneNumberTxt.getText().toString());
    }

    public void onClearBtnClicked() {
        // The error is cleared too, so no mark from a failed validation stays on the now-empty
        // field.
        mPhoneNumberTxt.setText("");
        mPhoneNumberTxt.setError(null);
    }

    /**
     * The dialog content is built by hand as one horizontal row per string, each row a bullet view
     * beside the text.
     */
    public void onInfoClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(getContext().getString(R.string.cd_sdk_mocked_contacts_info_title));
        // With a null listener the positive button just closes the dialog.
        builder.setPositiveButton(getContext().getString(R.string.cd_sdk_dialog_btn_close), null);

        AlertDialog dialog = builder.create();

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);

        String[] mockedContactsInfo;

        // The listed string array depends on whether the address-book feature is desired.
        if (mFeatureHelper.getFeatureAddressBookAccess().isDesired()) {
            mockedContactsInfo = getResources().getStringArray(R.array.mocked_contacts_info);
        } else {
            mockedContactsInfo = getResources().getStringArray(R.array.mocked_contacts_info_without_local_contacts);
        }

        for (String info : mockedContactsInfo) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);

            TextView tvBullet = new TextView(getContext());
            tvBullet.setText("• ");

            line.addView(tvBullet);

            TextView tvInfo = new TextView(getContext());
            // The trailing newline leaves a blank gap under each entry.
            tvInfo.setText(info + "\n");

            line.addView(tvInfo);
            content.addView(line);
        }

        int dialogPadding = getResources().getDimensionPixelSize(R.dimen.cd_sdk_dialog_padding);

        // Horizontal padding is twice the vertical: a 16 px dimension gives 32 px left and right
        // and 16 px top and bottom.
        dialog.setView(content, 2 * dialogPadding, dialogPadding, 2 * dialogPadding, dialogPadding);
        dialog.show();
    }

    public void onGrantPermissionsClicked() {
        boolean condition;

        // Tells showOnboardingOverlay whether usage was already accepted.
        if (mPrefManager.isCdSdkUsageAccepted()) {
            condition = true;
        } else {
            condition = false;
        }

        CleverDialerSdk.showOnboardingOverlay(getContext(), condition);
    }

    /**
     * Replaces the field text without validating it; validation happens only when an action button
     * is pressed.
     */
    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumberTxt.setText(phoneNumber);
    }

    /**
     * Either lists every missing permission as bullet lines or hides the hint block when none are
     * missing.
     */
    public void showPermissionsHintIfNeeded() {
        List<String> missingPermissions = new ArrayList<>();
        // The result of Arrays.asList cannot grow, so its items are copied into an ArrayList
        // first; that lets the overlay permission be appended below.
        missingPermissions.addAll(Arrays.asList(mPermissionUtils.getMissingMandatoryPermissions(getContext())));

        // The overlay permission is checked on its own and, when missing, goes last in the list.
        if (!AbstractPermissionUtils.isSystemAlertWindowPermissionGranted(getContext())) {
            missingPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }

        if (!missingPermissions.isEmpty()) {
            for (int i = 0; i < missingPermissions.size(); i++) {
                String permission = missingPermissions.get(i);
                // Keeps only the text after the last dot, so
                // android.permission.SYSTEM_ALERT_WINDOW becomes "• SYSTEM_ALERT_WINDOW". A name
                // with no dot stays whole, since lastIndexOf gives -1 and substring(0) returns it
                // all.
                missingPermissions.set(i, "• " + permission.substring(permission.lastIndexOf('.') + 1));
            }

            mTvMissingPermissions.setText(StringUtils.join(missingPermissions, "\n"));
            mLayMissingPermissions.setVisibility(VISIBLE);
        } else {
            mLayMissingPermissions.setVisibility(GONE);
        }
    }
}
