/*
 * Holds a phone number with its charge text. Null inputs become empty strings, create also trims
 * the charge text, and hasChargeInfo tests that text for non-emptiness.
 */
package de.tormetix.android.data.hititems

import de.tormetix.android.libraries.utilities.Nullsafe

/**
 * Phone number with optional charge information.
 */
class PhoneWithCharge private constructor(val number: String, chargeInfo: String?) {
  val chargeInfo: String

  fun hasChargeInfo(): Boolean {
    return "" != chargeInfo
  }

  /**
   * Prints the number and the charge text on two lines.
   */
  override fun toString(): String {
    return """
            $number
            $chargeInfo
            """.trimIndent()
  }

  companion object {
    val empty = PhoneWithCharge("", "")

    fun create(number: String?, chargeInfo: String?): PhoneWithCharge {
      return PhoneWithCharge(Nullsafe.string(number), Nullsafe.string(chargeInfo).trim { it <= ' ' })
    }
  }

  init {
    this.chargeInfo = Nullsafe.string(chargeInfo)
  }
}
