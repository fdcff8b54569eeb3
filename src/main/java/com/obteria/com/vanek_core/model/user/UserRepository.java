/*
 * Fronts user accounts in two places: the remote AuthorizationService for login, logout and device
 * reports, and the local UserDao for stored users. Each of the three login overloads first passes
 * the given domain to the shared CustomInterceptor, then returns the service's Observable. DAO
 * writes are handed to the injected Executor, and the methods return at once.
 */
package com.obteria.com.vanek_core.model.user;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.infrastructure.AuthorizationService;
import com.obteria.com.vanek_core.model.ContractLoginInfo;
import com.obteria.com.vanek_core.model.DeviceInfo;
import com.obteria.com.vanek_core.model.EmailLoginInfo;
import com.obteria.com.vanek_core.model.ObteriaToken;
import com.obteria.com.vanek_core.model.UserCredentials;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class UserRepository {

    private final UserDao userDao;
    private final Executor executor;
    private final AuthorizationService apiService;
    private final CustomInterceptor interceptor;

    @Inject
    public UserRepository(UserDao userDao, Executor executor, AuthorizationService apiService, CustomInterceptor interceptor) {
        this.userDao = userDao;
        this.executor = executor;
        this.apiService = apiService;
        this.interceptor = interceptor;
    }

    public Observable<UserCredentials> login(ObteriaToken token, String domain) {
        // This runs when login is called, not when the returned Observable is subscribed. The
        // interceptor is therefore last given the domain of the most recent login call, even if an
        // earlier Observable is subscribed later.
        interceptor.setInterceptor(domain);
        return apiService.loginByToken(token);
    }

    public Observable<UserCredentials> login(ContractLoginInfo contractLoginInfo, String domain) {
        interceptor.setInterceptor(domain);
        return apiService.loginByContractId(contractLoginInfo);
    }

    public Observable<UserCredentials> login(EmailLoginInfo loginInfo, String domain) {
        interceptor.setInterceptor(domain);
        return apiService.loginByEmail(loginInfo);
    }

    /**
     * Does not call setInterceptor; the interceptor is left as the last login call set it.
     */
    public Single<Response<Void>> logout() {
        return apiService.logout();
    }

    public Flowable<List<User>> getAllUser() {
        return userDao.getAll();
    }

    public void deleteUser(final User user) {
        // Returns before the delete runs. The caller learns of neither completion nor failure, and
        // an exception goes to the executor, not to this method.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                userDao.deleteUser(user);
            }
        });
    }

    /**
     * Same fire-and-forget pattern as deleteUser: the insert runs later, on the executor.
     */
    public void addUser(final User user) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                userDao.insert(user);
            }
        });
    }

    /**
     * Asynchronous like the other writes; the executor runs them one at a time, in the order queued.
     */
    public void clearAllUsers() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                userDao.clearAllUsers();
            }
        });
    }

    /**
     * Sends without calling setInterceptor, like logout.
     */
    public Single<Response<Void>> sendDeviceInfos(DeviceInfo deviceInfo) {
        return apiService.sendDeviceInfos(deviceInfo);
    }
}
