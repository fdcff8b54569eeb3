/*
 * Carries a pin dialog request: requested content, proofed content and dialog type.
 */
package com.obteria.com.vanek_core.viewmodel.all

import com.obteria.com.vanek_core.model.streaming.StreamingContentType

data class PinDialogTransferObject(val requestedContent: StreamingContentType?, val proofedContent: StreamingContentType?, val type: ParentalControlManager.PinDialogType?)
