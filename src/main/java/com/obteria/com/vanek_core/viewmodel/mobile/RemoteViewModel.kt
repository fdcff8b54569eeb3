/*
 * Builds the device list for a remote-control screen by merging filtered devices from the
 * repository with Chromecast routes added one at a time. Each merge is pushed into
 * deviceListSubject, throttled and de-duplicated, then posted with the current device moved to the
 * top. Connected devices pass through a two-slot replay subject so observers get the previous and
 * the new device as a pair. UI commands from the repository are relayed into LiveData, while keys,
 * renames and power-off requests go through the repository. clearConnections and
 * setCurrentDeviceAsConnectedDeviceAfterError read the latest merged list from deviceListSubject.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.mediarouter.media.MediaRouter

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.model.remote.RemoteRepository
import com.obteria.com.vanek_core.utils.SingleLiveEvent
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject

import java.util.concurrent.TimeUnit

class RemoteViewModel(
	private val repository: RemoteRepository,
	private val streamingManager: StreamingManager
) : ViewModel() {

	private val TAG = javaClass.simpleName
	private val compositeDisposable = CompositeDisposable()
	val devices = MutableLiveData<Resource<List<RemoteDevice>>>()
	val oldAndNewDeviceLiveData = SingleLiveEvent<Pair<RemoteDevice?, RemoteDevice?>>()
	val connectedDevice = BehaviorSubject.create<RemoteDevice>()
	val remoteControlDevice = BehaviorSubject.create<RemoteDevice>()
	/**
	 * Keeps only the last two connected devices, so values[0] is the previous device and values[1]
	 * the newest once two have arrived.
	 */
	private val preConnectedDevices = ReplaySubject.createWithSize<RemoteDevice>(2)
	private var obteriaDevices: List<RemoteDevice> = listOf()
	private val chromecastDevices: MutableList<RemoteDevice> = mutableListOf()
	private val deviceListSubject = BehaviorSubject.create<List<RemoteDevice>>()

	// Remote
	enum class KEYMAP(val keyCode: Int) {
		NUM_0(48), NUM_1(49), NUM_2(50), NUM_3(51),
		NUM_4(52), NUM_5(53), NUM_6(54),
		NUM_7(55), NUM_8(56), NUM_9(57), DEL(127),
		Teletext(4141), None(0), Power(4097),
		PowerOn(4098), PowerOff(4099), Search(42), TV(8218),
		Radio(4148),
		Menu(4178), Vod(4146), Profile(4147), OK(13),
		Red(4163), Green(4164), Blue(4184), Yellow(4183),
		PageUp(8220), PageDown(8221), Left(4171),
		Right(4173), Up(4312), Down(4176), VolumeUp(4296),
		VolumeDown(4297), Info(4131), Mute(4279),
		ChannelUp(4145), ChannelDown(4144),
		Timeshift(4400), PausePlay(4230), Stop(4295),
		FastRewind(4226), SlowRewind(4228), SlowForward(4229),
		FastForward(4227), Back(8222), ExitToTv(8218),
		Epg(4149), Rec(4224), Play(4231), Help(4170),
		Toggle(4116), FP_Power(8229), FP_Up(8223),
		FP_Down(8224), FP_Ok(8227);
	}

	// UI COMMANDS
	val currentUiCommand = MutableLiveData<RemoteRepository.UiCommand>()
	init {
		compositeDisposable.add(repository.currentUiCommand.subscribe {
			currentUiCommand.postValue(it)
		})
		connectedDevice.subscribe { remoteDevice ->
			preConnectedDevices.onNext(remoteDevice)
			Log.e(TAG, "connectedDevice changed = ${remoteDevice.name}")
		}
		preConnectedDevices.subscribe {
			Log.e(TAG, "preConnectedDevices changed = ${it.name}")
			// After the first connection only index 0 exists, so the pair is (A, null); after A
			// then B it is (A, B); after C it becomes (B, C).
			if (preConnectedDevices.hasValue()) {
				val oldDevice = preConnectedDevices.values.getOrNull(0) as? RemoteDevice
				val newDevice = preConnectedDevices.values.getOrNull(1) as? RemoteDevice
				oldAndNewDeviceLiveData.postValue(Pair(oldDevice, newDevice))
			}
		}
		// throttleLatest emits a list at once, then at most the latest list per 2000 ms window,
		// and distinctUntilChanged drops a list equal to the one before it.
		deviceListSubject
			.throttleLatest(2000, TimeUnit.MILLISECONDS)
			.distinctUntilChanged().subscribe { list ->
			val sortedDevices = mutableListOf<RemoteDevice>()
			sortedDevices.addAll(list)
			// the current device is moved to the top of the list
			val currentDevice = sortedDevices.firstOrNull { it.currentDevice == true }
			// For example, [A, B, C] with C marked current becomes [C, A, B]; only the first
			// device marked current is moved.
			if (currentDevice != null) {
				val firstElement = sortedDevices.indexOf(currentDevice)
				sortedDevices.removeAt(firstElement)
				sortedDevices.add(0, currentDevice)
			}
			devices.postValue(Resource.success(sortedDevices))
		}
	}

	fun showDevicesFragment() {
		repository.currentUiCommand.onNext(RemoteRepository.UiCommand.ShowDevicesFragment())
	}

	fun resetShowDevFragmentInjector() {
		repository.currentUiCommand.onNext(RemoteRepository.UiCommand.None())
	}

	/**
	 * Synchronized on the view model, like mergeDevices, so adding a route and merging the lists
	 * don't interleave.
	 */
	@Synchronized
	fun updateChromecastDevices(name: String, id: String, routeInfo: MediaRouter.RouteInfo?=null) {
		val device = RemoteDevice(
			true,
			false,
			RemoteDevice.DeviceType.Chromecast.type,
			id,
			name,
			true,
			false,
			true,
			routeInfo)
		// A route whose serial is already stored is ignored, so repeated discovery adds no
		// duplicate and keeps the first name and routeInfo.
		val exists = chromecastDevices.firstOrNull { it.serial == device.serial }
		exists ?: chromecastDevices.add(device)
		mergeDevices()
	}

	fun loadDevices() {
		// Loading is posted before the asynchronous fetch, and success or error replaces it later.
		devices.postValue(Resource.loading())
		repository.getRemoteDevices()
			.subscribeOn(Schedulers.io()).subscribe { list, error ->
				if (list != null) {
					// Keeps devices that allow remote control and are online, and always keeps the
					// current device whatever those flags are.
					obteriaDevices = list.filter {
						(it.remoteAllowed && it.online) || it.currentDevice == true
					}
					mergeDevices()
			}
			// On failure the list is null, so no merge happens and only the error is posted.
			if (error != null)
				devices.postValue(Resource.error(error))
		}
	}

	/**
	 * Obteria devices come first, then Chromecast routes; each call emits a fresh list.
	 */
	@Synchronized
	private fun mergeDevices() {
		val mergedDevices = mutableListOf<RemoteDevice>()
		obteriaDevices.forEach {
			mergedDevices.add(it)
		}
		chromecastDevices.forEach {
			mergedDevices.add(it)
		}
		deviceListSubject.onNext(mergedDevices)
	}

	fun sendKey(keyCode: KEYMAP) {
		// A key is sent only after a remote-control device has been set and it has a serial;
		// otherwise the call does nothing.
		if (remoteControlDevice.hasValue()) {
			remoteControlDevice.value?.serial?.also {
				repository.sendKey(keyCode.keyCode, it).subscribe { responseCode,error ->
					if (responseCode != null)
						Log.e(TAG, "sedKey(keyCode(${keyCode}) to snr($it) succeeded!")
					if (error != null)
						Log.e(TAG, "sedKey(keyCode(${keyCode}) to snr($it) failed with " +
								"error(${error.localizedMessage}")
				}
			}
		}
	}

	fun editNameOfDevice(snr: String, name: String) {
		repository.editRemoteDeviceDisplayName(snr, name)
			.subscribeOn(Schedulers.io())
			.subscribe { res, error ->
				if (res != null)
					Log.e(TAG, "editNameOfDevice succeeded!")
				if (error != null)
					Log.e(TAG, "editNameOfDevice failed!${error.localizedMessage}")
			}
	}

	fun powerOffStb(snr: String) {
		// Uses the same repository call as sendKey with the PowerOff code, but targets the given
		// serial instead of remoteControlDevice.
		repository.sendKey(RemoteViewModel.KEYMAP.PowerOff.keyCode, snr)
			.subscribeOn(Schedulers.io())
			.subscribe { res, error ->
				if (res != null)
					Log.e(TAG, "power off stb = $snr succeeded")
				if (error != null)
					Log.e(
						TAG,
						"power off stb $snr failed with error = ${error.localizedMessage}"
					)
			}
	}

	fun setCurrentDeviceAsConnectedDeviceAfterError() {
		// Only when the connected device carries a media route does this fall back to the current
		// device from the latest merged list.
		if (connectedDevice.value?.route != null) {
			deviceListSubject.value?.firstOrNull { it.currentDevice == true }?.also {
				connectedDevice.onNext(it)
			}
		}
	}

	/**
	 * this will reset connectedDevice to currentDevice
	 */
	fun clearConnections() {
		deviceListSubject.value?.firstOrNull { it.currentDevice == true }?.also {
			// Skipping re-emission when the current device is already connected keeps a duplicate
			// out of preConnectedDevices, so the old/new pair isn't overwritten.
			if (it.serial != connectedDevice.value?.serial) {
				connectedDevice.onNext(it)
			}
		}
	}

	override fun onCleared() {
		compositeDisposable.clear()
		super.onCleared()
	}
}
