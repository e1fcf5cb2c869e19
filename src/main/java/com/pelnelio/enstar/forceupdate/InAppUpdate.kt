/*
 * Runs Google Play in-app updates for one activity as a lifecycle observer. On create it builds
 * the update manager, asks Play for update info and, if an update is available and the configured
 * type is allowed, starts a flexible or an immediate update flow. For flexible updates, an
 * install-state listener completes the install once the download finishes and then removes itself.
 * On resume it asks for fresh info to finish a downloaded update or, in immediate mode, to restart
 * a flow that is still pending. The manager must be created by the create callback before the
 * resume and destroy callbacks do anything.
 */
package com.pelnelio.enstar.forceupdate

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task

/**
 * Only the values 1 and 2 start a flow; any other value starts nothing, and the resume check only
 * reacts to 2.
 */
class InAppUpdate(
    val activity: Activity,
    var type: Int
) : LifecycleObserver { // 1 for Flexible, 2 for Immidiate
    /**
     * Stays null until ON_CREATE, so the resume and destroy callbacks do nothing if they run
     * first.
     */
    private var appUpdateManager: AppUpdateManager? = null

    companion object{
        /**
         * The same request code is used for both flows, so the flow's result reaches the
         * activity's onActivityResult under this code.
         */
        val REQ_CODE_VERSION_UPDATE = 530
    }


    /**
     * Set in checkForAppUpdate right after the manager is created, so the manager null check in
     * unregisterInstallStateUpdListener also keeps this lateinit from being read before it is set.
     */
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun checkForAppUpdate() {
        Log.e("InAppUpdate","on-Create")
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(activity)

        // Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo as Task<AppUpdateInfo>


        // Create a listener to track request state updates.
        installStateUpdatedListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED)
                // After the update is downloaded, complete it.
                popupSnackbarForCompleteUpdateAndUnregister()
        }

        // Checks that the platform will allow the specified type of update.
        when(type){
            1-> {
                // The listener is registered only on this path, just before a flexible download
                // starts, so its DOWNLOADED callback can finish the install.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        Log.e("InAppUpdate", "Update Available ")
                        if(appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            Log.e("InAppUpdate", "Update Available Flexiable")
                            appUpdateManager?.registerListener(installStateUpdatedListener)
                            startAppUpdateFlexible(appUpdateInfo)
                        }
                    }
                }
            }
            2->{
                // No listener is registered here, because Play shows its own full-screen update
                // flow.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        Log.e("InAppUpdate", "Update Available")
                        if(appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            Log.e("InAppUpdate", "Update Available for Immidiate")
                            startAppUpdateImmediate(appUpdateInfo)
                        }
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkNewAppVersionState() {
        Log.e("InAppUpdate","on-Resume ")
        // Each resume asks for fresh update info, so an update that is already downloaded gets
        // completed here as well as by the listener.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                Log.e("InAppUpdate","Flixable update downloaded")
                popupSnackbarForCompleteUpdateAndUnregister()
            }

            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS means an update started by the app is still
            // pending, so starting the flow again brings the update screen back.
            if(type==2){ //restart the update process if user closed the immidiate update
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                    Log.e("InAppUpdate","Update Available for Immidiate tiggered")
                    startAppUpdateImmediate(appUpdateInfo)
                }
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterInstallStateUpdListener() {
        // The check makes this a no-op when ON_CREATE never ran.
        if (appUpdateManager != null)
            appUpdateManager?.unregisterListener(installStateUpdatedListener)
    }

    private fun popupSnackbarForCompleteUpdateAndUnregister() {
        // No snackbar is shown: completeUpdate is called at once to install the downloaded update,
        // and then the listener is removed.
        appUpdateManager!!.completeUpdate()
        unregisterInstallStateUpdListener()
    }



    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo?) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo!!,
                AppUpdateType.FLEXIBLE,
                activity,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            // If the flow cannot be launched, no download will follow, so the listener is removed.
            e.printStackTrace()
            unregisterInstallStateUpdListener()
        }

    }

    private fun startAppUpdateImmediate(appUpdateInfo: AppUpdateInfo?) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo!!,
                AppUpdateType.IMMEDIATE,
                activity,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            // A launch failure here is only logged; a later resume can retry if Play reports the
            // pending developer-triggered state.
            e.printStackTrace()
        }

    }

}
