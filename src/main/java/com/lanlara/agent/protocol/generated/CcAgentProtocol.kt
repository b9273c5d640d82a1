/*
 * Converts approval decisions between untyped maps and lists and the ApprovalDecision types, in
 * both directions, applying the same limits either way. parseApprovalDecision reads the kind first
 * and uses it to choose which keys may appear. It then checks permissions and reason before
 * building the matching case. toWireValue does the reverse and writes optional fields only when
 * they are present. Every violation throws IllegalArgumentException through
 * invalidApprovalDecision, with a message that names the offending path.
 */
package com.lanlara.agent.protocol.generated

const val CC_AGENT_PROTOCOL_VERSION: Int = 1
const val CC_AGENT_PROTOCOL_MIN_VERSION: Int = 1
const val CC_AGENT_PROTOCOL_SCHEMA_DIGEST: String =
    "sha256:b60343886bd59da73620ff808df78b806d8ddb95ebd31aace3ad3e9884b3558c"

/**
 * Returns Nothing, so callers can put it after ?: and the branch counts as ending there; every
 * message gets the "Invalid ApprovalDecision: " prefix.
 */
private fun invalidApprovalDecision(message: String): Nothing =
    throw IllegalArgumentException("Invalid ApprovalDecision: $message")

@Suppress("UNCHECKED_CAST")
private fun parseApprovalPermissions(value: Any?): List<PermissionGrant> {
    // Anything that is not a list, including null, fails here; an empty list passes and gives an
    // empty result.
    val entries = value as? List<*>
        ?: invalidApprovalDecision("permissions must be an array")
    if (entries.size > 64) {
        invalidApprovalDecision("permissions must contain at most 64 entries")
    }
    return entries.mapIndexed { index, entry ->
        val grant = entry as? Map<String, Any?>
            ?: invalidApprovalDecision("permissions[$index] must be an object")
        (grant.keys - setOf("capability", "scope", "expiresAt")).takeIf { it.isNotEmpty() }?.let {
            invalidApprovalDecision("permissions[$index] has unexpected properties: $it")
        }
        val capability = grant["capability"] as? String
            ?: invalidApprovalDecision("permissions[$index].capability must be a string")
        // Length counts UTF-16 chars, so an empty capability fails, as does one of 129 chars.
        if (capability.length !in 1..128) invalidApprovalDecision("permissions[$index].capability length must be 1...128")
        val scope = grant["scope"] as? String
            ?: invalidApprovalDecision("permissions[$index].scope must be a string")
        if (scope.length !in 1..1024) invalidApprovalDecision("permissions[$index].scope length must be 1...1024")
        val expiresAt = grant["expiresAt"]
        // An absent expiresAt and an explicit null both pass and become null; a non-string value
        // such as a number is rejected.
        if (grant.containsKey("expiresAt") && expiresAt != null && expiresAt !is String) {
            invalidApprovalDecision("permissions[$index].expiresAt must be a string or null")
        }

        PermissionGrant(capability, scope, expiresAt)
    }
}

fun parseApprovalDecision(value: Any?): ApprovalDecision {
    @Suppress("UNCHECKED_CAST")
    val decision = value as? Map<String, Any?>
        ?: invalidApprovalDecision("value must be an object")
    // The kind decides which keys are allowed, so it must be read before any other field.
    val kind = decision["kind"] as? String
        ?: invalidApprovalDecision("kind must be a string")
    val allowed = when (kind) {
        "acceptOnce" -> setOf("kind")
        "acceptForTurn", "acceptForSession" -> setOf("kind", "permissions")
        "decline", "cancel" -> setOf("kind", "reason")
        else -> invalidApprovalDecision("unknown kind: $kind")
    }
    (decision.keys - allowed).takeIf { it.isNotEmpty() }?.let {
        invalidApprovalDecision("unexpected ApprovalDecision properties: $it")
    }

    // An absent key gives null, but a key that is present and set to null is rejected.
    val permissions = if (!decision.containsKey("permissions")) null else {
        if (decision["permissions"] == null) {
            invalidApprovalDecision("permissions must not be null")
        }
        parseApprovalPermissions(decision["permissions"])
    }
    // As with permissions, an absent reason gives null, while an explicit null fails the string
    // cast and is rejected.
    val reason = if (!decision.containsKey("reason")) null else {
        (decision["reason"] as? String
            ?: invalidApprovalDecision("reason must be a string")).also {
            if (it.length > 2048) invalidApprovalDecision("reason length must be <= 2048")
        }
    }
    // The else branch cannot be reached, because unknown kinds were already rejected when the
    // allowed keys were chosen; it is there only because a when over a String needs it.
    return when (kind) {
        "acceptOnce" -> ApprovalDecision.AcceptOnce
        "acceptForTurn" -> ApprovalDecision.AcceptForTurn(permissions)
        "acceptForSession" -> ApprovalDecision.AcceptForSession(permissions)
        "decline" -> ApprovalDecision.Decline(reason)
        "cancel" -> ApprovalDecision.Cancel(reason)
        else -> invalidApprovalDecision("unknown kind: $kind")
    }
}

private fun approvalPermissionsWireValue(permissions: List<PermissionGrant>): List<Map<String, Any>> {
    // Serialising repeats the parse-side bounds, so a map built here meets the same limits
    // parseApprovalDecision enforces.
    if (permissions.size > 64) invalidApprovalDecision("permissions must contain at most 64 entries")
    return permissions.mapIndexed { index, grant ->
        if (grant.capability.length !in 1..128) invalidApprovalDecision("permissions[$index].capability length must be 1...128")
        if (grant.scope.length !in 1..1024) invalidApprovalDecision("permissions[$index].scope length must be 1...1024")
        val expiresAt = grant.expiresAt
        if (expiresAt != null && expiresAt !is String) invalidApprovalDecision("permissions[$index].expiresAt must be a string or null")

        mutableMapOf<String, Any>(
            "capability" to grant.capability,
            "scope" to grant.scope,
        ).apply {
            // A null expiresAt is left out rather than written as null, which lets the map hold
            // non-null Any values.
            if (expiresAt != null) put("expiresAt", expiresAt)
        }
    }
}

private fun approvalReasonWireValue(reason: String): String {
    if (reason.length > 2048) invalidApprovalDecision("reason length must be <= 2048")
    return reason
}

/**
 * Optional fields are written only when non-null, so Decline(null) becomes {kind: "decline"}, and
 * parsing that gives Decline(null) again.
 */
fun ApprovalDecision.toWireValue(): Map<String, Any> = when (this) {
    ApprovalDecision.AcceptOnce -> mutableMapOf<String, Any>(
        "kind" to "acceptOnce",
    )
    is ApprovalDecision.AcceptForTurn -> mutableMapOf<String, Any>(
        "kind" to "acceptForTurn",
    ).apply {
        permissions?.let { put("permissions", approvalPermissionsWireValue(it)) }
    }
    is ApprovalDecision.AcceptForSession -> mutableMapOf<String, Any>(
        "kind" to "acceptForSession",
    ).apply {
        permissions?.let { put("permissions", approvalPermissionsWireValue(it)) }
    }
    is ApprovalDecision.Decline -> mutableMapOf<String, Any>(
        "kind" to "decline",
    ).apply {
        reason?.let { put("reason", approvalReasonWireValue(it)) }
    }
    is ApprovalDecision.Cancel -> mutableMapOf<String, Any>(
        "kind" to "cancel",
    ).apply {
        reason?.let { put("reason", approvalReasonWireValue(it)) }
    }
}
