/*
 * Loads HTML templates from the app's assets under HTMLProvider and fills the %%%PLACEHOLDER%%%
 * marker with a caller's URL or markup. Each loader reads its asset as UTF-8, joins the lines with
 * no separator, and returns an empty string when the asset cannot be read. createFirstAidHtml
 * instead rewrites HTML the caller already has, pointing images at the asset folder and appending
 * a footer.
 */
package de.tormetix.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class HTMLTemplateProvider {

    /**
     * Lines are joined without line breaks, so "<a>" and "</a>" on two lines become "<a></a>".
     * replaceAll treats url as a regex replacement string, in which $ and \ have special meaning.
     */
    public static String getResmioSource(Context context, String url) {
        String ret = "";
        try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("HTMLProvider/resmio.html"), "UTF-8"))) {

            // do reading, usually loop until end of file reading
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                sb.append(mLine); // process line
                mLine = reader.readLine();
            }
            ret = sb.toString();
            ret = ret.replaceAll("%%%PLACEHOLDER%%%", url);
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        }
        // Stays empty when the asset cannot be opened or read; the stack trace is printed instead.
        return ret;

    }


    /**
     * Follows the same steps as getResmioSource, using the quandoo.html asset.
     */
    public static String getQuandooSource(Context context, String url) {
        String ret = "";
        try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("HTMLProvider/quandoo.html"), "UTF-8"))) {

            // do reading, usually loop until end of file reading
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                sb.append(mLine); // process line
                mLine = reader.readLine();
            }
            ret = sb.toString();
            ret = ret.replaceAll("%%%PLACEHOLDER%%%", url);
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same as getResmioSource, but inserts the given HTML into adServerImage.html, taken literally
     * ('$' and '\' included).
     */
    public static String getAdServerImageHtml(Context context, String adServerHtml) {
        String ret = "";
        try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("HTMLProvider/adServerImage.html"), "UTF-8"))) {

            // do reading, usually loop until end of file reading
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                sb.append(mLine); // process line
                mLine = reader.readLine();
            }
            ret = sb.toString();
            // String.replace inserts adServerHtml literally, so a $ or \ in the markup stays
            // unchanged.
            ret = ret.replace("%%%PLACEHOLDER%%%", adServerHtml);
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        }
        return ret;
    }

    public static String createFirstAidHtml(String html) {
        html = html.replaceAll("src=\"", "src=\"" + "file:///android_asset/");
        html = html.replaceAll("%%%BOTTOM_CONTENT%%%", createFirstAidFooterHtml());
        return html;
    }

    private static String createFirstAidFooterHtml() {
        StringBuilder footer = new StringBuilder();
        footer.append("<br/><div style=\"color:#505050;font-size:10pt;margin-top:30px\">");
        footer.append("Das Copyright f\u00fcr die Erste Hilfe Anleitungen f\u00fcr Text und Bild liegt beim ASB Bonn / Rhein-Sieg/ Eifel e.V. Das aktuelle Kursangebot zum Thema Erste Hilfe finden Sie <a href=\"https://a-s-b.eu/aus-und-weiterbildung/erste-hilfe\">hier</a>.");
        footer.append("</div>");
        footer.append("<img style=\"width:40%;margin-top:20px\" src=\"" + "file:///android_asset/" + "first_aid_asb_logo.webp\"/>");
        return footer.toString();
    }

    /**
     * Returns the webViewJson.html asset as it is, without any placeholder substitution.
     */
    public static String getWebViewJson(Context context) {
        String ret = "";
        try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("HTMLProvider/webViewJson.html"), "UTF-8"))) {

            // do reading, usually loop until end of file reading
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                sb.append(mLine); // process line
                mLine = reader.readLine();
            }
            ret = sb.toString();
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
        }
        return ret;
    }

}
