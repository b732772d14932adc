/*
 * Rebuilds a URL's query string by merging in new parameters, keeping existing ones unless a new
 * key overrides them.
 */
package app.links

import android.net.Uri

internal object UrlBuilder {

    @JvmStatic
    fun replaceQueryParams(url: String, params: Map<String, Any?>): String {
        val uri = Uri.parse(url)
        return mergeQueryParams(uri, params).toString()
    }

    private fun mergeQueryParams(uri: Uri, newParams: Map<String, Any?>): Uri {
        val combinedParams: MutableMap<String, Any?> = HashMap()
        for (key in uri.queryParameterNames) {
            // getQueryParameter returns only the first value, so a repeated key collapses to one
            // entry.
            combinedParams[key] = uri.getQueryParameter(key)!!
        }
        // New values win; a null value drops the key because nulls are skipped below, so
        // a=1&size=x merged with size=800x800 gives a=1&size=800x800.
        combinedParams.putAll(newParams)
        val uriBuilder = uri.buildUpon()
            .clearQuery()
        // HashMap iteration sets the order, which may differ from the original query.
        for ((key, value) in combinedParams) {
            if (value != null) {
                uriBuilder.appendQueryParameter(key, value.toString())
            }
        }
        return uriBuilder.build()
    }
}
