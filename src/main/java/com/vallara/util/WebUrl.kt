/*
 * Builds the service endpoint URLs by plain string concatenation on every read, so a change to the
 * vallara.server property takes effect on the next access.
 */
package com.vallara.util

object WebUrl {

    /** The server's address: the system property vallara.server, else the live server. */
    val SERVER: String get() = System.getProperty("vallara.server", "http://rest.attendance.example/")
    /**
     * SERVER must end with "/" for these joins: a property value X/ gives LOGIN as
     * X/RestWebUI.svc/AuthenticateMobUser.
     */
    val BASE_URL: String get() = SERVER + "RestWebUI.svc/"
    val ATTEN_IMAGE: String get() = SERVER + "AttenImage/"

    val LOGIN: String get() = BASE_URL + "AuthenticateMobUser"
    val GET_PROFILE: String get() = BASE_URL + "GetEmpProfile"
    val GET_UNITS: String get() = BASE_URL + "GetUnitList"
    val GET_EMPLOYEE_LIST: String get() = BASE_URL + "GetEmpList"
    val SAVE_ATTENDANCE_PIC: String get() = BASE_URL + "SaveAttenPic"
    val EMP_LOCATION: String get() = BASE_URL + "GetEmpLoc"
    val SYNC_DATA: String get() = BASE_URL + "SyncLocation"
    val MARK_ATTENDANCE: String get() = BASE_URL + "MarkAttendance"
    val GET_EMP_REPORT: String get() = BASE_URL + "GetEmpRpt"
    val GET_CURRENT_ATTENDANCE: String get() = BASE_URL + "GetCurrAtten"
}
