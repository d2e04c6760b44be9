/*
 * A FrameLayout that inflates the dialog layout and fills it from AnyDialogData: title, message,
 * an optional switch, the positive and negative buttons, and an optional showcase overlay. A
 * button press sets isActionDone and calls dismiss(), which hides the overlay and removes the
 * fragment. The fragment's Dialog.dismiss override calls dismiss() while isActionDone is still
 * false, so that path only hides the overlay. In contextual mode onMeasure moves the window so its
 * right edge sits at data.right.
 */
package de.cyrilin.app.guihelper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.app.commons.tools.StringFormatTool;
import de.cyrilin.app.guihelper.R;

@SuppressWarnings("ALL")
public class CustomDialogView extends FrameLayout implements DialogInterface
{
    public static final String TAG = CustomDialogView.class.getSimpleName();
    public final View view;
    public final CustomDialogFragment fragment;
    public AnyDialogData data;
    public final Window window;
    /**
     * Becomes true once a button is pressed. It decides whether dismiss() removes the fragment and
     * whether the fragment's dialog calls back into dismiss().
     */
    public boolean isActionDone = false;
    public ShowcaseView showcaseView;

    public CustomDialogView(FragmentActivity context, AnyDialogData data, CustomDialogFragment fragment)
    {
        super(context);
        this.data = data;
        this.fragment = fragment;
        window = fragment.dialog.getWindow();
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this is inflated without a parent, the root layout params are not applied; they
        // are replaced with WRAP_CONTENT next.
        view =  vi.inflate(R.layout.custom_dialog_view, null, false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        setLayoutParams(params);
        addView(view);
        //headline
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        if (StringFormatTool.hasText(data.title)) {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(data.title);
            if (data.titleStyle != -1) textViewTitle.setTextAppearance(context, data.titleStyle);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }

        LinearLayout customArea = (LinearLayout) view.findViewById(R.id.customArea);

        if (data.message != null && data.message.length() > 0)
        {
            // Inflating with a root attaches the layout and returns that root, so v is customArea
            // and the lookup searches inside it.
            View v = vi.inflate(R.layout.dialog_alert, customArea);
            TextView textViewMessage = (TextView)v.findViewById(R.id.textViewMessage);
            textViewMessage.setText(data.message);
        }



        if (data.customViewId != -1) {
            vi.inflate(data.customViewId, customArea);
            // custom views are not supported here
            throw new NullPointerException();
        }

        // Without switch text, the switch is left as the layout defines it.
        if(StringFormatTool.hasText(data.switchText)) {
            SwitchCompat switcher = (SwitchCompat) view.findViewById(R.id.switcher);
            if(data.switchStyle != -1) switcher.setTextAppearance(context, data.switchStyle);
            switcher.setVisibility(View.VISIBLE);
            switcher.setText(data.switchText);
            switcher.setChecked(data.isSwitchOn);
            switcher.setOnCheckedChangeListener(data.switchChanged);
        }
        //button texte generieren, mit padding wenn notwendig
        String positive = data.positiveButton;
        String negative = data.negativeButton;
        boolean hasPositive = StringFormatTool.hasText(positive);
        boolean hasNegative =StringFormatTool.hasText(data.negativeButton);
        // Padding happens only when both buttons show: the shorter label is padded to the longer
        // one's length, so "OK" against "Cancel" becomes "  OK  ".
        if(hasPositive && hasNegative)
        {
            //beide buttons vorhanden und generieren direkt
            //paddig
            if(positive.length() < negative.length()) {
                positive = padUniformlyWithSpaces(positive, negative.length());
            }
            else if(positive.length() > negative.length()) {
                negative = padUniformlyWithSpaces(negative, positive.length());
            }
        }
        boolean buttonShown = false;



        AppCompatButton buttonPositive = (AppCompatButton) view.findViewById(R.id.buttonDialogPositive2);
        if (hasPositive)
        {
            // Auto-sizing shrinks the text uniformly so a padded label still fits inside its
            // button.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(buttonPositive, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            buttonPositive.setVisibility(View.VISIBLE);

            buttonPositive.setText(positive);
            buttonPositive.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CustomDialogView.this.positiveClicked();
                }
            });
            // A per-button style wins over the shared buttonStyle.
            if (data.positiveButtonStyle != -1) buttonPositive.setTextAppearance(context, data.positiveButtonStyle);
            else if(data.buttonStyle != -1) buttonPositive.setTextAppearance(context, data.buttonStyle);
            buttonShown = true;
        }
        else {
            buttonPositive.setVisibility(View.GONE);
        }


        AppCompatButton buttonNegative = (AppCompatButton) view.findViewById(R.id.buttonDialogNegative2);
        if (hasNegative) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(buttonNegative, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            buttonNegative.setVisibility(View.VISIBLE);
            buttonNegative.setText(negative);
            buttonNegative.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    negativeClicked();
                }
            });
            if (data.negativeButtonStyle != -1) buttonNegative.setTextAppearance(context, data.negativeButtonStyle);
            else if(data.buttonStyle != -1) buttonNegative.setTextAppearance(context, data.buttonStyle);
            buttonShown = true;
        } else {
            buttonNegative.setVisibility(View.GONE);
        }

        if(!buttonShown) {
            //wenn kein button gezeigt wird, dann ist das fullscreen button area fehl am platz
            view.findViewById(R.id.area_buttons).setVisibility(View.GONE);
        }





        if(data.showcaseTarget != null) {
            // Builds an overlay that highlights showcaseTarget. Its own button is hidden, and
            // dismiss() hides the overlay.
            ShowcaseView.Builder svb = new ShowcaseView.Builder(context, true)
                    .setTarget(new ViewTarget(data.showcaseTarget))
                    .setStyle(R.style.CustomShowcaseTheme);
            showcaseView = svb.build();
            showcaseView.hideButton();
        }

    }

    /**
     * Centers str in desiredLength by splitting the extra space, giving the odd space to the
     * right. For "ab" and 5: paddingSize is 3, prePaddingSize is 1, and the left-justified width
     * of 4 gives "ab  ". The right-justified width of 1 + 4 = 5 then gives " ab  ". A
     * desiredLength equal to the length returns str unchanged.
     */
    public static String padUniformlyWithSpaces(String str, int desiredLength) {
        int paddingSize = desiredLength - str.length();
        int prePaddingSize = paddingSize / 2;
        int postPaddingSize = paddingSize - prePaddingSize + str.length(); //calculate the total length, including the inserted spaces
            str = String.format("%1$-" + postPaddingSize + "s", str);
        str = String.format("%1$" + (prePaddingSize + str.length()) + "s", str);
        return str;
    }

    @Override
    public void cancel() {
        // Cancelling follows the same rules as dismissing.
        dismiss();
    }

    @Override
    public void dismiss() {
        // The overlay is hidden on every dismiss path.
        if(showcaseView != null) {
            showcaseView.hide();
            showcaseView.requestLayout();
        }
        if(isActionDone) {
            // Dismissing the fragment closes its Dialog. That calls back into the fragment's
            // override, which sees isActionDone true and does not call here again.
            fragment.dismissAllowingStateLoss();
        }
    }

	public void negativeClicked()
	{
        // The flag must be set before dismiss() so that the fragment-removing branch runs.
        isActionDone = true;
		dismiss();
	}

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.debug(TAG, "measuring ", MeasureSpec.toString(widthMeasureSpec), getMeasuredWidth());
        // Only contextual dialogs are moved. With right 150 and width 200, x is clamped to 0, and
        // top -1 becomes y 0. TOP|LEFT gravity makes x and y measure from the top-left corner.
        // Doing this on every measure keeps the right edge fixed when the width changes.
        if(data.right > Integer.MIN_VALUE) {
            int width = getMeasuredWidth();
            WindowManager.LayoutParams wl = window.getAttributes();
            int x = Math.max(0, data.right - width);
            int y = Math.max(0, data.top);
            wl.x = x;
            wl.y = y;
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            window.setAttributes(wl);
        }
    }

    public void positiveClicked()
	{
        // Same rule as negativeClicked: set the flag first, then dismiss.
        isActionDone = true;
        dismiss();
	}
}
