/*
 * Exposes the SDK as static calls on one process-wide state: the application context, the stored
 * settings, a main-looper Handler and the exception handler, all set by initialize. Each public
 * call checks that state, then starts one Service object with a callback class that turns the
 * HTTPResponse into what the app's handler takes. initialize makes a new instance whose
 * isInitialized starts false, so calls throw NotInitializedException until it is set true. Calls
 * made for a user also need a stored SigningState of SIGNED, which lasts across restarts while
 * isInitialized does not.
 */
package com.cisco.or.sdk

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.util.Patterns
import com.cisco.or.sdk.components.SigningView
import com.cisco.or.sdk.enums.IdType
import com.cisco.or.sdk.enums.SigningState
import com.cisco.or.sdk.enums.UserSelection
import com.cisco.or.sdk.exceptions.DNASpacesBackgroundExceptionHandler
import com.cisco.or.sdk.exceptions.DefaultBackgroundExceptionHandler
import com.cisco.or.sdk.exceptions.EmailException
import com.cisco.or.sdk.exceptions.NotInitializedException
import com.cisco.or.sdk.exceptions.NotSignedException
import com.cisco.or.sdk.exceptions.PhoneNumberException
import com.cisco.or.sdk.exceptions.PushNotificationNotAssociatedException
import com.cisco.or.sdk.models.LocationDetails
import com.cisco.or.sdk.models.ProfileVersion
import com.cisco.or.sdk.models.UsageStatistics
import com.cisco.or.sdk.models.UserDetail
import com.cisco.or.sdk.services.AssociatePushIdentifierService
import com.cisco.or.sdk.services.AssociateUserIdService
import com.cisco.or.sdk.services.DeleteProfileService
import com.cisco.or.sdk.services.DeleteUserAccountService
import com.cisco.or.sdk.services.DissociatePushIdentifierService
import com.cisco.or.sdk.services.GetPrivacySettingsService
import com.cisco.or.sdk.services.LocationDetailsService
import com.cisco.or.sdk.services.PrivacySettingsService
import com.cisco.or.sdk.services.ProfileService
import com.cisco.or.sdk.services.ProfileVersionService
import com.cisco.or.sdk.services.ServerAuthCodeService
import com.cisco.or.sdk.services.UsageStatisticsService
import com.cisco.or.sdk.services.UserDetailService
import com.cisco.or.sdk.services.UserLocationService
import com.cisco.or.sdk.services.UserTagsDeleteService
import com.cisco.or.sdk.services.UserTagsDetailService
import com.cisco.or.sdk.utils.Constants
import com.cisco.or.sdk.utils.Logging
import com.cisco.or.sdk.utils.SharedPrefs
import com.cisco.or.sdk.utils.Urls
import kotlin.jvm.internal.Ref

/**
 * What apps call. Every call but initialize and enableDebugLogs throws NotInitializedException
 * until initialize has succeeded; those that act for a user throw NotSignedException until one is
 * associated. Handlers get only answers; failures go to the exception handler given to initialize.
 */
class OpenRoaming private constructor() {
    /**
     * Only the current instance's flag is read. Every initialize makes a fresh instance with this
     * false, so a repeated initialize makes the gated calls throw again until the flag is set
     * true.
     */
    internal var isInitialized = false

    companion object {
        internal const val TAG = "OpenRoaming"
        /**
         * Set only by initialize, which assigns instance after them. A non-null instance therefore
         * means context and sharedPref are set, so the public calls can read them once
         * checkInitialized passes.
         */
        internal lateinit var context: Context
        internal lateinit var sharedPref: SharedPrefs
        private var instance: OpenRoaming? = null
        private lateinit var handler: Handler
        /**
         * Replaced by initialize's handler. Every Service started from here reports its failures
         * to it, on that request's background thread.
         */
        private var exceptionHandler: DNASpacesBackgroundExceptionHandler = DefaultBackgroundExceptionHandler()
        /** The user's details as last read, for the email of an update. */
        private val user = Ref.ObjectRef<UserDetail>().apply { element = UserDetail() }

        /**
         * Registers the device with the cloud at serverUrl; the handler then gets the stored
         * SigningState. serverPublicKey is the cloud's key, in Base64.
         */
        fun initialize(
            context: Context,
            apiKey: String,
            appId: String,
            serverUrl: String,
            serverPublicKey: String = Constants.SERVER_PUBLIC_KEY,
            exceptionHandler: DNASpacesBackgroundExceptionHandler = DefaultBackgroundExceptionHandler(),
            initializeHandler: (SigningState) -> Unit
        ) {
            // The application context is kept so that the static field holds no Activity.
            this.context = context.applicationContext
            this.exceptionHandler = exceptionHandler
            // Built on the main looper and passed to the actions and callbacks that take it, since
            // Service answers arrive on a background thread.
            handler = Handler(context.mainLooper)
            // Written before registration starts, because the Authorization header and the cloud
            // URLs are read back from preferences, not from these arguments.
            sharedPref = SharedPrefs(this.context)
            sharedPref.dnaSpacesKey = apiKey
            sharedPref.appId = appId
            sharedPref.serverUrl = serverUrl
            sharedPref.serverPublicKey = serverPublicKey
            // The instance is replaced before registration, so the callback is given this one and
            // any earlier instance is dropped.
            val openRoaming = OpenRoaming()
            instance = openRoaming
            DeviceSupportHotspotAction(
                RegisterSdkCallback(this.context, exceptionHandler, openRoaming, initializeHandler)
            ).invoke()
        }

        /** Associates the user signed in to a sign-in service, with that service's auth code. */
        fun associateUser(signingServiceName: String, serverAuthCode: String, signingHandler: () -> Unit) {
            // Only initialization is checked here, since a successful association is what makes
            // the user SIGNED.
            checkInitialized()
            ServerAuthCodeService.start(context, serverAuthCode, signingServiceName, exceptionHandler,
                AssociateUserResponseCallback(signingServiceName, serverAuthCode, signingHandler))
        }

        /**
         * Associates the user by an email or a phone number; throws EmailException or
         * PhoneNumberException for a malformed one.
         */
        fun associateUser(id: String, idType: IdType, signingHandler: () -> Unit) {
            checkInitialized()
            when (idType) {
                IdType.EMAIL -> if (!Patterns.EMAIL_ADDRESS.matcher(id).matches()) throw EmailException()
                IdType.PHONE -> if (!Patterns.PHONE.matcher(id).matches()) throw PhoneNumberException()
            }
            // id and idType go to the service, which puts them in the body, and also to the
            // callback.
            AssociateUserIdService.start(context, id, idType, exceptionHandler,
                AssociateUserAlreadyCallback(id, idType, exceptionHandler, signingHandler))
        }

        /** Associates the user through the cloud's web login, shown in the given view. */
        fun associateUser(signingView: SigningView, signingHandler: () -> Unit) {
            checkInitialized()
            // No Service request starts here. The page at Urls.loginUrl is handled by the action
            // in signingView, and signingHandler goes to that action.
            AssociateUserAction(handler, signingView, Urls.loginUrl(context), signingHandler).invoke()
        }

        fun installProfile(profileInstalledHandler: (UserSelection) -> Unit) {
            // checkSigned runs checkInitialized first, so an SDK that is not initialized throws
            // NotInitializedException rather than NotSignedException.
            checkSigned()
            // The profile arrives as raw bytes; turning it into a UserSelection is the response
            // handler's work.
            ProfileService.start(context, exceptionHandler, InstallProfileResponseHandler(exceptionHandler, profileInstalledHandler))
        }

        fun installProfile(activity: Activity, profileInstalledHandler: (UserSelection) -> Unit) {
            checkSigned()
            // Same download as the other overload; only the response handler differs, and it also
            // gets the activity.
            ProfileService.start(context, exceptionHandler,
                InstallProfileActivityResponseHandler(activity, exceptionHandler, profileInstalledHandler))
        }

        fun deleteProfile(deleteProfileHandler: () -> Unit) {
            checkSigned()
            // Sends a DELETE for the cloud profile only; this call does not itself touch the
            // device's Wi-Fi suggestions.
            DeleteProfileService.start(context, exceptionHandler, DeleteProfileCallback(deleteProfileHandler))
        }

        fun getProfileVersion(profileVersionHandler: (ProfileVersion) -> Unit) {
            checkSigned()
            ProfileVersionService.start(context, exceptionHandler, ProfileVersionResponseHandler(profileVersionHandler))
        }

        fun getUserDetails(userDetailsHandler: (UserDetail) -> Unit) {
            checkSigned()
            UserDetailService.start(context, exceptionHandler, UserDetailsResponseHandler(userDetailsHandler))
        }

        fun updateUserDetails(userDetail: UserDetail, updateUserHandler: () -> Unit) {
            checkSigned()
            // Begins with the same read as getUserDetails. The response handler gets the shared
            // user holder, the new details and the main-looper Handler, so it decides what is sent
            // next.
            UserDetailService.start(context, exceptionHandler,
                UpdateUserDetailsResponseHandler(handler, user, userDetail, exceptionHandler, updateUserHandler))
        }

        fun setUserTags(tags: Array<String>, tagsUpdatedHandler: () -> Unit) {
            checkSigned()
            // tags go to the service for the request and to the handler as well. An empty array is
            // passed through as it is.
            UserTagsDetailService.start(context, tags, exceptionHandler, UserTagsResponseHandler(handler, tags, exceptionHandler, tagsUpdatedHandler))
        }

        fun deleteUserTags(tags: Array<String>, tagsDeletedHandler: () -> Unit) {
            checkSigned()
            UserTagsDeleteService.start(context, tags, exceptionHandler, DeleteUserTagsCallback(handler, tags, exceptionHandler, tagsDeletedHandler))
        }

        fun deleteUserAccount(deleteUserHandler: () -> Unit) {
            checkSigned()
            DeleteUserAccountService.start(context, exceptionHandler, DeleteUserAccountCallback(deleteUserHandler))
        }

        fun getPrivacySettings(privacySettingsHandler: (Boolean) -> Unit) {
            checkSigned()
            GetPrivacySettingsService.start(context, exceptionHandler, GetPrivacySettingsCallback(privacySettingsHandler))
        }

        fun setPrivacySettings(privacySettings: Boolean, privacySettingsHandler: () -> Unit) {
            checkSigned()
            // The Boolean becomes the privacySettings field of a JSON body, such as
            // {"privacySettings":false}.
            PrivacySettingsService.start(context, privacySettings, exceptionHandler,
                PrivacySettingsResponseHandler(exceptionHandler, privacySettingsHandler))
        }

        /** The handler gets (x, y), or (null, null) when the cloud knows no location. */
        fun getUserLocation(locationHandler: (Pair<Double?, Double?>) -> Unit) {
            checkSigned()
            UserLocationService.start(context, exceptionHandler, GetLocationCallback(locationHandler))
        }

        fun getUserLocationDetails(locationDetailsHandler: (LocationDetails) -> Unit) {
            checkSigned()
            LocationDetailsService.start(context, exceptionHandler, GetLocationDetailsCallback(locationDetailsHandler))
        }

        fun getUsageStatistics(usageStatisticsHandler: (UsageStatistics) -> Unit) {
            checkSigned()
            UsageStatisticsService.start(context, exceptionHandler, UsageStatisticsResponseHandler(usageStatisticsHandler))
        }

        fun associatePushIdentifier(pushIdentifier: String, associatePushHandler: () -> Unit) {
            checkSigned()
            // The identifier is also given to the callback, so it is at hand once the cloud
            // accepts it.
            AssociatePushIdentifierService.start(context, pushIdentifier, exceptionHandler,
                AssociatePushIdentifierCallback(pushIdentifier, associatePushHandler))
        }

        /** Throws PushNotificationNotAssociatedException when no push identifier is stored. */
        fun dissociatePushIdentifier(dissociatePushHandler: () -> Unit) {
            checkSigned()
            // Both null and "" count as not associated, and the check runs before any request.
            if (sharedPref.pushIdentifier.isNullOrEmpty()) throw PushNotificationNotAssociatedException()
            DissociatePushIdentifierService.start(context, exceptionHandler, DissociatePushIdentifierCallback(dissociatePushHandler))
        }

        /**
         * Needs no initialize, since it only switches Logging.
         */
        fun enableDebugLogs(enable: Boolean) = Logging.enableLogging(enable)

        /** Removes the Wi-Fi suggestions of this app; before Android 11 none can have been made. */
        internal fun deleteProfileOnDevice() {
            // WifiManager.getNetworkSuggestions exists only from API 30 (R), so this return also
            // keeps the next lines from running on older devices.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Removes every suggestion this app added, not only the ones made by a profile
            // install.
            wifiManager.removeNetworkSuggestions(wifiManager.networkSuggestions)
        }

        private fun checkInitialized() {
            // Using != true covers both a null instance, before any initialize, and a false flag.
            if (instance?.isInitialized != true) throw NotInitializedException()
        }

        private fun checkSigned() {
            checkInitialized()
            // signingState comes from preferences, so SIGNED survives a restart while
            // isInitialized does not. A new process must initialize again before a signed user's
            // calls pass.
            if (sharedPref.signingState != SigningState.SIGNED) throw NotSignedException()
        }
    }
}
