/*
 * Top-level provider configuration: a few flat flags plus nested sections such as panel, screen
 * and tvGuide, fetched and cached by ProviderRepository.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * The first three properties have no default, so code that builds this class must pass them, even
 * as null; nested sections default to null and both flags to false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ProviderParams(
        val background: String?,
        val logo: String?,
        val mobileLaunchScreenLogo: String?,
        val lcnCustomOrder: Boolean = false,
        val chromecastAppId: String? = null,
        val tvGuide: TvGuideParams? = null,
        val drmServer: String? = null,
        val detailScreen: DetailScreenParams? = null,
        val mobileConnect: MobileConnect? = null,
        val startScreen: StartScreen? = null,
        val common: Common? = null,
        val panel: Panel? = null,
        val screen: Screen? = null,
        val widgetSettings: WidgetSettings? = null,
        val useMenuBarV2: Boolean = false
)
