package com.prirero.android.domain.db.dto

/**
 * A stored account (the accounts table; columns in this order). An email account is keyed by its
 * address.
 */
data class DBAccount(
    val id: String?,
    val type: Type,
    val branding: String? = null,
    val endpoint: String? = null,
    val credentials: Map<String, Any>? = null,
    val expired: Boolean = false,
    val identifier: String? = null,
    val lastInvitationRefresh: String? = null,
    val maxRefreshDelay: Long = 0,
    val metaData: String? = null,
    val token: String? = null,
) {
    constructor(email: String, type: Type, platform: String?, password: String) :
        this(id = email, type = type, branding = platform, credentials = mapOf("password" to password), identifier = email)

    companion object {
        operator fun invoke(username: String, type: Type, brandCode: String?, inviteToken: String?) =
            DBAccount(id = username, type = type, branding = brandCode, identifier = username, token = inviteToken)
    }

    /** The stored form of each type; an unknown type stores NULL. */
    enum class Type(val value: String?) {
        Email("email"),
        AccountLogin("account_login"),
        Unknown(null),
    }
}
