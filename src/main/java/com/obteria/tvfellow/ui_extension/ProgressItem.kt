package com.obteria.tvfellow.ui_extension

import com.obteria.tvfellow.ColorManager

/**
 * The list's loading row (a spinner as scrollable header or footer while more programmes load):
 * the core library's ProgressItem tinted with the provider's accent colour.
 */
class ProgressItem : com.obteria.com.vanek_core.ui.ProgressItem(ColorManager.accent())
