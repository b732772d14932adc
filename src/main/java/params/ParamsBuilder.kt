package params

import android.os.Bundle

/**
 * Collects string parameters into a Bundle (analytics event parameters).
 */
class ParamsBuilder {
    private val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun build(): Bundle = bundle
}
