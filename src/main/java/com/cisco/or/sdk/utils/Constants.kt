/*
 * Holds fixed SDK settings in a companion object, so they are read as Constants.version and
 * similar without an instance. Only LogLevel can change at runtime.
 */
package com.cisco.or.sdk.utils

internal class Constants {
    companion object {
        val version = "release - 1.0.24"
        val redirectURL = "api/profiles/success"
        val SERVER_PUBLIC_KEY =
            "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAoWaxMIW/EZ248Dd8SmyRHNF7/ZhEcoyGDqQ9+OWNR/n2u74Gzay0gu3MbhewK7JHM0ecXBjUuA90C3rzsbouh7wXuAy+ECUOnuiItyIpYpaEp6ZKRKWwoXKapB2ZbFqeUe2kEHa7SucCRpFpLPKUio7ilphYhUBFel73v+WwEzD4VIuNCI4bnzGJsJ0b9e7h868mlF6nXlygLfM648pXCtsui8nK8wdQTRjsv+4tLvRXGgqnZbJ4H1uUrWDxlBJfrYR+0ZLjNAG03Lau875lS9ux1eG/kNttKFSO0lHU2biqPcTPqDrupMqfCerY3gtUChkEYthv7ulBxNUtFcgaKroroNoRq/jJt5tfTT/S2nMiyhrtNJp+ba6Y4PdBpmu/GmbXwXXr4UM7mORWmdHo0FivIl/8WEF5F5C/f+E9TYIKGqil2AlWpcsQ3GlYjSX4w2nbDeRCjG352B2ZrDzl5rRDIJyV7TIZxt35s56pdAj2Sgxl95K0SQBUIxr6fvwdAgMBAAE="
        /**
         * Unlike its neighbours this is a var, so any code in the module can reassign it and every
         * later reader sees the new value.
         */
        var LogLevel = 4
        val PREF_NAME = "ACCESS_TOKEN"
        val MimeType = "application/x-wifi-config"
    }
}
