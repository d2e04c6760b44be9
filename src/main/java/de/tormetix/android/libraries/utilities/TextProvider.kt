package de.tormetix.android.libraries.utilities

import android.content.Context

/**
 * Generic text provider which actual provides a readable text only on request.
 *
 */
interface TextProvider {

    // plain text by alteration
    fun <T> get(textBackend: TextBackendAdapter<T>?, target: T): CharSequence?

    /**
     * text provide backend to overwrite for adaption.
     * For android we would use e.g. {@link TextProvider.Companion.context}
     *
     */
    interface TextBackendAdapter<T> {
        fun get(target: T, resId: Int): CharSequence?
    }

    companion object {

        /**

         * @param resId cross platform stadardized cross platform resource ID.
         * *              Maybe there is additional alteration necessary to grab the resource IDs from.
         * *              Therefore the backend provides that and selects the correct resource IDs
         * *
         * @return the cross platform surrogate to provide a text
         */
        fun res(resId: Int): TextProvider {
            // The text is looked up only when get is called, so the resource is resolved against
            // whatever target is passed at that time.
            return object : TextProvider {
                override fun <T> get(textBackend: TextBackendAdapter<T>?, target: T): CharSequence? {
                    // A null backend, or a backend returning null, falls back to a placeholder
                    // text, so this provider never returns null.
                    return if (textBackend != null) textBackend.get(target, resId) ?: fallback.get(null, resId) else fallback.get(null, resId)
                }
            }
        }

        fun string(text: CharSequence): TextProvider {
            // Ignores backend and target and always returns the given text.
            return object : TextProvider {
                override fun <T> get(textBackend: TextBackendAdapter<T>?, target: T): CharSequence? {
                    return text
                }
            }
        }

        val context: TextBackendAdapter<Context?> = object : TextBackendAdapter<Context?> {
            override fun get(target: Context?, resId: Int): CharSequence {
                // A null context yields a placeholder naming the id instead of throwing.
                return target?.getText(resId) ?: "[context:null id:$resId]"
            }
        }

        val fallback: TextBackendAdapter<Void?> = object : TextBackendAdapter<Void?> {
            override fun get(target: Void?, resId: Int): CharSequence {
                // The target is ignored, and the output only carries the id, e.g. "[fallback
                // id:42]".
                return "[fallback id:$resId]"
            }
        }
    }
}
