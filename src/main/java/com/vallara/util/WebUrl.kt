package com.vallara.util

object WebUrl {

    const val BASE_URL = "http://rest.attendance.example/RestWebUI.svc/"

    const val LOGIN: String = BASE_URL + "AuthenticateMobUser"
    const val GET_PROFILE: String = BASE_URL + "GetEmpProfile"
    const val GET_UNITS: String = BASE_URL + "GetUnitList"
    const val GET_EMPLOYEE_LIST: String = BASE_URL + "GetEmpList"
    const val SAVE_ATTENDANCE_PIC: String = BASE_URL + "SaveAttenPic"
    const val EMP_LOCATION: String = BASE_URL + "GetEmpLoc"
    const val SYNC_DATA: String = BASE_URL + "SyncLocation"
    const val MARK_ATTENDANCE: String = BASE_URL + "MarkAttendance"
    const val GET_EMP_REPORT: String = BASE_URL + "GetEmpRpt"
    const val GET_CURRENT_ATTENDANCE: String = BASE_URL + "GetCurrAtten"
}
