package de.tormetix.android.data

import de.tormetix.android.libraries.utilities.StringFormatTool
import java.util.Locale

abstract class AtmFilter {

    companion object {
        var allAtmOptions: MutableList<Any> = mutableListOf()
        fun getName(kind: AtmKind?): String {
            // Returns an empty string when no options are loaded, the kind is null, or the kind is
            // NONE.
            return if (allAtmOptions.isEmpty() || kind == null || kind == AtmKind.NONE)
                ""
            else
                /* no option matches, so the enum name is used */
                allAtmOptions.find { false }?.toString() ?: kind.name
        }
    }

    enum class AtmKind(val value: Int, val grp: String) { NONE(0, ""), ALL(1, "all"), CASHGROUP(2, "cash group"), CASHPOOL(3, "cash pool"),
        VOLKS_RAIFFEISEN_BANK(4, "volksbank"), SPARKASSE(5, "sparkasse"), DIBA(6, "diba"), OTHER(7, "other");

        companion object {
            fun fromBankGroup(bankGroup: String?): AtmKind {
                // The first kind in declaration order whose non-empty grp occurs in the lowercased
                // text wins (ALL only when the whole text equals its grp), so "Sparkasse Mitte"
                // gives SPARKASSE. Unmatched text gives OTHER, and blank input gives NONE.
                return if(StringFormatTool.hasText(bankGroup)) values().find { StringFormatTool.hasText(it.grp) && (bankGroup?.lowercase(Locale.getDefault())?.let { text -> if (it == ALL) text == it.grp else text.contains(it.grp) } ?: false) } ?: OTHER else NONE
            }
        }
    }
}
