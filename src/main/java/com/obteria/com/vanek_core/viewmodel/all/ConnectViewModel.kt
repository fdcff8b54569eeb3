/*
 * Holds the state of a login screen and runs the login request. The three input fields contractId,
 * pin and domain each have an always-on observer that recomputes whether login is enabled and
 * whether that field's hint shows. The first user stored in UserRepository fills the fields.
 * onClickLogin checks the domain, can save the user, and then calls a login overload. Every
 * overload goes through observeLogin, which posts loading, success or error into the shared
 * loginLive that drives isProgressVisible.
 */
package com.obteria.com.vanek_core.viewmodel.all

import android.app.Application
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.CompoundButton

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.obteria.com.vanek_core.model.ContractLoginInfo
import com.obteria.com.vanek_core.model.EmailLoginInfo
import com.obteria.com.vanek_core.model.ObteriaToken
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.UserCredentials
import com.obteria.com.vanek_core.model.user.User
import com.obteria.com.vanek_core.model.user.UserRepository
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.utils.VanekCore

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ConnectViewModel(val app: Application, private val userRepository: UserRepository) : AndroidViewModel(app) {


    private val TAG = javaClass.simpleName
    var userList: MutableLiveData<List<User>> = MutableLiveData()
    val isDomainVisible = MutableLiveData<Boolean>()
    var deviceName: String = "UNKNOWN"

    val isUserNameHintVisible = MutableLiveData<Boolean>()
    val isPasswordHintVisible = MutableLiveData<Boolean>()
    val isDomainHintVisible = MediatorLiveData<Boolean>()
    val isProgressVisible = MediatorLiveData<Boolean>()

    val loginLive: MutableLiveData<Resource<UserCredentials>> = MutableLiveData()

    var contractId: MutableLiveData<String> = MutableLiveData()
    /**
     * Login is enabled only when contractId, pin and domain are all non-empty. The same check is
     * repeated in all three observers, so a change to any one field updates it.
     */
    private val contractObserver = Observer<String> { newValue ->
        run {
            val isEnabled = (!contractId.value.isNullOrEmpty()
                    && !pin.value.isNullOrEmpty()
                    && !domain.value.isNullOrEmpty())
            isLoginEnabled.postValue(isEnabled)
            isUserNameHintVisible.postValue(newValue.isNotEmpty())

        }
    }
    var pin: MutableLiveData<String> = MutableLiveData()
    private val pinObserver = Observer<String> { newValue ->
        run {
            val isEnabled = (!contractId.value.isNullOrEmpty()
                    && !pin.value.isNullOrEmpty()
                    && !domain.value.isNullOrEmpty())
            isLoginEnabled.postValue(isEnabled)

            isPasswordHintVisible.postValue(newValue.isNotEmpty())
        }
    }
    var domain: MutableLiveData<String> = MutableLiveData()
    private val domainObserver = Observer<String> { newValue ->
        run {
            val isEnabled = (!contractId.value.isNullOrEmpty()
                    && !pin.value.isNullOrEmpty()
                    && !domain.value.isNullOrEmpty())
            isLoginEnabled.postValue(isEnabled)
            // The domain hint shows only when the domain row is visible and the new domain is
            // non-empty. Either one alone leaves it hidden.
            val isVisible = (isDomainVisible.value == true && newValue.isNotEmpty())
            isDomainHintVisible.postValue(isVisible)
        }
    }
    var isLoginEnabled: MutableLiveData<Boolean> = MutableLiveData()
    var isUserListEmpty: ObservableField<Boolean> = ObservableField(false)
    var isProgressBarVisible: ObservableField<Boolean> = ObservableField(false)
    private var isSaveCheckBox: Boolean = false

    /**
     * The observers are attached before any value is posted, so the default domain and the stored
     * user's values reach them and set isLoginEnabled and the hints.
     */
    init {
        contractId.observeForever(contractObserver)
        pin.observeForever(pinObserver)
        domain.observeForever(domainObserver)
        // Starts with the build flavor's domain, or an empty string if there is none. A stored
        // user's domain posted later replaces it.
        domain.postValue(VanekCore.default?.buildFlavor?.domain ?: "")
        if (VanekCore.default?.buildFlavor?.flavorString == "tvfellow")
            isDomainVisible.postValue(true)
        // Only the first user fills the fields. For example, users [A, B] fill them from A. An
        // empty or null list only logs.
        userRepository.allUser.subscribe({ users ->
            userList.postValue(users)
            val user = users?.getOrNull(0)
            if (user != null) {
                Log.e(TAG, "contractId = ${user.name}, domain = ${user.domain}")
                contractId.postValue(user.name)
                pin.postValue(user.password)
                domain.postValue(user.domain)
            } else
                Log.e(TAG, "No users in userRepository!")

        }, {
            Log.e(TAG, it.localizedMessage ?: it.toString())
        })
        // Covers the case where visibility changes after the domain does. It reads the domain's
        // current value, while domainObserver handles the reverse order.
        isDomainHintVisible.addSource(isDomainVisible) { isDomainVisible ->
            val isVisible = (isDomainVisible == true
                    && domain.value.isNullOrEmpty() == false)
            isDomainHintVisible.postValue(isVisible)
        }
        // Progress shows only while the latest resource is LOADING. Success and error both hide
        // it.
        isProgressVisible.addSource(loginLive) { resource ->
            isProgressVisible.postValue(resource?.status == Resource.Status.LOADING)
        }

    }

    private fun executeDomainValidation(domain: String): String {
        if (!domain.contains("https://") && !domain.contains("http://")) {
            return "https://$domain"
        }
        return domain
    }

    fun onClickLogin(view: View) {
        // The raw field value is matched before any scheme is added. A null domain is treated as
        // "", and nothing happens unless the match succeeds.
        val isDomainValid = Patterns.WEB_URL.matcher(domain.value ?: "").matches()
        Timber.e("isDomainValid = $isDomainValid")

        if (isDomainValid) {
            val loginType = if (Util.isTV) 7 else 2
            val loginDomain = executeDomainValidation(domain.value ?: "")
            // Clearing first leaves exactly one saved user. That user's domain is the prefixed
            // one, but whitespace is not stripped from it.
            if (isSaveCheckBox) {
                userRepository.clearAllUsers()
                addUser(User(contractId.value ?: "", pin.value ?: "", loginDomain))
            }

            val info = EmailLoginInfo(contractId.value ?: "",
                    pin.value ?: "",
                    VanekCore.default?.buildFlavor?.worldId ?: "", deviceName, loginType)

            login(info, loginDomain.replace("\\s".toRegex(), ""))
        }
    }

    /**
     * Only records the choice. It takes effect at the next onClickLogin.
     */
    fun onSaveChecked(view: CompoundButton, isChecked: Boolean) {
        isSaveCheckBox = isChecked
    }



    fun deleteUser(user: User) {
        userRepository.deleteUser(user)
    }

    fun addUser(user: User) {
        Log.e(TAG, "addUser: name = ${user.name}")
        userRepository.addUser(user)
    }

    /**
     * All three overloads do the same steps: store the domain in PrefManager, get the observable
     * from the repository, and hand it to observeLogin.
     */
    fun login(token: ObteriaToken, domain: String): LiveData<Resource<UserCredentials>> {
        PrefManager.getInstance(getApplication()).domain = domain
        val loginObservable = userRepository.login(token, domain)
        return observeLogin(loginObservable)
    }

    fun login(contractLoginInfo: ContractLoginInfo, domain: String): LiveData<Resource<UserCredentials>> {
        PrefManager.getInstance(getApplication()).domain = domain
        val loginObservable = userRepository.login(contractLoginInfo, domain)
        return observeLogin(loginObservable)
    }

    fun login(emailLoginInfo: EmailLoginInfo, domain: String): LiveData<Resource<UserCredentials>> {
        PrefManager.getInstance(getApplication()).domain = domain
        val loginObservable = userRepository.login(emailLoginInfo, domain)
        return observeLogin(loginObservable)
    }

    /**
     * Posts loading first, runs the request on the io scheduler and takes only the first emission.
     * On success it stores the contractId value current at that moment and the credentials, then
     * posts success. On error it posts error. It returns the same loginLive on every call, so all
     * logins share one stream.
     */
    private fun observeLogin(loginObservable: Observable<UserCredentials>): LiveData<Resource<UserCredentials>> {
        loginLive.postValue(Resource.loading())
        loginObservable
                .subscribeOn(Schedulers.io())
                .take(1)
                .subscribe({
                    PrefManager.getInstance(getApplication()).contractId = contractId.value ?: ""
                    PrefManager.getInstance(getApplication()).userForDirectLogin = it
                    loginLive.postValue(Resource.success(it))
                }) {
                    loginLive.postValue(Resource.error(it))
                }
        return loginLive
    }

    /**
     * Removes the observeForever observers added in init. They are not tied to a lifecycle and
     * would otherwise stay attached.
     */
    override fun onCleared() {
        super.onCleared()
        contractId.removeObserver(contractObserver)
        pin.removeObserver(pinObserver)
        domain.removeObserver(domainObserver)
    }

}
