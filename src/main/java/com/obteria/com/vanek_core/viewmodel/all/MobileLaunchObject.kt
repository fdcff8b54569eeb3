/*
 * Bundles the provider parameters, colours, contract data, rights and recording mappings with a
 * millisecond Long into one immutable value, with generated equals, hashCode and copy.
 */
package com.obteria.com.vanek_core.viewmodel.all

import com.obteria.com.vanek_core.model.ProviderColors
import com.obteria.com.vanek_core.model.provider.ContractInfos
import com.obteria.com.vanek_core.model.provider.ProviderParams
import com.obteria.com.vanek_core.model.recording.RecordingMapping
import com.obteria.com.vanek_core.model.rights.Rights

data class MobileLaunchObject(
    val params: ProviderParams,
    val providerColors: ProviderColors,
    val contractInfos: ContractInfos,
    val rights: Rights,
    val recMapping: List<RecordingMapping>,
    val millis: Long
)
