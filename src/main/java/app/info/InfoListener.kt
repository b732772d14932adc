/*
 * Actions a contact row can ask its host to perform; InfoFragment implements them.
 */
package app.info

interface InfoListener {
    fun dialPhone(phone: String)
    fun openUrl(url: String)
    fun sendEmail(email: String)
    fun openWhatsApp(phone: String)
}
