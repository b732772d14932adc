package com.garbeno.abssstations.manager

import java.util.Locale

/**
 * The app's own texts. Only Spanish is provided, so every code gets the Spanish texts; the code
 * names the language for getDisplayName.
 */
class LanguageManager(private var code: String) {

    val sendString: String
        get() = "Enviar"

    fun setLanguage(code: String) {
        this.code = code
    }

    /** The name of the language in that language, e.g. "español". */
    fun getDisplayName(): String {
        val locale = Locale(code)
        return locale.getDisplayLanguage(locale)
    }

    fun liveLabel(): String = "En vivo"

    fun getSendSuccessText(): String = "Tu mensaje se envió correctamente."

    fun getSendFailureText(): String = "No se pudo enviar el mensaje. Inténtalo de nuevo."

    fun getLoadingMessage(): String = "Enviando…"

    fun chooserTitle(): String = "Enviar correo con…"

    fun noConnectionText(): String = "No hay conexión a Internet."

    fun playbackErrorText(): String = "No se pudo reproducir la transmisión."

    companion object {
        @JvmStatic
        fun forLanguage(code: String): LanguageManager = LanguageManager(code)
    }
}
