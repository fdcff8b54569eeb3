/*
 * Gives every injection point in a scope one shared set of Rx subjects, through which code
 * publishes message boxes, UI commands and PIN dialog requests to current subscribers.
 */
package com.obteria.com.vanek_core.viewmodel.all

import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.UiCommandReceiver

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UIManager @Inject constructor() {

    val TAG = javaClass.name
    /**
     * A PublishSubject keeps no last value, so a subscriber misses any event emitted before it
     * subscribed.
     */
    val messageBoxSubject = PublishSubject.create<MessageBoxModel>()
    val uiCommandSubject = PublishSubject.create<UiCommandReceiver.Companion.Command>()
    val pinDialog = PublishSubject.create<PinDialogTransferObject>()
    val changePinDialog = PublishSubject.create<Pair<String, ParentalControlViewModel.PIN_TYPE>>()
}
