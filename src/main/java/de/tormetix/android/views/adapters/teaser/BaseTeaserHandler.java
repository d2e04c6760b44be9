/*
 * Chooses and drives a promotional teaser for search results. The static checkResults overloads
 * look at the branch filter counts of a result or at a title and return a new concrete handler, or
 * null when nothing matches. Callers then read getTeaser for the resources to show and call
 * onShowSnackbar, whose action runs the subclass onClick while the sliding panel is lifted and
 * later dropped back.
 */
package de.tormetix.android.views.adapters.teaser;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import de.tormetix.android.R;
import de.tormetix.android.utils.SnackbarMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.FilterDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BaseTeaserHandler {
    /**
     * Milliseconds passed both to the snackbar and to the delayed panel reset, which keeps the two
     * in step.
     */
    private static final int DELAY = 6000;

    /**
     * Returns null for a null result or a missing branch filter list; where reaches only the
     * pharmacy handler.
     */
    public static BaseTeaserHandler checkResults(final TeilnehmerlisteErgebnisDTO teilnehmerListeErgebnisDTO, Resources resources, String where) {
        if (teilnehmerListeErgebnisDTO == null) {
            return null;
        }
        List<FilterDTO> branchenFilter = teilnehmerListeErgebnisDTO.getDaten().getBranchenFilter();
        if (branchenFilter == null) {
            return null;
        }

        String[] petrolGuideIds = resources.getStringArray(R.array.petrol_guide_ids);
        String[] pharmacyIds = resources.getStringArray(R.array.pharmacy_ids);
        String[] painterIds = resources.getStringArray(R.array.painter_ids);

        // topics that make up at least 20% of all results
        List<String> topicIds = new ArrayList<>();
        for (FilterDTO filterDTO : branchenFilter) {
            // Example: with 50 results in total, a branch needs an Anzahl of at least 10 to count.
            if (filterDTO.getAnzahl() >= teilnehmerListeErgebnisDTO.getInfo().getGesamteAnzahlGesamt() * 0.2) {
                topicIds.add(filterDTO.getId());
            }
        }

        // Checked in this order, so topics hitting both petrol and pharmacy ids yield the petrol
        // handler; only the pharmacy and painter branches record a tracked view.
        if (!Collections.disjoint(topicIds, Arrays.asList(petrolGuideIds))) {
            return new PetrolTeaserHandler();
        } else if (!Collections.disjoint(topicIds, Arrays.asList(pharmacyIds))) {
            TrackerWrapper.trackView("Notdienstapotheke Teaser");
            return new EmergencyPharmacyTeaserHandler(where);
        } else if (!Collections.disjoint(topicIds, Arrays.asList(painterIds))) {
            TrackerWrapper.trackView("Maler Teaser");
            return new PainterTeaserHandler();
        } else {
            return null;
        }
    }

    public static BaseTeaserHandler checkResults(String title, Context context) {
        // Case-sensitive substring test; this overload can only yield the petrol handler.
        if (title.contains(context.getString(R.string.idn_petrol_teaser_key_one))) {
            return new PetrolTeaserHandler();
        } else {
            return null;
        }
    }

    public abstract Teaser getTeaser();

    protected abstract int getSnackbarTextResId();

    public abstract void onClick(Activity activity, boolean fromList);

    public void onShowSnackbar(final Activity activity, View fragmentContainer, View panelSlide) {

        SnackbarMaker.snackWithCustomTiming(fragmentContainer, activity.getString(getSnackbarTextResId()), activity.getString(R.string.inspect), ContextCompat.getColor(activity, R.color.TormeTixGelb), view -> onClick(activity, false), DELAY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both helpers share one LayoutParams, so the delayed reset edits the same object that was
        // set on the panel.
        raisePanelLayout(activity, panelSlide, layoutParams);
        startCountdownToResetPanelLayout(panelSlide, layoutParams);
    }

    private void raisePanelLayout(Context context, View panelSlide, RelativeLayout.LayoutParams layoutParams) {
        if (panelSlide != null) {
            // A null panel is skipped here and in the reset, while the snackbar is still shown.
            layoutParams.setMargins(0, 0, 0, (int) Utils.convertDpToPixel(48, context));
            panelSlide.setLayoutParams(layoutParams);
        }
    }

    private void startCountdownToResetPanelLayout(View panelSlide, RelativeLayout.LayoutParams layoutParams) {
        // Handler() binds to the calling thread's Looper, so onShowSnackbar must run on a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (panelSlide != null) {
                layoutParams.setMargins(0, 0, 0, 0);
                panelSlide.setLayoutParams(layoutParams);
            }
        }, DELAY);
    }
}
