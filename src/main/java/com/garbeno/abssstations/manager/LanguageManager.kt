package com.garbeno.abssstations.manager

import java.util.Locale

/**
 * The app's own texts in the station's language. Only Spanish ("es") is provided; other codes
 * get the Spanish texts.
 */
class LanguageManager(code: String) {

    private var code: String = code

    private val texts: Map<String, String>
        get() = TEXTS[code] ?: TEXTS.getValue(DEFAULT_LANGUAGE)

    val sendString: String
        get() = text("send")

    fun setLanguage(code: String) {
        this.code = code
    }

    /** The name of the language in that language, e.g. "español". */
    fun getDisplayName(): String {
        val locale = Locale(code)
        return locale.getDisplayLanguage(locale)
    }

    fun liveLabel(): String = text("live")

    fun getSendSuccessText(): String = text("send_success")

    fun getSendFailureText(): String = text("send_failure")

    fun getLoadingMessage(): String = text("loading")

    fun chooserTitle(): String = text("chooser")

    fun noConnectionText(): String = text("no_connection")

    fun playbackErrorText(): String = text("playback_error")

    private fun text(key: String): String = texts.getValue(key)

    companion object {
        private const val DEFAULT_LANGUAGE = "es"

        private val TEXTS = mapOf(
            "es" to mapOf(
                "send" to "Enviar",
                "live" to "En vivo",
                "send_success" to "Tu mensaje se envió correctamente.",
                "send_failure" to "No se pudo enviar el mensaje. Inténtalo de nuevo.",
                "loading" to "Enviando…",
                "chooser" to "Enviar correo con…",
                "no_connection" to "No hay conexión a Internet.",
                "playback_error" to "No se pudo reproducir la transmisión."
            )
        )

        @JvmStatic
        fun forLanguage(code: String): LanguageManager = LanguageManager(code)
    }
}
