/*
 * Declares the Retrofit endpoints for provider colours, menus, widget groups, parameters and
 * contract data. Menus and widget groups can each be fetched by a GET, or by a POST carrying a
 * SupportedTypes body that lists the action and widget type codes this client handles, so the
 * server is told which entries can be shown. SupportedTypes overrides equals and hashCode because
 * a data class would otherwise compare its array properties by reference.
 */
package com.obteria.com.vanek_core.infrastructure

import com.obteria.com.vanek_core.model.ExtendedColors
import com.obteria.com.vanek_core.model.ProviderColors
import com.obteria.com.vanek_core.model.menu.ActionType
import com.obteria.com.vanek_core.model.menu.EWidgetType
import com.obteria.com.vanek_core.model.menu.MenuItem
import com.obteria.com.vanek_core.model.menu.WidgetBundle
import com.obteria.com.vanek_core.model.provider.ContractInfos
import com.obteria.com.vanek_core.model.provider.ProviderParams

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ProviderService {

    /**
     * The annotation always adds no-cache. A non-null appHeaderId adds an Application-Id header,
     * and null leaves that header out.
     */
    @GET("provider/colors")
    @Headers("Cache-Control: no-cache")
    fun getProviderColors(@Header("Application-Id") appHeaderId: String? = null): Single<ProviderColors>

    @GET("provider/menus")
    fun getMenus(): Single<List<MenuItem>>

    @POST("provider/menus")
    fun getSupportedMenus(@Body supportedTypes: SupportedTypes): Single<List<MenuItem>>

    @GET("provider/widget-groups-test/{id}")
    fun getWidgetGroup(@Path("id") id: Int): Single<List<WidgetBundle>>

    /**
     * This is an overload of the GET above on the same path; this POST form sends the
     * SupportedTypes list in the body.
     */
    @POST("provider/widget-groups-test/{id}")
    fun getWidgetGroup(@Path("id") id: Int, @Body supportedTypes: SupportedTypes): Single<List<WidgetBundle>>

    @GET("provider/parameters")
    fun getProviderParams(@Header("Cache-Control") cacheControl: String? = null):Single<ProviderParams>

    @GET("provider/contractInfos")
    fun getContractInfos(@Header("Cache-Control") cacheControl: String? = null):Single<ContractInfos>

    @GET("provider/colors/extended")
    @Headers("Cache-Control: no-cache")
    fun getExtendedColors(): Single<ExtendedColors>

    /**
     * Both arrays default to every code listed, including NotSet and None, so SupportedTypes()
     * advertises the full set. Callers can pass narrower arrays.
     */
    data class SupportedTypes(
            val actionTypes: Array<Int> = arrayOf(
                    ActionType.StartTV.value,
                    ActionType.OpenEpgDetails.value,
                    ActionType.OpenMobile.value,
                    ActionType.OpenGeneralSettings.value,
                    ActionType.OpenLicenses.value,
                    ActionType.OpenTvChannelSorting.value,
                    ActionType.OpenRadioChannelSorting.value,
                    ActionType.OpenActivationSettings.value,
                    ActionType.OpenSearch.value,
                    ActionType.OpenRadio.value,
                    ActionType.OpenTvGuide.value,
                    ActionType.OpenRecordings.value,
                    ActionType.OpenSeriesRecordings.value,
                    ActionType.OpenScheduledRecordings.value,
                    ActionType.OpenParentalControlSetting.value,
                    ActionType.OpenSecuriySettings.value,
                    ActionType.OpenMenu.value,
                    ActionType.Logout.value,
                    ActionType.NotSet.value
            ),
            val widgetTypes: Array<Int> = arrayOf(
                    EWidgetType.None.value,
                    EWidgetType.EpgWidget.value,
                    EWidgetType.PictureWidget.value,
                    EWidgetType.PvrSpaceWidget.value,
                    EWidgetType.PvrWidget.value,
                    EWidgetType.VodPictureWidget.value
            )
    ) {
        // Arrays are compared by content, so two instances built from arrayOf(1, 2) are equal
        // here, whereas the generated equals would compare references and report false.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SupportedTypes

            // contentEquals depends on order, so [1, 2] and [2, 1] count as different.
            if (!actionTypes.contentEquals(other.actionTypes)) return false
            if (!widgetTypes.contentEquals(other.widgetTypes)) return false

            return true
        }

        // The two content hashes are combined with the usual 31 multiplier, so instances that
        // equals treats as equal always share a hash.
        override fun hashCode(): Int {
            var result = actionTypes.contentHashCode()
            result = 31 * result + widgetTypes.contentHashCode()
            return result
        }
    }
}
