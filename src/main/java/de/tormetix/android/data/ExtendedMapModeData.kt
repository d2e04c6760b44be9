/*
 * Pairs a map mode with an item index; two values are equal only when both mode and index match.
 */
package de.tormetix.android.data

data class ExtendedMapModeData(val mode: EExtendedMapMode, val index: Int){

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is ExtendedMapModeData) return false

        if (mode != other.mode) return false
        if (index != other.index) return false
        return true
    }

    /**
     * Since the first step starts from zero, the hash is 31 * mode.hashCode() + index.
     */
    override fun hashCode(): Int {
        var hashcode = 0
        hashcode = 31 * hashcode + mode.hashCode()
        hashcode = 31 * hashcode + index
        return hashcode
    }
}
