/*
 * Holds an attendance record in mutable properties that start null, so callers fill them in after
 * construction.
 */
package com.vallara.data

/**
 * Not a data class, so instances compare by identity.
 */
class UserData {
    var _Empname: String? = null
    var unitName: String? = null
    var _AttenId: Int? = null
    var _EmpId: String? = null
    var _TDate: String? = null
    var _AttenLocation: String? = null
    var _Inoutflag: Int? = null
    var _Intime: String? = null
    var _Outtime: String? = null
    var _AttenMarkedBy: Int? = null
    var _Latitude: String? = null
    var _Longitude: String? = null
    var _Atteninpic: String? = null
    var _Attenoutpic: String? = null
    var _AttenRemark: String? = null
    var _AttenImagePath: String? = null
    var UnitId: String? = null
    /**
     * Only non-nullable property; defaults to 0.
     */
    var select:Int = 0
}
