/*
 * Creates threads named from a prefix and a per-factory counter starting at 1.
 */
package de.daltalix.lib.iomb

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

internal class NamedThreadFactory(private val threadPrefix: String) : ThreadFactory {
    private val threadCounter = AtomicLong(1)

    override fun newThread(runnable: Runnable) = Thread(runnable).apply {
        // A prefix containing "%d", such as "io-%d", yields "io-1", "io-2". Otherwise "io" yields
        // "io-1", "io-2".
        if (threadPrefix.contains("%d")) {
            name = String.format(Locale.ROOT, threadPrefix, threadCounter.getAndIncrement())
        } else {
            name = "$threadPrefix-${threadCounter.getAndIncrement()}"
        }
    }
}
