package de.tormetix.android.ui.views.webbanner

import android.os.Handler
import android.os.Looper
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.Conspicuity
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException

object AdSearchEngine {
    val TAG = "AdSearchEngine"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts search for ad in background
     * @param url
     * @param auctionpackage
     * @param adStatus
     * @param datasource
     * @param listener
     */
    fun startAdSearchInBackground(
        url: String?,
        auctionpackage: String?,
        adStatus: Conspicuity.ContextEnum?,
        datasource: EDDatasource?,
        listener: ResultListener?
    ) {
        Thread {
            val ad = searchAd(url, auctionpackage, adStatus, datasource)
            // The callback is posted to the main looper, so the listener always runs on the UI
            // thread, even though the search itself runs on a worker thread.
            handler.post { listener!!.onSearchFinished(ad) }
        }.start()
    }

    /**
     * Fire and forget sends a http-Request without waiting for response
     * will ignore invalid Params and trow exception
     *
     * @param strUrl : String
     */
    fun fireAndForgetHttp(strUrl: String) {
        object : Thread() {
            override fun run() {
                if (!StringFormatTool.hasText(strUrl)) {
                    return
                }
                var urlConnection: HttpURLConnection? = null
                try {
                    urlConnection = URL(strUrl).openConnection() as HttpURLConnection
                    // Reading the response code is what makes the request actually go out. The
                    // response body is never read.
                    urlConnection.responseCode
                    Log.info("web banner clicktracker", "url {}", strUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect()
                        Log.info(TAG, "Tracking fireAndForget-request sent: {}", strUrl)
                    }
                }
            }
        }.start()
    }

    /**
     * Returns attribute from Element in XML-DOM-Object
     * @param NodeList
     * @param Attribute
     * @param Artefact
     * @return
     */
    fun getAttributeFromNode(
        NodeList: NodeList?,
        Attribute: String,
        Artefact: Int
    ): String {
        // Get artefact-th element of the given nodelist
        // and return the attribute value as a string.
        return if (NodeList != null && NodeList.length > Artefact) {
            val e = NodeList.item(Artefact) as Element
            e.getAttribute(Attribute)
        } else ""
    }

    /**
     * Returns string from a Node in XML-DOM-Object
     * @param NodeList
     * @param Artefact
     * @return
     */
    fun getStringFromNode(NodeList: NodeList?, Artefact: Int): String {
        // Returns the content out of the artefact-th element of a given nodelist
        return if (NodeList != null && NodeList.length > Artefact) {
            val myNode = NodeList.item(Artefact) as Element?
            if (myNode != null && myNode.hasChildNodes()) {
                val str = StringBuilder()
                var act_node = myNode.firstChild
                while (act_node != null) {
                    if (act_node.nodeType == Node.CDATA_SECTION_NODE || act_node.nodeType == Node.TEXT_NODE) {
                        val cs = act_node.nodeValue
                        var left = 0
                        var right = cs.length - 1
                        var cleanLeft = false
                        var cleanRight = false
                        // First moves left past leading blanks, then moves right back past
                        // trailing blanks. If a piece is all blanks, left passes right and the
                        // substring below is empty.
                        while (left <= right) {
                            val testLeft = cs[if (!cleanLeft) left else right] <= ' '
                            if (!cleanLeft) {
                                if (testLeft) left++ else cleanLeft = true
                            } else {
                                if (testLeft) right-- else cleanRight = true
                            }
                            if (cleanLeft && cleanRight) {
                                break
                            }
                        }
                        val newCs = cs.subSequence(left, right + 1)
                        str.append(newCs.toString())
                    }
                    act_node = act_node.nextSibling
                }
                return str.toString()
            }
            ""
        } else ""
    }

    /**
     * Searches ad and returns it as an instance of the class AdItem
     * In case of an error the instance may be empty or incomplete or the execution may lead to an exception
     * The caller has to deal with an empty, incomplete instance or an occuring exception
     * @param url Url of the adserver the banner is gotten from
     * @param advertId the advertId of the user
     * @param adContext
     * @param dataSource
     * @return returns an instance of the ad
     */
    fun searchAd(
        url: String?,
        advertId: String?,
        adContext: Conspicuity.ContextEnum?,
        dataSource: EDDatasource?
    ): AdItem {
        val result = AdItem()
        var myDoc: Document? = null
        var urlConnection: HttpURLConnection? = null
        var Conn: InputStream? = null
        try {
            val myUrl = URL(url)
            Log.verbose(TAG, "Trying to get from URL", myUrl)
            urlConnection = myUrl.openConnection() as HttpURLConnection
            Conn = BufferedInputStream(urlConnection.inputStream)
            val builderFactory = DocumentBuilderFactory.newInstance()
            // External entities in the ad server response are not resolved
            try {
                builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: ParserConfigurationException) {
                // The parser does not support these features
            }
            val xmlDoc = builderFactory.newDocumentBuilder()
            myDoc = xmlDoc.parse(Conn)
            // Simulate IO Exceptions
            if (GlobalConstants.LAUNCH_OTHER_SIMULATED_ERRORS) {
                throw IOException()
            }
        } catch (e: ParserConfigurationException) {
        } catch (e: SAXException) {
        } catch (e: IOException) {
        } finally {
            try {
                Conn?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (urlConnection != null) {
                urlConnection.disconnect()
            }
        }
        // The server reply is used only when parsing gave a document. Otherwise the empty AdItem
        // is returned.
        if (myDoc != null) {
            var myNodeList = myDoc.getElementsByTagName("CustomHtml")
            // A CustomHtml banner takes priority. The text of every CustomHtml element is joined
            // into script, and the image fields below are then skipped.
            if (myNodeList != null && myNodeList.length > 0) {
                // we found a html banner
                val str = StringBuilder()
                for (artefact in 0 until myNodeList.length) str.append(
                    getStringFromNode(
                        myNodeList,
                        artefact
                    )
                )
                result.script = str.toString()
            }
            if (!StringFormatTool.hasText(result.script)) {
                // The image banner only reads the first element of each tag.
                var Artefact = 0
                myNodeList = myDoc.getElementsByTagName("MobileCreative")
                result.viewTrackingUrl = getAttributeFromNode(myNodeList, "viewtracker", Artefact)
                myNodeList = myDoc.getElementsByTagName("ClickThroughUrl")
                result.clickThroughUrl = getStringFromNode(myNodeList, Artefact)
                result.clickTrackingUrl = getAttributeFromNode(myNodeList, "clicktracker", Artefact)
                myNodeList = myDoc.getElementsByTagName("Image")
                val w = getAttributeFromNode(myNodeList, "width", Artefact)
                val h = getAttributeFromNode(myNodeList, "height", Artefact)
                // If either width or height is missing or not a whole number, both fall back to
                // 300x50, even when the width alone had parsed.
                try {
                    result.imageWidth = w.toInt()
                    result.imageHeight = h.toInt()
                } catch (nfe: NumberFormatException) {
                    // no usable width and height attributes: use the default banner size
                    result.imageWidth = 300
                    result.imageHeight = 50
                }
                myNodeList = myDoc.getElementsByTagName("Url")
                result.imageUrl = getStringFromNode(myNodeList, Artefact)
                myNodeList = myDoc.getElementsByTagName("Text")
                // returns the text of the artefact-th element of the nodelist
                result.Text = getStringFromNode(myNodeList, Artefact)
            }
        }
        return result
    }

    interface ResultListener {
        fun onSearchFinished(ad: AdItem)
    }
}
