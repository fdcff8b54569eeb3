/*
 * Bundles provider parameters, extended colors, contract infos, rights and a millisecond value
 * into one immutable data class that compares by value.
 */
package com.obteria.com.vanek_core.viewmodel.all

import com.obteria.com.vanek_core.model.ExtendedColors
import com.obteria.com.vanek_core.model.provider.ContractInfos
import com.obteria.com.vanek_core.model.provider.ProviderParams
import com.obteria.com.vanek_core.model.rights.Rights

data class TvLaunchObject(val params: ProviderParams, val extendedColors: ExtendedColors, val contractInfos: ContractInfos, val rights: Rights, val millis: Long)
