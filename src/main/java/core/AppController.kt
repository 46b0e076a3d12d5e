package core

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import api.ConfigApi
import channels.GetGRPCChannel
import cleanup.CleanupRepository
import com.quatanix.data.db.appConfig.AppConfigDatabase
import com.quatanix.data.db.appText.AppTextDatabase
import com.quatanix.data.db.config.ConfigDatabase
import com.quatanix.data.db.user.UserDatabase
import com.quatanix.data.repository.GetGRPCChannelImpl
import com.quatanix.presenter.MainActivity
import config.ConfigRepository
import configstore.ConfigLookup
import events.Event
import holder.InstanceHolder
import keys.KeyRepository
import logs.LogRepository
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import text.TextRepository
import viewmodel.UserViewModel
import viewmodels.ConfigViewModel
import viewmodels.DtunnelViewModel
import viewmodels.LogViewModel
import viewmodels.MainViewModel
import viewmodels.ToastViewModel
import viewmodels.TranslationViewModel

/** The databases, the backend, the repositories and the view models, as Koin hands them on. */
val appModule = module {
    single { AppConfigDatabase.companion.get(androidContext()) as AppConfigDatabase }
    single { AppTextDatabase.companion.get(androidContext()) as AppTextDatabase }
    single { ConfigDatabase.companion.get(androidContext()) as ConfigDatabase }
    single { InstanceHolder(13, 0).get(androidContext()) as UserDatabase }
    single<ConfigLookup> { get<AppConfigDatabase>().appConfigDao }
    single<GetGRPCChannel> { GetGRPCChannelImpl() }
    single { ConfigApi(get()) }
    single { ConfigRepository(get(), get()) }
    single { TextRepository(get(), get()) }
    single { KeyRepository(get()) }
    single { CleanupRepository(get(), get()) }
    single { LogRepository() }
    factory { MainViewModel(get()) }
    factory { ConfigViewModel(get(), get()) }
    factory { ToastViewModel(get(), get(), get(), get()) }
    factory { DtunnelViewModel(androidContext(), get(), get()) }
    factory { TranslationViewModel(get()) }
    factory { LogViewModel(get()) }
    factory { UserViewModel(get()) }
}

/**
 * The application: starts Koin with the app's modules and holds the page's requests (sync,
 * logout, reload, config refresh, commands). It reloads the app itself; the screens take the rest.
 */
class AppController : Application() {
    @JvmField val commandEvents = MutableLiveData<Any?>()
    @JvmField val configRefreshEvents = MutableLiveData<Any?>()
    @JvmField val logoutEvents = MutableLiveData<Any?>()
    @JvmField val reloadEvents = MutableLiveData<Any?>()
    @JvmField val syncEvents = MutableLiveData<Any?>()

    /** The stored app configs, looked up by name. */
    val configRepository: Lazy<ConfigLookup> = lazy { get<ConfigLookup>() }

    override fun onCreate() {
        super.onCreate()
        v5.g_2.c(this)
        // One application a process on a device; a host that makes another (the tests) gets fresh modules.
        stopKoin()
        startKoin {
            androidContext(this@AppController)
            modules(appModule)
        }
        reloadEvents.observeForever { event ->
            if (handle(event)) {
                startActivity(Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }

    /** Takes a one-time event once. */
    private fun handle(event: Any?): Boolean {
        val unhandled = event is Event && !event.hasBeenHandled
        if (unhandled) (event as Event).getContentIfNotHandled()
        return unhandled
    }
}
