package de.tormetix.android.detail.header.actionbar.website;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.WebAdresseDTO;

import java.util.List;

public class WebsiteHandler {

    /**
     * A null Kontakt yields "", and openWebsite then does nothing.
     */
    static void openSubscriberWebsite(TeilnehmerDTO teilnehmerDTO, Context context) {
        openWebsite(getWebsiteUrl(teilnehmerDTO.getKontakt()), context);
    }

    /**
     * Get the website url as <code>String</code>.
     * <br><br>Will return:
     * <ol>The first webadresse available of all <code>WebAdresseDTO</code>s.</ol>
     * <ol>Empty <code>String</code> if there is no <code>WebAdresseDTO</code> available.</ol>
     *
     * @param kontaktDTO A kontaktDTO to get the website url of.
     * @return The website url as <code>String</code>.
     */
    @VisibleForTesting
    public static String getWebsiteUrl(KontaktDTO kontaktDTO) {
        // Only the first WebAdresse counts. A list whose first URL is empty yields "" even if a
        // later entry has a URL.
        return getUrlString(getWebAdresseDTO(getWebAdresseDTOs(kontaktDTO)));
    }

    /**
     * Get the website link text as <code>String</code>.
     * <br><br>Will return:
     * <ol>The first webadresse link text available of all <code>WebAdresseDTO</code>s.</ol>
     * <ol>Empty <code>String</code> if there is no <code>WebAdresseDTO</code> available.</ol>
     *
     * @param kontaktDTO A kontaktDTO to get the link text of.
     * @return The website link text as <code>String</code>.
     */
    @VisibleForTesting
    public static String getLinkTextFromKontaktDTO(KontaktDTO kontaktDTO) {
        return getLinkTextFromWebAdresseDTO(getWebAdresseDTO(getWebAdresseDTOs(kontaktDTO)));
    }

    @VisibleForTesting
    static String getLinkTextFromWebAdresseDTO(WebAdresseDTO webAdresse) {
        return (webAdresse != null) ? webAdresse.getLinktext() : "";
    }

    @VisibleForTesting
    static List<WebAdresseDTO> getWebAdresseDTOs(KontaktDTO kontaktDTO) {
        // Returns null rather than an empty list for a missing Kontakt; getWebAdresseDTO treats
        // both the same.
        return (kontaktDTO != null) ? kontaktDTO.getWebAdressen() : null;
    }

    @VisibleForTesting
    static WebAdresseDTO getWebAdresseDTO(List<WebAdresseDTO> webAdressen) {
        // Null and empty lists both give null, which the callers map to "".
        if (webAdressen != null && !webAdressen.isEmpty()) {
            return webAdressen.get(0);
        } else {
            return null;
        }
    }

    @VisibleForTesting
    static String getUrlString(WebAdresseDTO webAdresse) {
        return (webAdresse != null) ? webAdresse.getUrl() : "";
    }

    private static void openWebsite(String url, Context context) {
        // An empty or null URL is ignored without a message, unlike the call path, which shows a
        // toast. A URL without a scheme is opened as http.
        if (! TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                uri = Uri.parse("http://" + url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
}
