/*
 * Hosts the dialog as a DialogFragment. show() adds it through a transaction and stores the data
 * both on the instance and in a static field, so an instance the framework recreates without it
 * can pick it up again in onCreate or onCreateDialog. onCreateDialog builds a frameless Dialog and
 * a CustomDialogView, then sizes and places the window for one of four cases: contextual, phone,
 * tablet landscape, or tablet portrait. onCreateView hands back that same view, and onDestroy
 * drops the static copy unless the activity is only changing configuration.
 */
package de.cyrilin.app.guihelper.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import de.cyrilin.app.commons.tools.DeviceInfo;
import de.cyrilin.app.guihelper.R;
import de.cyrilin.app.guihelper.views.RecyclerViewComplete;

@SuppressWarnings("ALL")
public class CustomDialogFragment<T extends RecyclerViewComplete.LayoutConverter> extends DialogFragment
{

    public AnyDialogData data;
    /**
     * Shared by all instances: each show() overwrites it, so only the most recently shown data
     * survives here.
     */
    public static AnyDialogData staticData;
    public CustomDialogView customDialogView;
    public Dialog dialog;

    public CustomDialogFragment()
    {
        super();
        setStyle(STYLE_NO_FRAME, 0);
    }

    public static CustomDialogFragment show(FragmentActivity activity, AnyDialogData data) {
        CustomDialogFragment dlg = new CustomDialogFragment();
        dlg.data = data;
        staticData = data;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dlg, "dialog");
        // This allows show() to run after the activity saved its state, at the cost that the
        // transaction may be lost on restore.
        ft.commitAllowingStateLoss();
        return dlg;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // When onCreateDialog returned null for lack of data, switching off showsDialog before the
        // super call keeps the base class from installing the view into a dialog that does not
        // exist.
        if(getDialog() == null)
        {
            setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance the framework rebuilds through the no-argument constructor has no data until
        // it takes the static copy.
        if(data == null) {
            data = staticData;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        if(data == null) {
            data = staticData;
        }
        // With no data anywhere, no dialog is built, and onActivityCreated then turns showsDialog
        // off.
        if(data == null) return null;

        int theme = 0;
        //wenn die kontextuelle koordinate gesetzt ist, dann nutzen wir unseren eigenen stil
        if(data.right != Integer.MIN_VALUE)
            theme = R.style.ContextDialog;

        // Back presses and outside touches dismiss the Dialog without setting isActionDone, so
        // this override still reaches customDialogView.dismiss() to hide the showcase. After a
        // button press the view has already run its own dismiss. customDialogView is assigned
        // further down before this method returns.
        dialog = new Dialog(getActivity(), theme)
        {
            @Override
            public void dismiss()
            {
                super.dismiss();
                //auch wenn der benutzer mit zurück schließt so muss sicher gestellt sein
                //dass alles sauber abgeräumt wird
                if(!customDialogView.isActionDone) {
                    customDialogView.dismiss();
                }
            }
        };
        // This feature must be requested before any content is added to the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // This runs before the isTablet and isInLandscape queries below.
        DeviceInfo.init(getActivity());

        //all the views initialisieren
        customDialogView = new CustomDialogView(getActivity(), data, this);


        ViewGroup.LayoutParams layoutParams = customDialogView.getLayoutParams();
        // The chained assignments write the phone size into both the view's layout params and the
        // window. The two tablet branches below overwrite both again.
        int width = layoutParams.width = data.width;
        int height = layoutParams.height = data.height;
        wlp.width = width;
        wlp.height = height;

        // Only the gravity is set here; CustomDialogView.onMeasure later computes x and y from the
        // measured width and replaces the gravity with TOP|LEFT.
        if (data.right != Integer.MIN_VALUE) {
            //kontextuelles fenster
            wlp.gravity = data.gravity;
            dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(data.cancelOnTouchOutside));
        } else {
            if (!DeviceInfo.isTablet()) {
                wlp.gravity = data.gravity;
                if (data.left != -1) wlp.x = data.left;
                if (data.top != -1) wlp.y = data.top;
            } else if (DeviceInfo.isInLandscape()) {
                wlp.gravity = data.gravityTabletLandscape;
                wlp.width = layoutParams.width = data.widthTabletLandscape;
                wlp.height = layoutParams.height = data.heightTabletLandscape;
                if (data.leftTabletLandscape != -1) wlp.x = data.leftTabletLandscape;
                if (data.topTabletLandscape != -1) wlp.y = data.topTabletLandscape;
            } else {
                wlp.gravity = data.gravityTabletPortrait;
                wlp.width = layoutParams.width = data.widthTabletPortrait;
                wlp.height = layoutParams.height = data.heightTabletPortrait;
                if (data.leftTabletPortrait != -1) wlp.x = data.leftTabletPortrait;
                if (data.topTabletPortrait != -1) wlp.y = data.topTabletPortrait;
            }
            dialog.setCanceledOnTouchOutside(Boolean.TRUE.equals(data.cancelOnTouchOutside));
        }
        if(data.showcaseTarget != null) {
            // With no dimming, the highlighted showcase target stays visible behind the dialog.
            wlp.dimAmount = 0;
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Returning false leaves every key, including back, to the default handling.
                return false;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the view built in onCreateDialog lets DialogFragment set it as the dialog's
        // content.
        return customDialogView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fragment recreated after a configuration change still needs the data.
        if ((getActivity() == null || !getActivity().isChangingConfigurations()) && staticData == data) {
            staticData = null;
        }
    }
}
