package entity

/**
 * Where and how a radio's message form is sent (table message_configs); emailFields are stored
 * in their own table.
 */
data class DomainMessageConfig @JvmOverloads constructor(
    val id: Long,
    val to: String,
    val header: String?,
    val radioId: Long,
    var emailFields: List<DomainEmailField> = emptyList()
)
