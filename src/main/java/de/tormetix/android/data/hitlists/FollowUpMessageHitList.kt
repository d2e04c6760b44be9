/*
 * Presents Message objects as follow-up hit items. FollowUpHitItem exposes only the message id and
 * headline, and its address, location, share and contact fields are empty. Its absoluteIndex is
 * looked up on each read through the owning list's indexOf. A Subscriber can be attached to an
 * item through listing.
 */
package de.tormetix.android.data.hitlists

import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.client.model.Telefone
import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.cyrilin.localtops.client.model.Message

class FollowUpMessageHitList(list: List<Message>, query: Query) : HitListBase(0, list, query) {

    override fun getHitItemFromOriginalType(o: Any?, i: Int): HitItemBase {
        return getHitItemFromOriginalType(o as Message, i)
    }

    fun getHitItemFromOriginalType(item: Message, i: Int): FollowUpHitItem {
        return FollowUpHitItem(item, this, i)
    }

    fun indexOf(item: FollowUpHitItem): Int {
        // Returns -1 when the item is not in the list, and the absoluteIndex getter passes that
        // value on unchanged.
        return list.indexOf(item)
    }

    class FollowUpHitItem(raw: Message, followUpMessageHitList: FollowUpMessageHitList, i: Int) : HitItemBase(raw, followUpMessageHitList, i) {
        var listing: Subscriber? = null
        /**
         * Nothing in this class adds to these lists, so phones(), faxes() and phoneFaxes() return
         * empty lists, the same instance on every call.
         */
        private val phones = ArrayList<Telefone>(0)
        private val faxes = ArrayList<String>(0)
        private val phoneFaxes = ArrayList<Telefone>(0)

        override fun faxes(): List<String> {
            return faxes
        }

        /**
         * Made public, but getAbsoluteIndex below never returns the stored value.
         */
        // The position is always derived from the current list
        override var absoluteIndex: Int
            get() = (hitlist as FollowUpMessageHitList).indexOf(this)
            set(absoluteIndex) {
                super.absoluteIndex = absoluteIndex
            }

        override fun getAddress(): String {
            return ""
        }

        override fun getCity(): String {
            return ""
        }

        override fun getHouseNr(): String {
            return ""
        }

        override fun getLatitude(): String {
            return ""
        }

        override fun getLongitude(): String {
            return ""
        }

        override fun getShareEmail(): String {
            return ""
        }

        override fun getShareUrl(): String {
            return ""
        }

        override fun getStr(): String {
            return ""
        }

        override fun getZip(): String {
            return ""
        }

        override fun hasLocation(): Boolean {
            return false
        }

        override fun id(): String {
            return "" + (raw as Message).id
        }

        /**
         * Unlike id(), which gives the id as text, this gives it as a number and uses 0 when the
         * message has no id.
         */
        fun ltId(): Int {
            return (raw as Message).id ?: 0
        }

        override fun name(): String {
            return (raw as Message).headline ?: ""
        }

        override fun phoneFaxes(): List<Telefone> {
            return phoneFaxes
        }

        override fun phones(): List<Telefone> {
            return phones
        }
    }
}
