package entity

/**
 * One input of a radio's message form (table email_fields); paramName is the posted field name.
 */
data class DomainEmailField(
    val id: Long,
    val title: String,
    val type: String,
    val mandatory: Boolean,
    val minLength: Int,
    val singleLine: Boolean,
    val order: Int,
    val paramName: String,
    val configId: Long
)
