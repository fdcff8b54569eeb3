/*
 * Pairs an integer sort parameter code with a descending flag; Jackson ignores unknown JSON
 * fields.
 */
package com.obteria.com.vanek_core.model.menu

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class VodSortSetting(private val param: Int, val descending: Boolean)  : Serializable {
    init {
        // Passes param through VodSortParam.from on each construction and discards the result.
        VodSortParam.from(param)
    }
}
