package de.daltalix.lib.iomb

import java.util.UUID

/**
 * Identifier of this library instance, new with every process.
 */
class Identifier {
    val value: String = UUID.randomUUID().toString()
}
