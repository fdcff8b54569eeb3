/*
 * Immutable value holder for contract id, PIN, world and device.
 */
package com.obteria.com.vanek_core.model

data class ContractLoginInfo(
        val contractId: String,
        val pin: String,
        val world: String,
        val device: String) {
}
