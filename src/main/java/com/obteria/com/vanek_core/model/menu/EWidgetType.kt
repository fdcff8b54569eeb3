/*
 * Maps integer codes to widget types, where from returns null for unknown codes, and keeps a
 * separate list of supported types.
 */
package com.obteria.com.vanek_core.model.menu

enum class EWidgetType (val value: Int) {

    None(0),
    DigitalSignageWidget(10),
    ListWidget(20),
    PvrWidget(21),
    PictureWidget(30),
    VodPictureWidget(31),
    EpgWidget(40),
    PvrSpaceWidget(50),
    StreamingWidget(70),
    VodBannerGenreWidget(80),
    VodBannerSubsetWidget(81),
    VodBannerAdultWidget(82),
    SelfserviceWidget(90),
    RegionalChannelWidget(91),
    SelfservicePromotionWidget(92),
    RecommendationWidget(100);

    companion object {

        fun from(findValue: Int): EWidgetType? = values().find { it.value == findValue }

        /**
         * Holds five of the sixteen types, so a code such as ListWidget (20) still resolves
         * through from but is absent from this list.
         */
        val supportList: List<EWidgetType> = listOf(
                    None,
                    EpgWidget,
                    PictureWidget,
                    PvrSpaceWidget,
                    PvrWidget
            )

    }

}
