/*
 * Pairs a label with an optional action and a close-after-run flag that defaults to true.
 */
package com.obteria.tvfellow.ui_extension

data class ContextMenuActionButton(val data: (()->Any?)?, val text: String, val closeAfterExecution : Boolean = true)
