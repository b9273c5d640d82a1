/*
 * Closed set of five answers to an approval request; a `when` over this sealed interface can be
 * exhaustive without an else branch.
 */
package com.lanlara.agent.protocol.generated

sealed interface ApprovalDecision {
    data object AcceptOnce : ApprovalDecision

    data class AcceptForTurn(val permissions: List<PermissionGrant>? = null) : ApprovalDecision

    data class AcceptForSession(val permissions: List<PermissionGrant>? = null) : ApprovalDecision

    data class Decline(val reason: String? = null) : ApprovalDecision

    data class Cancel(val reason: String? = null) : ApprovalDecision
}
