/*
 * Device-settings alert for a fixed list of phone brands, meant to be offered until the device
 * instructions have been shown. Its message names the brand, and its buttons are postpone and
 * instructions.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.PreferencesManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class DeviceSettingsOverlay extends AbstractAlertOverlay {

    /**
     * Lowercase brand names. They are compared by exact match against the lowered Build.BRAND.
     */
    private static List<String> mAffectedBrands = Arrays.asList("huawei", "samsung", "xiaomi");

    public DeviceSettingsOverlay(Context context) {
        super(context);
    }

    public DeviceSettingsOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public DeviceSettingsOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static String getBrandLowerCase() {
        // Locale.ROOT makes the lowercasing independent of the user's locale, so SAMSUNG always
        // becomes samsung.
        return Build.BRAND.toLowerCase(Locale.ROOT);
    }

    public static boolean shouldBeDisplayed(PreferencesManager preferencesManager) {
        // Example: a BRAND of Xiaomi gives xiaomi, which is listed, so the result depends on the
        // preference. An unlisted brand returns false without reading the preference.
        return mAffectedBrands.contains(getBrandLowerCase()) && !preferencesManager.isDeviceInstructionsShown();
    }

    @Override
    public void updateView(final IAlertOverlayListener listener) {
        // capitalize uppercases only the first character, so xiaomi appears as Xiaomi in the
        // formatted message.
        String message =
                getContext().getString(mTextManager.getDeviceSettingsOverlayMessageResId(),
                        StringUtils.capitalize(getBrandLowerCase()));
        // Uses the String overload, so the message is not formatted again with the partner name,
        // though it still passes through the HTML parsing.
        updateView(getContext().getString(R.string.cd_sdk_device_settings_overlay_title),
                message, R.string.cd_sdk_btn_postpone, R.string.cd_sdk_btn_instructions, listener);
    }
}
