/*
 * Wraps a single favourite of one of three kinds (directory, cinema or fuel station) behind one
 * Serializable type. Each constructor puts a Modifiable built from its source into one of three
 * slots, leaves the other two null and records the kind in sourceType. The getters switch on
 * sourceType and read only the matching slot, falling back to a null id, an empty record id or
 * false for push. The companion packs weekday flags into a bitmask.
 */
package de.tormetix.android.localtops

import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.localtops.client.model.Cinema
import de.cyrilin.localtops.client.model.CinemaFavourite
import de.cyrilin.localtops.client.model.DirectoryFavourite
import de.cyrilin.localtops.client.model.FuelStationFavourite
import de.cyrilin.localtops.client.model.Record
import java.io.Serializable

class TormeTixFavorite : Serializable {
    /**
     * Every constructor sets this, so NONE is only the starting value.
     */
    private var sourceType: SourceEnum = SourceEnum.NONE
    private val sourceD: DirectoryFavourite.Modifiable?
    private val sourceC: CinemaFavourite.Modifiable?
    private val sourceF: FuelStationFavourite.Modifiable?
    var detailsD: Record? = null
    var detailsC: Cinema? = null

    /**
     * Null when the slot for the current kind is empty; an id is never read from another kind's
     * slot.
     */
    val id: Int?
        get() {
            var id: Int? = null
            when (sourceType) {
                SourceEnum.DIRECTORY -> if (sourceD != null) {
                    id = sourceD.id
                }
                SourceEnum.CINEMA -> if (sourceC != null) {
                    id = sourceC.id
                }
                SourceEnum.FUEL_STATION -> if (sourceF != null) {
                    id = sourceF.id
                }
                else -> {}
            }
            return id
        }

    /**
     * Only directory favourites carry a publisher, so for cinema and fuel station favourites this
     * is always null.
     */
    val publisherId: Int?
        get() {
            var publisherId: Int? = null
            if (sourceType == SourceEnum.DIRECTORY) {
                if (sourceD != null) {
                    publisherId = sourceD.publisher
                }
            }
            return publisherId
        }

    /**
     * Returns the directory record as it is, and the cinema or station value through toString. An
     * absent value gives "" rather than null.
     */
    val recordId: String
        get() {
            when (sourceType) {
                SourceEnum.DIRECTORY -> if (sourceD != null) {
                    if (sourceD.record != null) {
                        return sourceD.record!!
                    }
                }
                SourceEnum.CINEMA -> if (sourceC != null) {
                    if (sourceC.cinema != null) {
                        return sourceC.cinema.toString()
                    }
                }
                SourceEnum.FUEL_STATION -> if (sourceF != null) {
                    if (sourceF.station != null) {
                        return sourceF.station.toString()
                    }
                }
                else -> {}
            }
            return ""
        }

    /**
     * Liefert das Modifizierbare DirectoryFavourite das von diesem Objekt eingebettet wird.
     *
     * @return DirectoryFavourite.Modifiable oder null
     */
    val sourceDirectoryFavourite: DirectoryFavourite.Modifiable?
        get() = sourceD

    /**
     * A missing source leaves isPush null, which goes to Nullsafe.unbox with false as the default.
     */
    val isPush: Boolean
        get() {
            var isPush: Boolean? = null
            when (sourceType) {
                SourceEnum.DIRECTORY -> if (sourceD != null) {
                    isPush = sourceD.isPush
                }
                SourceEnum.CINEMA -> if (sourceC != null) {
                    isPush = sourceC.isPush
                }
                SourceEnum.FUEL_STATION -> if (sourceF != null) {
                    isPush = sourceF.isPush
                }
                SourceEnum.NONE -> return false
            }
            return Nullsafe.unbox(isPush, false)
        }

    /**
     * The three constructors differ only in which single slot they fill and the kind they record.
     */
    constructor(source: DirectoryFavourite) {
        this.sourceD = DirectoryFavourite.Modifiable(source)
        this.sourceC = null
        this.sourceF = null
        this.sourceType = SourceEnum.DIRECTORY
    }


    constructor(source: CinemaFavourite) {
        this.sourceD = null
        this.sourceC = CinemaFavourite.Modifiable(source)
        this.sourceF = null
        this.sourceType = SourceEnum.CINEMA
    }


    constructor(source: FuelStationFavourite) {
        this.sourceD = null
        this.sourceC = null
        this.sourceF = FuelStationFavourite.Modifiable(source)
        this.sourceType = SourceEnum.FUEL_STATION
    }

    enum class SourceEnum {
        DIRECTORY, CINEMA, FUEL_STATION, NONE
    }

    companion object {

        private val serialVersionUID = 3981300422672773043L
        private val TAG = TormeTixFavorite::class.java.simpleName

        /**
         * Stored as hour:minute:second strings.
         */
        val DEFAULT_FROM_TIME: String = "08:00:00"
        val DEFAULT_TO_TIME: String   = "20:00:00"


        /**
         * Each day has its own bit, from Monday 1 up to Sunday 64, so the result lies between 0
         * and 127 and each combination of days gives a distinct value. For example, Monday,
         * Wednesday and Sunday give 1 + 4 + 64 = 69.
         */
        fun getDaysAsInt(monday: Boolean, tuesday: Boolean, wednesday: Boolean, thursday: Boolean, friday: Boolean, saturday: Boolean, sunday: Boolean): Int {
            var days = 0
            if (monday) {
                days += 1
            }
            if (tuesday) {
                days += 2
            }
            if (wednesday) {
                days += 4
            }

            if (thursday) {
                days += 8
            }

            if (friday) {
                days += 16
            }

            if (saturday) {
                days += 32
            }

            if (sunday) {
                days += 64
            }
            return days
        }

    }
}
