/*
 * Public exception whose fixed message says push-notification association must be activated first.
 */
package com.cisco.or.sdk.exceptions

class PushNotificationNotAssociatedException : Exception("Associate Push Notification needs to be activated for the method to be used")
